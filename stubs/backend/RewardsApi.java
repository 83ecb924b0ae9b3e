// Stands in for the app's backend (the REST API that can't be had here): the partner's reward points. Points are
// earned on each issued policy (the seed's rating "reward_point_percent" of its net premium) and kept in the
// "reward_points" ledger by account: "reward" (redeemable), "trp" (travel reward points) and "cash". From them:
// the reward and TRP histories and moves between the two, redemption requests (never more than the balance),
// DRCs (points locked for a tenure of months at a daily interest; cancelled early they return what they have accrued),
// instant-payout choices, and the scratch coupons ("coupons" rows; a redeemed points coupon credits its points).
// The rules' numbers are in the seed's "rewards" object. The small helpers below serve the other groups too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RewardsApi {

    private RewardsApi() {
    }

    static final String LEDGER = "reward_points";
    static final long DAY = 24L * 3600 * 1000;

    static void register(Router r, Store store) {
        r.on("GET", "/api/users/{id}/reward_history", call -> history(call, store, "reward"));
        r.on("GET", "/api/users/{id}/trp_history", call -> history(call, store, "trp"));
        r.on("GET", "/api/users/trp_plans", call -> {
            JsonObject o = new JsonObject();
            o.add("data", array(store.table("trp_plans")));
            return Reply.ok(o);
        });
        r.on("POST", "/api/users/{id}/trp_{transaction_type}", call -> trp(call, store));
        r.on("POST", "/api/users/{id}/redeem_points", call -> redeem(call, store));
        r.on("GET", "/api/users/{id}/redeem_requests", call -> redeemRequests(call, store));
        r.on("GET", "/api/drcs/constants", call -> constants(call, store));
        r.on("GET", "/api/drcs", call -> drcs(call, store));
        r.on("POST", "/api/drcs", call -> createDrc(call, store));
        r.on("DELETE", "/api/drcs/{id}", call -> cancelDrc(call, store));
        r.on("GET", "/api/users/{id}/instant_offers", call -> instantOffers(call, store));
        r.on("POST", "/api/users/{id}/instant_offers", call -> chooseInstantOffers(call, store));
        r.on("GET", "/api/coupons", call -> coupons(call, store));
        r.on("GET", "/api/coupons/{code}/redeem", call -> redeemCoupon(call, store));
    }

    // region Helpers for every group of the partner's own data

    /** The partner of the path's {id} (or the given id), who must be the signed-in one. */
    static JsonObject self(Call call, String id) {
        if (id == null || !id.equals(call.userId())) throw Reply.fail(403, "This is not your account");
        return call.user;
    }

    static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date(millis));
    }

    /** A date as the lists show it, e.g. 05 Mar 2024. */
    static String day(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /** A time member of a row: epoch millis, or a date (or date-time) text as the seed writes it; 0 when none. */
    static long millis(JsonObject row, String name) {
        JsonElement e = row.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        LocalDate d = Rating.date(e.getAsString());
        return d == null ? 0 : d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The page asked for (from 0; none: the first). */
    static int page(Call call) {
        return Math.max(0, (int) Rating.parse(call.query("page"), 0));
    }

    /** The rows of the page asked for, "limit" (or the default) a page. */
    static <T> List<T> pageOf(Call call, List<T> rows, int defaultLimit) {
        int limit = Math.max(1, (int) Rating.parse(call.query("limit"), defaultLimit));
        int from = Math.min(rows.size(), page(call) * limit);
        return rows.subList(from, Math.min(rows.size(), from + limit));
    }

    /** The next page's number when rows are left after this one, else JSON null. */
    static JsonElement nextPage(Call call, int total, int defaultLimit) {
        int limit = Math.max(1, (int) Rating.parse(call.query("limit"), defaultLimit));
        return (page(call) + 1) * limit < total ? new JsonPrimitive(page(call) + 1) : JsonNull.INSTANCE;
    }

    /** The signed-in partner's rows of a table, newest first. */
    static List<JsonObject> mine(Call call, Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (call.userId().equals(Store.str(row, "user_id"))) rows.add(0, row);
        }
        return rows;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row.deepCopy());
        return a;
    }

    static JsonObject message(String message) {
        return SessionsApi.message(message);
    }

    // endregion

    // region Points

    /** One entry of the ledger (the history's {created_at, message}, with its points). */
    static void post(Store store, String userId, String account, long points, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("account", account);
        row.addProperty("points", points);
        row.addProperty("message", message);
        row.addProperty("created_at", System.currentTimeMillis());
        store.insert(LEDGER, row);
    }

    /** The account's entries of the partner, newest first; the reward account also holds the points of each issued policy. */
    private static List<JsonObject> entries(Store store, String userId, String account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.table(LEDGER)) {
            if (userId.equals(Store.str(row, "user_id")) && account.equals(Store.str(row, "account"))) out.add(row);
        }
        if (account.equals("reward")) {
            double percent = Rating.num(store.object("rating"), "reward_point_percent", 1);
            for (JsonObject p : store.table(Quotations.PROPOSALS)) {
                if (!userId.equals(Store.str(p, "user_id")) || !"success".equals(Store.str(p, "status"))) continue;
                long points = (long) Math.floor(Rating.num(p, "net_premium", 0) * percent / 100);
                JsonObject row = new JsonObject();
                row.addProperty("points", points);
                row.addProperty("message", points + " points earned on policy " + Rating.first(Store.str(p, "policy_number"), Store.str(p, "id")));
                row.addProperty("created_at", millis(p, "policy_start_date"));
                out.add(row);
            }
        }
        out.sort((a, b) -> Long.compare(millis(b, "created_at"), millis(a, "created_at")));
        return out;
    }

    static long balance(Store store, String userId, String account) {
        long sum = 0;
        for (JsonObject row : entries(store, userId, account)) sum += (long) Rating.num(row, "points", 0);
        return sum;
    }

    private static JsonObject settings(Store store) {
        return store.object("rewards");
    }

    private static Reply history(Call call, Store store, String account) {
        self(call, call.param("id"));
        List<JsonObject> all = entries(store, call.userId(), account);
        JsonArray history = new JsonArray();
        for (JsonObject row : pageOf(call, all, 10)) {
            JsonObject h = new JsonObject();
            h.addProperty("created_at", iso(millis(row, "created_at")));
            h.addProperty("message", Store.str(row, "message"));
            history.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("next_page", nextPage(call, all.size(), 10));
        d.addProperty("reward_points", String.valueOf(balance(store, call.userId(), account)));
        d.add("history", history);
        d.addProperty("terms_and_conditions_url", Store.str(settings(store), "terms_and_conditions_url"));
        d.addProperty("brochure_url", Store.str(settings(store), "brochure_url"));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    /** Moves points between the reward account and travel reward points: credit = into TRP, debit = back. */
    private static Reply trp(Call call, Store store) {
        self(call, call.param("id"));
        String type = call.param("transaction_type");
        if (!type.equals("credit") && !type.equals("debit")) throw Reply.fail(404, "No such transaction type: " + type);
        long points = (long) Rating.num(call.body(), "reward_points", 0);
        if (points <= 0) return Reply.error(422, "Enter the points to convert");
        String from = type.equals("credit") ? "reward" : "trp";
        String to = type.equals("credit") ? "trp" : "reward";
        if (points > balance(store, call.userId(), from)) return Reply.error(422, "You do not have enough points");
        post(store, call.userId(), from, -points, points + " points converted to " + (to.equals("trp") ? "travel reward points" : "reward points"));
        post(store, call.userId(), to, points, points + " points received from " + (from.equals("trp") ? "travel reward points" : "reward points"));
        return Reply.ok(message(points + " points converted"));
    }

    private static Reply redeem(Call call, Store store) {
        self(call, call.param("id"));
        JsonObject offer = call.body();
        long points = (long) Rating.num(offer, "points", 0);
        long balance = balance(store, call.userId(), "reward");
        long minimum = (long) Rating.num(settings(store), "minimum_points", 0);
        if (points <= 0) return Reply.error(422, "Choose the points to redeem");
        if (points > balance) return Reply.error(422, "You can redeem at most your balance of " + balance + " points");
        if (points < minimum) return Reply.error(422, "At least " + minimum + " points can be redeemed at a time");
        if (Store.str(offer, "signature_url") == null) return Reply.error(422, "Sign the redemption request");
        JsonObject request = new JsonObject();
        request.addProperty("user_id", call.userId());
        request.addProperty("points", points);
        request.addProperty("cash_reward", points * Rating.num(settings(store), "point_value", 1));
        request.addProperty("scheme", Rating.first(Store.str(offer, "scheme"), "Bank transfer"));
        request.addProperty("status", "pending");
        request.addProperty("signature_url", Store.str(offer, "signature_url"));
        request.addProperty("created_at", System.currentTimeMillis());
        store.insert("redeem_requests", request);
        post(store, call.userId(), "reward", -points, points + " points redeemed (request " + Store.str(request, "id") + ")");
        return Reply.ok(message("Your request to redeem " + points + " points is placed"));
    }

    private static Reply redeemRequests(Call call, Store store) {
        self(call, call.param("id"));
        String status = call.query("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(call, store, "redeem_requests")) {
            if (status == null || status.equalsIgnoreCase("all") || status.equalsIgnoreCase(Store.str(row, "status"))) rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : pageOf(call, rows, 10)) {
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(row, "id"));
            d.addProperty("points", Store.str(row, "points"));
            d.addProperty("scheme", Store.str(row, "scheme"));
            d.addProperty("status", Store.str(row, "status"));
            d.addProperty("f_created_at", day(millis(row, "created_at")));
            d.addProperty("f_redeemed_at", row.has("redeemed_at") ? day(millis(row, "redeemed_at")) : null);
            d.addProperty("tat", (int) Rating.num(settings(store), "redeem_tat_days", 7));
            d.addProperty("utr_number", Store.str(row, "utr_number"));
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("redeem_requests", list);
        data.add("next_page", nextPage(call, rows.size(), 10));
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    // endregion

    // region DRCs

    /** Matures the partner's DRCs whose tenure is over: their points and interest go back to the reward account. */
    private static void mature(Store store, String userId) {
        long now = System.currentTimeMillis();
        for (JsonObject drc : store.table("drcs")) {
            if (!userId.equals(Store.str(drc, "user_id")) || !"pending".equals(Store.str(drc, "status"))) continue;
            if (millis(drc, "maturity_date") > now) continue;
            long earned = Math.round(Rating.num(drc, "drc_points", 0) + Rating.num(drc, "maturity_reward", 0));
            drc.addProperty("status", "completed");
            drc.addProperty("reward_earned", earned);
            drc.addProperty("redeemed_at", millis(drc, "maturity_date"));
            post(store, userId, "reward", earned, earned + " points from matured DRC " + Store.str(drc, "code"));
        }
    }

    private static long drcPoints(Store store, String userId) {
        long sum = 0;
        for (JsonObject drc : store.table("drcs")) {
            if (userId.equals(Store.str(drc, "user_id")) && "pending".equals(Store.str(drc, "status"))) sum += (long) Rating.num(drc, "drc_points", 0);
        }
        return sum;
    }

    private static Reply constants(Call call, Store store) {
        mature(store, call.userId());
        JsonObject s = settings(store);
        long balance = balance(store, call.userId(), "reward");
        double minimum = Rating.num(s, "minimum_points", 0);
        JsonArray slabs = new JsonArray();
        for (JsonElement e : Rating.arr(s, "reward_slabs")) {
            JsonObject slab = e.getAsJsonObject().deepCopy();
            slab.addProperty("cash_reward", Rating.num(slab, "points", 0) * Rating.num(s, "point_value", 1));
            slab.addProperty("can_redeem", Rating.num(slab, "points", 0) <= balance);
            // Months of the offered tenures, each to the points that a DRC of the slab's points gives back at maturity.
            JsonObject maturity = new JsonObject();
            for (JsonElement months : Rating.arr(s, "drc_tenure_months")) {
                double points = Rating.num(slab, "points", 0);
                maturity.addProperty(months.getAsString(), String.valueOf((long) (points + maturityReward(s, points, months.getAsLong()))));
            }
            slab.add("maturity_tenure", maturity);
            slabs.add(slab);
        }
        long redeemedThisYear = 0;
        int year = LocalDate.now().getYear();
        for (JsonObject row : mine(call, store, "redeem_requests")) {
            if (new Date(millis(row, "created_at")).toInstant().atZone(ZoneId.systemDefault()).getYear() == year) {
                redeemedThisYear += (long) Rating.num(row, "points", 0);
            }
        }
        boolean tds = redeemedThisYear * Rating.num(s, "point_value", 1) >= Rating.num(s, "tds_threshold", 15000);
        JsonObject d = new JsonObject();
        d.add("reward_slabs", slabs);
        d.addProperty("interest_rate", Rating.num(s, "drc_interest_rate_per_day", 0));
        d.addProperty("minimum_points", minimum);
        d.addProperty("total_reward_points", balance);
        d.addProperty("is_eligible", balance >= minimum);
        d.addProperty("eligibility_message", balance >= minimum ? null : "You need at least " + (long) minimum + " points to redeem");
        d.addProperty("tds_rate", Rating.num(s, "tds_rate", 0));
        d.addProperty("tds_warning", tds ? "TDS of " + Rating.num(s, "tds_rate", 0) + "% applies to further redemptions this year" : null);
        d.addProperty("tds_alert", tds);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    /** The points a pending DRC holds today: its points with a day's interest for each full day since it began. */
    private static double accrued(JsonObject drc) {
        long days = Math.max(0, (System.currentTimeMillis() - millis(drc, "created_at")) / DAY);
        return Rating.num(drc, "drc_points", 0) * (1 + Rating.num(drc, "interest_rate", 0) * days);
    }

    private static Reply drcs(Call call, Store store) {
        mature(store, call.userId());
        String status = call.query("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject drc : mine(call, store, "drcs")) {
            if (status == null || status.equalsIgnoreCase("all") || status.equalsIgnoreCase(Store.str(drc, "status"))) rows.add(drc);
        }
        JsonArray list = new JsonArray();
        for (JsonObject drc : pageOf(call, rows, 10)) {
            JsonObject d = new JsonObject();
            d.addProperty("ref_id", Store.str(drc, "id"));
            d.addProperty("created_at", iso(millis(drc, "created_at")));
            d.addProperty("maturity_date", iso(millis(drc, "maturity_date")));
            d.addProperty("drc_points", Rating.num(drc, "drc_points", 0));
            d.addProperty("status", Store.str(drc, "status"));
            d.addProperty("maturity_reward", Rating.num(drc, "maturity_reward", 0));
            d.addProperty("interest_rate", Rating.num(drc, "interest_rate", 0));
            d.addProperty("code", Store.str(drc, "code"));
            d.addProperty("redeemed_at", drc.has("redeemed_at") ? iso(millis(drc, "redeemed_at")) : null);
            d.addProperty("reward_earned", drc.has("reward_earned") ? Rating.num(drc, "reward_earned", 0) : Math.floor(accrued(drc)));
            d.addProperty("is_blocked", false);
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("drcs", list);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /** The days from today to the maturity of a DRC of the given months (as the app dates it: today plus the months). */
    private static long tenureDays(long months) {
        LocalDate today = LocalDate.now();
        return ChronoUnit.DAYS.between(today, today.plusMonths(months));
    }

    /** The interest that a DRC of these points earns over a tenure of these months. */
    private static double maturityReward(JsonObject s, double points, long months) {
        return Math.floor(points * Rating.num(s, "drc_interest_rate_per_day", 0) * tenureDays(months));
    }

    private static Reply createDrc(Call call, Store store) {
        JsonObject s = settings(store);
        long points = (long) Rating.num(call.body(), "drc_points", 0);
        // The tenure in months, one of the offered ones.
        long tenure = (long) Rating.num(call.body(), "maturity_tenure", 0);
        if (!Rating.arr(s, "drc_tenure_months").contains(new JsonPrimitive(tenure))) return Reply.error(422, "Choose one of the offered tenures");
        if (points < Rating.num(s, "minimum_drc_points", 1)) return Reply.error(422, "At least " + (long) Rating.num(s, "minimum_drc_points", 1) + " points go into a DRC");
        if (points > balance(store, call.userId(), "reward")) return Reply.error(422, "You do not have enough points");
        long now = System.currentTimeMillis();
        double rate = Rating.num(s, "drc_interest_rate_per_day", 0);
        JsonObject drc = new JsonObject();
        drc.addProperty("user_id", call.userId());
        drc.addProperty("drc_points", points);
        drc.addProperty("interest_rate", rate);
        drc.addProperty("created_at", now);
        drc.addProperty("maturity_date", now + tenureDays(tenure) * DAY);
        drc.addProperty("maturity_reward", maturityReward(s, points, tenure));
        drc.addProperty("status", "pending");
        store.insert("drcs", drc);
        drc.addProperty("code", "DRC" + (1000 + Long.parseLong(Store.str(drc, "id"))));
        post(store, call.userId(), "reward", -points, points + " points locked in DRC " + Store.str(drc, "code"));
        JsonObject o = message("DRC " + Store.str(drc, "code") + " created");
        o.getAsJsonObject("data").addProperty("id", Store.str(drc, "id"));
        return Reply.ok(o);
    }

    private static Reply cancelDrc(Call call, Store store) {
        mature(store, call.userId());
        JsonObject drc = store.find("drcs", call.param("id"));
        if (drc == null || !call.userId().equals(Store.str(drc, "user_id"))) return Reply.error(404, "No such DRC");
        if (!"pending".equals(Store.str(drc, "status"))) return Reply.error(422, "This DRC is " + Store.str(drc, "status"));
        long back = (long) Math.floor(accrued(drc));
        drc.addProperty("status", "cancelled");
        drc.addProperty("reward_earned", back);
        drc.addProperty("redeemed_at", System.currentTimeMillis());
        post(store, call.userId(), "reward", back, back + " points from cancelled DRC " + Store.str(drc, "code"));
        return Reply.ok(message("DRC cancelled: " + back + " points are back in your account"));
    }

    // endregion

    // region Instant payout choices

    private static Reply instantOffers(Call call, Store store) {
        JsonObject user = self(call, call.param("id"));
        JsonObject chosen = Rating.obj(user, "instant_offers");
        JsonArray list = new JsonArray();
        for (JsonObject option : store.table("instant_offers")) {
            JsonObject d = option.deepCopy();
            String id = Store.str(option, "id");
            d.addProperty("status", chosen.has(id) ? Store.str(chosen, id) : "eligible");
            list.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return Reply.ok(o);
    }

    private static Reply chooseInstantOffers(Call call, Store store) {
        JsonObject user = self(call, call.param("id"));
        JsonObject given = Rating.obj(call.body(), "payout_status");
        if (given.size() == 0) return Reply.error(422, "Accept or reject the options");
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (store.find("instant_offers", e.getKey()) == null) return Reply.error(422, "No such option: " + e.getKey());
            String status = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (status.isEmpty() || status.equals("eligible")) return Reply.error(422, "Accept or reject every option");
        }
        // The partner confirms the choices with the OTP sent to their mobile (VerifyOTPActivity), used up here
        String otpKey = "mobile:" + Store.str(user, "mobile");
        if (!store.otpVerified(otpKey)) return Reply.error(422, "Verify the OTP sent to your mobile first");
        JsonObject chosen = Rating.obj(user, "instant_offers").deepCopy();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) chosen.add(e.getKey(), e.getValue().deepCopy());
        user.add("instant_offers", chosen);
        store.useVerifiedOtp(otpKey);
        return Reply.ok(message("Instant payout preferences saved"));
    }

    // endregion

    // region Coupons

    private static JsonObject couponView(JsonObject c) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "code", "colour_code", "message", "product", "reward", "reward_type", "status"}) {
            d.addProperty(k, Store.str(c, k));
        }
        long unlock = millis(c, "unlock_at");
        d.addProperty("created_at", iso(millis(c, "created_at")));
        d.addProperty("f_created_at", day(millis(c, "created_at")));
        d.addProperty("locked", unlock > System.currentTimeMillis());
        d.addProperty("f_unlock_at", unlock == 0 ? null : day(unlock));
        d.addProperty("redeemed_at", c.has("redeemed_at") ? iso(millis(c, "redeemed_at")) : null);
        return d;
    }

    private static Reply coupons(Call call, Store store) {
        mature(store, call.userId());
        boolean unscratched = "true".equalsIgnoreCase(call.query("unscratched"));
        List<JsonObject> rows = new ArrayList<>();
        JsonArray pending = new JsonArray();
        for (JsonObject c : mine(call, store, "coupons")) {
            boolean open = "pending".equals(Store.str(c, "status"));
            if (open) pending.add(couponView(c));
            if (!unscratched || open) rows.add(c);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : pageOf(call, rows, 15)) list.add(couponView(c));
        long reward = balance(store, call.userId(), "reward");
        JsonObject summary = new JsonObject();
        summary.addProperty("total_reward_points", reward);
        summary.addProperty("drc_points", drcPoints(store, call.userId()));
        summary.addProperty("travel_reward_points", balance(store, call.userId(), "trp"));
        summary.addProperty("total_cash", reward * Rating.num(settings(store), "point_value", 1) + balance(store, call.userId(), "cash"));
        JsonObject d = new JsonObject();
        d.add("reward_summary", summary);
        d.addProperty("is_redemption_enabled", reward >= Rating.num(settings(store), "minimum_points", 0));
        d.add("coupons", list);
        d.add("pending_coupons", pending);
        d.add("next_page", nextPage(call, rows.size(), 15));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    private static Reply redeemCoupon(Call call, Store store) {
        JsonObject coupon = null;
        for (JsonObject c : mine(call, store, "coupons")) {
            if (call.param("code").equalsIgnoreCase(Store.str(c, "code"))) coupon = c;
        }
        if (coupon == null) return Reply.error(404, "No such coupon");
        if (!"pending".equals(Store.str(coupon, "status"))) return Reply.error(422, "This coupon is already redeemed");
        long unlock = millis(coupon, "unlock_at");
        if (unlock > System.currentTimeMillis()) return Reply.error(422, "This coupon unlocks on " + day(unlock));
        long reward = (long) Rating.num(coupon, "reward", 0);
        coupon.addProperty("status", "redeemed");
        coupon.addProperty("redeemed_at", System.currentTimeMillis());
        boolean cash = "cash".equalsIgnoreCase(Store.str(coupon, "reward_type"));
        post(store, call.userId(), cash ? "cash" : "reward", reward, (cash ? "Rs " : "") + reward + (cash ? "" : " points")
                + " from coupon " + Store.str(coupon, "code"));
        JsonObject o = message("You won " + (cash ? "Rs " + reward : reward + " points"));
        o.getAsJsonObject("data").addProperty("status", "redeemed");
        return Reply.ok(o);
    }

    // endregion
}
