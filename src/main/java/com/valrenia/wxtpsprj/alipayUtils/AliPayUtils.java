/*
 * A single static entry point: callers pass only the activity, the order string and a handler. The
 * handler's looper decides which thread reads the result, and SDK_PAY_FLAG lets one handler tell
 * this message apart from others.
 */
package com.valrenia.wxtpsprj.alipayUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtils {
    public static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付：在子线程调起支付，结果发回 handler（what = SDK_PAY_FLAG）
     */
    public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its loading indicator; the map is
                // passed on unparsed as msg.obj.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
