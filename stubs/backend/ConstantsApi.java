// Stands in for the app's backend (the REST API that can't be had here): the constants (drop-down data,
// vehicle types, RTOs, insurers, ...) and the server-defined product list, both from the seed file and both
// versioned: a client that already holds the current version gets only the version and the per-partner values.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class ConstantsApi {

    private ConstantsApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/constants", call -> constants(call, store));
        r.on("GET", "/api/products", call -> products(call, store));
    }

    private static Reply constants(Call call, Store store) {
        JsonObject seeded = store.object("constants");
        String current = Store.str(seeded, "version");
        JsonObject o;
        if (current != null && current.equals(call.query("version"))) {
            o = new JsonObject();
            for (String name : new String[]{"version", "apk_version", "release_notes"}) {
                if (seeded.has(name)) o.add(name, seeded.get(name).deepCopy());
            }
        } else {
            o = seeded.deepCopy();
            // The insurers: those sold online, every one, and every one as a previous insurer.
            JsonArray online = new JsonArray();
            JsonArray all = new JsonArray();
            JsonArray previous = new JsonArray();
            for (JsonObject insurer : store.table("insurers")) {
                JsonObject vendor = new JsonObject();
                vendor.addProperty("ref_id", Store.str(insurer, "ref_id"));
                vendor.addProperty("vendor_name", Store.str(insurer, "vendor_name"));
                previous.add(vendor.deepCopy());
                vendor.addProperty("payment_mode_required", Store.bool(insurer, "payment_mode_required"));
                all.add(vendor);
                if (Store.bool(insurer, "online")) online.add(vendor.deepCopy());
            }
            o.add("insurance_vendors", online);
            o.add("all_vendors", all);
            o.add("preinsure_masters", previous);
        }
        o.addProperty("refresh_token", call.session.refreshToken);
        int pending = 0;
        for (JsonObject coupon : store.table("coupons")) {
            if (call.userId().equals(Store.str(coupon, "user_id")) && "pending".equals(Store.str(coupon, "status"))) {
                pending++;
            }
        }
        o.addProperty("pending_coupons_count", pending);
        return Reply.ok(o);
    }

    private static Reply products(Call call, Store store) {
        JsonObject seeded = store.object("product_list");
        String current = Store.str(seeded, "version");
        JsonObject data = new JsonObject();
        data.addProperty("version", current);
        data.add("products", current != null && current.equals(call.query("version"))
                ? JsonNull.INSTANCE : seeded.getAsJsonArray("products").deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }
}
