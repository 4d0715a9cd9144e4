/*
 * Parses the server's reply to the add-patent request into the inherited status and message, plus
 * a view count. Status and message start at failure defaults that stay in place when the reply is
 * empty or malformed or leaves those keys out. Keys are matched after trimming and lowercasing,
 * JSON nulls are skipped, and viewnum is parsed from the value's text. Parsing assigns fields
 * directly, while setViewnum fires the change listener.
 */
package com.bx.bx_patents.entity.add;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>添加专利Service结果Json</h3>
 */
public class AddPatentInfoService extends ServiceBaseEntity {
    public AddPatentInfoService()
    {
        // These defaults describe a failed add, so a caller reading status after a failed or
        // partial parse still sees failure values unless the reply supplied others.
        status = "4003001";
        message = "添加失败";
    }
    @Override
    public boolean parserJson(String jsonString) {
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
            if (json == null)
                break;
            try {
                Iterator<?> _iterator = json.keys();
                String _keyname = null;
                Object _value = null;
                while (_iterator.hasNext()) {
                    _keyname = _iterator.next().toString();
                    if (json.isNull(_keyname)
                            || (_value = json.get(_keyname)) == null)
                        continue;
                    _keyname = _keyname.trim().toLowerCase();
                    if (TextUtils.equals(_keyname, "status")) {
                        status = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "message")) {
                        message = _value.toString();
                    }
                    if (TextUtils.equals(_keyname, "viewnum")) {
                        // A value of 12 or "12" parses to 12, but "12.5" or "abc" throws
                        // NumberFormatException, which is caught below, so the method returns
                        // false and keeps the fields set from keys already visited.
                        viewnum = Integer.parseInt(_value.toString());
                    }
                }
                _result = true;
            } catch (JSONException | NumberFormatException e) {
            }
        } while (false);
        return _result;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        // viewnum is an int, so this compares values: storing the same number again fires no
        // listener.
        if(this.viewnum!=viewnum)
        {
            int _bvalue = this.viewnum;
            this.viewnum = viewnum;
            triggerAttributeChangeListener("viewnum", _bvalue, this.viewnum);
        }
    }

    {
        viewnum = 0;
    }
    private int viewnum;
}
