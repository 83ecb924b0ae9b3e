// Stands in for the app's backend (its insurers' rating engines, which can't be had here): the quotes of a
// quotation, one per insurer that sells the product, computed from the quotation's inputs by the simple rules
// in the seed file's "rating" object and each insurer's factor ("insurers"[].factors). Each quote is kept as
// {ref_id, vendor_ref_id, vendor_name, plan_name, sum_insured, net, gst, total, view}, where view is the JSON
// that the app's quote model of that product reads (QuoteListPrivateCarResponse / QuoteListTpResponse,
// HealthQuotationPlanResponse, PAQuotationResponse, LifeQuotationPlanResponse, TravelQuotationPlanResponse,
// CattleQuotesItem, and a plain object for the server-defined products).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rating {

    private Rating() {
    }

    /** What a quote is computed for: the quotation, the version the app asked for, and the computation's number. */
    static final class Ask {
        final String product;
        final String quotationId;
        final JsonObject inputs;
        final String quoteVersion;
        final int seq;
        /** Only this insurer (vendor ref id), or null for all. */
        final String onlyInsurer;

        Ask(String product, String quotationId, JsonObject inputs, String quoteVersion, int seq, String onlyInsurer) {
            this.product = product;
            this.quotationId = quotationId;
            this.inputs = inputs;
            this.quoteVersion = quoteVersion;
            this.seq = seq;
            this.onlyInsurer = onlyInsurer;
        }
    }

    /** The quotes of every insurer that sells the product (the rating key: motor, health, ..., or "products"). */
    static List<JsonObject> quotes(Store store, Ask ask) {
        String key = ratingKey(ask.product);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject insurer : store.table("insurers")) {
            JsonObject factors = obj(insurer, "factors");
            if (!factors.has(key)) continue;
            if (ask.onlyInsurer != null && !ask.onlyInsurer.equals(Store.str(insurer, "ref_id"))) continue;
            double factor = factors.get(key).getAsDouble();
            JsonObject quote;
            switch (key) {
                case "motor":
                    quote = motor(store, ask, insurer, factor);
                    break;
                case "health":
                    quote = health(store, ask, insurer, factor);
                    break;
                case "personal_accident":
                    quote = personalAccident(store, ask, insurer, factor);
                    break;
                case "life":
                    quote = life(store, ask, insurer, factor);
                    break;
                case "travel":
                    quote = travel(store, ask, insurer, factor);
                    break;
                case "cattle":
                    quote = cattle(store, ask, insurer, factor);
                    break;
                default:
                    quote = product(store, ask, insurer, factor);
            }
            if (quote != null) out.add(quote);
        }
        return out;
    }

    /** The key of the product's rules and of the insurers' factors; the server-defined products share "products". */
    static String ratingKey(String product) {
        switch (product) {
            case "motor":
            case "health":
            case "personal_accident":
            case "life":
            case "travel":
            case "cattle":
                return product;
            default:
                return "products";
        }
    }

    // region Motor

    private static JsonObject motor(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "motor");
        JsonObject q = ask.inputs;
        JsonObject car = obj(q, "car_detail");
        String carType = first(Store.str(q, "car_type"), Store.str(car, "car_type"), "private_car");
        int insuranceType = (int) num(q, "insurance_type", 3);
        String policyType = first(Store.str(q, "policy_type"), "");
        boolean tpOnly = insuranceType == 4 || policyType.equals("third_party");
        boolean odOnly = insuranceType == 2 || policyType.equals("own_damage");
        boolean used = Store.bool(q, "is_used_vehicle") || Store.bool(car, "is_used_vehicle");
        double age = vehicleAge(q, car);
        double cc = num(car, "cubic_capacity", num(obj(r, "default_cc"), carType, 1200));

        // IDV: the ex-showroom price (given, or the seed's for the make and model, or for the vehicle type) less
        // depreciation for the vehicle's age; "min"/"max" move it by the IDV range, "custom" takes the one given.
        double exShowroom = num(q, "ex_showroom_price", 0);
        if (exShowroom <= 0) exShowroom = modelPrice(r, first(Store.str(q, "car_make"), Store.str(car, "car_make"), ""),
                first(Store.str(q, "car_model"), Store.str(car, "car_model"), ""));
        if (exShowroom <= 0) exShowroom = num(obj(r, "ex_showroom"), carType, 500000);
        double baseIdv = exShowroom * (1 - slab(arr(r, "depreciation"), "max_age", age, "percent", 60) / 100);
        String idvType = first(Store.str(q, "idv_type"), "best");
        double range = num(r, "idv_range_percent", 10) / 100;
        double idv;
        switch (idvType) {
            case "min":
                idv = baseIdv * (1 - range);
                break;
            case "max":
                idv = baseIdv * (1 + range);
                break;
            case "custom":
                idv = num(car, "idv", 0) > 0 ? num(car, "idv", 0) : baseIdv;
                break;
            default:
                idv = baseIdv;
        }
        idv = Math.round(idv);

        // Own damage: IDV x the vehicle type's rate x age and cc loadings x the insurer's factor, less NCB.
        double odRate = num(obj(r, "od_rate_percent"), carType, 2.0) * slab(arr(r, "age_loading"), "max_age", age, "factor", 1)
                * slab(arr(r, "cc_loading"), "max_cc", cc, "factor", 1) * factor;
        long od = tpOnly ? 0 : Math.round(idv * odRate / 100);
        int prevNcb = (int) num(car, "previous_ncb", 0);
        boolean lapsed = num(q, "diffIndDays", 0) >= num(r, "ncb_lapse_days", 90);
        int ncb = !used || Store.bool(car, "is_previous_claim") || lapsed ? 0
                : (int) num(obj(r, "ncb_next"), String.valueOf(prevNcb), 0);
        long ncbAmount = Math.round(od * ncb / 100.0);
        boolean cng = Store.bool(car, "is_external_cng");
        long cngOd = tpOnly || !cng ? 0 : Math.round(num(car, "external_kit_value", 0) * num(r, "cng_od_percent_of_kit", 4) / 100);

        // Add-ons: the covers asked for (car_detail.cover_type) that the vehicle's age allows.
        JsonObject addonDetails = new JsonObject();
        List<String> covers = new ArrayList<>();
        long addons = 0;
        if (!tpOnly) {
            for (JsonElement c : arr(car, "cover_type")) {
                String cover = c.isJsonPrimitive() ? c.getAsString() : "";
                if (cover.isEmpty() || age > num(obj(r, "addon_max_age"), cover, 1000)) continue;
                long premium;
                if (obj(r, "addons_percent_of_idv").has(cover)) {
                    premium = Math.round(idv * num(obj(r, "addons_percent_of_idv"), cover, 0) / 100 * factor);
                } else if (obj(r, "addons_flat").has(cover)) {
                    premium = Math.round(num(obj(r, "addons_flat"), cover, 0));
                } else {
                    continue;
                }
                addonDetails.addProperty(cover, String.valueOf(premium));
                covers.add(cover);
                addons += premium;
            }
        }

        // Liability: the statutory third-party premium for the type and cc (GVW for goods carriers, plus seats
        // for passenger carriers) and the chosen personal covers.
        long tp = 0;
        long cngTp = 0;
        long ownerDriver = 0;
        long paidDriver = 0;
        long passengerCover = 0;
        long cleaners = 0;
        long coolies = 0;
        double seats = num(car, "seating_capacity", 0);
        if (!odOnly) {
            JsonArray table = arr(obj(r, "tp"), carType);
            tp = Math.round(carType.equals("gcv")
                    ? slab(table, "max_gvw", num(car, "gross_vehicle_weight", 7500), "premium", 0)
                    : slab(table, "max_cc", cc, "premium", 0));
            tp += Math.round(seats * num(obj(r, "tp_per_passenger"), carType, 0));
            String fuel = first(Store.str(q, "fuel_type"), Store.str(car, "fuel_type"), "");
            if (cng || fuel.equalsIgnoreCase("cng") || fuel.equalsIgnoreCase("lpg")) cngTp = Math.round(num(r, "cng_tp", 60));
            if (Store.bool(car, "is_owner_driver_applicable")) ownerDriver = Math.round(num(r, "owner_driver_pa", 375));
            if (Store.bool(car, "is_paid_driver_applicable")) paidDriver = Math.round(num(r, "paid_driver", 50));
            passengerCover = Math.round(Math.max(seats, 1) * num(car, "passenger_cover", 0) * num(r, "passenger_cover_per_thousand", 0.5) / 1000);
            // Legal liability to the paid cleaners and coolies (a goods carrier's): the tariff's rate per person.
            cleaners = Math.round(num(car, "number_of_cleaners", 0) * num(r, "ll_cleaner_coolie_per_person", 50));
            coolies = Math.round(num(car, "number_of_coolies", 0) * num(r, "ll_cleaner_coolie_per_person", 50));
        }
        long liability = tp + cngTp + ownerDriver + paidDriver + passengerCover + cleaners + coolies;
        long odTotal = od - ncbAmount + cngOd;
        long net = odTotal + addons + liability;
        long gst = gst(store, net);
        long total = net + gst;
        boolean breakIn = used && (Store.bool(q, "is_prev_policy_expired") || Store.bool(q, "isPolicyExpired"));
        // The quote's own amounts leave the add-ons to its add-on plans (the app reads them as the premium without add-ons)
        long baseNet = net - addons;
        long baseGst = gst(store, baseNet);

        JsonObject quote = base(store, ask, insurer, baseNet, baseGst, baseNet + baseGst, exShowroom);
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("vendor", Store.str(insurer, "vendor_name"));
        v.addProperty("short_name", Store.str(insurer, "short_name"));
        v.addProperty("insurance_vendor_id", Store.str(insurer, "ref_id"));
        v.addProperty("company_vendor_ref_id", Store.str(insurer, "ref_id"));
        v.addProperty("quotation_id", ask.quotationId);
        v.addProperty("idv", idv);
        v.addProperty("idv_type", idvType);
        v.addProperty("ex_showroom_price", Math.round(exShowroom));
        v.addProperty("od_rate", Math.round(odRate * 1000) / 1000.0);
        v.addProperty("no_claim_bonus_rate", ncb);
        v.addProperty("own_damage", od);
        v.addProperty("od_premium", od);
        v.addProperty("no_claim_bonus", ncbAmount);
        v.addProperty("bi_fuel_od", cngOd);
        v.addProperty("od_after_discount", od - ncbAmount);
        v.addProperty("total_od_premium", odTotal);
        v.addProperty("discount", "0");
        v.addProperty("commercial_discount", "0");
        v.addProperty("basic_liability", tp);
        v.addProperty("basic_liability_premium", tp);
        v.addProperty("bi_fuel_liability", cngTp);
        v.addProperty("liability_premium", liability);
        v.addProperty("total_liability_premium", liability);
        v.addProperty("tppd_premium", 0);
        v.addProperty("pa_premium", ownerDriver);
        v.addProperty("owner_driver_premium", ownerDriver);
        v.addProperty("owner_driver_selected", ownerDriver > 0);
        v.addProperty("paid_driver_premium", paidDriver);
        v.addProperty("passenger_cover_premium", passengerCover);
        v.addProperty("cleaner_premium", cleaners);
        v.addProperty("coolies_premium", coolies);
        v.addProperty("addon_premium", addons);
        v.add("addon_details", addonDetails);
        JsonArray plans = new JsonArray();
        if (!covers.isEmpty()) {
            JsonObject plan = new JsonObject();
            plan.addProperty("covers", String.join(" + ", covers));
            plan.addProperty("addon_premium", addons);
            plan.addProperty("amount_payable", net);
            plan.addProperty("gst", gst);
            plan.addProperty("total", total);
            plan.addProperty("per_lakh_cover", idv > 0 ? Math.round(addons * 100000.0 / idv) : 0);
            plan.addProperty("reward_point", v.get("reward_point").getAsDouble());
            plan.addProperty("is_break_in_quote", breakIn);
            plan.addProperty("recalculate", false);
            plans.add(plan);
        }
        v.add("addon_plans", plans);
        v.add("selected_benefits", new JsonObject());
        v.addProperty("amount_payable", baseNet);
        v.addProperty("total", baseNet + baseGst);
        v.addProperty("total_without_addon", baseNet + baseGst);
        v.addProperty("order_by", baseNet + baseGst);
        v.addProperty("plan_term", 1);
        v.addProperty("tp_plan_term", 1);
        v.addProperty("is_break_in_quote", breakIn);
        JsonArray inspection = new JsonArray();
        if (breakIn) {
            inspection.add("self");
            inspection.add("agency");
        }
        v.add("inspection_options", inspection);
        v.addProperty("accept_payment", Store.bool(insurer, "online"));
        v.addProperty("bank_details_required", Store.bool(insurer, "bank_details_required"));
        v.addProperty("is_renewal_quotation", Store.bool(q, "is_renewal_quotation"));
        quote.addProperty("sum_insured", idv);
        quote.addProperty("plan_name", Store.str(insurer, "vendor_name") + (tpOnly ? " Liability Only" : odOnly ? " Own Damage" : " Package"));
        return quote;
    }

    private static double modelPrice(JsonObject r, String make, String model) {
        for (JsonElement e : arr(r, "models")) {
            JsonObject m = e.getAsJsonObject();
            if (make.equalsIgnoreCase(Store.str(m, "car_make")) && model.equalsIgnoreCase(Store.str(m, "car_model"))) {
                return num(m, "ex_showroom_price", 0);
            }
        }
        return 0;
    }

    /** Years since registration (or since the manufacture year); 0 for a vehicle with neither. */
    private static double vehicleAge(JsonObject q, JsonObject car) {
        LocalDate registered = date(first(Store.str(q, "registration_date"), Store.str(car, "registration_date"), ""));
        if (registered != null) return Math.max(0, ChronoUnit.DAYS.between(registered, LocalDate.now()) / 365.25);
        double year = num(q, "manufacture_year", num(car, "manufacture_year", 0));
        return year > 0 ? Math.max(0, LocalDate.now().getYear() - year) : 0;
    }

    // endregion

    // region Health, PA, life, travel, cattle, server-defined products

    private static JsonObject health(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "health");
        JsonObject h = ask.inputs;
        double sumInsured = num(h, "sum_insured", 500000);
        List<JsonObject> members = new ArrayList<>();
        for (String key : new String[]{"members_attributes", "members"}) {
            for (JsonElement e : arr(h, key)) if (e.isJsonObject()) members.add(e.getAsJsonObject());
            if (!members.isEmpty()) break;
        }
        List<Double> ages = new ArrayList<>(), covers = new ArrayList<>();
        // Each member at its own cover (the individual form's members_attributes[].sum_insured), else the quotation's
        for (JsonObject m : members) {
            ages.add(age(m, 30));
            covers.add(num(m, "sum_insured", sumInsured));
        }
        if (ages.isEmpty()) {
            double proposer = years(date(Store.str(h, "dob")), 30);
            int adults = Math.max(1, (int) num(h, "no_of_adults", 1));
            for (int i = 0; i < adults; i++) ages.add(proposer);
            for (int i = 0; i < (int) num(h, "no_of_childs", 0); i++) ages.add(10.0);
            for (double a : ages) covers.add(sumInsured);
        }
        JsonArray rates = arr(r, "rate_per_lakh_by_age");
        List<Double> shares = new ArrayList<>();
        double base = 0;
        for (int i = 0; i < ages.size(); i++) {
            double p = slab(rates, "max_age", ages.get(i), "rate", 2400) * covers.get(i) / 100000;
            shares.add(p);
            base += p;
        }
        double discount = Math.min(num(r, "max_floater_discount_percent", 40),
                num(r, "extra_member_discount_percent", 10) * (ages.size() - 1)) / 100;
        double deductible = num(h, "deductible", 0);
        double topUp = deductible > 0 ? Math.max(num(r, "min_top_up_factor", 0.25), 1 - deductible / sumInsured) : 1;
        int term = Math.max(1, (int) num(h, "plan_term", 1));
        double termFactor = term * (1 - (term - 1) * num(r, "multi_year_discount_percent", 5) / 100);
        double gross = base * topUp * termFactor * factor;
        long net = Math.round(gross * (1 - discount));
        long discountAmount = Math.round(gross) - net;
        long gst = gst(store, net);
        long total = net + gst;

        JsonObject quote = base(store, ask, insurer, net, gst, total, sumInsured);
        String plan = first(Store.str(obj(r, "plans"), Store.str(insurer, "ref_id")), Store.str(insurer, "vendor_name") + " Health");
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("sum_insured", sumInsured);
        v.addProperty("deductible", deductible);
        v.addProperty("basic_premium", net);
        v.addProperty("discount", discountAmount);
        v.addProperty("net_premium", total);
        v.addProperty("plan_name", plan);
        v.addProperty("plan_code", code(insurer, "H"));
        v.addProperty("product_code", code(insurer, "H"));
        v.addProperty("product_id", code(insurer, "H"));
        v.addProperty("product_variant", first(Store.str(h, "product_type"), "basic"));
        v.addProperty("plan_term", term);
        v.addProperty("type", first(Store.str(h, "insurance_type"), ages.size() > 1 ? "family" : "individual"));
        v.add("annual_income_list", new JsonArray()); // no income bands asked by these plans
        // The insurer's plan constants (HealthConstants) and, where it offers EMI, the EMI sources
        JsonObject constants = obj(obj(r, "health_constants"), Store.str(insurer, "ref_id"));
        if (constants.size() == 0) constants = obj(obj(r, "health_constants"), "default");
        v.add("health_constants", constants.deepCopy());
        v.add("emi_options", Store.bool(constants, "is_emi_available") ? arr(r, "emi_options").deepCopy() : new JsonArray());
        v.addProperty("is_ped_details_needed", Store.bool(constants, "is_ped_details_needed"));
        JsonArray memberQuotes = new JsonArray();
        for (int i = 0; i < shares.size(); i++) {
            double part = base > 0 ? shares.get(i) / base : 0;
            long mNet = Math.round(net * part);
            long mGst = Math.round(gst * part);
            JsonObject mq = new JsonObject();
            mq.addProperty("member_id", i < members.size() ? first(Store.str(members.get(i), "id"), String.valueOf(i + 1)) : String.valueOf(i + 1));
            mq.addProperty("sum_insured", String.valueOf(Math.round(covers.get(i))));
            mq.addProperty("basic_premium", String.valueOf(mNet));
            mq.addProperty("net_premium", String.valueOf(mNet + mGst));
            mq.addProperty("gst", String.valueOf(mGst));
            mq.addProperty("gross_premium", String.valueOf(mNet + mGst));
            mq.addProperty("discount", String.valueOf(Math.round(discountAmount * part)));
            mq.addProperty("product_code", code(insurer, "H"));
            memberQuotes.add(mq);
        }
        v.add("member_quotes", memberQuotes);
        quote.addProperty("plan_name", plan);
        return quote;
    }

    private static JsonObject personalAccident(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "personal_accident");
        JsonObject p = ask.inputs;
        // The app sends the chosen cover as sum_insured_range (the sum_insured_list id); sum_insured stays 0.
        double sumInsured = num(p, "sum_insured_range", 0);
        if (sumInsured <= 0) sumInsured = num(p, "sum_insured", 0);
        if (sumInsured <= 0) sumInsured = 1000000;
        String occupation = first(Store.str(p, "occupation"), "salaried").toLowerCase(Locale.ROOT);
        String cls = String.valueOf((long) num(obj(r, "occupation_class"), occupation, 1));
        int members = Math.max(1, arr(p, "members").size());
        int term = Math.max(1, (int) num(p, "plan_term", 1));
        long net = Math.round(sumInsured / 1000 * num(obj(r, "rate_per_thousand_by_class"), cls, 0.6) * members * term * factor);
        long gst = gst(store, net);
        long total = net + gst;
        JsonObject quote = base(store, ask, insurer, net, gst, total, sumInsured);
        String plan = first(Store.str(obj(r, "plans"), Store.str(insurer, "ref_id")), Store.str(insurer, "vendor_name") + " Accident Cover");
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("sum_insured", sumInsured);
        v.addProperty("basic_premium", net);
        v.addProperty("discount", 0);
        v.addProperty("total_premium", total);
        v.addProperty("plan_name", plan);
        v.addProperty("plan_term", term);
        v.addProperty("product_code", code(insurer, "P"));
        v.addProperty("product_id", code(insurer, "P"));
        // The app shows the variant as the product's name and groups the insurers' plans under it
        v.addProperty("product_variant", "Personal Accident Class " + cls);
        // The proposal's summary pays by the quote's first payment option (its picker shows when there are more)
        JsonObject online = new JsonObject();
        online.addProperty("name", "Online");
        online.addProperty("value", "online");
        JsonArray options = new JsonArray();
        options.add(online);
        v.add("payment_options", options);
        quote.addProperty("plan_name", plan);
        return quote;
    }

    private static JsonObject life(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "life");
        JsonObject l = ask.inputs;
        double sumAssured = num(l, "sum_assured", 10000000);
        double age = years(date(Store.str(obj(l, "customer"), "birth_date")), num(r, "default_age", 30));
        int term = (int) num(l, "policy_term", 20);
        double annual = sumAssured / 1000 * slab(arr(r, "rate_per_thousand_by_age"), "max_age", age, "rate", 1.5)
                * (Store.bool(l, "consume_tobacco") ? num(r, "tobacco_factor", 1.5) : 1)
                * (Store.bool(l, "is_return_of_premium") ? num(r, "return_of_premium_factor", 1.9) : 1)
                * (1 + Math.max(0, term - 20) * num(r, "term_loading_percent_per_year_over_20", 1.5) / 100) * factor;
        String frequency = first(Store.str(l, "premium_frequency"), "yearly").toLowerCase(Locale.ROOT);
        long net = Math.round(annual * num(obj(r, "frequency_factor"), frequency, 1));
        long gst = gst(store, net);
        long total = net + gst;
        JsonObject quote = base(store, ask, insurer, net, gst, total, sumAssured);
        String plan = first(Store.str(obj(r, "plans"), Store.str(insurer, "ref_id")), Store.str(insurer, "vendor_name") + " Term");
        JsonObject v = quote.getAsJsonObject("view");
        v.remove("ref_id");
        v.addProperty("life_vendor_detail_id", quote.get("ref_id").getAsString());
        v.addProperty("life_quotation_id", ask.quotationId);
        v.addProperty("net_premium", net);
        v.addProperty("gross_premium", total);
        v.addProperty("plan_name", plan);
        v.addProperty("plan_code", code(insurer, "L"));
        v.addProperty("product_code", code(insurer, "L"));
        v.addProperty("product_id", code(insurer, "L"));
        v.addProperty("sum_assured", sumAssured);
        v.addProperty("is_quote_complete", true);
        v.addProperty("product_type", first(Store.str(l, "product_type"), "term"));
        v.addProperty("reward_points", v.get("reward_point").getAsDouble());
        v.addProperty("order", total);
        quote.addProperty("plan_name", plan);
        return quote;
    }

    private static JsonObject travel(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "travel");
        JsonObject t = ask.inputs;
        LocalDate from = date(Store.str(t, "start_at"));
        LocalDate to = date(Store.str(t, "ends_at"));
        long days = (long) num(t, "travel_days", from != null && to != null ? ChronoUnit.DAYS.between(from, to) + 1 : 7);
        days = Math.max(1, days);
        String region = region(r, t);
        List<Double> ages = new ArrayList<>();
        for (JsonElement e : arr(t, "traveller_ages")) {
            double a = e.isJsonPrimitive() ? parse(e.getAsString(), -1) : -1;
            if (a >= 0) ages.add(a);
        }
        if (ages.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : obj(t, "ages_hash").entrySet()) {
                double a = e.getValue().isJsonPrimitive() ? parse(e.getValue().getAsString(), -1) : -1;
                if (a >= 0) ages.add(a);
            }
        }
        if (ages.isEmpty()) ages.add(years(date(Store.str(t, "birth_date")), 30));
        double sumInsured = num(t, "sum_insured", num(r, "base_sum_insured", 50000));
        double ageSum = 0;
        for (double a : ages) ageSum += slab(arr(r, "age_factor"), "max_age", a, "factor", 1);
        double perDay = num(obj(r, "per_day"), region, num(obj(r, "per_day"), "default", 90));
        long net = Math.round(days * perDay * ageSum * (0.5 + 0.5 * sumInsured / num(r, "base_sum_insured", 50000)) * factor);
        long gst = gst(store, net);
        long total = net + gst;
        JsonObject quote = base(store, ask, insurer, net, gst, total, sumInsured);
        String plan = first(Store.str(obj(r, "plans"), Store.str(insurer, "ref_id")), Store.str(insurer, "vendor_name") + " Travel");
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("days", String.valueOf(days));
        v.addProperty("from", Store.str(t, "start_at"));
        v.addProperty("to", Store.str(t, "ends_at"));
        v.addProperty("region", region);
        v.addProperty("currency", first(Store.str(r, "currency"), "USD"));
        v.addProperty("cover", String.valueOf(Math.round(sumInsured)));
        v.addProperty("plan", plan);
        v.addProperty("plan_name", plan);
        v.addProperty("plan_code", code(insurer, "T"));
        v.addProperty("product_code", code(insurer, "T"));
        v.addProperty("type", first(Store.str(t, "travel_type"), "individual"));
        v.addProperty("basic_premium", net);
        v.addProperty("service_tax", gst);
        v.addProperty("total_premium", total);
        v.addProperty("amount", String.valueOf(total));
        v.addProperty("quote_count", String.valueOf(ages.size()));
        quote.addProperty("plan_name", plan);
        return quote;
    }

    private static String region(JsonObject r, JsonObject t) {
        JsonObject regions = obj(r, "regions");
        List<String> places = new ArrayList<>();
        for (String key : new String[]{"destination", "destination_codes"}) {
            for (JsonElement e : arr(t, key)) if (e.isJsonPrimitive()) places.add(e.getAsString().toLowerCase(Locale.ROOT));
        }
        String found = null;
        for (Map.Entry<String, JsonElement> region : regions.entrySet()) {
            for (JsonElement name : region.getValue().getAsJsonArray()) {
                if (places.contains(name.getAsString().toLowerCase(Locale.ROOT))) {
                    // The dearest region named wins.
                    if (found == null || num(obj(r, "per_day"), region.getKey(), 0) > num(obj(r, "per_day"), found, 0)) {
                        found = region.getKey();
                    }
                }
            }
        }
        return found != null ? found : places.isEmpty() ? "default" : "worldwide";
    }

    private static JsonObject cattle(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject r = rules(store, "cattle");
        JsonObject c = ask.inputs;
        double sumInsured = 0;
        for (JsonElement e : arr(c, "cattles")) if (e.isJsonObject()) sumInsured += num(e.getAsJsonObject(), "insured_value", 0);
        if (sumInsured <= 0) return null;
        int term = Math.max(1, (int) num(c, "planTerm", num(c, "plan_term", 1)));
        long net = Math.round(sumInsured * num(r, "rate_percent", 4) / 100 * term
                * (1 - (term - 1) * num(r, "plan_term_discount_percent", 5) / 100) * factor);
        long gst = gst(store, net);
        long total = net + gst;
        JsonObject quote = base(store, ask, insurer, net, gst, total, sumInsured);
        String plan = Store.str(insurer, "vendor_name") + " Cattle Cover";
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("vendor", Store.str(insurer, "vendor_name"));
        v.addProperty("net_premium", String.valueOf(net));
        v.addProperty("gst", String.valueOf(gst));
        v.addProperty("gross_premium", String.valueOf(total));
        v.addProperty("sum_insured", sumInsured);
        v.addProperty("plan_name", plan);
        v.addProperty("plan_term", term);
        v.addProperty("is_renewal", false);
        v.add("cattles", arr(c, "cattles").deepCopy());
        quote.addProperty("plan_name", plan);
        return quote;
    }

    private static JsonObject product(Store store, Ask ask, JsonObject insurer, double factor) {
        JsonObject all = rules(store, "products");
        JsonObject r = all.has(ask.product) ? obj(all, ask.product) : obj(all, "default");
        double sumInsured = 0;
        for (String key : new String[]{"sum_insured", "sum_assured", "insured_value", "cover_amount"}) {
            sumInsured = deepNum(ask.inputs, key);
            if (sumInsured > 0) break;
        }
        if (sumInsured <= 0) sumInsured = num(r, "default_sum_insured", num(obj(all, "default"), "default_sum_insured", 500000));
        long net = Math.round(sumInsured * num(r, "rate_percent", num(obj(all, "default"), "rate_percent", 0.25)) / 100 * factor);
        long gst = gst(store, net);
        long total = net + gst;
        JsonObject quote = base(store, ask, insurer, net, gst, total, sumInsured);
        String plan = Store.str(insurer, "vendor_name") + " " + title(ask.product);
        JsonObject v = quote.getAsJsonObject("view");
        v.addProperty("vendor_detail_id", quote.get("ref_id").getAsString());
        v.addProperty("vendor", Store.str(insurer, "vendor_name"));
        v.addProperty("quotation_id", ask.quotationId);
        v.addProperty("product", ask.product);
        v.addProperty("plan_name", plan);
        v.addProperty("sum_insured", sumInsured);
        v.addProperty("net_premium", net);
        v.addProperty("gross_premium", total);
        v.addProperty("total_premium", total);
        quote.addProperty("plan_name", plan);
        return quote;
    }

    // endregion

    // region Shared parts

    /** The kept amounts and the view's common fields (insurer, ref id, version, amounts). */
    private static JsonObject base(Store store, Ask ask, JsonObject insurer, long net, long gst, long total, double sumInsured) {
        String refId = "Q" + ask.quotationId + "-" + ask.seq + "-" + Store.str(insurer, "ref_id");
        JsonObject v = new JsonObject();
        v.addProperty("ref_id", refId);
        v.addProperty("vendor_ref_id", Store.str(insurer, "ref_id"));
        v.addProperty("vendor_name", Store.str(insurer, "vendor_name"));
        v.add("vendor_logo", com.google.gson.JsonNull.INSTANCE);
        v.addProperty("quote_version", ask.quoteVersion == null ? "" : ask.quoteVersion);
        v.addProperty("quote_number", refId);
        v.addProperty("quote_no", refId);
        v.addProperty("ref_no", refId);
        v.addProperty("transaction_number", refId);
        v.addProperty("gst", gst);
        v.addProperty("is_offline", !Store.bool(insurer, "online"));
        v.addProperty("reward_point", Math.floor(net * num(store.object("rating"), "reward_point_percent", 1) / 100));
        v.add("payment_options", new JsonArray());
        v.add("declarations", new JsonArray());
        JsonObject q = new JsonObject();
        q.addProperty("ref_id", refId);
        q.addProperty("vendor_ref_id", Store.str(insurer, "ref_id"));
        q.addProperty("vendor_name", Store.str(insurer, "vendor_name"));
        q.addProperty("sum_insured", Math.round(sumInsured));
        q.addProperty("net", net);
        q.addProperty("gst", gst);
        q.addProperty("total", total);
        q.add("view", v);
        return q;
    }

    private static long gst(Store store, long net) {
        return Math.round(net * num(store.object("rating"), "gst_percent", 18) / 100);
    }

    private static String code(JsonObject insurer, String product) {
        return product + Store.str(insurer, "ref_id");
    }

    private static String title(String slug) {
        StringBuilder sb = new StringBuilder();
        for (String part : slug.split("_")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb + " Insurance";
    }

    private static JsonObject rules(Store store, String product) {
        return obj(store.object("rating"), product);
    }

    /** The value of the first slab whose bound (boundKey) is at least x; the last slab's beyond them all. */
    private static double slab(JsonArray slabs, String boundKey, double x, String valueKey, double orElse) {
        JsonObject last = null;
        for (JsonElement e : slabs) {
            last = e.getAsJsonObject();
            if (x <= num(last, boundKey, Double.MAX_VALUE)) return num(last, valueKey, orElse);
        }
        return last == null ? orElse : num(last, valueKey, orElse);
    }

    /** A member as a number, from a JSON number or a numeric string ("1,50,000" too); orElse when absent or not a number. */
    static double num(JsonObject o, String name, double orElse) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || !e.isJsonPrimitive()) return orElse;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsDouble();
        if (p.isBoolean()) return orElse;
        return parse(p.getAsString(), orElse);
    }

    static double parse(String s, double orElse) {
        if (s == null) return orElse;
        try {
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (NumberFormatException ex) {
            return orElse;
        }
    }

    /** The first positive number under the name anywhere in the object (depth first); 0 when none. */
    static double deepNum(JsonElement e, String name) {
        if (e == null) return 0;
        if (e.isJsonObject()) {
            double here = num(e.getAsJsonObject(), name, 0);
            if (here > 0) return here;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                double d = deepNum(m.getValue(), name);
                if (d > 0) return d;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                double d = deepNum(x, name);
                if (d > 0) return d;
            }
        }
        return 0;
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return values.length == 0 ? null : values[values.length - 1];
    }

    /** A member's age: "age" when given, else from "birth_date". */
    private static double age(JsonObject member, double orElse) {
        double given = num(member, "age", -1);
        return given > 0 ? given : years(date(Store.str(member, "birth_date")), orElse);
    }

    private static double years(LocalDate born, double orElse) {
        return born == null ? orElse : Math.max(0, ChronoUnit.DAYS.between(born, LocalDate.now()) / 365.25);
    }

    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ISO_LOCAL_DATE,
            DateTimeFormatter.ofPattern("dd-MM-yyyy"),
            DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("yyyy/MM/dd"),
    };

    /** A date in one of the forms the app sends (2019-05-20, 20-05-2019, 20/05/2019, 20-May-2019, ...); null otherwise. */
    static LocalDate date(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String text = s.trim();
        if (text.length() > 10 && text.charAt(4) == '-' && text.charAt(10) == 'T') text = text.substring(0, 10);
        for (DateTimeFormatter f : DATES) {
            try {
                return LocalDate.parse(text, f);
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    // endregion
}
