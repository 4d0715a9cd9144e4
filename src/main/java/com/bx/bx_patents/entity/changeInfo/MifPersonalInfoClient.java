/*
 * Request for action 1001004: AuthCodeClient's getJson writes action and authCode, then putFields
 * adds dataflag, which stays 0 unless setDataflag changes it.
 */
package com.bx.bx_patents.entity.changeInfo;

import com.bx.bx_patents.entity.AuthCodeClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像客户端Json.
 */
public class MifPersonalInfoClient extends AuthCodeClient {
	private int dataflag = 0;

	public MifPersonalInfoClient() {
		super("1001004");
	}

	public void setDataflag(int dataflag) {
		// The listener fires only when the number differs from the current one.
		if (this.dataflag != dataflag) {
			int oldValue = this.dataflag;
			this.dataflag = dataflag;
			triggerAttributeChangeListener("dataflag", oldValue, this.dataflag);
		}
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("dataflag", dataflag);
	}
}
