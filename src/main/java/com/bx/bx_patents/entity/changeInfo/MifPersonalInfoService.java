/*
 * Parses the answer to action 1001004; results is read only after the base parse succeeds, and an
 * absent or null key keeps "".
 */
package com.bx.bx_patents.entity.changeInfo;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像Service结果Json; results is the URL of the new head image.
 */
public class MifPersonalInfoService extends ServiceBaseEntity {
	private String results = "";

	public MifPersonalInfoService() {
		this.status = "4001004";
		this.message = "修改头像失败";
	}

	public String getResults() {
		return results;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (!json.isNull("results")) {
				// toString keeps any JSON type as text, so a numeric value also lands in results.
				results = json.get("results").toString();
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
