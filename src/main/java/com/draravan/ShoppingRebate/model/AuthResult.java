/*
 * Parses a raw result map: it keeps the "resultStatus" entry, then splits the "result" string on
 * '&' and takes the value after a result_code= prefix, optionally stripping one pair of
 * surrounding double quotes.
 */
package com.draravan.ShoppingRebate.model;

import java.util.Map;

/**
 * @desc:支付宝授权结果
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // If several result_code= parts appear, the last one overwrites the earlier ones; a null
        // map or a missing "result" leaves the fields null.
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = value.substring("result_code=".length());
                // With removeBrackets true, result_code="200" becomes 200. A lone quote is left as
                // is, because the length check needs more than one character.
                if (removeBrackets && resultCode.startsWith("\"") && resultCode.endsWith("\"") && resultCode.length() > 1) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
