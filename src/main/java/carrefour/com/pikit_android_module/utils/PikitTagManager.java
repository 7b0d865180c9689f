/*
 * Holds only private string constants: a production set and a debug set of subdomain, site id and
 * sub-site. The two sets match except for the site id.
 */
package carrefour.com.pikit_android_module.utils;

/**
 * PikitTagManager class
 *
 */
public class PikitTagManager {

    private static final String TAG = PikitTagManager.class.getSimpleName();

    //Pikit SUBDOMAIN, SITE_ID, SUB_SITE constants
    private static final String PIKIT_SUBDOMAIN_PROD = "logc174";
    private static final String PIKIT_SITE_ID_PROD = "469760";
    private static final String PIKIT_SUB_SITE_PROD = "3";

    private static final String PIKIT_SUBDOMAIN_DEBUG = "logc174";
    private static final String PIKIT_SITE_ID_DEBUG = "469761";
    private static final String PIKIT_SUB_SITE_DEBUG = "3";
}
