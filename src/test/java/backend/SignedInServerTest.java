package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

/** The stand-in backend on a free port with partner POSP1001 signed in; JSON calls with its tokens. */
public abstract class SignedInServerTest {

    protected BackendServer server;
    protected final HttpClient http = HttpClient.newHttpClient();
    protected JsonObject auth;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_SEED));
        auth = ok("POST", "/api/sessions",
                "{\"session\":{\"login\":\"POSP1001\",\"password\":\"partner@1001\",\"device_id\":\"device-4\"}}").getAsJsonObject("data");
    }

    @After
    public void stop() {
        server.stop();
    }

    protected HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) b.header("Content-Type", "application/json");
        if (auth != null) {
            b.header("Authorization", auth.get("auth_token").getAsString());
            b.header("X-Api-Key", auth.get("api_key").getAsString());
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    protected JsonObject ok(String method, String path, String body) throws Exception {
        HttpResponse<String> r = call(method, path, body);
        assertEquals(r.body(), 200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    protected JsonElement data(String method, String path, String body) throws Exception {
        return ok(method, path, body).get("data");
    }
}
