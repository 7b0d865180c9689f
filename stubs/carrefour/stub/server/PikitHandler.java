/*
 * Stand-in server part: the Pikit backend (convertigo project "Pikit", one sequence per call:
 * /convertigo/projects/Pikit/.json?__sequence=NAME&...). It holds each user's pairings (the
 * devices paired to a drive account), the items each device put on the user's list (products,
 * text memos, audio memos with their sound), the substitutes chosen, and the smart reminders
 * (repeat-purchase subscriptions); the products, their substitutes and the first reminders come
 * from data/pikit/pikit.json. Every call needs a valid access token (AccountHandler) of the user
 * named by driveId. The device side (DeviceScan) is called by the Pikit device stand-in.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PikitHandler implements StubServer.Handler {

    public static final String PATH = "/convertigo/projects/Pikit/.json";

    public static final class Device {
        public final String pikitId;
        public String driveId;
        public String serialNumber;
        public String hardwareVersion;
        public String firmwareVersion = "2.1.0";
        public String wifiVersion = "1.4";
        public String batteryLevel = "75";
        public long lastConnected;

        Device(String pikitId) {
            this.pikitId = pikitId;
        }
    }

    private static final class User {
        final List<JSONObject> items = new ArrayList<>();
        final Map<String, JSONObject> subscriptions = new LinkedHashMap<>();
        final Map<String, String> audio = new LinkedHashMap<>();
        long lastModified;
    }

    private final Map<String, JSONObject> mProducts = new LinkedHashMap<>();
    private final JSONObject mSubstitutes;
    private final JSONObject mFirstSubscriptions;
    private final Map<String, Device> mDevices = new LinkedHashMap<>();
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private int mNextId = 1;
    private String mDownSequence;

    public PikitHandler() {
        try {
            JSONObject data = new JSONObject(StubServer.data("pikit", "pikit.json"));
            JSONArray products = data.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                mProducts.put(products.getJSONObject(i).getString("ean"), products.getJSONObject(i));
            }
            mSubstitutes = data.getJSONObject("substitutes");
            mFirstSubscriptions = data.getJSONObject("subscriptions");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //region for the tests and the device stand-in

    /** Forgets every pairing, item and reminder change. */
    public synchronized void reset() {
        mDevices.clear();
        mUsers.clear();
        mDownSequence = null;
    }

    /** The backend answers this sequence with a server error (null: it answers again). */
    public synchronized void setDown(String sequence) {
        mDownSequence = sequence;
    }

    /** Pairs a device to a user, as a wizard run earlier did. */
    public synchronized void pair(String driveId, String pikitId, String serialNumber, String hardwareVersion) {
        Device device = new Device(pikitId);
        device.driveId = driveId;
        device.serialNumber = serialNumber;
        device.hardwareVersion = hardwareVersion;
        device.lastConnected = System.currentTimeMillis();
        mDevices.put(pikitId, device);
    }

    /** The device of this id, or null when it was never paired. */
    public synchronized Device device(String pikitId) {
        return mDevices.get(pikitId);
    }

    /** The pikit ids paired to this user. */
    public synchronized List<String> pairedTo(String driveId) {
        List<String> ids = new ArrayList<>();
        for (Device d : mDevices.values()) {
            if (driveId.equals(d.driveId)) {
                ids.add(d.pikitId);
            }
        }
        return ids;
    }

    /** A copy of the items on this user's list. */
    public synchronized List<JSONObject> items(String driveId) throws Exception {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject item : user(driveId).items) {
            copy.add(new JSONObject(item.toString()));
        }
        return copy;
    }

    /** The reminder subscriptions of this user, by subscription code. */
    public synchronized Map<String, JSONObject> subscriptions(String driveId) throws Exception {
        return new LinkedHashMap<>(user(driveId).subscriptions);
    }
    //endregion

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) throws Exception {
        if (!request.path.endsWith(PATH)) {
            return null;
        }
        String sequence = request.param("__sequence");
        if (sequence != null && sequence.equals(mDownSequence)) {
            return StubServer.Response.json(503, "{\"error\":\"service unavailable\"}");
        }
        if ("DeviceScan".equals(sequence)) {
            return deviceScan(new JSONObject(request.body));
        }
        String driveId = request.param("driveId");
        if ("AddPikitItem".equals(sequence)) {
            driveId = new JSONObject(request.body).optString("driveId", null);
        }
        String tokenUser = StubServer.start().handler(AccountHandler.class).userOfToken(request.header("accessToken"));
        if (tokenUser == null) {
            return StubServer.Response.json(401, "{\"error\":\"invalid access token\"}");
        }
        if ("GetProductDetails".equals(sequence) || "SearchProducts".equals(sequence)) {
            // product look-ups: not the user's data, the token is enough
            driveId = tokenUser;
        }
        if (driveId == null || !driveId.equals(tokenUser)) {
            return StubServer.Response.json(403, "{\"error\":\"driveId does not match the token\"}");
        }
        User user = user(driveId);
        String host = "http://" + request.header("Host") + "/";
        switch (String.valueOf(sequence)) {
            case "GetPairingStatus":
                return pairingStatus(driveId);
            case "SetPairing":
                return setPairing(driveId, request);
            case "DeletePairing":
                return deletePairing(driveId, request.param("pikitId"));
            case "GetPikitInfos":
                return pikitInfos(driveId, request.params("pikitIds"));
            case "GetPikitShoppingList":
                return shoppingList(driveId, user, host);
            case "DeleteItems":
                return deleteItems(user, request.params("itemIds"));
            case "SetSubstitute":
                return setSubstitute(user, request.param("itemId"), request.param("ean"));
            case "AddPikitItem":
                return addItem(user, new JSONObject(request.body));
            case "GetSmartReminder":
                return smartReminders(user, host);
            case "SetSmartReminder":
                return setSmartReminder(user, request.param("subscriptionCode"), request.param("frequency"), request.param("action"));
            case "GetProductDetails":
                return productDetails(request.params("eans"), host);
            case "SearchProducts":
                return searchProducts(request.param("keyword"), host);
            case "GetMediaFile":
                return mediaFile(user, request.param("itemId"));
            case "SetMediaFileWording":
            case "UpdateMemoWording":
                return setWording(user, request.param("itemId"), request.param("wording"), "SetMediaFileWording".equals(sequence) ? "3" : "5");
            case "SetMediaFileProduct":
            case "ReplaceMemoProduct":
                return replaceByProduct(user, request.param("itemId"), request.param("ean"), "SetMediaFileProduct".equals(sequence) ? "3" : "5");
            case "AddMemo":
                return addMemo(user, request.param("wording"));
            default:
                return StubServer.Response.json(404, "{\"error\":\"unknown sequence " + sequence + "\"}");
        }
    }

    // ==========================================================================================
    // pairing
    // ==========================================================================================

    private StubServer.Response pairingStatus(String driveId) throws Exception {
        List<String> ids = pairedTo(driveId);
        JSONObject document = new JSONObject();
        if (ids.isEmpty()) {
            document.put("responseStatus", new JSONObject().put("code", "1").put("message", "NO_PIKIT"));
        } else {
            document.put("responseStatus", new JSONObject().put("code", "0").put("message", "OK"));
            document.put("pikitIds", new JSONArray(ids));
        }
        return document(document);
    }

    private StubServer.Response setPairing(String driveId, StubServer.Request request) throws Exception {
        String pikitId = request.param("pikitId");
        if (pikitId == null || pikitId.isEmpty() || "null".equals(pikitId)) {
            return status("400", "pikitId missing");
        }
        Device device = mDevices.get(pikitId);
        if (device != null && device.driveId != null && !device.driveId.equals(driveId)) {
            return status("409", "Pikit already paired to another account");
        }
        if (device == null) {
            device = new Device(pikitId);
            mDevices.put(pikitId, device);
        }
        device.driveId = driveId;
        if (request.param("pikitSn") != null) {
            device.serialNumber = request.param("pikitSn");
            device.hardwareVersion = request.param("hardwareVersion");
        }
        device.lastConnected = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response deletePairing(String driveId, String pikitId) throws Exception {
        Device device = mDevices.get(pikitId);
        if (device == null || !driveId.equals(device.driveId)) {
            return status("404", "no such Pikit paired");
        }
        device.driveId = null;
        return status("200", "OK");
    }

    private StubServer.Response pikitInfos(String driveId, List<String> pikitIds) throws Exception {
        JSONArray pikits = new JSONArray();
        for (String id : pikitIds) {
            Device d = mDevices.get(id);
            if (d != null && driveId.equals(d.driveId)) {
                pikits.put(new JSONObject()
                        .put("pikitId", d.pikitId)
                        .put("pikitSn", d.serialNumber)
                        .put("hardwareVersion", d.hardwareVersion)
                        .put("firmwareVersion", d.firmwareVersion)
                        .put("wifiVersion", d.wifiVersion)
                        .put("batteryLevel", d.batteryLevel)
                        .put("status", "ACTIVE")
                        .put("lastConnected", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE).format(new Date(d.lastConnected))));
            }
        }
        return document(new JSONObject().put("pikits", pikits));
    }

    // ==========================================================================================
    // the list
    // ==========================================================================================

    private StubServer.Response shoppingList(String driveId, User user, String host) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject item : user.items) {
            JSONObject out = new JSONObject(item.toString());
            String ean = item.optString("ean", "");
            JSONObject product = mProducts.get(ean);
            if (product != null && ("1".equals(item.getString("type")) || "2".equals(item.getString("type")))) {
                // an unavailable product's details have no ref: the app then takes the chosen substitute's
                JSONObject details = details(product);
                if (!"true".equals(product.getString("isAvailable"))) {
                    details.remove("ref");
                }
                out.put("details", details);
                out.put("eligibleSmartReminder", product.optString("smartReminder", "false"));
                out.put("userSubscribed", String.valueOf(user.subscriptions.containsKey(code(ean))));
                if ("true".equals(product.optString("smartReminder"))) {
                    out.put("subscriptionCode", code(ean));
                    // the reminder's end date (as in the data), else its next one; none yet: the first at the app's default 7 days
                    JSONObject s = user.subscriptions.get(code(ean));
                    out.put("subscriptionExpirationDate", s == null ? restockDate(7) : s.optString("subscriptionAvailableEndDate", s.optString("restockDate")));
                }
                JSONArray substitutes = item.optJSONArray("substitutes");
                for (int i = 0; substitutes != null && i < substitutes.length(); i++) {
                    JSONObject s = substitutes.getJSONObject(i);
                    JSONObject sp = mProducts.get(s.getString("ean"));
                    if (sp != null) {
                        s.put("details", details(sp));
                    }
                }
            }
            out.remove("audio");
            items.put(out);
        }
        JSONObject document = new JSONObject()
                .put("items", items)
                .put("nbItems", String.valueOf(items.length()))
                .put("lastModified", String.valueOf(user.lastModified))
                .put("hostName", host)
                .put("userId", driveId);
        return document(document);
    }

    private StubServer.Response deleteItems(User user, List<String> itemIds) throws Exception {
        if (itemIds.isEmpty()) {
            return status("400", "itemIds missing");
        }
        for (Iterator<JSONObject> it = user.items.iterator(); it.hasNext(); ) {
            JSONObject item = it.next();
            if (itemIds.contains(item.getString("id"))) {
                it.remove();
                user.audio.remove(item.getString("id"));
            }
        }
        user.lastModified = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response setSubstitute(User user, String itemId, String ean) throws Exception {
        JSONObject item = item(user, itemId);
        JSONArray substitutes = item == null ? null : item.optJSONArray("substitutes");
        boolean found = false;
        for (int i = 0; substitutes != null && i < substitutes.length(); i++) {
            JSONObject s = substitutes.getJSONObject(i);
            boolean chosen = s.getString("ean").equals(ean);
            s.put("selected", String.valueOf(chosen));
            found |= chosen;
        }
        if (!found) {
            return status("404", "no such substitute");
        }
        user.lastModified = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response addItem(User user, JSONObject body) throws Exception {
        String ean = body.optString("ean", "");
        if (!mProducts.containsKey(ean)) {
            return status("404", "unknown product");
        }
        user.items.add(product(ean));
        user.lastModified = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response addMemo(User user, String wording) throws Exception {
        if (wording == null || wording.trim().isEmpty()) {
            return status("400", "wording missing");
        }
        JSONObject memo = new JSONObject().put("id", nextId()).put("type", "5").put("wording", wording);
        user.items.add(memo);
        user.lastModified = System.currentTimeMillis();
        return document(new JSONObject()
                .put("httpInfo", new JSONObject().put("status_code", "200").put("description", "OK"))
                .put("itemId", memo.getString("id")));
    }

    private StubServer.Response setWording(User user, String itemId, String wording, String type) throws Exception {
        JSONObject item = item(user, itemId);
        if (item == null || !type.equals(item.getString("type"))) {
            return status("404", "no such item");
        }
        item.put("3".equals(type) ? "audioText" : "wording", wording);
        user.lastModified = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response replaceByProduct(User user, String itemId, String ean, String type) throws Exception {
        JSONObject item = item(user, itemId);
        if (item == null || !type.equals(item.getString("type")) || !mProducts.containsKey(ean)) {
            return status("404", "no such item or product");
        }
        user.items.set(user.items.indexOf(item), product(ean).put("id", itemId));
        user.audio.remove(itemId);
        user.lastModified = System.currentTimeMillis();
        return status("200", "OK");
    }

    private StubServer.Response mediaFile(User user, String itemId) throws Exception {
        String audio = user.audio.get(itemId);
        if (audio == null) {
            return status("404", "no audio for this item");
        }
        return document(new JSONObject()
                .put("httpInfo", new JSONObject().put("status_code", "200").put("description", "OK"))
                .put("audio", audio));
    }

    // ==========================================================================================
    // products
    // ==========================================================================================

    private StubServer.Response productDetails(List<String> eans, String host) throws Exception {
        JSONArray products = new JSONArray();
        for (String ean : eans) {
            JSONObject p = mProducts.get(ean);
            if (p != null) {
                products.put(searched(p));
            }
        }
        return document(new JSONObject().put("products", products).put("baseURL", host));
    }

    /** The products whose description or brand holds every word of the keyword (accents and case ignored). */
    private StubServer.Response searchProducts(String keyword, String host) throws Exception {
        JSONArray products = new JSONArray();
        String[] words = plain(keyword == null ? "" : keyword).split("\\s+");
        for (JSONObject p : mProducts.values()) {
            String text = plain(p.getString("shortDesc") + " " + p.getString("brand") + " " + p.getString("categoryName"));
            boolean all = words.length > 0 && !words[0].isEmpty();
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                products.put(searched(p));
            }
        }
        return document(new JSONObject().put("products", products).put("baseURL", host));
    }

    // ==========================================================================================
    // smart reminders
    // ==========================================================================================

    private StubServer.Response smartReminders(User user, String host) throws Exception {
        JSONArray active = new JSONArray();
        for (Map.Entry<String, JSONObject> e : user.subscriptions.entrySet()) {
            JSONObject s = new JSONObject(e.getValue().toString()).put("subscriptionCode", e.getKey());
            JSONObject p = mProducts.get(s.getString("ean"));
            if (p != null) {
                s.put("details", details(p));
            }
            active.put(s);
        }
        return document(new JSONObject()
                .put("httpInfo", new JSONObject().put("status_code", "200").put("description", "OK"))
                .put("hostName", host)
                .put("activeSubscriptionResponses", active));
    }

    private StubServer.Response setSmartReminder(User user, String code, String frequency, String action) throws Exception {
        JSONObject s = user.subscriptions.get(code);
        if (s == null && code != null && code.startsWith("SR-") && mProducts.containsKey(code.substring(3))
                && "true".equals(mProducts.get(code.substring(3)).optString("smartReminder"))) {
            s = new JSONObject().put("ean", code.substring(3)).put("rate", "10");
        }
        if (s == null) {
            return document(new JSONObject().put("httpInfo", new JSONObject().put("status_code", "404").put("description", "unknown subscription")));
        }
        if ("désinscription".equals(action)) {
            user.subscriptions.remove(code);
        } else if ("inscription".equals(action)) {
            int days;
            try {
                days = Integer.parseInt(frequency);
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days < 1 || days > 60) {
                return document(new JSONObject().put("httpInfo", new JSONObject().put("status_code", "400").put("description", "bad frequency")));
            }
            s.put("frequence", String.valueOf(days)).put("restockDate", restockDate(days));
            user.subscriptions.put(code, s);
        } else {
            return document(new JSONObject().put("httpInfo", new JSONObject().put("status_code", "400").put("description", "bad action")));
        }
        return document(new JSONObject().put("httpInfo", new JSONObject().put("status_code", "200").put("description", "OK")));
    }

    // ==========================================================================================
    // device side
    // ==========================================================================================

    /**
     * What a paired device sends after a scan or a recording: {pikitId, type: "1" + ean, "5" +
     * wording, or "3" + audio (base64) + audioText}.
     */
    private StubServer.Response deviceScan(JSONObject body) throws Exception {
        Device device = mDevices.get(body.optString("pikitId"));
        if (device == null || device.driveId == null) {
            return StubServer.Response.json(403, "{\"error\":\"Pikit not paired\"}");
        }
        device.lastConnected = System.currentTimeMillis();
        User user = user(device.driveId);
        String type = body.getString("type");
        JSONObject item;
        if ("1".equals(type)) {
            item = product(body.getString("ean"));
        } else if ("3".equals(type)) {
            item = new JSONObject().put("id", nextId()).put("type", "3").put("audioId", "a" + mNextId)
                    .put("audioText", body.optString("audioText", ""));
            user.audio.put(item.getString("id"), body.getString("audio"));
        } else {
            item = new JSONObject().put("id", nextId()).put("type", "5").put("wording", body.getString("wording"));
        }
        user.items.add(item);
        user.lastModified = System.currentTimeMillis();
        return StubServer.Response.json(200, new JSONObject().put("id", item.getString("id")).toString());
    }

    // ==========================================================================================
    // helpers
    // ==========================================================================================

    private User user(String driveId) throws Exception {
        User user = mUsers.get(driveId);
        if (user == null) {
            user = new User();
            JSONArray first = mFirstSubscriptions.optJSONArray(driveId);
            for (int i = 0; first != null && i < first.length(); i++) {
                JSONObject s = first.getJSONObject(i);
                user.subscriptions.put(code(s.getString("ean")), new JSONObject(s.toString()));
            }
            mUsers.put(driveId, user);
        }
        return user;
    }

    private JSONObject item(User user, String itemId) throws Exception {
        for (JSONObject item : user.items) {
            if (item.getString("id").equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /** A product row: "1" with the substitutes of the product when it has some, "2" without. */
    private JSONObject product(String ean) throws Exception {
        JSONObject p = mProducts.get(ean);
        JSONArray eans = mSubstitutes.optJSONArray(ean);
        JSONObject item = new JSONObject().put("id", nextId()).put("type", eans != null ? "1" : "2").put("ean", ean)
                .put("wording", p != null ? p.getString("shortDesc") : ean);
        if (eans != null) {
            JSONArray substitutes = new JSONArray();
            for (int i = 0; i < eans.length(); i++) {
                substitutes.put(new JSONObject().put("id", nextId()).put("type", mSubstitutes.has(eans.getString(i)) ? "1" : "2").put("selected", "false")
                        .put("ean", eans.getString(i)).put("wording", mProducts.get(eans.getString(i)).getString("shortDesc")));
            }
            item.put("substitutes", substitutes);
        }
        return item;
    }

    private String nextId() {
        return String.valueOf(mNextId++);
    }

    private static String code(String ean) {
        return "SR-" + ean;
    }

    /** The day a reminder every this many days comes next, from today, in the form of the data ("2026-12-20"). */
    private static String restockDate(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(day.getTime());
    }

    /** The details of a list item. */
    private static JSONObject details(JSONObject p) throws Exception {
        // those of a product found, with the category, the quantities and the availability; "price" for "prices"
        JSONObject details = searched(p);
        return details
                .put("masterCategoryRef", p.getString("masterCategoryRef"))
                .put("minSellingQty", p.getString("minSellingQty"))
                .put("isAvailable", p.getString("isAvailable"))
                .put("price", details.remove("prices"));
    }

    /** The details of a product found by EAN or keyword. */
    private static JSONObject searched(JSONObject p) throws Exception {
        return new JSONObject()
                .put("ref", p.getString("ref"))
                .put("shortDesc", p.getString("shortDesc"))
                .put("ean", p.getString("ean"))
                .put("brand", p.getString("brand"))
                .put("categoryName", p.getString("categoryName"))
                .put("packaging", p.getString("packaging"))
                .put("maxSellingQty", p.getString("maxSellingQty"))
                .put("unitOfMeasure", p.getString("unitOfMeasure"))
                .put("isCarrefourBrand", p.getString("isCarrefourBrand"))
                .put("isNew", "false")
                .put("isPromo", "false")
                .put("prices", new JSONObject().put("std", p.getString("price")).put("stdLabel", p.getString("pricePerUnit")).put("sale", p.getString("price")));
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.FRENCH).trim();
    }

    private static StubServer.Response document(JSONObject document) throws Exception {
        return StubServer.Response.json(200, new JSONObject().put("document", document).toString());
    }

    private static StubServer.Response status(String code, String description) throws Exception {
        return document(new JSONObject().put("httpInfo", new JSONObject().put("status_code", code).put("description", description)));
    }
}
