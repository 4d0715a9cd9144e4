/*
 * Builds the verification-code request for action 1001003 from a phone number and a flag that
 * starts at 1. getJson yields an object with action, phone and flag, or null if building the JSON
 * fails.
 */
package com.bx.bx_patents.entity.authCode;

import com.bx.frame.parser.ClientBaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码客户端Json
 */
public class GetAuthCodeClient extends ClientBaseEntity {
	private String phone = "";
	private int flag = 1;

	public GetAuthCodeClient() {
		this.action = "1001003";
	}

	public void setPhone(String phone) {
		// Strings are compared by reference, so an equal but distinct string still counts as a
		// change and fires the listener.
		if (this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
	}

	public void setFlag(int flag) {
		if (this.flag != flag) {
			int oldValue = this.flag;
			this.flag = flag;
			triggerAttributeChangeListener("flag", oldValue, this.flag);
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("phone", phone);
			json.put("flag", flag);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
}
