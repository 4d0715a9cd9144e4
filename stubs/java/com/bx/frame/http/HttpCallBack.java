/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: the hooks a request
 * calls on the main thread when it ends.
 */
package com.bx.frame.http;

public class HttpCallBack {
    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status, or -1 when no answer came. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
