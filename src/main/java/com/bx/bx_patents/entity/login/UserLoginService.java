/*
 * Wraps the login response: status and message from the base class plus a nested UserInfo under
 * "results". The constructor presets a failure status and a login-failure message, which stay in
 * place unless the response carries those keys.
 */
package com.bx.bx_patents.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginService extends ServiceBaseEntity {
	private UserInfo results;

	public UserLoginService() {
		this.status = "4001001";
		this.message = "登录失败";
		this.results = new UserInfo();
	}

	public UserInfo getResults() {
		return results;
	}

	public void setResults(UserInfo results) {
		if (this.results != results) {
			UserInfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}

	}
	
	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false;
		if(!TextUtils.isEmpty(jsonString)){
			try {
				JSONObject json = new JSONObject(jsonString);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	public boolean parserJson(JSONObject json){
		boolean result = false;
		if(null != json){
			try {
				Iterator<?> it = json.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					if (!json.isNull(key)) {
						Object val = json.get(key);
						if (null != val) {
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "status")) {
								this.status = val.toString();
							}
							if (TextUtils.equals(key, "message")) {
								this.message = val.toString();
							}
							// A "results" value that is not a JSON object is ignored. The nested
							// parse fills the existing UserInfo, and its true or false result is
							// not checked, so this method can return true after a failed nested
							// parse.
							if (TextUtils.equals(key, "results") && (val instanceof JSONObject)) {
								this.results.parserJson((JSONObject) val);
							}
						}
					}
				}
				result = true;
			} catch (JSONException e) {
			}
		}
		return result;
	}
}
