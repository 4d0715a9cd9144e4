/*
 * Personal-info answer: after a successful base parse, a "results" object, if present, fills the
 * held PersonalInfo.
 */
package com.bx.bx_patents.entity.userInfo;

import com.bx.frame.parser.ServiceBaseEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人信息Service结果Json; results is the PersonalInfo.
 */
public class GetPersonalInfoService extends ServiceBaseEntity {
	private PersonalInfo results = new PersonalInfo();

	public GetPersonalInfoService() {
		this.status = "4001002";
		this.message = "获取个人信息失败";
	}

	public PersonalInfo getResults() {
		return results;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (!super.parserJson(json)) {
			return false;
		}
		try {
			if (json.optJSONObject("results") != null) {
				// The inner parse's result is ignored, so a bad number inside results still lets
				// this return true with PersonalInfo partly filled.
				results.parserJson(json.getJSONObject("results"));
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
