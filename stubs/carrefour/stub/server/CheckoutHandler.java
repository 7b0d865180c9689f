/*
 * Stand-in server part: the slot service, the checkout service and the payment provider the
 * checkout and slot modules call (slot and checkout hosts = base + "convertigo/api/", loyalty
 * wallet on the drive host = base):
 *   GET  service/slot?storeRef&service                       a store's pickup slots (slotView)
 *   GET  service/slotsecured?storeRef&customerRef&service     same, for a signed-in customer
 *   PUT  service/basket/{basketRef}/bookSlot | /unBookSlot    book / release the slot associated to the basket
 *   POST service/basket/{basketRef}/voucher/{CODE}?storeRef   add a promo code
 *   POST service/basket/{basketRef}/{CODE}?storeRef           remove a promo code
 *   POST service/basket/basketAllowSms?basketRef              SMS-when-ready flag of the order
 *   POST service/order?basketRef&storeRef                     create the order from the basket
 *   POST service/payment/validateOnSitePayment/{order}?storeRef        pay at pickup
 *   POST service/payment/{order}?cssFileName&storeRef[&loyaltyAmountToBook]  start a card payment
 *   POST service/payment/validatePayment/{order}?loyaltyAmount&storeRef     pay with the loyalty wallet only
 *   GET  service/fidelity/loyaltyamount?customerRef&storeRef&serviceType    loyalty wallet balance
 *   POST billing/payment, billing/payment/result               the payment provider's pages
 * Slots come from data/checkout/slots.json (a schedule from tomorrow on, capacities, full slots) and
 * the bookings it is sent; promo codes from promos.json; wallets from loyalty.json. The basket
 * itself is the basket part's (BasketHandler): totals are read from its answer, the store of a
 * basket is learnt from the requests that name both. The payment provider is a billing service:
 * its result page answers refused ("05") unless a test calls setPaymentAccepted(true).
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckoutHandler implements StubServer.Handler {

    private static final Pattern ASSOCIATE = Pattern.compile(".*/service/basket/([^/]+)$");
    private static final Pattern BOOK = Pattern.compile(".*/service/basket/([^/]+)/(bookSlot|unBookSlot)$");
    private static final Pattern VOUCHER = Pattern.compile(".*/service/basket/([^/]+)/voucher/([^/]+)$");
    private static final Pattern REMOVE_VOUCHER = Pattern.compile(".*/service/basket/([^/]+)/([^/]+)$");
    private static final Pattern ON_SITE = Pattern.compile(".*/service/payment/validateOnSitePayment/([^/]+)$");
    private static final Pattern PME = Pattern.compile(".*/service/payment/validatePayment/([^/]+)$");
    private static final Pattern PAYMENT = Pattern.compile(".*/service/payment/([^/]+)$");

    /** An order kept by the server. */
    public static final class Order {
        public final String number;
        public final String basketRef;
        public final String customerRef;
        public final String storeRef;
        public final JSONObject json;
        public String status = "CREATED";
        public double loyaltyPaid;

        Order(String number, String basketRef, String customerRef, String storeRef, JSONObject json) {
            this.number = number;
            this.basketRef = basketRef;
            this.customerRef = customerRef;
            this.storeRef = storeRef;
            this.json = json;
        }
    }

    private static final class Transaction {
        final String key;
        final Order order;
        final double loyalty;
        String card;

        Transaction(String key, Order order, double loyalty) {
            this.key = key;
            this.order = order;
            this.loyalty = loyalty;
        }
    }

    private final JSONObject mSlots;
    private final JSONObject mPromos;
    private final JSONObject mWallets;
    private final TimeZone mZone;
    /** slotRef → places taken by bookings */
    private final Map<String, Integer> mBooked = new LinkedHashMap<String, Integer>();
    /** basketRef → slotRef booked for it */
    private final Map<String, String> mBookings = new LinkedHashMap<String, String>();
    /** basketRef → storeRef, learnt from the requests */
    private final Map<String, String> mBasketStores = new LinkedHashMap<String, String>();
    /** basketRef → (promo code → amount off) */
    private final Map<String, LinkedHashMap<String, Double>> mVouchers = new LinkedHashMap<String, LinkedHashMap<String, Double>>();
    /** basketRef → the SMS flag body last sent */
    private final Map<String, JSONObject> mSms = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Order> mOrders = new LinkedHashMap<String, Order>();
    private final Map<String, Transaction> mTransactions = new LinkedHashMap<String, Transaction>();
    private final Map<String, Double> mWalletSpent = new LinkedHashMap<String, Double>();
    private volatile boolean mPaymentAccepted;
    private int mNext = 1;

    public CheckoutHandler() {
        try {
            mSlots = new JSONObject(StubServer.data("checkout", "slots.json"));
            mPromos = new JSONObject(StubServer.data("checkout", "promos.json")).getJSONObject("codes");
            mWallets = new JSONObject(StubServer.data("checkout", "loyalty.json")).getJSONObject("wallets");
            mZone = TimeZone.getTimeZone(mSlots.getString("timeZone"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //region for the tests

    /** The billing service's answer to the next card payments: accepted, or refused (the default). */
    public void setPaymentAccepted(boolean accepted) {
        mPaymentAccepted = accepted;
    }

    public synchronized Order order(String number) {
        return mOrders.get(number);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<Order>(mOrders.values());
    }

    /** The slot booked for a basket, or null. */
    public synchronized String bookingOf(String basketRef) {
        return mBookings.get(basketRef);
    }

    /** The SMS flag body last sent for a basket, or null. */
    public synchronized JSONObject smsOf(String basketRef) {
        return mSms.get(basketRef);
    }

    public synchronized void reset() {
        mBooked.clear();
        mBookings.clear();
        mBasketStores.clear();
        mVouchers.clear();
        mSms.clear();
        mOrders.clear();
        mTransactions.clear();
        mWalletSpent.clear();
        mPaymentAccepted = false;
    }
    //endregion

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) throws Exception {
        String path = request.path;
        String method = request.method;
        Matcher m;
        if (path.endsWith("/billing/payment") && "POST".equals(method)) {
            return paymentPage(request);
        }
        if (path.endsWith("/billing/payment/result") && "POST".equals(method)) {
            return paymentResult(request);
        }
        if (path.endsWith("/service/slot") && "GET".equals(method)) {
            return slots(request.param("storeRef"));
        }
        if (path.endsWith("/service/slotsecured") && "GET".equals(method)) {
            if (user(request) == null) {
                return error(401, "unknown or expired token");
            }
            return slots(request.param("storeRef"));
        }
        // the basket's store, from the requests of the basket part that name both
        if ((m = ASSOCIATE.matcher(path)).matches() && "PUT".equals(method) && request.param("storeRef") != null) {
            mBasketStores.put(m.group(1), request.param("storeRef"));
            return null;
        }
        if (path.endsWith("/service/basket/basketAllowSms") && "POST".equals(method)) {
            if (user(request) == null) {
                return error(401, "unknown or expired token");
            }
            mSms.put(request.param("basketRef"), new JSONObject(request.body));
            return json(new JSONObject());
        }
        if ((m = BOOK.matcher(path)).matches() && "PUT".equals(method)) {
            return book(request, m.group(1), "bookSlot".equals(m.group(2)));
        }
        if ((m = VOUCHER.matcher(path)).matches() && "POST".equals(method)) {
            return addVoucher(request, m.group(1), m.group(2));
        }
        if ((m = REMOVE_VOUCHER.matcher(path)).matches() && "POST".equals(method) && !"products".equals(m.group(2))) {
            return removeVoucher(request, m.group(1), m.group(2));
        }
        if (path.endsWith("/service/order") && "POST".equals(method)) {
            return createOrder(request);
        }
        if ((m = ON_SITE.matcher(path)).matches() && "POST".equals(method)) {
            return payOnSite(request, m.group(1));
        }
        if ((m = PME.matcher(path)).matches() && "POST".equals(method)) {
            return payWithLoyalty(request, m.group(1));
        }
        if ((m = PAYMENT.matcher(path)).matches() && "POST".equals(method)) {
            return initiatePayment(request, m.group(1));
        }
        if (path.endsWith("/service/fidelity/loyaltyamount") && "GET".equals(method)) {
            return loyaltyAmount(request);
        }
        return null;
    }

    //region slots

    private JSONObject storeRules(String storeRef) throws Exception {
        JSONObject rules = new JSONObject(mSlots.getJSONObject("default").toString());
        JSONObject own = mSlots.getJSONObject("stores").optJSONObject(storeRef);
        if (own != null) {
            for (java.util.Iterator<String> it = own.keys(); it.hasNext(); ) {
                String k = it.next();
                rules.put(k, own.get(k));
            }
        }
        return rules;
    }

    /** The store's slots from tomorrow on, status OPEN while places are left, FULL after. */
    private List<JSONObject> slotList(String storeRef) throws Exception {
        JSONObject rules = storeRules(storeRef);
        List<String> closed = new ArrayList<String>();
        JSONArray c = rules.getJSONArray("closedWeekdays");
        for (int i = 0; i < c.length(); i++) {
            closed.add(c.getString(i));
        }
        List<String> full = new ArrayList<String>();
        JSONArray f = rules.optJSONArray("fullSlots");
        for (int i = 0; f != null && i < f.length(); i++) {
            full.add(f.getString(i));
        }
        String[] days = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(mZone);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.US);
        stamp.setTimeZone(mZone);
        int capacity = rules.getInt("capacity");
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray tranches = rules.getJSONArray("tranches");
        for (int d = 1; d <= rules.getInt("days"); d++) {
            Calendar cal = Calendar.getInstance(mZone, Locale.FRANCE);
            cal.add(Calendar.DAY_OF_MONTH, d);
            if (closed.contains(days[cal.get(Calendar.DAY_OF_WEEK) - 1])) {
                continue;
            }
            for (int t = 0; t < tranches.length(); t++) {
                JSONObject tr = tranches.getJSONObject(t);
                Calendar begin = at(cal, tr.getString("from"));
                Calendar end = at(cal, tr.getString("to"));
                String ref = "S" + storeRef + "-" + day.format(begin.getTime()) + "-" + tr.getString("from").replace(":", "");
                int used = full.contains(d + "@" + tr.getString("from")) ? capacity : 0;
                Integer booked = mBooked.get(ref);
                used = Math.min(capacity, used + (booked == null ? 0 : booked));
                list.add(new JSONObject()
                        .put("ref", ref)
                        .put("capacityMax", String.valueOf(capacity))
                        .put("capacityUsed", String.valueOf(used))
                        .put("dateBegin", stamp.format(begin.getTime()))
                        .put("dateEnd", stamp.format(end.getTime()))
                        .put("deliveryFeesFloat", rules.getString("deliveryFees"))
                        .put("preparationFeesFloat", rules.getString("preparationFees"))
                        .put("status", used < capacity ? "OPEN" : "FULL")
                        .put("tranche", tr.getString("tranche")));
            }
        }
        return list;
    }

    private static Calendar at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private JSONObject slot(String storeRef, String slotRef) throws Exception {
        for (JSONObject s : slotList(storeRef)) {
            if (s.getString("ref").equals(slotRef)) {
                return s;
            }
        }
        return null;
    }

    private StubServer.Response slots(String storeRef) throws Exception {
        if (missing(storeRef)) {
            return error(400, "storeRef missing");
        }
        return json(new JSONObject().put("slotView", new JSONArray(slotList(storeRef))));
    }

    /** Books (or releases) the slot the basket part associated to the basket. */
    private StubServer.Response book(StubServer.Request request, String basketRef, boolean book) throws Exception {
        String user = user(request);
        if (user == null) {
            return error(401, "unknown or expired token");
        }
        String storeRef = mBasketStores.get(basketRef);
        BasketHandler.Basket basket = storeRef == null ? null : baskets().basketOf(user, storeRef);
        if (basket == null || !basket.ref.equals(basketRef)) {
            return error(404, "basket not found");
        }
        String previous = mBookings.remove(basketRef);
        if (previous != null) {
            mBooked.put(previous, mBooked.get(previous) - 1);
        }
        if (book) {
            if (basket.slotRef == null) {
                return error(400, "no slot associated to the basket");
            }
            JSONObject slot = slot(storeRef, basket.slotRef);
            if (slot == null || !"OPEN".equals(slot.getString("status"))) {
                return error(409, "slot full");
            }
            Integer n = mBooked.get(basket.slotRef);
            mBooked.put(basket.slotRef, n == null ? 1 : n + 1);
            mBookings.put(basketRef, basket.slotRef);
        }
        return json(new JSONObject().put("basket", new JSONObject()
                .put("slotBooked", String.valueOf(book))
                .put("ref", basketRef)
                .put("serviceType", "DRIVE")
                .put("slotRef", basket.slotRef == null ? JSONObject.NULL : basket.slotRef)
                .put("storeRef", storeRef)));
    }
    //endregion

    //region promo codes

    private StubServer.Response addVoucher(StubServer.Request request, String basketRef, String code) throws Exception {
        code = URLDecoder.decode(code, "UTF-8");
        JSONObject basket = basketOf(request, basketRef, request.param("storeRef"));
        if (basket == null) {
            return error(404, "basket not found");
        }
        LinkedHashMap<String, Double> applied = vouchers(basketRef);
        JSONObject rule = mPromos.optJSONObject(code);
        double products = Double.parseDouble(basket.getString("productTotalAmount"))
                - Double.parseDouble(basket.getString("bundleDiscountTotalAmount"));
        String failure = null;
        if (rule == null) {
            failure = "UNKNOWN_CODE";
        } else if (rule.optBoolean("expired")) {
            failure = "EXPIRED_CODE";
        } else if (applied.containsKey(code)) {
            failure = "ALREADY_USED";
        } else if (products < rule.getDouble("minAmount")) {
            failure = "MINIMUM_AMOUNT_NOT_REACHED";
        }
        if (failure != null) {
            return json(new JSONObject().put("promoCodeFailures", new JSONArray().put(failure)));
        }
        double off = rule.has("amountOff") ? rule.getDouble("amountOff") : round(products * rule.getDouble("percentOff") / 100);
        applied.put(code, off);
        return json(new JSONObject().put("basketStatus", new JSONObject().put("basket", totals(basket, applied))));
    }

    private StubServer.Response removeVoucher(StubServer.Request request, String basketRef, String code) throws Exception {
        code = URLDecoder.decode(code, "UTF-8");
        JSONObject basket = basketOf(request, basketRef, request.param("storeRef"));
        if (basket == null) {
            return error(404, "basket not found");
        }
        LinkedHashMap<String, Double> applied = vouchers(basketRef);
        if (applied.remove(code) == null) {
            return error(400, "code not applied to this basket");
        }
        return json(new JSONObject().put("basket", totals(basket, applied)));
    }

    /** What the promo codes applied to a basket take off it. */
    public synchronized double codesOff(String basketRef) {
        double off = 0;
        if (mVouchers.containsKey(basketRef)) {
            for (double v : mVouchers.get(basketRef).values()) {
                off += v;
            }
        }
        return off;
    }

    private LinkedHashMap<String, Double> vouchers(String basketRef) {
        LinkedHashMap<String, Double> applied = mVouchers.get(basketRef);
        if (applied == null) {
            applied = new LinkedHashMap<String, Double>();
            mVouchers.put(basketRef, applied);
        }
        return applied;
    }

    /** The basket's totals once the promo codes are taken off; discountTotalAmount = the codes' sum. */
    private static JSONObject totals(JSONObject basket, Map<String, Double> applied) throws Exception {
        double off = 0;
        for (double v : applied.values()) {
            off += v;
        }
        double total = Math.max(0, Double.parseDouble(basket.getString("totalAmount")) - off);
        return new JSONObject()
                .put("ref", basket.getString("ref"))
                .put("totalAmount", money(total))
                .put("discountTotalAmount", money(off))
                .put("promoCodes", new JSONArray(new ArrayList<String>(applied.keySet())));
    }
    //endregion

    //region orders and payment

    private StubServer.Response createOrder(StubServer.Request request) throws Exception {
        String basketRef = request.param("basketRef");
        String storeRef = request.param("storeRef");
        String user = user(request);
        if (user == null) {
            return error(401, "unknown or expired token");
        }
        JSONObject basket = basketOf(request, basketRef, storeRef);
        BasketHandler.Basket held = basket == null ? null : baskets().basketOf(user, storeRef);
        if (basket == null || held == null) {
            return error(404, "basket not found");
        }
        if (held.lines.isEmpty()) {
            return error(400, "empty basket");
        }
        String slotRef = mBookings.containsKey(basketRef) ? mBookings.get(basketRef) : held.slotRef;
        JSONObject slot = slotRef == null ? null : slot(storeRef, slotRef);
        if (slot == null) {
            return error(409, "no slot for this basket");
        }
        JSONObject body = new JSONObject(request.body.isEmpty() ? "{}" : request.body);
        LinkedHashMap<String, Double> applied = vouchers(basketRef);
        JSONObject t = totals(basket, applied);
        JSONArray items = new JSONArray();
        JSONArray lines = basket.getJSONArray("items");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if ("PRODUCT".equals(line.optString("itemType"))) {
                items.put(new JSONObject().put("qty", line.getString("qty"))
                        .put("productSimpleView", new JSONObject().put("ean", line.getJSONObject("productSimpleView").optString("ean"))));
            }
        }
        String number = "CMD-" + (100000 + mNext++);
        JSONObject json = new JSONObject()
                .put("orderNumber", number)
                .put("customerRef", user)
                .put("creationDate", new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.US).format(new java.util.Date()))
                .put("status", "CREATED")
                .put("mobilePhone", body.optString("mobilePhone"))
                .put("savePhone", body.optString("savePhone"))
                .put("pickingOrDeliveryStartDate", slot.getString("dateBegin"))
                .put("pickingOrDeliveryEndDate", slot.getString("dateEnd"))
                .put("totalAmount", t.getString("totalAmount"))
                .put("productTotalAmount", Double.parseDouble(basket.getString("productTotalAmount")))
                .put("bundleDiscountTotalAmount", Double.parseDouble(basket.getString("bundleDiscountTotalAmount")))
                .put("discountTotalAmount", Double.parseDouble(t.getString("discountTotalAmount")))
                .put("loyaltyTotalAmount", Double.parseDouble(basket.getString("loyaltyTotalAmount")))
                .put("loyaltyTotalAmountPrepared", Double.parseDouble(basket.getString("loyaltyTotalAmountPrepared")))
                .put("amountPaidWithLoyaltyCard", 0.0)
                .put("paidOnSite", false)
                .put("items", items);
        Order order = new Order(number, basketRef, user, storeRef, json);
        mOrders.put(number, order);
        // the ordered basket is emptied: its lines, slot and codes now belong to the order
        BasketHandler handler = baskets();
        synchronized (handler) {
            held.lines.clear();
            held.slotRef = null;
            held.version++;
        }
        mVouchers.remove(basketRef);
        mBookings.remove(basketRef);
        return json(new JSONObject().put("order", json));
    }

    private Order orderOf(StubServer.Request request, String number) {
        String user = user(request);
        Order order = mOrders.get(number);
        return order == null || !order.customerRef.equals(user) ? null : order;
    }

    private StubServer.Response payOnSite(StubServer.Request request, String number) throws Exception {
        Order order = orderOf(request, number);
        if (order == null) {
            return error(404, "order not found");
        }
        if (!"CREATED".equals(order.status)) {
            return error(409, "order already " + order.status);
        }
        order.status = "VALIDATED";
        order.json.put("status", order.status).put("paidOnSite", true).put("paymentChoice", "ONSITE");
        return json(new JSONObject().put("order", order.json));
    }

    private double wallet(String user) {
        Double spent = mWalletSpent.get(user);
        return mWallets.has(user) ? round(mWallets.optDouble(user) - (spent == null ? 0 : spent)) : -1;
    }

    private void spend(String user, double amount) {
        Double spent = mWalletSpent.get(user);
        mWalletSpent.put(user, (spent == null ? 0 : spent) + amount);
    }

    private StubServer.Response initiatePayment(StubServer.Request request, String number) throws Exception {
        Order order = orderOf(request, number);
        if (order == null) {
            return error(404, "order not found");
        }
        if (!"CREATED".equals(order.status)) {
            return error(409, "order already " + order.status);
        }
        double loyalty = request.param("loyaltyAmountToBook") == null ? 0 : Double.parseDouble(request.param("loyaltyAmountToBook"));
        if (loyalty > 0 && loyalty > wallet(order.customerRef)) {
            return error(406, "loyalty amount cannot be booked");
        }
        Transaction tx = new Transaction("TK" + Long.toHexString(System.nanoTime()) + mNext++, order, loyalty);
        mTransactions.put(tx.key, tx);
        return json(new JSONObject().put("transactionUrl", base(request) + "billing/payment").put("transactionKey", tx.key));
    }

    private StubServer.Response payWithLoyalty(StubServer.Request request, String number) throws Exception {
        Order order = orderOf(request, number);
        if (order == null) {
            return error(404, "order not found");
        }
        double amount = Double.parseDouble(request.param("loyaltyAmount"));
        if (wallet(order.customerRef) < amount) {
            return error(406, "loyalty amount cannot be booked");
        }
        if (amount < Double.parseDouble(order.json.getString("totalAmount"))) {
            return error(412, "remaining amount not zero");
        }
        spend(order.customerRef, amount);
        order.loyaltyPaid = amount;
        order.status = "PAID";
        order.json.put("status", order.status).put("amountPaidWithLoyaltyCard", amount).put("paymentChoice", "LOYALTY");
        return json(new JSONObject().put("transactionUrl", "").put("transactionKey", ""));
    }

    private StubServer.Response loyaltyAmount(StubServer.Request request) throws Exception {
        String user = user(request);
        if (user == null || !user.equals(request.param("customerRef"))) {
            return error(401, "unknown or expired token");
        }
        double wallet = wallet(user);
        if (wallet < 0) {
            return error(406, "no loyalty card linked");
        }
        return json(new JSONObject().put("loyaltyAmount", wallet));
    }

    /** The provider's card form, reached with the POST of the app's web view. */
    private StubServer.Response paymentPage(StubServer.Request request) throws Exception {
        Map<String, String> form = form(request.body);
        Transaction tx = mTransactions.get(form.get("transactionKey"));
        if (tx == null) {
            return StubServer.Response.html("<html><head><title>Paiement</title></head><body><p>Transaction inconnue</p></body></html>");
        }
        tx.card = form.get("paymentMeanBrand");
        return StubServer.Response.html("<html><head><title>Paiement s&eacute;curis&eacute;</title></head><body>"
                + "<form method=\"post\" action=\"" + base(request) + "billing/payment/result\">"
                + "<input type=\"hidden\" name=\"transactionKey\" value=\"" + tx.key + "\"/>"
                + "<p>Carte " + tx.card + "</p><input type=\"text\" name=\"cardNumber\"/>"
                + "<input type=\"submit\" value=\"Payer\"/></form></body></html>");
    }

    /** The provider's answer page: its first number is the response code, then the order id. */
    private StubServer.Response paymentResult(StubServer.Request request) throws Exception {
        Transaction tx = mTransactions.remove(form(request.body).get("transactionKey"));
        String code;
        String orderId = "";
        if (tx == null) {
            code = "12";
        } else if (!mPaymentAccepted) {
            code = "05";
            orderId = tx.order.number;
        } else {
            code = "00";
            orderId = tx.order.number;
            Order order = tx.order;
            order.status = "PAID";
            order.loyaltyPaid = tx.loyalty;
            if (tx.loyalty > 0) {
                spend(order.customerRef, tx.loyalty);
            }
            order.json.put("status", order.status).put("amountPaidWithLoyaltyCard", tx.loyalty).put("paymentChoice", tx.card);
        }
        return StubServer.Response.html("<html><head><title>Paiement</title></head><body><p>Code retour : " + code
                + "</p><orderid>" + orderId + "</orderid></body></html>");
    }
    //endregion

    //region helpers

    private BasketHandler baskets() {
        return StubServer.start().handler(BasketHandler.class);
    }

    private String user(StubServer.Request request) {
        return StubServer.start().handler(AccountHandler.class).userOfToken(request.header("Token"));
    }

    /** The basket as the basket part answers it (totals, items), or null if it isn't the user's. */
    private JSONObject basketOf(StubServer.Request request, String basketRef, String storeRef) throws Exception {
        String user = user(request);
        if (user == null || missing(storeRef)) {
            return null;
        }
        mBasketStores.put(basketRef, storeRef);
        BasketHandler.Basket held = baskets().basketOf(user, storeRef);
        if (held == null || !held.ref.equals(basketRef)) {
            return null;
        }
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("customerRef", user);
        query.put("storeRef", storeRef);
        StubServer.Response r = baskets().handle(new StubServer.Request("GET", "/convertigo/api/service/basket", query,
                request.headers, ""));
        if (r == null || r.code != 200) {
            return null;
        }
        return new JSONObject(new String(r.body, "UTF-8")).getJSONObject("basket");
    }

    private static String base(StubServer.Request request) {
        return "http://" + request.header("Host") + "/";
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean missing(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    private static StubServer.Response json(JSONObject json) {
        return StubServer.Response.json(200, json.toString());
    }

    private static StubServer.Response error(int code, String message) throws Exception {
        return StubServer.Response.json(code, new JSONObject().put("error", message).toString());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
    //endregion
}
