// Stands in for the app's backend (the REST API that can't be had here): the quotations and proposals of every
// product, kept in the store's "quotations" and "proposals" tables, with what the product groups (MotorApi,
// HealthApi, ...) share: create and update (the body's fields merged into the kept inputs), the partner's own
// rows, quotes computed by Rating and broadcast on the cable's QuotationChannel, a proposal on the chosen
// quote, its payment transaction and the submit result (SubmitResponseV2, also broadcast on PaymentChannel as
// code 21), the index lists with their status counts and pages, search, and the rows as the app reads them.
// Statuses: a quotation is "lead" until a proposal is made on it, then "pending" until its payment succeeds
// ("success") or fails ("failed"); a proposal is "pending", "success" or "failed" the same way. The index rows give
// them in the app's words (appStatus).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class Quotations {

    private Quotations() {
    }

    static final String QUOTATIONS = "quotations";
    static final String PROPOSALS = "proposals";
    static final String TRANSACTIONS = "payment_transactions";

    // region Rows

    /** A new quotation of the product for the signed-in partner, with its inputs (the body's quotation object). */
    static JsonObject create(Call call, Store store, String product, JsonObject inputs) {
        JsonObject row = new JsonObject();
        row.addProperty("product", product);
        row.addProperty("user_id", call.userId());
        row.add("inputs", inputs.deepCopy());
        row.addProperty("status", "lead");
        row.addProperty("archived", false);
        long now = System.currentTimeMillis();
        row.addProperty("created_at", now);
        row.addProperty("updated_at", now);
        row.addProperty("quote_seq", 0);
        row.add("quotes", new JsonObject());
        return store.insert(QUOTATIONS, row);
    }

    /** Merges the given inputs into the quotation's (objects member by member); the quotes made before are dropped. */
    static void update(JsonObject row, JsonObject inputs) {
        merge(row.getAsJsonObject("inputs"), inputs);
        row.addProperty("updated_at", System.currentTimeMillis());
        row.add("quotes", new JsonObject());
    }

    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** The signed-in partner's row of the table (404 when there is none, also for another partner's or an archived one). */
    static JsonObject own(Call call, Store store, String table, String id) {
        JsonObject row = store.find(table, id);
        if (row == null || !call.userId().equals(Store.str(row, "user_id")) || Store.bool(row, "archived")) {
            throw Reply.fail(404, "No such " + (table.equals(PROPOSALS) ? "proposal" : "quotation") + ": " + id);
        }
        return row;
    }

    /** As own, and of one of the products named. */
    static JsonObject own(Call call, Store store, String table, String id, String... products) {
        JsonObject row = own(call, store, table, id);
        for (String p : products) if (p.equals(Store.str(row, "product"))) return row;
        throw Reply.fail(404, "No such " + (table.equals(PROPOSALS) ? "proposal" : "quotation") + ": " + id);
    }

    /** The member of a quotation's inputs that the product's rating reads (null: the inputs themselves). */
    static String ratingInputs(String product) {
        switch (product) {
            case "motor":
                return "quotation";
            case "health":
                return "health_quotation";
            case "personal_accident":
                return "personal_accident";
            case "life":
                return "life_quotation";
            case "travel":
                return "travel_quotation";
            default:
                return null;
        }
    }

    static JsonObject inputs(JsonObject row) {
        return Rating.obj(row, "inputs");
    }

    static JsonObject proposalOf(Store store, JsonObject quotation) {
        return store.find(PROPOSALS, Store.str(quotation, "proposal_id"));
    }

    static JsonObject quotationOf(Store store, JsonObject proposal) {
        return store.find(QUOTATIONS, Store.str(proposal, "quotation_id"));
    }

    // endregion

    // region Quotes and the cable

    /**
     * Computes the quotation's quotes (with the inputs given, or the kept ones), keeps them by ref id and
     * broadcasts each view on the QuotationChannel with the code (none when 0); returns the views.
     */
    static JsonArray quote(Call call, Store store, JsonObject quotation, String version, JsonObject inputs, String onlyInsurer, int code) {
        return quote(call, store, quotation, version, inputs, onlyInsurer, code, null);
    }

    /** As above, keeping only the online (offline = false) or the offline insurers' quotes (true); null keeps all. */
    static JsonArray quote(Call call, Store store, JsonObject quotation, String version, JsonObject inputs, String onlyInsurer,
                           int code, Boolean offline) {
        int seq = Store.str(quotation, "quote_seq") == null ? 1 : quotation.get("quote_seq").getAsInt() + 1;
        quotation.addProperty("quote_seq", seq);
        Rating.Ask ask = new Rating.Ask(Store.str(quotation, "product"), Store.str(quotation, "id"),
                inputs != null ? inputs : inputs(quotation), version, seq, onlyInsurer);
        JsonObject kept = Rating.obj(quotation, "quotes");
        quotation.add("quotes", kept);
        quotation.addProperty("quote_version", version == null ? "" : version);
        JsonArray views = new JsonArray();
        for (JsonObject q : Rating.quotes(store, ask)) {
            if (offline != null && offline != Store.bool(q.getAsJsonObject("view"), "is_offline")) continue;
            boolean renewal = renewalQuote(store, ask, q);
            if (renewal) { // it asks for the policy it renews
                JsonArray fields = new JsonArray();
                fields.add("previous_policy_number");
                q.getAsJsonObject("view").add("renewal_fields", fields);
            }
            kept.add(Store.str(q, "ref_id"), q);
            views.add(q.get("view").deepCopy());
            if (code > 0) broadcast(call, store, Cable.QUOTATION_CHANNEL, renewal ? 11 : code, q.get("view"));
        }
        return views;
    }

    /** A renewal quotation's quote of the renewed policy's insurer (call_id): its renewal quote, sent as code 11 (the list's renewal card). */
    private static boolean renewalQuote(Store store, Rating.Ask ask, JsonObject quote) {
        JsonObject view = quote.getAsJsonObject("view");
        JsonObject policy = store.find(PROPOSALS, Store.str(ask.inputs, "call_id"));
        return Store.bool(view, "is_renewal_quotation") && policy != null && Store.str(policy, "vendor_ref_id") != null
                && Store.str(policy, "vendor_ref_id").equals(Store.str(view, "insurance_vendor_id"));
    }

    /** A kept quote by ref id, null when the quotation has none such. */
    static JsonObject quoteByRef(JsonObject quotation, String refId) {
        JsonObject kept = Rating.obj(quotation, "quotes");
        return refId != null && kept.has(refId) ? kept.getAsJsonObject(refId) : null;
    }

    /** A kept quote of the insurer (the latest one), null when none. */
    static JsonObject quoteOfInsurer(JsonObject quotation, String vendorRefId) {
        JsonObject found = null;
        for (Map.Entry<String, JsonElement> e : Rating.obj(quotation, "quotes").entrySet()) {
            if (vendorRefId != null && vendorRefId.equals(Store.str(e.getValue().getAsJsonObject(), "vendor_ref_id"))) {
                found = e.getValue().getAsJsonObject();
            }
        }
        return found;
    }

    /** The quote chosen by ref id, else the latest one of the insurer; 422 when neither is kept. */
    static JsonObject chosenQuote(JsonObject quotation, String refId, String vendorRefId) {
        JsonObject q = quoteByRef(quotation, refId);
        if (q == null) q = quoteOfInsurer(quotation, vendorRefId);
        if (q == null) throw Reply.fail(422, "Select a quote of this quotation first");
        return q;
    }

    private static final String[] QUOTE_KEYS = {"quote_number", "ref_id", "vendor_detail_id", "health_vendor_detail_id",
            "life_vendor_detail_id", "_id", "vendor_quote_id", "quote_no"};
    private static final String[] INSURER_KEYS = {"insurance_vendor_id", "vendor_ref_id", "vendor_id"};

    /** The quote that a proposal body names (by its ref id or number, else by insurer), anywhere in the body; 422 when none. */
    static JsonObject chosenQuote(JsonObject quotation, JsonObject body) {
        for (String k : QUOTE_KEYS) {
            JsonObject q = quoteByRef(quotation, deepStr(body, k));
            if (q != null) return q;
        }
        for (String k : INSURER_KEYS) {
            JsonObject q = quoteOfInsurer(quotation, deepStr(body, k));
            if (q != null) return q;
        }
        throw Reply.fail(422, "Select a quote of this quotation first");
    }

    /** Sends the message (its JSON text) to the signed-in partner's device on the channel. */
    static void broadcast(Call call, Store store, String channel, int code, JsonElement message) {
        Cable.of(store).broadcast(channel, Store.str(call.user, "device_id"), code, Reply.GSON.toJson(message));
    }

    // endregion

    // region Proposals and payments

    /**
     * The proposal of the quotation on the chosen quote (made, or updated when the quotation has one that is not
     * paid): its inputs, the quote's amounts; the quotation turns "pending".
     */
    static JsonObject propose(Call call, Store store, JsonObject quotation, JsonObject proposalInputs, JsonObject quote) {
        JsonObject proposal = proposalOf(store, quotation);
        long now = System.currentTimeMillis();
        if (proposal == null) {
            proposal = new JsonObject();
            proposal.addProperty("product", Store.str(quotation, "product"));
            proposal.addProperty("quotation_id", Store.str(quotation, "id"));
            proposal.addProperty("user_id", call.userId());
            proposal.add("inputs", new JsonObject());
            proposal.addProperty("created_at", now);
            store.insert(PROPOSALS, proposal);
            proposal.addProperty("proposal_number", "PR" + (100000 + Long.parseLong(Store.str(proposal, "id"))));
            quotation.addProperty("proposal_id", Store.str(proposal, "id"));
        } else if ("success".equals(Store.str(proposal, "status"))) {
            throw Reply.fail(422, "This policy is already issued");
        }
        merge(proposal.getAsJsonObject("inputs"), proposalInputs);
        proposal.add("quotation_inputs", inputs(quotation).deepCopy());
        if (quote != null) {
            proposal.add("quote", quote.deepCopy());
            for (String k : new String[]{"vendor_ref_id", "vendor_name", "plan_name", "sum_insured"}) {
                if (quote.has(k)) proposal.add(k, quote.get(k).deepCopy());
            }
            proposal.addProperty("net_premium", quote.get("net").getAsLong());
            proposal.addProperty("gst", quote.get("gst").getAsLong());
            proposal.addProperty("total_premium", quote.get("total").getAsLong());
        }
        proposal.addProperty("status", "pending");
        proposal.addProperty("updated_at", now);
        quotation.addProperty("status", "pending");
        quotation.addProperty("updated_at", now);
        return proposal;
    }

    /**
     * The proposal's open payment transaction (initiated) for its premium, made when it has none (an open one for
     * another amount is cancelled); 422 when it is paid already.
     */
    static JsonObject transaction(Call call, Store store, JsonObject proposal) {
        if ("success".equals(Store.str(proposal, "status"))) throw Reply.fail(422, "This policy is already paid for");
        if (!proposal.has("total_premium")) throw Reply.fail(422, "This proposal has no premium to pay yet");
        for (JsonObject t : store.table(TRANSACTIONS)) {
            if (Store.str(proposal, "id").equals(Store.str(t, "resource_id")) && "initiated".equals(Store.str(t, "status"))) {
                if (t.get("amount").getAsLong() == proposal.get("total_premium").getAsLong()) return t;
                t.addProperty("status", "cancelled");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("resource_type", Store.str(proposal, "product"));
        t.addProperty("resource_id", Store.str(proposal, "id"));
        t.addProperty("user_id", Store.str(proposal, "user_id"));
        t.addProperty("amount", proposal.get("total_premium").getAsLong());
        t.addProperty("status", "initiated");
        t.addProperty("created_at", System.currentTimeMillis());
        store.insert(TRANSACTIONS, t);
        t.addProperty("transaction_number", "TXN" + (500000 + Long.parseLong(Store.str(t, "id"))));
        proposal.addProperty("transaction_id", Store.str(t, "id"));
        return t;
    }

    /** The page on this server where the transaction is paid (PaymentsApi serves it). */
    static String paymentUrl(Call call, JsonObject transaction) {
        return call.baseUrl + "/payments/" + Store.str(transaction, "id");
    }

    /**
     * The SubmitResponseV2 of the proposal and its transaction (payment URL, premium, customer, pay_check_id =
     * the quotation id), also broadcast to the partner's device on the PaymentChannel as code 21.
     */
    static JsonObject submitted(Call call, Store store, JsonObject proposal, JsonObject transaction, String message) {
        JsonObject quotation = quotationOf(store, proposal);
        JsonObject customer = customer(proposal, quotation);
        String url = paymentUrl(call, transaction);
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(proposal, "id"));
        d.addProperty("call_id", Store.str(proposal, "id"));
        d.addProperty("order_id", Store.str(transaction, "transaction_number"));
        d.addProperty("order_no", Store.str(proposal, "proposal_number"));
        d.addProperty("product", Store.str(proposal, "product"));
        d.addProperty("premium", String.valueOf(proposal.get("total_premium").getAsLong()));
        d.addProperty("first_name", Rating.first(Store.str(customer, "first_name"), ""));
        d.addProperty("last_name", Rating.first(Store.str(customer, "last_name"), ""));
        d.addProperty("email", Rating.first(Store.str(customer, "primary_email"), Store.str(customer, "email"), ""));
        d.addProperty("mobile", Rating.first(Store.str(customer, "mobile"), ""));
        d.addProperty("vendor", Store.str(proposal, "vendor_name"));
        d.addProperty("plan_name", Store.str(proposal, "plan_name"));
        d.addProperty("status", Store.str(proposal, "status"));
        d.addProperty("payment_url", url);
        d.addProperty("mobile_payment_url", url);
        d.addProperty("vendor_payment_url", url);
        d.addProperty("share_link", url);
        d.addProperty("payment_type", paymentType(proposal));
        d.addProperty("transaction_number", Store.str(transaction, "transaction_number"));
        d.addProperty("proposal_number", Store.str(proposal, "proposal_number"));
        d.addProperty("quote_number", Store.str(Rating.obj(proposal, "quote"), "ref_id"));
        d.addProperty("registration_no", registration(quotation == null ? new JsonObject() : inputs(quotation)));
        d.addProperty("pay_check_id", Store.str(proposal, "quotation_id"));
        d.addProperty("message", message);
        d.addProperty("is_razorpay_gateway", false);
        // The gateway that collects the insurer's premiums: the payment kit's in-app checkout, else the web payment page.
        d.addProperty("is_mellalix_gateway", "mellalix".equals(Store.str(insurer(store, Store.str(proposal, "vendor_ref_id")), "payment_gateway")));
        // A motor proposal's self inspection: its link goes to the customer's mobile
        JsonObject inspection = MotorApi.PRODUCT.equals(Store.str(proposal, "product")) ? InspectionsApi.inspectionOf(store, proposal) : null;
        if (inspection != null) d.addProperty("inspection_id", Store.str(inspection, "id")); // the status screen's inspection number
        if (inspection != null && "self_inspection".equals(Store.str(inspection, "mode"))) {
            d.addProperty("inspection_link_message", "The self inspection link has been sent to the customer's mobile " + Store.str(d, "mobile"));
        }
        JsonObject o = new JsonObject();
        o.add("data", d);
        broadcast(call, store, Cable.PAYMENT_CHANNEL, 21, o);
        return o;
    }

    /** The customer of the proposal (or, before one is made, of the quotation), wherever its inputs keep it. */
    static JsonObject customer(JsonObject proposal, JsonObject quotation) {
        for (JsonObject row : new JsonObject[]{proposal, quotation}) {
            if (row == null) continue;
            JsonObject found = findObject(inputs(row), "customer", "customer_attributes", "customer_details");
            if (found != null) return found;
        }
        return new JsonObject();
    }

    /** The first non-empty array under one of the names anywhere in the object (depth first); null when none. */
    private static JsonArray findArray(JsonElement e, String... names) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        for (String n : names) {
            if (o.has(n) && o.get(n).isJsonArray() && o.getAsJsonArray(n).size() > 0) return o.getAsJsonArray(n);
        }
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            JsonArray found = findArray(m.getValue(), names);
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject findObject(JsonElement e, String... names) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        for (String n : names) {
            if (o.has(n) && o.get(n).isJsonObject() && o.getAsJsonObject(n).size() > 0) return o.getAsJsonObject(n);
        }
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            JsonObject found = findObject(m.getValue(), names);
            if (found != null) return found;
        }
        return null;
    }

    // endregion

    // region Lists, counts, pages, search

    /** The signed-in partner's rows of the table that are not archived and pass the filter, newest first. */
    static List<JsonObject> mine(Call call, Store store, String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (call.userId().equals(Store.str(row, "user_id")) && !Store.bool(row, "archived") && filter.test(row)) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    static Predicate<JsonObject> product(String... products) {
        return row -> {
            for (String p : products) if (p.equals(Store.str(row, "product"))) return true;
            return false;
        };
    }

    /** The row's inputs (deep; for a proposal, its quotation's first) have this value under the name; null or "all" passes every row. */
    static Predicate<JsonObject> input(String name, String value) {
        return row -> value == null || value.isEmpty() || value.equalsIgnoreCase("all") || value.equalsIgnoreCase(inputValue(row, name));
    }

    /** A value of the row's inputs (deep), for a proposal first of its quotation's inputs; null when none. */
    static String inputValue(JsonObject row, String name) {
        String v = deepStr(Rating.obj(row, "quotation_inputs"), name);
        return v != null ? v : deepStr(inputs(row), name);
    }

    /**
     * {"data": [items of the page], counts}: rows of the status (null or "all": every one), on the page asked
     * (page from 0, limit or the seed's page_size; no page: all).
     */
    static JsonObject list(Call call, Store store, List<JsonObject> rows, String status, Function<JsonObject, JsonObject> item) {
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject row : rows) {
            if (status == null || status.isEmpty() || status.equalsIgnoreCase("all") || status.equalsIgnoreCase(appStatus(row))) {
                chosen.add(row);
            }
        }
        for (JsonObject row : page(call, store, chosen)) data.add(item.apply(row));
        o.add("data", data);
        int lead = 0, pending = 0, failed = 0, success = 0;
        for (JsonObject row : rows) {
            String s = Rating.first(appStatus(row), "");
            if (s.equals("lead")) lead++;
            if (s.equals("pending")) pending++;
            if (s.equals("failed")) failed++;
            if (s.equals("success")) success++;
        }
        o.addProperty("all", rows.size());
        o.addProperty("lead", lead);
        o.addProperty("pending", pending);
        o.addProperty("failed", failed);
        o.addProperty("quotations", rows.size());
        o.addProperty("conversions", success);
        return o;
    }

    static <T> List<T> page(Call call, Store store, List<T> rows) {
        String page = call.query("page");
        if (page == null) return rows;
        int p = Math.max(0, (int) Rating.num(pageQuery(call), "page", 0));
        int limit = Math.max(1, (int) Rating.num(pageQuery(call), "limit", store.setting("page_size", 10)));
        int from = Math.min(rows.size(), p * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    private static JsonObject pageQuery(Call call) {
        JsonObject o = new JsonObject();
        if (call.query("page") != null) o.addProperty("page", call.query("page"));
        if (call.query("limit") != null) o.addProperty("limit", call.query("limit"));
        return o;
    }

    /** The row matches the search term: in its ids, customer name, mobile, email or registration number. */
    static boolean matches(Store store, JsonObject row, String term) {
        if (term == null || term.trim().isEmpty()) return true;
        String t = term.trim().toLowerCase(Locale.ROOT).replace(" ", "");
        JsonObject quotation = Quotations.QUOTATIONS.equals(tableOf(row)) ? row : quotationOf(store, row);
        JsonObject proposal = Quotations.QUOTATIONS.equals(tableOf(row)) ? proposalOf(store, row) : row;
        JsonObject customer = customer(proposal, quotation);
        List<String> hay = new ArrayList<>();
        hay.add(Store.str(row, "id"));
        hay.add(Store.str(proposal, "proposal_number"));
        hay.add(Store.str(proposal, "policy_number"));
        hay.add(customerName(proposal, quotation));
        hay.add(Store.str(customer, "mobile"));
        hay.add(Store.str(customer, "primary_email"));
        hay.add(quotation == null ? null : deepStr(inputs(quotation), "customer_mobile"));
        hay.add(quotation == null ? null : registration(inputs(quotation)));
        for (String h : hay) {
            if (h != null && h.toLowerCase(Locale.ROOT).replace(" ", "").contains(t)) return true;
        }
        return false;
    }

    private static String tableOf(JsonObject row) {
        return row.has("quote_seq") ? QUOTATIONS : PROPOSALS;
    }

    // endregion

    // region Rows as the app reads them

    private static final String[] ITEM_INPUTS = {"car_type", "car_make", "car_model", "car_submodel", "rto_name", "policy_type",
            "product_type", "travel_type", "pincode", "occupation", "campaign", "source", "medium", "deductible", "shop_category", "customer_type",
            "sum_assured", "premium_frequency", "plan_term"};

    /**
     * One row of an index list (a quotation with its proposal, or a proposal with its quotation), with the fields
     * of the index models (ComprehensiveQuotationIndexList, CallListResponse, TPQuotationIndexList, ...).
     */
    static JsonObject item(Store store, JsonObject row) {
        boolean isQuotation = QUOTATIONS.equals(tableOf(row));
        JsonObject quotation = isQuotation ? row : quotationOf(store, row);
        JsonObject proposal = isQuotation ? proposalOf(store, row) : row;
        JsonObject in = quotation == null ? new JsonObject() : inputs(quotation);
        JsonObject o = new JsonObject();
        for (String k : ITEM_INPUTS) {
            String v = deepStr(in, k);
            if (v != null) o.addProperty(k, v);
        }
        // Step 2 sends only the RTO's id: its name is the store's RTO of that id
        String rto = o.has("rto_name") ? null : MotorApi.rtoName(store, deepStr(in, "rto_id"));
        if (rto != null) o.addProperty("rto_name", rto);
        JsonArray destination = Rating.arr(Rating.obj(in, "travel_quotation"), "destination");
        if (destination.size() == 0) destination = Rating.arr(in, "destination");
        if (destination.size() > 0) o.add("destination", destination.deepCopy());
        String quotationId = quotation == null ? null : Store.str(quotation, "id");
        String proposalId = proposal == null ? null : Store.str(proposal, "id");
        o.addProperty("id", isQuotation ? quotationId : proposalId);
        o.addProperty("quotation_id", quotationId);
        o.addProperty("health_quotation_id", quotationId);
        o.addProperty("call_id", proposalId);
        o.addProperty("f_call_id", proposalId);
        o.addProperty("insurance_id", proposalId);
        o.addProperty("product", Store.str(row, "product"));
        o.addProperty("status", appStatus(row));
        o.addProperty("h_status", statusCode(row));
        o.addProperty("f_created_at", time(row.get("created_at").getAsLong()));
        o.addProperty("f_updated_at", time(Rating.num(row, "updated_at", row.get("created_at").getAsLong())));
        String customer = customerName(proposal, quotation);
        String travelType = deepStr(in, "travel_type");
        // A trip's row leaves out a customer not named yet (the travel index then shows only the insurance type).
        if (travelType == null || !customer.isEmpty()) o.addProperty("customer_name", customer);
        // A vehicle entered by hand gets its registration at the proposal step: then only the proposal holds it
        String registration = Rating.first(registration(in), proposal == null ? null : registration(inputs(proposal)), null);
        o.addProperty("registration_no", registration);
        o.addProperty("registration_number", registration);
        String insuranceType = deepStr(in, "insurance_type");
        if (insuranceType != null) o.addProperty("insurance_type", insuranceType);
        // A trip's insurance type in words (the travel index shows it under the customer's name).
        else if (travelType != null) o.addProperty("insurance_type", EndorsementsApi.label(travelType));
        o.addProperty("is_offline", offline(store, quotation, proposal));
        o.addProperty("is_renewal_quotation", "true".equals(deepStr(in, "is_renewal_quotation")));
        QuoteSupportApi.ticket(quotation, o);
        JsonObject source = proposal != null && proposal.has("total_premium") ? proposal : latestQuote(quotation);
        if (source != null) {
            long total = (long) Rating.num(source, source == proposal ? "total_premium" : "total", 0);
            long net = (long) Rating.num(source, source == proposal ? "net_premium" : "net", 0);
            o.addProperty("premium", String.valueOf(total));
            o.addProperty("gross_premium", total);
            o.addProperty("net_premium", net);
            o.addProperty("basic_premium", net);
            o.addProperty("gst", (long) Rating.num(source, "gst", 0));
            o.addProperty("sum_insured", (long) Rating.num(source, "sum_insured", 0));
            o.addProperty("plan_name", Store.str(source, "plan_name"));
            o.addProperty("vendor_name", Store.str(source, "vendor_name"));
            o.addProperty("vendor_id", Store.str(source, "vendor_ref_id"));
            o.addProperty("insurance_vendor_id", Store.str(source, "vendor_ref_id"));
        } else if (deepStr(in, "sum_insured") != null) {
            o.addProperty("sum_insured", deepStr(in, "sum_insured"));
        }
        if (proposal != null) {
            o.addProperty("policy_number", Store.str(proposal, "policy_number"));
            o.addProperty("issued_at", Store.str(proposal, "policy_start_date"));
            o.addProperty("insurance_expiry", Store.str(proposal, "policy_end_date"));
            o.addProperty("payment_type", paymentType(proposal));
        }
        return o;
    }

    /** An index row (as item) with, for an issued policy, the URL of its policy copy (policy_download_url), and for a
     *  proposal whose payment is open, the link of its payment page (payment_url). */
    static JsonObject item(Call call, Store store, JsonObject row) {
        JsonObject o = item(store, row);
        JsonObject proposal = QUOTATIONS.equals(tableOf(row)) ? proposalOf(store, row) : row;
        String url = policyUrl(call, store, proposal);
        if (url != null) o.addProperty("policy_download_url", url);
        String payment = proposal == null ? null : openPaymentUrl(call, store, proposal);
        if (payment != null) o.addProperty("payment_url", payment);
        return o;
    }

    /**
     * The policy copy of an issued policy (a PDF on this server of its number, insurer, plan, insured, period and
     * premium, made once and kept as the proposal's policy_url); null while the policy is not issued.
     */
    static String policyUrl(Call call, Store store, JsonObject proposal) {
        if (proposal == null || !"success".equals(Store.str(proposal, "status")) || Store.str(proposal, "policy_number") == null) return null;
        String kept = Store.str(proposal, "policy_url");
        if (kept != null && kept.startsWith(call.baseUrl + "/")) return kept;
        JsonObject quotation = quotationOf(store, proposal);
        List<String> lines = new ArrayList<>();
        lines.add("Policy number: " + Store.str(proposal, "policy_number"));
        lines.add("Insurer: " + Rating.first(Store.str(proposal, "vendor_name"), ""));
        lines.add("Plan: " + Rating.first(Store.str(proposal, "plan_name"), ""));
        lines.add("Insured: " + customerName(proposal, quotation));
        String registration = quotation == null ? null : registration(inputs(quotation));
        if (registration != null) lines.add("Registration number: " + registration);
        if (Store.str(proposal, "policy_start_date") != null) {
            lines.add("Period: " + Store.str(proposal, "policy_start_date") + " to " + Store.str(proposal, "policy_end_date"));
        }
        lines.add("Premium: Rs. " + (long) Rating.num(proposal, "net_premium", 0) + " + GST Rs. " + (long) Rating.num(proposal, "gst", 0)
                + " = Rs. " + (long) Rating.num(proposal, "total_premium", 0));
        String url = Store.str(QuotePdfsApi.document(call, store, "Policy " + Store.str(proposal, "policy_number"), lines, "Policy copy"), "file_path");
        proposal.addProperty("policy_url", url);
        return url;
    }

    /** The insurer of the ref id, null when none. */
    static JsonObject insurer(Store store, String refId) {
        for (JsonObject insurer : store.table("insurers")) if (refId != null && refId.equals(Store.str(insurer, "ref_id"))) return insurer;
        return null;
    }

    /** The proposal's policy is issued online: its quote was an online one (the insurer's own flag where the quote does not say). */
    static boolean online(Store store, JsonObject proposal) {
        JsonObject view = Rating.obj(Rating.obj(proposal, "quote"), "view");
        if (view.has("is_offline")) return !Store.bool(view, "is_offline");
        JsonObject insurer = insurer(store, Store.str(proposal, "vendor_ref_id"));
        return insurer == null || Store.bool(insurer, "online");
    }

    /** The row is offline: its proposal's policy is not issued online, or (before a proposal) an offline quote of it was asked for. */
    static boolean offline(Store store, JsonObject quotation, JsonObject proposal) {
        if (proposal != null) return !online(store, proposal);
        String id = quotation == null ? null : Store.str(quotation, "id");
        for (JsonObject request : store.table(InsurerDataApi.OFFLINE_REQUESTS)) {
            if (id != null && id.equals(Store.str(request, "quotation_id"))) return true;
        }
        return false;
    }

    /** How the proposal is paid as the app sent it (payment_type: emi, cheque, neft, ...); "online" (its payment link) when it named none. */
    static String paymentType(JsonObject proposal) {
        return Rating.first(deepStr(inputs(proposal), "payment_type"), "online");
    }

    /** The cheapest quote kept for the quotation, null when none. */
    private static JsonObject latestQuote(JsonObject quotation) {
        if (quotation == null) return null;
        JsonObject best = null;
        for (Map.Entry<String, JsonElement> e : Rating.obj(quotation, "quotes").entrySet()) {
            JsonObject q = e.getValue().getAsJsonObject();
            if (best == null || q.get("total").getAsLong() < best.get("total").getAsLong()) best = q;
        }
        return best;
    }

    /**
     * The row's status in the app's words (its index and to-do readers): a quotation still to be proposed is "pending"
     * and a proposal waiting for its payment a "lead" (the store's lead and pending, the other way round).
     */
    static String appStatus(JsonObject row) {
        String status = Store.str(row, "status");
        return "lead".equals(status) ? "pending" : "pending".equals(status) ? "lead" : status;
    }

    /**
     * The row's h_status as the app's row readers read it (the index adapters' status icons, InsuranceStatusUtils'
     * messages, the details screens): one letter of its status in the app's words (appStatus).
     */
    static String statusCode(JsonObject row) {
        return statusCode(appStatus(row));
    }

    /** The letter of a status in the app's words: a quotation still "pending" is P, a "lead" waiting for its payment L. */
    static String statusCode(String appStatus) {
        switch (Rating.first(appStatus, "")) {
            case "lead":
                return "L";
            case "success":
                return "S";
            case "failed":
                return "F";
            default:
                return "P";
        }
    }

    /** The row's status in words, for the to-do's own texts (text_three). */
    static String humanStatus(JsonObject row, boolean isQuotation) {
        switch (Rating.first(Store.str(row, "status"), "")) {
            case "pending":
                return "Payment Pending";
            case "success":
                return "Policy Issued";
            case "failed":
                return "Payment Failed";
            default:
                return isQuotation && Rating.obj(row, "quotes").size() == 0 ? "Quotation Created" : "Quote Generated";
        }
    }

    static String customerName(JsonObject proposal, JsonObject quotation) {
        JsonObject customer = customer(proposal, quotation);
        String name = (Rating.first(Store.str(customer, "first_name"), "") + " " + Rating.first(Store.str(customer, "last_name"), "")).trim();
        if (!name.isEmpty()) return name;
        for (JsonObject row : new JsonObject[]{proposal, quotation}) {
            String n = row == null ? null : deepStr(inputs(row), "customer_name");
            if (n != null && !n.isEmpty()) return n;
        }
        return Rating.first(Store.str(customer, "fullName"), Store.str(customer, "name"), "");
    }

    static String registration(JsonObject inputs) {
        return Rating.first(deepStr(inputs, "registration_number"), deepStr(inputs, "registration_no"), null);
    }

    /** The first primitive under the name anywhere in the object (depth first), as text; null when none. */
    static String deepStr(JsonElement e, String name) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonElement here = e.getAsJsonObject().get(name);
            if (here != null && here.isJsonPrimitive()) return here.getAsString();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String s = deepStr(m.getValue(), name);
                if (s != null) return s;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String s = deepStr(x, name);
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The time as the index lists show it, e.g. 05-Mar-2024 02:30 PM. */
    static String time(double millis) {
        return new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.ENGLISH).format(new Date((long) millis));
    }

    /**
     * The proposal as its details screen reads it: its inputs' product object (e.g. health_insurance) with the
     * ids, status, insurer, amounts, payment URL and policy fields.
     */
    static JsonObject proposalView(Call call, Store store, JsonObject proposal, String... productKeys) {
        JsonObject in = inputs(proposal);
        JsonObject o = new JsonObject();
        for (String k : productKeys) {
            if (in.has(k) && in.get(k).isJsonObject()) merge(o, in.getAsJsonObject(k));
        }
        if (o.size() == 0) merge(o, in);
        // The details screens read the proposer as "customer" and the insured as "members" (non-null), which
        // the app sends as customer_attributes / members_attributes, or keeps on the quotation (PA members).
        JsonObject quotation = quotationOf(store, proposal);
        if (!o.has("customer") || !o.get("customer").isJsonObject()) o.add("customer", customer(proposal, quotation).deepCopy());
        if (!o.has("members") || !o.get("members").isJsonArray()) {
            JsonArray members = Rating.arr(o, "members_attributes");
            if (members.size() == 0 && quotation != null) members = findArray(inputs(quotation), "members", "members_attributes");
            o.add("members", members == null ? new JsonArray() : members.deepCopy());
        }
        o.addProperty("id", Store.str(proposal, "id"));
        o.addProperty("insurance_id", Store.str(proposal, "id"));
        o.addProperty("call_id", Store.str(proposal, "id"));
        o.addProperty("quotation_id", Store.str(proposal, "quotation_id"));
        o.addProperty("proposal_number", Store.str(proposal, "proposal_number"));
        // In the app's words, as the index rows give it (a proposal waiting for its payment is a "lead", which offers the payment link)
        o.addProperty("status", appStatus(proposal));
        o.addProperty("h_status", statusCode(proposal));
        o.addProperty("vendor_name", Store.str(proposal, "vendor_name"));
        o.addProperty("vendor_id", Store.str(proposal, "vendor_ref_id"));
        o.addProperty("insurance_vendor_id", Store.str(proposal, "vendor_ref_id"));
        o.addProperty("plan_name", Store.str(proposal, "plan_name"));
        if (proposal.has("total_premium")) {
            o.addProperty("sum_insured", Rating.num(proposal, "sum_insured", 0));
            o.addProperty("basic_premium", proposal.get("net_premium").getAsLong());
            o.addProperty("net_premium", proposal.get("net_premium").getAsLong());
            o.addProperty("gst", proposal.get("gst").getAsLong());
            o.addProperty("gross_premium", proposal.get("total_premium").getAsLong());
            o.addProperty("total_premium", proposal.get("total_premium").getAsLong());
        }
        o.addProperty("policy_number", Store.str(proposal, "policy_number"));
        o.addProperty("policy_start_date", Store.str(proposal, "policy_start_date"));
        o.addProperty("policy_end_date", Store.str(proposal, "policy_end_date"));
        // The policy's inception date (the health endorsement shows it and may change it): its start, unless the proposal gave one.
        if (!o.has("inception_date")) o.addProperty("inception_date", Store.str(proposal, "policy_start_date"));
        o.addProperty("customer_name", customerName(proposal, quotationOf(store, proposal)));
        o.addProperty("payment_url", openPaymentUrl(call, store, proposal));
        o.addProperty("payment_link", openPaymentUrl(call, store, proposal));
        o.addProperty("payment_type", paymentType(proposal));
        o.addProperty("is_online_policy", online(store, proposal));
        return o;
    }

    /** The payment page of the proposal's open transaction; null when it has none (paid, or not yet asked). */
    static String openPaymentUrl(Call call, Store store, JsonObject proposal) {
        JsonObject t = store.find(TRANSACTIONS, Store.str(proposal, "transaction_id"));
        return t != null && "initiated".equals(Store.str(t, "status")) ? paymentUrl(call, t) : null;
    }

    // endregion

    // region Handlers that the product groups share (paths name the row {id})

    /** A new quotation from the body, which must hold the product's object (e.g. health_quotation): CommonResponseV2. */
    static Reply created(Call call, Store store, String product, String key) {
        if (!call.body().has(key) || !call.body().get(key).isJsonObject()) throw Reply.fail(422, "The body needs \"" + key + "\"");
        JsonObject row = create(call, store, product, body(call));
        return Reply.ok(common("Quotation created", Store.str(row, "id"), Store.str(row, "id")));
    }

    /** The body's fields merged into a quotation whose policy is not issued: CommonResponseV2. */
    static Reply updated(Call call, Store store, String product) {
        JsonObject row = own(call, store, QUOTATIONS, call.param("id"), product);
        if ("success".equals(Store.str(row, "status"))) throw Reply.fail(422, "This policy is issued already");
        update(row, body(call));
        return Reply.ok(common("Quotation updated", Store.str(row, "id"), Store.str(row, "id")));
    }

    /** The body without the reply-mode flag. */
    static JsonObject body(Call call) {
        JsonObject in = call.body().deepCopy();
        in.remove("response_type");
        return in;
    }

    static Reply listed(Call call, Store store, String table, Predicate<JsonObject> filter) {
        return Reply.ok(list(call, store, mine(call, store, table, filter.and(row -> matches(store, row, call.query("term")))),
                call.query("status"), row -> item(call, store, row)));
    }

    static Reply edited(Call call, Store store, String product, String key) {
        return Reply.ok(data(editView(own(call, store, QUOTATIONS, call.param("id"), product), key)));
    }

    static Reply archived(Call call, Store store, String product) {
        own(call, store, QUOTATIONS, call.param("id"), product).addProperty("archived", true);
        return Reply.ok(common("Quotation deleted", call.param("id"), call.param("id")));
    }

    /** The quotation's quotes ({"data": [...]}), from its inputs' product object, broadcast with the code. */
    static Reply quoted(Call call, Store store, String product, String key, int code, Boolean offline) {
        JsonObject row = own(call, store, QUOTATIONS, call.param("id"), product);
        JsonObject in = key == null ? inputs(row) : Rating.obj(inputs(row), key);
        return Reply.ok(data(quote(call, store, row, call.query("quote_version"), in, null, code, offline)));
    }

    /**
     * A proposal on the quote that the body names, with the body as its inputs, and its payment link
     * (SubmitResponseV2); 422 when the body names no quote or the customer's mobile number is not valid.
     */
    static JsonObject submit(Call call, Store store, JsonObject quotation, JsonObject proposalBody) {
        JsonObject quote = chosenQuote(quotation, proposalBody);
        JsonObject customer = findObject(proposalBody, "customer", "customer_attributes", "customer_details");
        String mobile = Store.str(customer, "mobile");
        if (mobile != null && !mobile.isEmpty() && !mobile.matches("[6-9][0-9]{9}")) {
            throw Reply.fail(422, "Enter the customer's 10-digit mobile number");
        }
        JsonObject proposal = propose(call, store, quotation, proposalBody, quote);
        return submitted(call, store, proposal, transaction(call, store, proposal), "Proposal submitted");
    }

    /** The proposal's inputs updated from the body (and its quote, when the body names one): the submit result again. */
    static Reply proposalUpdated(Call call, Store store, String product) {
        JsonObject proposal = own(call, store, PROPOSALS, call.param("id"), product);
        JsonObject quotation = quotationOf(store, proposal);
        return Reply.ok(submit(call, store, quotation, mergedWith(proposal, body(call))));
    }

    private static JsonObject mergedWith(JsonObject proposal, JsonObject body) {
        JsonObject in = inputs(proposal).deepCopy();
        merge(in, body);
        if (deepStr(body, "quote_number") == null && proposal.has("quote")) {
            in.addProperty("quote_number", Store.str(proposal.getAsJsonObject("quote"), "ref_id"));
        }
        return in;
    }

    // endregion

    /** {"data": value}. */
    static JsonObject data(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("data", value);
        return o;
    }

    /** A CommonResponseV2 ({"data": {"message", "id", "quotation_id"}}). */
    static JsonObject common(String message, String id, String quotationId) {
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        d.addProperty("id", id);
        d.addProperty("quotation_id", quotationId);
        return data(d);
    }

    /** The quotation's inputs' product object (e.g. health_quotation), with its ids, as an edit screen reads it. */
    static JsonObject editView(JsonObject quotation, String key) {
        JsonObject in = inputs(quotation);
        JsonObject o = key != null && in.has(key) && in.get(key).isJsonObject() ? in.getAsJsonObject(key).deepCopy() : in.deepCopy();
        o.addProperty("id", Store.str(quotation, "id"));
        o.addProperty("quotation_id", Store.str(quotation, "id"));
        return o;
    }
}
