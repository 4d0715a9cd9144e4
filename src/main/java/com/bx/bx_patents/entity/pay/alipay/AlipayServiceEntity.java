/*
 * Alipay order answer: after a successful base parse, results and orderid are read as text, and
 * each keeps "" when its key is absent or null.
 */
package com.bx.bx_patents.entity.pay.alipay;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝下单Service结果Json; results is the order string.
 */
public class AlipayServiceEntity extends ServiceBaseEntity {
	private String results = "";
	private String orderid = "";

	public AlipayServiceEntity() {
		this.status = "4002002";
		this.message = "下单失败";
	}

	public String getResults() {
		return results;
	}

	public String getOrderid() {
		return orderid;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		// A failed base parse returns at once and leaves results and orderid untouched.
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (!json.isNull("results")) {
				results = json.get("results").toString();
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
