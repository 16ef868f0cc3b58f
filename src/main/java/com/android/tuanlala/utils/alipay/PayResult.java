/*
 * Copies the three known keys of a raw payment result map into fields. Other keys are ignored, and
 * any that are absent stay null.
 */
package com.android.tuanlala.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 resultStatus / result / memo
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // Keys are matched exactly and case-sensitively. Calling equals on the constant keeps a
        // null key from throwing.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    //9000 成功，8000/6004 确认中，6001 取消，6002 网络异常，5000 重复请求，其他失败
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
