// Stands in for the app's backend (the REST API that can't be had here): the quotations and proposals of the
// server-defined products (/api/{slug}_quotations, /api/{slug}_proposals; shop among them): create and update
// (the screens' JSON, kept as it is), the index lists by status (DynamicCallListResponse with the rows' mappings that
// the product's screens define, ShopIndexListResponse),
// archive, quotes per insurer from the sum insured that the JSON holds, and submit on a quote (the payment link
// in CommonResponse.proposal_data). The built-in products' slugs are not served here.
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class DynamicProductsApi {

    private DynamicProductsApi() {
    }

    private static final List<String> BUILT_IN = Arrays.asList(MotorApi.PRODUCT, HealthApi.PRODUCT, PersonalAccidentApi.PRODUCT,
            LifeApi.PRODUCT, TravelApi.PRODUCT, CattleApi.PRODUCT);

    static void register(Router r, Store store) {
        r.on("POST", "/api/{slug}_quotations", call -> {
            JsonObject row = Quotations.create(call, store, slug(call), Quotations.body(call));
            return Reply.ok(Quotations.data(Quotations.editView(row, null)));
        });
        r.on("PUT", "/api/{slug}_quotations/{id}", call -> {
            JsonObject row = Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), slug(call));
            if ("success".equals(Store.str(row, "status"))) throw Reply.fail(422, "This policy is issued already");
            Quotations.update(row, Quotations.body(call));
            return Reply.ok(Quotations.data(Quotations.editView(row, null)));
        });
        r.on("GET", "/api/{slug}_quotations", call -> {
            JsonObject list = Quotations.list(call, store, Quotations.mine(call, store, Quotations.QUOTATIONS,
                    Quotations.product(slug(call)).and(row -> Quotations.matches(store, row, call.query("term")))),
                    call.query("status"), row -> Quotations.item(call, store, row));
            // How the index shows a row of each status (ProductIndexMapping): the product's own, as its screens define them.
            JsonObject mappings = Rating.obj(Rating.obj(store.object("screens"), slug(call)), "index_mappings");
            for (String status : new String[]{"lead", "pending", "failed"}) {
                if (mappings.has(status)) list.add(status + "_mapping", mappings.get(status).deepCopy());
            }
            return Reply.ok(list);
        });
        r.on("DELETE", "/api/{slug}_quotations/{id}/mark_archived", call -> Quotations.archived(call, store, slug(call)));
        r.on("GET", "/api/{slug}_quotations/{id}/quotes", call -> Quotations.quoted(call, store, slug(call), null, 0, null));
        r.on("POST", "/api/{slug}_quotations/{id}/submit", call -> {
            JsonObject row = Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), slug(call));
            JsonObject submitted = Quotations.submit(call, store, row, Quotations.body(call));
            JsonObject common = Quotations.common("Proposal submitted", Store.str(submitted.getAsJsonObject("data"), "id"), Store.str(row, "id"));
            common.getAsJsonObject("data").add("proposal_data", submitted.get("data"));
            return Reply.ok(common);
        });
        r.on("GET", "/api/{slug}_proposals", call -> Quotations.listed(call, store, Quotations.PROPOSALS, Quotations.product(slug(call))));
    }

    /** The product of the path; 404 for a built-in product's slug. */
    private static String slug(Call call) {
        String slug = call.param("slug");
        if (BUILT_IN.contains(slug)) throw Reply.fail(404, "No such endpoint: " + call.method + " " + call.path);
        return slug;
    }
}
