// Stands in for the app's backend (the REST API that can't be had here): digital promotions and lucky draws.
// Promotion posters ("promotions") by category, newest first, a page at a time, and their categories; opting in to
// a lucky draw ("lucky_draws": the draw that the push message carried comes back as the body), once per partner
// and only while the draw is open.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class PromotionsApi {

    private PromotionsApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/digital_promotions/categories", call -> {
            JsonArray categories = new JsonArray();
            for (JsonObject p : store.table("promotions")) {
                String c = Store.str(p, "category");
                if (c != null && !categories.contains(new JsonPrimitive(c))) categories.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("data", categories);
            return Reply.ok(o);
        });
        r.on("GET", "/api/digital_promotions", call -> promotions(call, store));
        r.on("POST", "/api/opt_in_draw", call -> optIn(call, store));
    }

    private static Reply promotions(Call call, Store store) {
        String category = call.query("category");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.table("promotions")) {
            if (category == null || category.equalsIgnoreCase("all") || category.equalsIgnoreCase(Store.str(p, "category"))) rows.add(p);
        }
        rows.sort((a, b) -> Long.compare(RewardsApi.millis(b, "created_at"), RewardsApi.millis(a, "created_at")));
        JsonArray data = new JsonArray();
        for (JsonObject p : RewardsApi.pageOf(call, rows, 10)) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "raw_url", "image", "message"}) d.addProperty(k, Store.str(p, k));
            d.addProperty("f_created_at", RewardsApi.day(RewardsApi.millis(p, "created_at")));
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply optIn(Call call, Store store) {
        JsonObject draw = store.find("lucky_draws", Store.str(call.body(), "id"));
        if (draw == null) return Reply.error(404, "No such lucky draw");
        if (RewardsApi.millis(draw, "ends_at") < System.currentTimeMillis()) return Reply.error(422, "This lucky draw is closed");
        for (JsonObject row : RewardsApi.mine(call, store, "draw_entries")) {
            if (Store.str(draw, "id").equals(Store.str(row, "draw_id"))) return Reply.error(422, "You are already in this lucky draw");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", call.userId());
        entry.addProperty("draw_id", Store.str(draw, "id"));
        entry.addProperty("created_at", System.currentTimeMillis());
        store.insert("draw_entries", entry);
        return Reply.ok(RewardsApi.message("You are in the lucky draw " + Store.str(draw, "name")));
    }
}
