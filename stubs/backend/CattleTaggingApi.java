// Stands in for the app's backend (the REST API and the cattle-tagging service behind it, which can't be had here):
// whether the partner may sell cattle insurance and the animals tagged by the companion tagging app. A partner
// asks once, naming the states to work in: approved when certified and every state is served (the seed's
// "cattle_eligibility".served_states), rejected when none is, otherwise requested (held for review); the status
// comes with the terms and the quick-calculator constants. After tagging, the app asks for the animal by the id
// it passed to the tagging app (cattles/fetch): the animal of the partner's open cattle proposal with that id
// (the latest such proposal) is marked tagged with its tag number and given the photos the tagging app took, once
// that app has tagged it (tag(): the tagging app's side, a test's call); an animal it has not tagged is refused.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CattleTaggingApi {

    private CattleTaggingApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/users/{id}/cattle_eligibility", call -> {
            JsonObject user = own(call);
            JsonObject seeded = store.object("cattle_eligibility");
            JsonObject d = new JsonObject();
            d.addProperty("status", Rating.first(Store.str(Rating.obj(user, "cattle_eligibility"), "status"), "pending"));
            d.add("terms", Rating.arr(seeded, "terms").deepCopy());
            d.add("constants", Rating.obj(seeded, "calculator").deepCopy());
            return Reply.ok(Quotations.data(d));
        });
        r.on("POST", "/api/users/{id}/cattle_eligibility", call -> {
            JsonObject user = own(call);
            JsonObject asked = Rating.obj(user, "cattle_eligibility");
            if (asked.has("status")) throw Reply.fail(422, "Your request is " + Store.str(asked, "status") + " already");
            JsonArray states = Rating.arr(call.body(), "states");
            if (states.size() == 0) throw Reply.fail(422, "Choose the states you will work in");
            JsonArray served = Rating.arr(store.object("cattle_eligibility"), "served_states");
            int servedCount = 0;
            for (JsonElement s : states) {
                for (JsonElement x : served) if (x.getAsString().equalsIgnoreCase(s.getAsString())) servedCount++;
            }
            String status = servedCount == 0 ? "rejected"
                    : servedCount == states.size() && Store.bool(user, "is_general_insurance_certified") ? "approved" : "requested";
            asked = new JsonObject();
            asked.addProperty("status", status);
            asked.addProperty("experienced", Store.bool(call.body(), "experienced"));
            asked.addProperty("number_of_insured", Store.str(call.body(), "number_of_insured"));
            asked.add("states", states.deepCopy());
            asked.addProperty("asked_at", System.currentTimeMillis());
            user.add("cattle_eligibility", asked);
            JsonObject o = SessionsApi.message("approved".equals(status) ? "You can now sell cattle insurance"
                    : "rejected".equals(status) ? "Cattle insurance is not offered in the states you chose"
                    : "Your request is being processed");
            o.getAsJsonObject("data").addProperty("status", status);
            return Reply.ok(o);
        });
        r.on("POST", "/api/cattles/fetch", call -> {
            String cattleId = Store.str(call.body(), "cattle_id");
            JsonObject found = null;
            JsonObject proposal = null;
            for (JsonObject row : Quotations.mine(call, store, Quotations.QUOTATIONS, Quotations.product(CattleApi.PRODUCT))) {
                if ("success".equals(Store.str(row, "status"))) continue;
                for (JsonElement c : Rating.arr(Quotations.inputs(row), "cattles")) {
                    if (found == null && cattleId != null && cattleId.equals(Store.str(c.getAsJsonObject(), "id"))) {
                        found = c.getAsJsonObject();
                        proposal = row;
                    }
                }
            }
            if (found == null) throw Reply.fail(404, "No animal " + Rating.first(cattleId, "") + " in your open cattle proposals");
            JsonObject tag = null;
            for (JsonObject t : store.table(TAGS)) {
                if (call.userId().equals(Store.str(t, "user_id")) && cattleId.equals(Store.str(t, "cattle_id"))) tag = t;
            }
            if (tag == null) throw Reply.fail(422, "Animal " + cattleId + " is not tagged yet: tag it with the tagging app");
            // The tag is the animal's identifier, by which the app tells the animals apart (CattleQuotesViewModel.getMergedCattle).
            if (Store.str(found, "identifier") == null) found.addProperty("identifier", Store.str(tag, "tag_number"));
            found.addProperty("tagged", true);
            // The photos the tagging app took of the animal (CattleInfoDTO's assets), kept by that app under the tag.
            JsonArray assets = new JsonArray();
            for (JsonElement photo : Rating.arr(tag, "photos")) {
                String key = "tagging/" + Store.str(tag, "tag_number") + "/" + photo.getAsString() + ".jpg";
                JsonObject asset = new JsonObject();
                asset.addProperty("name", photo.getAsString());
                asset.addProperty("raw_url", key);
                asset.addProperty("url", UploadsApi.url(call, store, "GET", key));
                assets.add(asset);
            }
            found.add("assets", assets);
            proposal.addProperty("updated_at", System.currentTimeMillis());
            JsonObject d = new JsonObject();
            d.addProperty("id", cattleId);
            d.addProperty("call_id", Store.str(proposal, "id"));
            d.addProperty("message", "Animal " + cattleId + " is tagged (" + Store.str(found, "identifier") + ")");
            return Reply.ok(Quotations.data(d));
        });
    }

    static final String TAGS = "cattle_tags";

    /** The tagging app's side (it stands outside the app; a test's call): the partner's animal, by the id the app passed it, is tagged and photographed (the photos' names). */
    static void tag(Store store, String userId, String cattleId, String tagNumber, String... photos) {
        synchronized (store) {
            JsonObject t = new JsonObject();
            t.addProperty("user_id", userId);
            t.addProperty("cattle_id", cattleId);
            t.addProperty("tag_number", tagNumber);
            JsonArray taken = new JsonArray();
            for (String photo : photos) taken.add(photo);
            t.add("photos", taken);
            store.insert(TAGS, t);
        }
    }

    private static JsonObject own(Call call) {
        if (!call.param("id").equals(call.userId())) throw Reply.fail(403, "This is not your account");
        return call.user;
    }
}
