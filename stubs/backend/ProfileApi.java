// Stands in for the app's backend (the REST API that can't be had here): the signed-in partner's profile,
// its updates through PATCH /api/users/{id} (POS details, language, alternate mobile: whatever fields the
// body's "user" carries), the bank account details and the re-verification (re-KYC) details.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/registrations/user_profile", call -> SessionsApi.loginReply(call.user, null, null));
        r.on("PATCH", "/api/users/{id}", ProfileApi::update);
        r.on("POST", "/api/users/{id}/account_detail", ProfileApi::accountDetail);
        r.on("POST", "/api/users/reverification", ProfileApi::reverify);
    }

    /** The partner of the path, who must be the signed-in one. */
    private static JsonObject own(Call call) {
        if (!call.param("id").equals(call.userId())) throw Reply.fail(403, "This is not your profile");
        return call.user;
    }

    /** Copies the given fields onto the partner, leaving the server's own fields and the password. */
    private static void merge(JsonObject user, JsonObject given) {
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!RegistrationsApi.SERVER_FIELDS.contains(e.getKey()) && !e.getKey().equals("password")) {
                user.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static Reply update(Call call) {
        JsonObject user = own(call);
        merge(user, call.bodyObject("user"));
        JsonObject o = SessionsApi.message("Profile updated");
        o.getAsJsonObject("data").addProperty("id", Store.str(user, "id"));
        o.getAsJsonObject("data").addProperty("user_id", Store.str(user, "id"));
        return Reply.ok(o);
    }

    private static Reply accountDetail(Call call) {
        JsonObject user = own(call);
        JsonObject detail = user.has("account_detail") && user.get("account_detail").isJsonObject()
                ? user.getAsJsonObject("account_detail") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.bodyObject("account_detail").entrySet()) {
            detail.add(e.getKey(), e.getValue().deepCopy());
        }
        // New bank details wait for the server's check again.
        detail.addProperty("is_verified", false);
        user.add("account_detail", detail);
        return SessionsApi.loginReply(user, null, "Bank details saved");
    }

    private static Reply reverify(Call call) {
        merge(call.user, call.body().has("user") ? call.bodyObject("user") : call.body());
        call.user.addProperty("reverification_status", "submitted");
        call.user.addProperty("reverification_required", false);
        return Reply.ok(SessionsApi.message("Details submitted for verification"));
    }
}
