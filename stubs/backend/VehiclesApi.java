// Stands in for the app's backend (the REST API and the vehicle registry behind it, which can't be had here):
// vehicle look-ups on the seed's "vehicles" (registered vehicles by registration number: owner, dates, RTO,
// address and, from the store's issued motor policies, the current insurer and policy) and "vehicle_master" (makes,
// models, variants, fuels, capacities and ex-showroom prices by vehicle type): the registration check (404 for a
// number the registry does not know), a variant's details with its IDV by age (Rating's depreciation slabs), the
// make/model/variant suggestions and fuel types that the pickers list, the make list of a vehicle type, RTOs by
// name, city or state (the seed's constants.rtos), financiers by name ("financiers"), and reports of wrong
// registration details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class VehiclesApi {

    private VehiclesApi() {
    }

    static final Set<String> VEHICLE_TYPES = new LinkedHashSet<>(java.util.Arrays.asList(
            "private_car", "two_wheeler", "gcv", "pcv", "mcv", "misc"));

    static void register(Router r, Store store) {
        r.on("GET", "/api/vehicle_rc_check", call -> {
            JsonObject vehicle = vehicle(store, call.query("registration_number"));
            if (vehicle == null) {
                throw Reply.fail(404, "No vehicle found for registration number " + Rating.first(call.query("registration_number"), ""));
            }
            String asked = call.query("car_type");
            if (asked != null && VEHICLE_TYPES.contains(asked) && !asked.equals(Store.str(vehicle, "car_type"))) {
                throw Reply.fail(422, "This registration number belongs to a " + Store.str(vehicle, "car_type").replace('_', ' '));
            }
            return Reply.ok(Quotations.data(registration(call, store, vehicle)));
        });
        r.on("GET", "/api/report_rc_issue", call -> {
            JsonObject vehicle = vehicle(store, call.query("reg_no"));
            if (vehicle == null) throw Reply.fail(404, "No vehicle found for registration number " + Rating.first(call.query("reg_no"), ""));
            JsonObject issue = new JsonObject();
            issue.addProperty("registration_no", Store.str(vehicle, "registration_no"));
            issue.addProperty("user_id", call.userId());
            issue.addProperty("created_at", System.currentTimeMillis());
            store.insert("rc_issues", issue);
            return Reply.ok(SessionsApi.message("Thank you; the registration details of " + Store.str(vehicle, "registration_no") + " will be checked"));
        });
        r.on("POST", "/api/vehicle_info", call -> {
            JsonObject body = call.body();
            JsonObject car = Rating.obj(body, "car");
            String carType = Rating.first(Store.str(body, "car_type"), Store.str(car, "car_type"), "");
            JsonObject row = null;
            for (JsonObject m : master(store, carType, Rating.first(Store.str(body, "category"), Store.str(car, "category"), null),
                    Rating.first(Store.str(body, "gvw_range"), Store.str(car, "gvw_range"), null))) {
                if (same(m, "make", Store.str(car, "car_make")) && same(m, "model", Store.str(car, "car_model"))
                        && same(m, "submodel", Store.str(car, "car_submodel")) && same(m, "fuel_type", Store.str(car, "fuel_type"))) {
                    row = m;
                    break;
                }
            }
            if (row == null) throw Reply.fail(404, "No such vehicle variant");
            return Reply.ok(Quotations.data(details(store, row)));
        });
        r.on("POST", "/api/suggest", call -> {
            JsonObject body = call.body();
            JsonObject car = Rating.obj(body, "car");
            String searchFor = Rating.first(Store.str(body, "search_for"), "make").toLowerCase(Locale.ROOT);
            String field = searchFor.equals("model") ? "model" : searchFor.startsWith("sub") ? "submodel" : "make";
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject m : master(store, Rating.first(Store.str(body, "car_type"), Store.str(car, "car_type"), ""),
                    Rating.first(Store.str(body, "category"), Store.str(car, "category"), null),
                    Rating.first(Store.str(body, "gvw_range"), Store.str(car, "gvw_range"), null))) {
                if (!field.equals("make") && !same(m, "make", Store.str(car, "make"))) continue;
                if (field.equals("submodel") && !(same(m, "model", Store.str(car, "model")) && same(m, "fuel_type", Store.str(car, "fuel_type")))) continue;
                values.add(Store.str(m, field));
            }
            JsonArray list = new JsonArray();
            for (String v : values) {
                JsonObject o = new JsonObject();
                o.addProperty("value", v);
                o.addProperty("text", v);
                list.add(o);
            }
            return Reply.ok(Quotations.data(list));
        });
        r.on("POST", "/api/fuel_type", call -> {
            JsonObject car = call.body();
            Set<String> fuels = new LinkedHashSet<>();
            for (JsonObject m : master(store, Rating.first(Store.str(car, "car_type"), ""), Store.str(car, "category"), Store.str(car, "gvw_range"))) {
                if (same(m, "make", Store.str(car, "make")) && same(m, "model", Store.str(car, "model"))) fuels.add(Store.str(m, "fuel_type"));
            }
            JsonArray list = new JsonArray();
            for (String f : fuels) list.add(f);
            return Reply.ok(Quotations.data(list));
        });
        r.on("GET", "/api/make_list", call -> {
            Set<String> makes = new LinkedHashSet<>();
            for (JsonObject m : master(store, Rating.first(call.query("car_type"), ""), call.query("category"), call.query("gvw_range"))) {
                if (call.query("sub_category") == null || same(m, "sub_category", call.query("sub_category"))) makes.add(Store.str(m, "make"));
            }
            JsonArray list = new JsonArray();
            int index = 0;
            for (String make : makes) {
                JsonObject o = new JsonObject();
                o.addProperty("id", make.toLowerCase(Locale.ROOT).replace(' ', '_'));
                o.addProperty("name", make);
                o.addProperty("logo", "");
                o.addProperty("index", index++);
                list.add(o);
            }
            return Reply.ok(Quotations.data(list));
        });
        r.on("GET", "/api/rtos", call -> {
            String term = Rating.first(call.query("term"), "").trim().toLowerCase(Locale.ROOT).replace("-", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : Rating.arr(store.object("constants"), "rtos")) {
                JsonObject rto = e.getAsJsonObject();
                String hay = (Store.str(rto, "name") + " " + Store.str(rto, "city") + " " + Store.str(rto, "state")).toLowerCase(Locale.ROOT).replace("-", "");
                if (hay.contains(term)) list.add(rto.deepCopy());
            }
            return Reply.ok(Quotations.data(list));
        });
        r.on("GET", "/api/financiers", call -> {
            // The app encodes the name once itself before Retrofit encodes it again.
            String term = URLDecoder.decode(Rating.first(call.query("term"), ""), StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
            String vendor = call.query("vendor_id");
            JsonArray result = new JsonArray();
            for (JsonObject f : store.table("financiers")) {
                JsonArray insurers = Rating.arr(f, "insurers");
                boolean forInsurer = vendor == null || insurers.size() == 0 || insurers.contains(new com.google.gson.JsonPrimitive(vendor));
                if (forInsurer && Rating.first(Store.str(f, "name"), "").toLowerCase(Locale.ROOT).contains(term)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", Store.str(f, "name"));
                    o.addProperty("code", Store.str(f, "code"));
                    result.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("result", result);
            return Reply.ok(Quotations.data(d));
        });
    }

    /** Letters and digits only, upper case: "mh-12 cd 4321" gives "MH12CD4321". */
    static String plate(String registration) {
        return registration == null ? "" : registration.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    static JsonObject vehicle(Store store, String registration) {
        String wanted = plate(registration);
        for (JsonObject v : store.table("vehicles")) {
            if (!wanted.isEmpty() && wanted.equals(plate(Store.str(v, "registration_no")))) return v;
        }
        return null;
    }

    /** The master rows of the vehicle type (and category and GVW range, where given and the row has one). */
    private static java.util.List<JsonObject> master(Store store, String carType, String category, String gvwRange) {
        Predicate<JsonObject> p = m -> carType.isEmpty() || carType.equals(Store.str(m, "car_type"));
        p = p.and(m -> category == null || category.isEmpty() || !m.has("category") || category.equals(Store.str(m, "category")));
        p = p.and(m -> gvwRange == null || gvwRange.isEmpty() || !m.has("gvw_range") || gvwRange.equals(Store.str(m, "gvw_range")));
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject m : store.table("vehicle_master")) if (p.test(m)) out.add(m);
        return out;
    }

    /** The row's field equals the value (case ignored); a value not given matches every row. */
    private static boolean same(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase(Store.str(row, field));
    }

    /** VehicleDetailsResponse of a master row, with its IDV by age in years from the ex-showroom price. */
    private static JsonObject details(Store store, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("make", Store.str(m, "make"));
        o.addProperty("model", Store.str(m, "model"));
        o.addProperty("submodel", Store.str(m, "submodel"));
        o.addProperty("suggest_make", Store.str(m, "make"));
        o.addProperty("suggest_model", Store.str(m, "model"));
        o.addProperty("suggest_submodel", Store.str(m, "submodel"));
        o.addProperty("fuel_type", Store.str(m, "fuel_type"));
        o.addProperty("vehicle_type", Store.str(m, "car_type"));
        o.addProperty("segment_type", Store.str(m, "segment_type"));
        o.addProperty("sub_category", Store.str(m, "sub_category"));
        o.addProperty("cubic_capacity", (int) Rating.num(m, "cubic_capacity", 0));
        o.addProperty("seating_capacity", (int) Rating.num(m, "seating_capacity", 0));
        if (m.has("gvw")) o.addProperty("gvw", (int) Rating.num(m, "gvw", 0));
        if (m.has("carrying_capacity")) o.addProperty("carrying_capacity", Store.str(m, "carrying_capacity"));
        double price = Rating.num(m, "ex_showroom", 0);
        o.addProperty("ex_showroom", String.valueOf(Math.round(price)));
        JsonArray idv = new JsonArray();
        JsonArray slabs = Rating.arr(Rating.obj(store.object("rating"), "motor"), "depreciation");
        for (int age = 0; age <= 5; age++) {
            double percent = 0;
            for (JsonElement s : slabs) {
                if (age <= Rating.num(s.getAsJsonObject(), "max_age", 0)) {
                    percent = Rating.num(s.getAsJsonObject(), "percent", 0);
                    break;
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("age", age);
            a.addProperty("idv", String.valueOf(Math.round(price * (1 - percent / 100))));
            idv.add(a);
        }
        o.add("agewise_idv", idv);
        o.addProperty("vendor_codes", true);
        return o;
    }

    /**
     * What the registry knows of the vehicle: its registration, owner and address, its master data, its RTO, and its
     * current policy (the latest issued motor policy on that number in the store, else the seed's previous_policy);
     * call_id when that policy is the signed-in partner's own.
     */
    private static JsonObject registration(Call call, Store store, JsonObject v) {
        JsonObject o = new JsonObject();
        String plate = plate(Store.str(v, "registration_no"));
        for (String k : new String[]{"registration_no", "registration_date", "car_type", "category", "gvw_range", "owner_name", "title",
                "engine_no", "chassis_no", "fitness_expiry"}) {
            if (v.has(k)) o.add(k, v.get(k).deepCopy());
        }
        o.addProperty("manufactureYear", Store.str(v, "manufacture_year"));
        o.addProperty("manufacture_year", Store.str(v, "manufacture_year"));
        JsonObject address = Rating.obj(v, "address");
        o.add("corrsponding_address", address.deepCopy());
        o.add("registration_address", address.deepCopy());
        JsonObject master = Rating.obj(v, "vehicle").deepCopy();
        // The app's VehicleMasterDetails names them make, model and submodel.
        for (String k : new String[]{"make", "model", "submodel"}) master.addProperty(k, Store.str(master, "car_" + k));
        o.add("vehicle_master", master);
        JsonObject rto = MotorApi.rto(store, Store.str(v, "rto_id"));
        if (rto != null) {
            o.addProperty("rto_id", Store.str(rto, "ref_id"));
            o.addProperty("rto_name", Store.str(rto, "name"));
            o.addProperty("rto_city", Store.str(rto, "city"));
            o.addProperty("rto_state", Store.str(rto, "state"));
            o.addProperty("rto_zone", Store.str(rto, "zone"));
        }
        JsonObject car = Rating.obj(v, "vehicle");
        Set<String> fuels = new LinkedHashSet<>();
        for (JsonObject m : master(store, Rating.first(Store.str(v, "car_type"), ""), null, null)) {
            if (same(m, "make", Store.str(car, "car_make")) && same(m, "model", Store.str(car, "car_model"))) fuels.add(Store.str(m, "fuel_type"));
        }
        o.addProperty("can_change_fuel_type", fuels.size() > 1);
        JsonObject policy = null;
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (MotorApi.PRODUCT.equals(Store.str(p, "product")) && "success".equals(Store.str(p, "status"))
                    && plate.equals(plate(Quotations.inputValue(p, "registration_number")))) {
                policy = p;
            }
        }
        if (policy != null) {
            JsonObject q = Rating.obj(Rating.obj(policy, "quotation_inputs"), "quotation");
            boolean thirdParty = "third_party".equals(Store.str(q, "policy_type"));
            o.addProperty(thirdParty ? "tp_previous_vendor_id" : "previous_vendor_id", Store.str(policy, "vendor_ref_id"));
            o.addProperty(thirdParty ? "tp_policy_no" : "policy_number", Store.str(policy, "policy_number"));
            o.addProperty(thirdParty ? "tp_policy_expiry" : "policy_expiry", Store.str(policy, "policy_end_date"));
            o.addProperty("insurance_company", Store.str(policy, "vendor_name"));
            if (call.userId().equals(Store.str(policy, "user_id"))) o.addProperty("call_id", Store.str(policy, "id"));
        } else {
            JsonObject previous = Rating.obj(v, "previous_policy");
            JsonObject insurer = InsurerDataApi.insurer(store, Store.str(previous, "vendor_ref_id"));
            if (insurer != null) {
                o.addProperty("previous_vendor_id", Store.str(insurer, "ref_id"));
                o.addProperty("insurance_company", Store.str(insurer, "vendor_name"));
                o.addProperty("policy_number", Store.str(previous, "policy_number"));
                o.addProperty("policy_expiry", LocalDate.now().plusDays((long) Rating.num(previous, "expires_in_days", 0)).toString());
            }
        }
        return o;
    }
}
