package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** EMI: the premium is lent only within the customer's income, and the approved loan pays on the proposal's payment page. */
public class LoansTest extends SignedInServerTest {

    @Test
    public void aLoanCoversThePremiumWithinTheIncome() throws Exception {
        String id = data("POST", "/api/health_quotations", "{\"health_quotation\":{\"product_type\":\"basic\",\"pincode\":\"411001\","
                + "\"sum_insured\":\"500000\",\"members\":[{\"relation\":\"self\",\"age\":50}]}}").getAsJsonObject().get("id").getAsString();
        String ref = data("GET", "/api/health_quotations/" + id + "/quotes?quote_version=1", null).getAsJsonArray().get(0)
                .getAsJsonObject().get("ref_id").getAsString();
        JsonObject submitted = data("POST", "/api/health_proposals/" + id + "/submit", "{\"health_insurance\":{\"quote_number\":\"" + ref
                + "\",\"customer\":{\"first_name\":\"Asha\",\"mobile\":\"9822000099\"}}}").getAsJsonObject();
        long premium = Long.parseLong(submitted.get("premium").getAsString());
        String loan = "{\"proposal_type\":\"HealthInsurance\",\"proposal_id\":\"" + submitted.get("id").getAsString() + "\",\"loan_detail\":"
                + "{\"first_name\":\"Asha\",\"birth_date\":\"1985-04-02\",\"mobile\":\"9822000099\",\"pan_number\":\"ABCPD1234K\","
                + "\"customer_consent\":true,\"salary\":%d}}";
        assertEquals(422, call("POST", "/api/loans", String.format(loan, premium / 3)).statusCode());

        JsonObject approved = data("POST", "/api/loans", String.format(loan, premium)).getAsJsonObject();
        assertEquals("approved", approved.get("status").getAsString());
        assertEquals(premium, Long.parseLong(approved.get("sanction_amount").getAsString()));
        assertEquals((premium + 5) / 6, Long.parseLong(approved.get("nash_amount").getAsString()));
        assertEquals(submitted.get("payment_url").getAsString(), approved.get("es_url").getAsString());
        assertTrue(approved.get("lead_id").getAsString().startsWith("ES"));
    }
}
