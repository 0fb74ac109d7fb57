/*
 * Stand-in for the platform's backend (test support, not app code): the in-memory store of the
 * stand-in server. It is seeded from stubs/backend-seed.json (or the file named by the system
 * property backend.seed) and changed by the requests the app sends. See BackendServer.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The data behind the stand-in. The seed file is kept as a mutable JSON tree (data): each
 * top-level key is one collection (accounts, goodsSources, waybills, members, cars, captains,
 * bankCards, questions, feedback, ...) or one settings object (appUpdate, ocr, imageHost).
 * Sessions, SMS codes and uploaded files live beside it and are emptied by reset().
 *
 * Not thread-safe by itself: BackendServer handles one request at a time on it.
 */
public final class Store {

    /** One uploaded file. */
    public static final class StoredFile {
        public final String path;
        public final String contentType;
        public final byte[] bytes;
        public final String sha256;

        StoredFile(String path, String contentType, byte[] bytes) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
            this.sha256 = sha256(bytes);
        }
    }

    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MILLIS = 5 * 60 * 1000L;

    private final Path seedPath;
    private final SecureRandom random = new SecureRandom();

    private JsonObject data;
    /** bearer token -> username (phone) of its account */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** phone -> every code sent to it, oldest first; each {verificationCode, failureTime, verificationCodeType, ...} */
    private final Map<String, List<JsonObject>> smsCodes = new HashMap<String, List<JsonObject>>();
    /** relative path (group1/...) -> file */
    private final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
    private long nextId;

    Store(Path seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** The seed file: system property backend.seed, else stubs/backend-seed.json under the working directory. */
    static Path defaultSeedPath() {
        String p = System.getProperty("backend.seed");
        return Paths.get(p != null && !p.isEmpty() ? p : "stubs/backend-seed.json");
    }

    /** Re-reads the seed and forgets every session, SMS code and upload. */
    public void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable: " + seedPath.toAbsolutePath()
                    + " (set -Dbackend.seed=<file> or run from the project root)", e);
        }
        data = new JsonParser().parse(text).getAsJsonObject();
        sessions.clear();
        smsCodes.clear();
        files.clear();
        nextId = 100000;
    }

    // ------------------------------------------------------------------ generic access

    /** The whole JSON tree, for handlers of later areas. */
    public JsonObject data() {
        return data;
    }

    /** The top-level array under key; created empty when missing. */
    public JsonArray list(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The top-level object under key; created empty when missing. */
    public JsonObject section(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            data.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The first record of list(key) whose field equals value (compared as text), or null. */
    public JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(key)) {
            if (e.isJsonObject() && value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A fresh numeric id, unique within this store's life. */
    public long nextId() {
        return ++nextId;
    }

    /** A field as text, or null when missing or JSON null. */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as boolean; false when missing. */
    public static boolean flag(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    // ------------------------------------------------------------------ accounts and sessions

    /** The account whose username (the phone) is given, or null. */
    public JsonObject account(String username) {
        return find("accounts", "username", username);
    }

    /** Opens a session for the account and returns its new bearer token. */
    public String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, text(account, "username"));
        return token;
    }

    /** The account of a live session, or null. */
    public JsonObject accountForToken(String token) {
        return token == null ? null : account(sessions.get(token));
    }

    public void revokeToken(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    // ------------------------------------------------------------------ SMS codes

    /** Records a fresh 6-digit code for the phone and returns it. type is shown by the code lookup screen. */
    public String sendCode(String phone, String type) {
        return sendCode(phone, type, 6);
    }

    /** As sendCode(phone, type), with a code of the given number of digits (bank-card codes have 4). */
    public String sendCode(String phone, String type, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        long expires = System.currentTimeMillis() + CODE_TTL_MILLIS;
        JsonObject record = ApiReply.obj(
                "receivePhoneno", phone,
                "verificationCode", code,
                "verificationCodeType", type,
                "sendTime", formatTime(System.currentTimeMillis()),
                "failureTime", formatTime(expires),
                "expiresAt", expires,
                "used", false);
        List<JsonObject> sent = smsCodes.get(phone);
        if (sent == null) {
            sent = new ArrayList<JsonObject>();
            smsCodes.put(phone, sent);
        }
        sent.add(record);
        return code;
    }

    /** The newest code sent to the phone, or null. */
    public String lastCode(String phone) {
        List<JsonObject> sent = smsCodes.get(phone);
        return sent == null || sent.isEmpty() ? null : text(sent.get(sent.size() - 1), "verificationCode");
    }

    /** Every code sent to the phone, oldest first (copies). */
    public List<JsonObject> codesSentTo(String phone) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        List<JsonObject> sent = smsCodes.get(phone);
        if (sent != null) {
            for (JsonObject o : sent) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /**
     * True when code is the newest code sent to the phone, unexpired and unused; it is then
     * marked used.
     */
    public boolean useCode(String phone, String code) {
        List<JsonObject> sent = smsCodes.get(phone);
        if (code == null || sent == null || sent.isEmpty()) {
            return false;
        }
        JsonObject last = sent.get(sent.size() - 1);
        boolean ok = code.trim().equals(text(last, "verificationCode"))
                && !flag(last, "used")
                && last.get("expiresAt").getAsLong() >= System.currentTimeMillis();
        if (ok) {
            last.addProperty("used", true);
        }
        return ok;
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ------------------------------------------------------------------ files

    /** The host uploaded paths are shown under (GetUserInfoBean imageIP.displayIP), ending in '/'. */
    public String imageHost() {
        String host = text(data, "imageHost");
        return host == null ? "http://img.logistics-platform.example/" : host;
    }

    /** Keeps an upload and returns its relative path, group1/M00/00/00/<n>.<ext>. */
    public String saveFile(byte[] bytes, String contentType, String fileName) {
        String ext = "png";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        String path = "group1/M00/00/00/" + nextId() + "." + ext;
        files.put(path, new StoredFile(path, contentType == null ? "image/png" : contentType, bytes));
        return path;
    }

    /** The file under a relative path or a full URL that ends in one (…/group1/...), or null. */
    public StoredFile file(String pathOrUrl) {
        if (pathOrUrl == null) {
            return null;
        }
        int at = pathOrUrl.indexOf("group1/");
        return at < 0 ? null : files.get(pathOrUrl.substring(at));
    }

    // ------------------------------------------------------------------ recognition (OCR)

    /**
     * The fields recorded in the seed for this image under ocr.<kind> (keyed by the SHA-256 hex
     * digest of the image bytes), or null for an image the seed does not know. Kinds: bankcard
     * now; idCard, drivingLicense, vehicleLicense, roadTransport for the backend's own
     * recognition endpoints.
     */
    public JsonObject recognise(String kind, byte[] image) {
        JsonElement e = section("ocr").get(kind);
        if (image == null || e == null || !e.isJsonObject()) {
            return null;
        }
        JsonElement fields = e.getAsJsonObject().get(sha256(image));
        return fields != null && fields.isJsonObject() ? fields.getAsJsonObject().deepCopy() : null;
    }

    /** Lets a test teach the stand-in one more image. */
    public void addRecognition(String kind, byte[] image, JsonObject fields) {
        JsonObject ocr = section("ocr");
        JsonElement e = ocr.get(kind);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            ocr.add(kind, e);
        }
        e.getAsJsonObject().add(sha256(image), fields);
    }

    public static String sha256(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
