/*
 * Answer to deleting records; status and message start at this action's failure values.
 */
package com.bx.bx_patents.entity.del;

import com.bx.frame.parser.ServiceBaseEntity;

/**
 * 删除记录Service结果Json: status and message only.
 */
public class DelPatentService extends ServiceBaseEntity {
	public DelPatentService() {
		this.status = "4003004";
		this.message = "删除失败";
	}
}
