/*
 * Stand-in for Alipay's SDK (billing, not served and not rebuilt). No payment is made here: payV2
 * answers as for a payment that was not completed, unless a test's own call to setPaidForTest has
 * said that the next payments are made.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "payment not completed");
        }
        return result;
    }
}
