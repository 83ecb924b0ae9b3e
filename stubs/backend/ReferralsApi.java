// Stands in for the app's backend (the REST API that can't be had here): referrals and the refer game. The
// partner's referral code and link (active for a certified partner); franchise, big-agent and health-insurance referrals ("referrals" rows, one
// per mobile number and kind); referral leads ("referral_leads"), whose milestones (the seed's "referral"
// object) complete as the referred person signs up as a partner, uploads documents and is certified, each
// completed milestone crediting its coins once (ledger account "coins"); the coins history; and the spin wheel,
// which costs coins (never more than the partner holds, and only so many spins a day) and pays coins or cash.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ReferralsApi {

    private ReferralsApi() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Router r, Store store) {
        r.on("GET", "/api/{user_id}/refer", call -> code(call, store));
        r.on("POST", "/api/{user_id}/refer/sep", call -> refer(call, store, Rating.first(Store.str(call.body(), "lead_type"), "sep")));
        r.on("POST", "/api/{user_id}/refer/health_insurance", call -> refer(call, store, "health_insurance"));
        r.on("POST", "/api/referral_leads", call -> createLead(call, store));
        r.on("GET", "/api/users/{user_id}/referral_leads", call -> leads(call, store));
        r.on("GET", "/api/referral_leads/{lead_id}/get_referral_milestones", call -> milestones(call, store));
        r.on("GET", "/api/users/{user_id}/referral_coins_history", call -> coinsHistory(call, store));
        r.on("GET", "/api/{user_id}/spin_wheel/get_game_details", call -> games(call, store));
        r.on("POST", "/api/{user_id}/spin_wheel/get_game_rewards", call -> spin(call, store));
        r.open("GET", "/games/{name}/wheel.png", call -> Reply.bytes(200, "image/png", wheel(game(store, call.param("name")))));
    }

    private static JsonObject game(Store store, String name) {
        for (JsonElement e : Rating.arr(settings(store), "games")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        throw Reply.fail(404, "No such game");
    }

    /** The game's wheel (the picture a designer would draw): one slice a reward, three colours in turn (a last slice that would meet the first in its colour takes a fourth).
     *  Slice i is centred on its angle i * 360 / slices clockwise from the top (it spans half a slice either side), where the
     *  app's spin brings the won slice under the pointer. */
    private static byte[] wheel(JsonObject game) {
        int size = 400;
        int slices = Math.max(1, Rating.arr(game, "rewards").size());
        java.awt.Color[] colours = {new java.awt.Color(0xE53935), new java.awt.Color(0x1E88E5), new java.awt.Color(0xFDD835), new java.awt.Color(0x43A047)};
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        double slice = 360.0 / slices;
        for (int i = 0; i < slices; i++) {
            g.setColor(colours[i > 0 && i == slices - 1 && i % 3 == 0 ? 3 : i % 3]);
            // Java 2D's arcs start at 3 o'clock and turn counter-clockwise: clockwise angle a from the top is 90 - a
            g.fill(new java.awt.geom.Arc2D.Double(0, 0, size, size, 90 - (i * slice - slice / 2), -slice, java.awt.geom.Arc2D.PIE));
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject settings(Store store) {
        return store.object("referral");
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    private static Reply code(Call call, Store store) {
        JsonObject user = RewardsApi.self(call, call.param("user_id"));
        if (Store.str(user, "referral_code") == null) {
            String name = Rating.first(Store.str(user, "first_name"), Store.str(user, "name"), "QI").replaceAll("[^A-Za-z]", "");
            user.addProperty("referral_code", (name.length() > 4 ? name.substring(0, 4) : name).toUpperCase() + (1000 + Long.parseLong(call.userId())));
        }
        JsonObject d = new JsonObject();
        d.addProperty("referral_code", Store.str(user, "referral_code"));
        d.addProperty("referral_url", Store.str(settings(store), "url_base") + Store.str(user, "referral_code"));
        // The program is open to a certified partner (who may sell, so may be paid on the referred sales).
        d.addProperty("is_active", Store.bool(user, "is_general_insurance_certified"));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    /** A franchise, big-agent, territory-manager or health-insurance referral: one per mobile number and kind. */
    private static Reply refer(Call call, Store store, String kind) {
        RewardsApi.self(call, call.param("user_id"));
        JsonObject body = call.body();
        String mobile = Store.str(body, "mobile");
        if (Store.str(body, "name") == null) return Reply.error(422, "Enter the name");
        if (!isMobile(mobile)) return Reply.error(422, "Enter a valid 10 digit mobile number");
        for (JsonObject row : store.table("referrals")) {
            if (kind.equals(Store.str(row, "kind")) && mobile.equals(Store.str(row, "mobile"))) {
                return Reply.error(422, "This person is already referred");
            }
        }
        JsonObject row = body.deepCopy();
        row.addProperty("kind", kind);
        row.addProperty("user_id", call.userId());
        row.addProperty("created_at", System.currentTimeMillis());
        store.insert("referrals", row);
        return Reply.ok(RewardsApi.message("Thank you, " + Store.str(body, "name") + " is referred"));
    }

    // region Referral leads and their milestones

    private static Reply createLead(Call call, Store store) {
        JsonObject given = Rating.obj(call.body(), "referral_lead");
        String mobile = Store.str(given, "mobile");
        if (Store.str(given, "name") == null) return Reply.error(422, "Enter the name");
        if (!isMobile(mobile)) return Reply.error(422, "Enter a valid 10 digit mobile number");
        if (store.userBy("mobile", mobile) != null) return Reply.error(422, "This person is already a partner");
        for (JsonObject row : store.table("referral_leads")) {
            if (mobile.equals(Store.str(row, "mobile"))) return Reply.error(422, "This person is already referred");
        }
        JsonObject lead = given.deepCopy();
        lead.addProperty("user_id", call.userId());
        lead.addProperty("created_at", System.currentTimeMillis());
        lead.add("milestones", new JsonObject());
        store.insert("referral_leads", lead);
        settle(store, lead);
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(lead, "id"));
        d.addProperty("status", "created");
        d.addProperty("message", Store.str(lead, "name") + " is referred");
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    /** Whether the referred person has reached the milestone (by its key). */
    private static boolean reached(Store store, JsonObject lead, String key) {
        JsonObject partner = store.userBy("mobile", Store.str(lead, "mobile"));
        switch (key) {
            case "registered":
                return true;
            case "signed_up":
                return partner != null;
            case "documents_uploaded":
                return partner != null && Store.bool(partner, "doc_upload_status");
            case "certified":
                return partner != null && Store.bool(partner, "is_general_insurance_certified");
            default:
                return false;
        }
    }

    /** Completes the lead's milestones that are reached, crediting each one's coins to the referrer once. */
    private static void settle(Store store, JsonObject lead) {
        JsonObject done = Rating.obj(lead, "milestones");
        for (JsonElement e : Rating.arr(settings(store), "milestones")) {
            JsonObject m = e.getAsJsonObject();
            String key = Store.str(m, "key");
            if (done.has(key) || !reached(store, lead, key)) continue;
            done.addProperty(key, System.currentTimeMillis());
            long coins = (long) Rating.num(m, "coins", 0);
            RewardsApi.post(store, Store.str(lead, "user_id"), "coins", coins,
                    coins + " coins: " + Store.str(lead, "name") + " - " + Store.str(m, "name"));
        }
        lead.add("milestones", done);
    }

    private static List<JsonObject> myLeads(Call call, Store store) {
        List<JsonObject> leads = RewardsApi.mine(call, store, "referral_leads");
        for (JsonObject lead : leads) settle(store, lead);
        return leads;
    }

    private static long coinsOf(Store store, JsonObject lead) {
        long sum = 0;
        for (JsonElement e : Rating.arr(settings(store), "milestones")) {
            if (Rating.obj(lead, "milestones").has(Store.str(e.getAsJsonObject(), "key"))) sum += (long) Rating.num(e.getAsJsonObject(), "coins", 0);
        }
        return sum;
    }

    private static Reply leads(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        List<JsonObject> leads = myLeads(call, store);
        JsonArray list = new JsonArray();
        for (JsonObject lead : RewardsApi.pageOf(call, leads, 10)) {
            String status = null;
            for (JsonElement e : Rating.arr(settings(store), "milestones")) {
                if (Rating.obj(lead, "milestones").has(Store.str(e.getAsJsonObject(), "key"))) status = Store.str(e.getAsJsonObject(), "name");
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", Store.str(lead, "name"));
            d.addProperty("id", Store.str(lead, "id"));
            d.addProperty("total_coins", String.valueOf(coinsOf(store, lead)));
            d.addProperty("status", status);
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_coins_earned", RewardsApi.balance(store, call.userId(), "coins"));
        data.add("leads", list);
        data.add("next_page", RewardsApi.nextPage(call, leads.size(), 10));
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply milestones(Call call, Store store) {
        JsonObject lead = store.find("referral_leads", call.param("lead_id"));
        if (lead == null || !call.userId().equals(Store.str(lead, "user_id"))) return Reply.error(404, "No such referral lead");
        settle(store, lead);
        JsonArray list = new JsonArray();
        for (JsonElement e : Rating.arr(settings(store), "milestones")) {
            JsonObject m = e.getAsJsonObject();
            long at = RewardsApi.millis(Rating.obj(lead, "milestones"), Store.str(m, "key"));
            JsonObject d = new JsonObject();
            d.addProperty("name", Store.str(m, "name"));
            d.addProperty("f_created_at", at == 0 ? null : RewardsApi.day(at));
            d.addProperty("is_completed", at != 0);
            d.addProperty("coins", (int) Rating.num(m, "coins", 0));
            list.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return Reply.ok(o);
    }

    private static Reply coinsHistory(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        myLeads(call, store);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : RewardsApi.mine(call, store, RewardsApi.LEDGER)) {
            if ("coins".equals(Store.str(row, "account"))) rows.add(row);
        }
        JsonArray history = new JsonArray();
        for (JsonObject row : RewardsApi.pageOf(call, rows, 10)) {
            JsonObject d = new JsonObject();
            d.addProperty("message", Store.str(row, "message"));
            d.addProperty("f_created_at", RewardsApi.day(RewardsApi.millis(row, "created_at")));
            history.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("history", history);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    // endregion

    // region Spin wheel

    private static int spinsToday(Call call, Store store) {
        int n = 0;
        for (JsonObject spin : RewardsApi.mine(call, store, "spins")) {
            long at = RewardsApi.millis(spin, "created_at");
            if (new Date(at).toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) n++;
        }
        return n;
    }

    private static JsonObject gameData(Call call, Store store) {
        int limit = (int) Rating.num(settings(store), "spin_limit_per_day", 3);
        JsonObject d = new JsonObject();
        JsonArray games = Rating.arr(settings(store), "games").deepCopy();
        for (JsonElement e : games) {
            JsonObject game = e.getAsJsonObject();
            if (Rating.first(Store.str(game, "url"), "").isEmpty()) game.addProperty("url", call.baseUrl + "/games/" + Store.str(game, "name") + "/wheel.png");
        }
        d.add("game_details", games);
        d.addProperty("spin_limit", limit);
        d.addProperty("spins_left", Math.max(0, limit - spinsToday(call, store)));
        d.addProperty("total_coins_earned", RewardsApi.balance(store, call.userId(), "coins"));
        d.addProperty("minimum_coins_required", (int) Rating.num(settings(store), "minimum_coins_required", 0));
        d.addProperty("total_game_cash_earned", RewardsApi.balance(store, call.userId(), "game_cash"));
        return d;
    }

    private static Reply games(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        myLeads(call, store);
        JsonObject o = new JsonObject();
        o.add("data", gameData(call, store));
        return Reply.ok(o);
    }

    private static Reply spin(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        myLeads(call, store);
        JsonObject game = game(store, Store.str(call.body(), "spin_type"));
        JsonObject before = gameData(call, store);
        long cost = (long) Rating.num(game, "cost", 0);
        long coins = before.get("total_coins_earned").getAsLong();
        if (before.get("spins_left").getAsInt() <= 0) return Reply.error(422, "No spins left today");
        if (coins < Math.max(cost, (long) Rating.num(settings(store), "minimum_coins_required", 0))) {
            return Reply.error(422, "You need " + cost + " coins to spin; you have " + coins);
        }
        JsonArray rewards = Rating.arr(game, "rewards");
        JsonObject won = rewards.get(RANDOM.nextInt(rewards.size())).getAsJsonObject();
        String type = Store.str(won, "type");
        long reward = (long) Rating.num(won, "reward", 0);
        RewardsApi.post(store, call.userId(), "coins", -cost, cost + " coins spent on " + Store.str(game, "name"));
        if ("cash".equalsIgnoreCase(type)) {
            RewardsApi.post(store, call.userId(), "game_cash", reward, "Rs " + reward + " won on " + Store.str(game, "name"));
        } else if (reward > 0) {
            RewardsApi.post(store, call.userId(), "coins", reward, reward + " coins won on " + Store.str(game, "name"));
        }
        JsonObject spin = new JsonObject();
        spin.addProperty("user_id", call.userId());
        spin.addProperty("game", Store.str(game, "name"));
        spin.addProperty("reward_type", type);
        spin.addProperty("reward", reward);
        spin.addProperty("created_at", System.currentTimeMillis());
        store.insert("spins", spin);
        JsonObject after = gameData(call, store);
        JsonObject d = new JsonObject();
        d.addProperty("reward_type", type);
        d.addProperty("reward", reward);
        d.addProperty("match_any_reward", false);
        d.add("total_coins_earned", after.get("total_coins_earned"));
        d.add("spins_left", after.get("spins_left"));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    // endregion
}
