// Stands in for the payment kit's billing web service (the gateway's transaction-response call, which can't be
// had here), on the same path under /webservice/: the final response of a transaction by its access key, which is
// always unpaid ("userCancelled") unless a test's own call has set that transaction paid (setPaid).
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class BillingApi {

    private BillingApi() {
    }

    static final String PAID = "billing_paid";

    static void register(Router r, Store store) {
        r.open("POST", "/webservice/transaction/response", call -> {
            String accessKey = "";
            for (String pair : new String(call.rawBody, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("access_key")) accessKey = URLDecoder.decode(kv[1], "UTF-8");
            }
            boolean paid = false;
            for (JsonObject row : store.table(PAID)) paid |= accessKey.equals(Store.str(row, "access_key"));
            JsonObject status = new JsonObject();
            status.addProperty("txnid", accessKey);
            status.addProperty("status", paid ? "success" : "userCancelled");
            JsonObject o = new JsonObject();
            o.addProperty("final_response", status.toString());
            return Reply.ok(o);
        });
    }

    /** For tests only: the transaction with this access key counts as paid from now on. */
    static void setPaid(Store store, String accessKey) {
        synchronized (store) {
            JsonObject row = new JsonObject();
            row.addProperty("access_key", accessKey);
            store.insert(PAID, row);
        }
    }
}
