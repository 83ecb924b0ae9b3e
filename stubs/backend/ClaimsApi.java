// Stands in for the app's backend (the REST API that can't be had here) and for the claims and garage
// integration service that the app calls beside it: the insurers' claim-support directory ("claim_support"), the
// partner's claim leads (a reported claim, or a claim-assistance lead that the integration service takes up: it
// gets a claim number and an activity log), and the integration service's three calls under /integration/ (the
// app's base URL for it ends in /integration/): cities and garages by name ("claim_cities", "garages", searched in
// name, city and address) and the activities of a claim by its claim number.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class ClaimsApi {

    private ClaimsApi() {
    }

    static final String CLAIM_LEADS = "claim_leads";

    private static final String[] LEAD_FIELDS = {"pos_number", "customer_name", "customer_email", "customer_number", "customer_title",
            "customer_city", "resource_type", "claim_number", "status", "h_status", "lead_id"};

    static void register(Router r, Store store) {
        r.on("GET", "/api/claim_support", call -> {
            JsonObject d = new JsonObject();
            d.add("claim_support", RewardsApi.array(store.table("claim_support")));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Reply.ok(o);
        });
        r.on("POST", "/api/claim_leads/create", call -> create(call, store));
        r.on("GET", "/api/claim_leads/show_leads", call -> leads(call, store));
        r.open("GET", "/integration/cities", call -> Reply.ok(search(store, "claim_cities", call.query("query"), "name")));
        r.open("GET", "/integration/garages", call -> Reply.ok(search(store, "garages", call.query("query"), "name", "city", "address")));
        r.open("POST", "/integration/lead_details", call -> activities(call, store));
    }

    private static Reply create(Call call, Store store) {
        JsonObject given = Rating.obj(call.body(), "claim_lead");
        if (Store.str(given, "customer_name") == null) return Reply.error(422, "Please enter full name");
        if (Store.str(given, "customer_number") == null || !Store.str(given, "customer_number").matches("[0-9]{10}")) {
            return Reply.error(422, "Please enter 10 digit mobile number");
        }
        // A reported claim (ReportClaimActivity) names its policy instead of a vehicle.
        if ("selsavio".equalsIgnoreCase(Store.str(given, "resource_type")) && Store.str(given, "registration_number") == null) {
            return Reply.error(422, "Please enter the registration number");
        }
        JsonObject lead = given.deepCopy();
        lead.addProperty("user_id", call.userId());
        lead.addProperty("pos_id", call.userId());
        lead.addProperty("pos_number", Rating.first(Store.str(given, "pos_number"), Store.str(call.user, "pos_code")));
        lead.addProperty("resource_type", Rating.first(Store.str(given, "resource_type"), "Call"));
        lead.addProperty("created_at", System.currentTimeMillis());
        // A new lead is "Pending" (LeadAdapter's words for its P, S, F: Pending, Closed, Cancelled).
        lead.addProperty("status", "Pending");
        lead.addProperty("h_status", "P");
        store.insert(CLAIM_LEADS, lead);
        String id = Store.str(lead, "id");
        lead.addProperty("lead_id", "CL" + (100000 + Long.parseLong(id)));
        if ("selsavio".equalsIgnoreCase(Store.str(lead, "resource_type"))) {
            if (Store.str(lead, "claim_number") == null) lead.addProperty("claim_number", "SLV" + (500000 + Long.parseLong(id)));
            JsonObject a = new JsonObject();
            a.addProperty("id", "1");
            a.addProperty("title", "Claim assistance requested");
            a.addProperty("description", "Garage: " + Rating.first(Store.str(lead, "garage"), "to be chosen") + ", city: "
                    + Rating.first(Store.str(lead, "customer_city"), "-"));
            a.addProperty("created_at", RewardsApi.iso(System.currentTimeMillis()));
            JsonArray log = new JsonArray();
            log.add(a);
            lead.add("activities", log);
        }
        JsonObject o = RewardsApi.message("Claim lead " + Store.str(lead, "lead_id") + " created");
        o.getAsJsonObject("data").addProperty("id", id);
        return Reply.ok(o);
    }

    private static Reply leads(Call call, Store store) {
        String types = call.query("resource_type");
        List<String> wanted = types == null ? null : Arrays.asList(types.toLowerCase(Locale.ROOT).split("\\s*,\\s*"));
        JsonArray data = new JsonArray();
        for (JsonObject lead : RewardsApi.mine(call, store, CLAIM_LEADS)) {
            if (wanted != null && !wanted.contains(Rating.first(Store.str(lead, "resource_type"), "").toLowerCase(Locale.ROOT))) continue;
            JsonObject d = new JsonObject();
            for (String k : LEAD_FIELDS) d.addProperty(k, Store.str(lead, k));
            d.addProperty("pos_id", Store.str(lead, "pos_id"));
            d.addProperty("registration_number", Store.str(lead, "registration_number"));
            // LeadAdapter shows the date and the time on two lines, split at the first space.
            d.addProperty("created_at", Quotations.time(RewardsApi.millis(lead, "created_at")));
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /** The rows whose fields contain the text (all rows for no text). */
    private static JsonArray search(Store store, String table, String text, String... fields) {
        String t = text == null ? "" : text.toLowerCase(Locale.ROOT).trim();
        JsonArray out = new JsonArray();
        for (JsonObject row : store.table(table)) {
            for (String f : fields) {
                if (Rating.first(Store.str(row, f), "").toLowerCase(Locale.ROOT).contains(t)) {
                    out.add(row.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    private static Reply activities(Call call, Store store) {
        String number = Rating.first(Store.str(call.body(), "referenceId"), Store.str(call.body(), "idx"));
        for (JsonObject lead : store.table(CLAIM_LEADS)) {
            if (number != null && number.equals(Store.str(lead, "claim_number"))) return Reply.ok(Rating.arr(lead, "activities").deepCopy());
        }
        return Reply.error(404, "No claim with this number");
    }
}
