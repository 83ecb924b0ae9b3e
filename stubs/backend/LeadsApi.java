// Stands in for the app's backend (the REST API that can't be had here): bonus leads (NortaDex). A partner
// requests leads for a place and gets the unassigned ones of the seed's pool ("leads") of that pincode, else city,
// else state, a few at a time (the first requests of a day are free, later ones cost reward points); a lead is
// "fresh" until a quotation is made for it, then "qg", "ready" once the quotation has a proposal and "secured" once
// that policy is issued. Statuses and remarks ("lead_statuses") are kept in the lead's history; a lost remark drops
// the lead from the lists. Follow-ups, lead details and the pincode nearest a location ("pincode_locations").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class LeadsApi {

    private LeadsApi() {
    }

    static final String LEADS = "leads";

    private static final String[] EDITABLE = {"name", "pincode", "mobile", "whatsapp_mobile", "registration_number", "car_type",
            "make", "model", "sub_model", "policy_expiry", "policy_type", "quotation_id", "call_id"};

    static void register(Router r, Store store) {
        r.on("GET", "/api/leads/list", call -> list(call, store));
        r.on("POST", "/api/leads/request_leads", call -> request(call, store));
        r.on("GET", "/api/leads/get_location", call -> location(call, store));
        r.on("GET", "/api/leads/{id}", call -> Reply.ok(details(store, own(call, store))));
        r.on("PUT", "/api/leads/{id}", call -> update(call, store));
        r.on("GET", "/api/leads/{id}/statuses", call -> {
            own(call, store);
            JsonObject o = new JsonObject();
            o.add("data", store.object("lead_statuses").deepCopy());
            return Reply.ok(o);
        });
        r.on("POST", "/api/leads/{id}/update_status", call -> updateStatus(call, store));
        r.on("POST", "/api/leads/{id}/schedule", call -> schedule(call, store));
    }

    private static JsonObject own(Call call, Store store) {
        JsonObject lead = store.find(LEADS, call.param("id"));
        if (lead == null || !call.userId().equals(Store.str(lead, "user_id"))) throw Reply.fail(404, "No such lead");
        return lead;
    }

    /** The proposal of the lead: the one named, else the one of its quotation. */
    private static JsonObject proposal(Store store, JsonObject lead) {
        JsonObject p = store.find(Quotations.PROPOSALS, Store.str(lead, "call_id"));
        JsonObject q = store.find(Quotations.QUOTATIONS, Store.str(lead, "quotation_id"));
        return p != null ? p : q == null ? null : Quotations.proposalOf(store, q);
    }

    static String state(Store store, JsonObject lead) {
        JsonObject p = proposal(store, lead);
        if (p != null) return "success".equals(Store.str(p, "status")) ? "secured" : "ready";
        return store.find(Quotations.QUOTATIONS, Store.str(lead, "quotation_id")) != null ? "qg" : "fresh";
    }

    private static boolean scheduled(JsonObject lead) {
        return Store.str(lead, "scheduled_at") != null;
    }

    private static JsonObject item(Store store, JsonObject lead) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "name", "mobile", "make", "model", "sub_model", "scheduled_at", "latest_remark", "latest_status"}) {
            d.addProperty(k, Store.str(lead, k));
        }
        d.addProperty("registration_no", Store.str(lead, "registration_number"));
        d.addProperty("created_at", RewardsApi.iso(RewardsApi.millis(lead, "assigned_at")));
        d.addProperty("expiry", Store.str(lead, "policy_expiry"));
        d.addProperty("state", state(store, lead));
        JsonObject p = proposal(store, lead);
        d.addProperty("policy_download_url", p == null ? null : Store.str(p, "policy_url"));
        return d;
    }

    private static JsonObject details(Store store, JsonObject lead) {
        JsonObject d = new JsonObject();
        for (String k : EDITABLE) d.addProperty(k, Store.str(lead, k));
        d.addProperty("id", Store.str(lead, "id"));
        d.addProperty("created_at", RewardsApi.iso(RewardsApi.millis(lead, "assigned_at")));
        d.addProperty("scheduled_at", Store.str(lead, "scheduled_at"));
        d.addProperty("state", state(store, lead));
        d.add("status_history", Rating.arr(lead, "status_history").deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", d);
        return o;
    }

    private static List<JsonObject> live(Call call, Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lead : RewardsApi.mine(call, store, LEADS)) if (!Store.bool(lead, "lost")) rows.add(lead);
        return rows;
    }

    private static int requestsToday(Call call, Store store) {
        int n = 0;
        for (JsonObject row : RewardsApi.mine(call, store, "lead_requests")) {
            if (Instant.ofEpochMilli(RewardsApi.millis(row, "created_at")).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) n++;
        }
        return n;
    }

    private static JsonObject charges(Call call, Store store) {
        JsonObject rules = store.object("lead_request_rules");
        JsonObject c = new JsonObject();
        c.addProperty("is_next_request_chargeable", requestsToday(call, store) >= Rating.num(rules, "free_per_day", 1));
        c.addProperty("cost", Rating.num(rules, "cost_points", 0));
        return c;
    }

    private static Reply list(Call call, Store store) {
        String wanted = Rating.first(call.query("state"), "fresh");
        String term = call.query("term") == null ? "" : call.query("term").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> rows = new ArrayList<>();
        int fresh = 0, qg = 0, ready = 0, scheduledCount = 0;
        for (JsonObject lead : live(call, store)) {
            String state = state(store, lead);
            if (state.equals("fresh")) fresh++;
            if (state.equals("qg")) qg++;
            if (state.equals("ready")) ready++;
            if (scheduled(lead)) scheduledCount++;
            String hay = (Store.str(lead, "name") + " " + Store.str(lead, "mobile") + " " + Store.str(lead, "registration_number")).toLowerCase(Locale.ROOT);
            if (state.equals(wanted) && (term.isEmpty() || hay.contains(term))) rows.add(lead);
        }
        if ("scheduled_at".equals(call.query("order_by"))) {
            rows.sort((a, b) -> scheduled(a) != scheduled(b) ? (scheduled(a) ? -1 : 1)
                    : Rating.first(Store.str(a, "scheduled_at"), "").compareTo(Rating.first(Store.str(b, "scheduled_at"), "")));
        } else {
            rows.sort((a, b) -> Long.compare(RewardsApi.millis(b, "updated_at"), RewardsApi.millis(a, "updated_at")));
        }
        JsonArray data = new JsonArray();
        for (JsonObject lead : RewardsApi.pageOf(call, rows, 10)) data.add(item(store, lead));
        JsonObject meta = new JsonObject();
        meta.addProperty("fresh", fresh);
        meta.addProperty("qg", qg);
        meta.addProperty("ready", ready);
        meta.addProperty("scheduled", scheduledCount);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("meta", meta);
        o.add("charges", charges(call, store));
        return Reply.ok(o);
    }

    private static Reply request(Call call, Store store) {
        JsonObject place = call.body();
        String[][] keys = {{"pincode", "pincode"}, {"city", "city"}, {"state", "region"}};
        if (Store.str(place, "pincode") == null && Store.str(place, "city") == null && Store.str(place, "state") == null) {
            return Reply.error(422, "Please select your pincode.");
        }
        List<JsonObject> found = new ArrayList<>();
        for (String[] k : keys) {
            String v = Store.str(place, k[0]);
            if (v == null || !found.isEmpty()) continue;
            for (JsonObject lead : store.table(LEADS)) {
                if (Store.str(lead, "user_id") == null && v.equalsIgnoreCase(Store.str(lead, k[1]))) found.add(lead);
            }
        }
        if (found.isEmpty()) return Reply.error(422, "No leads are available near you right now, please try again later");
        JsonObject c = charges(call, store);
        long cost = c.get("is_next_request_chargeable").getAsBoolean() ? c.get("cost").getAsLong() : 0;
        if (cost > RewardsApi.balance(store, call.userId(), "reward")) return Reply.error(422, "This request costs " + cost + " reward points; you do not have enough");
        if (cost > 0) RewardsApi.post(store, call.userId(), "reward", -cost, cost + " points for a bonus lead request");
        long now = System.currentTimeMillis();
        int n = 0;
        for (JsonObject lead : found.subList(0, Math.min(found.size(), (int) Rating.num(store.object("lead_request_rules"), "leads_per_request", 3)))) {
            lead.addProperty("user_id", call.userId());
            lead.addProperty("assigned_at", now);
            lead.addProperty("updated_at", now);
            lead.add("status_history", new JsonArray());
            n++;
        }
        JsonObject row = place.deepCopy();
        row.addProperty("user_id", call.userId());
        row.addProperty("created_at", now);
        row.addProperty("leads", n);
        store.insert("lead_requests", row);
        return Reply.ok(RewardsApi.message(n + " new leads are assigned to you"));
    }

    private static Reply location(Call call, Store store) {
        double lat = Rating.parse(call.query("latitude"), Double.NaN);
        double lng = Rating.parse(call.query("longitude"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Reply.error(422, "Location not known");
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : store.table("pincode_locations")) {
            double dLat = Math.toRadians(Rating.num(p, "latitude", 0) - lat);
            double dLng = Math.toRadians(Rating.num(p, "longitude", 0) - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Rating.num(p, "latitude", 0))) * Math.pow(Math.sin(dLng / 2), 2);
            double km = 12742 * Math.asin(Math.sqrt(a));
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        if (best == null) return Reply.error(404, "No pincode near this location");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"pincode", "city", "state"}) d.addProperty(k, Store.str(best, k));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    private static Reply update(Call call, Store store) {
        JsonObject lead = own(call, store);
        JsonObject given = call.body();
        String q = Store.str(given, "quotation_id");
        if (q != null) Quotations.own(call, store, Quotations.QUOTATIONS, q);
        for (String k : EDITABLE) if (given.has(k)) lead.add(k, given.get(k).deepCopy());
        lead.addProperty("updated_at", System.currentTimeMillis());
        return Reply.ok(details(store, lead));
    }

    private static void note(JsonObject lead, String status, String remark, String note) {
        JsonObject h = new JsonObject();
        h.addProperty("time", RewardsApi.iso(System.currentTimeMillis()));
        h.addProperty("status", status);
        h.addProperty("remark", remark);
        h.addProperty("note", note);
        JsonArray history = Rating.arr(lead, "status_history");
        history.add(h);
        lead.add("status_history", history);
        lead.addProperty("updated_at", System.currentTimeMillis());
    }

    private static Reply updateStatus(Call call, Store store) {
        JsonObject lead = own(call, store);
        JsonObject body = call.body();
        String status = Store.str(body, "status");
        String remark = Store.str(body, "remark");
        JsonObject statuses = Rating.obj(store.object("lead_statuses"), "statuses");
        // The app sends the status in snake case ("not_interested" for "Not Interested").
        String key = null;
        if (status != null) for (String k : statuses.keySet()) if (k.replace(" ", "_").equalsIgnoreCase(status.replace(" ", "_"))) key = k;
        JsonArray remarks = key == null ? null : Rating.arr(statuses, key);
        if (remarks == null || remarks.size() == 0) return Reply.error(422, "Please select appropriate status");
        if (remark == null || !remarks.contains(new JsonPrimitive(remark))) return Reply.error(422, "Please select appropriate remark");
        note(lead, status, remark, Store.str(body, "note"));
        lead.addProperty("latest_status", status);
        lead.addProperty("latest_remark", remark);
        for (JsonElement lost : Rating.arr(store.object("lead_statuses"), "lost_remarks")) {
            if (lost.getAsString().equals(remark)) lead.addProperty("lost", true);
        }
        return Reply.ok(RewardsApi.message(Store.bool(lead, "lost") ? "Lead removed" : "Lead status updated"));
    }

    private static Reply schedule(Call call, Store store) {
        JsonObject lead = own(call, store);
        String time = Store.str(call.body(), "time");
        if (time == null || time.trim().isEmpty()) return Reply.error(422, "Choose the follow-up date and time");
        lead.addProperty("scheduled_at", time);
        note(lead, "Follow-up scheduled", time, Store.str(call.body(), "note"));
        return Reply.ok(RewardsApi.message("Follow-up scheduled"));
    }
}
