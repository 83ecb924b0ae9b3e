// Stands in for the app's backend (the REST API that can't be had here): feedback surveys. The seed's "surveys"
// that the partner has not completed yet; marking one completed ("user_surveys") takes it off the partner's list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class SurveysApi {

    private SurveysApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/surveys", call -> {
            RewardsApi.self(call, call.query("user_id"));
            JsonArray data = new JsonArray();
            for (JsonObject survey : store.table("surveys")) {
                if (!completed(call, store, Store.str(survey, "ref_id"))) data.add(survey.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Reply.ok(o);
        });
        r.on("POST", "/api/user_surveys", call -> {
            JsonObject body = call.body();
            RewardsApi.self(call, Store.str(body, "user_id"));
            String id = Store.str(body, "survey_id");
            boolean known = false;
            for (JsonObject survey : store.table("surveys")) known |= Store.str(survey, "ref_id").equals(id);
            if (!known) return Reply.error(404, "No such survey");
            if (!completed(call, store, id)) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", call.userId());
                row.addProperty("survey_id", id);
                row.addProperty("is_completed", !body.has("is_completed") || Store.bool(body, "is_completed"));
                row.addProperty("created_at", System.currentTimeMillis());
                store.insert("user_surveys", row);
            }
            return Reply.ok(RewardsApi.message("Thank you for your feedback"));
        });
    }

    private static boolean completed(Call call, Store store, String surveyId) {
        for (JsonObject row : RewardsApi.mine(call, store, "user_surveys")) {
            if (surveyId.equals(Store.str(row, "survey_id")) && Store.bool(row, "is_completed")) return true;
        }
        return false;
    }
}
