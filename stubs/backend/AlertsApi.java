// Stands in for the app's backend (the REST API that can't be had here): the partner's alerts and notifications.
// Alerts ("alerts") show from their due time on; "fresh" asks only for those not shown before. A partner sets a
// reminder on a quotation for a future time, which becomes an alert then. Notifications ("notifications") are
// read one by one, and the list counts the unread ones.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class AlertsApi {

    private AlertsApi() {
    }

    private static final String[] FIELDS = {"alert_type", "category", "code", "colour_code", "image_url", "link", "link_title",
            "message", "n_type", "product", "reward", "reward_type", "status", "title", "resource_id", "resource_type"};

    static void register(Router r, Store store) {
        r.on("GET", "/api/users/{user_id}/alerts", call -> alerts(call, store));
        r.on("POST", "/api/users/{user_id}/alert", call -> remind(call, store));
        r.on("GET", "/api/users/{id}/notifications", call -> notifications(call, store));
        r.on("GET", "/api/users/{id}/update_notification", call -> {
            RewardsApi.self(call, call.param("id"));
            JsonObject n = store.find("notifications", call.query("notification_id"));
            if (n == null || !call.userId().equals(Store.str(n, "user_id"))) return Reply.error(404, "No such notification");
            n.addProperty("is_read", true);
            return Reply.ok(RewardsApi.message("Notification read"));
        });
    }

    /** An alert or notification as NotificationData. */
    private static JsonObject view(JsonObject row, String timeField) {
        JsonObject d = new JsonObject();
        for (String k : FIELDS) d.addProperty(k, Store.str(row, k));
        d.addProperty("ref_id", Store.str(row, "id"));
        d.addProperty("date", RewardsApi.iso(RewardsApi.millis(row, timeField)));
        d.addProperty("is_read", Store.bool(row, "is_read"));
        d.add("images", Rating.arr(row, "images").deepCopy());
        return d;
    }

    private static Reply alerts(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        boolean fresh = "true".equalsIgnoreCase(call.query("fresh"));
        long now = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        for (JsonObject a : RewardsApi.mine(call, store, "alerts")) {
            if (RewardsApi.millis(a, "due_at") > now || (fresh && Store.bool(a, "shown"))) continue;
            a.addProperty("shown", true);
            data.add(view(a, "due_at"));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply remind(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        JsonObject body = call.body();
        long due;
        try {
            due = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).parse(Rating.first(Store.str(body, "timestamp"), "")).getTime();
        } catch (ParseException e) {
            return Reply.error(422, "Choose the date and time of the reminder");
        }
        if (due <= System.currentTimeMillis()) return Reply.error(422, "Choose a time in the future");
        String resource = Store.str(body, "resource_id");
        if ("quotation".equals(Store.str(body, "alert_type"))) Quotations.own(call, store, Quotations.QUOTATIONS, resource);
        String customer = Rating.first(Store.str(Rating.obj(body, "message_variables"), "customer_name"), Store.str(body, "customer_name"), "your customer");
        JsonObject a = new JsonObject();
        a.addProperty("user_id", call.userId());
        a.addProperty("alert_type", Store.str(body, "alert_type"));
        a.addProperty("resource_type", Store.str(body, "resource_type"));
        a.addProperty("resource_id", resource);
        a.addProperty("title", "Reminder");
        a.addProperty("message", "Follow up with " + customer + " on quotation " + resource);
        a.addProperty("due_at", due);
        store.insert("alerts", a);
        return Reply.ok(RewardsApi.message("Reminder set"));
    }

    private static Reply notifications(Call call, Store store) {
        RewardsApi.self(call, call.param("id"));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonObject n : RewardsApi.mine(call, store, "notifications")) {
            if (!Store.bool(n, "is_read")) unread++;
            list.add(view(n, "created_at"));
        }
        JsonObject d = new JsonObject();
        d.add("notifications", list);
        d.addProperty("total_count", list.size());
        d.addProperty("unread_notification_count", unread);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }
}
