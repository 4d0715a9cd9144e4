/*
 * Feedback request for action 1201015: putFields adds content after the inherited action and
 * authCode, and content stays "" unless setContent is called.
 */
package com.bx.bx_patents.entity.feedback;

import com.bx.bx_patents.entity.AuthCodeClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈客户端Json.
 */
public class FeedbackClient extends AuthCodeClient {
	private String content = "";

	public FeedbackClient() {
		super("1201015");
	}

	public void setContent(String content) {
		if (this.content != content) {
			String oldValue = this.content;
			this.content = content;
			triggerAttributeChangeListener("content", oldValue, this.content);
		}
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("content", content);
	}
}
