/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: what the client and
 * service entities share, their JSON parsing and the attribute-change hook.
 */
package com.bx.frame.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEntity {

    public boolean parserJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            return parserJson(new JSONObject(jsonString));
        } catch (JSONException e) {
            return false;
        }
    }

    public abstract boolean parserJson(JSONObject json);

    /** No caller registers a listener, so a change is only a change of the field. */
    protected void triggerAttributeChangeListener(String name, Object oldValue, Object newValue) {
    }
}
