/*
 * Builds and reads the request body for adding a patent record. The patent fields and the
 * inherited action code are kept in memory, serialized into a JSONObject by getJson and turned
 * into text by getJsonString. getHttpParams wraps that text as the single form value "bxjson",
 * first encoding it through the BxDes singleton when that is enabled. parserJson fills the same
 * fields back from JSON text or an object, matching keys regardless of case or surrounding spaces.
 * Setters fire the inherited attribute-change listener with the old and new values, while parsing
 * assigns fields directly and fires nothing.
 */
package com.bx.bx_patents.entity.add;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>添加专利客户端Json</h3>
 */
public class AddPatentInfoClient extends ClientBaseEntity {
    public AddPatentInfoClient()
    {
        // action is inherited; this code is what getJson sends under the "action" key, and
        // parserJson can overwrite it from incoming JSON.
        action = "1003001";
    }
    @Override
    public HttpParams getHttpParams() {
        HttpParams _httpParams = null;
        // getJsonString returns "" whenever getJson fails, so the empty check below is how a
        // serialization error turns into a null result that callers must handle.
        String _jsontext = getJsonString();
        if(TextUtils.isEmpty(_jsontext))
        {
            return null;
        }
        String _jsonvalue = null;
        try {
            // Whether the payload is encoded depends on the BxDes singleton's state at the time of
            // this call, so toggling it between calls changes what is sent.
            if(BxDes.getSingleton().isEnable())
            {
                _jsonvalue = BxDes.getSingleton().encode(_jsontext);
            }
            else
            {
                _jsonvalue = _jsontext;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        _httpParams = new HttpParams();
        // The whole serialized request travels in this one parameter rather than as separate form
        // fields.
        _httpParams.put("bxjson", _jsonvalue);
        return _httpParams;
    }

    @Override
    public String getJsonString() {
        String _jsontext = "";
        try {
            // The do/while(false) block gives a single exit through break; a null object from
            // getJson leaves the result as "".
            do {
                JSONObject _json = getJson();
                if (_json == null) break;
                _jsontext = _json.toString();
            } while (false);
        } catch (Exception e) {
        }
        // Any exception while building the text is swallowed, so the caller sees "" in that case
        // too.
        return _jsontext;
    }

    @Override
    public JSONObject getJson() {
        JSONObject _json = null;
        try {
            // Every field defaults to "", so each key normally appears with at least an empty
            // value; org.json removes a key when put receives null, so a field a setter set to
            // null is left out.
            _json = new JSONObject();
            // The inherited action is written first, next to authCode; the remaining keys use the
            // same camel-case spelling as the field names.
            _json.put("action", action);
            _json.put("authCode", authCode);
            _json.put("title", title);
            _json.put("summary", summary);
            _json.put("ipc", ipc);
            _json.put("priorityNumber", priorityNumber);
            _json.put("priorityDate", priorityDate);
            _json.put("applicant", applicant);
            _json.put("applicationDate", applicationDate);
            _json.put("applicationNumber", applicationNumber);
            _json.put("assignee", assignee);
            _json.put("inventor", inventor);
            _json.put("publicationNumber", publicationNumber);
            _json.put("publicationDate", publicationDate);
            _json.put("type", type);
            _json.put("agency", agency);
            _json.put("agent", agent);
            _json.put("legalStatus", legalStatus);
            _json.put("imagePath", imagePath);
            _json.put("claims", claims);
            _json.put("grantNumber", grantNumber);
            _json.put("grantDate", grantDate);
            _json.put("mainIpc", mainIpc);
            _json.put("firstInventor", firstInventor);
            _json.put("firstApplicant", firstApplicant);
            _json.put("loc", loc);
            // pdfList is a String, so it is sent as a JSON string even when its text looks like an
            // array.
            _json.put("pdfList", pdfList);
            _json.put("patentid", patentid);

        } catch (JSONException e) {
            // The partially filled object is discarded and null is returned, which getJsonString
            // then turns into "".
            e.printStackTrace();
            _json = null;
        }
        return _json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        // Returns false for null or empty text and for malformed JSON; otherwise the result comes
        // from the object overload below.
        boolean _result = false;
        do {
            if (TextUtils.isEmpty(jsonString)) {
                break;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                _result = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        } while (false);
        return _result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean _result = false;
        do {
            // A null object returns false without touching any field.
            if (json == null)
                break;
            try {
                Iterator<?> _iterator = json.keys();
                String _keyname = null;
                Object _value = null;
                while (_iterator.hasNext()) {
                    _keyname = _iterator.next().toString();
                    // Keys whose value is JSON null are skipped, so the field keeps its earlier
                    // value instead of becoming the text "null"; the second test also stores the
                    // value for the branches below.
                    if (json.isNull(_keyname)
                            || (_value = json.get(_keyname)) == null)
                        continue;
                    // Trimming and lowercasing let " AuthCode " and "authcode" match alike, which
                    // is why every name compared below is written in lowercase; for example,
                    // "PriorityNumber" becomes "prioritynumber" and fills priorityNumber.
                    _keyname = _keyname.trim().toLowerCase();
                    // These are independent ifs rather than else-ifs; each key is checked against
                    // every name, the names are distinct so at most one matches, and unknown keys
                    // are ignored.
                    if (TextUtils.equals(_keyname, "action")) {
                        // Parsed values go straight into the fields, bypassing the setters, so no
                        // attribute-change listener fires while parsing.
                        action = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "authcode")) {
                        authCode = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "title")) {
                        // toString turns a non-string value into text: the number 12 becomes "12",
                        // and a nested object becomes its compact JSON text.
                        title = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "summary")) {
                        summary = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "ipc")) {
                        ipc = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "prioritynumber")) {
                        priorityNumber = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "prioritydate")) {
                        priorityDate = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "applicant")) {
                        applicant = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "applicationdate")) {
                        applicationDate = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "applicationnumber")) {
                        applicationNumber = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "assignee")) {
                        assignee = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "inventor")) {
                        inventor = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "publicationnumber")) {
                        publicationNumber = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "publicationdate")) {
                        publicationDate = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "type")) {
                        type = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "agency")) {
                        agency = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "agent")) {
                        agent = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "legalstatus")) {
                        legalStatus = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "imagepath")) {
                        imagePath = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "claims")) {
                        claims = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "grantnumber")) {
                        grantNumber = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "grantdate")) {
                        grantDate = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "mainipc")) {
                        mainIpc = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "firstinventor")) {
                        firstInventor = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "firstapplicant")) {
                        firstApplicant = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "loc")) {
                        loc = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "pdflist")) {
                        // A JSON array here is kept as its compact text, so ["a.pdf"] is stored as
                        // the string ["a.pdf"].
                        pdfList = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "patentid")) {
                        patentid = _value.toString();
                    }
                }
                // Reached once every key has been visited, even if none matched a known name.
                _result = true;
            } catch (JSONException e) {
            }
        } while (false);
        return _result;
    }

    /**
     * Holds the request values that getJson writes; the initializer below gives each one a
     * starting value.
     */
    private String authCode;
    private String title;
    private String summary;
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
    private String pdfList;
    private String patentid;

    {
        // This instance initializer runs before the constructor body, making every field "" rather
        // than null, so a fresh instance serializes every key with an empty value.
        authCode ="";
        title = "";
        summary = "";
        ipc = "";
        priorityNumber = "";
        priorityDate = "";
        applicant = "";
        applicationDate = "";
        applicationNumber = "";
        assignee = "";
        inventor = "";
        publicationNumber = "";
        publicationDate = "";
        type = "";
        agency = "";
        agent = "";
        legalStatus = "";
        imagePath = "";
        claims = "";
        grantNumber = "";
        grantDate = "";
        mainIpc = "";
        firstInventor = "";
        firstApplicant = "";
        loc = "";
        pdfList = "";
        patentid = "";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // != compares references, not text: passing the very same String object does nothing,
        // while a different String with equal text still counts as a change and fires the
        // listener.
        if(this.authCode!=authCode)
        {
            String _bvalue = this.authCode;
            this.authCode = authCode;
            // The listener is called after the field is updated, with the previous value and the
            // new one, so it can read the new state from this object.
            triggerAttributeChangeListener("authCode", _bvalue, this.authCode);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if(this.title!=title)
        {
            String _bvalue = this.title;
            this.title = title;
            triggerAttributeChangeListener("title", _bvalue, this.title);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        if(this.summary!=summary)
        {
            String _bvalue = this.summary;
            this.summary = summary;
            triggerAttributeChangeListener("summary", _bvalue, this.summary);
        }
    }

    public String getIpc() {
        return ipc;
    }

    public void setIpc(String ipc) {
        if(this.ipc !=ipc)
        {
            String _bvalue = this.ipc;
            this.ipc = ipc;
            triggerAttributeChangeListener("ipc", _bvalue, this.ipc);
        }
    }

    public String getPriorityNumber() {
        return priorityNumber;
    }

    public void setPriorityNumber(String priorityNumber) {
        if(this.priorityNumber!=priorityNumber)
        {
            String _bvalue = this.priorityNumber;
            this.priorityNumber = priorityNumber;
            // The name passed to the listener is the camel-case field name, the same as the key
            // getJson writes, not the lowercased form that parserJson matches.
            triggerAttributeChangeListener("priorityNumber", _bvalue, this.priorityNumber);
        }
    }

    public String getPriorityDate() {
        return priorityDate;
    }

    public void setPriorityDate(String priorityDate) {
        if(this.priorityDate!=priorityDate)
        {
            String _bvalue = this.priorityDate;
            this.priorityDate = priorityDate;
            triggerAttributeChangeListener("priorityDate", _bvalue, this.priorityDate);
        }
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        if(this.applicant!=applicant)
        {
            String _bvalue = this.applicant;
            this.applicant = applicant;
            triggerAttributeChangeListener("applicant", _bvalue, this.applicant);
        }
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        if(this.applicationDate!=applicationDate)
        {
            String _bvalue = this.applicationDate;
            this.applicationDate = applicationDate;
            triggerAttributeChangeListener("applicationDate", _bvalue, this.applicationDate);
        }
    }

    public String getApplicationNumber() {
        return applicationNumber;
    }

    public void setApplicationNumber(String applicationNumber) {
        if(this.applicationNumber!=applicationNumber)
        {
            String _bvalue = this.applicationNumber;
            this.applicationNumber = applicationNumber;
            triggerAttributeChangeListener("applicationNumber", _bvalue, this.applicationNumber);
        }
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        if(this.assignee!=assignee)
        {
            String _bvalue = this.assignee;
            this.assignee = assignee;
            triggerAttributeChangeListener("assignee", _bvalue, this.assignee);
        }
    }

    public String getInventor() {
        return inventor;
    }

    public void setInventor(String inventor) {
        if(this.inventor!=inventor)
        {
            String _bvalue = this.inventor;
            this.inventor = inventor;
            triggerAttributeChangeListener("inventor", _bvalue, this.inventor);
        }
    }

    public String getPublicationNumber() {
        return publicationNumber;
    }

    public void setPublicationNumber(String publicationNumber) {
        if(this.publicationNumber!=publicationNumber)
        {
            String _bvalue = this.publicationNumber;
            this.publicationNumber = publicationNumber;
            triggerAttributeChangeListener("publicationNumber", _bvalue, this.publicationNumber);
        }
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        if(this.publicationDate!=publicationDate)
        {
            String _bvalue = this.publicationDate;
            this.publicationDate = publicationDate;
            triggerAttributeChangeListener("publicationDate", _bvalue, this.publicationDate);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        if(this.type!=type)
        {
            String _bvalue = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", _bvalue, this.type);
        }
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        if(this.agency!=agency)
        {
            String _bvalue = this.agency;
            this.agency = agency;
            triggerAttributeChangeListener("agency", _bvalue, this.agency);
        }
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        if(this.agent!=agent)
        {
            String _bvalue = this.agent;
            this.agent = agent;
            triggerAttributeChangeListener("agent", _bvalue, this.agent);
        }
    }

    public String getLegalStatus() {
        return legalStatus;
    }

    public void setLegalStatus(String legalStatus) {
        if(this.legalStatus!=legalStatus)
        {
            String _bvalue = this.legalStatus;
            this.legalStatus = legalStatus;
            triggerAttributeChangeListener("legalStatus", _bvalue, this.legalStatus);
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        if(this.imagePath!=imagePath)
        {
            String _bvalue = this.imagePath;
            this.imagePath = imagePath;
            triggerAttributeChangeListener("imagePath", _bvalue, this.imagePath);
        }
    }

    public String getClaims() {
        return claims;
    }

    public void setClaims(String claims) {
        if(this.claims!=claims)
        {
            String _bvalue = this.claims;
            this.claims = claims;
            triggerAttributeChangeListener("claims", _bvalue, this.claims);
        }
    }

    public String getGrantNumber() {
        return grantNumber;
    }

    public void setGrantNumber(String grantNumber) {
        if(this.grantNumber!=grantNumber)
        {
            String _bvalue = this.grantNumber;
            this.grantNumber = grantNumber;
            triggerAttributeChangeListener("grantNumber", _bvalue, this.grantNumber);
        }
    }

    public String getGrantDate() {
        return grantDate;
    }

    public void setGrantDate(String grantDate) {
        if(this.grantDate!=grantDate)
        {
            String _bvalue = this.grantDate;
            this.grantDate = grantDate;
            triggerAttributeChangeListener("grantDate", _bvalue, this.grantDate);
        }
    }

    public String getMainIpc() {
        return mainIpc;
    }

    public void setMainIpc(String mainIpc) {
        if(this.mainIpc!=mainIpc)
        {
            String _bvalue = this.mainIpc;
            this.mainIpc = mainIpc;
            triggerAttributeChangeListener("mainIpc", _bvalue, this.mainIpc);
        }
    }

    public String getFirstInventor() {
        return firstInventor;
    }

    public void setFirstInventor(String firstInventor) {
        if(this.firstInventor!=firstInventor)
        {
            String _bvalue = this.firstInventor;
            this.firstInventor = firstInventor;
            triggerAttributeChangeListener("firstInventor", _bvalue, this.firstInventor);
        }
    }

    public String getFirstApplicant() {
        return firstApplicant;
    }

    public void setFirstApplicant(String firstApplicant) {
        if(this.firstApplicant!=firstApplicant)
        {
            String _bvalue = this.firstApplicant;
            this.firstApplicant = firstApplicant;
            triggerAttributeChangeListener("firstApplicant", _bvalue, this.firstApplicant);
        }
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        if(this.loc !=loc)
        {
            String _bvalue = this.loc;
            this.loc = loc;
            // Same pattern as the other setters: swap the value, then report the old and new
            // values under the field's own name.
            triggerAttributeChangeListener("loc", _bvalue, this.loc);
        }
    }

    public String getPdfList() {
        return pdfList;
    }

    public void setPdfList(String pdfList) {
        if(this.pdfList!=pdfList)
        {
            String _bvalue = this.pdfList;
            this.pdfList = pdfList;
            triggerAttributeChangeListener("pdfList", _bvalue, this.pdfList);
        }
    }

    public String getPatentid() {
        return patentid;
    }

    public void setPatentid(String patentid) {
        if(this.patentid!=patentid)
        {
            String _bvalue = this.patentid;
            this.patentid = patentid;
            // The last field in the request; like the others, it is sent under the key that
            // matches its field name exactly.
            triggerAttributeChangeListener("patentid", _bvalue, this.patentid);
        }
    }
}
