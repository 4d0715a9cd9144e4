/*
 * Answer to the code request; status and message start at this action's failure values.
 */
package com.bx.bx_patents.entity.authCode;

import com.bx.frame.parser.ServiceBaseEntity;

/**
 * 获取验证码Service结果Json: status and message only.
 */
public class GetAuthCodeService extends ServiceBaseEntity {
	public GetAuthCodeService() {
		this.status = "4001003";
		this.message = "获取验证码失败";
	}
}
