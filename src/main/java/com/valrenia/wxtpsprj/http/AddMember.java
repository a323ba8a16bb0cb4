/*
 * Reply model with a single id; nothing in app code sets it, so it is filled from parsed JSON.
 */
package com.valrenia.wxtpsprj.http;

public class AddMember {
    private String id;

    public String getId() {
        return id;
    }
}
