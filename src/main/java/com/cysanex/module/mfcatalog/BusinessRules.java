package com.cysanex.module.mfcatalog;

class BusinessRules {
    /**
     * Max hours to refresh cache of categories
     */
    public static final int MAX_HOURS_TO_REFRESH_CACHE = 12;
}
