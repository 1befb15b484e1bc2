/*
 * Serves several HTTP interfaces from one HttpServer on a cached thread pool: handle routes each
 * exchange by path prefix, request headers and query to the backend JSON operations, to
 * AiServices, or to GET serving of gradient template images, generated result images and fixed
 * HTML pages. handle always closes the exchange, and answers 500 with the exception text when a
 * RuntimeException escapes before headers were sent. Known backend operations reply with HTTP 200
 * and the code/msg/data/succ wrapper even for errors, while an unknown operation gets a plain 404.
 * Users live in a map guarded by synchronizing on it and keyed by product and device, so a
 * repeated createUser returns the same record, and ids count up from 10001. The settings supply
 * configs, member and signed device lists and template names, and fetchImage builds templates on
 * this server's own port directly instead of fetching them over HTTP. Call start before use and
 * stop to release the port and the pool.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server for every remote service the app calls, on one address: the app backend
 * (createUser, queryConfig, queryUserSign), Tencent FMU, Volcengine Visual, Baidu AI (see
 * AiServices), the template image host and the web pages. Every answer is computed from the
 * request: users are kept in memory, configs come from standin/settings.properties, images are
 * transformed from the input image (see Images).
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TEMPLATE = Pattern.compile("/templates/([\\w-]+)\\.jpg");
    private static final Map<String, String> PAGES = Map.of(
            "/pages/agreement.html", "用户协议", "/pages/privacy.html", "隐私政策", "/pages/service.html", "联系客服");

    final Properties settings;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final AiServices ai = new AiServices(this);
    /** Users by productId + "/" + device. */
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private int nextUserId = 10001;

    public StandInServer(int port, Properties settings) {
        this.settings = settings;
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Loads standin/settings.properties from the class path. */
    public static Properties defaultSettings() {
        Properties p = new Properties();
        try (InputStream in = StandInServer.class.getResourceAsStream("settings.properties")) {
            p.load(new InputStreamReader(Objects.requireNonNull(in, "no standin/settings.properties"), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }

    public static void main(String[] args) throws InterruptedException {
        Properties s = defaultSettings();
        int port = Integer.parseInt(args.length > 0 ? args[0] : s.getProperty("port", "8090"));
        System.out.println(new StandInServer(port, s).start().url());
        Thread.currentThread().join();
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/qionqi/app/")) {
                backend(ex, path.substring(12));
            } else if (path.equals("/") && ex.getRequestHeaders().containsKey("X-TC-Action")) {
                ai.tencent(ex);
            } else if (path.equals("/") && query.containsKey("Action")) {
                ai.volcengine(ex, query);
            } else if (path.startsWith("/oauth/2.0/") || path.startsWith("/rest/2.0/") || path.startsWith("/rpc/2.0/")) {
                ai.baidu(ex, path, query);
            } else {
                serveGet(ex, path);
            }
        } catch (RuntimeException e) {
            if (ex.getResponseCode() < 0) send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    /** The app backend: JSON bodies, answers in the {code, msg, data, succ} wrapper. */
    private void backend(HttpExchange ex, String op) throws IOException {
        JsonObject req;
        try {
            req = JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            json(ex, 200, wrap(400, "malformed JSON body", null));
            return;
        }
        String product = str(req, "productId");
        Object reply;
        switch (op) {
            case "user/createUser": {
                String device = str(req, "device");
                if (device == null || device.isEmpty()) {
                    reply = wrap(400, "device required", null);
                    break;
                }
                synchronized (users) {
                    reply = wrap(200, "ok", users.computeIfAbsent(product + "/" + device, k -> map(
                            "userId", String.valueOf(nextUserId++), "productId", product, "oaId", str(req, "oaId"),
                            "device", device, "chatChannel", str(req, "chatChannel"),
                            "isMember", list("member_devices").contains(device) ? "1" : "0",
                            "signStatus", list("signed_devices").contains(device) ? 1 : 0)));
                }
                break;
            }
            case "config/queryConfig": {
                String key = str(req, "profileKey");
                String value = settings.getProperty("config." + product + "." + key);
                reply = value == null ? wrap(404, "config not found", null)
                        : wrap(200, "ok", map("profileKey", key, "profileValue", value));
                break;
            }
            case "user/queryUserSign": {
                String userId = str(req, "userId");
                synchronized (users) {
                    reply = users.values().stream()
                            .filter(u -> u.get("userId").equals(userId) && Objects.equals(u.get("productId"), product))
                            .findFirst().map(u -> wrap(200, "ok", String.valueOf(u.get("signStatus"))))
                            .orElse(wrap(404, "user not found", null));
                }
                break;
            }
            default:
                send(ex, 404, "text/plain", "not found");
                return;
        }
        json(ex, 200, reply);
    }

    /** Template images, the text-to-image results and the web pages; anything else is 404. */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        Matcher m = TEMPLATE.matcher(path);
        BufferedImage img = m.matches() ? template(m.group(1)) : ai.vilgImage(path);
        String title = PAGES.get(path);
        if (img != null) {
            send(ex, 200, "image/jpeg", Images.jpeg(img));
        } else if (title != null) {
            send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    /** A vertical gradient in a colour from the name, for the names in settings `templates`. */
    private BufferedImage template(String name) {
        return list("templates").contains(name) ? Images.gradient(360, 480, Images.colour(name.hashCode()), 0x202020) : null;
    }

    /** An image by URL; this server's own templates are loaded directly. Null when unreadable. */
    BufferedImage fetchImage(String url) {
        try {
            URI u = URI.create(url);
            Matcher m = TEMPLATE.matcher(u.getPath());
            return u.getPort() == server.getAddress().getPort() && m.matches() ? template(m.group(1)) : ImageIO.read(u.toURL());
        } catch (Exception e) {
            return null;
        }
    }

    private List<String> list(String key) {
        return Arrays.asList(settings.getProperty(key, "").trim().split("\\s*,\\s*"));
    }

    private static Map<String, Object> wrap(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data, "succ", code == 200);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Query or form pairs, decoded. */
    static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void json(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
