/*
 * Stand-in server part: the store locator (Convertigo project StoreLocator: sequences
 * StoreSuggestCity, PostalCodeSearch, ComplexSearch, GPSSearch, StoreDetails; and
 * convertigo/api/storelocator/store/list/details) and the geocoding address the app asks for the
 * coordinates of a city (maps/api/geocode/json). Answers are computed from data/storelocator/
 * stores.json (the stores) and geocode.json (city centres), in the envelope the app reads:
 * document.HttpInfo.status.code "200" as a string, Elasticsearch-like hits with the distance in km
 * as the first sort value.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class StoreLocatorHandler implements StubServer.Handler {

    private static final String PROJECT = "/convertigo/projects/StoreLocator/.json";
    private static final String STORE_LIST = "/convertigo/api/storelocator/store/list/details";
    private static final String GEOCODE = "/maps/api/geocode/json";

    private final List<JSONObject> mStores = new ArrayList<JSONObject>();
    private final JSONObject mCities;

    /** When set, every store locator request answers HTTP 500 (geocoding still answers). */
    private volatile boolean mFailing;
    /** When set, every store locator request answers a status 200 document without its content. */
    private volatile boolean mTruncated;

    public StoreLocatorHandler() {
        try {
            JSONArray stores = new JSONObject(StubServer.data("storelocator", "stores.json")).getJSONArray("stores");
            for (int i = 0; i < stores.length(); i++) {
                mStores.add(stores.getJSONObject(i));
            }
            mCities = new JSONObject(StubServer.data("storelocator", "geocode.json")).getJSONObject("cities");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setFailing(boolean failing) {
        mFailing = failing;
    }

    public void setTruncated(boolean truncated) {
        mTruncated = truncated;
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) throws Exception {
        if (GEOCODE.equals(request.path)) {
            return geocode(request);
        }
        boolean project = PROJECT.equals(request.path);
        if (!project && !STORE_LIST.equals(request.path)) {
            return null;
        }
        if (mFailing) {
            return StubServer.Response.json(500, "{\"error\":\"store locator unavailable\"}");
        }
        if (mTruncated) {
            return StubServer.Response.json(200, new JSONObject().put("document", new JSONObject().put("HttpInfo", status("200"))).toString());
        }
        if (!project) {
            JSONArray refs = new JSONObject(request.body).optJSONArray("storeRefs");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = 0; refs != null && i < refs.length(); i++) {
                JSONObject s = byRef(refs.getString(i));
                if (s != null) {
                    found.add(s);
                }
            }
            return hits(found, null);
        }
        String sequence = String.valueOf(request.param("__sequence"));
        int size = parseInt(request.param("size"), 99);
        switch (sequence) {
            case "StoreSuggestCity":
                return suggest(String.valueOf(request.param("entry")), size);
            case "PostalCodeSearch": {
                String cp = String.valueOf(request.param("postalCode")).trim();
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject s : mStores) {
                    if (!cp.isEmpty() && s.getJSONObject("storeAddress").getString("postalCode").startsWith(cp)) {
                        found.add(s);
                    }
                }
                return hits(limit(found, size), null);
            }
            case "ComplexSearch": {
                String query = normalize(request.param("query"));
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject s : mStores) {
                    JSONObject a = s.getJSONObject("storeAddress");
                    String text = normalize(s.getString("name") + " " + a.getString("address1") + " " + a.getString("city") + " " + a.getString("postalCode"));
                    if (!query.isEmpty() && text.contains(query)) {
                        found.add(s);
                    }
                }
                return hits(limit(found, size), null);
            }
            case "GPSSearch": {
                final double lat = Double.parseDouble(request.param("lat"));
                final double lon = Double.parseDouble(request.param("lon"));
                double radius = Double.parseDouble(String.valueOf(request.param("distance")).replace("km", ""));
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject s : mStores) {
                    if (distance(lat, lon, s) <= radius) {
                        found.add(s);
                    }
                }
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        try {
                            return Double.compare(distance(lat, lon, a), distance(lat, lon, b));
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
                return hits(limit(found, size), new double[]{lat, lon});
            }
            case "StoreDetails": {
                JSONObject s = byRef(request.param("storeRef"));
                JSONObject document = new JSONObject().put("HttpInfo", status(s == null ? "404" : "200"));
                if (s != null) {
                    document.put("_source", s);
                }
                return StubServer.Response.json(200, new JSONObject().put("document", document).toString());
            }
            default:
                return StubServer.Response.json(200, new JSONObject().put("document",
                        new JSONObject().put("HttpInfo", status("400"))).toString());
        }
    }

    /** Stores whose name or city holds the text, or whose postal code starts with it. */
    private StubServer.Response suggest(String entry, int size) throws Exception {
        String text = normalize(entry);
        JSONArray options = new JSONArray();
        for (JSONObject s : mStores) {
            JSONObject a = s.getJSONObject("storeAddress");
            if (text.isEmpty() || !(normalize(s.getString("name")).contains(text) || normalize(a.getString("city")).contains(text)
                    || a.getString("postalCode").startsWith(text))) {
                continue;
            }
            if (options.length() >= size) {
                break;
            }
            JSONObject payload = new JSONObject()
                    .put("storeRef", s.getString("ref"))
                    .put("format", s.getString("format"))
                    .put("postalCode", a.getString("postalCode"))
                    .put("city", a.getString("city"))
                    .put("services", s.getString("services"))
                    .put("dept", a.getString("dept"))
                    .put("linkedStoreRefs", s.getJSONArray("linkedStoreRefs"));
            options.put(new JSONObject().put("text", s.getString("name")).put("score", 1.5).put("payload", payload));
        }
        JSONArray suggest = new JSONArray().put(new JSONObject().put("text", entry).put("offset", 0)
                .put("length", entry.length()).put("options", options));
        JSONObject object = new JSONObject()
                .put("_shards", new JSONObject().put("total", 1).put("successful", 1).put("failed", 0))
                .put("store-suggest", suggest);
        return StubServer.Response.json(200, new JSONObject().put("document",
                new JSONObject().put("HttpInfo", status("200")).put("object", object)).toString());
    }

    /** An Elasticsearch-like hits answer; with a search point, each hit's sort holds its distance in km. */
    private StubServer.Response hits(List<JSONObject> stores, double[] from) throws Exception {
        JSONArray hits = new JSONArray();
        for (JSONObject s : stores) {
            JSONObject hit = new JSONObject()
                    .put("_index", "stores").put("_type", "store").put("_id", "id-" + s.getString("ref"))
                    .put("_score", JSONObject.NULL).put("_source", s);
            JSONArray sort = new JSONArray();
            if (from != null) {
                sort.put(Math.round(distance(from[0], from[1], s) * 1000) / 1000.0);
            }
            hits.put(hit.put("sort", sort));
        }
        JSONObject object = new JSONObject().put("hits",
                new JSONObject().put("total", stores.size()).put("max_score", JSONObject.NULL).put("hits", hits));
        return StubServer.Response.json(200, new JSONObject().put("document",
                new JSONObject().put("HttpInfo", status("200")).put("object", object)).toString());
    }

    /** Geocoding: the centre of the city named (" France" left out), or of the city of the postal code given. */
    private StubServer.Response geocode(StubServer.Request request) throws Exception {
        // Only the address and components parameters are read; any API key sent is ignored,
        // whereas the Google Geocoding API refuses requests that lack a valid key.
        String address = String.valueOf(request.param("address")).replaceAll("(?i)\\s*france\\s*$", "");
        String components = String.valueOf(request.param("components"));
        // Only the postal_code filter is used, and everything after it becomes the code, so
        // "postal_code:75001|country:FR" gives "75001|country:FR". The Google API instead splits
        // components on "|" and applies each filter.
        String cp = components.contains("postal_code:") ? components.substring(components.indexOf("postal_code:") + 12) : null;
        String key = normalize(address).toUpperCase(Locale.ROOT).replace(' ', '-');
        JSONArray point = mCities.optJSONArray(key);
        if (point == null && address.trim().matches("\\d{5}")) {
            cp = address.trim();
        }
        if (point == null && cp != null) {
            for (JSONObject s : mStores) {
                JSONObject a = s.getJSONObject("storeAddress");
                if (a.getString("postalCode").equals(cp)) {
                    point = mCities.optJSONArray(normalize(a.getString("city")).toUpperCase(Locale.ROOT).replace(' ', '-'));
                    break;
                }
            }
        }
        // A result holds only types and geometry.location, unlike Google's, which also carry
        // formatted_address, address_components and place_id.
        JSONArray results = new JSONArray();
        if (point != null) {
            results.put(new JSONObject()
                    .put("types", new JSONArray().put("locality").put("political"))
                    .put("geometry", new JSONObject().put("location",
                            new JSONObject().put("lat", point.getDouble(0)).put("lng", point.getDouble(1)))));
        }
        // Only OK or ZERO_RESULTS comes back here. Google also answers INVALID_REQUEST, for
        // example when a request gives neither address nor components.
        return StubServer.Response.json(200, new JSONObject().put("results", results)
                .put("status", point == null ? "ZERO_RESULTS" : "OK").toString());
    }

    private JSONObject byRef(String ref) throws Exception {
        for (JSONObject s : mStores) {
            if (s.getString("ref").equals(ref)) {
                return s;
            }
        }
        return null;
    }

    private static JSONObject status(String code) throws Exception {
        return new JSONObject().put("status", new JSONObject().put("code", code));
    }

    private static List<JSONObject> limit(List<JSONObject> list, int size) {
        return list.size() > size ? new ArrayList<JSONObject>(list.subList(0, size)) : list;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** Great-circle distance in km from a point to a store. */
    static double distance(double lat, double lon, JSONObject store) throws Exception {
        JSONObject l = store.getJSONObject("location");
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(l.getDouble("lat"));
        double dp = p2 - p1;
        double dl = Math.toRadians(l.getDouble("lon") - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replace('-', ' ').toLowerCase(Locale.ROOT);
    }
}
