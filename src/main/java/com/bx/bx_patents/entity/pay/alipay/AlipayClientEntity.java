/*
 * Alipay order request for action 1002002: the inherited action and authCode, plus paymoney, a
 * string that stays "" unless setPaymoney is called.
 */
package com.bx.bx_patents.entity.pay.alipay;

import com.bx.bx_patents.entity.AuthCodeClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝下单客户端Json.
 */
public class AlipayClientEntity extends AuthCodeClient {
	private String paymoney = "";

	public AlipayClientEntity() {
		super("1002002");
	}

	public void setPaymoney(String paymoney) {
		// Compared by reference, so an equal but distinct string still fires the listener.
		if (this.paymoney != paymoney) {
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("paymoney", paymoney);
	}
}
