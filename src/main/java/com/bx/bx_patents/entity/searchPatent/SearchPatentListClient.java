/*
 * Request for action 1003003 carrying only the inherited action and authCode.
 */
package com.bx.bx_patents.entity.searchPatent;

import com.bx.bx_patents.entity.AuthCodeClient;

/**
 * 查询剩余次数客户端Json: the authCode alone.
 */
public class SearchPatentListClient extends AuthCodeClient {
	public SearchPatentListClient() {
		super("1003003");
	}
}
