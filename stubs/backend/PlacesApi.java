// Stands in for the app's backend (the REST API that can't be had here): places from the seed's "states", "cities"
// and "pincodes" tables: a pincode's city and state (PincodeFetchDetailsResponse; 404 for a pincode the seed does
// not know), the states, a state's cities (by name or id) and the areas of a pincode (of one of its cities).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PlacesApi {

    private PlacesApi() {
    }

    static void register(Router r, Store store) {
        r.open("GET", "/api/pincodes", call -> {
            JsonObject details = details(store, call.query("pincode"));
            if (details == null) throw Reply.fail(404, "Pincode not found: " + Rating.first(call.query("pincode"), ""));
            return Reply.ok(Quotations.data(details));
        });
        r.open("GET", "/api/states", call -> {
            JsonArray states = new JsonArray();
            for (JsonObject s : store.table("states")) states.add(place(s));
            return Reply.ok(states);
        });
        r.open("POST", "/api/cities", call -> {
            JsonObject state = state(store, Store.str(call.body(), "state"));
            if (state == null) throw Reply.fail(422, "Select a state");
            JsonArray cities = new JsonArray();
            for (JsonObject c : store.table("cities")) {
                if (Store.str(state, "id").equals(Store.str(c, "state_id"))) cities.add(place(c));
            }
            return Reply.ok(Quotations.data(cities));
        });
        r.on("POST", "/api/areas", call -> {
            JsonObject pincode = pincode(store, Store.str(call.body(), "pincode"));
            String city = Store.str(call.body(), "city");
            JsonArray areas = new JsonArray();
            if (pincode != null && (city == null || cityOf(store, pincode, city) != null)) {
                areas = Rating.arr(pincode, "areas").deepCopy();
            }
            return Reply.ok(areas);
        });
    }

    static JsonObject pincode(Store store, String code) {
        if (code == null) return null;
        for (JsonObject p : store.table("pincodes")) {
            if (code.trim().equals(Store.str(p, "code"))) return p;
        }
        return null;
    }

    /** A state by id or name (case ignored); null when none. */
    static JsonObject state(Store store, String idOrName) {
        if (idOrName == null) return null;
        for (JsonObject s : store.table("states")) {
            if (idOrName.equals(Store.str(s, "id")) || idOrName.trim().equalsIgnoreCase(Store.str(s, "name"))) return s;
        }
        return null;
    }

    /** The pincode's city of that name or id, null when the pincode lies in no such city. */
    private static JsonObject cityOf(Store store, JsonObject pincode, String idOrName) {
        for (JsonElement id : Rating.arr(pincode, "city_ids")) {
            JsonObject c = store.find("cities", id.getAsString());
            if (c != null && (idOrName.equals(Store.str(c, "id")) || idOrName.trim().equalsIgnoreCase(Store.str(c, "name")))) return c;
        }
        return null;
    }

    /** PincodeDetails: the pincode's (first) city and state, and each city with its state; null for an unknown pincode. */
    static JsonObject details(Store store, String code) {
        JsonObject pincode = pincode(store, code);
        if (pincode == null) return null;
        JsonObject o = new JsonObject();
        JsonArray details = new JsonArray();
        for (JsonElement id : Rating.arr(pincode, "city_ids")) {
            JsonObject city = store.find("cities", id.getAsString());
            if (city == null) continue;
            JsonObject d = new JsonObject();
            d.add("city", place(city));
            d.add("state", place(store.find("states", Store.str(city, "state_id"))));
            if (details.size() == 0) {
                o.add("city", d.get("city").deepCopy());
                o.add("state", d.get("state").deepCopy());
            }
            details.add(d);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", Store.str(pincode, "id"));
        p.addProperty("code", Store.str(pincode, "code"));
        o.add("pincode", p);
        o.add("details", details);
        return o;
    }

    /** The address that a pincode gives (RegistrationAddress: city, state, pincode, areas), empty when it is unknown. */
    static JsonObject address(Store store, String code, String city) {
        JsonObject a = new JsonObject();
        JsonObject d = details(store, code);
        if (d == null) return a;
        String cityName = Store.str(d.getAsJsonObject("city"), "name");
        String stateName = Store.str(d.getAsJsonObject("state"), "name");
        for (JsonElement e : d.getAsJsonArray("details")) {
            JsonObject c = e.getAsJsonObject().getAsJsonObject("city");
            if (city != null && city.equalsIgnoreCase(Store.str(c, "name"))) {
                cityName = city;
                stateName = Store.str(e.getAsJsonObject().getAsJsonObject("state"), "name");
            }
        }
        a.addProperty("address_1", "");
        a.addProperty("address_2", "");
        a.addProperty("city", cityName);
        a.addProperty("state", stateName);
        a.addProperty("pincode", Store.str(pincode(store, code), "code"));
        a.add("areas", Rating.arr(pincode(store, code), "areas").deepCopy());
        return a;
    }

    /** {id, name} of a state or city row. */
    private static JsonObject place(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(row, "id"));
        o.addProperty("name", Store.str(row, "name"));
        return o;
    }
}
