/*
 * Stand-in server part for shopping lists and orders (the app's food-eco shopping-list and order
 * services, under .../convertigo/api/):
 *   GET  service/shoppingList/unique?customerRef=&storeRef=      the customer's favourites list
 *   GET  service/shoppingList?customerRef=&storeRef=             the customer's named lists
 *   POST service/shoppingList/{ref}/products?storeRef=           replaces a list's products
 *   GET  service/frequentSalesList?customerRef=&storeRef=        products of the customer's past orders
 *   GET  service/customerOrders?customerRef=&nbMonths=&storeRef= orders of the last months
 *   POST service/customerOrders/{ref}/cancel?storeRef=           cancels an order not yet prepared
 *   POST service/customerOrders/{ref}/slot?storeRef=             moves an order not yet prepared
 *   GET  service/customerOrders/{ref}/withdrawalTicket           address of the ticket (a JSON string)
 *   GET  tickets/{ref}.pdf                                       the ticket itself, a one-page PDF
 * Each customer starts from data/lists/lists.json and orders.json and keeps what it is sent.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListsHandler implements StubServer.Handler {

    private static final Pattern LIST_PRODUCTS = Pattern.compile(".*/service/shoppingList/([^/]+)/products$");
    private static final Pattern ORDER_ACTION = Pattern.compile(".*/service/customerOrders/([^/]+)/(cancel|slot|withdrawalTicket)$");
    private static final Pattern TICKET = Pattern.compile(".*/tickets/([^/]+)\\.pdf$");
    /** Statuses after which an order can no longer be cancelled or moved. */
    private static final List<String> CHANGEABLE = java.util.Arrays.asList("VALIDEE", "EN_ATTENTE_DE_PREPARATION");

    private final JSONObject mListsData;
    private final JSONObject mOrdersData;
    /** customerRef -> its lists (the favourites list first). */
    private final Map<String, List<JSONObject>> mLists = new HashMap<String, List<JSONObject>>();
    /** customerRef -> its orders. */
    private final Map<String, List<JSONObject>> mOrders = new HashMap<String, List<JSONObject>>();
    private int mNextListRef = 1;
    /** While set, the part's services are down: they answer 503 (a test sets it). */
    private boolean mDown;

    public ListsHandler() {
        try {
            mListsData = new JSONObject(StubServer.data("lists", "lists.json"));
            mOrdersData = new JSONObject(StubServer.data("lists", "orders.json"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void setDown(boolean down) {
        mDown = down;
    }

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) throws Exception {
        String path = request.path;
        Matcher ticket = TICKET.matcher(path);
        if (ticket.matches() && "GET".equals(request.method)) {
            return ticket(ticket.group(1));
        }
        boolean lists = path.endsWith("/service/shoppingList/unique") || path.endsWith("/service/shoppingList")
                || path.endsWith("/service/frequentSalesList") || LIST_PRODUCTS.matcher(path).matches();
        boolean orders = path.endsWith("/service/customerOrders") || ORDER_ACTION.matcher(path).matches();
        if (!lists && !orders) {
            return null;
        }
        if (mDown) {
            return error(503, "service unavailable");
        }
        String token = request.header("Token");
        if (token == null || token.isEmpty() || "null".equals(token)) {
            return error(401, "no token");
        }
        if (path.endsWith("/service/shoppingList/unique") && "GET".equals(request.method)) {
            return customerParam(request) == null ? error(400, "customerRef missing")
                    : StubServer.Response.json(200, listsOf(customerParam(request)).get(0).toString());
        }
        if (path.endsWith("/service/shoppingList") && "GET".equals(request.method)) {
            if (customerParam(request) == null) {
                return error(400, "customerRef missing");
            }
            List<JSONObject> all = listsOf(customerParam(request));
            return StubServer.Response.json(200, new JSONObject().put("shoppingListView", new JSONArray(all.subList(1, all.size()))).toString());
        }
        Matcher products = LIST_PRODUCTS.matcher(path);
        if (products.matches() && "POST".equals(request.method)) {
            return modifyList(products.group(1), request.body);
        }
        if (path.endsWith("/service/frequentSalesList") && "GET".equals(request.method)) {
            return customerParam(request) == null ? error(400, "customerRef missing")
                    : StubServer.Response.json(200, frequentSales(customerParam(request)).toString());
        }
        if (path.endsWith("/service/customerOrders") && "GET".equals(request.method)) {
            if (customerParam(request) == null) {
                return error(400, "customerRef missing");
            }
            int months = request.param("nbMonths") == null ? 6 : Integer.parseInt(request.param("nbMonths"));
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -months);
            JSONArray found = new JSONArray();
            for (JSONObject order : ordersOf(customerParam(request))) {
                if (!parse(order.getString("creationDate")).before(from.getTime())) {
                    found.put(order);
                }
            }
            return StubServer.Response.json(200, new JSONObject().put("orderView", found).toString());
        }
        Matcher action = ORDER_ACTION.matcher(path);
        if (action.matches()) {
            JSONObject order = findOrder(action.group(1));
            if (order == null) {
                return error(404, "no order " + action.group(1));
            }
            String what = action.group(2);
            if ("withdrawalTicket".equals(what) && "GET".equals(request.method)) {
                String host = request.header("Host");
                return StubServer.Response.json(200, "\"http://" + host + "/tickets/" + order.getString("orderNumber") + ".pdf\"");
            }
            if (!"POST".equals(request.method)) {
                return null;
            }
            if (!CHANGEABLE.contains(order.getString("status"))) {
                return error(409, "order " + order.getString("orderNumber") + " is " + order.getString("status"));
            }
            if ("cancel".equals(what)) {
                order.put("status", "ANNULEE_FO");
            } else {
                JSONObject body = new JSONObject(request.body);
                String begin = body.optString("dateBegin", "");
                String end = body.optString("dateEnd", "");
                if (body.optString("slotRef", "").isEmpty() || begin.isEmpty() || end.isEmpty()) {
                    return error(400, "slot missing");
                }
                order.put("pickingOrDeliveryStartDate", format(parse(begin)));
                order.put("pickingOrDeliveryEndDate", format(parse(end)));
            }
            order.put("lastUpdateDate", format(new Date()));
            return new StubServer.Response(200, "application/json; charset=utf-8", new byte[0]);
        }
        return null;
    }

    private static String customerParam(StubServer.Request request) {
        String customer = request.param("customerRef");
        return customer == null || customer.isEmpty() || "null".equals(customer) ? null : customer;
    }

    private static StubServer.Response error(int code, String message) throws Exception {
        return StubServer.Response.json(code, new JSONObject().put("error", message).toString());
    }

    // ---------------------------------------------------------------- lists

    private List<JSONObject> listsOf(String customer) throws Exception {
        List<JSONObject> lists = mLists.get(customer);
        if (lists == null) {
            JSONObject customers = mListsData.getJSONObject("customers");
            JSONObject start = customers.has(customer) ? customers.getJSONObject(customer) : mListsData.getJSONObject("default");
            lists = new ArrayList<JSONObject>();
            lists.add(list("FAV-" + customer, "Favoris", true, start.getJSONArray("favourites")));
            JSONArray named = start.getJSONArray("lists");
            for (int i = 0; i < named.length(); i++) {
                JSONObject l = named.getJSONObject(i);
                lists.add(list("SL-" + customer + "-" + (mNextListRef++), l.getString("listName"), false, l.getJSONArray("items")));
            }
            mLists.put(customer, lists);
        }
        return lists;
    }

    private JSONObject list(String ref, String name, boolean fav, JSONArray products) throws Exception {
        return new JSONObject().put("ref", ref).put("listName", name).put("favList", fav).put("items", items(products));
    }

    /** [{productRef, qty}] -> [{productSimpleView: {productRef, ean}, qty}] */
    private JSONArray items(JSONArray products) throws Exception {
        JSONObject eans = mListsData.getJSONObject("eans");
        JSONArray items = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            String ref = p.getString("productRef");
            String qty = p.optString("qty", "1");
            items.put(new JSONObject().put("productSimpleView", new JSONObject().put("productRef", ref).put("ean", eans.optString(ref, ref)))
                    .put("qty", qty.isEmpty() ? "1" : qty));
        }
        return items;
    }

    private StubServer.Response modifyList(String ref, String body) throws Exception {
        JSONObject target = null;
        for (List<JSONObject> lists : mLists.values()) {
            for (JSONObject l : lists) {
                if (l.getString("ref").equals(ref)) {
                    target = l;
                }
            }
        }
        if (target == null) {
            return error(404, "no list " + ref);
        }
        JSONArray products = body == null || body.trim().isEmpty() ? new JSONArray() : new JSONObject(body).optJSONArray("products");
        target.put("items", items(products == null ? new JSONArray() : products));
        return StubServer.Response.json(200, target.toString());
    }

    /** Products of the customer's orders that were not cancelled, the most often ordered first. */
    private JSONObject frequentSales(String customer) throws Exception {
        final Map<String, Integer> count = new LinkedHashMap<String, Integer>();
        for (JSONObject order : ordersOf(customer)) {
            if (order.getString("status").startsWith("ANNULEE")) {
                continue;
            }
            JSONArray items = order.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                String ref = items.getJSONObject(i).getJSONObject("productSimpleView").getString("ref");
                count.put(ref, count.containsKey(ref) ? count.get(ref) + 1 : 1);
            }
        }
        List<String> refs = new ArrayList<String>(count.keySet());
        java.util.Collections.sort(refs, (a, b) -> count.get(b) - count.get(a) != 0 ? count.get(b) - count.get(a) : a.compareTo(b));
        JSONArray products = new JSONArray();
        for (String ref : refs) {
            products.put(new JSONObject().put("productRef", ref).put("qty", String.valueOf(count.get(ref))));
        }
        return list("FREQ-" + customer, "Achats fréquents", false, products);
    }

    // ---------------------------------------------------------------- orders

    private List<JSONObject> ordersOf(String customer) throws Exception {
        List<JSONObject> orders = mOrders.get(customer);
        if (orders == null) {
            JSONObject customers = mOrdersData.getJSONObject("customers");
            JSONArray start = customers.has(customer) ? customers.getJSONArray(customer) : mOrdersData.getJSONArray("default");
            orders = new ArrayList<JSONObject>();
            JSONObject eans = mListsData.getJSONObject("eans");
            for (int i = 0; i < start.length(); i++) {
                JSONObject o = start.getJSONObject(i);
                Calendar created = today(-o.getInt("creationDaysAgo"), 9);
                Calendar slot = today(o.getInt("slotInDays"), o.getInt("slotHour"));
                Calendar slotEnd = (Calendar) slot.clone();
                slotEnd.add(Calendar.MINUTE, o.getInt("slotMinutes"));
                JSONArray items = new JSONArray();
                int count = 0;
                JSONArray given = o.getJSONArray("items");
                for (int j = 0; j < given.length(); j++) {
                    String ref = given.getJSONObject(j).getString("ref");
                    count += given.getJSONObject(j).getInt("qty");
                    items.put(new JSONObject().put("productSimpleView", new JSONObject().put("ref", ref).put("ean", eans.optString(ref, ref))));
                }
                String number = o.getString("orderNumber") + (mOrdersData.getJSONObject("customers").has(customer) ? "" : "-" + customer);
                orders.add(new JSONObject()
                        .put("orderNumber", number)
                        .put("status", o.getString("status"))
                        .put("storeRef", o.getString("storeRef"))
                        .put("totalAmount", o.getString("totalAmount"))
                        .put("paidOnSite", o.getString("paidOnSite"))
                        .put("paymentChoice", o.getString("paymentChoice"))
                        .put("creationDate", format(created.getTime()))
                        .put("lastUpdateDate", format(created.getTime()))
                        .put("pickingOrDeliveryStartDate", format(slot.getTime()))
                        .put("pickingOrDeliveryEndDate", format(slotEnd.getTime()))
                        .put("productCount", String.valueOf(count))
                        .put("hasPVFRItems", o.getString("hasPVFRItems"))
                        .put("invoiceUrl", StubServer.start().baseUrl() + "tickets/" + number + ".pdf")
                        .put("items", items));
            }
            mOrders.put(customer, orders);
        }
        return orders;
    }

    private JSONObject findOrder(String number) throws Exception {
        for (List<JSONObject> orders : mOrders.values()) {
            for (JSONObject order : orders) {
                if (order.getString("orderNumber").equals(number)) {
                    return order;
                }
            }
        }
        // an order placed through the checkout
        CheckoutHandler.Order placed = StubServer.start().handler(CheckoutHandler.class).order(number);
        return placed != null ? placed.json : null;
    }

    /** A one-page PDF naming the order, for orders the server knows. */
    private StubServer.Response ticket(String number) throws Exception {
        JSONObject order = findOrder(number);
        if (order == null) {
            return error(404, "no order " + number);
        }
        String text = "Bon de retrait - commande " + number + " - " + order.getString("pickingOrDeliveryStartDate");
        String content = "BT /F1 14 Tf 40 760 Td (" + text.replaceAll("[^ -~]", "?") + ") Tj ET";
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>endobj\n"
                + "4 0 obj<</Length " + content.length() + ">>stream\n" + content + "\nendstream endobj\n"
                + "5 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return new StubServer.Response(200, "application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Calendar today(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** The app's date form: ISO without zone, e.g. 2026-12-14T10:00:00. */
    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(date);
    }

    /** Accepts the app's form, with or without a zone, and the slot module's (20261216T110000+0100). */
    private static Date parse(String date) throws Exception {
        if (date.matches("\\d{8}T\\d{6}[+-]\\d{4}")) {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.US).parse(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(date.length() > 19 ? date.substring(0, 19) : date);
    }
}
