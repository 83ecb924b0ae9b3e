// Stands in for the app's backend (the REST API that can't be had here): the in-memory store of the local
// server, seeded from a data file (stubs/backend/seed.json). Each top-level array of the seed becomes a table
// of JSON objects ("users" = the partners, ...); each top-level object stays readable by its name
// ("constants", "settings", ...). It also holds the sessions (auth and refresh tokens) and the OTPs.
// The server runs one handler at a time under the store's lock.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class Session {
        final String userId;
        final String apiKey;
        final String refreshToken;
        String authToken;
        long expiresAt;

        private Session(String userId, String apiKey, String refreshToken) {
            this.userId = userId;
            this.apiKey = apiKey;
            this.refreshToken = refreshToken;
        }
    }

    private static final class Otp {
        final String code;
        final String ownerId;
        final String label;
        final long expiresAt;

        Otp(String code, String ownerId, String label, long expiresAt) {
            this.code = code;
            this.ownerId = ownerId;
            this.label = label;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Session> byAuthToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private final LinkedHashMap<String, Otp> otps = new LinkedHashMap<>();
    /** The codes verified (and not yet used by the step that follows) by key. */
    private final Map<String, String> verifiedOtps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            // Only a test's own call (BillingApi.setPaid) marks a billing paid: a seed file's table of them is not loaded.
            if (!e.getValue().isJsonArray() || e.getKey().equals(BillingApi.PAID)) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                if (row.isJsonObject()) rows.add(row.getAsJsonObject().deepCopy());
            }
            tables.put(e.getKey(), rows);
        }
    }

    static Store load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // region Tables and seeded objects

    /** A seeded object by name (e.g. "constants"); empty when the seed has none. */
    JsonObject object(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The rows of a table; a table that the seed does not have starts empty. */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String id) {
        if (id == null) return null;
        for (JsonObject row : table(table)) {
            if (id.equals(str(row, "id"))) return row;
        }
        return null;
    }

    /** Adds the row with the next free numeric id (kept when the row has one already). */
    JsonObject insert(String table, JsonObject row) {
        if (str(row, "id") == null) {
            long max = 0;
            for (JsonObject r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(r, "id")));
                } catch (RuntimeException ignored) {
                    // a non-numeric id takes no part in the numbering
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    // endregion

    // region Partners

    JsonObject user(String id) {
        return find("users", id);
    }

    /** The partner whose field (e.g. "mobile") has this value, letters compared without case. */
    JsonObject userBy(String field, String value) {
        if (value == null) return null;
        for (JsonObject u : table("users")) {
            String v = str(u, field);
            if (v != null && v.equalsIgnoreCase(value.trim())) return u;
        }
        return null;
    }

    /** The partner as the app receives it: without the password and the OTP fields. */
    static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("password_confirmation");
        view.remove("otp_code");
        return view;
    }

    // endregion

    // region Sessions

    Session openSession(String userId) {
        Session s = new Session(userId, token(), token());
        byRefreshToken.put(s.refreshToken, s);
        renew(s);
        return s;
    }

    /** A fresh auth token for the session; the one before it stops working. */
    void renew(Session s) {
        if (s.authToken != null) byAuthToken.remove(s.authToken);
        s.authToken = token();
        s.expiresAt = System.currentTimeMillis() + 1000L * setting("auth_token_ttl_seconds", 3600);
        byAuthToken.put(s.authToken, s);
    }

    /** The live session of an auth token (a "Bearer " prefix is allowed) whose api key matches, else null. */
    Session session(String authorization, String apiKey) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        Session s = byAuthToken.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        if (apiKey != null && !apiKey.equals(s.apiKey)) return null;
        return s;
    }

    Session sessionByRefreshToken(String refreshToken) {
        return refreshToken == null ? null : byRefreshToken.get(refreshToken);
    }

    void closeSession(Session s) {
        byAuthToken.remove(s.authToken);
        byRefreshToken.remove(s.refreshToken);
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // endregion

    // region OTPs

    /**
     * A fresh six-digit OTP under the key (e.g. "user:12", "mobile:98..."), replacing the one before; it is
     * printed in the server's log, where a tester reads it as the partner would read the SMS.
     */
    String issueOtp(String key, String ownerId, String label) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        otps.remove(key);
        verifiedOtps.remove(key);
        otps.put(key, new Otp(code, ownerId, label,
                System.currentTimeMillis() + 1000L * setting("otp_ttl_seconds", 600)));
        System.out.println("[backend] OTP " + code + " for " + label);
        return code;
    }

    /** A fresh OTP in place of the latest one issued to this partner; null when there is none. */
    String reissueOtp(String ownerId) {
        String lastKey = null;
        for (Map.Entry<String, Otp> e : otps.entrySet()) {
            if (ownerId != null && ownerId.equals(e.getValue().ownerId)) lastKey = e.getKey();
        }
        return lastKey == null ? null : issueOtp(lastKey, ownerId, otps.get(lastKey).label);
    }

    boolean otpMatches(String key, String code) {
        Otp otp = otps.get(key);
        return otp != null && code != null && otp.code.equals(code.trim()) && otp.expiresAt >= System.currentTimeMillis();
    }

    void dropOtp(String key) {
        otps.remove(key);
    }

    /** The OTP under the key verified: it can't be verified again, and the step that follows may take it once. */
    void passOtp(String key) {
        Otp otp = otps.remove(key);
        if (otp != null) verifiedOtps.put(key, otp.code);
    }

    /** Whether the code is the OTP verified last under the key; a true answer uses it up. */
    boolean takeVerifiedOtp(String key, String code) {
        return code != null && code.trim().equals(verifiedOtps.get(key)) && verifiedOtps.remove(key) != null;
    }

    /** Whether an OTP under the key is verified and not yet used by the step that follows (which sends no code). */
    boolean otpVerified(String key) {
        return verifiedOtps.containsKey(key);
    }

    /** The verified OTP under the key used up by the step that followed it. */
    void useVerifiedOtp(String key) {
        verifiedOtps.remove(key);
    }

    /** The current OTP under the key (what the log shows), null when none. */
    String otp(String key) {
        Otp otp = otps.get(key);
        return otp == null ? null : otp.code;
    }

    // endregion

    /** A number from the seed's "settings" object. */
    long setting(String name, long orElse) {
        JsonElement e = object("settings").get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsLong() : orElse;
    }

    /** A member as a string; null when absent or JSON null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }
}
