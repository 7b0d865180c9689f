package com.cysanex.module.mfcatalog;

import org.apache.commons.lang3.StringUtils;

class CacheUtils {
    /**
     * Concatenates the trimmed, lower-cased params.
     *
     * @param params request params
     * @return return the String params to save in database
     */
    public static String getRequestParams(String... params) {
        String requestParams = "";
        for (String param : params) {
            requestParams += StringUtils.trimToEmpty(param).toLowerCase();
        }

        return requestParams;
    }
}
