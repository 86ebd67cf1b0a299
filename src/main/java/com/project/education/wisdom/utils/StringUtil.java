package com.project.education.wisdom.utils;

import com.project.education.wisdom.service.APPUrl;

public class StringUtil {

    /**
     * True for null, blank text and the literal "null" that JSONObject.getString returns for a
     * JSON null.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches(APPUrl.REGEX_MOBILEPHONE);
    }
}
