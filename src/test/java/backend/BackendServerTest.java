package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in backend on a free port, driven through plain HTTP: sessions, profile, OTPs, constants. */
public class BackendServerTest {

    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_SEED));
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String json, JsonObject auth) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .header("Accept", "version/1")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) b.header("Content-Type", "application/json");
        if (auth != null) {
            b.header("Authorization", auth.get("auth_token").getAsString());
            b.header("X-Api-Key", auth.get("api_key").getAsString());
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject data(HttpResponse<String> response) {
        return JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("data");
    }

    private JsonObject logIn(String login, String password) throws Exception {
        HttpResponse<String> r = call("POST", "/api/sessions",
                "{\"session\":{\"login\":\"" + login + "\",\"password\":\"" + password + "\",\"device_id\":\"dev-1\"}}", null);
        assertEquals(r.body(), 200, r.statusCode());
        return data(r);
    }

    @Test
    public void logsInServesTheProfileWithTheTokenAndLogsOut() throws Exception {
        JsonObject login = logIn("POSP1001", "partner@1001");
        JsonObject user = login.getAsJsonObject("user");
        assertEquals("1", user.get("id").getAsString());
        assertTrue(user.get("is_verified").getAsBoolean());
        assertEquals(login.get("refresh_token"), user.get("refresh_token"));
        assertFalse(user.has("password"));

        assertEquals(401, call("POST", "/api/sessions",
                "{\"session\":{\"login\":\"POSP1001\",\"password\":\"wrong\"}}", null).statusCode());
        assertEquals(401, call("GET", "/api/registrations/user_profile", null, null).statusCode());

        HttpResponse<String> profile = call("GET", "/api/registrations/user_profile", null, login);
        assertEquals(200, profile.statusCode());
        assertEquals("9000000001", data(profile).getAsJsonObject("user").get("mobile").getAsString());

        assertEquals(200, call("PATCH", "/api/users/1", "{\"user\":{\"default_language\":\"hi\"}}", login).statusCode());
        assertEquals(403, call("PATCH", "/api/users/2", "{\"user\":{\"default_language\":\"hi\"}}", login).statusCode());
        profile = call("GET", "/api/registrations/user_profile", null, login);
        assertEquals("hi", data(profile).getAsJsonObject("user").get("default_language").getAsString());

        HttpResponse<String> refreshed = call("POST", "/api/sessions/auth_token",
                "{\"refresh_token\":\"" + login.get("refresh_token").getAsString() + "\"}", null);
        assertEquals(200, refreshed.statusCode());
        JsonObject tokens = data(refreshed);
        assertNotEquals(login.get("auth_token"), tokens.get("auth_token"));
        assertEquals(401, call("GET", "/api/registrations/user_profile", null, login).statusCode());
        assertEquals(200, call("GET", "/api/registrations/user_profile", null, tokens).statusCode());

        assertEquals(200, call("DELETE", "/api/sessions", null, tokens).statusCode());
        assertEquals(401, call("GET", "/api/registrations/user_profile", null, tokens).statusCode());
    }

    @Test
    public void verifiesAPartnerWithTheOtpThatTheServerSent() throws Exception {
        JsonObject login = logIn("9000000003", "partner@1003");
        assertFalse(login.getAsJsonObject("user").get("is_verified").getAsBoolean());

        assertEquals(200, call("POST", "/api/registrations/resend_otp", "{\"user\":{\"id\":\"3\"}}", null).statusCode());
        String otp = server.store.otp("user:3");
        assertNotNull(otp);
        String wrong = otp.equals("111111") ? "222222" : "111111";

        assertEquals(422, call("POST", "/api/registrations/verify_otp",
                "{\"user\":{\"id\":\"3\",\"otp_code\":\"" + wrong + "\"}}", null).statusCode());
        HttpResponse<String> verified = call("POST", "/api/registrations/verify_otp",
                "{\"user\":{\"id\":\"3\",\"otp_code\":\"" + otp + "\"}}", null);
        assertEquals(200, verified.statusCode());
        assertTrue(data(verified).getAsJsonObject("user").get("is_verified").getAsBoolean());
        assertNotNull(data(verified).get("auth_token"));
    }

    @Test
    public void servesConstantsAndProductsByVersion() throws Exception {
        JsonObject login = logIn("asha.verma@partners.example", "partner@1001");
        JsonObject full = JsonParser.parseString(call("GET", "/api/constants?version=", null, login).body()).getAsJsonObject();
        assertEquals("12", full.get("version").getAsString());
        assertEquals(2, full.getAsJsonArray("insurance_vendors").size());
        assertEquals(3, full.getAsJsonArray("all_vendors").size());
        assertEquals(login.get("refresh_token"), full.get("refresh_token"));

        JsonObject same = JsonParser.parseString(call("GET", "/api/constants?version=12", null, login).body()).getAsJsonObject();
        assertFalse(same.has("rtos"));

        assertEquals(3, data(call("GET", "/api/products", null, login)).getAsJsonArray("products").size());
        assertFalse(data(call("GET", "/api/products?version=4", null, login)).has("products"));
    }
}
