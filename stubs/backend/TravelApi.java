// Stands in for the app's backend (the REST API that can't be had here): travel quotations (ViewTravelQuotation's
// travel_quotation: destinations, dates or days, travellers' ages, sum insured) and proposals: create, update,
// the index list by status, edit data, archive, quotes per insurer at the sum insured asked
// (TravelQuotationPlanResponse, also broadcast on the cable as code 5), the proposal (travel_insurance, naming
// its travel_quotation_id) made and updated with a payment link, the proposals' list and details, and pay_now.
package backend;

import com.google.gson.JsonObject;

final class TravelApi {

    private TravelApi() {
    }

    static final String PRODUCT = "travel";
    private static final String QUOTATION = "travel_quotation";

    static void register(Router r, Store store) {
        r.on("POST", "/api/travel_quotations", call -> Quotations.created(call, store, PRODUCT, QUOTATION));
        r.on("PATCH", "/api/travel_quotations/{id}", call -> Quotations.updated(call, store, PRODUCT));
        r.on("GET", "/api/travel_quotations", call -> Quotations.listed(call, store, Quotations.QUOTATIONS, Quotations.product(PRODUCT)));
        r.on("GET", "/api/travel_quotations/{id}", call -> Quotations.edited(call, store, PRODUCT, QUOTATION));
        r.on("GET", "/api/travel_quotations/{id}/edit", call -> Quotations.edited(call, store, PRODUCT, QUOTATION));
        r.on("DELETE", "/api/travel_quotations/{id}/mark_archived", call -> Quotations.archived(call, store, PRODUCT));
        r.on("GET", "/api/travel_quotations/{id}/quotes", call -> {
            // The sum insured asked for becomes the quotation's while its policy is not issued.
            double sumInsured = Rating.parse(call.query("sum_insured"), 0);
            JsonObject row = Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), PRODUCT);
            if (sumInsured > 0 && !"success".equals(Store.str(row, "status"))) {
                JsonObject travel = Rating.obj(Quotations.inputs(row), QUOTATION);
                travel.addProperty("sum_insured", (long) sumInsured);
                Quotations.inputs(row).add(QUOTATION, travel);
            }
            return Quotations.quoted(call, store, PRODUCT, QUOTATION, 5, null);
        });
        r.on("POST", "/api/travel_proposals", call -> {
            JsonObject body = Quotations.body(call);
            String quotationId = Quotations.deepStr(body, "travel_quotation_id");
            if (quotationId == null) throw Reply.fail(422, "Which travel quotation?");
            return Reply.ok(Quotations.submit(call, store,
                    Quotations.own(call, store, Quotations.QUOTATIONS, quotationId, PRODUCT), body));
        });
        r.on("PUT", "/api/travel_proposals/{id}", call -> Quotations.proposalUpdated(call, store, PRODUCT));
        r.on("GET", "/api/travel_proposals", call -> Quotations.listed(call, store, Quotations.PROPOSALS, Quotations.product(PRODUCT)));
        r.on("GET", "/api/travel_proposals/{id}", call -> Reply.ok(Quotations.data(Quotations.proposalView(call, store,
                Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"), PRODUCT), "travel_insurance"))));
        r.on("GET", "/api/travel_proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
    }
}
