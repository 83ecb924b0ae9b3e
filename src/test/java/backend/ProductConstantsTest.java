package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Per-product constants: sent whole to a client with an old version, only the version to one that is current. */
public class ProductConstantsTest extends SignedInServerTest {

    @Test
    public void constantsAreVersioned() throws Exception {
        JsonObject fresh = data("GET", "/api/product_constants?product=health&version=0", null).getAsJsonObject();
        String version = fresh.get("version").getAsString();
        assertTrue(fresh.getAsJsonArray("health_sum_insured_list").size() > 0);
        JsonObject current = data("GET", "/api/product_constants?product=health&version=" + version, null).getAsJsonObject();
        assertEquals(1, current.size());
        assertEquals(version, current.get("version").getAsString());
    }
}
