/*
 * Signs an OkHttp request. It hashes the body with SHA-256 and builds a canonical request from the
 * method, the path, the sorted query and the host, x-content-sha256 and x-date headers. A key is
 * derived by chaining HMAC-SHA256 over date, region, service and "request". It returns a copy of
 * the request carrying X-Date, X-Content-Sha256 and Authorization headers, and throws IOException
 * when either key is null.
 */
package auth;

import com.volcengine.model.Credentials;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okio.Buffer;

/**
 * Stand-in for the Volcengine SDK's request signer (Android/OkHttp flavour, not served): signs a
 * request with HMAC-SHA256 in the V4 style over host, x-content-sha256 and x-date.
 */
public class RequestSigner {
    private static final String SIGNED_HEADERS = "host;x-content-sha256;x-date";

    /**
     * Returns the request with X-Date, X-Content-Sha256 and Authorization headers added.
     */
    public Request sign(Request request, Credentials credentials) throws IOException {
        if (credentials.getAccessKeyID() == null || credentials.getSecretAccessKey() == null) {
            throw new IOException("access key or secret key not set");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String xDate = format.format(new Date());
        String date = xDate.substring(0, 8);

        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        String bodyHash = hex(sha256(body.readByteArray()));

        HttpUrl url = request.url();
        // The Host header OkHttp sends later: the port only when it is not the scheme's default.
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        List<String> query = new ArrayList<>();
        for (int i = 0; i < url.querySize(); i++) {
            String value = url.queryParameterValue(i);
            query.add(encode(url.queryParameterName(i)) + "=" + encode(value == null ? "" : value));
        }
        // By name, then by value; encoded names hold no '='.
        query.sort(Comparator.comparing((String pair) -> pair.substring(0, pair.indexOf('='))).thenComparing(pair -> pair));

        String canonicalRequest = request.method() + "\n" + url.encodedPath() + "\n" + String.join("&", query) + "\n"
                + "host:" + host + "\n" + "x-content-sha256:" + bodyHash + "\n" + "x-date:" + xDate + "\n\n"
                + SIGNED_HEADERS + "\n" + bodyHash;
        String scope = date + "/" + credentials.getRegion() + "/" + credentials.getService() + "/request";
        String stringToSign = "HMAC-SHA256\n" + xDate + "\n" + scope + "\n"
                + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));

        byte[] key = credentials.getSecretAccessKey().getBytes(StandardCharsets.UTF_8);
        for (String part : new String[]{date, credentials.getRegion(), credentials.getService(), "request"}) {
            key = hmac(key, part);
        }
        String signature = hex(hmac(key, stringToSign));

        return request.newBuilder()
                .header("X-Date", xDate)
                .header("X-Content-Sha256", bodyHash)
                .header("Authorization", "HMAC-SHA256 Credential=" + credentials.getAccessKeyID() + "/" + scope
                        + ", SignedHeaders=" + SIGNED_HEADERS + ", Signature=" + signature)
                .build();
    }

    /** RFC 3986 percent-encoding: spaces as %20, only unreserved characters left as they are. */
    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
