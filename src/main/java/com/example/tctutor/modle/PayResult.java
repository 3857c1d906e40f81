/*
 * Copies two entries from a raw result map into read-only fields.
 */
package com.example.tctutor.modle;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 Map 中的 resultStatus（"9000" 为成功）和 result。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Missing keys leave the field null; a null map throws NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
