// Stands in for the app's backend (the REST API that can't be had here): personal accident quotations
// (CreatePAQuotationRequest's personal_accident: occupation, sum insured, members) and proposals: create, update,
// the index list by status, edit data, archive, quotes per insurer (PAQuotationResponse, also broadcast on the
// cable as code 2), submit and update of the proposal (pa_insurance; a payment link), the proposals' list and
// details (a policy due for renewal as its renewal), and pay_now.
package backend;

import com.google.gson.JsonObject;

final class PersonalAccidentApi {

    private PersonalAccidentApi() {
    }

    static final String PRODUCT = "personal_accident";
    private static final String QUOTATION = "personal_accident";

    static void register(Router r, Store store) {
        r.on("POST", "/api/personal_accident_quotations", call -> Quotations.created(call, store, PRODUCT, QUOTATION));
        r.on("PUT", "/api/personal_accident_quotations/{id}", call -> Quotations.updated(call, store, PRODUCT));
        r.on("GET", "/api/personal_accident_quotations", call -> Quotations.listed(call, store, Quotations.QUOTATIONS,
                Quotations.product(PRODUCT)));
        r.on("GET", "/api/personal_accident_quotations/{id}/edit", call -> Quotations.edited(call, store, PRODUCT, QUOTATION));
        r.on("DELETE", "/api/personal_accident_quotations/{id}/mark_archived", call -> Quotations.archived(call, store, PRODUCT));
        r.on("GET", "/api/personal_accident_quotations/{id}/quotes", call -> Quotations.quoted(call, store, PRODUCT, QUOTATION, 2, null));
        r.on("POST", "/api/personal_accident_proposals/{id}/submit", call -> Reply.ok(Quotations.submit(call, store,
                Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), PRODUCT), Quotations.body(call))));
        r.on("PUT", "/api/personal_accident_proposals/{id}", call -> Quotations.proposalUpdated(call, store, PRODUCT));
        r.on("GET", "/api/personal_accident_proposals", call -> Quotations.listed(call, store, Quotations.PROPOSALS,
                Quotations.product(PRODUCT)));
        r.on("GET", "/api/personal_accident_proposals/{id}", call -> {
            JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"), PRODUCT);
            JsonObject view = Quotations.proposalView(call, store, proposal, "pa_insurance", "personal_accident");
            // The details screen reads net_premium as the amount paid (the total with GST), as the app's models hold it
            if (view.has("total_premium")) view.add("net_premium", view.get("total_premium"));
            // The details screen reads the status in the app's words, as the index row gives it (a proposal waiting
            // for its payment is a "lead", which offers the payment link).
            view.addProperty("status", Quotations.appStatus(proposal));
            // The details screen reads the proposer's annual income under the customer; the app gives it on the quotation.
            view.getAsJsonObject("customer").add("annual_income",
                    Rating.obj(Quotations.inputs(Quotations.quotationOf(store, proposal)), QUOTATION).get("annual_income"));
            if (RenewalsApi.renewable(store, proposal)) HealthApi.renewal(call, store, proposal, view);
            return Reply.ok(Quotations.data(view));
        });
        r.on("GET", "/api/personal_accident_proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
    }
}
