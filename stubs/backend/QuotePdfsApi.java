// Stands in for the app's backend (the REST API and its quote documents, which can't be had here): the PDFs that
// the app downloads and shares: one insurer's quote (share_quote, share_health_quote, share_pa_quote,
// share_travel_quote) and the comparison of several (share_quote_comparison) of a motor, health, personal accident,
// travel or server-defined product's quotation, made from the quotes kept for it, and a life plan's benefit
// illustration (LifeInsurerDataApi). Each answer is a CommonResponseV2 whose file_path is a PDF on this server
// (/documents/{token}.pdf, written with the JDK alone), which the app's download manager fetches without headers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class QuotePdfsApi {

    private QuotePdfsApi() {
    }

    static final String DOCUMENTS = "documents";

    static void register(Router r, Store store) {
        r.open("GET", "/documents/{token}.pdf", call -> {
            JsonObject doc = store.find(DOCUMENTS, call.param("token"));
            if (doc == null) throw Reply.fail(404, "No such document");
            List<String> lines = new ArrayList<>();
            for (JsonElement e : Rating.arr(doc, "lines")) lines.add(e.getAsString());
            return Reply.bytes(200, "application/pdf", pdf(Store.str(doc, "title"), lines));
        });
        r.on("GET", "/api/quotations/{id}/share_quote", call -> share(call, store, MotorApi.PRODUCT, "quotation",
                call.query("insurance_vendor_id"), false));
        r.on("GET", "/api/quotations/{id}/share_quote_comparison", call -> share(call, store, MotorApi.PRODUCT, "quotation",
                call.query("ref_ids"), true));
        r.on("GET", "/api/health_quotations/{id}/share_health_quote", call -> share(call, store, HealthApi.PRODUCT, "health_quotation",
                call.query("vendor_detail_id"), false));
        r.on("GET", "/api/health_quotations/{id}/share_quote_comparison", call -> share(call, store, HealthApi.PRODUCT, "health_quotation",
                call.query("vendor_detail_ids"), true));
        r.on("GET", "/api/personal_accident_quotations/{id}/share_pa_quote", call -> share(call, store, PersonalAccidentApi.PRODUCT,
                "personal_accident", call.query("vendor_detail_id"), false));
        r.on("GET", "/api/personal_accident_quotations/{id}/share_quote_comparison", call -> share(call, store, PersonalAccidentApi.PRODUCT,
                "personal_accident", call.query("ref_ids"), true));
        r.on("GET", "/api/travel_quotations/{id}/share_travel_quote", call -> share(call, store, TravelApi.PRODUCT, "travel_quotation",
                call.query("vendor_detail_id"), false));
        r.on("GET", "/api/travel_quotations/{id}/share_quote_comparison", call -> share(call, store, TravelApi.PRODUCT, "travel_quotation",
                call.query("ref_ids"), true));
        r.on("GET", "/api/{slug}_quotations/{id}/share_quote", call -> share(call, store, slug(call), null,
                call.query("vendor_detail_id"), false));
        r.on("GET", "/api/{slug}_quotations/{id}/share_quote_comparison", call -> share(call, store, slug(call), null,
                call.query("vendor_detail_ids"), true));
    }

    /** A server-defined product's slug; 404 for a built-in product's, as DynamicProductsApi does. */
    private static String slug(Call call) {
        String slug = call.param("slug");
        if (Rating.ratingKey(slug).equals(slug) || slug.equals(LifeApi.PRODUCT)) {
            throw Reply.fail(404, "No such endpoint: " + call.method + " " + call.path);
        }
        return slug;
    }

    /**
     * The PDF of the kept quotes that the ids name (ref ids, or an insurer's latest quote by its ref id), one for
     * a single quote or all of them for a comparison; 422 when the quotation has no such quote.
     */
    private static Reply share(Call call, Store store, String product, String key, String ids, boolean comparison) {
        JsonObject row = Quotations.own(call, store, Quotations.QUOTATIONS, call.param("id"), product);
        List<JsonObject> quotes = new ArrayList<>();
        // A motor quote shared with its covers (share_quote's covers; a comparison sends none, its quotes are those of
        // the quotation's covers filter, as their cards show them): priced with the add-on plan that they name
        String covers = comparison ? MotorApi.coversFilter(row) : call.query("covers");
        for (String id : (ids == null ? "" : ids).split(",")) {
            JsonObject q = quoteOf(row, id.trim());
            if (q != null) q = MotorApi.withPlan(q, covers);
            if (q != null && !quotes.contains(q)) quotes.add(q);
            if (!comparison && !quotes.isEmpty()) break;
        }
        if (quotes.isEmpty()) throw Reply.fail(422, "Fetch the quotes and choose " + (comparison ? "the quotes to compare" : "a quote") + " first");
        List<String> lines = new ArrayList<>();
        lines.add("Quotation " + Store.str(row, "id") + " - " + title(product));
        String customer = Quotations.customerName(Quotations.proposalOf(store, row), row);
        if (!customer.isEmpty()) lines.add("Customer: " + customer);
        lines.add("Prepared by: " + Rating.first(Store.str(call.user, "name"), Store.str(call.user, "username"), "")
                + " (" + Rating.first(Store.str(call.user, "pos_code"), Store.str(call.user, "username"), "") + ")");
        lines.add("");
        lines.add("Details");
        JsonObject in = key == null ? Quotations.inputs(row) : Rating.obj(Quotations.inputs(row), key);
        details(lines, "", in);
        for (JsonObject q : quotes) {
            lines.add("");
            lines.add(Store.str(q, "vendor_name") + (Store.str(q, "plan_name") == null ? "" : " - " + Store.str(q, "plan_name")));
            lines.add("  Quote number: " + Store.str(q, "ref_id"));
            lines.add("  Sum insured: Rs. " + Rating.num(q, "sum_insured", 0));
            lines.add("  Premium: Rs. " + q.get("net").getAsLong() + " + GST Rs. " + q.get("gst").getAsLong()
                    + " = Rs. " + q.get("total").getAsLong());
        }
        String name = (comparison ? "Quote comparison " : "Quote ") + Store.str(row, "id");
        return Reply.ok(document(call, store, name, lines, comparison ? "Quote comparison ready" : "Quote ready"));
    }

    /** A kept quote by ref id, else the latest one of the insurer with that ref id; null when none. */
    static JsonObject quoteOf(JsonObject quotation, String id) {
        if (id == null || id.isEmpty()) return null;
        JsonObject q = Quotations.quoteByRef(quotation, id);
        return q != null ? q : Quotations.quoteOfInsurer(quotation, id);
    }

    /** The inputs as "name: value" lines (nested objects indented; lists of values joined), skipping empty values. */
    static void details(List<String> lines, String indent, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            String label = indent + e.getKey().replace('_', ' ');
            if (v.isJsonPrimitive() && !v.getAsString().isEmpty()) {
                lines.add(label + ": " + v.getAsString());
            } else if (v.isJsonObject() && v.getAsJsonObject().size() > 0) {
                lines.add(label + ":");
                details(lines, indent + "  ", v.getAsJsonObject());
            } else if (v.isJsonArray() && v.getAsJsonArray().size() > 0) {
                JsonArray a = v.getAsJsonArray();
                if (a.get(0).isJsonPrimitive()) {
                    List<String> parts = new ArrayList<>();
                    for (JsonElement x : a) parts.add(x.getAsString());
                    lines.add(label + ": " + String.join(", ", parts));
                } else {
                    for (int i = 0; i < a.size(); i++) {
                        if (!a.get(i).isJsonObject()) continue;
                        lines.add(label + " " + (i + 1) + ":");
                        details(lines, indent + "  ", a.get(i).getAsJsonObject());
                    }
                }
            }
        }
    }

    private static String title(String product) {
        String t = product.replace('_', ' ');
        return Character.toUpperCase(t.charAt(0)) + t.substring(1) + " insurance";
    }

    /** Keeps the lines as a document of the partner and answers {"data": {"file_path": its URL, "message"}}. */
    static JsonObject document(Call call, Store store, String title, List<String> lines, String message) {
        JsonObject doc = new JsonObject();
        doc.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        doc.addProperty("user_id", call.userId());
        doc.addProperty("title", title);
        JsonArray kept = new JsonArray();
        for (String l : lines) kept.add(l);
        doc.add("lines", kept);
        store.insert(DOCUMENTS, doc);
        String url = call.baseUrl + "/documents/" + Store.str(doc, "id") + ".pdf";
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        d.addProperty("file_path", url);
        JsonObject o = Quotations.data(d);
        o.addProperty("file_path", url);
        return o;
    }

    // region A plain PDF (PDF 1.4, Helvetica, A4 pages of 50 lines)

    static byte[] pdf(String title, List<String> lines) {
        List<String> all = new ArrayList<>();
        all.add(title);
        all.add("");
        all.addAll(lines);
        int perPage = 50;
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        // Objects: 1 catalog, 2 pages, 3 font, then a page and its content stream per page.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 10 Tf 14 TL 50 800 Td\n");
            for (int i = p * perPage; i < Math.min(all.size(), (p + 1) * perPage); i++) {
                boolean heading = i == 0;
                if (heading) s.append("/F1 14 Tf ");
                s.append('(').append(escape(all.get(i))).append(") Tj T*\n");
                if (heading) s.append("/F1 10 Tf ");
            }
            s.append("ET");
            String stream = s.toString();
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    /** Text for a PDF string: the delimiters escaped, characters outside Latin-1 as '?'. */
    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c < 32 || c > 255) b.append('?');
            else b.append(c);
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    // endregion
}
