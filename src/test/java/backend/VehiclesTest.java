package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Vehicle look-ups: the registry's vehicle with its current policy, an unknown number, and the pickers' suggestions. */
public class VehiclesTest extends SignedInServerTest {

    @Test
    public void aRegistrationNumberGivesTheSeededVehicleAndItsPolicy() throws Exception {
        JsonObject v = data("GET", "/api/vehicle_rc_check?registration_number=MH-12-CD-4321&car_type=private_car&token=t", null)
                .getAsJsonObject();
        assertEquals("MH12CD4321", v.get("registration_no").getAsString());
        assertEquals("Sunil Patil", v.get("owner_name").getAsString());
        assertEquals("Pune", v.get("rto_city").getAsString());
        assertEquals("Swift", v.getAsJsonObject("vehicle_master").get("car_model").getAsString());
        // Its current policy is the partner's own issued policy 1 in the store.
        assertEquals("Northwind General Insurance", v.get("insurance_company").getAsString());
        assertEquals("POL700001", v.get("policy_number").getAsString());
        assertEquals("1", v.get("call_id").getAsString());

        assertEquals(404, call("GET", "/api/vehicle_rc_check?registration_number=MH12ZZ0000&car_type=private_car&token=t", null).statusCode());
    }

    @Test
    public void suggestionsFollowTheMakeAndModelChosen() throws Exception {
        JsonArray variants = data("POST", "/api/suggest", "{\"search_for\":\"submodel\",\"car_type\":\"private_car\","
                + "\"car\":{\"make\":\"Hyundai\",\"model\":\"Creta\",\"fuel_type\":\"diesel\"}}").getAsJsonArray();
        assertEquals(1, variants.size());
        assertEquals("SX", variants.get(0).getAsJsonObject().get("value").getAsString());
    }
}
