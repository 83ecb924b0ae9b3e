// Stands in for the app's backend (the REST API that can't be had here): the search of quotations and of
// proposals of a product (SearchRequest: term, product — comprehensive, third_party, health, personal_accident,
// travel, life, cattle or a server-defined slug —, product_type, car_type), matching the term in the ids, the
// customer's name, mobile and e-mail and the registration number.
package backend;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

final class SearchApi {

    private SearchApi() {
    }

    static void register(Router r, Store store) {
        r.on("POST", "/api/search/quotations", call -> search(call, store, Quotations.QUOTATIONS));
        r.on("POST", "/api/search/proposals", call -> search(call, store, Quotations.PROPOSALS));
    }

    private static Reply search(Call call, Store store, String table) {
        JsonObject body = call.body();
        String term = Store.str(body, "term");
        Predicate<JsonObject> filter = product(Store.str(body, "product"))
                .and(Quotations.input("product_type", Store.str(body, "product_type")))
                .and(Quotations.input("car_type", Store.str(body, "car_type")))
                .and(row -> Quotations.matches(store, row, term));
        return Reply.ok(Quotations.list(call, store, Quotations.mine(call, store, table, filter), null, row -> Quotations.item(store, row)));
    }

    /** The rows of the product that the app names (null: every product). */
    static Predicate<JsonObject> product(String name) {
        if (name == null || name.isEmpty()) return row -> true;
        switch (name) {
            case "comprehensive":
            case "motor":
                return Quotations.product(MotorApi.PRODUCT)
                        .and(row -> !"third_party".equals(Quotations.inputValue(row, "policy_type")));
            case "third_party":
            case "tp":
                return Quotations.product(MotorApi.PRODUCT).and(Quotations.input("policy_type", "third_party"));
            case "pa":
                return Quotations.product(PersonalAccidentApi.PRODUCT);
            default:
                return Quotations.product(name);
        }
    }
}
