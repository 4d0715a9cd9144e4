package com.bx.bx_patents.entity.juhe;

import com.bx.bx_patents.entity.patent.PatentInfo;

import org.json.JSONObject;

/**
 * A patent of the search API: the fields of PatentInfo plus the API's own id.
 */
public class Patent extends PatentInfo {
	private String id;

	public String getId() {
		return id;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json != null && !json.isNull("id")) {
			id = json.opt("id").toString();
		}
		return super.parserJson(json);
	}
}
