package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The to-do list follows the partner's rows: a new quotation is to be quoted, an ops ticket waits for its documents. */
public class TodoTest extends SignedInServerTest {

    private JsonObject only(String query) throws Exception {
        JsonArray records = data("GET", "/api/to_do?page=0&" + query, null).getAsJsonObject().getAsJsonArray("records");
        assertEquals(records.toString(), 1, records.size());
        return records.get(0).getAsJsonObject();
    }

    @Test
    public void quotationsAndTicketsBecomeToDoItems() throws Exception {
        JsonObject meta = data("GET", "/api/to_do/meta", null).getAsJsonObject();
        assertEquals(0, meta.get("quotation").getAsInt());
        assertEquals(2, meta.get("renewal").getAsInt());

        String id = data("POST", "/api/quotations", "{\"quotation\":{\"car_type\":\"two_wheeler\",\"car_make\":\"Honda\",\"car_model\":\"Activa\","
                + "\"customer_name\":\"Imran Shaikh\",\"registration_number\":\"MH14EF1103\",\"is_used_vehicle\":true}}")
                .getAsJsonObject().get("quotation_id").getAsString();
        JsonObject item = only("stage=quotation&product=two_wheeler");
        assertEquals(id, item.get("quotation_id").getAsString());
        assertEquals("Imran Shaikh", item.getAsJsonObject("meta").get("customer_name").getAsString());

        JsonObject ticket = ok("POST", "/api/quotations/" + id + "/create_qticket", "{\"qticket_body\":\"Insurer asks for the RC\"}");
        assertEquals(2, ticket.getAsJsonArray("documents").size());
        item = only("stage=quotation&term=imran");
        assertEquals(ticket.get("qticket_id").getAsString(), item.get("qticket_id").getAsString());
        assertFalse(item.get("expected_document_uploaded").getAsBoolean());
        ok("PUT", "/api/quotations/" + id + "/upload_documents", "{\"proposal\":{\"assets\":[{\"name\":\"RC Copy\",\"url\":\"u/rc.jpg\"},"
                + "{\"name\":\"Previous Policy\",\"url\":\"u/policy.pdf\"}]}}");
        assertTrue(only("stage=quotation").get("expected_document_uploaded").getAsBoolean());

        ok("DELETE", "/api/to_do/" + item.get("id").getAsString(), null);
        assertEquals(0, data("GET", "/api/to_do/meta", null).getAsJsonObject().get("quotation").getAsInt());
    }
}
