// Stands in for the app's backend (the REST API that can't be had here): one request to the local server as
// a handler sees it: path parameters, query, headers, the JSON body, and the signed-in partner (if any).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Call {

    final String method;
    final String path;
    final Map<String, String> params;
    final Map<String, List<String>> query;
    /** Header names in lower case. */
    final Map<String, String> headers;
    final byte[] rawBody;
    /** The server's address, e.g. http://127.0.0.1:41234, for URLs that point back at it. */
    final String baseUrl;

    /** The session of the auth token sent, and its partner; null when none was sent or it is not valid. */
    Store.Session session;
    JsonObject user;

    /**
     * A multipart body's parts that carry a content type (files, and fields sent so) by part name, as NanoHTTPD
     * parsed them; its other fields are in query. Null when the body is not multipart.
     */
    Map<String, byte[]> files;

    private JsonObject body;

    Call(String method, String path, Map<String, String> params, Map<String, List<String>> query,
         Map<String, String> headers, byte[] rawBody, String baseUrl) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.headers = headers;
        this.rawBody = rawBody;
        this.baseUrl = baseUrl;
    }

    String param(String name) {
        return params.get(name);
    }

    /** The first value of a query parameter, null when absent or empty. */
    String query(String name) {
        List<String> values = query.get(name);
        if (values == null || values.isEmpty()) return null;
        String v = values.get(0);
        return v == null || v.isEmpty() ? null : v;
    }

    String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The JSON body as an object (empty when there is none); 400 when it is not a JSON object. */
    JsonObject body() {
        if (body == null) {
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                body = new JsonObject();
            } else {
                JsonElement e;
                try {
                    e = JsonParser.parseString(text);
                } catch (RuntimeException ex) {
                    throw Reply.fail(400, "The body is not valid JSON");
                }
                if (!e.isJsonObject()) throw Reply.fail(400, "The body is not a JSON object");
                body = e.getAsJsonObject();
            }
        }
        return body;
    }

    /** A member object of the body, e.g. "user" or "session"; empty when absent. */
    JsonObject bodyObject(String name) {
        JsonElement e = body().get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The signed-in partner's id (routes added with Router.on always have one). */
    String userId() {
        return user == null ? null : Store.str(user, "id");
    }
}
