// Stands in for the app's backend (the REST API that can't be had here): the knowledge center and the video
// tutorials. Slides ("kc_slides") by category, searched in their title and description, a page at a time; their
// categories; a partner's feedback on a slide (the latest one counts); the tutorial videos ("tutorials", newest
// release first); and the in-app videos ("local_tutorials"), sent again only when the app's version is older.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class KnowledgeApi {

    private KnowledgeApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/knowledge_center/categories", call -> {
            JsonArray categories = new JsonArray();
            for (JsonObject slide : store.table("kc_slides")) {
                String c = Store.str(slide, "category");
                if (c != null && !categories.contains(new JsonPrimitive(c))) categories.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("categories", categories);
            return Reply.ok(o);
        });
        r.on("GET", "/api/knowledge_center/slides", call -> slides(call, store));
        r.on("POST", "/api/knowledge_center/slides/{id}/feedback", call -> feedback(call, store));
        r.on("GET", "/api/tutorials", call -> {
            List<JsonObject> rows = new ArrayList<>(store.table("tutorials"));
            rows.sort((a, b) -> Long.compare(RewardsApi.millis(b, "release"), RewardsApi.millis(a, "release")));
            JsonArray data = new JsonArray();
            for (JsonObject row : rows) {
                // The release as the app's own Tutorials value gives it (Jan 23, 2021); the list shows it as given.
                JsonObject t = row.deepCopy();
                t.addProperty("release", new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(new Date(RewardsApi.millis(row, "release"))));
                data.add(t);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Reply.ok(o);
        });
        r.on("GET", "/api/local_tutorials", call -> {
            JsonObject videos = store.object("local_tutorials");
            JsonObject data = videos.deepCopy();
            if (Store.str(videos, "version") != null && Store.str(videos, "version").equals(call.query("version"))) {
                data = new JsonObject();
                data.addProperty("version", Store.str(videos, "version"));
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Reply.ok(o);
        });
    }

    private static String low(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static Reply slides(Call call, Store store) {
        String category = call.query("category");
        String query = low(call.query("query")).trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject slide : store.table("kc_slides")) {
            if (category != null && !category.isEmpty() && !category.equalsIgnoreCase(Store.str(slide, "category"))) continue;
            if (!query.isEmpty() && !low(Store.str(slide, "title")).contains(query) && !low(Store.str(slide, "description")).contains(query)) continue;
            rows.add(0, slide);
        }
        JsonArray data = new JsonArray();
        for (JsonObject slide : RewardsApi.pageOf(call, rows, 10)) {
            JsonObject s = slide.deepCopy();
            s.remove("slide_ref_id");
            s.remove("sent_at");
            JsonObject d = new JsonObject();
            d.addProperty("slide_ref_id", Store.str(slide, "slide_ref_id"));
            d.addProperty("sent_at", RewardsApi.iso(RewardsApi.millis(slide, "sent_at")));
            d.add("slide", s);
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply feedback(Call call, Store store) {
        JsonObject slide = null;
        for (JsonObject s : store.table("kc_slides")) if (call.param("id").equals(Store.str(s, "slide_ref_id"))) slide = s;
        if (slide == null) return Reply.error(404, "No such slide");
        JsonObject row = null;
        for (JsonObject f : RewardsApi.mine(call, store, "kc_feedback")) if (call.param("id").equals(Store.str(f, "slide_ref_id"))) row = f;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", call.userId());
            row.addProperty("slide_ref_id", call.param("id"));
            store.insert("kc_feedback", row);
        }
        row.add("feedback", call.body().deepCopy());
        row.addProperty("created_at", System.currentTimeMillis());
        return Reply.ok(RewardsApi.message("Thank you for your feedback"));
    }
}
