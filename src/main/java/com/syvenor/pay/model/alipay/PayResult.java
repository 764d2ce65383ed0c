/*
 * Wraps the string map returned by an Alipay payment call, copying its resultStatus, result and
 * memo entries into fields that the getters and toString read back.
 */
package com.syvenor.pay.model.alipay;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Each field is read once here, and a key missing from the map leaves its field null; passing
     * a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
