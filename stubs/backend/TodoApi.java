// Stands in for the app's backend (the REST API that can't be had here): the partner's to-do list across products,
// made from the store's quotations, proposals and inspections: a quotation without a proposal is to be quoted
// ("quotation", due when its quotes lapse: settings.quote_valid_days, else 15, after it was made), a proposal whose
// payment failed is to be proposed again ("proposal"), an unpaid proposal is to be paid ("payment"), one with an
// open vehicle inspection is to be inspected ("inspection"), and an issued policy in its renewal window is to be
// renewed ("renewal", due at its end). Filters: stage, product (motor items go by vehicle type, "pa" is personal
// accident), insurance_type, term, due-date range (dd-MM-yyyy/dd-MM-yyyy); sorted by updated_at, due_date or
// premium; pages of nine from page 0. An item deleted from the list stays off it; the meta counts the stages,
// the premium still to convert and the share of quotations converted to policies (nothing here asks for KYC, so
// its count stays 0).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class TodoApi {

    private TodoApi() {
    }

    private static final int PAGE_SIZE = 9;
    private static final String[] STAGES = {"quotation", "proposal", "inspection", "renewal", "payment", "kyc"};

    static void register(Router r, Store store) {
        r.on("GET", "/api/to_do", call -> list(call, store));
        r.on("GET", "/api/to_do/meta", call -> meta(call, store));
        r.on("DELETE", "/api/to_do/{id}", call -> {
            for (JsonObject item : items(call, store)) {
                if (call.param("id").equals(Store.str(item, "id"))) {
                    JsonObject row = store.find(item.has("proposal_row") ? Quotations.PROPOSALS : Quotations.QUOTATIONS,
                            Store.str(item, item.has("proposal_row") ? "proposal_id" : "quotation_id"));
                    JsonArray dismissed = Rating.arr(row, "todo_dismissed");
                    dismissed.add(Store.str(item, "stage"));
                    row.add("todo_dismissed", dismissed);
                    return Reply.ok(Quotations.common("Removed from your to-do list", call.param("id"), Store.str(item, "quotation_id")));
                }
            }
            throw Reply.fail(404, "No such to-do item");
        });
    }

    /** The partner's open to-do items (TodoDTO), each with its row's kind kept in "proposal_row" for the handlers. */
    private static List<JsonObject> items(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        long validDays = store.setting("quote_valid_days", 15);
        LocalDate today = LocalDate.now();
        for (JsonObject q : Quotations.mine(call, store, Quotations.QUOTATIONS, row -> true)) {
            if (Store.str(q, "proposal_id") != null || !"lead".equals(Store.str(q, "status"))) continue;
            out.add(item(store, q, null, "quotation", millis(q, "created_at") + validDays * 86_400_000L));
        }
        for (JsonObject p : Quotations.mine(call, store, Quotations.PROPOSALS, row -> true)) {
            JsonObject q = Quotations.quotationOf(store, p);
            String status = Rating.first(Store.str(p, "status"), "");
            if (status.equals("success")) {
                LocalDate end = Rating.date(Store.str(p, "policy_end_date"));
                if (end != null && !Store.bool(p, "renewal_cancelled") && !end.isAfter(today.plusDays(store.setting("renewal_window_days", 60)))
                        && !end.isBefore(today.minusDays(store.setting("renewal_grace_days", 90)))) {
                    JsonObject item = item(store, q, p, "renewal", end.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    item.addProperty("is_renewal", true);
                    out.add(item);
                }
                continue;
            }
            long due = millis(p, "updated_at") + 7 * 86_400_000L;
            if (status.equals("failed")) {
                out.add(item(store, q, p, "proposal", due));
                continue;
            }
            JsonObject inspection = MotorApi.PRODUCT.equals(Store.str(p, "product")) ? InspectionsApi.inspectionOf(store, p) : null;
            String inspectionStatus = inspection == null ? "" : Store.str(inspection, "status");
            if (inspectionStatus.equals("pending") || inspectionStatus.equals("started") || inspectionStatus.equals("expired")) {
                JsonObject item = item(store, q, p, "inspection", Rating.num(inspection, "ends_at", due));
                JsonObject meta = item.getAsJsonObject("meta");
                meta.addProperty("show_inspection_icon", true);
                meta.addProperty("inspection_uuid", Store.str(inspection, "id"));
                item.addProperty("inspection_link", call.baseUrl + "/inspection/" + Store.str(inspection, "id")
                        + "?call_id=" + Store.str(p, "proposal_number"));
                item.addProperty("note", "expired".equals(inspectionStatus) ? "The inspection link has expired" : "Vehicle inspection pending");
                out.add(item);
            } else {
                JsonObject item = item(store, q, p, "payment", due);
                item.addProperty("payment_url", Quotations.openPaymentUrl(call, store, p));
                out.add(item);
            }
        }
        out.removeIf(item -> {
            JsonObject row = store.find(item.has("proposal_row") ? Quotations.PROPOSALS : Quotations.QUOTATIONS,
                    Store.str(item, item.has("proposal_row") ? "proposal_id" : "quotation_id"));
            for (JsonElement s : Rating.arr(row, "todo_dismissed")) if (s.getAsString().equals(Store.str(item, "stage"))) return true;
            return false;
        });
        return out;
    }

    private static long millis(JsonObject row, String name) {
        return (long) Rating.num(row, name, System.currentTimeMillis());
    }

    /** One TodoDTO of the quotation (and proposal) at the stage, due at the time. */
    private static JsonObject item(Store store, JsonObject quotation, JsonObject proposal, String stage, double due) {
        JsonObject row = proposal != null ? proposal : quotation;
        JsonObject in = quotation == null ? Rating.obj(proposal, "quotation_inputs") : Quotations.inputs(quotation);
        String product = Rating.first(Store.str(row, "product"), "");
        JsonObject o = new JsonObject();
        o.addProperty("id", (proposal != null ? "p" : "q") + Store.str(row, "id") + "-" + stage);
        if (proposal != null) o.addProperty("proposal_row", true);
        JsonObject meta = new JsonObject();
        meta.addProperty("customer_name", Quotations.customerName(proposal, quotation));
        switch (product) {
            case MotorApi.PRODUCT: {
                JsonObject q = Rating.obj(in, "quotation");
                o.addProperty("product", Rating.first(Store.str(q, "car_type"), "private_car"));
                String policyType = Rating.first(Store.str(q, "policy_type"), Rating.num(q, "insurance_type", 3) == 4 ? "third_party" : "comprehensive");
                o.addProperty("insurance_type", policyType);
                o.addProperty("policy_type", policyType);
                meta.addProperty("car_make", Store.str(q, "car_make"));
                meta.addProperty("car_model", Store.str(q, "car_model"));
                meta.addProperty("car_type", Store.str(q, "car_type"));
                meta.addProperty("rto", Rating.first(Store.str(q, "rto_name"), MotorApi.rtoName(store, Store.str(q, "rto_id"))));
                meta.addProperty("registration_number", Quotations.registration(in));
                meta.addProperty("policy_type", policyType);
                meta.addProperty("show_inspection_icon", false);
                break;
            }
            case PersonalAccidentApi.PRODUCT:
                o.addProperty("product", "pa");
                o.addProperty("insurance_type", "pa");
                meta.addProperty("sum_insured_range", Quotations.deepStr(in, "sum_insured"));
                break;
            default:
                o.addProperty("product", product);
                o.addProperty("insurance_type", Rating.first(Quotations.deepStr(in, "product_type"), Quotations.deepStr(in, "insurance_type"), product));
                meta.addProperty("policy_type", Rating.first(Quotations.deepStr(in, "insurance_type"), Quotations.deepStr(in, "travel_type"), "individual"));
                double sumInsured = Rating.deepNum(in, "sum_insured");
                if (sumInsured > 0) meta.addProperty("sum_insured", (long) sumInsured);
                JsonArray countries = Rating.arr(Rating.obj(in, "travel_quotation"), "destination");
                if (countries.size() > 0) meta.add("countries", countries.deepCopy());
                if (product.equals(CattleApi.PRODUCT)) meta.add("cattle_info", Rating.arr(in, "cattles").deepCopy());
                meta.addProperty("text_one", Quotations.customerName(proposal, quotation));
                meta.addProperty("text_two", proposal == null ? "Quotation " + Store.str(quotation, "id") : Store.str(proposal, "proposal_number"));
                meta.addProperty("text_three", Quotations.humanStatus(row, proposal == null));
        }
        o.addProperty("quotation_id", quotation == null ? Store.str(proposal, "quotation_id") : Store.str(quotation, "id"));
        o.addProperty("proposal_id", proposal == null ? null : Store.str(proposal, "id"));
        o.addProperty("stage", stage);
        // The to-do's words (TodoViewHolder): a quotation to be quoted or a policy to be renewed is "pending", a proposal
        // waiting for its payment or inspection a "lead".
        o.addProperty("status", stage.equals("quotation") || stage.equals("renewal") ? "pending"
                : stage.equals("payment") || stage.equals("inspection") ? "lead" : Store.str(row, "status"));
        o.addProperty("is_renewal", "true".equals(Quotations.deepStr(in, "is_renewal_quotation")));
        o.addProperty("premium", premium(proposal, quotation));
        o.addProperty("due_date", iso((long) due));
        o.addProperty("is_offline", Quotations.offline(store, quotation, proposal));
        o.addProperty("priority", stage.equals("payment") || stage.equals("inspection") ? 1 : 2);
        o.addProperty("created_at", iso(millis(row, "created_at")));
        o.addProperty("updated_at", iso(millis(row, "updated_at")));
        o.addProperty("updated_millis", millis(row, "updated_at"));
        o.addProperty("due_millis", (long) due);
        JsonObject ticket = Rating.obj(quotation, "qticket");
        if ("open".equals(Store.str(ticket, "status"))) {
            o.addProperty("qticket_id", Store.str(ticket, "id"));
            o.add("expected_documents", Rating.arr(ticket, "documents").deepCopy());
            o.addProperty("expected_document_uploaded", Store.bool(ticket, "documents_uploaded"));
        }
        o.add("meta", meta);
        return o;
    }

    /** The proposal's premium, else the cheapest quote's, else 0. */
    private static double premium(JsonObject proposal, JsonObject quotation) {
        if (proposal != null && proposal.has("total_premium")) return proposal.get("total_premium").getAsDouble();
        double best = 0;
        for (java.util.Map.Entry<String, JsonElement> e : Rating.obj(quotation, "quotes").entrySet()) {
            double t = Rating.num(e.getValue().getAsJsonObject(), "total", 0);
            if (best == 0 || t < best) best = t;
        }
        return best;
    }

    private static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date(millis));
    }

    private static Reply list(Call call, Store store) {
        List<JsonObject> items = items(call, store);
        String stage = call.query("stage");
        String product = call.query("product");
        String insuranceType = call.query("insurance_type");
        String term = call.query("term");
        items.removeIf(i -> (stage != null && !stage.equals(Store.str(i, "stage")))
                || (product != null && !product.equals(Store.str(i, "product")))
                || (insuranceType != null && !insuranceType.equals(Store.str(i, "insurance_type")))
                || (term != null && !matches(i, term)));
        String range = call.query("date_range");
        if (range != null && range.contains("/")) {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
            LocalDate from = LocalDate.parse(range.substring(0, range.indexOf('/')), f);
            LocalDate to = LocalDate.parse(range.substring(range.indexOf('/') + 1), f);
            items.removeIf(i -> {
                LocalDate due = new Date(i.get("due_millis").getAsLong()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                return due.isBefore(from) || due.isAfter(to);
            });
        }
        String sortBy = Rating.first(call.query("sort_by"), "updated_at");
        Comparator<JsonObject> order = Comparator.comparingDouble(i -> i.get(sortBy.equals("due_date") ? "due_millis"
                : sortBy.equals("premium") ? "premium" : "updated_millis").getAsDouble());
        items.sort("asc".equalsIgnoreCase(call.query("sort_by_order")) ? order : order.reversed());
        int page = Math.max(0, (int) Rating.parse(call.query("page"), 0));
        JsonArray records = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
            JsonObject item = items.get(i).deepCopy();
            item.remove("proposal_row");
            item.remove("updated_millis");
            item.remove("due_millis");
            records.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total_count", items.size());
        d.addProperty("count", records.size());
        d.add("records", records);
        return Reply.ok(Quotations.data(d));
    }

    private static boolean matches(JsonObject item, String term) {
        String t = term.trim().toLowerCase(Locale.ROOT);
        JsonObject meta = item.getAsJsonObject("meta");
        for (String v : new String[]{Store.str(meta, "customer_name"), Store.str(meta, "registration_number"),
                Store.str(item, "quotation_id"), Store.str(item, "proposal_id")}) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    private static Reply meta(Call call, Store store) {
        List<JsonObject> items = items(call, store);
        JsonObject d = new JsonObject();
        for (String stage : STAGES) {
            int n = 0;
            for (JsonObject i : items) if (stage.equals(Store.str(i, "stage"))) n++;
            d.addProperty(stage, n);
        }
        double book = 0;
        for (JsonObject i : items) if (!"renewal".equals(Store.str(i, "stage"))) book += i.get("premium").getAsDouble();
        d.addProperty("total_book_value", book);
        List<JsonObject> quotations = Quotations.mine(call, store, Quotations.QUOTATIONS, row -> true);
        long converted = quotations.stream().filter(q -> "success".equals(Store.str(q, "status"))).count();
        d.addProperty("current_conversion_rate", quotations.isEmpty() ? 0 : Math.round(1000.0 * converted / quotations.size()) / 10.0);
        return Reply.ok(Quotations.data(d));
    }
}
