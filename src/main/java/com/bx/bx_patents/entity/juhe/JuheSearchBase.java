/*
 * Reads a single-patent answer without calling the base parse: error_code and reason go into code
 * and message, and result.patent, when present, fills the Patent held by result.
 */
package com.bx.bx_patents.entity.juhe;

import com.bx.frame.parser.ServiceBaseEntity;

import org.json.JSONObject;

/**
 * The search API's answer for one patent: error_code ("0" on success) and result.patent.
 */
public class JuheSearchBase extends ServiceBaseEntity {
	private String code = "";
	private BaseResult result = new BaseResult();

	public String getCode() {
		return code;
	}

	public BaseResult getResult() {
		return result;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		code = json.optString("error_code");
		message = json.optString("reason");
		JSONObject patent = json.optJSONObject("result") == null ? null : json.optJSONObject("result").optJSONObject("patent");
		// A missing result or patent counts as success and leaves the Patent as it was; otherwise
		// the Patent's own parse decides the outcome.
		return patent == null || result.patent.parserJson(patent);
	}

	public static class BaseResult {
		private final Patent patent = new Patent();

		public Patent getPatent() {
			return patent;
		}
	}
}
