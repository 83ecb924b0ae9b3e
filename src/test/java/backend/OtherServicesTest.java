package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-ins for the services beside the app's backend: helpdesk tickets, IFSC lookup, the payment kit's billing, claim garages. */
public class OtherServicesTest {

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

    private HttpResponse<String> send(String method, String path, String contentType, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (contentType != null) b.header("Content-Type", contentType);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static String multipart(String[][] fields) {
        StringBuilder sb = new StringBuilder();
        for (String[] f : fields) {
            sb.append("--B0UNDARY\r\nContent-Disposition: form-data; name=\"").append(f[0]).append('"');
            if (f.length > 2) sb.append("; filename=\"").append(f[2]).append("\"\r\nContent-Type: image/jpg");
            sb.append("\r\n\r\n").append(f[1]).append("\r\n");
        }
        return sb.append("--B0UNDARY--\r\n").toString();
    }

    private JsonObject ticket(String id) throws Exception {
        return JsonParser.parseString(send("GET", "/api/v2/tickets/" + id + "?include=conversations", null, null).body()).getAsJsonObject();
    }

    @Test
    public void aTicketsStatusMovesAsTheCallsSay() throws Exception {
        String form = "multipart/form-data; boundary=B0UNDARY";
        HttpResponse<String> created = send("POST", "/api/v2/tickets", form, multipart(new String[][]{{"subject", "Payout missing"},
                {"description", "My May payout is missing"}, {"type", "Problem"}, {"priority", "1"}, {"status", "2"},
                {"email", "asha.verma@partners.example"}, {"custom_fields[cf_query_type]", "General"}, {"attachments[]", "JPEGDATA", "proof.jpg"}}));
        assertEquals(created.body(), 201, created.statusCode());
        String id = JsonParser.parseString(created.body()).getAsJsonObject().get("id").getAsString();
        JsonArray mine = JsonParser.parseString(send("GET", "/api/v2/tickets?email=asha.verma@partners.example", null, null).body()).getAsJsonArray();
        assertEquals(2, mine.get(0).getAsJsonObject().get("status").getAsInt());
        String attachment = ticket(id).getAsJsonArray("attachments").get(0).getAsJsonObject().get("attachment_url").getAsString();
        assertEquals("JPEGDATA", new String(http.send(HttpRequest.newBuilder(URI.create(attachment)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body(), StandardCharsets.ISO_8859_1));

        HelpdeskApi.setStatus(server.store, id, 4);
        assertEquals(4, ticket(id).get("status").getAsInt());
        assertEquals(201, send("POST", "/api/v2/tickets/" + id + "/notes", form,
                multipart(new String[][]{{"body", "Still not received"}, {"private", "false"}})).statusCode());
        JsonObject reopened = ticket(id);
        assertEquals(2, reopened.get("status").getAsInt());
        assertEquals("Still not received", reopened.getAsJsonArray("conversations").get(0).getAsJsonObject().get("body").getAsString());
        assertEquals(400, send("POST", "/api/v2/tickets", form, multipart(new String[][]{{"subject", "No description"}})).statusCode());
    }

    @Test
    public void looksUpABranchByItsIfsc() throws Exception {
        HttpResponse<String> found = send("GET", "/nwbk0000101", null, null);
        assertEquals(200, found.statusCode());
        assertEquals("Pune Camp", JsonParser.parseString(found.body()).getAsJsonObject().get("BRANCH").getAsString());
        assertEquals(404, send("GET", "/NWBK0000999", null, null).statusCode());
        assertEquals(404, send("GET", "/NOTACODE", null, null).statusCode());
    }

    @Test
    public void theBillingStandInSaysUnpaidUntilTheTestMarksItPaid() throws Exception {
        String form = "application/x-www-form-urlencoded";
        String unpaid = send("POST", "/webservice/transaction/response", form, "access_key=AK-77&is_mobile=1&txnid=").body();
        assertTrue(unpaid, JsonParser.parseString(unpaid).getAsJsonObject().get("final_response").getAsString().contains("\"userCancelled\""));
        BillingApi.setPaid(server.store, "AK-77");
        String paid = send("POST", "/webservice/transaction/response", form, "access_key=AK-77&is_mobile=1&txnid=").body();
        assertTrue(paid, JsonParser.parseString(paid).getAsJsonObject().get("final_response").getAsString().contains("\"success\""));
    }

    @Test
    public void aClaimAssistanceLeadGetsItsActivitiesFromTheIntegrationService() throws Exception {
        JsonObject login = JsonParser.parseString(send("POST", "/api/sessions", "application/json",
                "{\"session\":{\"login\":\"POSP1001\",\"password\":\"partner@1001\"}}").body()).getAsJsonObject().getAsJsonObject("data");
        HttpResponse<String> created = http.send(HttpRequest.newBuilder(URI.create(server.url() + "/api/claim_leads/create"))
                .header("Content-Type", "application/json")
                .header("Authorization", login.get("auth_token").getAsString()).header("X-Api-Key", login.get("api_key").getAsString())
                .POST(HttpRequest.BodyPublishers.ofString("{\"claim_lead\":{\"customer_name\":\"Ravi Kumar\",\"customer_number\":\"9822000099\","
                        + "\"registration_number\":\"MH12AB1234\",\"resource_type\":\"selsavio\",\"garage\":\"Deccan Motors\"}}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(created.body(), 200, created.statusCode());
        String number = "SLV" + (500000 + JsonParser.parseString(created.body()).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong());
        JsonArray log = JsonParser.parseString(send("POST", "/integration/lead_details", "application/json",
                "{\"referenceId\":\"" + number + "\"}").body()).getAsJsonArray();
        assertEquals("Claim assistance requested", log.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(404, send("POST", "/integration/lead_details", "application/json", "{\"referenceId\":\"SLV0\"}").statusCode());
        assertEquals(2, JsonParser.parseString(send("GET", "/integration/garages?query=pune", null, null).body()).getAsJsonArray().size());
    }
}
