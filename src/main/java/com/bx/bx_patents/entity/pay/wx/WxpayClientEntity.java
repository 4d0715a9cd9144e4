/*
 * WeChat Pay order request for action 1002001: the inherited action and authCode, then paymoney
 * and ipaddress, both "" until they are set.
 */
package com.bx.bx_patents.entity.pay.wx;

import com.bx.bx_patents.entity.AuthCodeClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信下单客户端Json.
 */
public class WxpayClientEntity extends AuthCodeClient {
	private String paymoney = "";
	private String ipaddress = "";

	public WxpayClientEntity() {
		super("1002001");
	}

	public void setPaymoney(String paymoney) {
		if (this.paymoney != paymoney) {
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	public void setIpaddress(String ipaddress) {
		// Compared by reference, so passing an equal but new string still fires the listener with
		// the old and new text.
		if (this.ipaddress != ipaddress) {
			String oldValue = this.ipaddress;
			this.ipaddress = ipaddress;
			triggerAttributeChangeListener("ipaddress", oldValue, this.ipaddress);
		}
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("paymoney", paymoney);
		json.put("ipaddress", ipaddress);
	}
}
