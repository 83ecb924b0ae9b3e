// Stands in for the app's backend (the REST API and its operations desk, which can't be had here): help on a motor
// quotation: a hotline query with photos (one open query per quotation; resolving it closes it), an operations
// ticket (qticket) that asks for the documents listed in the seed's "qticket_documents", and the documents that
// the partner then attaches to the quotation (the assets of a CreateQuotationRequest), which settle the ticket
// once every asked-for document is among them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class QuoteSupportApi {

    private QuoteSupportApi() {
    }

    static void register(Router r, Store store) {
        r.on("POST", "/api/quotations/{quotation_id}/hotline", call -> {
            JsonObject row = own(call, store);
            String query = Rating.first(Store.str(call.body(), "hotline_query"), "").trim();
            if (query.isEmpty()) throw Reply.fail(422, "Write your query");
            JsonObject hotline = new JsonObject();
            hotline.addProperty("query", query);
            hotline.add("assets", Rating.arr(call.body(), "assets").deepCopy());
            hotline.addProperty("status", "open");
            hotline.addProperty("created_at", System.currentTimeMillis());
            row.add("hotline", hotline);
            row.addProperty("updated_at", System.currentTimeMillis());
            return Reply.ok(Quotations.common("Your query is sent to the hotline", Store.str(row, "id"), Store.str(row, "id")));
        });
        r.on("DELETE", "/api/quotations/{quotation_id}/hotline", call -> {
            JsonObject row = own(call, store);
            JsonObject hotline = Rating.obj(row, "hotline");
            if (!"open".equals(Store.str(hotline, "status"))) throw Reply.fail(422, "This quotation has no open hotline query");
            hotline.addProperty("status", "resolved");
            hotline.addProperty("resolved_at", System.currentTimeMillis());
            return Reply.ok(Quotations.common("Hotline query resolved", Store.str(row, "id"), Store.str(row, "id")));
        });
        r.on("POST", "/api/quotations/{quotation_id}/create_qticket", call -> {
            JsonObject row = own(call, store);
            String body = Rating.first(Store.str(call.body(), "qticket_body"), "").trim();
            if (body.isEmpty()) throw Reply.fail(422, "Describe the problem");
            JsonObject ticket = Rating.obj(row, "qticket");
            if (!"open".equals(Store.str(ticket, "status"))) {
                long n = 0;
                for (JsonObject q : store.table(Quotations.QUOTATIONS)) if (q.has("qticket")) n++;
                ticket = new JsonObject();
                ticket.addProperty("id", "QT" + (700000 + n + 1));
                ticket.addProperty("status", "open");
                ticket.add("documents", store.object("qticket_documents").has("documents")
                        ? store.object("qticket_documents").get("documents").deepCopy() : new JsonArray());
                ticket.addProperty("documents_uploaded", false);
                ticket.addProperty("created_at", System.currentTimeMillis());
                row.add("qticket", ticket);
            }
            ticket.addProperty("body", body);
            // APIError: the ticket's id and the documents it asks for.
            JsonObject o = new JsonObject();
            o.addProperty("message", "Ticket " + Store.str(ticket, "id") + " is raised; upload the documents asked for");
            o.addProperty("qticket_id", Store.str(ticket, "id"));
            o.add("documents", ticket.get("documents").deepCopy());
            o.addProperty("is_expected", true);
            return Reply.ok(o);
        });
        r.on("PUT", "/api/quotations/{quotation_id}/upload_documents", call -> {
            JsonObject row = own(call, store);
            JsonArray assets = new JsonArray();
            collectAssets(call.body(), assets);
            if (assets.size() == 0) throw Reply.fail(422, "Attach the documents");
            JsonArray kept = Rating.arr(row, "documents");
            kept.addAll(assets);
            row.add("documents", kept);
            JsonObject ticket = Rating.obj(row, "qticket");
            String message = "Documents attached";
            if ("open".equals(Store.str(ticket, "status"))) {
                boolean all = true;
                for (JsonElement wanted : Rating.arr(ticket, "documents")) all &= has(kept, wanted.getAsString());
                ticket.addProperty("documents_uploaded", all);
                message = all ? "Documents attached; ticket " + Store.str(ticket, "id") + " is with the operations team"
                        : "Documents attached; ticket " + Store.str(ticket, "id") + " still needs more";
            }
            return Reply.ok(Quotations.common(message, Store.str(row, "id"), Store.str(row, "id")));
        });
    }

    private static JsonObject own(Call call, Store store) {
        return Quotations.own(call, store, Quotations.QUOTATIONS, call.param("quotation_id"), MotorApi.PRODUCT);
    }

    /** Every object of an "assets" array anywhere in the body (AssetAttributes) that names a file. */
    private static void collectAssets(JsonElement e, JsonArray into) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getKey().equals("assets") && m.getValue().isJsonArray()) {
                    for (JsonElement a : m.getValue().getAsJsonArray()) {
                        if (a.isJsonObject() && Rating.first(Store.str(a.getAsJsonObject(), "url"), Store.str(a.getAsJsonObject(), "raw_url"),
                                Store.str(a.getAsJsonObject(), "image"), "").length() > 0) {
                            into.add(a.deepCopy());
                        }
                    }
                } else {
                    collectAssets(m.getValue(), into);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectAssets(x, into);
        }
    }

    /** A document of that name or type is among the assets (case and underscores ignored). */
    private static boolean has(JsonArray assets, String document) {
        String wanted = document.replace('_', ' ').trim().toLowerCase(Locale.ROOT);
        for (JsonElement a : assets) {
            for (String k : new String[]{"name", "document_type"}) {
                String v = Store.str(a.getAsJsonObject(), k);
                if (v != null && v.replace('_', ' ').trim().toLowerCase(Locale.ROOT).equals(wanted)) return true;
            }
        }
        return false;
    }

    /** An index row of the quotation with its open ticket: its id, the documents it asks for and whether all are attached. */
    static void ticket(JsonObject quotation, JsonObject item) {
        JsonObject ticket = Rating.obj(quotation, "qticket");
        if (!"open".equals(Store.str(ticket, "status"))) return;
        item.addProperty("qticket_id", Store.str(ticket, "id"));
        item.add("expected_documents", Rating.arr(ticket, "documents").deepCopy());
        item.addProperty("expected_document_uploaded", Store.bool(ticket, "documents_uploaded"));
    }

    /** The quotation's open hotline query, null when none (QuotationData.hotline_query). */
    static String openHotline(JsonObject quotation) {
        JsonObject hotline = Rating.obj(quotation, "hotline");
        return "open".equals(Store.str(hotline, "status")) ? Store.str(hotline, "query") : null;
    }
}
