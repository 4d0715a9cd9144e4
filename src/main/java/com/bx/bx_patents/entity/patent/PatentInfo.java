/*
 * Holds one patent record as text fields read from a JSON object, plus a local click flag.
 * parserJson(String) parses text and passes the object to parserJson(JSONObject). That method
 * walks every key, lowercases it with Locale.ROOT and copies the value's text into the matching
 * field. GetPatentListService creates one instance per element of its results array and calls
 * parserJson(JSONObject) on it. The setters notify the base class change listener, but parsing
 * assigns the fields directly, so loading from JSON fires no notifications.
 */
package com.bx.bx_patents.entity.patent;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PatentInfo extends ServiceBaseEntity{
	
	/**
	 * Local selection state, never read from or written to JSON; its setter fires no change
	 * listener, unlike the text setters.
	 */
	private boolean clickFlag = false;
	
	/**
	 * Each text field holds the value of the JSON key of the same name compared in lowercase, e.g.
	 * applicationNumber is filled from applicationnumber.
	 */
	private String  title;
	private String summary;
	/**
	 * ipc and mainIpc come from separate keys, so a reply that sends only one leaves the other as
	 * an empty string.
	 */
	private String ipc;
	private String priorityNumber;
	private String priorityDate;
	private String applicant;
	private String applicationDate;
	private String applicationNumber;
	private String assignee;
	private String inventor;
	private String publicationNumber;
	private String publicationDate;
	/**
	 * Non-string values are stored as their text, so a numeric type 2 becomes "2".
	 */
	private String type;
	private String agency;
	private String agent;
	private String legalStatus;
	private String imagePath;
	private String claims;
	private String grantNumber;
	private String grantDate;
	private String mainIpc;
	private String firstInventor;
	private String firstApplicant;
	private String loc;
	/**
	 * Held as one string; an array value is stored as its JSON text, e.g. ["a.pdf","b.pdf"].
	 */
	private String pdfList;
	/**
	 * patentid and systemid are matched by lowercase key, so patentId or SystemID in the reply
	 * fill them too.
	 */
	private String patentid;
	private String systemid;
	
	/**
	 * Every text field starts as an empty string, so a key missing from the reply, or sent as JSON
	 * null, leaves its getter returning "" instead of null.
	 */
	public PatentInfo() {
		title             = "";
		summary           = "";
		ipc               = "";
		priorityNumber    = "";
		priorityDate      = "";
		applicant         = "";
		applicationDate   = "";
		applicationNumber = "";
		assignee          = "";
		inventor          = "";
		publicationNumber = "";
		publicationDate   = "";
		type              = "";
		agency            = "";
		agent             = "";
		legalStatus       = "";
		imagePath         = "";
		claims            = "";
		grantNumber       = "";
		grantDate         = "";
		mainIpc           = "";
		firstInventor     = "";
		firstApplicant    = "";
		loc               = "";
		pdfList           = "";
		patentid          = "";
		systemid          = "";
		clickFlag = false;
	}

	public boolean getClickFlag(){
		return clickFlag;
	}

	/**
	 * Plain assignment with no change check and no notification.
	 */
	public void setClickFlag(boolean clickFlag){
		this.clickFlag = clickFlag;
	}
	
	public String getTitle(){
		return title;
	}

	/**
	 * Notifies only when the new reference differs from the current one, passing the name title
	 * with the old and new values. Because the test is by reference, an equal string in another
	 * object still counts as a change, and passing null stores null.
	 */
	public void setTitle(String title){
		if (this.title != title) {
			String oldTitle = this.title;
		    this.title = title;
		    this.triggerAttributeChangeListener("title", oldTitle, this.title);
	    }
	}
	
	public String getSummary(){
		return summary;
	}
	
    /**
     * Same reference test and notification as setTitle, under the property name summary.
     */
    public void setSummary(String summary) {
    	if (this.summary != summary) {
		    String oldSummary = this.summary;
		    this.summary = summary;
		    this.triggerAttributeChangeListener("summary", oldSummary, this.summary);
	    }
    }
    
    public String getIpc(){
		return ipc;
	}
	
    /**
     * Reports the change as ipc; parsing fills this field from the key ipc without calling this
     * setter.
     */
    public void setIpc(String ipc) {
    	if (this.ipc != ipc) {
		    String oldIpc = this.ipc;
		    this.ipc = ipc;
		    this.triggerAttributeChangeListener("ipc", oldIpc, this.ipc);
	    }
    }
    
    public String getPriorityNumber() {
    	return priorityNumber;
    }
    
    /**
     * Reports the change as priorityNumber; parsing fills it from the key prioritynumber directly.
     */
    public void setPriorityNumber(String priorityNumber) {
    	if (this.priorityNumber != priorityNumber) {
		    String oldPriorityNumber = this.priorityNumber;
		    this.priorityNumber = priorityNumber;
		    this.triggerAttributeChangeListener("priorityNumber", oldPriorityNumber, this.priorityNumber);
	    }
    }
    
    public String getPriorityDate() {
    	return priorityDate;
    }
    
    /**
     * Reports the change as priorityDate; the value is kept as text, with no date parsing.
     */
    public void setPriorityDate(String priorityDate) {
    	if (this.priorityDate != priorityDate) {
		    String oldPriorityDate = this.priorityDate;
		    this.priorityDate = priorityDate;
		    this.triggerAttributeChangeListener("priorityDate", oldPriorityDate, this.priorityDate);
	    }
    }
    
    public String getApplicant() {
    	return applicant;
    }
    
    /**
     * Reports the change as applicant; this field is independent of firstApplicant and neither is
     * derived from the other.
     */
    public void setApplicant(String applicant) {
    	if (this.applicant != applicant) {
		    String oldApplicant = this.applicant;
		    this.applicant = applicant;
		    this.triggerAttributeChangeListener("applicant", oldApplicant, this.applicant);
	    }
    }
    
    public String getApplicationDate() {
    	return applicationDate;
    }
    
    /**
     * Reports the change as applicationDate; any text is accepted as given.
     */
    public void setApplicationDate(String applicationDate) {
    	if (this.applicationDate != applicationDate) {
		    String oldApplicationDate = this.applicationDate;
		    this.applicationDate = applicationDate;
		    this.triggerAttributeChangeListener("applicationDate", oldApplicationDate, this.applicationDate);
	    }
    }
    
    public String getApplicationNumber() {
    	return applicationNumber;
    }
    
    /**
     * Reports the change as applicationNumber; parsing fills it from the key applicationnumber.
     */
    public void setApplicationNumber(String applicationNumber) {
    	if (this.applicationNumber != applicationNumber) {
		    String oldApplicationNumber = this.applicationNumber;
		    this.applicationNumber = applicationNumber;
		    this.triggerAttributeChangeListener("applicationNumber", oldApplicationNumber, this.applicationNumber);
	    }
    }
    
    public String getAssignee() {
    	return assignee;
    }
    
    /**
     * Reports the change as assignee; only a reference change triggers the listener.
     */
    public void setAssignee(String assignee) {
    	if (this.assignee != assignee) {
		    String oldAssignee = this.assignee;
		    this.assignee = assignee;
		    this.triggerAttributeChangeListener("assignee", oldAssignee, this.assignee);
	    }
    }
    
    public String getInventor() {
    	return inventor;
    }
    
    /**
     * Reports the change as inventor; this field is independent of firstInventor.
     */
    public void setInventor(String inventor) {
    	if (this.inventor != inventor) {
		    String oldInventor = this.inventor;
		    this.inventor = inventor;
		    this.triggerAttributeChangeListener("inventor", oldInventor, this.inventor);
	    }
    }
    
    public String getPublicationNumber() {
    	return publicationNumber;
    }
    
    /**
     * Reports the change as publicationNumber; parsing fills it from the key publicationnumber.
     */
    public void setPublicationNumber(String publicationNumber) {
    	if (this.publicationNumber != publicationNumber) {
		    String oldPublicationNumber = this.publicationNumber;
		    this.publicationNumber = publicationNumber;
		    this.triggerAttributeChangeListener("publicationNumber", oldPublicationNumber, this.publicationNumber);
	    }
    }
    
    public String getPublicationDate() {
    	return publicationDate;
    }
    
    /**
     * Reports the change as publicationDate; the value is stored as text, not as a date.
     */
    public void setPublicationDate(String publicationDate) {
    	if (this.publicationDate != publicationDate) {
		    String oldPublicationDate = this.publicationDate;
		    this.publicationDate = publicationDate;
		    this.triggerAttributeChangeListener("publicationDate", oldPublicationDate, this.publicationDate);
	    }
    }
    
    public String getType() {
    	return type;
    }
    
    /**
     * Reports the change as type; parsing stores whatever text the key type carries.
     */
    public void setType(String type) {
    	if (this.type != type) {
		    String oldType = this.type;
		    this.type = type;
		    this.triggerAttributeChangeListener("type", oldType, this.type);
	    }
    }
    
    public String getAgency() {
    	return agency;
    }
    
    /**
     * Reports the change as agency; agency and agent are separate keys and fields.
     */
    public void setAgency(String agency) {
    	if (this.agency != agency) {
		    String oldAgency = this.agency;
		    this.agency = agency;
		    this.triggerAttributeChangeListener("agency", oldAgency, this.agency);
	    }
    }
    
    public String getAgent() {
    	return agent;
    }
    
    /**
     * Reports the change as agent; only a reference change triggers the listener.
     */
    public void setAgent(String agent) {
    	if (this.agent != agent) {
		    String oldAgent = this.agent;
		    this.agent = agent;
		    this.triggerAttributeChangeListener("agent", oldAgent, this.agent);
	    }
    }
    
    public String getLegalStatus() {
    	return legalStatus;
    }
    
    /**
     * Reports the change as legalStatus; parsing fills it from the key legalstatus.
     */
    public void setLegalStatus(String legalStatus) {
    	if (this.legalStatus != legalStatus) {
		    String oldLegalStatus = this.legalStatus;
		    this.legalStatus = legalStatus;
		    this.triggerAttributeChangeListener("legalStatus", oldLegalStatus, this.legalStatus);
	    }
    }
    
    public String getImagePath() {
    	return imagePath;
    }
    
    /**
     * Reports the change as imagePath; the path is stored exactly as received.
     */
    public void setImagePath(String imagePath) {
    	if (this.imagePath != imagePath) {
		    String oldImagePath = this.imagePath;
		    this.imagePath = imagePath;
		    this.triggerAttributeChangeListener("imagePath", oldImagePath, this.imagePath);
	    }
    }
    
    public String getClaims() {
    	return claims;
    }
    
    /**
     * Reports the change as claims; the whole claims text is held in one string.
     */
    public void setClaims(String claims) {
    	if (this.claims != claims) {
		    String oldClaims = this.claims;
		    this.claims = claims;
		    this.triggerAttributeChangeListener("claims", oldClaims, this.claims);
	    }
    }
    
    public String getGrantNumber() {
    	return grantNumber;
    }
    
    /**
     * Reports the change as grantNumber; it stays empty until the reply or a caller sets it.
     */
    public void setGrantNumber(String grantNumber) {
    	if (this.grantNumber != grantNumber) {
		    String oldGrantNumber = this.grantNumber;
		    this.grantNumber = grantNumber;
		    this.triggerAttributeChangeListener("grantNumber", oldGrantNumber, this.grantNumber);
	    }
    }
    
    public String getGrantDate() {
    	return grantDate;
    }
    
    /**
     * Reports the change as grantDate; the value is kept as text.
     */
    public void setGrantDate(String grantDate) {
    	if (this.grantDate != grantDate) {
		    String oldGrantDate = this.grantDate;
		    this.grantDate = grantDate;
		    this.triggerAttributeChangeListener("grantDate", oldGrantDate, this.grantDate);
	    }
    }
    
    public String getMainIpc() {
    	return mainIpc;
    }
    
    /**
     * Reports the change as mainIpc; parsing fills it from the key mainipc.
     */
    public void setMainIpc(String mainIpc) {
    	if (this.mainIpc != mainIpc) {
		    String oldMainIpc = this.mainIpc;
		    this.mainIpc = mainIpc;
		    this.triggerAttributeChangeListener("mainIpc", oldMainIpc, this.mainIpc);
	    }
    }
    
    public String getFirstInventor() {
    	return firstInventor;
    }
    
    /**
     * Reports the change as firstInventor; parsing fills it from the key firstinventor.
     */
    public void setFirstInventor(String firstInventor) {
    	if (this.firstInventor != firstInventor) {
		    String oldFirstInventor = this.firstInventor;
		    this.firstInventor = firstInventor;
		    this.triggerAttributeChangeListener("firstInventor", oldFirstInventor, this.firstInventor);
	    }
    }
    
    public String getFirstApplicant() {
    	return firstApplicant;
    }
    
    /**
     * Reports the change as firstApplicant; parsing fills it from the key firstapplicant.
     */
    public void setFirstApplicant(String firstApplicant) {
    	if (this.firstApplicant != firstApplicant) {
		    String oldFirstApplicant = this.firstApplicant;
		    this.firstApplicant = firstApplicant;
		    this.triggerAttributeChangeListener("firstApplicant", oldFirstApplicant, this.firstApplicant);
	    }
    }
    
    public String getLoc() {
    	return loc;
    }
    
    /**
     * Reports the change as loc; parsing fills it from the key loc.
     */
    public void setLoc(String loc) {
    	if (this.loc != loc) {
		    String oldLoc = this.loc;
		    this.loc = loc;
		    this.triggerAttributeChangeListener("loc", oldLoc, this.loc);
	    }
    }
    
    public String getPdfList() {
    	return pdfList;
    }
    
    /**
     * Reports the change as pdfList; an array value from parsing arrives here only as its JSON
     * text.
     */
    public void setPdfList(String pdfList) {
    	if (this.pdfList != pdfList) {
		    String oldPdfList = this.pdfList;
		    this.pdfList = pdfList;
		    this.triggerAttributeChangeListener("pdfList", oldPdfList, this.pdfList);
	    }
    }
    
    public String getPatentid() {
    	return patentid;
    }
    
    /**
     * Reports the change as patentid; the listener gets the same lowercase-style name the field
     * uses.
     */
    public void setPatentid(String patentid) {
    	if (this.patentid != patentid) {
		    String oldPatentid = this.patentid;
		    this.patentid = patentid;
		    this.triggerAttributeChangeListener("patentid", oldPatentid, this.patentid);
	    }
    }
    
    public String getSystemid() {
    	return systemid;
    }
    
    /**
     * Reports the change as systemid; only a reference change triggers the listener.
     */
    public void setSystemid(String systemid) {
    	if (this.systemid != systemid) {
		    String oldSystemid = this.systemid;
		    this.systemid = systemid;
		    this.triggerAttributeChangeListener("systemid", oldSystemid, this.systemid);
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
				// The iterator's key order is not defined, so if two keys differ only in case,
				// e.g. Title and title, which value is kept cannot be relied on.
				Iterator<?> iterator = json.keys();
				while(iterator.hasNext()){
					String key = iterator.next().toString();
					// JSON null values are skipped, so such a key keeps the field's previous
					// value.
					if (!json.isNull(key)) {
						Object val = json.get(key);
						if (val != null) {
							// Locale.ROOT keeps the lowercasing independent of the device locale;
							// under a Turkish default, IPC would become ıpc and miss the ipc
							// check.
							key = key.trim().toLowerCase(Locale.ROOT);
                            // Each check is independent and a key can equal at most one constant;
                            // keys that match none are ignored.
                            if(TextUtils.equals(key, "title")) {
                            	title = val.toString();
                            }
                            if(TextUtils.equals(key, "summary")) {
                            	summary = val.toString();
                            }
                            if(TextUtils.equals(key, "ipc")) {
                            	ipc = val.toString();
							}
                            if(TextUtils.equals(key, "prioritynumber")) {
                            	priorityNumber = val.toString();
                            }
                            if(TextUtils.equals(key, "prioritydate")) {
                            	priorityDate = val.toString();
               				}
                            if(TextUtils.equals(key, "applicant")) {
                            	applicant = val.toString();
               				}
                            if(TextUtils.equals(key, "applicationdate")) {
                            	applicationDate = val.toString();
                            }
                            if(TextUtils.equals(key, "applicationnumber")) {
                            	applicationNumber = val.toString();
                            }
                            if(TextUtils.equals(key, "assignee")) {
                            	assignee = val.toString();
                            }
                            if(TextUtils.equals(key, "inventor")) {
                            	inventor = val.toString();
                            }
                            if(TextUtils.equals(key, "publicationnumber")) {
                            	publicationNumber = val.toString();
                            }
                            if(TextUtils.equals(key, "publicationdate")) {
                            	publicationDate = val.toString();
               				}
                            if(TextUtils.equals(key, "type")) {
                            	type = val.toString();
               				}
                            if(TextUtils.equals(key, "agency")) {
                            	agency = val.toString();
               				}
                            if(TextUtils.equals(key, "agent")) {
                            	agent = val.toString();
               				}
                            if(TextUtils.equals(key, "legalstatus")) {
                            	legalStatus = val.toString();
               				}
                            if(TextUtils.equals(key, "imagepath")) {
                            	imagePath = val.toString();
               				}
                            if(TextUtils.equals(key, "claims")) {
                            	claims = val.toString();
               				}
                            if(TextUtils.equals(key, "grantnumber")) {
                            	grantNumber = val.toString();
               				}
                            if(TextUtils.equals(key, "grantdate")) {
                            	grantDate = val.toString();
               				}
                            if(TextUtils.equals(key, "mainipc")) {
                            	mainIpc = val.toString();
               				}
                            if(TextUtils.equals(key, "firstinventor")) {
                            	firstInventor = val.toString();
               				}
                            if(TextUtils.equals(key, "firstapplicant")) {
                            	firstApplicant = val.toString();
               				}
                            if(TextUtils.equals(key, "loc")) {
                            	loc = val.toString();
               				}
                            if(TextUtils.equals(key, "pdflist")) {
                            	pdfList = val.toString();
               				}
                            if(TextUtils.equals(key, "patentid")) {
                            	patentid = val.toString();
               				}
                            if(TextUtils.equals(key, "systemid")) {
                            	systemid = val.toString();
               				}
						}
					}
				}
				// True once every key has been read, even if none matched, e.g. {} returns true
				// and leaves all fields unchanged.
				result = true;
			} catch (JSONException e) {
			
			}
		}
		return result;
	}
}
