/*
 * Wraps the raw result map of the payment call into two string fields.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的结果，resultStatus "9000" 为支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and a missing key also gives null, so
        // getResultStatus can return null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }
}
