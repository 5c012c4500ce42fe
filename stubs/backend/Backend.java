/*
 * Stand-in for the app's backend servers (api.example, mcen.example, app.service.example) and for
 * WeChat's sign-in service: a small HTTP server on this machine, answering each endpoint the app
 * calls from in-memory state that the JSON seed files beside this class fill. Answers have the
 * envelope the app reads: success, error_msg, result. Each area registers its own endpoints (the
 * *Api classes and WeChatSns). Run alone with: java backend.Backend [port].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    public interface Handler {
        Object handle(Map<String, String> q) throws Exception;
    }

    private static final Gson GSON = new Gson();

    public final JsonObject data = new JsonObject();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    public Backend() {
        load("seed.json");
        AccountsApi.register(this);
        WeChatSns.register(this);
        CoursesApi.register(this);
        MarketApi.register(this);
        UserModelsApi.register(this);
        WalletApi.register(this);
        HelpApi.register(this);
    }

    /** Sets the handler for path, and gives back the one it replaces. */
    public Handler route(String path, Handler h) {
        return routes.put(path, h);
    }

    public void load(String seedFile) {
        try (InputStream in = Backend.class.getResourceAsStream(seedFile)) {
            if (in == null) throw new IOException("no seed file " + seedFile);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public JsonObject user(String userid) {
        return find("users", "userid", userid);
    }

    /** One more than the largest number held in field across the collection key (1 when it is empty). */
    public int nextId(String key, String field) {
        int max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        return max + 1;
    }

    /** A request parameter, "" when it was not sent. */
    public static String get(Map<String, String> q, String key) {
        return q.getOrDefault(key, "");
    }

    /** A field as text, "" when it is absent or null. */
    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    public static JsonObject ok(Object result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("error_msg", msg);
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error_msg", msg);
        return o;
    }

    public Backend start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("^/", "");
        Handler h = routes.get(path);
        int status = 200;
        boolean html = false;
        String body;
        if (h == null) {
            status = 404;
            body = "no such endpoint: " + path;
        } else {
            try {
                Object answer;
                synchronized (this) {
                    answer = h.handle(query(ex.getRequestURI().getRawQuery()));
                }
                html = answer instanceof String;
                body = html ? (String) answer : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
        Thread.currentThread().join();
    }
}
