/*
 * Logout answer; status and message start at this action's failure values until parsed.
 */
package com.bx.bx_patents.entity.exit;

import com.bx.frame.parser.ServiceBaseEntity;

/**
 * 退出登录Service结果Json: status and message only.
 */
public class ExitLoginService extends ServiceBaseEntity {
	public ExitLoginService() {
		this.status = "4001005";
		this.message = "退出失败";
	}
}
