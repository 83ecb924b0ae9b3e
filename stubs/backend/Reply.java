// Stands in for the app's backend (the REST API that can't be had here): one answer of the local server,
// a status with a JSON body (or raw bytes for a page or an upload).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {

    static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] bytes;

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** 200 with the value as JSON (a JsonElement as it is, any other object through Gson). */
    static Reply ok(Object body) {
        return json(200, body);
    }

    static Reply json(int status, Object body) {
        JsonElement tree = body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    /** An error as the app's APIError reads it: "error" (shown to the user) and "message". */
    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("message", message);
        return json(status, o);
    }

    /** Thrown by a handler to answer with an error at once. */
    static Failure fail(int status, String message) {
        return new Failure(error(status, message));
    }

    static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(new String(reply.bytes, StandardCharsets.UTF_8), null, false, false);
            this.reply = reply;
        }
    }
}
