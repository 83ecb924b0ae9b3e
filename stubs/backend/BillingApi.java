// Stands in for the payment kit's billing web service (the gateway's transaction-response call, which can't be
// had here), on the same path under /webservice/: the final response of a transaction by its access key, which is
// always unpaid ("userCancelled") unless a test's own call has set that transaction paid (setPaid); and the kit's
// checkout page (/v2/pay/{access key}), which takes no payment and reports the same outcome to the kit.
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
            boolean paid = paid(store, accessKey);
            JsonObject status = new JsonObject();
            status.addProperty("txnid", accessKey);
            status.addProperty("status", paid ? "success" : "userCancelled");
            JsonObject o = new JsonObject();
            o.addProperty("final_response", status.toString());
            return Reply.ok(o);
        });
        r.open("GET", "/v2/pay/{key}", call -> checkout(store, call.param("key")));
    }

    private static boolean paid(Store store, String accessKey) {
        boolean paid = false;
        for (JsonObject row : store.table(PAID)) paid |= accessKey.equals(Store.str(row, "access_key"));
        return paid;
    }

    /**
     * The kit's checkout page of an access key (what PWECheckoutActivity loads): the transaction of that number, if
     * any, and its state. It takes no payment: it reports the outcome to the kit's bridge (PwePayStatus.onResponse)
     * as "success" only once a test has set the access key paid; otherwise the customer can only cancel
     * ("userCancelled"), or leave, after which the kit asks the billing service for the final response.
     */
    private static Reply checkout(Store store, String accessKey) {
        JsonObject transaction = null;
        for (JsonObject t : store.table(Quotations.TRANSACTIONS)) {
            if (accessKey.equalsIgnoreCase(Rating.first(Store.str(t, "transaction_number"), ""))) transaction = t;
        }
        boolean paid = paid(store, accessKey);
        JsonObject response = new JsonObject();
        response.addProperty("txnid", accessKey);
        response.addProperty("status", paid ? "success" : "userCancelled");
        if (transaction != null) response.addProperty("amount", transaction.get("amount").getAsLong());
        String report = "PwePayStatus.onResponse(" + quoted(response.toString()) + ")";
        String body = "<h1>Checkout</h1><p>Access key: " + esc(accessKey) + "</p>"
                + (transaction == null ? "" : "<p>Amount due: Rs. " + transaction.get("amount").getAsLong() + "</p>")
                + (paid ? "<p id=\"status\">Paid.</p><script>" + report + ";</script>"
                : "<p id=\"status\">Awaiting payment. This stand-in checkout takes no payment.</p>"
                + "<button id=\"cancel\" onclick='" + esc(report) + "'>Cancel payment</button>");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Checkout</title></head><body>" + body + "</body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The text as a JavaScript string literal. */
    private static String quoted(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\u003c") + "'";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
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
