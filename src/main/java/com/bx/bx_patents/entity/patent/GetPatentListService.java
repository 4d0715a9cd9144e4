/*
 * Holds the reply to a patent list request: a status, a message and a list of PatentInfo items.
 * parserJson(String) turns text into a JSONObject and passes it to parserJson(JSONObject). That
 * method sets status and message and builds one PatentInfo per element of the results array. The
 * constructor's status and message stay in place until a reply overwrites them.
 */
package com.bx.bx_patents.entity.patent;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPatentListService extends ServiceBaseEntity{

	private List<PatentInfo> results;
	
	public GetPatentListService() {
		this.status = "4003002";
		this.message = "获取失败";
		// Starts as an empty list, so parsing can append to it and callers need no null check
		// before any setResults call.
		results = new ArrayList<PatentInfo>();
	}
	
	public List<PatentInfo> getResults() {
		return results;
	}
	
    public void setResults(List<PatentInfo> results){
    	if (this.results != results) {
		    List<PatentInfo> oldResults = this.results;
		    this.results = results;
		    this.triggerAttributeChangeListener("results", oldResults, this.results);
	    }
    }
  
	@Override
	public boolean parserJson(String jsonItem) {
		boolean result = false;
		// Null or empty text returns false without parsing; malformed JSON prints the stack trace
		// and also returns false.
		if (!TextUtils.isEmpty(jsonItem)) {
			try {
				JSONObject json = new JSONObject(jsonItem);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator<?> iterator = json.keys();
				while(iterator.hasNext()){
					String key = iterator.next().toString();
					if (!json.isNull(key)) {
						Object val = json.get(key);
						if (val != null) {
							// Keys are matched after trimming and lowercasing, so Status or
							// RESULTS are read too.
							key = key.trim().toLowerCase();
                            if(TextUtils.equals(key, "status")) {
                            	status = val.toString();
							}
                            if(TextUtils.equals(key, "message")) {
                            	message = val.toString();
							}
                            // Only an array value is read; a results key holding anything else is
                            // ignored.
                            if (TextUtils.equals(key, "results") && val instanceof JSONArray) {
                            	JSONArray jas = (JSONArray) val;
                            	int count = jas.length();
                            	for (int index = 0; index < count; index++) {
                            		// A non-object element throws JSONException, caught below, so
                            		// parsing returns false while the items added before it stay
                            		// in the list.
                            		JSONObject joi = jas.getJSONObject(index);
                            		PatentInfo citem = new PatentInfo();
                            		citem.parserJson(joi);
                                    // Items are appended, not replaced, so parsing two replies
                                    // into one instance keeps the items of both.
                                    results.add(citem);
                            	}
                            }
						}
					}
				}
				result = true;
			} catch (JSONException e) {
			
			}
		}
		return result;
	}
}
