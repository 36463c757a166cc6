package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had here: a plain JDK HTTP server on 127.0.0.1
 * at the port the manifest's meta-data names. It serves only the requests the app makes; each
 * part of the app registers its requests in a Routes class of its own (listed in ROUTES), working
 * on the data kept in memory by {@link Store}, seeded from stubs/backend/data. The Routes classes
 * are found in this package when the server starts.
 */
public class Backend {
    /** The port the manifest's server addresses name. */
    public static final int PORT = 18080;

    public interface Handler {
        /** Returns the reply: a String or byte[] is sent as it is, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    public interface Routes {
        void register(Backend backend);
    }

    private static Backend running;

    public final Store store = new Store();
    /** Open sessions: the auth token a login hands out, and its user's name. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;

    /** Starts the server once in this process (later calls return the running one). */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            for (Class<?> type : routeClasses()) {
                try {
                    ((Routes) type.newInstance()).register(backend);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(type.getName(), e);
                }
            }
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            backend.server.createContext("/", backend::serve);
            backend.server.setExecutor(Executors.newCachedThreadPool());
            backend.server.start();
            running = backend;
        }
        return running;
    }

    /** The classes of this package that implement Routes. */
    private static List<Class<?>> routeClasses() throws IOException {
        List<Class<?>> found = new ArrayList<>();
        try {
            File folder = new File(Backend.class.getResource("Backend.class").toURI()).getParentFile();
            for (String name : folder.list()) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    Class<?> type = Class.forName("backend." + name.substring(0, name.length() - 6));
                    if (Routes.class.isAssignableFrom(type) && !type.isInterface()) {
                        found.add(type);
                    }
                }
            }
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IOException(e);
        }
        return found;
    }

    /** Opens a session for the user and returns its auth token. */
    public String openSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getString("username"));
        return token;
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The auth token a request carries: its "auth" parameter or its X-Authentication header. */
    public static String token(Request request) {
        String token = request.param("auth");
        return token == null || token.isEmpty() ? request.header("X-Authentication") : token;
    }

    /** The user whose open session the request carries, or null. */
    public JSONObject user(Request request) {
        String token = token(request);
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : store.find("users", "username", name);
    }

    public void on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            Request request = new Request(exchange);
            Handler handler = handlers.get(request.path);
            if (handler == null) {
                status = 404;
                reply = ("no such request: " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                // One request at a time, as a database's transactions would keep them apart:
                // handlers change stored records in place, and another could read them mid-change.
                synchronized (store) {
                    Object result = handler.handle(request);
                    String text = result instanceof String ? (String) result
                            : result instanceof byte[] ? null : JSON.toJSONString(result, SerializerFeature.WriteMapNullValue);
                    reply = text == null ? (byte[]) result : text.getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", (reply.length > 0 && reply[0] == '<' ? "text/html" : "application/json") + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** A reply in the shape the app reads: result 1 and code 0 for success, with data. */
    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("result", 1);
        reply.put("code", 0);
        reply.put("message", "success");
        reply.put("data", data);
        return reply;
    }

    /** A refused request: the code and the message the app shows. */
    public static JSONObject fail(int code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("result", code);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", null);
        return reply;
    }

    /** One request: its path, headers, and the parameters of its query, form or JSON body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String body;
        /** The body as it came, for uploads of file contents. */
        public final byte[] raw;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            raw = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                body = "";
                Multipart.parse(raw, type, params, files);
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
                if (type.startsWith("application/octet-stream")) {
                    // file contents, read from raw: no parameters in the body
                } else if (body.trim().startsWith("{")) {
                    for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                        params.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                    }
                } else {
                    parseForm(body);
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The page of a list that the request asks for (page counted from 1). */
    public static <T> List<T> page(List<T> all, Request request, String pageName, String sizeName) {
        int page = Math.max(1, request.intParam(pageName, 1));
        int size = Math.max(1, request.intParam(sizeName, 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
