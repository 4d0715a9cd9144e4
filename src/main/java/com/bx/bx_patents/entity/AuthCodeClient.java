package com.bx.bx_patents.entity;

import com.bx.frame.parser.ClientBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request entity that carries the user's authCode; subclasses add their own fields to getJson.
 */
public abstract class AuthCodeClient extends ClientBaseEntity {
	private String authCode = "";

	protected AuthCodeClient(String action) {
		this.action = action;
	}

	public void setAuthCode(String authCode) {
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
			putFields(json);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	/** Adds the subclass's own fields to the request JSON. */
	protected void putFields(JSONObject json) throws JSONException {
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = super.parserJson(json);
		if (result && !json.isNull("authCode")) {
			authCode = json.optString("authCode");
		}
		return result;
	}
}
