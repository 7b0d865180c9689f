/*
 * Stand-in server part: the basket service the basket module calls (host = food-eco basket host,
 * base + "convertigo/api/"):
 *   GET    service/basket?customerRef&serviceType&storeRef&displayUnavailableProds[&sliceAvailable]  the user's basket
 *   POST   service/basket/minibasket/{basketRef}/products?storeRef    set quantities {transactionNumber, products:[{product_ref, qty}]}
 *   DELETE service/basket/minibasket/{basketRef}/products?storeRef    remove products (same body)
 *   POST   service/basket/{basketRef}/products?[operation=SYNCHRONISE&referenceVersion=v&]...  whole basket
 *          (UPDATE = validate: the sent list replaces the basket, then the checks; SYNCHRONISE = merge)
 *   PUT    service/basket/{basketRef}?slotRef&storeRef                associate a slot
 * It keeps one basket per user and store and computes lines, totals, savings and fees from what it
 * is sent and data/basket/products.json (prices, selling limits, offer limits, availability,
 * category limits, store fees, products sold by weight (PVFR), each product's catalog node; the catalog
 * part's data/catalog/products.json adds the products its screens show) and the store's minimum order
 * (minOrderAmount) of the store locator's data/storelocator/stores.json, so each error the app handles
 * comes from a rule. setDown(true) takes the service down (503), as a maintenance would.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BasketHandler implements StubServer.Handler {

    private static final Pattern MINI = Pattern.compile(".*/service/basket/minibasket/([^/]+)/products$");
    private static final Pattern PRODUCTS = Pattern.compile(".*/service/basket/([^/]+)/products$");
    private static final Pattern BASKET = Pattern.compile(".*/service/basket/([^/]+)$");

    /** A basket kept by the server. */
    public static final class Basket {
        public final String ref;
        public final String customerRef;
        public final String storeRef;
        String serviceType;
        int version = 1;
        /** product ref → quantity, in the order added */
        public final LinkedHashMap<String, Double> lines = new LinkedHashMap<String, Double>();
        public String slotRef;
        long slotBookedAt;

        Basket(String ref, String customerRef, String storeRef) {
            this.ref = ref;
            this.customerRef = customerRef;
            this.storeRef = storeRef;
        }

        public int version() {
            return version;
        }
    }

    /** The outcome of the rules for one requested quantity. */
    private static final class Line {
        String ref;
        double qty;
        String status;
        String msg;
    }

    private final JSONObject mData;
    private final Map<String, JSONObject> mProducts = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Basket> mBaskets = new LinkedHashMap<String, Basket>();
    /** Each store's minimum order, as the store locator's data holds it. */
    private final Map<String, Double> mMinimums = new LinkedHashMap<String, Double>();
    private int mNextRef = 1;
    /** Added to the clock (ms), so a test can make a slot hold run out. */
    private volatile long mClockOffset;
    /** While true the basket service is down (maintenance): every basket request gets 503. */
    private volatile boolean mDown;

    public BasketHandler() {
        try {
            mData = new JSONObject(StubServer.data("basket", "products.json"));
            JSONArray products = mData.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                mProducts.put(products.getJSONObject(i).getString("ref"), products.getJSONObject(i));
            }
            // the products the catalog part's screens show can be put in the basket too
            JSONArray catalog = new JSONObject(StubServer.data("catalog", "products.json")).getJSONArray("products");
            for (int i = 0; i < catalog.length(); i++) {
                JSONObject c = catalog.getJSONObject(i);
                mProducts.put(c.getString("ref"), new JSONObject()
                        .put("ref", c.getString("ref"))
                        .put("ean", c.optString("ean"))
                        .put("title", c.optString("title"))
                        .put("shortDesc", c.optString("shortDesc"))
                        .put("brandName", c.optString("brandName"))
                        .put("packaging", c.optString("packaging"))
                        .put("origin", c.optString("origin"))
                        .put("categoryName", c.optString("categoryName"))
                        .put("masterCategoryRef", c.optString("masterCategoryRef"))
                        .put("node", c.optString("node"))
                        .put("price", Double.parseDouble(c.getJSONObject("prices").getString("salePrice")))
                        .put("maxSellingQty", Integer.parseInt(c.optString("maxSellingQty", "99")))
                        .put("isAvailable", "true".equals(c.optString("isAvailable"))));
            }
            JSONArray stores = new JSONObject(StubServer.data("storelocator", "stores.json")).getJSONArray("stores");
            for (int i = 0; i < stores.length(); i++) {
                mMinimums.put(stores.getJSONObject(i).getString("ref"), stores.getJSONObject(i).getDouble("minOrderAmount"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The basket of a user in a store, null if the server has none. */
    public synchronized Basket basketOf(String customerRef, String storeRef) {
        for (Basket b : mBaskets.values()) {
            if (b.customerRef.equals(customerRef) && b.storeRef.equals(storeRef)) {
                return b;
            }
        }
        return null;
    }

    /** Sets a line of a user's basket directly, as another device of the same user would. */
    public synchronized Basket putLine(String customerRef, String storeRef, String productRef, double qty) {
        Basket b = basketOf(customerRef, storeRef);
        if (b == null) {
            b = create(customerRef, storeRef, null);
        }
        if (qty > 0) {
            b.lines.put(productRef, qty);
        } else {
            b.lines.remove(productRef);
        }
        b.version++;
        return b;
    }

    public void advanceClock(long ms) {
        mClockOffset += ms;
    }

    public void setDown(boolean down) {
        mDown = down;
    }

    public synchronized void reset() {
        mBaskets.clear();
        mClockOffset = 0;
    }

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) throws Exception {
        String path = request.path;
        if (!path.contains("/service/basket")) {
            return null;
        }
        Matcher m;
        boolean mine = path.endsWith("/service/basket") && "GET".equals(request.method)
                || MINI.matcher(path).matches() || PRODUCTS.matcher(path).matches() && "POST".equals(request.method)
                || BASKET.matcher(path).matches() && "PUT".equals(request.method);
        if (!mine) {
            return null;
        }
        if (mDown) {
            return error(503, "basket service under maintenance");
        }
        // the user is the one the account part gave the token to
        String user = StubServer.start().handler(AccountHandler.class).userOfToken(request.header("Token"));
        if (user == null) {
            return error(401, "unknown or expired token");
        }
        if (path.endsWith("/service/basket") && "GET".equals(request.method)) {
            return getUserBasket(request, user);
        }
        if ((m = MINI.matcher(path)).matches()) {
            Basket basket = mine(m.group(1), user);
            if (basket == null) {
                return error(404, "basket not found");
            }
            if ("POST".equals(request.method)) {
                return updateItems(basket, new JSONObject(request.body));
            }
            if ("DELETE".equals(request.method)) {
                return deleteItems(basket, new JSONObject(request.body));
            }
            return null;
        }
        if ((m = PRODUCTS.matcher(path)).matches() && "POST".equals(request.method)) {
            Basket basket = mine(m.group(1), user);
            if (basket == null) {
                return error(404, "basket not found");
            }
            return synchronise(basket, request, new JSONObject(request.body));
        }
        if ((m = BASKET.matcher(path)).matches() && "PUT".equals(request.method)) {
            Basket basket = mine(m.group(1), user);
            if (basket == null) {
                return error(404, "basket not found");
            }
            return associateSlot(basket, request);
        }
        return null;
    }

    /** The basket of that ref if it is the user's, else null (someone else's basket is not found). */
    private Basket mine(String basketRef, String user) {
        Basket basket = mBaskets.get(basketRef);
        return basket != null && basket.customerRef.equals(user) ? basket : null;
    }

    private StubServer.Response getUserBasket(StubServer.Request request, String user) throws Exception {
        String customerRef = request.param("customerRef");
        String storeRef = request.param("storeRef");
        if (!user.equals(customerRef)) {
            return error(403, "not your basket");
        }
        if (storeRef == null || storeRef.isEmpty() || "null".equals(storeRef)) {
            return error(404, "store missing");
        }
        Basket basket = basketOf(customerRef, storeRef);
        if (basket == null) {
            basket = create(customerRef, storeRef, request.param("serviceType"));
        }
        return status(basket, request, null, null, null);
    }

    private Basket create(String customerRef, String storeRef, String serviceType) {
        Basket basket = new Basket("B" + (mNextRef++) + "-" + storeRef, customerRef, storeRef);
        basket.serviceType = serviceType;
        mBaskets.put(basket.ref, basket);
        return basket;
    }

    /** Mini-basket update: each product's quantity goes through the rules; a stale transaction number asks the app to reload. */
    private StubServer.Response updateItems(Basket basket, JSONObject body) throws Exception {
        boolean stale = !String.valueOf(basket.version).equals(body.optString("transactionNumber"));
        JSONArray sent = body.optJSONArray("products");
        JSONArray products = new JSONArray();
        JSONArray errors = new JSONArray();
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject p = sent.getJSONObject(i);
            Line line = apply(basket, p.getString("product_ref"), parse(p.optString("qty")), basket.lines.get(p.getString("product_ref")));
            if (line.qty > 0) {
                basket.lines.put(line.ref, line.qty);
            } else {
                basket.lines.remove(line.ref);
            }
            products.put(new JSONObject().put("product_ref", line.ref).put("qty", qty(line.qty)));
            if (line.status != null) {
                errors.put(new JSONObject().put("product_ref", line.ref).put("status", line.status).put("msg", line.msg));
            }
        }
        basket.version++;
        return StubServer.Response.json(200, new JSONObject()
                .put("products", products)
                .put("transactionNumber", String.valueOf(basket.version))
                .put("basket_product_total_amount", totals(basket)[0])
                .put("reload_basket", stale)
                .put("errors", errors).toString());
    }

    private StubServer.Response deleteItems(Basket basket, JSONObject body) throws Exception {
        JSONArray sent = body.optJSONArray("products");
        JSONArray products = new JSONArray();
        for (int i = 0; sent != null && i < sent.length(); i++) {
            String ref = sent.getJSONObject(i).getString("product_ref");
            basket.lines.remove(ref);
            products.put(new JSONObject().put("product_ref", ref).put("qty", "0"));
        }
        basket.version++;
        return StubServer.Response.json(200, new JSONObject()
                .put("products", products)
                .put("transactionNumber", String.valueOf(basket.version))
                .put("basket_product_total_amount", totals(basket)[0])
                .put("reload_basket", false)
                .put("errors", new JSONArray()).toString());
    }

    /**
     * UPDATE (validate): the sent list replaces the basket, then the category limit, the store's
     * minimum amount and the slot hold are checked. SYNCHRONISE merges the sent list into the
     * basket (removals go through the mini-basket DELETE): the lines it doesn't send stay; a product
     * sent takes the sent quantity if referenceVersion is the basket's version, otherwise (the
     * basket changed elsewhere) the larger of both.
     */
    private StubServer.Response synchronise(Basket basket, StubServer.Request request, JSONObject body) throws Exception {
        boolean synchronise = "SYNCHRONISE".equals(request.param("operation"));
        boolean sameVersion = String.valueOf(basket.version).equals(request.param("referenceVersion"));
        Map<String, Double> wanted = new LinkedHashMap<String, Double>();
        if (synchronise) {
            wanted.putAll(basket.lines);
        }
        JSONArray sent = body.optJSONArray("products");
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject p = sent.getJSONObject(i);
            String ref = p.getString("productRef");
            double q = p.optDouble("qty", 0);
            Double had = wanted.get(ref);
            wanted.put(ref, had == null || sameVersion ? q : Math.max(had, q));
        }
        Map<String, Double> before = new LinkedHashMap<String, Double>(basket.lines);
        basket.lines.clear();
        List<String> categoryErrors = new ArrayList<String>();
        for (Map.Entry<String, Double> e : wanted.entrySet()) {
            Line line = apply(basket, e.getKey(), e.getValue(), before.get(e.getKey()));
            if (line.qty > 0) {
                basket.lines.put(line.ref, line.qty);
            }
            if ("CATEGORY_LIMIT_EXCEEDED".equals(line.status) && !categoryErrors.contains(line.msg)) {
                categoryErrors.add(line.msg);
            }
        }
        basket.version++;
        List<String> failures = new ArrayList<String>();
        List<String> slotFailures = new ArrayList<String>();
        if (!categoryErrors.isEmpty()) {
            failures.add("FAILURE_CATEGORY_LIMIT_EXCEEDED");
        }
        if (!synchronise && !basket.lines.isEmpty() && failures.isEmpty()) {
            double[] t = totals(basket);
            if (t[0] - t[1] < minimum(basket)) {
                failures.add("FAILURE_CASE_CHECK_TOTAL_AMOUNT");
            }
        }
        if (basket.slotRef != null && failures.isEmpty() && slotExpired(basket)) {
            slotFailures.add("FAILURE_CASE_SLOT_FULL");
        }
        return status(basket, request, failures, categoryErrors, slotFailures);
    }

    private StubServer.Response associateSlot(Basket basket, StubServer.Request request) throws Exception {
        String slotRef = request.param("slotRef");
        if (slotRef == null || slotRef.isEmpty() || "null".equals(slotRef)) {
            return error(400, "slot missing");
        }
        List<String> failures = new ArrayList<String>();
        double[] t = totals(basket);
        if (t[0] - t[1] < minimum(basket)) {
            failures.add("FAILURE_CASE_CHECK_TOTAL_AMOUNT");
        } else {
            basket.slotRef = slotRef;
            basket.slotBookedAt = now();
            basket.version++;
        }
        return status(basket, request, failures, null, null);
    }

    private boolean slotExpired(Basket basket) throws Exception {
        return now() - basket.slotBookedAt > store(basket).getLong("slotHoldMinutes") * 60000L;
    }

    private long now() {
        return System.currentTimeMillis() + mClockOffset;
    }

    /**
     * The rules for one requested quantity: an unknown or unavailable product gets 0
     * (UNAVAILABLE), but a line it already had (the product ran out since) stays as it was, out of
     * the totals, until the user removes it; above the product's maxSellingQty it is cut to it (MAX_QTY_EXCEEDED); above
     * what its category still allows it is cut to that (CATEGORY_LIMIT_EXCEEDED).
     */
    private Line apply(Basket basket, String ref, double qty, Double had) throws Exception {
        Line line = new Line();
        line.ref = ref;
        line.qty = Math.max(0, Math.floor(qty));
        JSONObject product = mProducts.get(ref);
        if (product == null || !product.optBoolean("isAvailable")) {
            if (line.qty > 0) {
                line.status = "UNAVAILABLE";
                line.msg = "Produit indisponible";
            }
            line.qty = had != null && line.qty > 0 ? had : 0;
            return line;
        }
        int max = product.getInt("maxSellingQty");
        if (line.qty > max) {
            line.qty = max;
            line.status = "MAX_QTY_EXCEEDED";
            line.msg = "Quantité maximum : " + max;
        }
        JSONObject category = mData.getJSONObject("categories").optJSONObject(product.getString("masterCategoryRef"));
        if (category != null) {
            double others = 0;
            for (Map.Entry<String, Double> e : basket.lines.entrySet()) {
                JSONObject p = mProducts.get(e.getKey());
                if (!e.getKey().equals(ref) && p != null && p.getString("masterCategoryRef").equals(product.getString("masterCategoryRef"))) {
                    others += e.getValue();
                }
            }
            double left = Math.max(0, category.getInt("limit") - others);
            if (line.qty > left) {
                line.qty = left;
                line.status = "CATEGORY_LIMIT_EXCEEDED";
                line.msg = category.getString("msg");
            }
        }
        return line;
    }

    private JSONObject store(Basket basket) throws Exception {
        JSONObject stores = mData.getJSONObject("stores");
        return stores.has(basket.storeRef) ? stores.getJSONObject(basket.storeRef) : stores.getJSONObject("default");
    }

    /** The store's minimum order: the store locator's one; the basket data's for a store it doesn't know. */
    private double minimum(Basket basket) throws Exception {
        Double own = mMinimums.get(basket.storeRef);
        return own != null ? own : store(basket).getDouble("minimumAmount");
    }

    /** [0] products total, [1] immediate (RI) discount, [2] loyalty (RD) discount, [3] item count, of the available lines. */
    private double[] totals(Basket basket) throws Exception {
        double total = 0, ri = 0, rd = 0, count = 0;
        for (Map.Entry<String, Double> e : basket.lines.entrySet()) {
            JSONObject p = mProducts.get(e.getKey());
            if (!p.optBoolean("isAvailable")) {
                continue;
            }
            double qty = e.getValue();
            total += qty * p.getDouble("price");
            count += (int) qty;
            JSONObject d = p.optJSONObject("discount");
            if (d != null) {
                double discount = discount(d, qty, p.optInt("offerLimit", 0));
                if (d.getString("type").startsWith("RI")) {
                    ri += discount;
                } else {
                    rd += discount;
                }
            }
        }
        return new double[]{round(total), round(ri), round(rd), count};
    }

    /**
     * RI/RD: one discount per whole bundle, at most offerLimit bundles when it is > 0. Crescendo:
     * the discount of the highest tier the quantity (capped by offerLimit) reaches.
     */
    static double discount(JSONObject d, double qty, int limit) throws Exception {
        JSONArray tiers = d.optJSONArray("crescendo");
        if (tiers != null) {
            double q = limit > 0 ? Math.min(qty, limit) : qty;
            double best = 0, reached = 0;
            for (int i = 0; i < tiers.length(); i++) {
                double bundle = Double.parseDouble(tiers.getJSONObject(i).getString("bundle"));
                if (bundle <= q && bundle >= reached) {
                    reached = bundle;
                    best = Double.parseDouble(tiers.getJSONObject(i).getString("discountAmount"));
                }
            }
            return best;
        }
        int bundles = (int) qty / Integer.parseInt(d.getString("bundle"));
        if (limit > 0 && bundles > limit) {
            bundles = limit;
        }
        return bundles * Double.parseDouble(d.getString("discountAmount"));
    }

    private StubServer.Response status(Basket basket, StubServer.Request request, List<String> failures,
                                       List<String> details, List<String> slotFailures) throws Exception {
        String host = request.header("Host");
        String hostName = host == null ? "" : "http://" + host;
        JSONObject view = new JSONObject()
                .put("basket", basketJson(basket))
                .put("hasFailures", (failures != null && !failures.isEmpty()) || (slotFailures != null && !slotFailures.isEmpty()))
                .put("basketFailures", new JSONArray(failures == null ? new ArrayList<String>() : failures))
                .put("basketFailuresDetails", new JSONArray(details == null ? new ArrayList<String>() : details))
                .put("slotFailure", new JSONArray(slotFailures == null ? new ArrayList<String>() : slotFailures))
                .put("hostName", hostName);
        return StubServer.Response.json(200, view.toString());
    }

    private JSONObject basketJson(Basket basket) throws Exception {
        double[] t = totals(basket);
        JSONObject store = store(basket);
        double net = round(t[0] - t[1]);
        double fees = basket.lines.isEmpty() || net >= store.getDouble("freeFeesAbove") ? 0 : store.getDouble("preparationFees");
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Double> e : basket.lines.entrySet()) {
            items.put(itemJson(mProducts.get(e.getKey()), e.getValue()));
        }
        if (!basket.lines.isEmpty()) {
            items.put(new JSONObject().put("itemType", "SERVICE").put("qty", "1").put("itemTotalAmount", money(fees))
                    .put("productSimpleView", new JSONObject().put("ref", "FRAIS_PREP")
                            .put("title", "FRAIS PREPARATION").put("shortDesc", "FRAIS PREP")));
        }
        JSONObject json = new JSONObject()
                .put("ref", basket.ref)
                .put("storeRef", basket.storeRef)
                .put("customerRef", basket.customerRef)
                .put("serviceType", basket.serviceType == null ? JSONObject.NULL : basket.serviceType)
                .put("lastUpdateVersion", String.valueOf(basket.version))
                .put("items", items)
                .put("productTotalAmount", money(t[0]))
                // the discounts as numbers, 0.0 without any; discountTotalAmount is the promo codes' one
                .put("discountTotalAmount", String.valueOf(StubServer.start().handler(CheckoutHandler.class).codesOff(basket.ref)))
                .put("bundleDiscountTotalAmount", String.valueOf(round(t[1])))
                .put("loyaltyTotalAmount", String.valueOf(round(t[2])))
                .put("loyaltyTotalAmountPrepared", String.valueOf(round(t[2])))
                .put("totalAmount", money(net + fees))
                .put("unweightedTotalAmount", money(net))
                .put("productCount", String.valueOf((int) t[3]))
                .put("slotBooked", String.valueOf(basket.slotRef != null));
        if (basket.slotRef != null) {
            json.put("slotRef", basket.slotRef);
        }
        return json;
    }

    private JSONObject itemJson(JSONObject p, double qty) throws Exception {
        double price = p.getDouble("price");
        JSONObject view = new JSONObject()
                .put("ref", p.getString("ref"))
                .put("ean", p.getString("ean"))
                .put("title", p.getString("title"))
                .put("shortDesc", p.getString("shortDesc"))
                .put("brandName", p.getString("brandName"))
                .put("packaging", p.getString("packaging"))
                .put("origin", p.getString("origin"))
                .put("categoryName", p.getString("categoryName"))
                // the catalog node below its department, as the app groups rows by department
                .put("masterCategoryRef", p.optString("node", p.getString("masterCategoryRef")))
                .put("isAvailable", String.valueOf(p.getBoolean("isAvailable")))
                .put("PVFR", String.valueOf(p.optBoolean("pvfr")))
                .put("maxSellingQty", String.valueOf(p.getInt("maxSellingQty")))
                .put("minSellingQty", "1")
                .put("incrementQty", "1")
                .put("price", new JSONObject().put("salePrice", money(price)).put("stdPrice", money(price))
                        .put("stdLabelPrice", money(price) + " €"))
                .put("images", new JSONArray().put(new JSONObject().put("type", "DETAILPICTURE")
                        .put("uri", "/images/" + p.getString("ref") + ".png").put("mimeType", "image/png")))
                .put("special", new JSONObject().put("isNew", "false").put("isPromo", String.valueOf(p.has("discount"))));
        if (p.optBoolean("pvfr")) {
            // sold by weight: the weight the prepared item may differ by
            view.put("deltaPvfr", p.getString("deltaPvfr"));
        }
        if (p.has("offerLimit")) {
            view.put("offerLimits", new JSONArray().put(new JSONObject().put("limit", String.valueOf(p.getInt("offerLimit")))));
        }
        if (p.has("discount")) {
            JSONObject d = p.getJSONObject("discount");
            JSONObject infos = new JSONObject().put("type", d.getString("type")).put("label", d.optString("label"))
                    .put("dateBegin", d.opt("dateBegin")).put("dateEnd", d.opt("dateEnd"));
            if (d.has("bundle")) {
                infos.put("bundle", d.getString("bundle")).put("discountAmount", d.getString("discountAmount"));
            }
            infos.put("crescendo", d.has("crescendo") ? d.getJSONArray("crescendo") : new JSONArray());
            view.put("discountInfos", infos);
        }
        return new JSONObject()
                .put("itemType", "PRODUCT")
                .put("qty", qty(qty))
                .put("unitAmount", money(price))
                .put("itemTotalAmount", money(qty * price))
                .put("isPurchasable", "true")
                .put("isDisplayable", "true")
                .put("productSimpleView", view);
    }

    private static StubServer.Response error(int code, String message) throws Exception {
        return StubServer.Response.json(code, new JSONObject().put("error", message).toString());
    }

    private static double parse(String qty) {
        try {
            return Double.parseDouble(qty);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String qty(double qty) {
        return String.valueOf((int) qty);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
