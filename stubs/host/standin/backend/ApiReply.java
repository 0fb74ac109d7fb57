/*
 * Stand-in for the platform's backend (test support, not app code): one HTTP answer of the
 * stand-in server, plus the small JSON builders the handlers use. See BackendServer.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * An HTTP status, a content type and a body. Handlers build these through the static helpers.
 */
public final class ApiReply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private ApiReply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Any JSON value, with the given HTTP status. */
    public static ApiReply json(int status, JsonElement json) {
        return new ApiReply(status, "application/json;charset=UTF-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Any JSON value, HTTP 200. */
    public static ApiReply json(JsonElement json) {
        return json(200, json);
    }

    /** {code:"success", msg} : the shape BaseBean reads. */
    public static ApiReply success(String msg) {
        return json(obj("code", "success", "msg", msg));
    }

    /** {code:"success", msg, data} : the shape of the beans with a data member. */
    public static ApiReply success(String msg, JsonElement data) {
        JsonObject o = obj("code", "success", "msg", msg);
        o.add("data", data);
        return json(o);
    }

    /** {code:"error", msg} with HTTP 200: how the backend reports a refused request. */
    public static ApiReply error(String msg) {
        return json(obj("code", "error", "msg", msg));
    }

    /** Raw bytes, e.g. a stored image. */
    public static ApiReply bytes(String contentType, byte[] body) {
        return new ApiReply(200, contentType, body);
    }

    /**
     * Builds a JSON object from name/value pairs: obj("code", "success", "count", 2).
     * Values may be String, Number, Boolean, Character, JsonElement, a Collection (becomes an
     * array) or null.
     */
    public static JsonObject obj(Object... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("obj() needs name/value pairs");
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            o.add(String.valueOf(namesAndValues[i]), toJson(namesAndValues[i + 1]));
        }
        return o;
    }

    /** Converts a plain Java value to a JSON value (see obj). */
    public static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Character) {
            return new JsonPrimitive((Character) value);
        } else if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) value) {
                a.add(toJson(item));
            }
            return a;
        }
        return GSON.toJsonTree(value);
    }
}
