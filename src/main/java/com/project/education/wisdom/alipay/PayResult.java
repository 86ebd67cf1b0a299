/*
 * Keeps only resultStatus and result from a payment answer, given either as the brace-delimited
 * string or as a map. Every other key, such as memo, is ignored.
 */
package com.project.education.wisdom.alipay;

import android.text.TextUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果。pay() 返回 "resultStatus={9000};memo={...};result={...}" 形式的字符串，
 * payV2() 返回同样键名的Map。resultStatus 9000 为支付成功，8000 为结果确认中。
 */
public class PayResult {
    // A value ends at "}" followed by ";key={" or the end, so values may contain ";" or "}".
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Empty or null input leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        // Each match is one key and its value, and a later repeat of a key overwrites the earlier
        // one. For example, "resultStatus={9000};memo={};result={a;b}" gives status "9000" and
        // result "a;b".
        while (matcher.find()) {
            if ("resultStatus".equals(matcher.group(1))) {
                resultStatus = matcher.group(2);
            } else if ("result".equals(matcher.group(1))) {
                result = matcher.group(2);
            }
        }
    }

    public PayResult(Map<String, String> rawResult) {
        // A key that is missing from the map gives null.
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
