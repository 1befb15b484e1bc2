/*
 * Answers each faked provider in that provider's reply shape, with pictures drawn by simple pixel
 * rules instead of a trained model. Unlike the real services, it checks only the form of a
 * Volcengine signature, and it hands Baidu tokens to any non-blank client and never lets them
 * lapse.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.body;
import static standin.StandInServer.json;
import static standin.StandInServer.map;
import static standin.StandInServer.params;
import static standin.StandInServer.str;

/**
 * Stand-in for the AI services the app calls, part of StandInServer: Tencent FMU (StyleImage,
 * TryLipstickPic), Volcengine Visual (EnhancePhoto) and Baidu AI (token, colourize, body_seg,
 * selfie_anime, face merge, ERNIE-ViLG txt2img/getImg). Answers are images computed by Images.
 */
final class AiServices {
    private static final Pattern VOLC_AUTH = Pattern.compile(
            "HMAC-SHA256 Credential=[^/\\s]+/(\\d{8})/[^/\\s]+/[^/\\s]+/request, SignedHeaders=[\\w;.-]+, Signature=[0-9a-f]{64}");
    private static final Pattern VILG = Pattern.compile("/vilg/(\\d+)\\.jpg");

    private final StandInServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Text-to-image tasks: id -> text, style, resolution. */
    private final Map<Integer, String[]> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger nextTask = new AtomicInteger(1);
    private final AtomicLong logId = new AtomicLong(System.currentTimeMillis());

    AiServices(StandInServer server) {
        this.server = server;
    }

    /** A service error: a Tencent code string or a Baidu error_code. */
    private static final class Fail extends RuntimeException {
        final Object code;

