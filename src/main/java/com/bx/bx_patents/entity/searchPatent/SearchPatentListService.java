/*
 * Reads the remaining query count from action 1003003 answers after a successful base parse.
 */
package com.bx.bx_patents.entity.searchPatent;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询剩余次数Service结果Json; viewnum is the queries left.
 */
public class SearchPatentListService extends ServiceBaseEntity {
	private int viewnum = 0;

	public SearchPatentListService() {
		this.status = "4003003";
		this.message = "查询失败";
	}

	public int getViewnum() {
		return viewnum;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (!json.isNull("viewnum")) {
				// Accepts a number or numeric text: 5 or "5" give 5, while "5.0" or "abc" throw
				// NumberFormatException, return false and leave viewnum as it was.
				viewnum = Integer.parseInt(json.get("viewnum").toString());
			}
			return true;
		} catch (JSONException | NumberFormatException e) {
			return false;
		}
	}
}
