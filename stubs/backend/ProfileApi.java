// Stands in for the app's backend (the REST API that can't be had here): the signed-in partner's profile,
// its updates through PATCH /api/users/{id} (POS details, language, alternate mobile: whatever fields the
// body's "user" carries; the KYC numbers and documents mark the documents uploaded), the POS certification
// steps, the bank account details and the re-verification (re-KYC) details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/registrations/user_profile", call -> {
            // The home's instant-payout banner shows while an instant payout option waits for the partner's choice
            JsonObject chosen = Rating.obj(call.user, "instant_offers");
            call.user.addProperty("instant_payout_available", store.table("instant_offers").stream().anyMatch(o -> !chosen.has(Store.str(o, "id"))));
            JsonObject user = call.user.deepCopy();
            stats(store, user);
            return SessionsApi.loginReply(user, null, null);
        });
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

    /**
     * The home's stats card (User), for the financial year that the card names (April to March): the partner's policies
     * issued in it (total_business_count) and their premium (total_premium), the share of the quotations made in it whose
     * policy is issued (total_conversion_percentage) and the partner's referrals of the year (referral_count).
     */
    static void stats(Store store, JsonObject user) {
        String id = Store.str(user, "id");
        LocalDate today = LocalDate.now();
        LocalDate from = LocalDate.of(today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear(), 4, 1);
        long start = from.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = from.plusYears(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        java.util.function.Predicate<Long> inYear = t -> t >= start && t < end;
        int issued = 0, quotations = 0, converted = 0, referrals = 0;
        double premium = 0;
        java.util.Set<String> issuedQuotations = new java.util.HashSet<>();
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (!id.equals(Store.str(p, "user_id")) || !"success".equals(Store.str(p, "status"))) continue;
            issuedQuotations.add(Store.str(p, "quotation_id"));
            long on = RewardsApi.millis(p, "policy_start_date");
            if (inYear.test(on == 0 ? RewardsApi.millis(p, "created_at") : on)) {
                issued++;
                premium += Rating.num(p, "total_premium", 0);
            }
        }
        for (JsonObject q : store.table(Quotations.QUOTATIONS)) {
            if (id.equals(Store.str(q, "user_id")) && inYear.test(RewardsApi.millis(q, "created_at"))) {
                quotations++;
                if (issuedQuotations.contains(Store.str(q, "id"))) converted++;
            }
        }
        for (String table : new String[]{"referrals", "referral_leads"}) {
            for (JsonObject r : store.table(table)) {
                if (id.equals(Store.str(r, "user_id")) && inYear.test(RewardsApi.millis(r, "created_at"))) referrals++;
            }
        }
        user.addProperty("total_business_count", issued);
        user.addProperty("total_premium", premium);
        user.addProperty("total_conversion_percentage", quotations == 0 ? 0 : Math.round(100f * converted / quotations));
        user.addProperty("referral_count", referrals);
    }

    /** The documents of the KYC form (TrainingDocActivity), each an asset by that name with an uploaded raw_url. */
    private static final String[] KYC_DOCUMENTS = {"aadhar_card", "aadhar_card_back_copy", "pan_card", "education_copy"};

    /**
     * The POS certification steps of the partner (User.pos_certified_steps_status), in order, each a one-key map
     * of its name to its state: COMPLETED, then the first open step CURRENT and the later ones INCOMPLETED.
     */
    static JsonArray certificationSteps(JsonObject user) {
        return steps(new String[]{"Registered", "Verified", "Documents Uploaded", "Certified"}, new boolean[]{true, Store.bool(user, "is_verified"),
                Store.bool(user, "doc_upload_status"), Store.bool(user, "is_general_insurance_certified")});
    }

    /** The steps of a timeline (TimelineStatus) as above: each name to its state, COMPLETED where done, the first open one CURRENT. */
    static JsonArray steps(String[] names, boolean[] done) {
        JsonArray steps = new JsonArray();
        boolean open = false;
        for (int i = 0; i < names.length; i++) {
            JsonObject state = new JsonObject();
            state.addProperty("status", open ? "INCOMPLETED" : done[i] ? "COMPLETED" : "CURRENT");
            open |= !done[i];
            JsonObject step = new JsonObject();
            step.add(names[i], state);
            steps.add(step);
        }
        return steps;
    }

    /** True when the partner holds the KYC numbers, the qualification and every KYC document uploaded. */
    private static boolean kycComplete(JsonObject user) {
        for (String field : new String[]{"aadhar_number", "pancard_number", "qualification"}) {
            String v = Store.str(user, field);
            if (v == null || v.trim().isEmpty()) return false;
        }
        JsonArray assets = user.has("assets") && user.get("assets").isJsonArray() ? user.getAsJsonArray("assets") : new JsonArray();
        for (String document : KYC_DOCUMENTS) {
            boolean uploaded = false;
            for (JsonElement a : assets) {
                if (a.isJsonObject() && document.equals(Store.str(a.getAsJsonObject(), "name"))) {
                    String raw = Store.str(a.getAsJsonObject(), "raw_url");
                    uploaded |= raw != null && !raw.trim().isEmpty();
                }
            }
            if (!uploaded) return false;
        }
        return true;
    }

    private static Reply update(Call call) {
        JsonObject user = own(call);
        merge(user, call.bodyObject("user"));
        if (!Store.bool(user, "doc_upload_status") && kycComplete(user)) user.addProperty("doc_upload_status", true);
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
