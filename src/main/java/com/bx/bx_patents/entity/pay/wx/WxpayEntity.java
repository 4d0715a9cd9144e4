/*
 * Holds the WeChat Pay order fields read from the results object of WxpayServiceEntity. After the
 * base parse succeeds, appid, partnerid, prepayid, noncestr, timestamp, sign and orderid are each
 * taken as text, and a key that is absent or null keeps its "" default.
 */
package com.bx.bx_patents.entity.pay.wx;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信下单: the order the WeChat SDK is handed.
 */
public class WxpayEntity extends ServiceBaseEntity {
	private String appid = "";
	private String partnerid = "";
	private String prepayid = "";
	private String noncestr = "";
	private String timestamp = "";
	private String sign = "";
	private String orderid = "";

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getOrderid() {
		return orderid;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		// If the base parse fails, nothing below is read and all seven fields keep their earlier
		// values.
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (!json.isNull("appid")) {
				appid = json.get("appid").toString();
			}
			if (!json.isNull("partnerid")) {
				partnerid = json.get("partnerid").toString();
			}
			if (!json.isNull("prepayid")) {
				prepayid = json.get("prepayid").toString();
			}
			if (!json.isNull("noncestr")) {
				noncestr = json.get("noncestr").toString();
			}
			if (!json.isNull("timestamp")) {
				// toString turns a numeric timestamp into its decimal text, so a JSON number and a
				// JSON string with the same digits give the same field value.
				timestamp = json.get("timestamp").toString();
			}
			if (!json.isNull("sign")) {
				sign = json.get("sign").toString();
			}
			if (!json.isNull("orderid")) {
				orderid = json.get("orderid").toString();
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
