// Billing stand-in for Alipay's SDK (not served here, and billing is not rebuilt): payV2 answers unpaid.
// Only a test's own call to answerPaidForTest may make it answer paid (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "not paid: billing stand-in");
        return result;
    }
}
