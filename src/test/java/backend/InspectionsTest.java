package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;

/** A break-in vehicle's self-inspection: modes, the to-do item, uploads marked, and a submit that needs every photo. */
public class InspectionsTest extends SignedInServerTest {

    private String quotation(String policyExpiry) throws Exception {
        return data("POST", "/api/quotations", "{\"quotation\":{\"car_type\":\"private_car\",\"car_make\":\"Maruti\",\"car_model\":\"Swift\","
                + "\"insurance_type\":3,\"policy_type\":\"comprehensive\",\"is_used_vehicle\":true,\"registration_date\":\"2018-09-28\","
                + "\"registration_number\":\"MH12AB1101\"" + (policyExpiry == null ? "" : ",\"policy_expiry\":\"" + policyExpiry + "\"")
                + ",\"car_detail\":{\"cubic_capacity\":\"1197\"}}}").getAsJsonObject().get("quotation_id").getAsString();
    }

    private static boolean uploaded(JsonObject validation, String name) {
        for (JsonElement e : validation.getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("image_name").getAsString())) return e.getAsJsonObject().get("uploaded").getAsBoolean();
        }
        throw new AssertionError(name);
    }

    @Test
    public void aLapsedPolicyNeedsAnInspectionWithEveryPhoto() throws Exception {
        String current = quotation(null);
        assertEquals(0, data("POST", "/api/quotations/" + current + "/get_inspection_modes", "{}").getAsJsonObject()
                .getAsJsonArray("options").size());
        String id = quotation("2020-01-01");
        JsonObject modes = data("POST", "/api/quotations/" + id + "/get_inspection_modes", "{}").getAsJsonObject();
        assertEquals("self_inspection", modes.get("default").getAsString());

        String ref = data("GET", "/api/quotations/" + id + "/quotes?quote_version=1", null).getAsJsonArray().get(0).getAsJsonObject()
                .get("ref_id").getAsString();
        String proposalId = data("POST", "/api/quotations/" + id + "/submit", "{\"proposal\":{\"customer\":{\"first_name\":\"Prakash\","
                + "\"last_name\":\"Kulkarni\",\"mobile\":\"9822001101\"},\"car\":{\"engine_number\":\"K12MN1101001\",\"chassis_number\":"
                + "\"MA3EWDE1S00110101\",\"registration_number\":\"MH12AB1101\"},\"insurance\":{\"inspection_mode\":\"self_inspection\"},"
                + "\"vendor_detail\":{\"_id\":\"" + ref + "\"}}}").getAsJsonObject().get("id").getAsString();

        JsonArray todo = data("GET", "/api/to_do?page=0&stage=inspection", null).getAsJsonObject().getAsJsonArray("records");
        assertEquals(1, todo.size());
        String uuid = todo.get(0).getAsJsonObject().getAsJsonObject("meta").get("inspection_uuid").getAsString();
        String base = "/api/proposals/" + proposalId + "/inspections/" + uuid;
        assertFalse(uploaded(data("GET", base + "/validate", null).getAsJsonObject(), "Front"));

        String put = data("POST", "/api/request_upload", "{\"raw_url\":\"uploads/motor/" + proposalId + "/inspection/" + uuid
                + "/1700000000000-Front.JPG\"}").getAsJsonObject().get("presigned_post_url").getAsString();
        assertEquals(200, http.send(HttpRequest.newBuilder(URI.create(put)).PUT(HttpRequest.BodyPublishers.ofByteArray(new byte[]{1, 2, 3}))
                .build(), HttpResponse.BodyHandlers.ofString()).statusCode());
        assertTrue(uploaded(data("GET", base + "/validate", null).getAsJsonObject(), "Front"));
        assertEquals(1, data("GET", base, null).getAsJsonObject().getAsJsonArray("assets").size());
        assertTrue(data("GET", base + "/start", null).getAsJsonObject().has("end_time"));

        String answers = "\"inspection_answers\":[{\"question\":\"Is the vehicle damaged anywhere?\",\"answer\":\"No\"},"
                + "{\"question\":\"Are all lights and indicators working?\",\"answer\":\"Yes\"}],"
                + "\"inspection_location\":{\"latitude\":18.52,\"longitude\":73.85}";
        assertEquals(422, call("POST", base + "/submit", "{\"assets\":[{\"name\":\"Front\"}]," + answers + "}").statusCode());
        StringBuilder assets = new StringBuilder();
        for (String name : new String[]{"Front", "Rear", "Left_Side", "Right Side", "Odometer", "Chassis Number", "Walkaround Video"}) {
            assets.append(assets.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\"}");
        }
        ok("POST", base + "/submit", "{\"assets\":[" + assets + "]," + answers + "}");
        JsonObject after = data("GET", base + "/validate", null).getAsJsonObject();
        assertEquals("submitted", after.get("status").getAsString());
        assertFalse(after.get("active").getAsBoolean());
        assertEquals(0, data("GET", "/api/to_do?page=0&stage=inspection", null).getAsJsonObject().get("total_count").getAsInt());
    }
}
