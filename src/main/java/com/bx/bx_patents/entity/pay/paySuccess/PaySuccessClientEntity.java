/*
 * Reports a finished payment for action 1002003: the inherited action and authCode, then payway,
 * paymoney, orderid and flag in that order. The two ints start at 0 and the two strings at "".
 * Each setter fires the change listener only when the new value differs, and strings are compared
 * by reference.
 */
package com.bx.bx_patents.entity.pay.paySuccess;

import com.bx.bx_patents.entity.AuthCodeClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功客户端Json.
 */
public class PaySuccessClientEntity extends AuthCodeClient {
	private int payway = 0;
	private String paymoney = "";
	private String orderid = "";
	private int flag = 0;

	public PaySuccessClientEntity() {
		super("1002003");
	}

	public void setPayway(int payway) {
		if (this.payway != payway) {
			int oldValue = this.payway;
			this.payway = payway;
			triggerAttributeChangeListener("payway", oldValue, this.payway);
		}
	}

	public void setPaymoney(String paymoney) {
		if (this.paymoney != paymoney) {
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String oldValue = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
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
	protected void putFields(JSONObject json) throws JSONException {
		// Runs inside AuthCodeClient.getJson's try block, so a JSONException thrown here makes
		// getJson return null instead of a partly filled object.
		json.put("payway", payway);
		json.put("paymoney", paymoney);
		json.put("orderid", orderid);
		json.put("flag", flag);
	}
}
