/*
 * Builds xUtils request parameters for two endpoints and hands them to HttpUtils.httpRequestJson,
 * which parses the reply into AddMember or Joke and posts it to the given handler with
 * message.what set to the caller's code.
 */
package com.valrenia.wxtpsprj.http;

import android.content.Context;
import android.os.Handler;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class HttpRequest {
    /**
     * 添加会员

     */
    public static void httpAddMember(Context ct, Handler handler, final int code,String memberId) {
        RequestParams params = new RequestParams(HttpUrls.ADDMEMBER);

        params.addBodyParameter("memberId", memberId);

        HttpUtils.httpRequestJson(HttpMethod.GET, params, handler, AddMember.class, code, ct);
    }

    /**
     * 段子
     */
    public static void httpJoke(Context ct, Handler handler, final int code) {
        RequestParams params = new RequestParams(HttpUrls.JOKE);
        // The joke URL already carries its page and page size in its query string, so no
        // parameters are added here.
        HttpUtils.httpRequestJson(HttpMethod.GET, params, handler, Joke.class, code, ct);
    }
}
