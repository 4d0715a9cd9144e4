/*
 * Request for action 1003004 carrying the authCode and the patentid list as a JSON array; ids "a"
 * and "b" give "patentid":["a","b"].
 */
package com.bx.bx_patents.entity.del;

import com.bx.bx_patents.entity.AuthCodeClient;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除查询记录客户端Json.
 */
public class DelPatentClient extends AuthCodeClient {
	private List<String> patentid = new ArrayList<String>();

	public DelPatentClient() {
		super("1003004");
	}

	public void setPatentid(List<String> patentid) {
		if (this.patentid != patentid) {
			List<String> oldValue = this.patentid;
			// The caller's list itself is kept, so changes made to it later appear in the next
			// getJson.
			this.patentid = patentid;
			triggerAttributeChangeListener("patentid", oldValue, this.patentid);
		}
	}

	@Override
	protected void putFields(JSONObject json) throws JSONException {
		json.put("patentid", new JSONArray(patentid));
	}
}
