/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: an answer entity with
 * the server's status and message.
 */
package com.bx.frame.parser;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class ServiceBaseEntity extends BaseEntity {
    protected String status = "";
    protected String message = "";

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /** Reads status and message; subclasses that hold more read it themselves. */
    @Override
    public boolean parserJson(JSONObject json) {
        if (json == null) {
            return false;
        }
        if (!json.isNull("status")) {
            status = json.optString("status");
        }
        if (!json.isNull("message")) {
            message = json.optString("message");
        }
        return true;
    }
}
