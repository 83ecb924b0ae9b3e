// Stands in for the app's backend (the REST API that can't be had here): health quotations (HealthViewQuotesRequest:
// members, sum insured, deductible, ...) and health proposals: create, update, the index lists by product type
// and status, edit data, archive, online and offline quotes per insurer (HealthQuotationPlanResponse, also
// broadcast on the cable as code 3), submit and update of the proposal (a payment link), the proposals' list
// and details, and pay_now.
package backend;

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
        r.on("GET", "/api/health_proposals/{id}", call -> Reply.ok(Quotations.data(Quotations.proposalView(call, store,
                Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"), PRODUCT), "health_insurance"))));
        r.on("GET", "/api/health_proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
    }

    /**
     * A quotation whose offline quote was requested has its quotes generated at once (offline_quotes answers them):
     * its campaign is "quotation_generated", as the index's VIEW QUOTE reads it.
     */
    private static void quotesGenerated(Store store) {
        for (com.google.gson.JsonObject request : store.table(InsurerDataApi.OFFLINE_REQUESTS)) {
            com.google.gson.JsonObject quotation = store.find(Quotations.QUOTATIONS, Store.str(request, "quotation_id"));
            if (PRODUCT.equals(Store.str(request, "product")) && quotation != null) {
                Rating.obj(Quotations.inputs(quotation), QUOTATION).addProperty("campaign", "quotation_generated");
            }
        }
    }
}
