// Stand-in for the app's two REST back-ends (the session server behind Util.ABBBC_BASE_URL and the squad server behind
// Util.SERVERURL), which can't be had here: a small in-process HTTP server on 127.0.0.1 (ephemeral port). It keeps what
// the app sends in memory (Store) and answers reads from that; content comes from the seed files in stubs/seed/.
// Each part registers its endpoints from registerParts().
package com.calvedex.squad.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers a call: a String is sent as it is, a byte[] as a file, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: the back-end it was sent to ("abbbc" or "squad"), its path, query and body. */
    public static class Request {
        public final String method;
        public final String backend;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String raw;
        /** The body as sent (an uploaded file's bytes stand here unchanged). */
        public final byte[] bytes;
        private final JsonElement json;

        Request(String method, String backend, String path, Map<String, String> query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.backend = backend;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.raw = new String(bytes, StandardCharsets.UTF_8);
            this.json = parse(raw, headers.get("content-type"));
        }

        /** The body as a JSON object: a JSON body as sent, form and multipart fields as strings; empty when none. */
        public JsonObject body() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** The body as any JSON value (an array body, say); null when the body is no JSON. */
        public JsonElement json() {
            return json;
        }

        public String query(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        /** A field of the body or, failing that, of the query; null when neither has it. */
        public String param(String name) {
            JsonObject b = body();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                }
            }
            return query(name);
        }

        private static JsonElement parse(String raw, String type) {
            if (raw == null || raw.isEmpty()) return null;
            String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
            try {
                if (t.contains("multipart/")) return multipart(raw, t);
                if (t.contains("x-www-form-urlencoded")) {
                    JsonObject o = new JsonObject();
                    for (Map.Entry<String, String> e : split(raw).entrySet()) o.addProperty(e.getKey(), e.getValue());
                    return o;
                }
                return new JsonParser().parse(raw);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static JsonElement multipart(String raw, String type) {
            JsonObject o = new JsonObject();
            int b = type.indexOf("boundary=");
            if (b < 0) return o;
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                int n = headers.indexOf("name=\"");
                if (n < 0) continue;
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                o.addProperty(name, headers.contains("filename=\"") ? "file:" + value.length() : value);
            }
            return o;
        }
    }

    private static StubServer instance;

    public final Store store;
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private volatile boolean down;

    /**
     * Starts the server once per JVM and points the app's server setting (squad.server) at it. When the test named
     * by squad.test (set by StoreResetListener) changes, the store goes back to the seed and the server up.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("squad.server", instance.baseUrl());
            currentTest = System.getProperty("squad.test");
        }
        String current = System.getProperty("squad.test");
        if (current != null && !current.equals(currentTest)) {
            currentTest = current;
            try {
                instance.store.reset(seedDir());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.down = false;
        }
        return instance;
    }

    private static String currentTest;

    private static String seedDir() {
        return System.getProperty("squad.seed", "stubs/seed");
    }

    private StubServer() throws IOException {
        store = Store.load(seedDir());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        registerParts();
    }

    private void registerParts() {
        CoreEndpoints.register(this);
        CommunityEndpoints.register(this);
        SubscriptionEndpoints.register(this);
        TodayEndpoints.register(this);
        VitaminsEndpoints.register(this);
        TrackEndpoints.register(this);
        MealPrepEndpoints.register(this);
        MealMatchEndpoints.register(this);
        NutritionEndpoints.register(this);
        TrainEndpoints.register(this);
        LearnEndpoints.register(this);
        MusicEndpoints.register(this);
        ProgramsEndpoints.register(this);
        WearablesEndpoints.register(this);
        AchieveEndpoints.register(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a handler for a path of one back-end ("abbbc" or "squad"); paths match without case. */
    public void on(String backend, String path, Handler handler) {
        routes.put(key(backend, path), handler);
    }

    /** While down, every call fails with 503, as when the back-end can't be reached. */
    public void down(boolean down) {
        this.down = down;
    }

    private static String key(String backend, String path) {
        String p = path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        return backend + ":" + p.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        String call = ex.getRequestMethod() + " " + ex.getRequestURI();
        inFlight.add(call);
        try {
            answer(ex);
        } finally {
            inFlight.remove(call);
        }
    }

    /** Waits (3 s at most) until no call is being answered, then a little longer for the app to take the answers. */
    public static void awaitIdle() throws InterruptedException {
        StubServer server = instance;
        if (server == null) return;
        for (int i = 0; i < 150 && !server.inFlight.isEmpty(); i++) Thread.sleep(20);
        if (!server.inFlight.isEmpty()) System.err.println("StubServer: still answering " + server.inFlight);
        Thread.sleep(100);
    }

    private final java.util.Collection<String> inFlight = new java.util.concurrent.ConcurrentLinkedQueue<>();

    private void answer(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
        while (path.startsWith("/")) path = path.substring(1);
        String backend = "squad";
        if (path.toLowerCase(Locale.ROOT).startsWith("abbbc/")) {
            backend = "abbbc";
            path = path.substring(6);
        } else if (path.toLowerCase(Locale.ROOT).startsWith("squad/")) {
            path = path.substring(6);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        Request request = new Request(ex.getRequestMethod(), backend, path, split(ex.getRequestURI().getRawQuery()), headers, read(ex.getRequestBody()));
        int status = 200;
        String out;
        byte[] file = null;
        Handler handler = routes.get(key(backend, path));
        if (down) {
            status = 503;
            out = "{\"Message\":\"Service unavailable\"}";
        } else if (handler == null) {
            status = 404;
            out = "{\"Message\":\"No endpoint " + backend + "/" + path + "\"}";
            System.err.println("StubServer: no endpoint " + request.method + " " + backend + "/" + path);
        } else {
            try {
                Object result = handler.handle(request);
                if (result instanceof byte[]) file = (byte[]) result;
                out = result instanceof String ? (String) result : gson.toJson(result);
            } catch (Exception e) {
                status = 500;
                out = "{\"Message\":" + gson.toJson(String.valueOf(e.getMessage())) + "}";
                e.printStackTrace();
            }
        }
        byte[] bytes = file != null ? file : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        // No kept-alive connections: the app makes a new HTTP client per service, and a pooled connection the server has
        // meanwhile dropped would hold a call until its read timeout.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static Map<String, String> split(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
