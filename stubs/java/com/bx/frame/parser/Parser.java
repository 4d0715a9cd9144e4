/*
 * Stand-in for the maker's framework (com.bx.frame), which is not served: turns a server answer
 * into a new entity of the class asked for.
 */
package com.bx.frame.parser;

public class Parser {
    private static final Parser SINGLETON = new Parser();

    public static Parser getSingleton() {
        return SINGLETON;
    }

    /** A new entity of that class that parsed the text, else null. */
    public ServiceBaseEntity getParserServiceEntity(Class<? extends ServiceBaseEntity> cls, String text) {
        try {
            ServiceBaseEntity entity = cls.newInstance();
            return entity.parserJson(text) ? entity : null;
        } catch (Exception e) {
            return null;
        }
    }
}
