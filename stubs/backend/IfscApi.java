// Stands in for the bank-code (IFSC) lookup service that the bank-details form calls (which can't be had here),
// on the same path: GET /{IFSC} gives the branch of that code from the seed's "banks" (the service's own field
// names: BANK, BRANCH, ADDRESS, ...), and 404 "Not Found" for a code that is malformed or unknown.
package backend;

import com.google.gson.JsonObject;

import java.util.Locale;

final class IfscApi {

    private IfscApi() {
    }

    static void register(Router r, Store store) {
        r.open("GET", "/{ifsc}", call -> {
            String code = call.param("ifsc").toUpperCase(Locale.ROOT);
            if (code.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                for (JsonObject bank : store.table("banks")) {
                    if (code.equals(Store.str(bank, "IFSC"))) return Reply.ok(bank.deepCopy());
                }
            }
            return Reply.json(404, "Not Found");
        });
    }
}
