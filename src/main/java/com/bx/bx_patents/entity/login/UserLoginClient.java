/*
 * Builds the login request. The fields and the inherited action code are written into a JSON
 * object, turned into a string, encoded by BxDes when that is enabled, and sent as the single
 * "bxjson" HTTP parameter. getHttpParams drives the chain by calling getJsonString, which calls
 * getJson. parserJson reads the same keys back, action included.
 */
package com.bx.bx_patents.entity.login;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginClient extends ClientBaseEntity {
	private String phone = "";
	private String msgcode = "";
	/**
	 * Defaults to 1 and is always written into the request JSON, even when never set.
	 */
	private int type = 1;
	private String phonenum = "";
	
	public UserLoginClient() {
		// Each new request carries this action code until parserJson or a direct assignment
		// replaces it.
		this.action = "1001001";
	}
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if(this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone",oldValue,this.phone);
		}
	}

	public String getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(String msgcode) {
		if(this.msgcode != msgcode) {
			String oldValue = this.msgcode;
			this.msgcode = msgcode;
			triggerAttributeChangeListener("msgcode",oldValue,this.msgcode);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		if(this.type != type) {
			int oldValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type",oldValue,this.type);
		}
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		if(this.phonenum != phonenum) {
			String oldValue = this.phonenum;
			this.phonenum = phonenum;
			triggerAttributeChangeListener("phonenum",oldValue,this.phonenum);
		}
	}
	
	@Override
	public HttpParams getHttpParams() {
		String json = getJsonString();
		// An empty string means getJson failed, so no parameters are built and the caller gets
		// null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		String jsonStr = null;			
		try {
			// Encoding is applied only when the BxDes singleton reports it enabled; otherwise the
			// plain JSON is sent. If encode throws, jsonStr stays null and "bxjson" is put with a
			// null value.
			if (BxDes.getSingleton().isEnable()) {
				jsonStr = BxDes.getSingleton().encode(json);
			}else {
				jsonStr = json;
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams params = new HttpParams();
		params.put("bxjson", jsonStr);			
		return params; 
	}

	@Override
	public String getJsonString() {
		try {
			JSONObject json = getJson();
			// Turns both a null object and any exception into "", the value getHttpParams checks
			// for.
			return json == null?"":json.toString();
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("phone", phone);
			json.put("msgcode", msgcode);
			json.put("type", type);
			json.put("phonenum", phonenum);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}
	
	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false; 
		if (!TextUtils.isEmpty(jsonString)) {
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
								if (TextUtils.equals(key, "action")) {
									this.action = val.toString();
								}
								if (TextUtils.equals(key, "phone")) {
									this.phone = val.toString();
								}
								if (TextUtils.equals(key, "msgcode")) {
									this.msgcode = val.toString();
								}
								if (TextUtils.equals(key, "type")) {
									// Only JSONException is caught below, so a non-integer "type"
									// such as "a" lets NumberFormatException escape to the caller
									// instead of returning false.
									this.type = Integer.parseInt(val.toString());
								}
								if (TextUtils.equals(key, "phonenum")) {
									this.phonenum = val.toString();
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
