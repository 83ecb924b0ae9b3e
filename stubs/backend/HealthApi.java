// Stands in for the app's backend (the REST API that can't be had here): health quotations (HealthViewQuotesRequest:
// members, sum insured, deductible, ...) and health proposals: create, update, the index lists by product type
// and status, edit data, archive, online and offline quotes per insurer (HealthQuotationPlanResponse, also
// broadcast on the cable as code 3), submit and update of the proposal (a payment link), the proposals' list
// and details (a policy due for renewal as its renewal), and pay_now.
package backend;

import com.google.gson.JsonObject;

final class HealthApi {

    private HealthApi() {
    }

    static final String PRODUCT = "health";
    static final String QUOTATION = "health_quotation";

    static void register(Router r, Store store) {
        r.on("POST", "/api/health_quotations", call -> Quotations.created(call, store, PRODUCT, QUOTATION));
        r.on("PUT", "/api/health_quotations/{id}", call -> Quotations.updated(call, store, PRODUCT));
        r.on("GET", "/api/health_quotations", call -> {
            quotesGenerated(store);
            return Quotations.listed(call, store, Quotations.QUOTATIONS,
                    Quotations.product(PRODUCT).and(Quotations.input("product_type", call.query("product_type"))));
        });
        r.on("GET", "/api/health_quotations/{id}/edit", call -> Quotations.edited(call, store, PRODUCT, QUOTATION));
        r.on("DELETE", "/api/health_quotations/{id}/mark_archived", call -> Quotations.archived(call, store, PRODUCT));
        r.on("GET", "/api/health_quotations/{id}/quotes", call -> Quotations.quoted(call, store, PRODUCT, QUOTATION, 3, false));
        r.on("GET", "/api/health_quotations/{id}/offline_quotes", call -> Quotations.quoted(call, store, PRODUCT, QUOTATION, 0, true));
        r.on("POST", "/api/health_proposals/{id}/submit", call -> Reply.ok(Quotations.submit(call, store,
                Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), PRODUCT), Quotations.body(call))));
        r.on("PUT", "/api/health_proposals/{id}", call -> Quotations.proposalUpdated(call, store, PRODUCT));
        r.on("GET", "/api/health_proposals", call -> Quotations.listed(call, store, Quotations.PROPOSALS,
                Quotations.product(PRODUCT).and(Quotations.input("product_type", call.query("product_type")))));
        r.on("GET", "/api/health_proposals/{id}", call -> {
            JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"), PRODUCT);
            JsonObject view = Quotations.proposalView(call, store, proposal, "health_insurance");
            // The details screen reads net_premium as the amount paid (the total with GST), as the app's models hold it
            if (view.has("total_premium")) view.add("net_premium", view.get("total_premium"));
            if (RenewalsApi.renewable(store, proposal)) renewal(call, store, proposal, view);
            return Reply.ok(Quotations.data(view));
        });
        r.on("GET", "/api/health_proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
    }

    /**
     * A policy due for renewal is shown as its renewal: once its renewal was requested (its renewal quotation made), its
     * renewal notice; once the renewal's payment link was requested, the renewal proposal's payment page.
     */
    static void renewal(Call call, Store store, JsonObject policy, JsonObject view) {
        view.addProperty("status", "renewal");
        String renewalId = Store.str(policy, "renewal_quotation_id");
        if (renewalId == null) return;
        if (!policy.has("renewal_notice_url")) {
            java.util.List<String> lines = java.util.Arrays.asList("Policy number: " + Store.str(policy, "policy_number"),
                    "Insurer: " + Store.str(policy, "vendor_name"), "Plan: " + Store.str(policy, "plan_name"),
                    "Sum insured: " + (long) Rating.num(policy, "sum_insured", 0), "Policy end date: " + Store.str(policy, "policy_end_date"));
            policy.addProperty("renewal_notice_url", Store.str(QuotePdfsApi.document(call, store,
                    "Renewal notice " + Store.str(policy, "policy_number"), lines, null), "file_path"));
        }
        view.addProperty("renewal_notice_url", Store.str(policy, "renewal_notice_url"));
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (renewalId.equals(Store.str(p, "quotation_id"))) view.addProperty("payment_url", Quotations.openPaymentUrl(call, store, p));
        }
    }

    /**
     * A quotation whose offline quote was requested has its quotes generated at once (offline_quotes answers them):
     * its campaign is "quotation_generated", as the index's VIEW QUOTE reads it.
     */
    private static void quotesGenerated(Store store) {
        for (JsonObject request : store.table(InsurerDataApi.OFFLINE_REQUESTS)) {
            JsonObject quotation = store.find(Quotations.QUOTATIONS, Store.str(request, "quotation_id"));
            if (PRODUCT.equals(Store.str(request, "product")) && quotation != null) {
                Rating.obj(Quotations.inputs(quotation), QUOTATION).addProperty("campaign", "quotation_generated");
            }
        }
    }
}
