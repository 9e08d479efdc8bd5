/*
 * Copies three entries of the payment result map into fields at construction, and the object never
 * changes afterwards.
 */
package com.lantevik.app.measurecontrol.ui.m;

import java.util.Map;

/**
 * The map an Alipay payment returns, read into its fields; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null instead of
        // throwing.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null; e.g. a map holding only resultStatus "9000" leaves result
        // and memo null.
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
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
