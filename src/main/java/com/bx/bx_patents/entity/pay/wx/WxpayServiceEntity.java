/*
 * WeChat Pay order answer: after a successful base parse, a "results" object, if there is one, is
 * handed to the held WxpayEntity.
 */
package com.bx.bx_patents.entity.pay.wx;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信下单Service结果Json; results is the WxpayEntity.
 */
public class WxpayServiceEntity extends ServiceBaseEntity {
	private WxpayEntity results = new WxpayEntity();

	public WxpayServiceEntity() {
		this.status = "4002001";
		this.message = "下单失败";
	}

	public WxpayEntity getResults() {
		return results;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (json.optJSONObject("results") != null) {
				// The inner parse's result is not checked, so this parse still returns true when
				// the inner one fails.
				results.parserJson(json.getJSONObject("results"));
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
