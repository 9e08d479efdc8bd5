// Stand-in for the maker's backend (the app's Retrofit sets under network/services and api/, and
// the absolute URLs the app names), which can't be had here. A small HTTP server on loopback with
// an in-memory store; one dispatcher hands each path to a small handler grouped by area
// (AccountRoutes, DeviceRoutes, FileRoutes, AnalyzeRoutes, ShopRoutes, MiscRoutes).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()} (a free port) or {@link #start(int)}; the answer is the base URL,
 * e.g. http://127.0.0.1:40123, under which every path of the real hosts is served as written
 * (/api/api/..., /main/admin/..., /adapi/..., /svc/..., /sns/userinfo, ...).
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        void handle(Call c) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    private static BackendServer current;

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private String baseUrl;

    private BackendServer() {
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
        FileRoutes.register(this);
        AnalyzeRoutes.register(this);
        ShopRoutes.register(this);
        MiscRoutes.register(this);
    }

    public static synchronized String start() throws IOException {
        return start(0);
    }

    /** Starts a fresh server (empty store) on 127.0.0.1; port 0 takes a free one. */
    public static synchronized String start(int port) throws IOException {
        stop();
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::dispatch);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.store.baseUrl = s.baseUrl;
        current = s;
        return s.baseUrl;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
        }
    }

    public static synchronized String baseUrl() {
        return current == null ? null : current.baseUrl;
    }

    /** The last sign-in or verify code the server issued for this phone (or user name), or null. */
    public static synchronized String lastCode(String phone) {
        if (current == null) {
            return null;
        }
        synchronized (current.store) {
            return current.store.lastCode(phone);
        }
    }

    /** For tests only: marks an order paid. No endpoint pays; every pay path ends unpaid. */
    static synchronized void markPaid(String orderId) {
        synchronized (current.store) {
            ShopRoutes.markPaid(current.store, orderId);
        }
    }

    /** A route whose handler needs a signed-in account; the others are marked open. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) {
                    continue;
                }
                Call c = new Call(ex, m, store);
                synchronized (store) {
                    c.account = store.byToken(ex.getRequestHeaders().getFirst("authorization"));
                    if (!r.open && c.account == null) {
                        JsonObject body = new JsonObject();
                        body.addProperty("code", 401);
                        body.addProperty("msg", "unauthorized");
                        body.addProperty("message", "Login expired, please sign in again");
                        c.json(401, body);
                        return;
                    }
                    r.handler.handle(c);
                }
                return;
            }
            new Call(ex, null, store).fail(pathKnown ? 405 : 404, pathKnown ? "method not allowed" : "not found");
        } catch (RuntimeException e) {
            new Call(ex, null, store).fail(500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** One request: its path groups, query and form fields, body and the signed-in account. */
    static final class Call {
        final HttpExchange ex;
        final Matcher path;
        final Store store;
        Store.Account account;
        private final Map<String, String> params = new HashMap<>();
        private byte[] body;
        private Map<String, Multipart.Part> parts;

        Call(HttpExchange ex, Matcher path, Store store) throws IOException {
            this.ex = ex;
            this.path = path;
            this.store = store;
            parseForm(ex.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body(), StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String group(int i) {
            return URLDecoder.decode(path.group(i), StandardCharsets.UTF_8);
        }

        /** A query or form field; null when absent. */
        String q(String name) {
            return params.get(name);
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        byte[] body() throws IOException {
            if (body == null) {
                try (InputStream in = ex.getRequestBody()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    body = out.toByteArray();
                }
            }
            return body;
        }

        JsonObject jsonBody() throws IOException {
            JsonElement e = JsonParser.parseString(new String(body(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The parts of a multipart body by name; a part holding a nested multipart gives its file. */
        Map<String, Multipart.Part> parts() throws IOException {
            if (parts == null) {
                parts = Multipart.parse(header("Content-Type"), body());
            }
            return parts;
        }

        /** Envelope {code:0,msg:"success",data}. */
        void ok(JsonElement data) throws IOException {
            json(200, Store.envelope(0, "success", data));
        }

        /** Envelope with a business error code; data is never null. An HTTP error status also carries it as "message". */
        void fail(int code, String msg) throws IOException {
            JsonObject e = Store.envelope(code, msg, new JsonObject());
            if (code >= 400 && code < 600) {
                e.addProperty("message", msg);
            }
            json(code >= 400 && code < 600 ? code : 200, e);
        }

        /** A paged envelope: data is the requested slice of all, pages counted from 0. */
        void page(JsonArray all, int page, int size) throws IOException {
            size = size <= 0 ? 10 : size;
            page = Math.max(page, 0);
            JsonArray slice = new JsonArray();
            for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
                slice.add(all.get(i));
            }
            JsonObject e = Store.envelope(0, "success", slice);
            e.addProperty("page", page);
            e.addProperty("size", size);
            e.addProperty("totalItem", all.size());
            e.addProperty("total", (all.size() + size - 1) / size);
            json(200, e);
        }

        /** The old PhoneHandler envelope: data is an array whose first element carries the result. */
        void legacy(JsonObject first) throws IOException {
            JsonArray a = new JsonArray();
            a.add(first);
            ok(a);
        }

        void json(int status, JsonElement e) throws IOException {
            send(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }
}
