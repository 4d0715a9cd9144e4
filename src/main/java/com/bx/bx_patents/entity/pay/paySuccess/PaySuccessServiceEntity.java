/*
 * Answer to the payment report; status and message start at this action's failure values.
 */
package com.bx.bx_patents.entity.pay.paySuccess;

import com.bx.frame.parser.ServiceBaseEntity;

/**
 * 支付成功Service结果Json: status and message only.
 */
public class PaySuccessServiceEntity extends ServiceBaseEntity {
	public PaySuccessServiceEntity() {
		this.status = "4002003";
		this.message = "支付结果提交失败";
	}
}
