// Stands in for the app's backend (the REST API that can't be had here): renewals of the partner's issued
// policies (paid proposals; the seed's "proposals" may hold some, their end date given as expires_in_days from
// the server's start): the list of those due within the renewal window or expired within the grace period, by
// product or vehicle type (category), policy type and page, with the week's and month's counts; cancelling a renewal; a
// renewal quotation made from a policy (the same inputs, the policy as the previous one); and the renewal's
// payment link (a proposal on the same insurer's renewal quote).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class RenewalsApi {

    private RenewalsApi() {
    }

    static void register(Router r, Store store) {
        seeded(store);
        r.on("GET", "/api/renewals", call -> renewals(call, store));
        r.on("PUT", "/api/renewals/{id}/cancel", call -> {
            JsonObject policy = policy(call, store, call.param("id"));
            policy.addProperty("renewal_cancelled", true);
            return Reply.ok(Quotations.common("Renewal cancelled", Store.str(policy, "id"), Store.str(policy, "quotation_id")));
        });
        for (String path : new String[]{"/api/proposals", "/api/health_proposals", "/api/personal_accident_proposals"}) {
            r.on("GET", path + "/{id}/policy_renewal_request", call -> {
                JsonObject renewal = renewalQuotation(call, store, policy(call, store, call.param("id")));
                return Reply.ok(Quotations.common("Renewal quotation created", Store.str(renewal, "id"), Store.str(renewal, "id")));
            });
            r.on("GET", path + "/{id}/policy_renewal_payment_request", call -> paymentRequest(call, store));
        }
    }

    /** The seed's policies: dates from expires_in_days, the creation times that the lists show, their quotations' inputs. */
    private static void seeded(Store store) {
        long yearAgo = System.currentTimeMillis() - 365L * 24 * 3600 * 1000;
        for (String table : new String[]{Quotations.QUOTATIONS, Quotations.PROPOSALS}) {
            for (JsonObject row : store.table(table)) {
                if (!row.has("created_at")) row.addProperty("created_at", yearAgo);
                if (!row.has("updated_at")) row.addProperty("updated_at", row.get("created_at").getAsLong());
                if (!row.has("inputs")) row.add("inputs", new JsonObject());
                if (table.equals(Quotations.QUOTATIONS) && !row.has("quote_seq")) row.addProperty("quote_seq", 0);
                JsonObject quotation = table.equals(Quotations.PROPOSALS) ? Quotations.quotationOf(store, row) : null;
                if (quotation != null && !row.has("quotation_inputs")) row.add("quotation_inputs", Quotations.inputs(quotation).deepCopy());
                if (row.has("expires_in_days")) {
                    LocalDate end = LocalDate.now().plusDays(row.remove("expires_in_days").getAsLong());
                    row.addProperty("policy_end_date", end.toString());
                    row.addProperty("policy_start_date", end.minusYears(1).plusDays(1).toString());
                }
            }
        }
    }

    /** The partner's issued policy (a paid proposal). */
    private static JsonObject policy(Call call, Store store, String id) {
        JsonObject p = Quotations.own(call, store, Quotations.PROPOSALS, id);
        if (!"success".equals(Store.str(p, "status"))) throw Reply.fail(422, "This proposal is not an issued policy");
        return p;
    }

    private static Reply renewals(Call call, Store store) {
        boolean expired = "true".equalsIgnoreCase(call.query("expired"));
        LocalDate today = LocalDate.now();
        List<JsonObject> due = new ArrayList<>();
        int week = 0, month = 0, expiredCount = 0, pending = 0;
        // The screen's category is a product or, for motor, a vehicle type.
        String category = call.query("category");
        for (JsonObject p : Quotations.mine(call, store, Quotations.PROPOSALS, (category != null && VehiclesApi.VEHICLE_TYPES.contains(category)
                ? Quotations.product(MotorApi.PRODUCT).and(Quotations.input("car_type", category)) : SearchApi.product(category))
                .and(Quotations.input("policy_type", call.query("policy_type"))))) {
            if (!renewable(store, p)) continue;
            long days = ChronoUnit.DAYS.between(today, Rating.date(Store.str(p, "policy_end_date")));
            if (days < 0) expiredCount++;
            else pending++;
            if (days >= 0 && days <= 7) week++;
            if (days >= 0 && days <= 30) month++;
            if ((days < 0) == expired) due.add(p);
        }
        due.sort((a, b) -> Store.str(a, "policy_end_date").compareTo(Store.str(b, "policy_end_date")));
        JsonArray items = new JsonArray();
        for (JsonObject p : Quotations.page(call, store, due)) {
            JsonObject item = Quotations.item(store, p);
            item.addProperty("insurance_expiry", Store.str(p, "policy_end_date"));
            item.addProperty("due_date", Store.str(p, "policy_end_date"));
            item.addProperty("resource_id", Store.str(p, "id"));
            item.addProperty("renewal_term", 1);
            item.addProperty("is_online_policy", Quotations.online(store, p));
            // The renewal waits for its payment (RenewalViewHolder's "L", whose row offers the payment).
            item.addProperty("status", "lead");
            item.addProperty("h_status", Quotations.statusCode("lead"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("renewal_policies", items);
        data.addProperty("week_renewal_count", week);
        data.addProperty("month_renewal_count", month);
        data.addProperty("expired", expiredCount);
        data.addProperty("pending", pending);
        return Reply.ok(Quotations.data(data));
    }

    /**
     * The issued policy can be renewed now: due within the renewal window or expired within the grace period (the
     * seed's settings), and its renewal neither cancelled nor paid.
     */
    static boolean renewable(Store store, JsonObject p) {
        LocalDate end = Rating.date(Store.str(p, "policy_end_date"));
        if (!"success".equals(Store.str(p, "status")) || end == null || Store.bool(p, "renewal_cancelled") || renewed(store, p)) return false;
        long days = ChronoUnit.DAYS.between(LocalDate.now(), end);
        return days >= -store.setting("renewal_grace_days", 90) && days <= store.setting("renewal_window_days", 60);
    }

    /** A claim was reported on the policy: a claim lead of its partner on its vehicle or its policy number. */
    static boolean claimed(Store store, JsonObject policy) {
        JsonObject quotation = Quotations.quotationOf(store, policy);
        String vehicle = plain(quotation == null ? null : Quotations.registration(Quotations.inputs(quotation)));
        String number = plain(Store.str(policy, "policy_number"));
        for (JsonObject lead : store.table(ClaimsApi.CLAIM_LEADS)) {
            if (!Rating.first(Store.str(policy, "user_id"), "").equals(Store.str(lead, "user_id"))) continue;
            String leadVehicle = plain(Store.str(lead, "registration_number"));
            String leadPolicy = plain(Store.str(lead, "policy_number"));
            if (!vehicle.isEmpty() && vehicle.equals(leadVehicle) || !number.isEmpty() && number.equals(leadPolicy)) return true;
        }
        return false;
    }

    private static String plain(String s) {
        return s == null ? "" : s.replaceAll("[^A-Za-z0-9]", "").toUpperCase(java.util.Locale.ROOT);
    }

    /** The policy is renewed: its renewal quotation's proposal is paid. */
    private static boolean renewed(Store store, JsonObject policy) {
        JsonObject renewal = store.find(Quotations.QUOTATIONS, Store.str(policy, "renewal_quotation_id"));
        return renewal != null && "success".equals(Store.str(renewal, "status"));
    }

    /**
     * The policy's renewal quotation (made once): its quotation's inputs, marked as a renewal, with the policy as the
     * previous one (insurer, end date; for a vehicle the NCB it earned and no claim).
     */
    static JsonObject renewalQuotation(Call call, Store store, JsonObject policy) {
        JsonObject existing = store.find(Quotations.QUOTATIONS, Store.str(policy, "renewal_quotation_id"));
        if (existing != null && !Store.bool(existing, "archived")) return existing;
        JsonObject old = Quotations.quotationOf(store, policy);
        JsonObject inputs = old == null ? new JsonObject() : Quotations.inputs(old).deepCopy();
        String product = Store.str(policy, "product");
        String key = Quotations.ratingInputs(product);
        JsonObject in = key == null ? inputs : Rating.obj(inputs, key);
        if (key != null) inputs.add(key, in);
        in.addProperty("is_renewal_quotation", true);
        in.addProperty("previous_vendor_id", Store.str(policy, "vendor_ref_id"));
        in.addProperty("policy_expiry", Store.str(policy, "policy_end_date"));
        in.addProperty("call_id", Store.str(policy, "id"));
        if (product.equals(MotorApi.PRODUCT)) {
            in.addProperty("is_used_vehicle", true);
            JsonObject car = Rating.obj(in, "car_detail");
            in.add("car_detail", car);
            car.addProperty("previous_ncb", (long) Rating.num(Rating.obj(Rating.obj(policy, "quote"), "view"), "no_claim_bonus_rate", 0));
            car.addProperty("is_previous_claim", claimed(store, policy));
        }
        inputs.remove("proposal");
        JsonObject renewal = Quotations.create(call, store, product, inputs);
        policy.addProperty("renewal_quotation_id", Store.str(renewal, "id"));
        return renewal;
    }

    /** The policy as its renewal's previous policy (PreviousPolicyDetail): number, insurer, end date, IDV and NCB. */
    static JsonObject previousPolicy(Store store, JsonObject policy) {
        JsonObject view = Rating.obj(Rating.obj(policy, "quote"), "view");
        JsonObject quotation = Quotations.quotationOf(store, policy);
        JsonObject q = Rating.obj(quotation == null ? new JsonObject() : Quotations.inputs(quotation), "quotation");
        JsonObject o = new JsonObject();
        o.addProperty("policy_no", Store.str(policy, "policy_number"));
        o.addProperty("previous_vendor_id", Store.str(policy, "vendor_ref_id"));
        o.addProperty("previous_vendor_name", Store.str(policy, "vendor_name"));
        o.addProperty("policy_expiry", Store.str(policy, "policy_end_date"));
        o.addProperty("prev_idv", Rating.num(view, "idv", 0));
        o.addProperty("prev_ncb", (long) Rating.num(view, "no_claim_bonus_rate", 0));
        if (q.has("insurance_type")) o.add("insurance_type", q.get("insurance_type"));
        o.addProperty("policy_type", Rating.first(Store.str(q, "policy_type"), "comprehensive"));
        return o;
    }

    /** The renewal's proposal, with the policy's details, and its payment link. */
    private static Reply paymentRequest(Call call, Store store) {
        JsonObject proposal = renewalProposal(call, store, policy(call, store, call.param("id")));
        JsonObject submitted = Quotations.submitted(call, store, proposal, Quotations.transaction(call, store, proposal), "Renewal payment link created");
        JsonObject common = Quotations.common("Renewal payment link created", Store.str(proposal, "id"), Store.str(proposal, "quotation_id"));
        common.getAsJsonObject("data").add("proposal_data", submitted.get("data"));
        return Reply.ok(common);
    }

    /** The renewal's proposal on the same insurer's renewal quote, with the policy's details. */
    static JsonObject renewalProposal(Call call, Store store, JsonObject policy) {
        JsonObject renewal = renewalQuotation(call, store, policy);
        String key = Quotations.ratingInputs(Store.str(renewal, "product"));
        JsonArray quotes = Quotations.quote(call, store, renewal, "", key == null ? Quotations.inputs(renewal)
                : Rating.obj(Quotations.inputs(renewal), key), Store.str(policy, "vendor_ref_id"), 0);
        if (quotes.size() == 0) throw Reply.fail(422, "The insurer does not renew this policy");
        JsonObject view = quotes.get(0).getAsJsonObject();
        // A life quote's view names its ref life_vendor_detail_id
        JsonObject quote = Quotations.quoteByRef(renewal, view.has("ref_id") ? Store.str(view, "ref_id") : Store.str(view, "life_vendor_detail_id"));
        return Quotations.propose(call, store, renewal, Quotations.inputs(policy).deepCopy(), quote);
    }
}
