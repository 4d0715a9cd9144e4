package com.bx.bx_patents.entity.juhe;

import com.bx.frame.parser.ServiceBaseEntity;

import org.json.JSONObject;

/**
 * The search API's answer to a keyword search: error_code ("0" on success) and the SearchResult.
 */
public class JuheSearchService extends ServiceBaseEntity {
	private String code = "";
	private SearchResult results = new SearchResult();

	public String getCode() {
		return code;
	}

	public SearchResult getResults() {
		return results;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		code = json.optString("error_code");
		message = json.optString("reason");
		return json.optJSONObject("result") == null || results.parserJson(json.optJSONObject("result"));
	}
}
