package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

/** The billing service: a transaction is paid only by a test's own call, never by a seed file that holds a table of paid ones. */
public class BillingTest {

    @Test
    public void aSeedFilesPaidBillingsAreNotLoaded() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(BackendServer.DEFAULT_SEED))).getAsJsonObject();
        seed.add(BillingApi.PAID, JsonParser.parseString("[{\"access_key\": \"AK1\"}]"));
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        BackendServer server = BackendServer.start(0, file);
        try {
            assertEquals("userCancelled", status(server));
            Hooks.setPaid(server, "AK1");
            assertEquals("success", status(server));
        } finally {
            server.stop();
            Files.delete(file);
        }
    }

    private static String status(BackendServer server) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/webservice/transaction/response").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("access_key=AK1".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        return JsonParser.parseString(reply.get("final_response").getAsString()).getAsJsonObject().get("status").getAsString();
    }
}
