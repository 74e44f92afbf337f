/*
 * Stand-in for the loyalty gateway and the partner store sites that the app calls over HTTP
 * (app.core.ApiEndpoints: the loyalty app API under /loyalty_app_api/, its campaign and pedometer
 * paths, and the stores' product REST under /rest/v1/hybris/ and /rest/v2/hybris/). None of those
 * servers can be had here. This is a plain JDK HTTP server on 127.0.0.1 that answers only the
 * endpoints that the Retrofit interfaces in app.api declare, in the JSON shape of the response
 * classes (status: code, message, messageTitle; codes 1000 to 1999 are success), and keeps its
 * own state: members, passwords, login tokens, points, wallets, e-stamps, vouchers and steps,
 * seeded from the files in stubs/gateway/data (another folder by -Dgateway.data).
 * Start it with Gateway.start(0) (tests) or main (prints the URL); run the app with
 * -Dgateway.url=<that URL> and ApiEndpoints' hosts are replaced by it, their paths kept.
 * One handler file per area registers its paths in the constructor below.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Gateway {

    static final String API = "/loyalty_app_api/";
    static final String PEDOMETER = API + "campaign/pedometer/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** What a handler throws to answer with a failure status. */
    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One member of the loyalty programme, as data/members.json holds it. */
    static class Member {
        String password;
        int points;
        JsonObject userProfile;
        List<Integer> wallet = new ArrayList<>();
        List<Integer> redeemed = new ArrayList<>();
        Map<String, Integer> stamps = new LinkedHashMap<>();
        List<JsonObject> vouchers = new ArrayList<>();
        List<JsonObject> coupons = new ArrayList<>();
        List<JsonObject> history = new ArrayList<>();
        List<JsonObject> stampHistory = new ArrayList<>();
        List<JsonObject> voucherHistory = new ArrayList<>();
        List<JsonObject> receipts = new ArrayList<>();
        List<String> linkedCards = new ArrayList<>();
        List<String> trustedDevices = new ArrayList<>();
        List<String> reserved = new ArrayList<>();
        List<JsonObject> inbox = new ArrayList<>();
        Map<String, Integer> steps = new LinkedHashMap<>();
        String token, autoToken, touchIdToken, actionToken, pendingUsername, donationId;
        boolean pedometerJoined, inboxSeeded, partial, luckyDraw;

        String mbid() {
            return userProfile.get("moneyBackId").getAsString();
        }

        String str(String key) {
            JsonElement e = userProfile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    /** One call, with its query, form, multipart parts and JSON body read into one map. */
    static class Req {
        final Gateway gw;
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject body = new JsonObject();
        /** The session that the answer hands back as its JSESSIONID cookie (a member's token). */
        String session;

        Req(Gateway gw, String method, String path) {
            this.gw = gw;
            this.method = method;
            this.path = path;
        }

        String p(String key) {
            return params.get(key);
        }

        String p(String key, String orElse) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? orElse : v;
        }

        int num(String key, int orElse) {
            try {
                return Integer.parseInt(p(key, "" + orElse).trim());
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        boolean chinese() {
            String lang = header("Accept-Language");
            return lang != null && (lang.toLowerCase().startsWith("zh") || lang.toLowerCase().startsWith("zt"));
        }

        /** The member whose mbid and token headers this call carries; refused with 4006 otherwise. */
        Member member() {
            Member m = gw.members.get(header("mbid"));
            String token = header("token");
            if (m == null || token == null || m.token == null || !m.token.equals(token)) {
                throw new Fail(4006, "Login expired, please log in again.");
            }
            session = token;
            return m;
        }

        /** The member named by the mbid header alone, or by the session cookie, for the calls that send no token. */
        Member memberOrNull() {
            String mbid = header("mbid"), cookie = header("Cookie");
            for (Member m : cookie == null || mbid != null ? new ArrayList<Member>() : gw.members.values()) {
                mbid = m.token != null && cookie.contains("JSESSIONID=" + m.token) ? m.mbid() : mbid;
            }
            return mbid == null ? null : gw.members.get(mbid);
        }
    }

    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final String dataDir;
    final JsonObject config;
    HttpServer server;
    /** The same gateway over TLS (data/gateway.p12), for the downloads that the app makes only over https. */
    HttpsServer tls;
    int messageId = 100;
    final List<String> usedCodes = new ArrayList<>();
    /** The receipt photos sent for Watsbag offers (MiscHandler). */
    final List<JsonObject> receipts = new ArrayList<>();

    Gateway(String dataDir) {
        this.dataDir = dataDir;
        this.config = data("config.json").getAsJsonObject();
        Type type = new TypeToken<List<Member>>() {}.getType();
        List<Member> seed = GSON.fromJson(data("members.json"), type);
        for (Member m : seed) {
            members.put(m.mbid(), m);
        }
        AccountHandler.register(this);
        ContentHandler.register(this);
        OfferHandler.register(this);
        StoreHandler.register(this);
        EstampHandler.register(this);
        VoucherHandler.register(this);
        PedometerHandler.register(this);
        ProductHandler.register(this);
        MiscHandler.register(this);
    }

    /** Starts a gateway on 127.0.0.1 (port 0 takes a free one) and returns the port it bound. */
    public static int start(int port) {
        try {
            Gateway gw = new Gateway(System.getProperty("gateway.data", "stubs/gateway/data"));
            gw.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            gw.server.createContext("/", gw::serve);
            gw.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "gateway");
                t.setDaemon(true);
                return t;
            }));
            gw.server.start();
            gw.startTls();
            return gw.server.getAddress().getPort();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Serves the same paths over https on a free port; answers name it where the data says
     * https://tls.gateway.example (and the plain server where it says http://pages.gateway.example,
     * or names a picture at https://gateway.loyalty.example/img/).
     * The JVM that runs the stand-in trusts its certificate.
     */
    void startTls() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(dataDir, "gateway.p12"))) {
            keys.load(in, "gateway".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "gateway".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", this::serve);
        tls.setExecutor(server.getExecutor());
        tls.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        // Robolectric puts Conscrypt first among the JVM's providers, and the JDK's TLS cannot set
        // itself up over it (Conscrypt has no binary EC curves); a first call without it does.
        Provider conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        try {
            new URL("https://127.0.0.1:" + tls.getAddress().getPort() + API).openStream().close();
        } catch (IOException e) {
            // a 404 still set TLS up
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port);
    }

    /** A path under the loyalty app API, e.g. "member/login2". */
    void api(String path, Function<Req, Object> handler) {
        routes.put(API + path, handler);
    }

    JsonElement data(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataDir, file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A data file's list, each entry a fresh copy. */
    List<JsonObject> list(String file) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data(file).getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    Member find(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Member m : members.values()) {
            if (key.equals(m.mbid()) || key.equalsIgnoreCase(m.str("email")) || key.equals(m.str("mobile"))
                    || key.equals(m.str("fullCardNumber"))) {
                return m;
            }
        }
        return null;
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A transaction date as the member records give it. */
    static String recordDate() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
    }

    static JsonObject ok(Object data) {
        return answer(1000, "Success", data);
    }

    static JsonObject answer(int code, String message, Object data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        status.addProperty("messageTitle", code >= 1000 && code <= 1999 ? "" : "Oops");
        status.addProperty("systime", System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.add("status", status);
        out.add("data", GSON.toJsonTree(data));
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Req req = new Req(this, ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        readForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readParts(body, type.substring(type.indexOf("boundary=") + 9), req.params);
        } else if (type != null && type.contains("json") && body.length > 0) {
            req.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            req.body.entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) {
                    req.params.put(e.getKey(), e.getValue().getAsString());
                }
            });
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        Function<Req, Object> handler = routes.get(path);
        if (handler == null && path.startsWith(API + "campaign/")) {
            handler = routes.get(API + path.substring(API.length() + 9));
        }
        for (int cut = path.lastIndexOf('/'); handler == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            handler = routes.get(path.substring(0, cut + 1) + "*");
        }
        Object result;
        int httpCode = 200;
        JsonObject window = config.getAsJsonObject("maintenanceWindow");
        if (path.startsWith(API) && today().compareTo(s(window, "start")) >= 0 && today().compareTo(s(window, "end")) <= 0) {
            httpCode = 503;
            JsonObject down = answer(5003, s(window, "message"), null);
            down.addProperty("maintenance", true);
            result = down;
        } else if (handler == null) {
            httpCode = 404;
            result = answer(4004, "No such endpoint: " + path, null);
        } else {
            try {
                synchronized (this) {
                    result = handler.apply(req);
                }
            } catch (Fail f) {
                httpCode = path.startsWith("/rest/") ? 404 : 200;
                result = answer(f.code, f.getMessage(), f.data);
            }
        }
        // A String answer is a web page (the hosted registration and password pages), bytes a file.
        String text = result instanceof String ? (String) result : GSON.toJson(result);
        byte[] out = result instanceof byte[] ? (byte[]) result
                : text.replace("https://tls.gateway.example", "https://127.0.0.1:" + tls.getAddress().getPort())
                .replace("http://pages.gateway.example", "http://127.0.0.1:" + server.getAddress().getPort())
                .replace("https://gateway.loyalty.example/img/", "http://127.0.0.1:" + server.getAddress().getPort() + "/img/")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "application/octet-stream"
                : (result instanceof String ? "text/html" : "application/json") + "; charset=utf-8");
        if (req.session != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.session + "; Path=/");
        }
        ex.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toByteArray();
    }

    /** Reads a query or form; a key given more than once (tags=1&tags=3) keeps its values comma-separated. */
    private static void readForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Map<String, String> read = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                read.merge(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
        }
        into.putAll(read);
    }

    /** Reads the text parts of a multipart/form-data body; file parts keep only their presence. */
    private static void readParts(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** Sorts and pages helpers for the list calls. */
    static List<JsonObject> page(List<JsonObject> all, Req r) {
        int offset = r.num("offset", r.num("pageNo", 0) * r.num("pageSize", 0));
        int size = r.num("size", r.num("pageSize", r.num("limit", all.size())));
        if (offset >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + Math.max(size, 0))));
    }

    static JsonArray array(List<?> items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }
}
