// Stands in for the app's backend (the REST API and its insurers' services, which can't be had here): what an
// insurer adds to a quote of a health, life, personal accident or travel quotation: its proposal data (vendor_data:
// relations, nominee relations, questions, benefits, documents and the address that the quotation's pincode gives,
// from the seed's "vendor_data" and "questions"); a health quote again for a chosen zone, voluntary co-payment and
// add-ons, and a life quote with riders (the seed's "health_extras" and "life_extras" on top of Rating's premium);
// a life plan's benefit illustration (a PDF); the insurers that quote health offline, their products and add-ons,
// and offline quote requests (health and life); and one quotation of motor, health or personal accident as the
// quotation screens read it (QuotationData).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class InsurerDataApi {

    private InsurerDataApi() {
    }

    static final String OFFLINE_REQUESTS = "offline_quote_requests";

    static void register(Router r, Store store) {
        r.on("GET", "/api/quotations/{id}", call -> {
            JsonObject row = own(call, store, MotorApi.PRODUCT);
            JsonObject o = Quotations.editView(row, "quotation");
            String reason = InspectionsApi.breakInReason(Rating.obj(Quotations.inputs(row), "quotation"));
            o.addProperty("is_inspection_required", reason != null);
            o.addProperty("inspection_reason", reason);
            o.addProperty("hotline_query", QuoteSupportApi.openHotline(row));
            return Reply.ok(o);
        });
        r.on("GET", "/api/health_quotations/{id}", call -> Reply.ok(Quotations.editView(own(call, store, HealthApi.PRODUCT), "health_quotation")));
        r.on("GET", "/api/personal_accident_quotations/{id}", call -> Reply.ok(Quotations.editView(
                own(call, store, PersonalAccidentApi.PRODUCT), "personal_accident")));

        r.on("GET", "/api/health_quotations/{id}/vendor_data", call -> vendorData(call, store, HealthApi.PRODUCT, call.query("health_vendor_detail_id")));
        r.on("GET", "/api/life_quotations/{id}/vendor_data", call -> vendorData(call, store, LifeApi.PRODUCT, call.query("life_vendor_detail_id")));
        r.on("GET", "/api/personal_accident_quotations/{id}/vendor_data", call -> vendorData(call, store, PersonalAccidentApi.PRODUCT,
                Rating.first(call.query("quotation_ref_id"), call.query("insurance_vendor_id"))));
        r.on("GET", "/api/travel_quotations/{id}/vendor_data", call -> vendorData(call, store, TravelApi.PRODUCT,
                Rating.first(call.query("quotation_ref_id"), call.query("insurance_vendor_id"))));

        r.on("POST", "/api/health_quotations/{id}/selected_zone_vendor_quote", call -> zoneQuote(call, store));
        r.on("POST", "/api/life_quotations/{id}/selected_addons", call -> lifeAddons(call, store));
        r.on("POST", "/api/life_quotations/{id}/fetch_illustration", call -> illustration(call, store));

        r.on("GET", "/api/health_quotations/{id}/offline_vendors", call -> {
            own(call, store, HealthApi.PRODUCT);
            JsonArray vendors = new JsonArray();
            for (Map.Entry<String, JsonElement> e : offlineProducts(store).entrySet()) {
                JsonObject insurer = insurer(store, e.getKey());
                if (insurer == null) continue;
                JsonObject v = new JsonObject();
                v.addProperty("id", Store.str(insurer, "ref_id"));
                v.addProperty("short_name", Store.str(insurer, "short_name"));
                v.add("logo", com.google.gson.JsonNull.INSTANCE);
                vendors.add(v);
            }
            return Reply.ok(Quotations.data(vendors));
        });
        r.on("GET", "/api/health_quotations/{id}/offline_products", call -> {
            own(call, store, HealthApi.PRODUCT);
            return Reply.ok(Quotations.data(Rating.arr(offlineProducts(store), Rating.first(call.query("vendor_id"), "")).deepCopy()));
        });
        r.on("GET", "/api/health_quotations/{id}/product_addons", call -> {
            own(call, store, HealthApi.PRODUCT);
            JsonObject product = offlineProduct(store, null, call.query("product_id"));
            if (product == null) throw Reply.fail(404, "No such product");
            return Reply.ok(Quotations.data(Rating.arr(product, "addons_available").deepCopy()));
        });
        r.on("POST", "/api/health_quotations/{id}/request_offline_quote", call -> offlineRequest(call, store, HealthApi.PRODUCT));
        r.on("POST", "/api/life_quotations/{id}/request_offline_quote", call -> offlineRequest(call, store, LifeApi.PRODUCT));
    }

    private static JsonObject own(Call call, Store store, String product) {
        return Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), product);
    }

    static JsonObject insurer(Store store, String refId) {
        for (JsonObject i : store.table("insurers")) {
            if (refId != null && refId.equals(Store.str(i, "ref_id"))) return i;
        }
        return null;
    }

    /** A kept quote of the quotation by ref id (or its insurer's latest); 422 when there is none. */
    private static JsonObject quote(JsonObject quotation, String id) {
        JsonObject q = QuotePdfsApi.quoteOf(quotation, id);
        if (q == null) throw Reply.fail(422, "No such quote of this quotation: " + Rating.first(id, ""));
        return q;
    }

    // region Proposal data of an insurer

    private static Reply vendorData(Call call, Store store, String product, String quoteId) {
        JsonObject row = own(call, store, product);
        JsonObject quote = quote(row, quoteId);
        String insurer = Store.str(quote, "vendor_ref_id");
        JsonObject seeded = Rating.obj(store.object("vendor_data"), product);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"relationships", "nominee_relations", "required_documents", "diseases"}) {
            if (seeded.has(k)) d.add(k, seeded.get(k).deepCopy());
        }
        JsonObject benefits = Rating.obj(seeded, "benefits");
        d.add("benefits", (benefits.has(insurer) ? benefits.get(insurer) : Rating.arr(benefits, "default")).deepCopy());
        JsonArray questions = ProductConstantsApi.questionsOf(store, product, insurer);
        JsonObject in = Quotations.inputs(row);
        switch (product) {
            case HealthApi.PRODUCT: {
                JsonObject h = Rating.obj(in, "health_quotation");
                d.add("questions", questions);
                d.add("address_ref", PlacesApi.address(store, Store.str(h, "pincode"), call.query("city")));
                d.add("member_quotes", Rating.arr(Rating.obj(quote, "view"), "member_quotes").deepCopy());
                d.add("old_questions", new JsonArray());
                d.addProperty("is_multiple_nominee", contains(Rating.arr(seeded, "multiple_nominee_insurers"), insurer));
                d.addProperty("master_ref_id", insurer);
                break;
            }
            case LifeApi.PRODUCT: {
                JsonObject byMember = new JsonObject();
                byMember.add("Self", questions);
                d.add("questions", byMember);
                break;
            }
            case PersonalAccidentApi.PRODUCT:
                d.add("questions", questions);
                d.add("address_ref", PlacesApi.address(store, Quotations.deepStr(in, "pincode"), null));
                break;
            default: {
                JsonArray notCovering = Rating.arr(seeded, "diseases_not_supported_vendors");
                d.add("diseases_not_supported_vendors", notCovering.deepCopy());
                d.addProperty("diseases_not_supported_msg", contains(notCovering, insurer)
                        ? Store.str(insurer(store, insurer), "vendor_name") + " does not cover pre-existing diseases" : null);
                d.addProperty("suffering_since_required", contains(Rating.arr(seeded, "suffering_since_insurers"), insurer));
                d.add("paymentOptions", new JsonArray());
            }
        }
        return Reply.ok(Quotations.data(d));
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    // endregion

    // region Health zone, co-payment and add-ons; life riders

    /**
     * The health insurer's quote again (a new ref id) for the zone, voluntary co-payment, room-rent capping and
     * add-ons that the body (ZoneChangeParams) chooses: HealthData.
     */
    private static Reply zoneQuote(Call call, Store store) {
        JsonObject row = own(call, store, HealthApi.PRODUCT);
        JsonObject body = call.body();
        JsonObject old = quote(row, Rating.first(call.query("health_vendor_detail_id"), Store.str(body, "vendor_ref_id")));
        JsonObject x = store.object("health_extras");
        JsonObject zones = Rating.obj(x, "zones");
        JsonObject copays = Rating.obj(x, "copayment_discount_percent");
        String zone = Rating.first(Store.str(body, "selected_zone"), "");
        String copay = Rating.first(Store.str(body, "voluntary_copayment"), "0");
        if (!zone.isEmpty() && !zones.has(zone)) throw Reply.fail(422, "No such zone: " + zone);
        if (!copays.has(copay)) throw Reply.fail(422, "No such voluntary co-payment: " + copay);
        double factor = (zone.isEmpty() ? 1 : Rating.num(zones, zone, 1)) * (1 - Rating.num(copays, copay, 0) / 100);
        if (Store.bool(body, "room_rent_capping")) factor *= 1 - Rating.num(x, "room_rent_capping_discount_percent", 0) / 100;
        JsonObject chosen = Rating.obj(body, "addons");
        JsonArray definitions = Rating.arr(x, "addons");
        double addonPercent = 0;
        for (JsonElement e : definitions) {
            JsonObject a = e.getAsJsonObject();
            if (chosen(Store.str(chosen, Store.str(a, "key")))) addonPercent += Rating.num(a, "rate_percent_of_premium", 0);
        }
        JsonObject view = requote(call, store, row, Rating.obj(Quotations.inputs(row), "health_quotation"), old, factor, addonPercent, 0);
        view.addProperty("selected_zone", zone);
        JsonArray zoneNames = new JsonArray();
        for (String z : zones.keySet()) zoneNames.add(z);
        view.add("available_zones", zoneNames);
        view.addProperty("voluntary_copayment", copay);
        JsonArray copayValues = new JsonArray();
        for (String c : copays.keySet()) copayValues.add(c);
        view.add("voluntary_copayment_values", copayValues);
        view.addProperty("room_rent_capping_available", Rating.num(x, "room_rent_capping_discount_percent", 0) > 0);
        view.add("addons", chosen.deepCopy());
        view.add("addons_available", addonInputs(definitions));
        return Reply.ok(Quotations.data(view));
    }

    /** The life insurer's quote again (a new ref id) with the riders that the body (LifeAddonsRequest) chooses: LifeSelectAddonResponse. */
    private static Reply lifeAddons(Call call, Store store) {
        JsonObject row = own(call, store, LifeApi.PRODUCT);
        JsonObject body = call.body();
        JsonObject old = quote(row, Rating.first(call.query("life_vendor_detail_id"), Store.str(body, "life_vendor_detail_id"),
                Store.str(body, "vendor_detail_id"), Store.str(body, "vendor_ref_id")));
        JsonObject l = Rating.obj(Quotations.inputs(row), "life_quotation");
        JsonObject chosen = Rating.obj(body, "addons");
        JsonArray definitions = Rating.arr(store.object("life_extras"), "addons");
        double riders = 0;
        for (JsonElement e : definitions) {
            JsonObject a = e.getAsJsonObject();
            String value = Store.str(chosen, Store.str(a, "key"));
            if (value == null || value.isEmpty() || value.equals("0")) continue;
            if (!allowed(a, value)) throw Reply.fail(422, "Choose one of the offered values of " + Store.str(a, "name"));
            riders += Rating.parse(value, 0) / 1000 * Rating.num(a, "rate_per_thousand", 0);
        }
        String frequency = Rating.first(Store.str(l, "premium_frequency"), "yearly").toLowerCase(Locale.ROOT);
        riders *= Rating.num(Rating.obj(Rating.obj(store.object("rating"), "life"), "frequency_factor"), frequency, 1);
        JsonObject view = requote(call, store, row, l, old, 1, 0, Math.round(riders));
        view.add("addons", chosen.deepCopy());
        view.add("available_addons", addonInputs(definitions));
        view.addProperty("gross_premium", view.get("total_premium").getAsLong());
        view.addProperty("net_premium", view.get("basic_premium").getAsLong());
        view.addProperty("order", view.get("total_premium").getAsLong());
        return Reply.ok(Quotations.data(view));
    }

    private static boolean chosen(String value) {
        return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1"));
    }

    private static boolean allowed(JsonObject addon, String value) {
        for (JsonElement e : Rating.arr(addon, "value")) {
            if (value.equals(Store.str(e.getAsJsonObject(), "value"))) return true;
        }
        return false;
    }

    /** The add-on definitions as AdditionalInput (name, key, type, values, description). */
    private static JsonArray addonInputs(JsonArray definitions) {
        JsonArray out = new JsonArray();
        for (JsonElement e : definitions) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.remove("rate_percent_of_premium");
            a.remove("rate_per_thousand");
            out.add(a);
        }
        return out;
    }

    /**
     * The insurer's quote computed afresh by Rating for the inputs, its net premium times the factor, plus the
     * percent and the amount added on top; the kept quote and its view carry the new amounts (health's member
     * quotes in proportion). Returns the kept view itself, so what is added to it stays with the quote, with
     * basic_premium (net) and total_premium (with GST).
     */
    private static JsonObject requote(Call call, Store store, JsonObject row, JsonObject inputs, JsonObject old,
                                      double factor, double addPercent, long addAmount) {
        JsonArray views = Quotations.quote(call, store, row, call.query("quote_version"), inputs, Store.str(old, "vendor_ref_id"), 0);
        if (views.size() == 0) throw Reply.fail(422, "This insurer no longer quotes this quotation");
        String refId = Rating.first(Store.str(views.get(0).getAsJsonObject(), "ref_id"),
                Store.str(views.get(0).getAsJsonObject(), "life_vendor_detail_id"));
        JsonObject kept = Quotations.quoteByRef(row, refId);
        long net = kept.get("net").getAsLong();
        long newNet = Math.round(net * factor * (1 + addPercent / 100)) + addAmount;
        long gst = Math.round(newNet * Rating.num(store.object("rating"), "gst_percent", 18) / 100);
        kept.addProperty("net", newNet);
        kept.addProperty("gst", gst);
        kept.addProperty("total", newNet + gst);
        JsonObject view = kept.getAsJsonObject("view");
        double scale = net > 0 ? (double) newNet / net : 1;
        view.addProperty("basic_premium", newNet);
        view.addProperty("gst", gst);
        view.addProperty("net_premium", newNet + gst);
        view.addProperty("total_premium", newNet + gst);
        for (JsonElement e : Rating.arr(view, "member_quotes")) {
            JsonObject m = e.getAsJsonObject();
            long mNet = Math.round(Rating.num(m, "basic_premium", 0) * scale);
            long mGst = Math.round(mNet * Rating.num(store.object("rating"), "gst_percent", 18) / 100);
            m.addProperty("basic_premium", String.valueOf(mNet));
            m.addProperty("gst", String.valueOf(mGst));
            m.addProperty("net_premium", String.valueOf(mNet + mGst));
            m.addProperty("gross_premium", String.valueOf(mNet + mGst));
        }
        return view;
    }

    // endregion

    // region Life illustration

    /** A life quote's benefit illustration by policy year (premiums paid, death benefit, maturity benefit) as a PDF. */
    private static Reply illustration(Call call, Store store) {
        JsonObject row = own(call, store, LifeApi.PRODUCT);
        JsonObject body = call.body();
        JsonObject q = quote(row, Rating.first(Store.str(body, "life_vendor_detail_id"), Store.str(body, "vendor_detail_id"),
                Store.str(body, "vendor_ref_id")));
        JsonObject l = Rating.obj(Quotations.inputs(row), "life_quotation");
        String frequency = Rating.first(Store.str(l, "premium_frequency"), "yearly").toLowerCase(Locale.ROOT);
        int perYear = frequency.equals("monthly") ? 12 : frequency.equals("quarterly") ? 4 : frequency.equals("half_yearly") ? 2 : 1;
        boolean single = frequency.equals("single");
        int term = (int) Rating.num(l, "policy_term", 20);
        int payingTerm = single ? 1 : (int) Rating.num(l, "premium_paying_term", term);
        double sumAssured = Rating.num(q, "sum_insured", Rating.num(l, "sum_assured", 0));
        double riders = 0;
        for (Map.Entry<String, JsonElement> e : Rating.obj(Rating.obj(q, "view"), "addons").entrySet()) {
            riders += Rating.parse(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "", 0);
        }
        long instalment = q.get("total").getAsLong();
        List<String> lines = new ArrayList<>();
        lines.add(Store.str(q, "vendor_name") + " - " + Store.str(q, "plan_name"));
        lines.add("Quote number: " + Store.str(q, "ref_id"));
        lines.add("Life assured: " + Quotations.customerName(null, row));
        lines.add("Sum assured: Rs. " + Math.round(sumAssured) + (riders > 0 ? " (riders Rs. " + Math.round(riders) + ")" : ""));
        lines.add("Policy term: " + term + " years; premium paying term: " + payingTerm + " years; premium " + frequency.replace('_', ' ')
                + " Rs. " + instalment + " incl. GST");
        lines.add("");
        lines.add("Year   Premium in year   Premiums paid to date   Death benefit   Maturity benefit");
        long paid = 0;
        for (int year = 1; year <= term; year++) {
            long inYear = year <= payingTerm ? instalment * (single ? 1 : perYear) : 0;
            paid += inYear;
            long maturity = year == term && Store.bool(l, "is_return_of_premium") ? paid : 0;
            lines.add(String.format(Locale.ROOT, "%4d   %15d   %21d   %13d   %16d", year, inYear, paid,
                    Math.round(sumAssured + riders), maturity));
        }
        return Reply.ok(QuotePdfsApi.document(call, store, "Benefit illustration " + Store.str(q, "ref_id"), lines, "Illustration ready"));
    }

    // endregion

    // region Offline quotes

    private static JsonObject offlineProducts(Store store) {
        return Rating.obj(store.object("health_extras"), "offline_products");
    }

    /** An offline health product by id (of the insurer, when one is given); null when none. */
    private static JsonObject offlineProduct(Store store, String vendor, String productId) {
        for (Map.Entry<String, JsonElement> e : offlineProducts(store).entrySet()) {
            if (vendor != null && !vendor.equals(e.getKey())) continue;
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                // The app names a product by its name (HealthProductViewModel maps it so) or by its id
                if (productId != null && (productId.equals(Store.str(p.getAsJsonObject(), "id"))
                        || productId.equals(Store.str(p.getAsJsonObject(), "product_name")))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An offline quote request of the quotation to an insurer that sells the product (health: for one of its
     * offline products), once per insurer and product while it is open: SubmitResponseV2.
     */
    private static Reply offlineRequest(Call call, Store store, String product) {
        JsonObject row = own(call, store, product);
        JsonObject body = call.body();
        String vendor = Store.str(body, "vendor_id");
        JsonObject insurer = insurer(store, vendor);
        if (insurer == null || !Rating.obj(insurer, "factors").has(product)) throw Reply.fail(422, "Choose an insurer that quotes " + product);
        String productId = Rating.first(Store.str(body, "product_id"), Store.str(body, "product_name"), null);
        JsonObject offered = product.equals(HealthApi.PRODUCT) ? offlineProduct(store, vendor, productId) : null;
        if (product.equals(HealthApi.PRODUCT) && offered == null) throw Reply.fail(422, "Choose one of the insurer's offline products");
        for (JsonObject r : store.table(OFFLINE_REQUESTS)) {
            if (Store.str(row, "id").equals(Store.str(r, "quotation_id")) && vendor.equals(Store.str(r, "vendor_id"))
                    && String.valueOf(productId).equals(String.valueOf(Store.str(r, "product_id"))) && "requested".equals(Store.str(r, "status"))) {
                throw Reply.fail(422, "An offline quote of this insurer is requested already");
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("quotation_id", Store.str(row, "id"));
        request.addProperty("product", product);
        request.addProperty("user_id", call.userId());
        request.addProperty("vendor_id", vendor);
        request.addProperty("product_id", productId);
        request.add("addons", Rating.obj(body, "addons").deepCopy());
        request.addProperty("status", "requested");
        request.addProperty("created_at", System.currentTimeMillis());
        store.insert(OFFLINE_REQUESTS, request);
        String message = "Your request for an offline quote from " + Store.str(insurer, "vendor_name")
                + (offered == null ? "" : " (" + Store.str(offered, "product_name") + ")") + " is submitted; we will update you once it is ready.";
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(request, "id"));
        d.addProperty("quotation_id", Store.str(row, "id"));
        d.addProperty("product", product);
        d.addProperty("vendor", Store.str(insurer, "vendor_name"));
        d.addProperty("status", "requested");
        d.addProperty("message", message);
        return Reply.ok(Quotations.data(d));
    }

    // endregion
}
