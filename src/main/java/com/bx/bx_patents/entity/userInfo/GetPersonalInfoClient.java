/*
 * Personal-info request for action 1001002; getJson writes only action and authCode.
 */
package com.bx.bx_patents.entity.userInfo;

import com.bx.bx_patents.entity.AuthCodeClient;

/**
 * 获取个人信息客户端Json: the authCode alone.
 */
public class GetPersonalInfoClient extends AuthCodeClient {
	public GetPersonalInfoClient() {
		super("1001002");
	}
}
