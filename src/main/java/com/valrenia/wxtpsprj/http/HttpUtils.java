/*
 * Runs asynchronous xUtils HTTP requests and turns each JSON reply into an instance of a
 * caller-chosen class with Gson. The result is posted to the caller's Handler with what set to the
 * caller's code. A network error or a reply that is not a JSON object is posted instead as what
 * 110 with a text message. The cache variant keeps replies for an hour and sends cached copies
 * down the same parsing path, so the handler cannot tell a cached result from a fresh one.
 */
package com.valrenia.wxtpsprj.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valrenia.wxtpsprj.utils.LogUtil;
import com.valrenia.wxtpsprj.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {

    /**
     * 网络连接请求JSON
     *
     * @param method
     * @param params
     * @param handler
     * @param classOfT
     * @param code
     * @param <T>
     */
    public static <T> void httpRequestJson(HttpMethod method, RequestParams params,
                                           final Handler handler, final Class<T> classOfT, final int code, final Context ct) {
        LogUtil.E("RequestUrl===" + params);
        try {
            // The request is asynchronous: this method returns at once, and the caller learns the
            // outcome only through a handler message.
            x.http().request(method, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // A null body posts no message at all, so the handler receives nothing for
                    // this code.
                    if (result != null) {
                        LogUtil.E("result json===" + result);
                        sendResultMethon(result, code, handler, classOfT, ct);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.E("onError==" + ex.getMessage());
                    ToastUtils.showShortToast(ct, "网络连接异常");
                    Message msg = Message.obtain();
                    // 110 is the shared failure code, also used by sendResultMethon for bad JSON,
                    // so callers need a different success code to tell the outcomes apart.
                    msg.what = 110;
                    msg.obj = "网络连接异常";
                    handler.sendMessage(msg);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; they are logged and no
            // message is sent.
            LogUtil.E("Exception===" + e.getMessage());
        }
    }

    /**
     * 网络连接请求CacheJSON
     *
     * @param method
     * @param params
     * @param handler
     * @param classOfT
     * @param code
     * @param <T>
     */
    public static <T> void httpRequestCacheJson(HttpMethod method, RequestParams params,
                                                final Handler handler, final Class<T> classOfT, final int code, final Context ct) {
        LogUtil.E("params===" + params);
        // 1000 * 3600 ms is 3,600,000 ms, so cached replies are kept for one hour.
        params.setCacheMaxAge(1000 * 3600);
        try {
            x.http().request(method, params, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    LogUtil.E("[Cache]" + result);
                    sendResultMethon(result, code, handler, classOfT, ct);
                    // Returning true accepts the cached copy, which has already been parsed and
                    // posted just like a network result.
                    return true;
                }

                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        LogUtil.E(result + "===" + result);
                        sendResultMethon(result, code, handler, classOfT, ct);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtil.E("onError==" + ex.getMessage());
                    // Unlike httpRequestJson, no toast is shown on failure here; only the 110
                    // message is posted.
                    Message msg = Message.obtain();
                    msg.what = 110;
                    msg.obj = "网络连接异常";
                    handler.sendMessage(msg);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            LogUtil.E("Exception===" + e.getMessage());
        }
    }

    /**
     * The JSONObject check runs first, so a reply that is not a JSON object takes the 110 path
     * instead of being parsed by Gson.
     */
    public static <T> void sendResultMethon(String result, int code, Handler handler, Class<T> classOfT, Context ct) {
        try {
            // 校验是否为合法JSON
            new JSONObject(result);

            // Parsing runs on the calling thread; the handler receives the finished object as
            // msg.obj and must cast it back to classOfT.
            Message msg = Message.obtain();
            Gson gson = new Gson();

            msg.what = code;
            msg.obj = gson.fromJson(result, classOfT);

            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(ct, "数据解析异常");
            // Example: a plain-text reply or a top-level array such as [] fails the JSONObject
            // check, shows a toast and posts what 110 with a String obj, so handlers must check
            // what before casting obj.
            Message msg = Message.obtain();
            msg.what = 110;
            msg.obj = "数据解析异常";
            handler.sendMessage(msg);
        }
    }
}
