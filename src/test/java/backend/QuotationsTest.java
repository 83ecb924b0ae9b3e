package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Motor quotations on the stand-in backend: quotes from the inputs, a proposal's payment link, the cable broadcast. */
public class QuotationsTest {

    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private JsonObject auth;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_SEED));
        HttpResponse<String> r = call("POST", "/api/sessions",
                "{\"session\":{\"login\":\"POSP1001\",\"password\":\"partner@1001\",\"device_id\":\"device-7\"}}");
        assertEquals(r.body(), 200, r.statusCode());
        auth = json(r.body()).getAsJsonObject("data");
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) b.header("Content-Type", "application/json");
        if (auth != null) {
            b.header("Authorization", auth.get("auth_token").getAsString());
            b.header("X-Api-Key", auth.get("api_key").getAsString());
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject ok(String method, String path, String body) throws Exception {
        HttpResponse<String> r = call(method, path, body);
        assertEquals(r.body(), 200, r.statusCode());
        return json(r.body());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private String createMotor(String registrationDate, int cc, int previousNcb, String covers) throws Exception {
        String quotation = "{\"quotation\":{\"car_type\":\"private_car\",\"car_make\":\"Maruti\",\"car_model\":\"Swift\","
                + "\"insurance_type\":3,\"policy_type\":\"comprehensive\",\"is_used_vehicle\":true,\"idv_type\":\"best\","
                + "\"registration_date\":\"" + registrationDate + "\",\"customer_name\":\"Kiran Rao\",\"fuel_type\":\"petrol\","
                + "\"car_detail\":{\"cubic_capacity\":\"" + cc + "\",\"previous_ncb\":" + previousNcb + ",\"is_previous_claim\":false,"
                + "\"is_owner_driver_applicable\":true,\"cover_type\":[" + covers + "]}}}";
        return ok("POST", "/api/quotations", quotation).getAsJsonObject("data").get("quotation_id").getAsString();
    }

    /** Premium total per insurer (vendor_ref_id) of the quotation's quotes, checking each quote's sums. */
    private Map<String, Long> quotes(String quotationId, String version) throws Exception {
        JsonArray data = ok("GET", "/api/quotations/" + quotationId + "/quotes?quote_version=" + version, null).getAsJsonArray("data");
        Map<String, Long> totals = new HashMap<>();
        for (JsonElement e : data) {
            JsonObject q = e.getAsJsonObject();
            assertEquals(version, q.get("quote_version").getAsString());
            assertEquals(q.get("amount_payable").getAsLong() + q.get("gst").getAsLong(), q.get("total").getAsLong());
            totals.put(q.get("vendor_ref_id").getAsString(), q.get("total").getAsLong());
        }
        return totals;
    }

    @Test
    public void motorQuotesFollowTheQuotationsInputs() throws Exception {
        String young = createMotor("2023-01-10", 1197, 20, "\"zero_dep\",\"rsa\"");
        String old = createMotor("2014-06-01", 1498, 50, "\"rsa\"");
        Map<String, Long> first = quotes(young, "v1/1");
        Map<String, Long> second = quotes(old, "v2/1");
        assertEquals(3, first.size());
        assertEquals(first.keySet(), second.keySet());
        for (String insurer : first.keySet()) assertNotEquals(insurer, first.get(insurer), second.get(insurer));
        assertNotEquals(first.get("101"), first.get("102"));

        // New inputs make new quotes: dropping the add-ons lowers every premium.
        ok("PUT", "/api/quotations/" + young, "{\"quotation\":{\"car_detail\":{\"cover_type\":[]}}}");
        Map<String, Long> plain = quotes(young, "v3/1");
        for (String insurer : first.keySet()) assertTrue(plain.get(insurer) < first.get(insurer));
    }

    @Test
    public void aSubmittedProposalAndPayNowGiveAPaymentPageOnTheServer() throws Exception {
        String quotationId = createMotor("2020-03-15", 1197, 25, "");
        JsonObject quote = ok("GET", "/api/quotations/" + quotationId + "/quotes?quote_version=7", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String proposal = "{\"proposal\":{\"customer\":{\"first_name\":\"Kiran\",\"last_name\":\"Rao\",\"mobile\":\"9876543210\","
                + "\"primary_email\":\"kiran@example.com\"},\"car\":{\"engine_number\":\"EN123456\",\"chassis_number\":\"CH98765432\","
                + "\"registration_number\":\"MH12AB1234\"},\"vendor_detail\":{\"_id\":\"" + quote.get("ref_id").getAsString() + "\"}},"
                + "\"response_type\":1}";
        assertEquals(422, call("POST", "/api/quotations/" + quotationId + "/validate",
                proposal.replace("9876543210", "12345")).statusCode());
        ok("POST", "/api/quotations/" + quotationId + "/validate", proposal);

        JsonObject submitted = ok("POST", "/api/quotations/" + quotationId + "/submit", proposal).getAsJsonObject("data");
        String url = submitted.get("payment_url").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/payments/"));
        assertEquals(quotationId, submitted.get("pay_check_id").getAsString());
        assertEquals(quote.get("total").getAsLong(), Long.parseLong(submitted.get("premium").getAsString()));

        HttpResponse<String> page = http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains(submitted.get("transaction_number").getAsString()));
        assertTrue(page.body().contains("Awaiting payment"));

        String proposalId = submitted.get("id").getAsString();
        JsonObject payNow = ok("GET", "/api/proposals/pay_now?id=" + proposalId + "&response_type=1", null).getAsJsonObject("data");
        assertEquals(url, payNow.get("payment_url").getAsString());
        JsonArray transactions = ok("GET", "/api/payment_transactions?resource_type=comprehensive&resource_id=" + proposalId, null)
                .getAsJsonArray("data");
        assertEquals(1, transactions.size());
        assertEquals("initiated", transactions.get(0).getAsJsonObject().get("status").getAsString());
        JsonObject pending = ok("GET", "/api/quotations?car_type=private_car&status=pending", null);
        assertEquals(1, pending.get("pending").getAsInt());
        assertEquals(quotationId, pending.getAsJsonArray("data").get(0).getAsJsonObject().get("quotation_id").getAsString());
    }

    @Test
    public void theCableSubscriptionReceivesTheQuotes() throws Exception {
        String quotationId = createMotor("2021-08-01", 1197, 0, "");
        BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocket socket = http.newWebSocketBuilder().buildAsync(URI.create(server.url().replace("http", "ws") + "/cable"),
                new WebSocket.Listener() {
                    private final StringBuilder text = new StringBuilder();

                    @Override
                    public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            frames.add(json(text.toString()));
                            text.setLength(0);
                        }
                        webSocket.request(1);
                        return null;
                    }
                }).get(5, TimeUnit.SECONDS);
        assertEquals("welcome", frames.poll(5, TimeUnit.SECONDS).get("type").getAsString());
        String identifier = "{\"channel\":\"QuotationChannel\",\"device_id\":\"device-7\"}";
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("command", "subscribe");
        subscribe.addProperty("identifier", identifier);
        socket.sendText(subscribe.toString(), true).get(5, TimeUnit.SECONDS);
        assertEquals("confirm_subscription", frames.poll(5, TimeUnit.SECONDS).get("type").getAsString());

        Map<String, Long> totals = quotes(quotationId, "cable/1");
        for (int i = 0; i < totals.size(); i++) {
            JsonObject frame = frames.poll(5, TimeUnit.SECONDS);
            assertEquals(identifier, frame.get("identifier").getAsString());
            JsonObject message = frame.getAsJsonObject("message");
            assertEquals(1, message.get("code").getAsInt());
            JsonObject quote = json(message.get("message").getAsString());
            assertEquals("cable/1", quote.get("quote_version").getAsString());
            assertEquals((long) totals.get(quote.get("vendor_ref_id").getAsString()), quote.get("total").getAsLong());
        }
        socket.sendClose(WebSocket.NORMAL_CLOSURE, "").get(5, TimeUnit.SECONDS);
    }
}
