/*
 * Holds the logged-in user's profile as returned by the service: an auth code, agreement and
 * statement text, phone, head image, several free and count values kept as strings, and an int
 * usertype. The String overload of parserJson builds a JSONObject and hands it to the JSONObject
 * overload, which copies each recognised key into its field. Parsing writes the fields directly,
 * so no change listener fires; only the setters notify through triggerAttributeChangeListener.
 * Every field starts as "" or 0, so values absent from the JSON stay at those defaults.
 */
package com.bx.bx_patents.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends ServiceBaseEntity {
	private String authCode = "";
	private String agreement = "";
	private String statement = "";
	private String phone = "";
	private String headimg = "";
	private String originalfree = "";
	private String companyfree = "";
	private String majorfree = "";
	/**
	 * Starts at 0 and is replaced only when the JSON carries a "usertype" key with an
	 * integer-parsable value.
	 */
	private int usertype = 0;
	private String originalcount = "";
	private String compancount = "";
	private String majorcount = "";

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// The check compares references: an equal but distinct String still counts as a change,
		// while passing the current reference does nothing.
		if(this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode",oldValue,this.authCode);
		}
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		if(this.agreement != agreement) {
			String oldValue = this.agreement;
			this.agreement = agreement;
			triggerAttributeChangeListener("agreement",oldValue,this.agreement);
		}
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		if(this.statement != statement) {
			String oldValue = this.statement;
			this.statement = statement;
			triggerAttributeChangeListener("statement",oldValue,this.statement);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if(this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone",oldValue,this.phone);
		}
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		if(this.headimg != headimg) {
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg",oldValue,this.headimg);
		}
	}

	public String getOriginalfree() {
		return originalfree;
	}

	public void setOriginalfree(String originalfree) {
		if(this.originalfree != originalfree) {
			String oldValue = this.originalfree;
			this.originalfree = originalfree;
			triggerAttributeChangeListener("originalfree",oldValue,this.originalfree);
		}
	}

	public String getCompanyfree() {
		return companyfree;
	}

	public void setCompanyfree(String companyfree) {
		if(this.companyfree != companyfree) {
			String oldValue = this.companyfree;
			this.companyfree = companyfree;
			triggerAttributeChangeListener("companyfree",oldValue,this.companyfree);
		}
	}

	public String getMajorfree() {
		return majorfree;
	}

	public void setMajorfree(String majorfree) {
		if(this.majorfree != majorfree) {
			String oldValue = this.majorfree;
			this.majorfree = majorfree;
			triggerAttributeChangeListener("majorfree",oldValue,this.majorfree);
		}
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		if(this.usertype != usertype) {
			int oldValue = this.usertype;
			this.usertype = usertype;
			triggerAttributeChangeListener("usertype",oldValue,this.usertype);
		}
	}

	public String getOriginalcount() {
		return originalcount;
	}

	public void setOriginalcount(String originalcount) {
		if(this.originalcount != originalcount) {
			String oldValue = this.originalcount;
			this.originalcount = originalcount;
			triggerAttributeChangeListener("originalcount",oldValue,this.originalcount);
		}
	}

	public String getCompancount() {
		return compancount;
	}

	public void setCompancount(String compancount) {
		if(this.compancount != compancount) {
			String oldValue = this.compancount;
			this.compancount = compancount;
			triggerAttributeChangeListener("compancount",oldValue,this.compancount);
		}
	}

	public String getMajorcount() {
		return majorcount;
	}

	public void setMajorcount(String majorcount) {
		if(this.majorcount != majorcount) {
			String oldValue = this.majorcount;
			this.majorcount = majorcount;
			triggerAttributeChangeListener("majorcount",oldValue,this.majorcount);
		}
	}
	
	/**
	 * Returns false without parsing when the string is null or empty; malformed JSON prints a
	 * stack trace and also returns false.
	 */
	@Override
	public boolean parserJson(String jsonString) {
		boolean result = false; 
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}			
		return result;
	}
	
	/**
	 * Numbers and booleans are stored through toString, so a count sent as 5 becomes "5".
	 */
	@Override
	public boolean parserJson(JSONObject json){
		boolean result = false;
		if(null != json){
			try {
			Iterator<?> it = json.keys();
			while(it.hasNext()){
				String key = it.next().toString();
				// JSON null values are skipped, so a field sent as null keeps its earlier value
				// instead of becoming the text "null".
				if(!json.isNull(key)){
				Object val = json.get(key);
				if(null != val){
				// Matching ignores case and surrounding spaces, so "authCode" from the server
				// fills authCode, but the key must otherwise match exactly, e.g. "compancount" and
				// not "companycount".
				key = key.trim().toLowerCase();
				if(TextUtils.equals(key, "authcode")){
					this.authCode = val.toString();
				}
				if(TextUtils.equals(key, "agreement")){
					this.agreement = val.toString();
				}
				if(TextUtils.equals(key, "statement")){
					this.statement = val.toString();
				}
				if(TextUtils.equals(key, "phone")){
					this.phone = val.toString();
				}
				if(TextUtils.equals(key, "headimg")){
					this.headimg = val.toString();
				}
				if(TextUtils.equals(key, "originalfree")){
					this.originalfree = val.toString();
				}
				if(TextUtils.equals(key, "companyfree")){
					this.companyfree = val.toString();
				}
				if(TextUtils.equals(key, "majorfree")){
					this.majorfree = val.toString();
				}
				if(TextUtils.equals(key, "usertype")){
					// A value like "2" or 2 parses; "2.0" or "vip" throws NumberFormatException,
					// which is caught below, and the method returns false.
					this.usertype = Integer.parseInt(val.toString());
				}
				if(TextUtils.equals(key, "originalcount")){
					this.originalcount = val.toString();
				}
				if(TextUtils.equals(key, "compancount")){
					this.compancount = val.toString();
				}
				if(TextUtils.equals(key, "majorcount")){
					this.majorcount = val.toString();
				}
			}}}
			// Reached only when every key was handled; fields set before an exception keep their
			// new values even though false is returned.
			result = true;
			} catch (JSONException | NumberFormatException e) {
			}
		}
		return result; 
	}
}
