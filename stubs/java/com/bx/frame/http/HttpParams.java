/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: request parameters,
 * text values and file (byte[]) values, in the order they were put.
 */
package com.bx.frame.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    final Map<String, String> texts = new LinkedHashMap<String, String>();
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    public void put(String key, String value) {
        texts.put(key, value);
    }

    public void put(String key, byte[] value) {
        files.put(key, value);
    }
}
