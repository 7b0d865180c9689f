/*
 * Stand-in server part: the account (sign-in) service and the loyalty (fid) channel service the
 * connection module calls, and the web pages the about/help WebViews load. A plain sign-in service:
 * it keeps the accounts of data/account/accounts.json plus those created through sign-up, checks a
 * login's password, issues tokens (valid 3 hours) and refuses unknown or expired ones, and answers
 * the account, address, password, channel and send-code calls from what it holds.
 */
package carrefour.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountHandler implements StubServer.Handler {

    /** Same validity as the app's own token cache. */
    public static final long TOKEN_VALIDITY_MS = 3 * 60 * 60 * 1000L;

    private static final Pattern USER = Pattern.compile(".*/service/user/([^/]+)");
    private static final Pattern USER_ADDRESS = Pattern.compile(".*/service/user/([^/]+)/address");
    private static final Pattern USER_PASSWORD = Pattern.compile(".*/service/user/([^/]+)/password");
    private static final Pattern ADDRESS = Pattern.compile(".*/service/user/address/([^/]+)");
    private static final Pattern CREATE = Pattern.compile(".*/service/user/(create/[^/]*|full|)");

    private static final class Account {
        final String userId;
        String login;
        String password;
        final JSONObject customer;

        Account(String userId, String login, String password, JSONObject customer) {
            this.userId = userId;
            this.login = login;
            this.password = password;
            this.customer = customer;
        }
    }

    private static final class Token {
        final String userId;
        final long createdOn;

        Token(String userId, long createdOn) {
            this.userId = userId;
            this.createdOn = createdOn;
        }
    }

    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, Token> mTokens = new LinkedHashMap<>();
    private final JSONObject mCards;
    private final JSONObject mPages;
    private final String mPageTemplate;
    private final List<String> mSentCodes = new CopyOnWriteArrayList<>();
    private final List<String> mPasswordMails = new CopyOnWriteArrayList<>();
    private int mNextId = 2000;
    private volatile long mClockOffset;

    public AccountHandler() {
        try {
            JSONObject data = new JSONObject(StubServer.data("account", "accounts.json"));
            JSONArray accounts = data.getJSONArray("accounts");
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                add(new Account(a.getString("userId"), a.getString("login"), a.getString("password"), a.getJSONObject("customer")));
            }
            mCards = data.getJSONObject("cards");
            mPages = new JSONObject(StubServer.data("account", "pages.json"));
            mPageTemplate = StubServer.data("account", "page.html");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //region for the tests

    /** Moves the server's clock forward, e.g. past the validity of the tokens issued so far. */
    public void advanceClock(long ms) {
        mClockOffset += ms;
    }

    /** "cardNum typeMedia id" of each code sent, oldest first. */
    public List<String> sentCodes() {
        return mSentCodes;
    }

    /** E-mails a new-password link was sent to, oldest first. */
    public List<String> passwordMails() {
        return mPasswordMails;
    }

    /** A copy of the account held for this login, or null. */
    public synchronized JSONObject customerOf(String login) throws Exception {
        Account a = byLogin(login);
        return a == null ? null : new JSONObject(customerJson(a).toString());
    }

    /** The password held for this login, or null. */
    public synchronized String passwordOf(String login) {
        Account a = byLogin(login);
        return a == null ? null : a.password;
    }

    /** The user a valid token was issued to, or null for an unknown or expired one. */
    public synchronized String userOfToken(String token) {
        Token t = token == null ? null : mTokens.get(token);
        return t == null || now() - t.createdOn > TOKEN_VALIDITY_MS ? null : t.userId;
    }
    //endregion

    @Override
    public synchronized StubServer.Response handle(StubServer.Request request) throws Exception {
        String path = request.path;
        String page = page(path);
        if (page != null) {
            return "GET".equals(request.method) ? StubServer.Response.html(page) : null;
        }
        if (path.endsWith("/service/loyalty/preferedChannel")) {
            return preferedChannel(request.param("cardNum"));
        }
        if (path.endsWith("/service/loyalty/sendCode")) {
            return sendCode(new JSONObject(request.body));
        }
        if (!path.contains("/service/")) {
            return null;
        }
        String method = request.method;
        Matcher m;
        if (path.endsWith("/service/token/generate") && "POST".equals(method)) {
            return signIn(new JSONObject(request.body));
        }
        if (path.endsWith("/service/user/retrievePassword") && "POST".equals(method)) {
            String email = new JSONObject(request.body).optString("email");
            if (byLogin(email) == null) {
                return error(404, "unknown e-mail");
            }
            mPasswordMails.add(email);
            return ok();
        }
        if (path.endsWith("/service/user/checkAddress") && "POST".equals(method)) {
            JSONObject address = new JSONObject(request.body);
            boolean verified = address.optString("postalCode").matches("\\d{5}") && !address.optString("city").isEmpty();
            return json(new JSONObject().put("qasStatus", verified ? "VERIFIED" : "PROPOSAL").put("addressInput", address)
                    .put("addressProposal", new JSONArray()));
        }
        if ((m = CREATE.matcher(path)).matches() && "POST".equals(method)) {
            return signUp(new JSONObject(request.body));
        }
        // every other call needs a valid token
        String userId = userOfToken(request.header("Token"));
        if (userId == null) {
            return error(401, "unknown or expired token");
        }
        Account account = mAccounts.get(userId);
        if ((m = USER_PASSWORD.matcher(path)).matches() && "PUT".equals(method)) {
            if (!userId.equals(m.group(1))) {
                return error(403, "not your account");
            }
            JSONObject body = new JSONObject(request.body);
            if (!account.password.equals(body.optString("oldPassword"))) {
                return error(416, "old password incorrect");
            }
            if (!strong(body.optString("newPassword"))) {
                return error(406, "password not secured enough");
            }
            account.password = body.getString("newPassword");
            return ok();
        }
        if ((m = USER_ADDRESS.matcher(path)).matches() && "POST".equals(method)) {
            if (!userId.equals(m.group(1))) {
                return error(403, "not your account");
            }
            JSONObject address = new JSONObject(request.body);
            address.put("ref", "a-" + (mNextId++));
            JSONArray list = addresses(account);
            // one address per type: a new one replaces the one of its type
            for (int i = list.length() - 1; i >= 0; i--) {
                if (list.getJSONObject(i).optString("addressType").equals(address.optString("addressType"))) {
                    list.remove(i);
                }
            }
            list.put(address);
            return json(customerJson(account));
        }
        if ((m = ADDRESS.matcher(path)).matches()) {
            JSONArray list = addresses(account);
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("ref").equals(m.group(1))) {
                    if ("DELETE".equals(method)) {
                        list.remove(i);
                        return ok();
                    }
                    JSONObject body = new JSONObject(request.body);
                    body.put("ref", m.group(1));
                    list.put(i, body);
                    return json(customerJson(account));
                }
            }
            return error(404, "unknown address");
        }
        if ((m = USER.matcher(path)).matches()) {
            if (!userId.equals(m.group(1))) {
                return error(403, "not your account");
            }
            if ("GET".equals(method)) {
                return json(customerJson(account));
            }
            if ("PUT".equals(method)) {
                return modify(account, new JSONObject(request.body));
            }
        }
        return null;
    }

    private StubServer.Response signIn(JSONObject body) throws Exception {
        Account account = byLogin(body.optString("login"));
        if (account == null || !account.password.equals(body.optString("password"))) {
            return error(401, "wrong login or password");
        }
        String token = UUID.randomUUID().toString();
        long now = now();
        mTokens.put(token, new Token(account.userId, now));
        return json(new JSONObject().put("accessToken", token).put("createdOn", String.valueOf(now)).put("userId", account.userId));
    }

    private StubServer.Response signUp(JSONObject body) throws Exception {
        JSONObject credentials = body.optJSONObject("account");
        String login = credentials == null ? "" : credentials.optString("login");
        String password = credentials == null ? "" : credentials.optString("password");
        if (login.isEmpty() || password.isEmpty()) {
            return error(400, "login and password needed");
        }
        if (byLogin(login) != null) {
            return error(409, "login already used");
        }
        if (!strong(password)) {
            return error(406, "password not secured enough");
        }
        JSONObject customer = body.optJSONObject("customer") == null ? new JSONObject() : body.getJSONObject("customer");
        customer.remove("gender");
        customer.remove("shortBirthDate");
        customer.put("email", login);
        customer.put("creationDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now())));
        customer.put("orderCount", "0");
        if (!customer.has("addressList") || !(customer.get("addressList") instanceof JSONArray)) {
            customer.put("addressList", new JSONArray());
        }
        StubServer.Response cardError = checkCard(customer);
        if (cardError != null) {
            return cardError;
        }
        Account account = new Account("u-" + (mNextId++), login, password, customer);
        add(account);
        return json(new JSONObject().put("userId", account.userId).put("login", login));
    }

    private StubServer.Response modify(Account account, JSONObject body) throws Exception {
        JSONObject customer = account.customer;
        StubServer.Response cardError = checkCard(body);
        if (cardError != null) {
            return cardError;
        }
        String email = body.optString("email", null);
        if (email != null && !email.equalsIgnoreCase(account.login)) {
            if (byLogin(email) != null) {
                return error(409, "login already used");
            }
            account.login = email;
        }
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!key.equals("addressList") && !key.equals("gender") && !key.equals("shortBirthDate")
                    && !key.equals("loyaltyCode")) {
                customer.put(key, body.get(key));
            }
        }
        if ("NONE".equals(customer.optString("loyaltyCardType", "NONE"))) {
            customer.remove("cardNumber");
            customer.put("loyaltyCardCodeValidate", false);
        }
        return json(customerJson(account));
    }

    /**
     * A loyalty card sent with a code must be one of the data file with that code: the account then
     * holds it as validated. Unknown card: 412, wrong code: 415.
     */
    private StubServer.Response checkCard(JSONObject customer) throws Exception {
        String type = customer.optString("loyaltyCardType", "NONE");
        String number = customer.optString("cardNumber", "");
        String code = customer.optString("loyaltyCode", "");
        customer.remove("loyaltyCode");
        if ("NONE".equals(type) || number.isEmpty() || code.isEmpty()) {
            return null;
        }
        JSONObject card = mCards.optJSONObject(cardKey(type, number));
        if (card == null) {
            return error(412, "unknown card");
        }
        if (!card.getString("code").equals(code)) {
            return error(415, "wrong card code");
        }
        customer.put("loyaltyCardCodeValidate", true);
        return null;
    }

    private String cardKey(String type, String number) {
        return "PASS_MASTERCARD".equals(type) && !number.startsWith("103") ? "103" + number : number;
    }

    private StubServer.Response preferedChannel(String cardNum) throws Exception {
        JSONObject card = cardNum == null ? null : mCards.optJSONObject(cardNum);
        if (card == null) {
            return json(new JSONObject().put("document", new JSONObject().put("error",
                    new JSONObject().put("code", "404").put("message", "Carte inconnue"))));
        }
        JSONObject output = new JSONObject().put("numCard", cardNum).put("media", card.getJSONArray("media"));
        return json(new JSONObject().put("document", new JSONObject().put("validationMediaTypeResponse",
                new JSONObject().put("validationMediaTypeOutput", output))));
    }

    private StubServer.Response sendCode(JSONObject body) throws Exception {
        String cardNum = body.optString("cardNum");
        JSONObject card = mCards.optJSONObject(cardNum);
        JSONArray media = card == null ? new JSONArray() : card.getJSONArray("media");
        for (int i = 0; i < media.length(); i++) {
            JSONObject medium = media.getJSONObject(i);
            if (medium.getString("id").equals(body.optString("id")) && medium.getString("typeMedia").equals(body.optString("typeMedia"))) {
                mSentCodes.add(cardNum + " " + medium.getString("typeMedia") + " " + medium.getString("id"));
                return json(new JSONObject().put("document", new JSONObject().put("XmlSetResult", new JSONObject().put("status", "OK"))));
            }
        }
        return json(new JSONObject().put("document", new JSONObject().put("error",
                new JSONObject().put("code", "404").put("message", "Canal inconnu"))));
    }

    private String page(String path) throws Exception {
        String key = path.startsWith("/") ? path.substring(1) : path;
        JSONArray page = mPages.optJSONArray(key);
        if (page == null) {
            return null;
        }
        return mPageTemplate.replace("%TITLE%", page.getString(0)).replace("%TEXT%", page.getString(1));
    }

    private JSONObject customerJson(Account account) throws Exception {
        JSONObject customer = account.customer;
        customer.put("email", account.login);
        if (!customer.has("loyaltyCardCodeValidate")) {
            customer.put("loyaltyCardCodeValidate", false);
        }
        addresses(account);
        return customer;
    }

    private JSONArray addresses(Account account) throws Exception {
        Object list = account.customer.opt("addressList");
        if (!(list instanceof JSONArray)) {
            list = new JSONArray();
            account.customer.put("addressList", list);
        }
        return (JSONArray) list;
    }

    private void add(Account account) {
        mAccounts.put(account.userId, account);
    }

    private Account byLogin(String login) {
        for (Account a : mAccounts.values()) {
            if (a.login.equalsIgnoreCase(login)) {
                return a;
            }
        }
        return null;
    }

    /** At least 8 characters, with a letter and a digit. */
    private static boolean strong(String password) {
        return password != null && password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    private long now() {
        return System.currentTimeMillis() + mClockOffset;
    }

    private static StubServer.Response json(JSONObject body) {
        return StubServer.Response.json(200, body.toString());
    }

    private static StubServer.Response ok() {
        return StubServer.Response.json(200, "{}");
    }

    private static StubServer.Response error(int code, String message) throws Exception {
        return StubServer.Response.json(code, new JSONObject().put("error", message).toString());
    }
}
