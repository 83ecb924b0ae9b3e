// Stands in for the app's backend (the REST API that can't be had here): cattle proposals (CattleProposalDetails:
// the customer and the animals with their insured values), kept as a quotation of product "cattle" whose id is
// the proposal id the app uses: create, update, details (also as /api/product_quotations/cattle/{id}), the list
// by status and page, animals added and removed, quotes per insurer (CattleQuotesItem), submit on an insurer's
// quote (first without an OTP, which sends one to the customer's mobile; then with that OTP once /api/verify_otp
// has verified it), and pay_now (a payment link).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CattleApi {

    private CattleApi() {
    }

    static final String PRODUCT = "cattle";

    static void register(Router r, Store store) {
        r.on("POST", "/api/cattle_proposals", call -> {
            JsonObject row = Quotations.create(call, store, PRODUCT, Quotations.body(call));
            JsonArray cattles = Rating.arr(Quotations.inputs(row), "cattles");
            for (int i = 0; i < cattles.size(); i++) cattles.get(i).getAsJsonObject().addProperty("id", String.valueOf(i + 1));
            return Reply.ok(Quotations.data(view(call, store, row)));
        });
        r.on("PUT", "/api/cattle_proposals/{id}", call -> {
            JsonObject row = open(call, store);
            JsonObject body = Quotations.body(call);
            if (body.has("cattles")) Quotations.inputs(row).remove("cattles");
            Quotations.update(row, body);
            return Reply.ok(Quotations.data(view(call, store, row)));
        });
        r.on("GET", "/api/cattle_proposals/{id}", call -> Reply.ok(Quotations.data(view(call, store, own(call, store)))));
        r.on("GET", "/api/product_quotations/cattle/{id}", call -> Reply.ok(Quotations.data(view(call, store, own(call, store)))));
        r.on("GET", "/api/cattle_proposals", call -> {
            JsonObject list = Quotations.list(call, store, Quotations.mine(call, store, Quotations.QUOTATIONS, Quotations.product(PRODUCT)),
                    call.query("status"), row -> item(call, store, row));
            JsonObject meta = new JsonObject();
            for (String k : new String[]{"all", "lead", "pending", "failed", "quotations", "conversions"}) meta.add(k, list.remove(k));
            list.add("meta", meta);
            return Reply.ok(list);
        });
        r.on("POST", "/api/cattle_proposals/{id}/cattles", call -> {
            JsonObject row = open(call, store);
            JsonArray cattles = Rating.arr(Quotations.inputs(row), "cattles");
            Quotations.inputs(row).add("cattles", cattles);
            long next = 1;
            for (JsonElement c : cattles) next = Math.max(next, (long) Rating.num(c.getAsJsonObject(), "id", 0) + 1);
            JsonObject cattle = Quotations.body(call);
            if (Rating.num(cattle, "insured_value", 0) <= 0) throw Reply.fail(422, "Enter the animal's insured value");
            cattle.addProperty("id", String.valueOf(next));
            cattles.add(cattle);
            Quotations.update(row, new JsonObject());
            return Reply.ok(Quotations.data(cattle));
        });
        r.on("DELETE", "/api/cattle_proposals/{id}/cattles/{cattle_id}", call -> {
            JsonObject row = open(call, store);
            JsonArray cattles = Rating.arr(Quotations.inputs(row), "cattles");
            for (int i = 0; i < cattles.size(); i++) {
                if (call.param("cattle_id").equals(Store.str(cattles.get(i).getAsJsonObject(), "id"))) {
                    cattles.remove(i);
                    Quotations.update(row, new JsonObject());
                    return Reply.ok(Quotations.common("Animal removed", call.param("cattle_id"), Store.str(row, "id")));
                }
            }
            throw Reply.fail(404, "No such animal in this proposal");
        });
        r.on("GET", "/api/cattle_proposals/{id}/quotes", call -> {
            JsonObject row = own(call, store);
            if (Rating.arr(Quotations.inputs(row), "cattles").size() == 0) throw Reply.fail(422, "Add the animals to insure first");
            return Reply.ok(Quotations.data(Quotations.quote(call, store, row, "", null, null, 0)));
        });
        r.on("POST", "/api/cattle_proposals/{id}/submit", call -> {
            JsonObject row = own(call, store);
            JsonObject body = Quotations.body(call);
            String insurer = Store.str(body, "vendor_ref_id");
            if (insurer == null) throw Reply.fail(422, "Choose the insurer");
            if (Rating.num(body, "plan_term", 0) > 0) Quotations.inputs(row).addProperty("planTerm", (int) Rating.num(body, "plan_term", 1));
            JsonArray fresh = Quotations.quote(call, store, row, "", null, insurer, 0);
            if (fresh.size() == 0) throw Reply.fail(422, "This insurer does not quote these animals");
            // Without an OTP the submit asks for one, sent to the customer's mobile; with one, it must be the OTP verified.
            String mobile = Store.str(Rating.obj(Quotations.inputs(row), "customer"), "mobile");
            if (mobile == null) throw Reply.fail(422, "Enter the customer's mobile number");
            String otp = Store.str(body, "otp");
            if (otp == null) {
                store.issueOtp("mobile:" + mobile, call.userId(), "mobile " + mobile + " (cattle proposal " + Store.str(row, "id") + ")");
                return Reply.ok(Quotations.common("OTP sent to " + mobile, Store.str(row, "id"), Store.str(row, "id")));
            }
            if (!store.takeVerifiedOtp("mobile:" + mobile, otp)) throw Reply.fail(422, "Verify the customer's OTP first");
            body.remove("otp");
            body.addProperty("quote_number", fresh.get(0).getAsJsonObject().get("ref_id").getAsString());
            JsonObject submitted = Quotations.submit(call, store, row, body);
            JsonObject common = Quotations.common("Proposal submitted", Store.str(row, "id"), Store.str(row, "id"));
            common.getAsJsonObject("data").add("proposal_data", submitted.get("data"));
            return Reply.ok(common);
        });
        r.on("GET", "/api/cattle_proposals/{id}/pay_now", call -> {
            JsonObject proposal = Quotations.proposalOf(store, own(call, store));
            if (proposal == null) throw Reply.fail(422, "Submit the proposal first");
            return PaymentsApi.payNow(call, store, Store.str(proposal, "id"), PRODUCT);
        });
    }

    private static JsonObject own(Call call, Store store) {
        return Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), PRODUCT);
    }

    /** The proposal while it can still change (its policy not issued). */
    private static JsonObject open(Call call, Store store) {
        JsonObject row = own(call, store);
        if ("success".equals(Store.str(row, "status"))) throw Reply.fail(422, "This policy is issued already");
        return row;
    }

    /** CattleProposalDetails: the inputs with the status, and once submitted the insurer, premium and payment fields. */
    private static JsonObject view(Call call, Store store, JsonObject row) {
        JsonObject proposal = Quotations.proposalOf(store, row);
        JsonObject o = proposal == null ? Quotations.inputs(row).deepCopy() : Quotations.proposalView(call, store, proposal);
        if (proposal != null) {
            // CattleProposalDetails reads total_premium as another name of net_premium: the total is gross_premium only.
            o.remove("total_premium");
            o.add("cattles", Rating.arr(Quotations.inputs(row), "cattles").deepCopy());
            o.add("customer", Rating.obj(Quotations.inputs(row), "customer").deepCopy());
        }
        o.addProperty("id", Store.str(row, "id"));
        o.addProperty("insurance_id", Store.str(row, "id"));
        o.addProperty("status", Store.str(row, "status"));
        // The name as the customer's KYC reads it, with the title (the form compares "<title> <name>" with it).
        String title = Store.str(Rating.obj(Quotations.inputs(row), "customer"), "title");
        o.addProperty("customer_name", (title == null || title.isEmpty() ? "" : title + " ") + Quotations.customerName(proposal, row));
        return o;
    }

    /** CattleProposalIndexItemDTO. */
    private static JsonObject item(Call call, Store store, JsonObject row) {
        JsonObject o = Quotations.item(store, row);
        JsonObject proposal = Quotations.proposalOf(store, row);
        o.addProperty("insurance_id", Store.str(row, "id"));
        if (proposal != null) {
            o.addProperty("total_premium", Rating.num(proposal, "total_premium", 0));
            o.addProperty("payment_link", Quotations.openPaymentUrl(call, store, proposal));
        }
        double sumInsured = 0;
        for (JsonElement c : Rating.arr(Quotations.inputs(row), "cattles")) sumInsured += Rating.num(c.getAsJsonObject(), "insured_value", 0);
        o.addProperty("sum_insured", sumInsured);
        o.add("cattles", Rating.arr(Quotations.inputs(row), "cattles").deepCopy());
        return o;
    }
}
