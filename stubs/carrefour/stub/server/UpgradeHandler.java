/*
 * Stand-in server part: the version checker the splash and the home screen call
 * (convertigo/projects/VersionChecker/.json?__sequence=GetVersionStatus). It compares the app
 * version it is sent with the versions of data/upgrade/versions.json for that app and platform,
 * and tells whether the store sent is one that closed.
 */
package carrefour.stub.server;

import org.json.JSONObject;

public class UpgradeHandler implements StubServer.Handler {

    private final JSONObject mData;

    /** When set, every check answers as the bot filter does: 403 with a challenge page address. */
    private volatile String mBlockedUrl;

    public UpgradeHandler() {
        try {
            mData = new JSONObject(StubServer.data("upgrade", "versions.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Version rules a test sets for every platform ("latest", "warnBelow", "blockBelow"), or null for the data file's. */
    private volatile JSONObject mRules;

    /** Makes the next checks answer from these versions, or from versions.json again with nulls. */
    public void setVersions(String latest, String warnBelow, String blockBelow) {
        try {
            mRules = latest == null ? null
                    : new JSONObject().put("latest", latest).put("warnBelow", warnBelow).put("blockBelow", blockBelow);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Makes the next checks blocked (url of the challenge page), or normal again with null. */
    public void setBlocked(String challengeUrl) {
        mBlockedUrl = challengeUrl;
    }

    /** When set, a blocked check answers this page instead of the JSON with the challenge url. */
    private volatile String mBlockedPage;

    /** Makes the next blocked answers carry this HTML page as their body, or the JSON again with null. */
    public void setBlockedPage(String html) {
        mBlockedPage = html;
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) throws Exception {
        if (!request.path.endsWith("/VersionChecker/.json") || !"GetVersionStatus".equals(request.param("__sequence"))) {
            return null;
        }
        if (mBlockedUrl != null) {
            return (mBlockedPage != null ? new StubServer.Response(403, "text/html; charset=utf-8", mBlockedPage.getBytes("UTF-8"))
                    : StubServer.Response.json(403, new JSONObject().put("url", mBlockedUrl).toString()))
                    .header("X-DD-B", "1").header("Set-Cookie", "datadome=stub-" + request.param("appVersion") + "; Path=/");
        }
        JSONObject document = new JSONObject();
        JSONObject app = mData.getJSONObject("apps").optJSONObject(String.valueOf(request.param("appName")));
        JSONObject rules = app == null ? null : app.optJSONObject(String.valueOf(request.param("platform")));
        if (rules != null && mRules != null) {
            rules = mRules;
        }
        String version = request.param("appVersion");
        if (rules != null && version != null && "android".equals(request.param("os"))) {
            String code;
            String message;
            if (compare(version, rules.getString("blockBelow")) < 0) {
                code = "299";
                message = "Cette version n'est plus disponible : mettez l'application à jour.";
            } else if (compare(version, rules.getString("warnBelow")) < 0) {
                code = "220";
                message = "Cette version ne sera bientôt plus disponible.";
            } else if (compare(version, rules.getString("latest")) < 0) {
                code = "210";
                message = "Une nouvelle version " + rules.getString("latest") + " est disponible.";
            } else {
                code = "200";
                message = "";
            }
            document.put("version", new JSONObject().put("code", code).put("message", message));
            String store = request.param("storeRef");
            JSONObject stores = mData.getJSONObject("stores");
            if (store != null) {
                document.put("store", stores.has(store)
                        ? new JSONObject().put("code", "210").put("message", stores.getString(store))
                        : new JSONObject().put("code", "200").put("message", ""));
            }
        }
        return StubServer.Response.json(200, new JSONObject().put("document", document).toString());
    }

    /** Compares dotted versions number by number: "1.10.0" is after "1.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
