/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: a request entity. Its
 * JSON (getJson) travels as the form field "bxjson".
 */
package com.bx.frame.parser;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;

import org.json.JSONObject;

public abstract class ClientBaseEntity extends BaseEntity {
    protected String action = "";

    public abstract JSONObject getJson();

    /** Reads the action; subclasses that hold more read it themselves. */
    @Override
    public boolean parserJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        if (!json.isNull("action")) {
            action = json.optString("action");
        }
        return true;
    }

    public String getJsonString() {
        JSONObject json = getJson();
        return json == null ? "" : json.toString();
    }

    public HttpParams getHttpParams() {
        String json = getJsonString();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", json);
        return params;
    }
}
