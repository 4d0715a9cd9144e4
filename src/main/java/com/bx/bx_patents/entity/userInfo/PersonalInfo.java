/*
 * Parses the account fields after a successful base parse: four integers, then two strings. Keys
 * that are absent or null keep the defaults of 0 and "".
 */
package com.bx.bx_patents.entity.userInfo;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: the account's plan, queries and head image.
 */
public class PersonalInfo extends ServiceBaseEntity {
	private int usertype = 0;
	private int viewnum = 0;
	private int totalmoney = 0;
	private int state = 0;
	private String headimg = "";
	private String phone = "";

	public int getUsertype() {
		return usertype;
	}

	public int getViewnum() {
		return viewnum;
	}

	public int getTotalmoney() {
		return totalmoney;
	}

	public int getState() {
		return state;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (!json.isNull("usertype")) {
				// Each int is read as text and then parsed, so 2 or "2" give 2, while "2.5" stops
				// the parse at that field and returns false. Because fields are read in order, a
				// bad totalmoney leaves usertype and viewnum already updated while state, headimg
				// and phone keep their earlier values.
				usertype = Integer.parseInt(json.get("usertype").toString());
			}
			if (!json.isNull("viewnum")) {
				viewnum = Integer.parseInt(json.get("viewnum").toString());
			}
			if (!json.isNull("totalmoney")) {
				totalmoney = Integer.parseInt(json.get("totalmoney").toString());
			}
			if (!json.isNull("state")) {
				state = Integer.parseInt(json.get("state").toString());
			}
			if (!json.isNull("headimg")) {
				headimg = json.get("headimg").toString();
			}
			if (!json.isNull("phone")) {
				phone = json.get("phone").toString();
			}
			return true;
		} catch (JSONException | NumberFormatException e) {
			return false;
		}
	}
}
