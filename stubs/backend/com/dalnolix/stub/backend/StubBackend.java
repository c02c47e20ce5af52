package com.dalnolix.stub.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app talks to in tests and in the start example: a JDK HttpServer on loopback
 * (a free port), serving the endpoints the areas register (see {@link Areas}) on in-memory state
 * seeded from the JSON files of stubs/backend/data. Every request is recorded.
 *
 * <pre>
 * StubBackend backend = StubBackend.startAndPointApp();   // sets -Ddalnolix.api.baseUrl
 * backend.on("GET auth/{api_version}/{region}/flows/login/mobile/", request ->
 *         Response.ok(Map.of("region", request.param("region"))));
 * ...
 * backend.lastRequest("GET auth/{api_version}/{region}/flows/login/mobile/").header("Authorization");
 * backend.stop();
 * </pre>
 */
public final class StubBackend {
    /** The system property the app reads its API base URL from (in place of ApiConfig's). */
    public static final String BASE_URL_PROPERTY = "dalnolix.api.baseUrl";
    /** Overrides where the seed files are read from (default: stubs/backend/data of the project). */
    public static final String DATA_DIR_PROPERTY = "dalnolix.stub.dataDir";
    private static final int MAX_RECORDED = 500;
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** Serves one endpoint. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One area's endpoints: installs its handlers (and may keep its own state). */
    public interface Area {
        void install(StubBackend backend);
    }

    private static final class Route {
        final String method;
        final String[] segments;

        Route(String method, String[] segments) {
            this.method = method;
            this.segments = segments;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Map<String, Object> data = new HashMap<>();
    private final List<Request> recorded = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String pointedUrl;

    /** A backend with every area's endpoints installed; not started. */
    public StubBackend() {
        Areas.installAll(this);
    }

    /** Starts a backend and points the app at it (the system property {@link #BASE_URL_PROPERTY}). */
    public static StubBackend startAndPointApp() {
        StubBackend backend = new StubBackend().start();
        backend.pointedUrl = backend.baseUrl();
        System.setProperty(BASE_URL_PROPERTY, backend.pointedUrl);
        return backend;
    }

    public synchronized StubBackend start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the stub backend's port", e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (pointedUrl != null && pointedUrl.equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
        pointedUrl = null;
    }

    /** e.g. "http://127.0.0.1:41234/" */
    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("the stub backend is not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Registers a handler for "METHOD path/{param}/..." (relative to {@link #baseUrl()}, a query part
     * is ignored). The handler registered last wins, so a test can replace an area's handler; one
     * that returns null leaves the request to the handler registered before it.
     */
    public synchronized StubBackend on(String methodAndPattern, Handler handler) {
        int space = methodAndPattern.indexOf(' ');
        String pattern = methodAndPattern.substring(space + 1).trim();
        int query = pattern.indexOf('?');
        if (query >= 0) {
            pattern = pattern.substring(0, query);
        }
        routes.add(new Route(methodAndPattern.substring(0, space).toUpperCase(Locale.ROOT), split(pattern)));
        handlers.add(handler);
        return this;
    }

    /**
     * The state seeded from data/NAME.json: Maps, Lists, Strings, Doubles, Booleans, loaded on first
     * use and kept (mutable) for this backend's life, so handlers change it in place.
     */
    public synchronized Object data(String name) {
        return data.computeIfAbsent(name, StubBackend::load);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> dataObject(String name) {
        return (Map<String, Object>) data(name);
    }

    @SuppressWarnings("unchecked")
    public List<Object> dataList(String name) {
        return (List<Object>) data(name);
    }

    // ---- recorded requests
    public synchronized List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }

    public synchronized Request lastRequest() {
        return recorded.isEmpty() ? null : recorded.get(recorded.size() - 1);
    }

    /** The last request that matched "METHOD pattern" (as given to {@link #on}), or null. */
    public synchronized Request lastRequest(String methodAndPattern) {
        for (int i = recorded.size() - 1; i >= 0; i--) {
            if (methodAndPattern.equals(recorded.get(i).route)) {
                return recorded.get(i);
            }
        }
        return null;
    }

    public synchronized void clearRequests() {
        recorded.clear();
    }

    // ---- JSON
    public static Object parseJson(String json) {
        try {
            return JSON.fromJson(json);
        } catch (IOException e) {
            throw new IllegalArgumentException("not JSON: " + json, e);
        }
    }

