/*
 * Lazily creates one shared BxHttp; synchronized so that concurrent first calls still create only
 * one.
 */
package com.bx.bx_patents.util;

import com.bx.frame.http.BxHttp;

/**
 * The app's one HTTP client.
 */
public class MyBxHttp {
    private static BxHttp bxHttp;

    public static synchronized BxHttp getBXhttp() {
        if (bxHttp == null) {
            bxHttp = new BxHttp();
        }
        return bxHttp;
    }
}
