/*
 * One joke entry, holding its text and update time as strings; despite the name, it is a single
 * item.
 */
package com.valrenia.wxtpsprj.http;

public class JokeList {
    private String content;
    private String updatetime;

    public String getContent() {
        return content;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}
