// Stands in for the app's backend and its file storage (which can't be had here): presigned uploads. The app asks
// for an object key (POST /api/request_upload) and gets two URLs on this server, signed for that key only: a PUT to
// the first stores the bytes and their content type ("uploads"), a GET of the second returns them as they were
// sent. A request whose signature does not match its key and method is refused.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class UploadsApi {

    private UploadsApi() {
    }

    /** Where the files are kept. The app loads a URL as it is only when it names the storage host (amazonaws.com)
     *  and reads any other as a key under its asset host, so this server's file URLs carry that name in their path. */
    private static final String STORAGE = "/s3.amazonaws.com/uploads/";

    /** Each store's signing key, made when its server starts. */
    private static final Map<Store, byte[]> KEYS = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(Router r, Store store) {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        KEYS.put(store, key);
        r.on("POST", "/api/request_upload", call -> {
            String objectKey = Store.str(call.body(), "raw_url");
            if (objectKey == null || objectKey.trim().isEmpty() || objectKey.contains("..")) return Reply.error(422, "Give the file's key");
            JsonObject d = new JsonObject();
            d.addProperty("presigned_post_url", url(call, store, "PUT", objectKey));
            d.addProperty("presigned_get_url", url(call, store, "GET", objectKey));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Reply.ok(o);
        });
        r.open("PUT", STORAGE + "{object}", call -> {
            String objectKey = checked(call, store, "PUT");
            put(store, objectKey, call.header("content-type"), call.rawBody);
            return Reply.bytes(200, "text/plain; charset=utf-8", new byte[0]);
        });
        r.open("GET", STORAGE + "{object}", call -> {
            String objectKey = checked(call, store, "GET");
            for (JsonObject row : store.table("uploads")) {
                if (objectKey.equals(Store.str(row, "key"))) {
                    return Reply.bytes(200, Rating.first(Store.str(row, "content_type"), "application/octet-stream"),
                            Base64.getDecoder().decode(Store.str(row, "data")));
                }
            }
            return Reply.error(404, "No such file");
        });
    }

    /** A URL of this server that lets the method (PUT or GET) on the object key. */
    static String url(Call call, Store store, String method, String objectKey) {
        return call.baseUrl + STORAGE + Base64.getUrlEncoder().withoutPadding().encodeToString(objectKey.getBytes(StandardCharsets.UTF_8))
                + "?signature=" + sign(store, method, objectKey);
    }

    /** Keeps the bytes under the key, in place of any before. */
    static void put(Store store, String objectKey, String contentType, byte[] bytes) {
        store.table("uploads").removeIf(row -> objectKey.equals(Store.str(row, "key")));
        JsonObject row = new JsonObject();
        row.addProperty("key", objectKey);
        row.addProperty("content_type", contentType);
        row.addProperty("size", bytes.length);
        row.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        row.addProperty("created_at", System.currentTimeMillis());
        store.insert("uploads", row);
    }

    private static String sign(Store store, String method, String objectKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEYS.get(store), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((method + "\n" + objectKey).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object key of the URL, when its signature is right for the method; 403 otherwise. */
    private static String checked(Call call, Store store, String method) {
        String objectKey;
        try {
            objectKey = new String(Base64.getUrlDecoder().decode(call.param("object")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw Reply.fail(404, "No such file");
        }
        if (!sign(store, method, objectKey).equals(call.query("signature"))) throw Reply.fail(403, "The signature does not match");
        return objectKey;
    }
}
