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

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The data behind the stand-in. The seed file is kept as a mutable JSON tree (data): each
 * top-level key is one collection (accounts, goodsSources, waybills, members, cars, captains,
 * bankCards, questions, ...) or one settings object (appUpdate, ocr, imageHost). Sessions, SMS
 * codes and uploaded files live beside it. A group1/ path the seed names has a plain placeholder
 * image as its file, so the app's image loads of seeded photos and QR codes succeed.
 *
 * Not thread-safe by itself: BackendServer handles one request at a time on it.
 */
public final class Store {

    /** One uploaded file. */
    public static final class StoredFile {
        public final String path;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String path, String contentType, byte[] bytes) {
            this.path = path;
            this.contentType = contentType;
            this.bytes = bytes;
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

    /** Reads the seed; sessions, SMS codes and uploads start empty. */
    private void reset() {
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
        addPlaceholders(data, placeholderPng());
    }

    /** Gives each group1/ path named in the seed the placeholder image as its file. */
    private void addPlaceholders(JsonElement e, byte[] png) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                addPlaceholders(m.getValue(), png);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                addPlaceholders(x, png);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("group1/")) {
            files.put(e.getAsString(), new StoredFile(e.getAsString(), "image/png", png));
        }
    }

    /** A plain light-grey 120 x 80 PNG. */
    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0xDDDDDD);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ generic access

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

    /** A number sent or stored as text (or a JSON number), or the fallback when it is missing or not a number. */
    public static BigDecimal number(String text, BigDecimal fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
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
     * The fields recorded in the seed for this image under ocr.<kind>, or null for an image the
     * seed does not know. An image is known by its pixels: the seed's keys are pixelDigest()s, and
     * an image matches a key when every one of its digest's values is within one step of the
     * key's, so the same picture re-encoded or compressed (a JPEG of it, a scaled copy) is known
     * while another picture is not. Kinds: bankcard; idCard, drivingLicense, vehicleLicense,
     * roadTransport for the backend's own recognition endpoints.
     */
    public JsonObject recognise(String kind, byte[] image) {
        JsonElement e = section("ocr").get(kind);
        String digest = pixelDigest(image);
        if (digest == null || e == null || !e.isJsonObject()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> known : e.getAsJsonObject().entrySet()) {
            if (known.getKey().length() == digest.length() && known.getValue().isJsonObject()) {
                boolean near = true;
                for (int i = 0; i < digest.length() && near; i++) {
                    near = Math.abs(Character.digit(digest.charAt(i), 16) - Character.digit(known.getKey().charAt(i), 16)) <= 1;
                }
                if (near) {
                    return known.getValue().getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /**
     * The image scaled down (area average) to 4 x 4 pixels, each pixel's red, green and blue as
     * one hex digit (value / 16): 48 hex digits. Null when the bytes are not a readable image.
     */
    public static String pixelDigest(byte[] bytes) {
        BufferedImage image;
        try {
            image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return null;
        }
        BufferedImage small = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        small.getGraphics().drawImage(image.getScaledInstance(4, 4, Image.SCALE_AREA_AVERAGING), 0, 0, null);
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                int rgb = small.getRGB(x, y);
                sb.append(String.format("%x%x%x", (rgb >> 20) & 15, (rgb >> 12) & 15, (rgb >> 4) & 15));
            }
        }
        return sb.toString();
    }
}
