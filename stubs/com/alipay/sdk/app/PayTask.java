/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served), written from this project's
 * callers. Billing: nothing is paid. payV2 answers at once with resultStatus "6001" (the user did
 * not pay), in the map form the callers' PayResult reads: resultStatus, result, memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
