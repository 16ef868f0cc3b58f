/*
 * Stand-in for the shop's API server, which can't be had: a small working replacement on the JDK's
 * own HTTP server. Its data lives in the JSON files of stubs/server/data, loaded at start and
 * changed in memory by the write calls for the rest of the run. Every answer is JSON in the shape
 * the app's models read ({"code":0,"msg":"...","data":...}); image paths answer a small plain PNG,
 * the few web pages the app opens a short HTML page, any other path 404.
 * Run alone: java -cp <classes and gson> server.ShopServer [port]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {

    /** One API call: answers the JSON to send, or throws ApiError for a refusal. */
    public interface Api {
        JsonElement handle(Request r) throws Exception;
    }

    /** A refusal the app shows: {"code":code,"msg":msg}. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int PAGE_SIZE = 6;

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    public final Store store;

    private ShopServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        Routes.register(this);
    }

    /** Starts on the given port (0 takes a free one), with the data of stubs/server/data. */
    public static ShopServer start(int port) throws IOException {
        String dir = System.getProperty("shop.server.data", "stubs/server/data");
        ShopServer server = new ShopServer(port, new File(dir));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's shop.api.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("shop API stand-in on " + server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            // a route of one host ("www.grouphub.example/api/...") before the route of every host
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            Api api = routes.containsKey(host + path) ? routes.get(host + path) : routes.get(path);
            if (api == null && path.startsWith("/api/")) {
                // a route may end in an id, e.g. /api/goods/ad/4
                int slash = path.lastIndexOf('/');
                Api parent = routes.get(path.substring(0, slash) + "/*");
                if (parent != null) {
                    api = parent;
                }
            }
            if (api != null) {
                Request r = new Request(ex);
                JsonElement out;
                try {
                    out = api.handle(r);
                } catch (ApiError e) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", e.code);
                    o.addProperty("msg", e.getMessage());
                    out = o;
                }
                send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                send(ex, 200, "image/png", png(path));
            } else if (!path.startsWith("/api/") && Routes.isPage(path)) {
                String html = "<html><body><h1>" + path + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** {"code":0,"msg":"ok","data":data} */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** The items of the asked page (param "page", from 1) of "size" items each (PAGE_SIZE when not sent). */
    public static JsonArray page(JsonArray all, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", PAGE_SIZE));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * A request's query and form parameters, the files of a multipart form, its headers, and the
     * member its UID/UPSW name.
     */
    public class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The file parts, in the order sent: {field, name, data (base64)}. */
        public final List<JsonObject> files = new ArrayList<>();
        private final HttpExchange ex;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
                } else {
                    parse(new String(body, StandardCharsets.UTF_8));
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so a part's bytes come back unchanged
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || name.start() > head) {
                    continue;
                }
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    JsonObject f = new JsonObject();
                    f.addProperty("field", name.group(1));
                    f.addProperty("name", file.group(1));
                    f.addProperty("data", Base64.getEncoder().encodeToString(value));
                    files.add(f);
                } else {
                    params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String q) throws UnsupportedEncodingException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or a refusal naming it when it is missing or empty. */
        public String need(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(1, "缺少参数 " + name);
            }
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The last path segment, for routes such as /api/goods/ad/4. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /**
         * The member whose mid and password the UID / UPSW headers carry or, for the calls that send
         * none, the session cookie that login left; null when neither names one.
         */
        public JsonObject member() {
            if (header("UID") != null) {
                return store.member(header("UID"), header("UPSW"));
            }
            String cookie = String.valueOf(header("Cookie"));
            int at = cookie.indexOf("session=");
            if (at < 0) {
                return null;
            }
            String[] session = cookie.substring(at + 8).split(";")[0].split("-", 2);
            return session.length < 2 ? null : store.member(session[0], session[1]);
        }

        /** Keeps the member in a session cookie after login. */
        public void startSession(JsonObject m) {
            ex.getResponseHeaders().add("Set-Cookie", "session=" + str(m, "mid") + "-" + str(m, "password") + "; Path=/");
        }

        /** The logged-in member, or the refusal the app shows when there is none. */
        public JsonObject needMember() throws ApiError {
            JsonObject m = member();
            if (m == null) {
                throw new ApiError(-1, "请先登录");
            }
            return m;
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

    /** A 32x32 PNG of one colour taken from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f;
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** The data files, one JSON document per file name (without .json), kept in memory. */
    public static class Store {
        private final Map<String, JsonElement> docs = new HashMap<>();

        Store(File dir) throws IOException {
            File[] files = dir.listFiles();
            if (files == null) {
                throw new IOException("no data folder " + dir.getAbsolutePath());
            }
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    docs.put(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseString(text));
                }
            }
        }

        public synchronized JsonElement doc(String name) {
            JsonElement e = docs.get(name);
            if (e == null) {
                throw new IllegalStateException("no data file " + name + ".json");
            }
            return e;
        }

        public JsonArray array(String name) {
            return doc(name).getAsJsonArray();
        }

        public JsonObject object(String name) {
            return doc(name).getAsJsonObject();
        }

        /** The member with this mid and password (members.json), or null. */
        public synchronized JsonObject member(String mid, String password) {
            if (mid == null || password == null) {
                return null;
            }
            for (JsonElement e : array("members")) {
                JsonObject m = e.getAsJsonObject();
                if (mid.equals(str(m, "mid")) && password.equals(str(m, "password"))) {
                    return m;
                }
            }
            return null;
        }
    }

    /** A property as text ("" when absent or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first object of the array whose key holds this value as text, or null. */
    public static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The objects of the array whose key holds this value as text. */
    public static JsonArray filter(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
