// Stands in for the app's backend (the REST API that can't be had here): motor quotations and proposals of every
// vehicle type (private car, two-wheeler, GCV, PCV, MCV; comprehensive, own damage and third party): create and
// update (CreateQuotationRequest), the index lists by vehicle type, policy type and status, edit data, quotes per
// insurer (also broadcast on the cable: code 1, or 4 for third party), recalculated and revised quotes for one
// insurer, the chosen quote, validate and submit (a proposal and its payment link), archive, and the proposals:
// list, details, edit data and pay_now.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class MotorApi {

    private MotorApi() {
    }

    static final String PRODUCT = "motor";

    static void register(Router r, Store store) {
        r.on("POST", "/api/quotations", call -> create(call, store));
        r.on("PUT", "/api/quotations/{quotation_id}", call -> update(call, store));
        r.on("GET", "/api/quotations", call -> Reply.ok(Quotations.list(call, store,
                Quotations.mine(call, store, Quotations.QUOTATIONS, filter(call)), call.query("status"), row -> Quotations.item(call, store, row))));
        r.on("GET", "/api/quotations/{quotation_id}/edit", call -> {
            JsonObject edit = Quotations.editView(own(call, store), "quotation");
            // The edit screen takes its RTO from f_rto_id, and its name from rto_name (step 2 and the TP step send only the id)
            edit.addProperty("f_rto_id", Store.str(edit, "rto_id"));
            if (Store.str(edit, "rto_name") == null) edit.addProperty("rto_name", rtoName(store, Store.str(edit, "rto_id")));
            // The edit screens read dates as yyyy-MM-dd; the TP step stores its registration date as dd-MM-yyyy
            for (String k : new ArrayList<>(edit.keySet())) {
                String v = edit.get(k).isJsonPrimitive() ? edit.get(k).getAsString() : "";
                if (v.matches("\\d{2}-\\d{2}-\\d{4}")) edit.addProperty(k, Rating.date(v).toString());
            }
            return Reply.ok(Quotations.data(edit));
        });
        r.on("GET", "/api/quotations/{quotation_id}/quotes", call -> quotes(call, store));
        r.on("POST", "/api/quotations/{quotation_id}/recalculate", call -> requote(call, store));
        r.on("POST", "/api/quotations/{quotation_id}/revised_quote", call -> requote(call, store));
        r.on("PATCH", "/api/quotations/{quotation_id}/update_vendor_quote", call -> choose(call, store));
        r.on("POST", "/api/quotations/{quotation_id}/validate", call -> validate(call, store));
        r.on("POST", "/api/quotations/{quotation_id}/submit", call -> submit(call, store));
        r.on("DELETE", "/api/quotations/{quotation_id}/mark_archived", call -> {
            own(call, store).addProperty("archived", true);
            return Reply.ok(Quotations.common("Quotation deleted", call.param("quotation_id"), call.param("quotation_id")));
        });
        r.on("GET", "/api/proposals", call -> Reply.ok(Quotations.list(call, store,
                Quotations.mine(call, store, Quotations.PROPOSALS, filter(call)), call.query("status"), row -> Quotations.item(call, store, row))));
        r.on("GET", "/api/proposals/{proposal_id}", call -> Reply.ok(Quotations.data(details(call, store,
                Quotations.own(call, store, Quotations.PROPOSALS, call.param("proposal_id"), PRODUCT)))));
        r.on("GET", "/api/proposals/{proposal_id}/edit", call -> Reply.ok(Quotations.data(editProposal(call, store,
                Quotations.own(call, store, Quotations.PROPOSALS, call.param("proposal_id"), PRODUCT)))));
        r.on("GET", "/api/proposals/pay_now", call -> PaymentsApi.payNow(call, store, call.query("id"), PRODUCT));
    }

    private static JsonObject own(Call call, Store store) {
        return Quotations.own(call, store, Quotations.QUOTATIONS, call.param("quotation_id"), PRODUCT);
    }

    /**
     * Rows of the vehicle type, policy type and insurance type asked (a number, 4 being third party, or a name such
     * as "comprehensive"); third party rows only when a policy or insurance type asks for them.
     */
    private static Predicate<JsonObject> filter(Call call) {
        String policyType = call.query("policy_type");
        String insuranceType = Rating.first(call.query("insurance_type"), "");
        Predicate<JsonObject> p = Quotations.product(PRODUCT).and(Quotations.input("car_type", call.query("car_type")));
        Predicate<JsonObject> thirdParty = row -> "third_party".equals(Quotations.inputValue(row, "policy_type"))
                || "4".equals(Quotations.inputValue(row, "insurance_type"));
        if (insuranceType.equals("4") || "third_party".equals(policyType) || insuranceType.equals("third_party")) return p.and(thirdParty);
        if (insuranceType.matches("[0-9]+")) p = p.and(Quotations.input("insurance_type", insuranceType));
        if (policyType != null) p = p.and(Quotations.input("policy_type", policyType));
        return p.and(thirdParty.negate());
    }

    private static Reply create(Call call, Store store) {
        JsonObject q = call.bodyObject("quotation");
        if (Store.str(q, "car_type") == null) throw Reply.fail(422, "Select the vehicle type");
        JsonObject row = Quotations.create(call, store, PRODUCT, inputsOf(call));
        return Reply.ok(quotationResponse(call, store, row));
    }

    private static Reply update(Call call, Store store) {
        JsonObject row = own(call, store);
        if ("success".equals(Store.str(row, "status"))) throw Reply.fail(422, "This policy is issued already");
        // A filter change (FiltersRequest) carries only the preferences: they are stored, the quotes stay
        JsonObject in = inputsOf(call);
        if (in.keySet().equals(Set.of("quotation")) && Rating.obj(in, "quotation").keySet().equals(Set.of("preferences"))) {
            Quotations.merge(Quotations.inputs(row), in);
            return Reply.ok(quotationResponse(call, store, row));
        }
        // The quote the partner chose (update_vendor_quote) stays for the proposal that the update goes on with, and so does
        // each quote whose price without add-ons the updated inputs leave as it was: the details screen's own update (the chosen
        // quote's covers, none without a covers filter), whose answer the app does not read, leaves the quotes screen's cards to
        // be opened as they are
        String chosenRef = Store.str(row, "selected_ref_id");
        JsonObject before = Quotations.inputs(row).deepCopy();
        JsonObject kept = Rating.obj(row, "quotes");
        Quotations.update(row, inputsOf(call));
        for (Map.Entry<String, JsonElement> e : kept.entrySet()) {
            String insurer = Store.str(e.getValue().getAsJsonObject(), "vendor_ref_id");
            if (e.getKey().equals(chosenRef) || priced(store, row, before, insurer).equals(priced(store, row, Quotations.inputs(row), insurer))) {
                row.getAsJsonObject("quotes").add(e.getKey(), e.getValue());
            }
        }
        return Reply.ok(quotationResponse(call, store, row));
    }

    /** The insurer's price without add-ons (its quote's own total) as the inputs price the quotation. */
    private static List<JsonElement> priced(Store store, JsonObject row, JsonObject inputs, String insurer) {
        return Rating.quotes(store, new Rating.Ask(PRODUCT, Store.str(row, "id"), Rating.obj(inputs, "quotation"), null, 0, insurer)).stream().map(q -> q.get("total")).toList();
    }

    /** The body's quotation and proposal objects (CreateQuotationRequest, or FiltersRequest's preferences). */
    private static JsonObject inputsOf(Call call) {
        JsonObject in = new JsonObject();
        for (String k : new String[]{"quotation", "proposal"}) {
            if (call.body().has(k) && call.body().get(k).isJsonObject()) in.add(k, call.bodyObject(k).deepCopy());
        }
        return in;
    }

    /** CreateComprehensiveQuotationResponse: {"data": QuotationResponse}. */
    private static JsonObject quotationResponse(Call call, Store store, JsonObject row) {
        JsonObject q = Rating.obj(Quotations.inputs(row), "quotation");
        JsonObject d = new JsonObject();
        d.addProperty("quotation_id", Store.str(row, "id"));
        LocalDate registered = Rating.date(Rating.first(Store.str(q, "registration_date"),
                Store.str(Rating.obj(q, "car_detail"), "registration_date"), ""));
        d.addProperty("age", registered == null ? 0 : Math.max(0, ChronoUnit.MONTHS.between(registered, LocalDate.now())));
        d.addProperty("service_tax", Rating.num(store.object("rating"), "gst_percent", 18));
        d.addProperty("zone", zone(store, Store.str(q, "rto_id")));
        String preferences = Store.str(q, "preferences");
        if (preferences == null) {
            JsonObject p = new JsonObject();
            p.add("vendors", new JsonArray());
            p.add("covers", Rating.arr(Rating.obj(q, "car_detail"), "cover_type").deepCopy());
            preferences = Reply.GSON.toJson(p);
        }
        d.addProperty("preferences", preferences);
        // A break-in needs an inspection: self inspection promoted and agency inspection shown where the RTO's city has them
        boolean breakIn = InspectionsApi.breakInReason(q) != null;
        String city = rtoCity(store, Store.str(q, "rto_id"));
        d.addProperty("self_inspection_promotion", breakIn && InspectionsApi.offeredIn(store, "self_inspection", city));
        d.addProperty("show_agency_inspection", breakIn && InspectionsApi.offeredIn(store, "agency", city));
        // What the deals offered to the partner for this vehicle type reward, least and most (0: none)
        long min = 0;
        long max = 0;
        String carType = Rating.first(Store.str(q, "car_type"), "");
        for (JsonObject deal : store.table("deals")) {
            if (!PRODUCT.equals(Store.str(deal, "product")) || !DealsApi.offeredTo(deal, call.user)) continue;
            if (Store.str(deal, "product_type") != null && !carType.equals(Store.str(deal, "product_type"))) continue;
            long reward = (long) Rating.num(deal, "reward", 0);
            min = max == 0 ? reward : Math.min(min, reward);
            max = Math.max(max, reward);
        }
        d.addProperty("deal_max_reward", max);
        d.addProperty("deal_min_reward", min);
        return Quotations.data(d);
    }

    /** The store's RTO of that id; null for none. */
    static JsonObject rto(Store store, String rtoId) {
        for (JsonElement e : Rating.arr(store.object("constants"), "rtos")) {
            JsonObject rto = e.getAsJsonObject();
            if (rtoId != null && rtoId.equals(Store.str(rto, "ref_id"))) return rto;
        }
        return null;
    }

    private static String rtoCity(Store store, String rtoId) {
        return Store.str(rto(store, rtoId), "city");
    }

    /** The name of the store's RTO of that id (step 2 sends only the id); null for none. */
    static String rtoName(Store store, String rtoId) {
        return Store.str(rto(store, rtoId), "name");
    }

    private static String zone(Store store, String rtoId) {
        JsonObject rto = rto(store, rtoId);
        return rto == null ? "A" : Store.str(rto, "zone");
    }

    private static int code(JsonObject quotation) {
        JsonObject q = Rating.obj(Quotations.inputs(quotation), "quotation");
        return "third_party".equals(Store.str(q, "policy_type")) || Rating.num(q, "insurance_type", 3) == 4 ? 4 : 1;
    }

    private static Reply quotes(Call call, Store store) {
        JsonObject row = own(call, store);
        JsonObject q = Rating.obj(Quotations.inputs(row), "quotation");
        return Reply.ok(Quotations.data(Quotations.quote(call, store, row, call.query("quote_version"), q, null, code(row))));
    }

    /**
     * One insurer's quote again with the changes the body asks for (Quotation: IDV type and amount, covers,
     * plan term), broadcast and returned as one QuoteListPrivateCarResponse.
     */
    private static Reply requote(Call call, Store store) {
        JsonObject row = own(call, store);
        JsonObject ask = call.bodyObject("quotation");
        String insurer = Store.str(ask, "insurance_vendor_id");
        if (insurer == null) throw Reply.fail(422, "Choose the insurer to recalculate");
        JsonObject q = Rating.obj(Quotations.inputs(row), "quotation").deepCopy();
        JsonObject car = Rating.obj(q, "car_detail");
        q.add("car_detail", car);
        if (Store.str(ask, "idv_type") != null) q.addProperty("idv_type", Store.str(ask, "idv_type"));
        JsonObject changes = Rating.obj(ask, "car_detail_attributes");
        if (changes.has("cover_type")) car.add("cover_type", changes.get("cover_type").deepCopy());
        if (Rating.num(changes, "idv_car", 0) > 0) {
            car.addProperty("idv", Rating.num(changes, "idv_car", 0));
            q.addProperty("idv_type", "custom");
        }
        JsonArray views = Quotations.quote(call, store, row, call.query("quote_version"), q, insurer, code(row));
        if (views.size() == 0) throw Reply.fail(422, "This insurer does not quote this vehicle");
        JsonObject view = views.get(0).getAsJsonObject();
        view.addProperty("recalculate", true);
        return Reply.ok(view);
    }

    private static Reply choose(Call call, Store store) {
        JsonObject row = own(call, store);
        String refId = Store.str(Rating.obj(call.bodyObject("quotation"), "vendor_details"), "vendor_quote_id");
        if (Quotations.quoteByRef(row, refId) == null) throw Reply.fail(422, "No such quote of this quotation");
        row.addProperty("selected_ref_id", refId);
        return Reply.ok(Quotations.common("Quote selected", Store.str(row, "id"), Store.str(row, "id")));
    }

    /** The quote that a submit or validate body chooses: the proposal's vendor detail, the vendor quotation, or the one chosen before. */
    private static JsonObject chosen(Call call, JsonObject row) {
        JsonObject vendorDetail = Rating.obj(call.bodyObject("proposal"), "vendor_detail");
        JsonObject vendorQuotation = call.bodyObject("vendor_quotation");
        String refId = Rating.first(Store.str(vendorDetail, "_id"), Store.str(vendorQuotation, "ref_id"), Store.str(row, "selected_ref_id"));
        String insurer = Rating.first(Store.str(vendorDetail, "insurance_vendor_id"), Store.str(vendorQuotation, "vendorId"));
        return Quotations.chosenQuote(row, refId, insurer);
    }

    private static Reply validate(Call call, Store store) {
        JsonObject row = own(call, store);
        chosen(call, row);
        String problem = problem(call.bodyObject("proposal"));
        if (problem != null) throw Reply.fail(422, problem);
        return Reply.ok(SessionsApi.message("Proposal details are valid"));
    }

    /** What is missing from the proposal, or null: the customer's name, mobile and e-mail. */
    static String problem(JsonObject proposal) {
        JsonObject customer = Rating.obj(proposal, "customer");
        if (Rating.first(Store.str(customer, "first_name"), Store.str(customer, "company_name"), "").trim().isEmpty()) {
            return "Enter the customer's name";
        }
        String mobile = Rating.first(Store.str(customer, "mobile"), "");
        if (!mobile.matches("[6-9][0-9]{9}")) return "Enter the customer's 10-digit mobile number";
        String email = Rating.first(Store.str(customer, "primary_email"), "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Enter a valid e-mail address";
        // The vehicle's numbers are not required here: the third-party form asks for and checks them itself, while the
        // comprehensive form asks for none (a car entered by hand, or a new one, comes without them)
        return null;
    }

    /** The quote priced with its first add-on plan whose covers hold every cover that [covers] names (joined by commas), else the quote itself. */
    static JsonObject withPlan(JsonObject quote, String covers) {
        for (JsonElement e : Rating.arr(Rating.obj(quote, "view"), "addon_plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (covers == null || !List.of(Store.str(plan, "covers").split(" \\+ ")).containsAll(List.of(covers.split(",")))) continue;
            quote = quote.deepCopy();
            for (String[] k : new String[][]{{"net", "amount_payable"}, {"gst", "gst"}, {"total", "total"}}) quote.add(k[0], plan.get(k[1]));
            break;
        }
        return quote;
    }

    /** The quotation's covers filter (its stored preferences' covers, else the covers asked at step 2), joined by commas. */
    static String coversFilter(JsonObject quotation) {
        JsonObject q = Rating.obj(Quotations.inputs(quotation), "quotation");
        String preferences = Store.str(q, "preferences");
        List<String> covers = new ArrayList<>();
        for (JsonElement c : preferences == null ? Rating.arr(Rating.obj(q, "car_detail"), "cover_type")
                : Rating.arr(JsonParser.parseString(preferences).getAsJsonObject(), "covers")) covers.add(c.getAsString());
        return String.join(",", covers);
    }

    private static Reply submit(Call call, Store store) {
        JsonObject row = own(call, store);
        JsonObject quote = chosen(call, row);
        JsonObject proposalInputs = call.bodyObject("proposal");
        // Bought with an add-on plan (the covers that the vendor detail names): priced with it
        quote = withPlan(quote, Store.str(Rating.obj(proposalInputs, "vendor_detail"), "covers"));
        String problem = problem(proposalInputs);
        if (problem != null) throw Reply.fail(422, problem);
        if (call.body().has("quotation")) Quotations.merge(Quotations.inputs(row), inputsOf(call));
        // A break-in is inspected: by the customer (self inspection) unless the proposal names another mode
        JsonObject insurance = Rating.obj(proposalInputs, "insurance");
        if (InspectionsApi.breakInReason(Rating.obj(Quotations.inputs(row), "quotation")) != null
                && Rating.first(Store.str(insurance, "inspection_mode"), "").isEmpty()) {
            insurance.addProperty("inspection_mode", "self_inspection");
            proposalInputs.add("insurance", insurance);
        }
        JsonObject proposal = Quotations.propose(call, store, row, proposalInputs, quote);
        // The policy's car names its RTO's state, as the seeded ones do (an endorsement's state transfer moves out of it)
        String state = Store.str(rto(store, Quotations.inputValue(proposal, "rto_id")), "state");
        if (state != null) {
            JsonObject car = Rating.obj(Quotations.inputs(proposal), "car");
            car.addProperty("rto_state", state);
            Quotations.inputs(proposal).add("car", car);
        }
        JsonObject transaction = Quotations.transaction(call, store, proposal);
        return Reply.ok(Quotations.submitted(call, store, proposal, transaction, "Proposal submitted"));
    }

    /** TpListResponse: the proposal's customer, vehicle and insurance with the premium, insurer and policy fields. */
    private static JsonObject details(Call call, Store store, JsonObject proposal) {
        JsonObject in = Quotations.inputs(proposal);
        JsonObject quotation = Quotations.quotationOf(store, proposal);
        JsonObject q = Rating.obj(quotation == null ? new JsonObject() : Quotations.inputs(quotation), "quotation");
        JsonObject view = Quotations.proposalView(call, store, proposal);
        JsonObject o = new JsonObject();
        o.addProperty("call_id", Store.str(proposal, "id"));
        o.addProperty("quotation_id", Store.str(proposal, "quotation_id"));
        o.addProperty("h_status", Quotations.statusCode(proposal));
        o.addProperty("h_insurance_type", Rating.first(Store.str(q, "policy_type"), "comprehensive"));
        o.add("customer", Rating.obj(in, "customer").deepCopy());
        JsonObject car = Rating.obj(in, "car").deepCopy();
        for (String k : new String[]{"car_make", "car_model", "car_submodel", "car_type", "category", "fuel_type", "registration_date", "rto_id", "rto_name", "is_used_vehicle"}) {
            if (!car.has(k) && q.has(k)) car.add(k, q.get(k).deepCopy());
        }
        String rto = Rating.first(Store.str(car, "rto_name"), rtoName(store, Store.str(car, "rto_id")));
        if (rto != null) car.addProperty("rto_name", rto);
        if (!car.has("zone")) car.addProperty("zone", zone(store, Store.str(car, "rto_id")));
        // Dates go out as yyyy-MM-dd, in whatever form the app sent them (its TP form sends dd-MM-yyyy)
        LocalDate registered = Rating.date(Store.str(car, "registration_date"));
        if (registered != null) car.addProperty("registration_date", registered.toString());
        o.add("car", car);
        o.add("vehicle_master", car.deepCopy());
        // The vehicle's capacities as quoted
        JsonObject detail = Rating.obj(q, "car_detail");
        for (String k : new String[]{"cubic_capacity", "seating_capacity"}) {
            if (!car.has(k) && detail.has(k)) o.getAsJsonObject("vehicle_master").add(k, detail.get(k).deepCopy());
        }
        JsonObject insurance = new JsonObject();
        JsonObject quoteView = Rating.obj(Rating.obj(proposal, "quote"), "view");
        insurance.addProperty("id", Store.str(proposal, "id"));
        insurance.addProperty("vendor_name", Store.str(proposal, "vendor_name"));
        // Insurance reads net_premium as the total premium (with GST) and gross_premium as the basic premium (before GST)
        insurance.addProperty("gross_premium", Rating.num(proposal, "net_premium", 0));
        insurance.addProperty("net_premium", Rating.num(proposal, "total_premium", 0));
        insurance.addProperty("total", Rating.num(proposal, "total_premium", 0));
        insurance.addProperty("gst", Rating.num(proposal, "gst", 0));
        // service_tax is the GST amount, as the app's proposals send it
        insurance.addProperty("service_tax", Rating.num(proposal, "gst", 0));
        // The own-damage part of the basic premium (after the NCB, with the add-ons bought) beside the liability part
        insurance.addProperty("od_premium", Rating.num(proposal, "net_premium", 0) - Rating.num(quoteView, "liability_premium", 0));
        insurance.addProperty("liability_premium", Rating.num(quoteView, "liability_premium", 0));
        insurance.addProperty("idv", String.valueOf((long) Rating.num(quoteView, "idv", 0)));
        insurance.addProperty("policy_number", Store.str(proposal, "policy_number"));
        insurance.addProperty("policy_type", Rating.first(Store.str(q, "policy_type"), "comprehensive"));
        insurance.addProperty("insurance_type", Store.str(q, "insurance_type"));
        insurance.addProperty("payment_url", view.get("payment_url").isJsonNull() ? null : view.get("payment_url").getAsString());
        insurance.addProperty("is_online_policy", Quotations.online(store, proposal));
        o.add("insurance", insurance);
        o.add("previous_policy_detail", Rating.obj(in, "previous_policy_detail").deepCopy());
        o.add("payment_url", view.get("payment_url"));
        // A policy due for renewal, asked as a renewal, goes on to its renewal quotation.
        boolean renewal = "renewals".equals(call.query("insurance_type")) && RenewalsApi.renewable(store, proposal);
        // ... with the policy as its renewal's previous policy (its end date the renewal details show).
        if (renewal) {
            o.addProperty("quotation_id", Store.str(RenewalsApi.renewalQuotation(call, store, proposal), "id"));
            o.add("previous_policy_detail", RenewalsApi.previousPolicy(store, proposal));
        }
        o.addProperty("can_edit", "pending".equals(Store.str(proposal, "status")) || renewal);
        o.addProperty("can_renew", RenewalsApi.renewable(store, proposal));
        o.addProperty("expected_reward_point", (long) Rating.num(quoteView, "reward_point", 0));
        // The call's steps (the details screen shows them for an offline insurer's policy): paid, its policy is issued
        boolean paid = "success".equals(Store.str(proposal, "status"));
        o.add("offline_call_status_steps", ProfileApi.steps(new String[]{"Proposal submitted", "Payment", "Policy issued"}, new boolean[]{true, paid, paid}));
        return o;
    }

    /** EditDataResponse: the proposal's inputs with the quotation's. */
    private static JsonObject editProposal(Call call, Store store, JsonObject proposal) {
        JsonObject o = Quotations.inputs(proposal).deepCopy();
        // A policy due for renewal, asked as a renewal, is the previous policy of its renewal.
        if ("renewals".equals(call.query("insurance_type")) && RenewalsApi.renewable(store, proposal)) {
            JsonObject previous = RenewalsApi.previousPolicy(store, proposal);
            o.add("previous_policy_detail", previous);
            // Its insurer is the renewal's previous insurer (the TP form restores it from the insurance details)
            JsonObject insurance = Rating.obj(o, "insurance");
            o.add("insurance", insurance);
            insurance.add("previous_vendor_id", previous.get("previous_vendor_id"));
            insurance.add("previous_vendor_name", previous.get("previous_vendor_name"));
        }
        JsonObject quotation = Quotations.quotationOf(store, proposal);
        JsonObject q = Rating.obj(quotation == null ? new JsonObject() : Quotations.inputs(quotation), "quotation");
        o.add("quotation", q.deepCopy());
        if (!o.has("car_detail")) o.add("car_detail", Rating.obj(q, "car_detail").deepCopy());
        o.add("vehicle_master", Rating.obj(q, "car_detail").deepCopy());
        // The vehicle's master record also names its make, model, variant and fuel (the TP form takes them from it)
        for (String k : new String[]{"car_make", "car_model", "car_submodel", "fuel_type"}) {
            if (q.has(k)) o.getAsJsonObject("vehicle_master").add(k, q.get(k).deepCopy());
        }
        o.addProperty("quotation_id", Store.str(proposal, "quotation_id"));
        return o;
    }
}
