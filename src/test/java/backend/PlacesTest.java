package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Places: a pincode's cities and state, an unknown pincode, a state's cities. */
public class PlacesTest extends SignedInServerTest {

    @Test
    public void aPincodeGivesItsCitiesAndState() throws Exception {
        JsonObject d = data("GET", "/api/pincodes?pincode=411014", null).getAsJsonObject();
        assertEquals("Pune", d.getAsJsonObject("city").get("name").getAsString());
        assertEquals("Maharashtra", d.getAsJsonObject("state").get("name").getAsString());
        assertEquals(2, d.getAsJsonArray("details").size());
        assertEquals(404, call("GET", "/api/pincodes?pincode=999999", null).statusCode());

        String cities = data("POST", "/api/cities", "{\"state\":\"Kerala\"}").toString();
        assertTrue(cities, cities.contains("Kochi") && !cities.contains("Pune"));
    }
}
