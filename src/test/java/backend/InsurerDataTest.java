package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** An insurer's health quote again for a cheaper zone and a co-payment, and its proposal data from the quotation's pincode. */
public class InsurerDataTest extends SignedInServerTest {

    @Test
    public void aCheaperZoneAndACoPaymentLowerTheHealthPremium() throws Exception {
        String id = data("POST", "/api/health_quotations", "{\"health_quotation\":{\"product_type\":\"basic\",\"pincode\":\"682001\","
                + "\"sum_insured\":\"500000\",\"members\":[{\"relation\":\"self\",\"age\":40}]}}").getAsJsonObject().get("id").getAsString();
        JsonObject quote = data("GET", "/api/health_quotations/" + id + "/quotes?quote_version=1", null).getAsJsonArray().get(0).getAsJsonObject();
        String ref = quote.get("ref_id").getAsString();
        String path = "/api/health_quotations/" + id + "/selected_zone_vendor_quote?quote_version=2&health_vendor_detail_id=";
        JsonObject zoneA = data("POST", path + ref, "{\"selected_zone\":\"A\",\"voluntary_copayment\":\"0\"}").getAsJsonObject();
        JsonObject zoneC = data("POST", path + zoneA.get("ref_id").getAsString(),
                "{\"selected_zone\":\"C\",\"voluntary_copayment\":\"20\"}").getAsJsonObject();
        assertEquals(quote.get("basic_premium").getAsLong(), zoneA.get("basic_premium").getAsLong());
        long expected = Math.round(zoneA.get("basic_premium").getAsLong() * 0.82 * 0.85);
        assertEquals(expected, zoneC.get("basic_premium").getAsLong());
        assertEquals("C", zoneC.get("selected_zone").getAsString());
        assertEquals(422, call("POST", path + ref, "{\"selected_zone\":\"Z\"}").statusCode());

        JsonObject vendorData = data("GET", "/api/health_quotations/" + id + "/vendor_data?health_vendor_detail_id="
                + zoneC.get("ref_id").getAsString(), null).getAsJsonObject();
        assertEquals("Kochi", vendorData.getAsJsonObject("address_ref").get("city").getAsString());
        assertTrue(vendorData.getAsJsonArray("questions").size() > 0);
    }
}
