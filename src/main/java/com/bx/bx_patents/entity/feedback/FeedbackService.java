/*
 * Feedback answer; status and message start at this action's failure values.
 */
package com.bx.bx_patents.entity.feedback;

import com.bx.frame.parser.ServiceBaseEntity;

/**
 * 意见反馈Service结果Json: status and message only.
 */
public class FeedbackService extends ServiceBaseEntity {
	public FeedbackService() {
		this.status = "4201015";
		this.message = "反馈失败";
	}
}
