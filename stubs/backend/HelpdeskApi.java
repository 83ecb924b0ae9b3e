// Stands in for the helpdesk service that the app's support screens call (its ticket API, which can't be had
// here), on the same paths: raise a ticket (multipart, with attachments), list a requester's tickets by e-mail,
// view a ticket with its conversation, and add a note to it. Tickets ("helpdesk_tickets") carry the helpdesk's
// status codes: 2 open, 3 pending, 4 resolved, 5 closed. The helpdesk's agents stand outside the app: setStatus is
// their side (a test's call). A requester's public note on a pending, resolved or closed ticket opens it again.
// Attachments are kept as uploads on this server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HelpdeskApi {

    private HelpdeskApi() {
    }

    static final String TICKETS = "helpdesk_tickets";

    static void register(Router r, Store store) {
        r.open("POST", "/api/v2/tickets", call -> create(call, store));
        r.open("POST", "/api/v2/tickets/{ticket_id}/notes", call -> note(call, store));
        r.open("GET", "/api/v2/tickets", call -> {
            JsonArray list = new JsonArray();
            List<JsonObject> tickets = new ArrayList<>(store.table(TICKETS));
            Collections.reverse(tickets);
            for (JsonObject t : tickets) {
                if (call.query("email") == null || call.query("email").equalsIgnoreCase(Store.str(t, "email"))) list.add(view(t, false));
            }
            return Reply.ok(list);
        });
        r.open("GET", "/api/v2/tickets/{id}", call -> {
            JsonObject t = store.find(TICKETS, call.param("id"));
            if (t == null) return Reply.error(404, "No such ticket");
            return Reply.ok(view(t, Rating.first(call.query("include"), "").contains("conversations")));
        });
    }

    /** The helpdesk agent's side: moves the ticket to the status (2 open, 3 pending, 4 resolved, 5 closed). */
    static void setStatus(Store store, String ticketId, int status) {
        synchronized (store) {
            JsonObject t = store.find(TICKETS, ticketId);
            t.addProperty("status", status);
            t.addProperty("updated_at", System.currentTimeMillis());
        }
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonObject view(JsonObject t, boolean conversations) {
        JsonObject d = t.deepCopy();
        d.remove("conversations");
        d.addProperty("id", Long.parseLong(Store.str(t, "id")));
        d.addProperty("created_at", time(RewardsApi.millis(t, "created_at")));
        d.addProperty("updated_at", time(RewardsApi.millis(t, "updated_at")));
        if (conversations) {
            JsonArray list = new JsonArray();
            for (JsonElement e : Rating.arr(t, "conversations")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("created_at", time(RewardsApi.millis(c, "created_at")));
                c.addProperty("updated_at", time(RewardsApi.millis(c, "updated_at")));
                list.add(c);
            }
            d.add("conversations", list);
        }
        return d;
    }

    /** One part of a multipart body: its field name, file name (files only), content type and bytes. */
    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8).trim();
        }
    }

    /**
     * The body's parts as NanoHTTPD parsed them (Call.files, Call.query): a part with a content type is a file when
     * it names one (its name is the part's value), else a field sent with a content type, as the app sends them.
     */
    private static List<Part> parts(Call call) {
        if (call.files == null) throw Reply.fail(400, "Send the ticket as multipart/form-data");
        List<Part> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : call.query.entrySet()) {
            String value = e.getValue().isEmpty() ? null : e.getValue().get(0);
            Part p = new Part();
            p.name = e.getKey();
            byte[] bytes = call.files.get(p.name);
            if (bytes != null) {
                p.filename = value;
                p.contentType = value == null ? null : URLConnection.guessContentTypeFromName(value);
                p.bytes = bytes;
            } else {
                p.bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
            }
            out.add(p);
        }
        return out;
    }

    /** The parts' text fields by name. */
    private static Map<String, String> fields(List<Part> parts) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part p : parts) if (p.filename == null) fields.put(p.name, p.text());
        return fields;
    }

    /** The parts' files, kept as uploads of the ticket: its attachments. */
    private static JsonArray files(Call call, Store store, List<Part> parts, JsonObject ticket) {
        JsonArray attachments = new JsonArray();
        for (Part p : parts) {
            if (p.filename == null) continue;
            String key = "helpdesk/" + Store.str(ticket, "id") + "/" + System.nanoTime() + "-" + p.filename;
            UploadsApi.put(store, key, p.contentType, p.bytes);
            JsonObject a = new JsonObject();
            a.addProperty("name", p.filename);
            a.addProperty("content_type", p.contentType);
            a.addProperty("size", p.bytes.length);
            a.addProperty("attachment_url", UploadsApi.url(call, store, "GET", key));
            attachments.add(a);
        }
        return attachments;
    }

    private static Reply create(Call call, Store store) {
        List<Part> parts = parts(call);
        Map<String, String> f = fields(parts);
        int status = (int) Rating.parse(f.get("status"), 2);
        int priority = (int) Rating.parse(f.get("priority"), 1);
        String error = f.get("subject") == null || f.get("subject").isEmpty() ? "subject is required"
                : f.get("description") == null || f.get("description").isEmpty() ? "description is required"
                : f.get("email") == null || !f.get("email").contains("@") ? "email is not valid"
                : status < 2 || status > 5 ? "status is not one of 2, 3, 4, 5"
                : priority < 1 || priority > 4 ? "priority is not one of 1, 2, 3, 4" : null;
        if (error != null) return Reply.error(400, "Validation failed: " + error);
        long now = System.currentTimeMillis();
        JsonObject t = store.insert(TICKETS, new JsonObject());
        t.addProperty("subject", f.get("subject"));
        t.addProperty("description", f.get("description"));
        t.addProperty("description_text", f.get("description"));
        t.addProperty("type", f.get("type"));
        t.addProperty("priority", priority);
        t.addProperty("status", status);
        t.addProperty("email", f.get("email"));
        t.addProperty("group_id", (long) Rating.parse(f.get("group_id"), 0));
        JsonObject custom = new JsonObject();
        custom.addProperty("cf_query_type", f.get("custom_fields[cf_query_type]"));
        custom.addProperty("cf_select_sub_query", f.get("custom_fields[cf_select_sub_query]"));
        t.add("custom_fields", custom);
        t.add("attachments", files(call, store, parts, t));
        t.add("conversations", new JsonArray());
        t.addProperty("created_at", now);
        t.addProperty("updated_at", now);
        return Reply.json(201, view(t, false));
    }

    private static Reply note(Call call, Store store) {
        JsonObject t = store.find(TICKETS, call.param("ticket_id"));
        if (t == null) return Reply.error(404, "No such ticket");
        List<Part> parts = parts(call);
        Map<String, String> f = fields(parts);
        String body = f.get("body");
        if (body == null || body.isEmpty()) return Reply.error(400, "Validation failed: body is required");
        boolean isPrivate = "true".equalsIgnoreCase(f.get("private"));
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("id", Rating.arr(t, "conversations").size() + 1);
        c.addProperty("body", body);
        c.addProperty("body_text", body);
        c.addProperty("private", isPrivate);
        c.add("attachments", files(call, store, parts, t));
        c.addProperty("created_at", now);
        c.addProperty("updated_at", now);
        Rating.arr(t, "conversations").add(c);
        if (!isPrivate && t.get("status").getAsInt() > 2) t.addProperty("status", 2);
        t.addProperty("updated_at", now);
        JsonObject d = c.deepCopy();
        d.addProperty("ticket_id", Long.parseLong(Store.str(t, "id")));
        d.addProperty("created_at", time(now));
        d.addProperty("updated_at", time(now));
        return Reply.json(201, d);
    }
}