    /** Writes whole-number Doubles (as seed files and request bodies parse) as integers. */
    public static String toJson(Object value) {
        return JSON.toJson(integral(value));
    }

    private static Object integral(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(k, integral(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            ((List<?>) value).forEach(v -> copy.add(integral(v)));
            return copy;
        }
        return value;
    }

    // ---- serving
    private void exchange(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String[] path = split(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v));
            response = dispatch(exchange.getRequestMethod().toUpperCase(Locale.ROOT), path,
                    exchange.getRequestURI().getRawQuery(), headers, new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            response = Response.json(500, Map.of("detail", String.valueOf(e)));
        }
        byte[] bytes = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Response dispatch(String method, String[] path, String rawQuery,
                                           Map<String, List<String>> headers, String body) throws Exception {
        Request request = null;
        for (int r = routes.size() - 1; r >= 0; r--) {
            Map<String, String> params = match(routes.get(r), method, path);
            if (params != null) {
                Route route = routes.get(r);
                if (request == null) {
                    request = record(new Request(method, String.join("/", path), params, query(rawQuery),
                            headers, body, route.method + " " + String.join("/", route.segments)));
                }
                Response response = handlers.get(r).handle(request);
                if (response != null) {
                    return response;
                }
            }
        }
        if (request != null) {
            return Response.json(404, Map.of("detail", "Not found."));
        }
        record(new Request(method, String.join("/", path), Map.of(), query(rawQuery), headers, body, null));
        return Response.json(404, Map.of("detail", "Not found."));
    }

    private Request record(Request request) {
        recorded.add(request);
        if (recorded.size() > MAX_RECORDED) {
            recorded.remove(0);
        }
        return request;
    }

    private static Map<String, String> match(Route route, String method, String[] path) {
        if (!route.method.equals(method) || route.segments.length != path.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < path.length; i++) {
            String segment = route.segments[i];
            String actual = decode(path[i]);
            if (segment.startsWith("{") && segment.endsWith("}")) {
                params.put(segment.substring(1, segment.length() - 1), actual);
            } else if (!segment.equals(actual)) {
                return null;
            }
        }
        return params;
    }

    private static String[] split(String path) {
        return path.split("/", -1);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static Object load(String name) {
        Path file = dataDir().resolve(name + ".json");
        try {
            return parseJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("no seed file " + file, e);
        }
    }

    /** -Ddalnolix.stub.dataDir, else stubs/backend/data in the working directory or a parent of it. */
    static Path dataDir() {
        String configured = System.getProperty(DATA_DIR_PROPERTY);
        if (configured != null) {
            return Paths.get(configured);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/backend/data not found from " + Paths.get("").toAbsolutePath());
    }

    /** One recorded request. Header names are lower case. */
    public static final class Request {
        public final String method;
        /** Without the leading "/" and the query, e.g. "auth/v1/gb-en/flows/login/mobile/". */
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;
        /** "METHOD pattern" of the route that served it; null when none did (404). */
        public final String route;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                Map<String, List<String>> headers, String body, String route) {
            this.method = method;
            this.path = path;
            this.pathParams = Collections.unmodifiableMap(pathParams);
            this.query = Collections.unmodifiableMap(query);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
            this.route = route;
        }

        public String param(String name) {
            return pathParams.get(name);
        }

        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The body parsed as JSON (Map, List, String, Double, Boolean), null when empty. */
        public Object json() {
            return body.isEmpty() ? null : parseJson(body);
        }

        @SuppressWarnings("unchecked")
        public Map<String, Object> jsonObject() {
            return (Map<String, Object>) json();
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    /** What a handler answers. */
    public static final class Response {
        public final int status;
        public final String body;
        /** A binary body (a file), served in place of body when set. */
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                headers.put("Content-Type", contentType);
            }
        }

        /** 200 with the value as JSON. */
        public static Response ok(Object value) {
            return json(200, value);
        }

        public static Response json(int status, Object value) {
            return new Response(status, toJson(value), "application/json; charset=utf-8");
        }

        public static Response text(int status, String body) {
            return new Response(status, body, "text/plain; charset=utf-8");
        }

        /** 200 with a file of the data folder (e.g. "images/chat.png") as it is. */
        public static Response file(String name, String contentType) throws IOException {
            Response response = new Response(200, "", contentType);
            response.bytes = Files.readAllBytes(dataDir().resolve(name));
            return response;
        }

        /** A status with no body, e.g. 204. */
        public static Response empty(int status) {
            return new Response(status, "", null);
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