        Fail(Object code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Tencent FMU: the action in X-TC-Action, errors inside Response with HTTP 200. */
    void tencent(HttpExchange ex) throws IOException {
        String action = ex.getRequestHeaders().getFirst("X-TC-Action");
        String id = UUID.randomUUID().toString();
        Map<String, Object> r;
        try {
            if (!"StyleImage".equals(action) && !"TryLipstickPic".equals(action)) {
                throw new Fail("InvalidAction", "unknown action " + action);
            }
            JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
            BufferedImage out;
            if (action.equals("StyleImage")) {
                int degree = req.get("FilterDegree").getAsInt();
                if (degree < 0 || degree > 100) {
                    throw new Fail("InvalidParameterValue.FilterDegreeOutOfRange", "FilterDegree must be 0..100");
                }
                out = Images.tint(tencentImage(req), Images.colour(req.get("FilterType").getAsInt()), degree / 100f);
            } else {
                BufferedImage in = tencentImage(req);
                JsonArray infos = req.getAsJsonArray("LipColorInfos");
                if (infos == null || infos.size() == 0) {
                    throw new Fail("InvalidParameterValue.LipColorInfosEmpty", "LipColorInfos is empty");
                }
                JsonObject c = infos.get(0).getAsJsonObject().getAsJsonObject("RGBA");
                int rgb = Images.rgb(c.get("R").getAsInt(), c.get("G").getAsInt(), c.get("B").getAsInt());
                out = Images.tint(in, rgb, Math.max(0, Math.min(255, c.get("A").getAsInt())) / 255f);
            }
            r = map("ResultImage", Images.jpeg64(out), "RequestId", id);
        } catch (Fail f) {
            r = map("Error", map("Code", f.code, "Message", f.getMessage()), "RequestId", id);
        } catch (RuntimeException e) {
            r = map("Error", map("Code", "InvalidParameter", "Message", "malformed request: " + e), "RequestId", id);
        }
        json(ex, 200, map("Response", r));
    }

    private static BufferedImage tencentImage(JsonObject req) {
        String s = str(req, "Image");
        if (s == null || s.isEmpty()) throw new Fail("InvalidParameterValue.ImageEmpty", "Image is empty");
        BufferedImage img = Images.decode(s);
        if (img == null) throw new Fail("FailedOperation.ImageDecodeFailed", "Image decode failed");
        return img;
    }

    /** Volcengine Visual: signed form posts; the input sharpened. */
    void volcengine(HttpExchange ex, Map<String, String> query) throws IOException {
        long start = System.currentTimeMillis();
        String id = UUID.randomUUID().toString().replace("-", "");
        String action = query.get("Action");
        Map<String, Object> meta = map("RequestId", id, "Action", action, "Version", query.get("Version"));
        String authError = volcAuthError(ex.getRequestHeaders());
        if (authError != null || !"EnhancePhoto".equals(action)) {
            meta.put("Error", authError != null ? map("Code", "InvalidAuthorization", "Message", authError)
                    : map("Code", "InvalidActionOrVersion", "Message", "unknown action " + action));
            json(ex, authError != null ? 401 : 404, map("ResponseMetadata", meta));
            return;
        }
        BufferedImage in = Images.decode(params(body(ex)).get("image_base64"));
        Object data = in == null ? null : map("binary_data_base64", List.of(Images.jpeg64(Images.sharpen(in))));
        json(ex, 200, map("ResponseMetadata", meta, "request_id", id,
                "time_elapsed", (System.currentTimeMillis() - start) + "ms",
                "code", in == null ? 50207 : 10000, "message", in == null ? "image decode error" : "Success", "data", data));
    }

    private static String volcAuthError(Headers h) {
        String date = h.getFirst("X-Date");
        String auth = h.getFirst("Authorization");
        if (date == null || !date.matches("\\d{8}T\\d{6}Z")) return "missing or malformed X-Date";
        if (auth == null) return "missing Authorization";
        Matcher m = VOLC_AUTH.matcher(auth);
        // Only the shape of the Authorization header and its date are checked here. The 64-hex
        // signature is never recomputed from a secret key, whereas Volcengine rejects a request
        // whose HMAC-SHA256 signature does not match.
        if (!m.matches()) return "malformed Authorization";
        return m.group(1).equals(date.substring(0, 8)) ? null : "credential date differs from X-Date";
    }

    /** Baidu AI: tokens from /oauth/2.0/token, every other call needs one in access_token. */
    void baidu(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        long log = logId.incrementAndGet();
        if (path.equals("/oauth/2.0/token")) {
            Map<String, String> p = new HashMap<>(params(body(ex)));
            p.putAll(query);
            if (blank(p.get("client_id")) || blank(p.get("client_secret"))) {
                json(ex, 401, map("error", "invalid_client", "error_description", "unknown client id"));
                return;
            }
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            json(ex, 200, map("access_token", token, "expires_in", 2592000));
            return;
        }
        Map<String, Object> r;
        try {
            String token = query.get("access_token");
            // Tokens stay in the set for the life of the server, so none ever expires, even though
            // the token reply claims 2592000 seconds, or 30 days.
            if (token == null || !tokens.contains(token)) {
                throw new Fail(110, "Access token invalid or no longer valid");
            }
            r = baiduCall(ex, path, log);
        } catch (Fail f) {
            r = map("error_code", f.code, "error_msg", f.getMessage(), "log_id", log);
            if (path.endsWith("/merge")) r.put("result", null);
        } catch (RuntimeException e) {
            r = map("error_code", 216100, "error_msg", "invalid param", "log_id", log);
        }
        if (r == null) {
            StandInServer.send(ex, 404, "text/plain", "not found");
        } else {
            json(ex, 200, r);
        }
    }

    /** One Baidu call by path; null for an unknown path. */
    private Map<String, Object> baiduCall(HttpExchange ex, String path, long log) throws IOException {
        switch (path) {
            case "/rest/2.0/image-process/v1/colourize":
                return map("log_id", log, "image", Images.jpeg64(Images.colourize(formImage(ex))));
            case "/rest/2.0/image-classify/v1/body_seg":
                return map("log_id", log, "person_num", 1, "foreground", Images.png64(Images.cutOut(formImage(ex))));
            case "/rest/2.0/image-process/v1/selfie_anime":
                return map("log_id", log, "image", Images.jpeg64(Images.cartoon(formImage(ex))));
            case "/rest/2.0/face/v1/merge": {
                JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
                BufferedImage template = server.fetchImage(str(req.getAsJsonObject("image_template"), "image"));
                if (template == null) throw new Fail(222202, "template image not found");
                BufferedImage target = Images.decode(str(req.getAsJsonObject("image_target"), "image"));
                if (target == null) throw new Fail(222201, "target image decode error");
                return map("error_code", 0, "error_msg", "SUCCESS", "log_id", log,
                        "result", map("merge_image", Images.jpeg64(Images.merge(template, target))));
            }
            case "/rpc/2.0/ernievilg/v1/txt2img": {
                JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
                String text = str(req, "text");
                if (blank(text)) throw new Fail(282004, "invalid parameter: text");
                int id = nextTask.getAndIncrement();
                tasks.put(id, new String[]{text, str(req, "style"), str(req, "resolution")});
                return map("log_id", log, "data", map("taskId", id));
            }
            case "/rpc/2.0/ernievilg/v1/getImg": {
                int id = JsonParser.parseString(body(ex)).getAsJsonObject().get("taskId").getAsInt();
                if (!tasks.containsKey(id)) throw new Fail(282004, "task not found");
                String host = ex.getRequestHeaders().getFirst("Host");
                String url = (host == null ? server.url() : "http://" + host) + "/vilg/" + id + ".jpg";
                return map("log_id", log, "data", map("taskId", id, "status", 1, "waiting", "0s", "img", url,
                        "imgUrls", List.of(map("image", url, "score", null))));
            }
            default:
                return null;
        }
    }

    private static BufferedImage formImage(HttpExchange ex) throws IOException {
        BufferedImage img = Images.decode(params(body(ex)).get("image"));
        if (img == null) throw new Fail(216201, "image format error");
        return img;
    }

    /** The picture of a text-to-image task at /vilg/<id>.jpg: a gradient coloured by text and style. */
    BufferedImage vilgImage(String path) {
        Matcher m = VILG.matcher(path);
        String[] task = m.matches() ? tasks.get(Integer.valueOf(m.group(1))) : null;
        if (task == null) return null;
        String[] size = String.valueOf(task[2]).split("\\*");
        int w = size.length == 2 ? Integer.parseInt(size[0]) : 1024;
        int h = size.length == 2 ? Integer.parseInt(size[1]) : 1024;
        return Images.gradient(w, h, Images.colour(task[0].hashCode()), Images.colour(String.valueOf(task[1]).hashCode()));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
