/*
 * Keeps the signed-in user's session and account values in the app-private SharedPreferences file
 * "saveinfo", with one key per property. Each getter reads its key straight from that file, so
 * values survive process restarts, and every instance built over the same app sees the same data.
 * Each setter writes through one shared editor and commits at once. The private fields only mirror
 * the value a getter last read; the setters never update them.
 */
package com.bx.bx_patents.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginStateEntity {

    /**
     * These fields are caches that only the matching getters fill; reading them directly gives the
     * initial or last-read value, not what a setter has just stored.
     */
    private String id;
    private String originalfree;
    private String companyfree;
    private String majorfree;
    private String originalcount;
    private String compancount;
    private String majorcount;
    private int usertype;
    private int viewnum;
    private int totalmoney;
    private int state;
    private String agreement;
    private String statement;
    /**
     * Starts as "" but getAuthCode overwrites it with the stored value, which is also "" when the
     * key is absent.
     */
    private String authCode = "";
    private String shareurl;
    private String money;
    private String smsinfo;
    private String feedback;
    private String owncode;
    Context mContext;
    /**
     * The editor is created once in the constructor and reused by every setter; because each put
     * is followed by its own commit, no change waits on a later call.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    public LoginStateEntity(Context context) {
        this.mContext = context;
        // Opening by name with MODE_PRIVATE means any object using the name "saveinfo" shares
        // these keys; renaming the file or any key below leaves values stored under the old names
        // unreadable.
        mSharedPreferences = mContext.getSharedPreferences("saveinfo",Context.MODE_PRIVATE);
         mEditor = mSharedPreferences.edit();
    }

    public String getId() {
        // A missing key yields "", so a caller cannot tell an id that was never set from one
        // stored as an empty string.
        id = mSharedPreferences.getString("id","");
        return id;
    }

    public void setId(String id) {
        mEditor.putString("id",id);
        // commit writes to storage synchronously on the calling thread and returns a success flag,
        // which is ignored here.
        mEditor.commit();
    }

    public String getOriginalfree() {
        originalfree = mSharedPreferences.getString("originalfree","");
        return originalfree;
    }

    public void setOriginalfree(String originalfree) {
        mEditor.putString("originalfree",originalfree);
        mEditor.commit();
    }

    public String getCompanyfree() {
        companyfree = mSharedPreferences.getString("companyfree","");
        return companyfree;
    }

    public void setCompanyfree(String companyfree) {
        mEditor.putString("companyfree",companyfree);
        mEditor.commit();
    }

    public String getMajorfree() {
        majorfree = mSharedPreferences.getString("majorfree","");
        return majorfree;
    }

    public void setMajorfree(String majorfree) {
        mEditor.putString("majorfree",majorfree);
        mEditor.commit();
    }

    public String getOriginalcount() {
        originalcount = mSharedPreferences.getString("originalcount","");
        return originalcount;
    }

    public void setOriginalcount(String originalcount) {
        mEditor.putString("originalcount",originalcount);
        mEditor.commit();
    }

    public String getCompancount() {
        // The key is spelled "compancount" and must stay so to read values already stored under
        // it.
        compancount = mSharedPreferences.getString("compancount","");
        return compancount;
    }

    public void setCompancount(String compancount) {
        mEditor.putString("compancount",compancount);
        mEditor.commit();
    }

    public String getMajorcount() {
        majorcount = mSharedPreferences.getString("majorcount","");
        return majorcount;
    }

    public void setMajorcount(String majorcount) {
        mEditor.putString("majorcount",majorcount);
        mEditor.commit();
    }

    public int getUsertype() {
         // Integer keys default to 0 when absent; each key must keep one type, because
         // SharedPreferences throws ClassCastException when, for example, a key written with
         // putString is read with getInt.
         usertype = mSharedPreferences.getInt("usertype",0);
        return usertype;
    }

    public void setUsertype(int usertype) {
        mEditor.putInt("usertype",usertype);
        mEditor.commit();
    }

    public int getViewnum() {
        viewnum = mSharedPreferences.getInt("viewnum",0);
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        mEditor.putInt("viewnum",viewnum);
        mEditor.commit();
    }

    public int getTotalmoney() {
        totalmoney = mSharedPreferences.getInt("totalmoney",0);
        return totalmoney;
    }

    public void setTotalmoney(int totalmoney) {
        mEditor.putInt("totalmoney",totalmoney);
        mEditor.commit();
    }

    public int getState() {
         // The state is read fresh on every call, so a value committed by another instance between
         // calls is seen at once.
         state = mSharedPreferences.getInt("state",0);
        return state;
    }

    public void setState(int state) {
        mEditor.putInt("state",state);
        mEditor.commit();
    }

    public String getAgreement() {
        agreement = mSharedPreferences.getString("agreement","");
        return agreement;
    }

    public void setAgreement(String agreement) {
        mEditor.putString("agreement",agreement);
        mEditor.commit();
    }

    public String getStatement() {
        statement = mSharedPreferences.getString("statement","");
        return statement;
    }

    public void setStatement(String statement) {
        mEditor.putString("statement",statement);
        mEditor.commit();
    }

    public String getAuthCode() {
        authCode = mSharedPreferences.getString("authCode","");
        return authCode;
    }

    public void setAuthCode(String authCode) {
        mEditor.putString("authCode",authCode);
        mEditor.commit();
    }

    public String getShareurl() {
        shareurl = mSharedPreferences.getString("shareurl","");
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        mEditor.putString("shareurl",shareurl);
        mEditor.commit();
    }

    public String getMoney() {
        money = mSharedPreferences.getString("money","");
        return money;
    }

    public void setMoney(String money) {
        mEditor.putString("money",money);
        mEditor.commit();
    }

    public String getSmsinfo() {
        smsinfo = mSharedPreferences.getString("smsinfo","");
        return smsinfo;
    }

    public void setSmsinfo(String smsinfo) {
        mEditor.putString("smsinfo",smsinfo);
        mEditor.commit();
    }

    public String getFeedback() {
        feedback = mSharedPreferences.getString("feedback","");
        return feedback;
    }

    public void setFeedback(String feedback) {
        mEditor.putString("feedback",feedback);
        mEditor.commit();
    }

    public String getOwncode() {
        owncode = mSharedPreferences.getString("owncode","");
        return owncode;
    }

    public void setOwncode(String owncode) {
        mEditor.putString("owncode",owncode);
        mEditor.commit();
    }
}
