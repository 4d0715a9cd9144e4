/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: the request encryption
 * switch. It is off, so the entities send their JSON as plain text.
 */
package com.bx.frame.parser;

public class BxDes {
    private static final BxDes SINGLETON = new BxDes();

    public static BxDes getSingleton() {
        return SINGLETON;
    }

    public boolean isEnable() {
        return false;
    }

    public String encode(String text) throws Exception {
        throw new UnsupportedOperationException("request encryption is not enabled");
    }
}
