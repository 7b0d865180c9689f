/*
 * Stand-in server part for the catalog and the products (catalog part). Answers, from
 * data/catalog/catalog.json (the navigation tree) and data/catalog/products.json (the products,
 * each with the catalog node it sits in and its details):
 *  - GET  .../service/catalog?storeRef=&storeFormat=            the navigation (GetAllNavigation)
 *  - GET|POST .../service/catalog/{node}/products?storeRef=&page=&sliceAvailable=[&isPromo=true|&isNew=true]
 *        the products of a node and its sub-nodes ("2" is the root), one page of 6, with the
 *        facets, sorts, and the body's {"filters": {field: [values]}, "sorts": {field: "asc"}} applied
 *  - POST .../service/products/search?storeRef=&isEAN=&page=&size=  body {"text": ...} (+ filters/sorts)
 *  - GET  .../service/products/{ref}?storeRef=&sliceAvailable=  the details of a product
 *  - POST .../service/products/refs|eans  body {"refs"|"eans": [...], "storeRef": ...}
 *  - POST .../service/_suggest  body {"text": ..., "size": ..., "storeRef": ...}
 * A request without a store answers 400; an unknown product 404.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CatalogHandler implements StubServer.Handler {

    static final int NODE_PAGE_SIZE = 6;

    private static final Pattern NODE_PRODUCTS = Pattern.compile(".*/service/catalog/([^/]+)/products$");
    private static final Pattern PRODUCT = Pattern.compile(".*/service/products/([^/]+)$");

    private final JSONObject mCatalog;
    private final List<JSONObject> mProducts = new ArrayList<JSONObject>();

    public CatalogHandler() {
        try {
            mCatalog = new JSONObject(StubServer.data("catalog", "catalog.json"));
            JSONArray products = new JSONObject(StubServer.data("catalog", "products.json")).getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                mProducts.add(products.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StubServer.Response handle(StubServer.Request request) throws Exception {
        String path = request.path;
        boolean catalog = path.endsWith("/service/catalog");
        Matcher node = NODE_PRODUCTS.matcher(path);
        Matcher product = PRODUCT.matcher(path);
        boolean search = path.endsWith("/service/products/search");
        boolean refs = path.endsWith("/service/products/refs");
        boolean eans = path.endsWith("/service/products/eans");
        boolean suggest = path.endsWith("/service/_suggest");
        boolean nodeProducts = node.matches();
        boolean detail = !search && !refs && !eans && product.matches() && "GET".equals(request.method);
        if (!catalog && !nodeProducts && !search && !refs && !eans && !suggest && !detail) {
            return null;
        }
        JSONObject body = request.body == null || request.body.trim().isEmpty() ? new JSONObject() : new JSONObject(request.body);
        String storeRef = request.param("storeRef") != null ? request.param("storeRef") : body.optString("storeRef", null);
        if (storeRef == null || storeRef.isEmpty() || "null".equals(storeRef)) {
            return StubServer.Response.json(400, "{\"error\":\"storeRef missing\"}");
        }
        String host = baseUrl(request);
        if (catalog) {
            return StubServer.Response.json(200, new JSONObject().put("hostName", host).put("navigation", mCatalog).toString());
        }
        if (detail) {
            JSONObject p = find("ref", product.group(1));
            if (p == null) {
                return StubServer.Response.json(404, "{\"error\":\"unknown product\"}");
            }
            JSONObject out = listed(p);
            JSONObject details = p.getJSONObject("detail");
            for (Iterator<String> it = details.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, details.get(k));
            }
            return StubServer.Response.json(200, out.toString());
        }
        if (suggest) {
            String text = fold(body.optString("text", ""));
            int size = parseInt(body.optString("size", "5"), 5);
            JSONArray list = new JSONArray();
            for (JSONObject p : mProducts) {
                String title = p.getString("title");
                int at = fold(title).indexOf(text);
                if (!text.isEmpty() && at >= 0 && list.length() < size) {
                    list.put(new JSONObject().put("name", title).put("highlight",
                            title.substring(0, at) + "<em>" + title.substring(at, at + text.length()) + "</em>" + title.substring(at + text.length())));
                }
            }
            return StubServer.Response.json(200, new JSONObject().put("suggest", list).toString());
        }
        if (refs || eans) {
            JSONArray wanted = body.optJSONArray(refs ? "refs" : "eans");
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (int i = 0; wanted != null && i < wanted.length(); i++) {
                JSONObject p = find(refs ? "ref" : "ean", wanted.getString(i));
                if (p != null) {
                    found.add(p);
                }
            }
            return StubServer.Response.json(200, document(host, found, found, 1, Math.max(1, found.size()), false).toString());
        }

        // lists: a node's products or a search
        List<JSONObject> base = new ArrayList<JSONObject>();
        int page = parseInt(request.param("page"), 1);
        int size;
        if (nodeProducts) {
            List<String> nodes = new ArrayList<String>();
            JSONObject n = findNode(mCatalog, node.group(1));
            if (n == null) {
                return StubServer.Response.json(404, "{\"error\":\"unknown node\"}");
            }
            collectRefs(n, nodes);
            for (JSONObject p : mProducts) {
                if (nodes.contains(p.getString("node"))
                        && (!"true".equals(request.param("isPromo")) || "true".equals(p.getJSONObject("special").getString("isPromo")))
                        && (!"true".equals(request.param("isNew")) || "true".equals(p.getJSONObject("special").getString("isNew")))) {
                    base.add(p);
                }
            }
            size = NODE_PAGE_SIZE;
        } else {
            String text = body.optString("text", "");
            boolean isEan = "true".equals(request.param("isEAN"));
            for (JSONObject p : mProducts) {
                if (isEan ? p.getString("ean").equals(text.trim()) : matches(p, text)) {
                    base.add(p);
                }
            }
            size = parseInt(request.param("size"), 20);
        }
        List<JSONObject> shown = filterAndSort(base, body.optJSONObject("filters"), body.optJSONObject("sorts"));
        return StubServer.Response.json(200, document(host, base, shown, page, size, true).toString());
    }

    private static String baseUrl(StubServer.Request request) {
        String hostHeader = request.header("Host");
        return "http://" + (hostHeader != null ? hostHeader : "127.0.0.1") + "/";
    }

    private JSONObject find(String field, String value) throws Exception {
        for (JSONObject p : mProducts) {
            if (p.getString(field).equals(value)) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject findNode(JSONObject node, String ref) throws Exception {
        if (ref.equals(node.getString("ref"))) {
            return node;
        }
        JSONArray childs = node.optJSONArray("childs");
        for (int i = 0; childs != null && i < childs.length(); i++) {
            JSONObject found = findNode(childs.getJSONObject(i), ref);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectRefs(JSONObject node, List<String> out) throws Exception {
        out.add(node.getString("ref"));
        JSONArray childs = node.optJSONArray("childs");
        for (int i = 0; childs != null && i < childs.length(); i++) {
            collectRefs(childs.getJSONObject(i), out);
        }
    }

    /** Every word of the text is in the title or the brand (case and accents ignored). */
    private static boolean matches(JSONObject p, String text) throws Exception {
        String hay = fold(p.getString("title") + " " + p.getString("brandName"));
        String[] words = fold(text).trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return false;
        }
        for (String w : words) {
            if (!hay.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.FRENCH);
    }

    private static List<JSONObject> filterAndSort(List<JSONObject> base, JSONObject filters, JSONObject sorts) throws Exception {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : base) {
            boolean keep = true;
            if (filters != null) {
                for (Iterator<String> it = filters.keys(); it.hasNext(); ) {
                    String field = it.next();
                    JSONArray values = filters.getJSONArray(field);
                    String v = value(p, field);
                    boolean any = values.length() == 0;
                    for (int i = 0; i < values.length(); i++) {
                        any |= values.getString(i).equals(v);
                    }
                    keep &= any;
                }
            }
            if (keep) {
                out.add(p);
            }
        }
        if (sorts != null && sorts.length() > 0) {
            final String field = sorts.keys().next();
            final boolean desc = "desc".equalsIgnoreCase(sorts.optString(field));
            if (!"ranking".equals(field)) {
                Collections.sort(out, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        int c = Double.compare(number(value(a, field)), number(value(b, field)));
                        return desc ? -c : c;
                    }
                });
            }
        }
        return out;
    }

    /** The product's value for a facet or sort field. */
    private static String value(JSONObject p, String field) {
        try {
            switch (field) {
                case "isPromo":
                case "isNew":
                    return p.getJSONObject("special").getString(field);
                case "price":
                    return p.getJSONObject("prices").getString("salePrice");
                case "pricePerUnit":
                    return p.getJSONObject("prices").getString("stdLabelPrice");
                default:
                    return p.optString(field, null);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.replace(',', '.'));
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** A product as lists give it: without the stand-in's own keys and the details. */
    private static JSONObject listed(JSONObject p) throws Exception {
        JSONObject out = new JSONObject(p.toString());
        out.remove("node");
        out.remove("detail");
        return out;
    }

    private static JSONObject document(String host, List<JSONObject> base, List<JSONObject> shown, int page, int size, boolean withFacets) throws Exception {
        int pages = Math.max(1, (shown.size() + size - 1) / size);
        JSONArray products = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < shown.size() && i < page * size; i++) {
            products.put(listed(shown.get(i)));
        }
        JSONObject doc = new JSONObject().put("appName", "drive").put("hostName", host)
                .put("pages", String.valueOf(pages)).put("total", String.valueOf(shown.size())).put("products", products);
        JSONArray facets = new JSONArray();
        JSONArray sorts = new JSONArray();
        if (withFacets && !base.isEmpty()) {
            Map<String, Integer> brands = new LinkedHashMap<String, Integer>();
            int promo = 0;
            for (JSONObject p : base) {
                String b = p.getString("brandName");
                brands.put(b, brands.containsKey(b) ? brands.get(b) + 1 : 1);
                if ("true".equals(value(p, "isPromo"))) {
                    promo++;
                }
            }
            JSONArray brandTerms = new JSONArray();
            for (Map.Entry<String, Integer> e : brands.entrySet()) {
                brandTerms.put(new JSONObject().put("value", e.getKey()).put("total", String.valueOf(e.getValue())));
            }
            facets.put(new JSONObject().put("type", "combo").put("field", "brandName").put("name", "Marques").put("terms", brandTerms));
            if (promo > 0) {
                facets.put(new JSONObject().put("type", "checkbox").put("field", "isPromo").put("name", "En promotion")
                        .put("terms", new JSONArray().put(new JSONObject().put("value", "true").put("total", String.valueOf(promo)))));
            }
            sorts.put(new JSONObject().put("field", "ranking").put("name", "Pertinence"));
            sorts.put(new JSONObject().put("field", "price").put("name", "Prix"));
            sorts.put(new JSONObject().put("field", "pricePerUnit").put("name", "Prix au kg/L"));
        }
        return doc.put("facets", facets).put("sorts", sorts);
    }
}
