/*
 * Stand-in for the platform's backend (test support, not app code): one parsed request to the
 * stand-in server. It reads query strings, form bodies (application/x-www-form-urlencoded), JSON
 * bodies and multipart uploads into one parameter map. See BackendServer.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a handler sees of a request. Parameters from the query string, a form body, the top
 * level of a JSON object body and the text parts of a multipart body all land in params; file
 * parts land in files; a JSON body is also kept whole in json.
 */
public final class ApiRequest {

    /** One file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The URI path, e.g. /zuul-lgt/lgt-app-system/lgt-app-system/oauth/token. */
    public final String path;
    /** The route key: path without the leading '/', the gateway prefix and a trailing '/'. */
    public final String route;
    public final String host;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, Part> files = new LinkedHashMap<String, Part>();
    /** The JSON body, or null when the body is not JSON. */
    public JsonElement json;

    /** Set by the server for routes that need a session: the bearer token and its account. */
    public String token;
    public JsonObject account;

    ApiRequest(String method, String path, String route, String host, String query, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.route = route;
        this.host = host;
        this.headers = headers;
        this.body = body;
        parseUrlEncoded(query, params);
        parseBody();
    }

    /** A parameter from any source, or null. JSON numbers and booleans come back as text. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or the fallback when it is missing or blank. */
    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    /** The rows of the page this request asks for: page (from 1, default 1) of size (default 10). */
    public <T> List<T> page(List<T> rows) {
        int page = Math.max(1, Store.number(param("page"), BigDecimal.ONE).intValue());
        int size = Math.max(1, Store.number(param("size"), BigDecimal.TEN).intValue());
        int from = (int) Math.min((long) (page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The JSON body as an object, or an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The named file part, else the first file part, else null. */
    public Part file(String name) {
        Part p = files.get(name);
        if (p == null && !files.isEmpty()) {
            p = files.values().iterator().next();
        }
        return p;
    }

    /**
     * The bearer token from the Authorization header, or (as the app's user-info calls also do)
     * from a form field named Authorization. Null when absent or empty.
     */
    public String bearerToken() {
        String auth = header("Authorization");
        if (auth == null || auth.trim().isEmpty()) {
            auth = params.get("Authorization");
        }
        if (auth == null) {
            return null;
        }
        auth = auth.trim();
        if (auth.regionMatches(true, 0, "Bearer", 0, 6)) {
            auth = auth.substring(6).trim();
        }
        return auth.isEmpty() ? null : auth;
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String type = headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (lower.contains("x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        } else {
            // JSON bodies (application/json) and anything that parses as JSON.
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = new JsonParser().parse(text);
                } catch (RuntimeException e) {
                    json = null;
                }
                if (json != null && json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final byte[] CRLF2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

    /** Splits a multipart/form-data body on its boundary into text params and file parts. */
    private void parseMultipart(String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // the CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // the CRLF before the next delimiter
            int headerEnd = indexOf(body, CRLF2, start);
            if (headerEnd >= 0 && headerEnd + 4 <= end) {
                addPart(new String(body, start, headerEnd - start, StandardCharsets.UTF_8),
                        Arrays.copyOfRange(body, headerEnd + 4, end));
            }
            pos = next;
        }
    }

    private void addPart(String partHeaders, byte[] content) {
        String disposition = "";
        String type = null;
        for (String line : partHeaders.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            if (name.equalsIgnoreCase("Content-Disposition")) {
                disposition = "; " + line.substring(colon + 1).trim();
            } else if (name.equalsIgnoreCase("Content-Type")) {
                type = line.substring(colon + 1).trim();
            }
        }
        Matcher nm = NAME.matcher(disposition);
        String name = nm.find() ? nm.group(1) : "";
        Matcher fm = FILE_NAME.matcher(disposition);
        if (fm.find()) {
            files.put(name, new Part(name, fm.group(1), type, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
