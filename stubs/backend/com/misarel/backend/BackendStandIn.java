/*
 * Stand-in for the forum app's backend server: the REST API at AppConfig's URLs with the paths of
 * network/IConstantsV2 (IAPIServiceInterface) and the NLP search service under nlp/api/v2/
 * (IAPIServiceInterfaceSolr). That server cannot be had here, so this small HTTP server answers
 * the endpoints the app calls from state it keeps in memory, seeded from stubs/backend/seed.json,
 * and keeps what is posted to it.
 *
 * Start: mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java
 *          -Dexec.classpathScope=test -Dexec.mainClass=com.misarel.backend.BackendStandIn -Dexec.args=8080
 * and run the app with -Dforum.api.url=http://127.0.0.1:8080/ (or FORUM_API_URL).
 *
 * Endpoints come in groups (see EndpointGroup): a group registers its paths with on(path, endpoint).
 */
package com.misarel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    /** Answers one request from the stand-in's state. */
    public interface Endpoint {
        JsonElement answer(Request request);
    }

    /** A group of endpoints, registered when the stand-in starts. */
    public interface EndpointGroup {
        void register(BackendStandIn backend);
    }

    /** The groups of endpoints, registered in this order. */
    private static final EndpointGroup[] ENDPOINT_GROUPS = {
            new CoreEndpoints(),
            new AccountEndpoints(),
            new HomeEndpoints(),
            new GtsEndpoints(),
            new NewThreadEndpoints(),
            new NotificationProfileEndpoints(),
            new ThreadListEndpoints(),
            new MediaEndpoints(),
            new TechDataEndpoints(),
            new ThreadDetailEndpoints(),
            new EscalationEndpoints(), // after ThreadDetailEndpoints: it adds to the v1 detail
            new ChatEndpoints()};

    /** The setting that points the app at a server. */
    public static final String URL_SETTING = "forum.api.url";

    /** One request: query, form, multipart and JSON-object fields all land in params. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonElement body;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The state: one JSON array ("table") per name, as seed.json gives them. */
    public final JsonObject db;
    private final HttpServer server;
    /** Uploaded files by path (as key() gives it), served back as they came at url() + path. */
    public final Map<String, byte[]> stored = new HashMap<>();

    private BackendStandIn(int port, JsonObject seed) throws IOException {
        db = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        for (EndpointGroup group : ENDPOINT_GROUPS) {
            group.register(this);
        }
    }

    /** Starts a stand-in on 127.0.0.1 (port 0: any free port), seeded from seed.json. */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port, seed());
        backend.server.start();
        return backend;
    }

    private static JsonObject seed() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        return JsonParser.parseString(seed).getAsJsonObject();
    }

    /** For tests: the state back to the seed data, as a fresh start holds it. */
    public synchronized void reset() throws IOException {
        db.entrySet().clear();
        for (Map.Entry<String, JsonElement> table : seed().entrySet()) {
            db.add(table.getKey(), table.getValue());
        }
        stored.clear();
        for (EndpointGroup group : ENDPOINT_GROUPS) {
            group.register(this);
        }
    }

    /**
     * For tests: starts one stand-in for the whole JVM and sets the URL setting to it (before the
     * app's AppConfig is first read); later calls reuse it. Returns its URL, which tests also put
     * in AppConfig.END_POINTS in case another test read AppConfig earlier in the same run.
     */
    public static synchronized String startForTests() throws IOException {
        String url = System.getProperty(URL_SETTING);
        // one per class loader: Robolectric loads this class anew in each of its sandboxes
        if (forTests == null && (url == null || url.equals(System.getProperty(URL_SETTING + ".started")))) {
            forTests = start(0);
            url = forTests.url();
            System.setProperty(URL_SETTING, url);
            System.setProperty(URL_SETTING + ".started", url);
        }
        return url;
    }

    /** The stand-in startForTests started in this JVM (null when the URL setting named another). */
    public static BackendStandIn forTests;

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint; the path as IConstantsV2 names it (case, a leading "/" and a query do not count). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(key(path), endpoint);
    }

    /** The endpoint registered for a path, or null (a group that shares a path hands on to it). */
    public Endpoint endpoint(String path) {
        return endpoints.get(key(path));
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (ignoring case), or null; a test's look waits for the request being answered. */
    public JsonObject find(String table, String field, String value) {
        synchronized (db) {
            for (JsonElement row : table(table)) {
                JsonElement cell = row.getAsJsonObject().get(field);
                if (cell != null && !cell.isJsonNull() && cell.getAsString().equalsIgnoreCase(value)) {
                    return row.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** One more than the highest numeric value of the field in the table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.isJsonPrimitive()) {
                try {
                    max = Math.max(max, Integer.parseInt(cell.getAsString()));
                } catch (NumberFormatException ignored) {
                    // not a numeric id
                }
            }
        }
        return max + 1;
    }

    public static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static String key(String path) {
        String p = path;
        int query = p.indexOf('?');
        if (query >= 0) {
            p = p.substring(0, query);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            Request request = read(exchange);
            byte[] file;
            synchronized (db) {
                file = stored.get(key(request.path));
            }
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Endpoint endpoint = endpoints.get(key(request.path));
            if (endpoint == null) {
                code = 404;
                answer = status("Failure", "No such endpoint: " + request.path);
            } else {
                synchronized (db) {
                    answer = withStatusWords(withSeconds(endpoint.answer(request).deepCopy()));
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            code = 500;
            answer = status("Failure", String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Dates go out as the app parses them (yyyy-MM-dd HH:mm:ss): a table's date without seconds gets ":00". */
    private static JsonElement withSeconds(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(withSeconds(field.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, withSeconds(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")) {
            return new com.google.gson.JsonPrimitive(e.getAsString() + ":00");
        }
        return e;
    }

    /**
     * A thread's status goes out as the app prints it: the word (its threadStatuses row's title)
     * for the code the threads table keeps, with the status's colours ("#RRGGBB": the word's
     * background and text). The charts' rows (threadStatuses rows, no threadId)
     * keep the code after their pie's word ("closed:1"), which the listing of a chart's slice asks by.
     */
    private JsonElement withStatusWords(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::withStatusWords);
        } else if (e.isJsonObject()) {
            JsonObject row = e.getAsJsonObject();
            JsonObject status = row.has("threadId") && row.get("threadStatus") instanceof JsonPrimitive
                    ? find("threadStatuses", "threadStatus", row.get("threadStatus").getAsString()) : null;
            if (status != null) {
                row.add("threadStatus", status.get("title"));
                row.add("threadStatusBgColor", status.get("threadStatusBgColor"));
                row.add("threadStatusColorValue", status.get("threadStatusColorValue"));
            }
            row.entrySet().forEach(field -> withStatusWords(field.getValue()));
        }
        return e;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        // A path the code joined with a doubled "/" reads as an authority: keep it in the path.
        String path = uri.getScheme() == null && uri.getRawAuthority() != null
                ? uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        Request request = new Request(path);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0 && type.contains("json")) {
            request.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (request.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    request.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params (Retrofit sends String parts as JSON strings: unquoted here); file parts go to files, their file names to params. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            if (attribute(headers, "filename") != null) {
                request.params.put(name, attribute(headers, "filename"));
                request.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = new Gson().fromJson(value, String.class);
            }
            request.params.put(name, value);
        }
    }

    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int start = at + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.url() + " (run the app with -D" + URL_SETTING + "=" + backend.url() + ")");
    }
}
