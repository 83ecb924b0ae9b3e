package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A shared quote comparison is a PDF of that quotation's chosen quotes, fetched without the partner's headers. */
public class QuotePdfsTest extends SignedInServerTest {

    @Test
    public void aComparisonIsAPdfOfTheChosenQuotes() throws Exception {
        String id = data("POST", "/api/quotations", "{\"quotation\":{\"car_type\":\"private_car\",\"car_make\":\"Hyundai\","
                + "\"car_model\":\"Creta\",\"insurance_type\":3,\"policy_type\":\"comprehensive\",\"is_used_vehicle\":true,"
                + "\"registration_date\":\"2021-10-10\",\"customer_name\":\"Neha Joshi\",\"car_detail\":{\"cubic_capacity\":\"1493\"}}}")
                .getAsJsonObject().get("quotation_id").getAsString();
        JsonArray quotes = data("GET", "/api/quotations/" + id + "/quotes?quote_version=1", null).getAsJsonArray();
        JsonObject a = quotes.get(0).getAsJsonObject();
        JsonObject b = quotes.get(1).getAsJsonObject();
        assertEquals(422, call("GET", "/api/quotations/" + id + "/share_quote_comparison?ref_ids=Q0-0-0", null).statusCode());

        String url = data("GET", "/api/quotations/" + id + "/share_quote_comparison?ref_ids="
                + a.get("ref_id").getAsString() + "," + b.get("ref_id").getAsString(), null).getAsJsonObject().get("file_path").getAsString();
        HttpResponse<byte[]> pdf = http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, pdf.statusCode());
        assertEquals("application/pdf", pdf.headers().firstValue("Content-Type").orElse(""));
        String text = new String(pdf.body(), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-1.4") && text.trim().endsWith("%%EOF"));
        assertTrue(text.contains("Quotation " + id) && text.contains("Neha Joshi") && text.contains("Creta"));
        for (JsonObject q : new JsonObject[]{a, b}) {
            assertTrue(text.contains(q.get("vendor_name").getAsString()));
            assertTrue(text.contains("= Rs. " + q.get("total").getAsLong()));
        }
    }
}
