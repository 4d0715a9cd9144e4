/*
 * Logout request for action 1001005; getJson writes only action and authCode.
 */
package com.bx.bx_patents.entity.exit;

import com.bx.bx_patents.entity.AuthCodeClient;

/**
 * 退出登录客户端Json: the authCode alone.
 */
public class ExitLoginClient extends AuthCodeClient {
	public ExitLoginClient() {
		super("1001005");
	}
}
