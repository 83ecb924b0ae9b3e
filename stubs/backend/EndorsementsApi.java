// Stands in for the app's backend (the REST API that can't be had here): endorsements (changes to an issued
// policy). Motor (CreateEndorsementRequest on a policy's call_id): each field given that differs from the policy
// becomes a change (label, current and new value; an address as its text); the documents that the app sends a slot for (else
// those that the changes need) make its check list; list
// by page and term, details, documents attached, re-initiate, rating. Non-motor (NonMotorEndorsement on a health
// or PA policy: customer, address, insurance and member changes): the same, and the policy's latest endorsement
// with its document. An endorsement is "requested" until its documents are attached, then "submitted", until the
// insurer's decision (decide, with its reason): "endorsed" (done: its rows then give its document), "cancelled" (it can be re-initiated, or submitted again with its documents)
// or "rejected".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class EndorsementsApi {

    private EndorsementsApi() {
    }

    private static final String TABLE = "endorsements";

    /** The motor fields that need a document when changed, and which one. */
    private static final Map<String, String> PROOFS = new LinkedHashMap<>();

    static {
        for (String k : new String[]{"registration_number", "engine_number", "chassis_number", "car_model", "submodel",
                "manufacture_year", "cubic_capacity", "seating_capacity", "registration_date", "rto_city", "is_external_cng"}) {
            PROOFS.put(k, "RC copy");
        }
        for (String k : new String[]{"first_name", "last_name", "title", "birth_date"}) PROOFS.put(k, "PAN or Form 60");
        PROOFS.put("gst_number", "GST certificate");
        PROOFS.put("financer_name", "Loan sanction letter or NOC");
        PROOFS.put("financer_address", "Loan sanction letter or NOC");
        PROOFS.put("registration_address", "Address proof");
        PROOFS.put("corresponding_address", "Address proof");
        for (String k : new String[]{"previous_policy_number", "previous_vendor_id", "policy_expiry", "tp_policy_number",
                "tp_previous_vendor_id", "tp_end_date", "no_claim_bonus_rate"}) {
            PROOFS.put(k, "Previous policy copy");
        }
    }

    private static final String[] NOT_CHANGES = {"product", "call_id", "assets", "assets_attributes", "cpa_denied", "financer_action",
            "cng_action", "name_correction_type"};

    static void register(Router r, Store store) {
        r.on("POST", "/api/motor_endorsements", call -> createMotor(call, store));
        r.on("GET", "/api/motor_endorsements", call -> list(call, store, true));
        r.on("GET", "/api/motor_endorsements/{id}/edit", call -> Reply.ok(Quotations.data(details(own(call, store, call.param("id"))))));
        r.on("PUT", "/api/motor_endorsements/{id}", call -> {
            JsonObject e = ownOrLatest(call, store, call.param("id"));
            attach(e, Rating.arr(call.body(), "assets"));
            return Reply.ok(Quotations.common("Documents submitted", Store.str(e, "id"), null));
        });
        r.on("POST", "/api/motor_endorsements/{id}/reinitiate", call -> Reply.ok(Quotations.data(details(reinitiate(own(call, store, call.param("id")))))));
        r.on("PATCH", "/api/motor_endorsements/{id}/rating", call -> rate(call, store));
        r.on("POST", "/api/non_motor_endorsements", call -> createNonMotor(call, store));
        r.on("GET", "/api/non_motor_endorsements", call -> list(call, store, false));
        r.on("GET", "/api/non_motor_endorsements/{id}", call -> Reply.ok(Quotations.data(nonMotorView(call, store, own(call, store, call.param("id"))))));
        r.on("POST", "/api/non_motor_endorsements/{id}/add_assets", call -> {
            JsonObject e = own(call, store, call.param("id"));
            attach(e, Rating.arr(call.body(), "assets"));
            return Reply.ok(Quotations.common("Documents submitted", Store.str(e, "id"), null));
        });
        r.on("POST", "/api/non_motor_endorsements/{id}/reinitiate", call -> {
            JsonObject e = reinitiate(own(call, store, call.param("id")));
            return Reply.ok(Quotations.common("Endorsement re-initiated", Store.str(e, "id"), null));
        });
        r.on("PATCH", "/api/non_motor_endorsements/{id}/rating", call -> rate(call, store));
        r.on("GET", "/api/health_proposals/{id}/endorsement_document", call -> {
            Quotations.own(call, store, Quotations.PROPOSALS, call.param("id"));
            JsonObject latest = latest(call, store, call.param("id"));
            if (latest == null) throw Reply.fail(404, "No endorsement on this policy");
            JsonObject item = indexItem(call, store, latest);
            item.addProperty("endorsement_document_url", document(call, store, latest));
            return Reply.ok(Quotations.data(item));
        });
    }

    /** The endorsement's document, a PDF on this server (QuotePdfsApi) made once: its reference, policy and changes. */
    private static String document(Call call, Store store, JsonObject e) {
        if (Store.str(e, "document_url") == null) {
            JsonObject p = policyRow(store, e);
            List<String> lines = new ArrayList<>();
            lines.add("Reference: " + Store.str(e, "ref_number"));
            lines.add("Policy: " + Rating.first(Store.str(p, "policy_number"), Store.str(p, "proposal_number"), ""));
            lines.add("Insurer: " + Rating.first(Store.str(p, "vendor_name"), "") + ", " + Rating.first(Store.str(p, "plan_name"), ""));
            lines.add("Requested on: " + Quotations.time(e.get("created_at").getAsLong()));
            JsonObject changes = new JsonObject();
            changes.add("changes", Rating.arr(e, "endorsement_fields"));
            for (Map.Entry<String, JsonElement> m : Rating.obj(e, "request").entrySet()) {
                if (m.getValue().isJsonArray() && !m.getKey().equals("assets")) changes.add(m.getKey(), m.getValue());
            }
            QuotePdfsApi.details(lines, "", changes);
            JsonObject doc = QuotePdfsApi.document(call, store, "Endorsement " + Store.str(e, "ref_number"), lines, null);
            e.addProperty("document_url", Store.str(doc, "file_path"));
        }
        return Store.str(e, "document_url");
    }

    /** The partner's endorsement by id or reference number. */
    private static JsonObject own(Call call, Store store, String idOrRef) {
        for (JsonObject e : store.table(TABLE)) {
            if (call.userId().equals(Store.str(e, "user_id"))
                    && (idOrRef.equals(Store.str(e, "id")) || idOrRef.equalsIgnoreCase(Store.str(e, "ref_number")))) {
                return e;
            }
        }
        throw Reply.fail(404, "No such endorsement: " + idOrRef);
    }

    private static JsonObject latest(Call call, Store store, String policyId) {
        JsonObject found = null;
        for (JsonObject e : store.table(TABLE)) {
            if (call.userId().equals(Store.str(e, "user_id")) && policyId.equals(Store.str(e, "call_id"))) found = e;
        }
        return found;
    }

    /** An endorsement by id or reference, else the latest one on the policy of that id. */
    private static JsonObject ownOrLatest(Call call, Store store, String id) {
        try {
            return own(call, store, id);
        } catch (Reply.Failure f) {
            JsonObject e = latest(call, store, id);
            if (e == null) throw f;
            return e;
        }
    }

    /** The partner's issued policy that an endorsement changes. */
    private static JsonObject policy(Call call, Store store, String id) {
        if (id == null) throw Reply.fail(422, "Which policy?");
        JsonObject p = Quotations.own(call, store, Quotations.PROPOSALS, id);
        if (!"success".equals(Store.str(p, "status"))) throw Reply.fail(422, "Only an issued policy can be endorsed");
        return p;
    }

    private static JsonObject newEndorsement(Call call, Store store, JsonObject policy, boolean motor) {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", call.userId());
        e.addProperty("motor", motor);
        e.addProperty("call_id", Store.str(policy, "id"));
        e.addProperty("product", Store.str(policy, "product"));
        e.addProperty("created_at", System.currentTimeMillis());
        e.addProperty("expected_completion_date", LocalDate.now().plusDays(7).toString());
        e.addProperty("rating", 0);
        store.insert(TABLE, e);
        e.addProperty("ref_number", "END" + (300000 + Long.parseLong(Store.str(e, "id"))));
        return e;
    }

    private static Reply createMotor(Call call, Store store) {
        JsonObject body = call.body();
        JsonObject policy = policy(call, store, Store.str(body, "call_id"));
        JsonArray fields = new JsonArray();
        List<String> checkList = new ArrayList<>();
        for (Map.Entry<String, JsonElement> m : body.entrySet()) {
            String key = m.getKey();
            if (java.util.Arrays.asList(NOT_CHANGES).contains(key) || m.getValue().isJsonNull()) continue;
            String now = m.getValue().isJsonObject() ? addressText(m.getValue()) : m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : Reply.GSON.toJson(m.getValue());
            if (now.isEmpty() || (m.getValue().isJsonPrimitive() && m.getValue().getAsJsonPrimitive().isBoolean() && !m.getValue().getAsBoolean())) continue;
            String current = m.getValue().isJsonObject() ? addressText(deepObj(policy, key)) : Quotations.inputValue(policy, key);
            if (current == null && key.equals("submodel")) current = Quotations.inputValue(policy, "car_submodel");
            if (now.equalsIgnoreCase(current)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("label", label(key));
            f.addProperty("current_value", current);
            f.addProperty("new_value", now);
            f.addProperty("action", current == null ? "add" : "update");
            fields.add(f);
            String proof = PROOFS.get(key);
            if (proof != null && !checkList.contains(proof)) checkList.add(proof);
        }
        if (fields.size() == 0) throw Reply.fail(422, "Nothing differs from the policy");
        // The app names the documents that the changes need (EndorsementDocumentUploadActivity's list) and sends a slot for each.
        sentDocuments(body, checkList);
        JsonObject e = newEndorsement(call, store, policy, true);
        e.add("endorsement_fields", fields);
        e.add("check_list", list(checkList));
        e.add("request", body.deepCopy());
        e.addProperty("status", "requested");
        attach(e, Rating.arr(body, "assets"));
        return Reply.ok(Quotations.common("Endorsement requested", Store.str(e, "id"), Store.str(policy, "quotation_id")));
    }

    private static Reply createNonMotor(Call call, Store store) {
        JsonObject body = call.body();
        JsonObject policy = policy(call, store, Store.str(body, "resource_id"));
        List<String> checkList = new ArrayList<>();
        int changes = 0;
        for (String k : new String[]{"insurance_changes", "customer_changes", "address_changes", "member_changes", "member_addition", "member_deletion"}) {
            JsonArray a = Rating.arr(body, k);
            changes += a.size();
            if (a.size() == 0) continue;
            if (k.equals("address_changes") && !checkList.contains("Address proof")) checkList.add("Address proof");
            if (k.equals("member_addition")) checkList.add("ID proof of the members added");
            if (k.equals("customer_changes") || k.equals("member_changes")) {
                for (JsonElement item : a) {
                    String label = Rating.first(Store.str(item.getAsJsonObject(), "label"), "").toLowerCase(Locale.ROOT);
                    if ((label.contains("name") || label.contains("birth")) && !checkList.contains("ID proof of the insured")) {
                        checkList.add("ID proof of the insured");
                    }
                }
            }
        }
        if (changes == 0) throw Reply.fail(422, "Nothing to change");
        // The app names the documents a change needs (NonMotorEndorsement's required proofs) and sends a slot for each.
        sentDocuments(body, checkList);
        JsonObject e = newEndorsement(call, store, policy, false);
        e.add("request", body.deepCopy());
        e.add("check_list", list(checkList));
        e.addProperty("status", "requested");
        attach(e, Rating.arr(body, "assets"));
        return Reply.ok(Quotations.common("Endorsement requested", Store.str(e, "id"), Store.str(policy, "quotation_id")));
    }

    /** The check list as the documents of the slots that the app sends, if it sends any (but those that it marks optional). */
    private static void sentDocuments(JsonObject body, List<String> checkList) {
        JsonArray slots = Rating.arr(body, "assets");
        if (slots.size() > 0) {
            checkList.clear();
            for (JsonElement a : slots) {
                String name = a.isJsonObject() ? Store.str(a.getAsJsonObject(), "name") : null;
                if (name != null && !name.toLowerCase(Locale.ROOT).contains("optional")) checkList.add(name);
            }
        }
    }

    /** An address as its text, as the app writes it (RegAddressData's short address): "21 FC Road, Shivajinagar, Pune, Maharashtra 411004". */
    private static String addressText(JsonElement address) {
        if (address == null || !address.isJsonObject()) return null;
        JsonObject a = address.getAsJsonObject();
        List<String> parts = new ArrayList<>();
        for (String k : new String[]{"address_1", "address_2", "address_3", "city"}) {
            if (Store.str(a, k) != null && !Store.str(a, k).isEmpty()) parts.add(Store.str(a, k));
        }
        String statePin = (Rating.first(Store.str(a, "state"), "") + " " + Rating.first(Store.str(a, "pincode"), "")).trim();
        if (!statePin.isEmpty()) parts.add(statePin);
        return String.join(", ", parts);
    }

    /** The first object under the name anywhere in the row (the policy's address in its inputs). */
    private static JsonElement deepObj(JsonElement e, String name) {
        if (e == null || !e.isJsonObject()) return null;
        JsonElement here = e.getAsJsonObject().get(name);
        if (here != null && here.isJsonObject()) return here;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement found = deepObj(m.getValue(), name);
            if (found != null) return found;
        }
        return null;
    }

    private static JsonArray list(List<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** Documents attached to the endorsement: once every document of its check list is attached (or it needs none) it is
     *  submitted, a cancelled one again (its re-initiation sends only its documents). */
    private static void attach(JsonObject e, JsonArray assets) {
        JsonArray kept = Rating.arr(e, "assets");
        for (JsonElement a : assets) kept.add(a.deepCopy());
        e.add("assets", kept);
        boolean needed = false;
        for (JsonElement document : Rating.arr(e, "check_list")) needed |= !attached(kept, document.getAsString());
        e.addProperty("document_required", needed);
        String status = Store.str(e, "status");
        if (!needed && "requested".equals(status)) e.addProperty("status", "submitted");
        if (!needed && "cancelled".equals(status) && assets.size() > 0) reopen(e, "submitted");
    }

    /** An asset named as the document (AssetAttributes.name, as the screens name each check-list slot) carries its file. */
    private static boolean attached(JsonArray assets, String document) {
        for (JsonElement a : assets) {
            JsonObject asset = a.isJsonObject() ? a.getAsJsonObject() : new JsonObject();
            String file = Rating.first(Store.str(asset, "raw_url"), Store.str(asset, "url"), Store.str(asset, "image"), "");
            if (document.trim().equalsIgnoreCase(Rating.first(Store.str(asset, "name"), "").trim()) && !file.isEmpty()) return true;
        }
        return false;
    }

    private static JsonObject reinitiate(JsonObject e) {
        if ("endorsed".equals(Store.str(e, "status"))) throw Reply.fail(422, "This endorsement is done");
        reopen(e, "requested");
        attach(e, new JsonArray());
        return e;
    }

    /** A decided endorsement asked for again (re-initiated): the status it takes, without the decision's reason (it went with the
     *  decision), expected a week from now. */
    private static void reopen(JsonObject e, String status) {
        e.addProperty("status", status);
        e.remove("reason_one");
        e.addProperty("expected_completion_date", LocalDate.now().plusDays(7).toString());
    }

    /** The insurer's decision on the endorsement (the status it takes, with its reason, if any); an endorsed one needs no document
     *  more. Only a test calls this, in-process. */
    static void decide(Store store, String id, String status, String reason) {
        JsonObject e = store.find(TABLE, id);
        e.addProperty("status", status);
        e.addProperty("reason_one", reason);
        if (status.equals("endorsed")) e.addProperty("document_required", false);
    }

    private static Reply rate(Call call, Store store) {
        JsonObject e = own(call, store, call.param("id"));
        int rating = (int) Rating.num(call.body(), "rating", 0);
        if (rating < 1 || rating > 5) throw Reply.fail(422, "Rate from 1 to 5");
        e.addProperty("rating", rating);
        e.addProperty("comment", Store.str(call.body(), "comment"));
        return Reply.ok(Quotations.common("Thank you for the rating", Store.str(e, "id"), null));
    }

    private static Reply list(Call call, Store store, boolean motor) {
        String term = call.query("term");
        String product = call.query("product");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.table(TABLE)) {
            if (!call.userId().equals(Store.str(e, "user_id")) || Store.bool(e, "motor") != motor) continue;
            if (product != null && !product.equalsIgnoreCase("all") && !SearchApi.product(product).test(policyRow(store, e))) continue;
            if (term != null && !Store.str(e, "ref_number").toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))
                    && !Quotations.matches(store, policyRow(store, e), term)) {
                continue;
            }
            rows.add(0, e);
        }
        List<JsonObject> page = Quotations.page(call, store, rows);
        JsonArray data = new JsonArray();
        for (JsonObject e : page) data.add(motor ? indexItem(call, store, e) : nonMotorItem(call, store, e));
        JsonObject o = Quotations.data(data);
        if (!motor && call.query("page") != null) {
            int p = (int) Rating.parse(call.query("page"), 0);
            o.addProperty("next_page", (p + 1) * store.setting("page_size", 10) < rows.size() ? p + 1 : null);
        }
        return Reply.ok(o);
    }

    private static JsonObject policyRow(Store store, JsonObject e) {
        JsonObject p = store.find(Quotations.PROPOSALS, Store.str(e, "call_id"));
        return p == null ? new JsonObject() : p;
    }

    /** EndorsementGetIndexList. */
    private static JsonObject indexItem(Call call, Store store, JsonObject e) {
        JsonObject p = policyRow(store, e);
        JsonObject o = new JsonObject();
        o.addProperty("ref_id", Store.str(e, "id"));
        o.addProperty("ref_number", Store.str(e, "ref_number"));
        o.addProperty("f_created_at", Quotations.time(e.get("created_at").getAsLong()));
        o.addProperty("status", Store.str(e, "status"));
        o.addProperty("registration_number", Quotations.inputValue(p, "registration_number"));
        o.addProperty("product", Store.str(e, "product"));
        o.addProperty("endorsement_document_url", "endorsed".equals(Store.str(e, "status")) ? document(call, store, e) : null);
        o.addProperty("document_required", Store.bool(e, "document_required"));
        o.addProperty("rating", (int) Rating.num(e, "rating", 0));
        return o;
    }

    /** EndorsementGetDetails. */
    private static JsonObject details(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("ref_id", Store.str(e, "id"));
        o.addProperty("ref_number", Store.str(e, "ref_number"));
        o.addProperty("f_created_at", Quotations.time(e.get("created_at").getAsLong()));
        o.addProperty("f_expected_completion_date", Store.str(e, "expected_completion_date"));
        o.add("check_list", Rating.arr(e, "check_list").deepCopy());
        o.addProperty("status", Store.str(e, "status"));
        o.addProperty("reason_one", Store.str(e, "reason_one"));
        o.add("endorsement_fields", Rating.arr(e, "endorsement_fields").deepCopy());
        o.addProperty("note", note(e));
        o.addProperty("document_required", Store.bool(e, "document_required"));
        return o;
    }

    /** The details' note, as the endorsement's status stands. */
    private static String note(JsonObject e) {
        switch (Rating.first(Store.str(e, "status"), "")) {
            case "endorsed":
                return "The insurer has endorsed the change";
            case "rejected":
                return "The insurer has rejected the request";
            case "cancelled":
                return "The request was cancelled; it can be re-initiated";
            default:
                return Store.bool(e, "document_required") ? "Upload the documents in the check list" : "The insurer is processing the request";
        }
    }

    /** HealthEndorsementIndexData. */
    private static JsonObject nonMotorItem(Call call, Store store, JsonObject e) {
        JsonObject p = policyRow(store, e);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(e, "id"));
        o.addProperty("ref_number", Store.str(e, "ref_number"));
        o.addProperty("f_created_at", Quotations.time(e.get("created_at").getAsLong()));
        o.addProperty("customer_name", Quotations.customerName(p, Quotations.quotationOf(store, p)));
        o.addProperty("product_type", Store.str(e, "product"));
        o.addProperty("plan_name", Store.str(p, "plan_name"));
        o.addProperty("state", Store.str(e, "status"));
        o.addProperty("document_required", Store.bool(e, "document_required"));
        o.addProperty("endorsement_document_url", "endorsed".equals(Store.str(e, "status")) ? document(call, store, e) : null);
        o.addProperty("rating", (int) Rating.num(e, "rating", 0));
        return o;
    }

    /** NonMotorEndorsement: the request with the reference, state, insurer, plan, customer, the decision's reason and check list. */
    private static JsonObject nonMotorView(Call call, Store store, JsonObject e) {
        JsonObject o = Rating.obj(e, "request").deepCopy();
        JsonObject item = nonMotorItem(call, store, e);
        for (String k : item.keySet()) o.add(k, item.get(k));
        JsonObject p = policyRow(store, e);
        o.addProperty("vendor_name", Store.str(p, "vendor_name"));
        o.addProperty("vendor_id", Store.str(p, "vendor_ref_id"));
        o.addProperty("f_expected_completion_date", Store.str(e, "expected_completion_date"));
        o.addProperty("reason_one", Store.str(e, "reason_one"));
        o.add("check_list", Rating.arr(e, "check_list").deepCopy());
        o.add("assets", Rating.arr(e, "assets").deepCopy());
        return o;
    }

    static String label(String key) {
        String s = key.replace('_', ' ');
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
