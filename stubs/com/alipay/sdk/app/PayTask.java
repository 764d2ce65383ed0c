package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask: there is no billing here, so every payment ends unpaid
 * (resultStatus "6001", cancelled by the user) unless a test called setPaid(true).
 */
public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: nothing in the app calls it.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
