/*
 * Mirrors the reply's nesting, result then data, so the list is reached by getResult().getData();
 * either level may be null.
 */
package com.valrenia.wxtpsprj.http;

import java.util.List;

public class Joke {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<JokeList> data;

        public List<JokeList> getData() {
            return data;
        }
    }
}
