// Stands in for the app's backend (the REST API that can't be had here): life quotations (CreateLifeQuotationRequest's
// life_quotation: sum assured, terms, frequency, tobacco, return of premium, the customer's birth date) and
// proposals: create, update, the index list by status and term, the quotation, online and offline quotes per
// insurer (LifeQuotationPlanResponse, also broadcast on the cable as code 6), submit (life_insurance; a payment
// link), the proposals' list and details, pay_now and the payment link of a proposal.
package backend;

import com.google.gson.JsonObject;

final class LifeApi {

    private LifeApi() {
    }

    static final String PRODUCT = "life";
    private static final String QUOTATION = "life_quotation";

    static void register(Router r, Store store) {
        r.on("POST", "/api/life_quotations", call -> Quotations.created(call, store, PRODUCT, QUOTATION));
        r.on("PUT", "/api/life_quotations/{id}", call -> Quotations.updated(call, store, PRODUCT));
        r.on("GET", "/api/life_quotations", call -> Quotations.listed(call, store, Quotations.QUOTATIONS, Quotations.product(PRODUCT)));
        r.on("GET", "/api/life_quotations/{id}", call -> Quotations.edited(call, store, PRODUCT, QUOTATION));
        // Every insurer's quote: an offline insurer's is marked is_offline (its proposal goes through the offline screens)
        r.on("GET", "/api/life_quotations/{id}/quotes", call -> Quotations.quoted(call, store, PRODUCT, QUOTATION, 6, null));
        r.on("GET", "/api/life_quotations/{id}/offline_quotes", call -> Quotations.quoted(call, store, PRODUCT, QUOTATION, 0, true));
        r.on("POST", "/api/life_quotations/{id}/submit", call -> Reply.ok(Quotations.submit(call, store,
                Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), PRODUCT), Quotations.body(call))));
        r.on("GET", "/api/life_proposals", call -> Quotations.listed(call, store, Quotations.PROPOSALS, Quotations.product(PRODUCT)));
        r.on("GET", "/api/life_proposals/{id}", call -> {
            JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"), PRODUCT);
            JsonObject view = Quotations.proposalView(call, store, proposal, "life_insurance");
            // The life details screen reads the open payment link as redirection_url
            view.add("redirection_url", view.get("payment_url"));
            // An issued policy due for renewal (a renewal list's row) waits for its renewal's payment (pay_now pays the renewal)
            if (RenewalsApi.renewable(store, proposal)) view.addProperty("status", "lead");
            return Reply.ok(Quotations.data(view));
        });
        r.on("GET", "/api/life_proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
        r.on("GET", "/api/life_proposals/{id}/request_payment_link", call -> PaymentsApi.payNow(call, store, call.param("id"), PRODUCT));
    }
}
