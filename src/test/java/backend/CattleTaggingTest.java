package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Cattle: a certified partner in served states is approved once; a tagged animal gets its tag on the proposal. */
public class CattleTaggingTest extends SignedInServerTest {

    @Test
    public void eligibilityAndTagging() throws Exception {
        String user = auth.getAsJsonObject("user").get("id").getAsString();
        String path = "/api/users/" + user + "/cattle_eligibility";
        assertEquals("pending", data("GET", path, null).getAsJsonObject().get("status").getAsString());
        assertEquals("approved", data("POST", path, "{\"experienced\":true,\"states\":[\"Maharashtra\"]}").getAsJsonObject()
                .get("status").getAsString());
        assertEquals(422, call("POST", path, "{\"experienced\":true,\"states\":[\"Kerala\"]}").statusCode());
        JsonObject status = data("GET", path, null).getAsJsonObject();
        assertEquals("approved", status.get("status").getAsString());
        assertTrue(status.getAsJsonObject("constants").has("gst_rate"));

        String proposal = data("POST", "/api/cattle_proposals", "{\"customer\":{\"first_name\":\"Ramesh\"},\"cattles\":"
                + "[{\"category\":\"cow\",\"insured_value\":60000}]}").getAsJsonObject().get("id").getAsString();
        assertEquals(404, call("POST", "/api/cattles/fetch", "{\"cattle_id\":\"9\"}").statusCode());
        ok("POST", "/api/cattles/fetch", "{\"cattle_id\":\"1\"}");
        JsonObject cattle = data("GET", "/api/cattle_proposals/" + proposal, null).getAsJsonObject().getAsJsonArray("cattles")
                .get(0).getAsJsonObject();
        assertEquals("TAG-" + proposal + "-1", cattle.get("partner_reference_number").getAsString());
    }
}
