/*
 * Stand-in for the app's servers, which can't be reached from here: a small HTTP server on
 * 127.0.0.1 (ephemeral port), started in-process by the start command and the tests. Each part of
 * the app answers its own endpoints in its own Handler class (one file per part, data files under
 * data/PART/); pointAppAt writes the app's own debug-mode host preferences so that every request goes
 * here over plain http.
 */
package carrefour.stub.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One per part: answers the requests of its endpoints, null for the others. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** The parts' handlers, asked in this order. */
    private static List<Handler> handlers() {
        return new ArrayList<Handler>(Arrays.<Handler>asList(
                new CheckoutHandler(),
                new ListsHandler(),
                new CatalogHandler(),
                new UpgradeHandler(),
                new BasketHandler(),
                new AccountHandler(),
                new StoreLocatorHandler(),
                new PikitHandler()
        ));
    }

    public static final class Request {
        public final String method;
        /** Path without the query, e.g. "/convertigo/projects/VersionChecker/.json". */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return query.get(name);
        }

        /** The raw query, for the parameters sent several times (see params). */
        public String rawQuery;

        /** Every value of a parameter sent several times ("&ids=1&ids=2"), in order. */
        public List<String> params(String name) {
            List<String> values = new ArrayList<String>();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                        values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return values;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int code, String json) {
            return new Response(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static StubServer sInstance;

    private final HttpServer mServer;
    private volatile List<Handler> mHandlers;
    private final List<String> mLog = new ArrayList<String>();
    private final java.util.concurrent.atomic.AtomicInteger mInFlight = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() throws IOException {
        mHandlers = handlers();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** The requests served so far, "METHOD /path?query", oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<String>(mLog);
    }

    /** Starts the parts' handlers anew from their data files, forgetting what they were sent. */
    public synchronized void reset() {
        mHandlers = handlers();
        mLog.clear();
    }

    /** Requests being answered right now. */
    public int inFlight() {
        return mInFlight.get();
    }

    public <T extends Handler> T handler(Class<T> type) {
        for (Handler h : mHandlers) {
            if (type.isInstance(h)) {
                return type.cast(h);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /**
     * Points the app's host settings at this server: DriveAppConfig reads them (under its own key
     * names) from its preferences "carrefour_drive_config" in debug mode (the manifest is
     * debuggable).
     */
    public void pointAppAt(Context context) {
        String base = baseUrl();
        String api = base + "convertigo/api/";
        SharedPreferences.Editor e = context.getSharedPreferences("carrefour_drive_config", Context.MODE_PRIVATE).edit();
        e.putString("drive_url", base);
        e.putString("convertigo_url", base);
        e.putString("convertigo_sl_url", base);
        e.putString("UPGRADE_URL", base);
        e.putString("FRONTAL_URL", base);
        e.putString("CONTACT_URL", base + "contact");
        e.putString("food_eco_account_url", api);
        e.putString("food_eco_basket_url", api);
        e.putString("food_eco_ch_url", api);
        e.putString("food_eco_catalogue_url", api);
        e.putString("food_eco_order_url", api);
        e.putString("food_eco_product_url", api);
        e.putString("food_eco_fid_url", base + "convertigo/");
        e.putString("food_eco_slot_url", api);
        e.putString("food_eco_sl_url", api);
        e.putString("map_api_url", base + "maps/api/geocode/json?address=");
        e.commit();
        // Pikit module: its own preferences "PikitPref", key PIKIT_SERVER_URL (read in debug mode)
        context.getSharedPreferences("PikitPref", Context.MODE_PRIVATE).edit()
                .putString("PIKIT_SERVER_URL", base + "convertigo/projects/Pikit/.json?__sequence=").commit();
    }

    private void serve(HttpExchange exchange) throws IOException {
        mInFlight.incrementAndGet();
        try {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = new LinkedHashMap<String, String>();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query,
                    exchange.getRequestHeaders(), new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            request.rawQuery = rawQuery;
            synchronized (this) {
                mLog.add(request.method + " " + exchange.getRequestURI());
            }
            Response response = null;
            for (Handler h : mHandlers) {
                response = h.handle(request);
                if (response != null) {
                    break;
                }
            }
            if (response == null) {
                response = Response.json(404, "{\"error\":\"no stand-in for " + request.method + " " + request.path + "\"}");
            }
            send(exchange, response);
        } catch (Exception e) {
            send(exchange, Response.json(500, "{\"error\":\"" + String.valueOf(e).replace('"', '\'') + "\"}"));
        } finally {
            exchange.close();
            mInFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        if (response.body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(response.body);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A data file of a part, stubs/carrefour/stub/server/data/PART/NAME, as UTF-8 text. */
    public static String data(String part, String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + part + "/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file " + part + "/" + name);
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
