/*
 * Reads the CGU API response from an org.json object, where the constructor takes only
 * document.url. The content and title fields start null and are set later through their setters. A
 * null input or a missing key leaves the fields null instead of throwing, but a "document" value
 * that is not an object makes getJSONObject throw JSONException.
 */
package carrefour.com.pikit_android_module.model.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object returned by the api call to get CGU
 */
public class PikitCGU {

    /**
     * Pikit CGU keys returned by the API call
     */
    public static final String PIKIT_CGU_NODE_KEY = "document";
    public static final String PIKIT_CGU_CONTENT_URL_KEY = "url";

    /**
     * Holds the HTML body itself; only setHtmlContent fills it, because the constructor never
     * does.
     */
    private String mHtmlContent;
    private String mHtmlContentUrl;
    private String mHtmlContentTitle;


    public PikitCGU(final JSONObject pikitInfo) throws JSONException {

        // has() guards each level so absent keys are skipped; e.g. {"document":{"url":"u"}} sets
        // mHtmlContentUrl to "u", and {"other":1} leaves it null.
        if (pikitInfo != null) {
            if (pikitInfo.has(PIKIT_CGU_NODE_KEY)) {
                JSONObject documentObj = pikitInfo.getJSONObject
                        (PIKIT_CGU_NODE_KEY);
                if (documentObj.has(PIKIT_CGU_CONTENT_URL_KEY)) {
                    mHtmlContentUrl = documentObj
                            .getString(PIKIT_CGU_CONTENT_URL_KEY);
                }
            }
        }
    }

    public String getHtmlContent() {
        return mHtmlContent;
    }

    public void setHtmlContent(String mHtmlContent) {
        this.mHtmlContent = mHtmlContent;
    }

    public String getHtmlContentUrl() {
        return mHtmlContentUrl;
    }

    public void setHtmlContentUrl(String mHtmlContentUrl) {
        this.mHtmlContentUrl = mHtmlContentUrl;
    }

    public String getHtmlContentTitle() {
        return mHtmlContentTitle;
    }

    public void setHtmlContentTitle(String mHtmlContentTitle) {
        this.mHtmlContentTitle = mHtmlContentTitle;
    }


}
