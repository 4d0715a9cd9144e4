/*
 * Builds the request for a patent list query and can read the same fields back from JSON.
 * getHttpParams calls getJsonString, which calls getJson to put action, pages and authCode into a
 * JSONObject. The resulting text is encoded through BxDes when that is enabled and sent as the
 * single parameter bxjson. parserJson(String) parses text and hands the object to
 * parserJson(JSONObject), which writes matching keys straight into the fields. The setters report
 * changes through the base class listener, but parsing assigns the fields directly and fires none.
 */
package com.bx.bx_patents.entity.patent;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPatentListClient extends ClientBaseEntity {
	
    private int pages;
    private String authCode;

    /**
     * Starts on page 1 with an empty auth code, so getJson on a fresh instance puts action, pages
     * 1 and an empty authCode.
     */
    public GetPatentListClient() {
    	this.action = "1003002";
		pages = 1;
		authCode = "";
    }
    
    public int getPages(){
    	return pages;
    }
    
    public void setPages(int pages) {
    	// Fires the change listener only when the value differs, so setting the same page twice
    	// reports once.
    	if (this.pages != pages) {
    		int oldPages = this.pages;
		    this.pages = pages;
		    this.triggerAttributeChangeListener("pages", oldPages, this.pages);
	    }
    }
    
    public String getAuthCode(){
    	return authCode;
    }
    
    public void setAuthCode(String authCode) {
    	// Compares by reference, so an equal string held in a different object still counts as a
    	// change and fires the listener.
    	if (this.authCode != authCode) {
    		String oldAuthCode = this.authCode;
		    this.authCode = authCode;
		    this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
	    }
    }

	@Override
	public HttpParams getHttpParams() {
        HttpParams params = null;
        String jsonItem = getJsonString();
        // Empty JSON text gives null params rather than a bxjson entry, e.g. when getJson returned
        // null and getJsonString fell back to an empty string.
        if (!TextUtils.isEmpty(jsonItem)) {
            String desItem = null;
            try {
                if (BxDes.getSingleton().isEnable()) {
                    desItem = BxDes.getSingleton().encode(jsonItem);
                } else {
                    desItem = jsonItem;
                }
            } catch (Exception e) {
                // If encoding throws, desItem stays null and is still put under bxjson below.
                e.printStackTrace();
            }
            params = new HttpParams();
            params.put("bxjson", desItem);
        }
        return params;
	}
    
	@Override
	public String getJsonString() {
		String jsonItem = "";
		try {
			JSONObject json = getJson();
			if (json != null) {
				jsonItem = json.toString();
			}
        } catch (Exception e) {
        }
		// Returns an empty string when getJson returns null or toString throws.
		return jsonItem;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
            json.put("action", this.action);
            json.put("pages", pages);
            json.put("authCode", authCode);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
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
					// JSON null values are skipped, so a key sent as null keeps the current field
					// value.
					if (!json.isNull(key)) {
						Object val = json.get(key);
						if (val != null) {
							// Keys are matched after trimming and lowercasing in the default
							// locale, e.g. " AuthCode" matches authcode.
							key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                action = val.toString();
                            }
                            if(TextUtils.equals(key, "pages")) {
                            	// A value such as "3" becomes 3; a non-numeric value throws
                            	// NumberFormatException, which the JSONException catch below does
                            	// not handle, so it reaches the caller.
                            	pages = Integer.parseInt(val.toString());
               				}
                            if(TextUtils.equals(key, "authcode")) {
                            	authCode = val.toString();
               				}
						}
					}
				}
				// True once every key has been read, even if none matched.
				result = true;
			} catch (JSONException e) {
			
			}
		}
		return result;
	}
}
