// Stands in for the app's backend (the REST API that can't be had here): the per-product constants and question
// sets of the seed file: health (product_constants?product=health), personal accident, travel and pre-existing
// disease constants, the first three versioned (a client that holds the current version gets an empty object, which
// its callers read as "unchanged": no version or lists to cache over theirs); the medical and proposal questions of a
// product type (an insurer's own set where the seed has one); the occupations that an insurer accepts; and the input
// screens of a server-defined product (/api/screens, whole at each call: the app keeps one product's screens at a time).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProductConstantsApi {

    private ProductConstantsApi() {
    }

    static void register(Router r, Store store) {
        r.on("GET", "/api/product_constants", call -> {
            String product = Rating.first(call.query("product"), "health");
            JsonObject all = store.object("product_constants");
            if (!all.has(product)) throw Reply.fail(404, "No constants for product " + product);
            return Reply.ok(Quotations.data(versioned(all.getAsJsonObject(product), call.query("version"))));
        });
        // Open: the pincode picker falls back on it before the partner has a session (sign-up).
        r.open("GET", "/api/pa_constants", call -> {
            JsonObject d = versioned(store.object("pa_constants"), call.query("version"));
            if (d.size() > 0) {
                JsonArray pincodes = new JsonArray();
                for (JsonObject p : store.table("pincodes")) pincodes.add(Store.str(p, "code"));
                d.add("pincodes", pincodes);
            }
            return Reply.ok(d);
        });
        r.on("GET", "/api/travel_constants", call -> Reply.ok(versioned(store.object("travel_constants"), call.query("version"))));
        r.on("GET", "/api/ped_constants", call -> Reply.ok(Quotations.data(store.object("ped_constants").deepCopy())));
        r.on("GET", "/api/questions", call -> questions(call, store));
        r.on("GET", "/api/occupations", call -> {
            JsonObject all = store.object("occupations");
            String vendor = call.query("vendor_id");
            JsonArray list = vendor != null && all.has(vendor) ? all.getAsJsonArray(vendor) : Rating.arr(all, "default");
            return Reply.ok(Quotations.data(list.deepCopy()));
        });
        r.on("GET", "/api/screens", call -> {
            String product = call.query("product");
            JsonObject screens = Rating.obj(store.object("screens"), product);
            if (product == null || screens.size() == 0) throw Reply.fail(404, "No screens for product " + product);
            JsonObject d = screens.deepCopy();
            d.addProperty("product", product);
            return Reply.ok(Quotations.data(d));
        });
    }

    /** The seeded object, or an empty one when the client holds its version already. */
    static JsonObject versioned(JsonObject seeded, String clientVersion) {
        String current = Store.str(seeded, "version");
        return current != null && current.equals(clientVersion) ? new JsonObject() : seeded.deepCopy();
    }

    /**
     * The questions of the product type (health unless given), the insurer's own set where the seed has one: the
     * list form (QuestionsResponse); asked with a health_vendor_detail_id, the quote's insurer's questions under
     * each member's relation (HealthQuestionsResponse).
     */
    private static Reply questions(Call call, Store store) {
        String vendor = call.query("vendor_id");
        String vendorDetail = call.query("health_vendor_detail_id");
        String productType = Rating.first(call.query("product_type"), HealthApi.PRODUCT);
        // The personal accident medical screen asks for product_type "pa"
        if ("pa".equals(productType)) productType = PersonalAccidentApi.PRODUCT;
        if (vendorDetail != null) {
            JsonObject quotation = Quotations.own(call, store, Quotations.QUOTATIONS, call.query("quotation_id"), HealthApi.PRODUCT);
            JsonObject quote = QuotePdfsApi.quoteOf(quotation, vendorDetail);
            if (quote == null) throw Reply.fail(422, "No such quote of this quotation");
            vendor = Store.str(quote, "vendor_ref_id");
            // Keyed by the relation of each of the quotation's members, as the medical screen looks them up ("Self" for all others)
            JsonArray set = questionsOf(store, HealthApi.PRODUCT, vendor);
            JsonObject in = Quotations.inputs(quotation);
            JsonObject byRelation = new JsonObject();
            for (JsonElement m : Rating.arr(in.has(HealthApi.QUOTATION) ? Rating.obj(in, HealthApi.QUOTATION) : in, "members")) {
                String relation = m.isJsonObject() ? Store.str(m.getAsJsonObject(), "relation") : null;
                if (relation != null) byRelation.add(relation, set.deepCopy());
            }
            byRelation.add("Self", set);
            return Reply.ok(Quotations.data(byRelation));
        }
        return Reply.ok(Quotations.data(questionsOf(store, productType, vendor)));
    }

    /** The product's questions for the insurer: its own set, else the product's "default" one. */
    static JsonArray questionsOf(Store store, String product, String vendor) {
        JsonObject sets = Rating.obj(store.object("questions"), product);
        JsonArray set = vendor != null && sets.has(vendor) ? sets.getAsJsonArray(vendor) : Rating.arr(sets, "default");
        return set.deepCopy();
    }
}
