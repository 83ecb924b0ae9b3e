// Stands in for the app's backend (the REST API that can't be had here): star deals and the deal engine. The
// seed's "deals" are offered to partners of their states; a partner opts in to a deal once ("deal_optins"), and
// its progress is the count of the partner's policies of the deal's product issued since then: reaching the
// target within the deal's days completes it (its reward goes to the reward points), else it expires. The deal
// engine counts, month by month of the financial year, the partner's quotations, leads, pending proposals,
// issued policies and renewals, with the bonus that the seed's "deal_engine" slabs give for them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class DealsApi {

    private DealsApi() {
    }

    static final String OPTINS = "deal_optins";

    static void register(Router r, Store store) {
        r.on("GET", "/api/deals", call -> offered(call, store, null));
        r.on("POST", "/api/deals", call -> offered(call, store, Rating.obj(call.body(), "deal")));
        r.on("GET", "/api/deals/{ref_id}/opt_in", call -> optIn(call, store));
        r.on("GET", "/api/deals/my_deals", call -> optins(call, store, true));
        r.on("GET", "/api/deals/history", call -> optins(call, store, false));
        r.on("GET", "/api/users/{user_id}/deal_engine_sprint", call -> sprint(call, store));
        r.on("GET", "/api/users/{user_id}/deal_engine_history", call -> engineHistory(call, store));
    }

    // region Star deals

    private static JsonObject dealView(JsonObject deal) {
        JsonObject d = deal.deepCopy();
        d.remove("days");
        return d;
    }

    static boolean offeredTo(JsonObject deal, JsonObject user) {
        JsonArray states = Rating.arr(deal, "states");
        if (states.size() == 0) return true;
        for (JsonElement s : states) if (s.getAsString().equalsIgnoreCase(Store.str(user, "state"))) return true;
        return false;
    }

    /** The filter's list for the deal's field passes it: empty or absent passes every deal. The filter names the deal's
     *  days as weekly (up to 7), fortnightly (up to 15) or monthly, and a motor deal's product as comprehensive or third party. */
    private static boolean passes(JsonObject filter, String field, JsonObject deal) {
        JsonArray wanted = Rating.arr(filter, field);
        if (wanted.size() == 0) return true;
        double days = Rating.num(deal, "days", 7);
        String value = field.equals("duration") ? (days <= 7 ? "weekly" : days <= 15 ? "fortnightly" : "monthly") : Store.str(deal, field);
        for (JsonElement w : wanted) {
            String v = field.equals("product") && w.getAsString().matches("comprehensive|third_party") ? "motor" : w.getAsString();
            if (v.equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static JsonObject activeOptin(Call call, Store store, String dealId) {
        for (JsonObject o : RewardsApi.mine(call, store, OPTINS)) {
            if (dealId.equals(Store.str(o, "deal_id")) && "in_progress".equals(Store.str(o, "status"))) return o;
        }
        return null;
    }

    private static Reply offered(Call call, Store store, JsonObject filter) {
        progressAll(call, store);
        JsonArray data = new JsonArray();
        for (JsonObject deal : store.table("deals")) {
            if (!offeredTo(deal, call.user) || activeOptin(call, store, Store.str(deal, "id")) != null) continue;
            if (filter != null && !(passes(filter, "deal_type", deal) && passes(filter, "product", deal)
                    && passes(filter, "product_type", deal) && passes(filter, "duration", deal))) continue;
            data.add(dealView(deal));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply optIn(Call call, Store store) {
        JsonObject deal = store.find("deals", call.param("ref_id"));
        if (deal == null) {
            for (JsonObject d : store.table("deals")) if (call.param("ref_id").equals(Store.str(d, "number"))) deal = d;
        }
        if (deal == null || !offeredTo(deal, call.user)) return Reply.error(404, "No such deal");
        progressAll(call, store);
        if (activeOptin(call, store, Store.str(deal, "id")) != null) return Reply.error(422, "You have already opted in to this deal");
        long now = System.currentTimeMillis();
        JsonObject optin = new JsonObject();
        optin.addProperty("user_id", call.userId());
        optin.addProperty("deal_id", Store.str(deal, "id"));
        optin.addProperty("opted_at", now);
        optin.addProperty("ends_at", now + (long) Rating.num(deal, "days", 7) * RewardsApi.DAY);
        optin.addProperty("status", "in_progress");
        store.insert(OPTINS, optin);
        JsonObject d = new JsonObject();
        d.addProperty("message", "You have opted in to " + Store.str(deal, "name"));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    /** The partner's policies of the deal's product (and vehicle or product type) issued on or after the opt-in day. */
    private static int progress(Store store, JsonObject optin, JsonObject deal) {
        LocalDate from = day(RewardsApi.millis(optin, "opted_at"));
        int n = 0;
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (!Store.str(optin, "user_id").equals(Store.str(p, "user_id")) || !"success".equals(Store.str(p, "status"))) continue;
            if (!Rating.first(Store.str(deal, "product"), "").equals(Store.str(p, "product"))) continue;
            String type = Store.str(deal, "product_type");
            if (type != null && !type.equalsIgnoreCase(Quotations.inputValue(p, "car_type"))
                    && !type.equalsIgnoreCase(Quotations.inputValue(p, "product_type"))) continue;
            LocalDate issued = day(RewardsApi.millis(p, "policy_start_date"));
            if (!issued.isBefore(from)) n++;
        }
        return n;
    }

    /** Completes (crediting the reward) or expires the partner's running deals as their progress says. */
    private static void progressAll(Call call, Store store) {
        long now = System.currentTimeMillis();
        for (JsonObject optin : RewardsApi.mine(call, store, OPTINS)) {
            if (!"in_progress".equals(Store.str(optin, "status"))) continue;
            JsonObject deal = store.find("deals", Store.str(optin, "deal_id"));
            if (progress(store, optin, deal) >= Rating.num(deal, "target", 1)) {
                optin.addProperty("status", "completed");
                optin.addProperty("completed_at", now);
                long reward = (long) Rating.num(deal, "reward", 0);
                RewardsApi.post(store, call.userId(), "reward", reward, reward + " points for completing the deal " + Store.str(deal, "name"));
            } else if (RewardsApi.millis(optin, "ends_at") < now) {
                optin.addProperty("status", "expired");
            }
        }
    }

    private static Reply optins(Call call, Store store, boolean running) {
        progressAll(call, store);
        JsonArray data = new JsonArray();
        for (JsonObject optin : RewardsApi.mine(call, store, OPTINS)) {
            if (running != "in_progress".equals(Store.str(optin, "status"))) continue;
            JsonObject deal = store.find("deals", Store.str(optin, "deal_id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.str(optin, "id"));
            d.add("deal", dealView(deal));
            d.addProperty("deal_type", Store.str(deal, "deal_type"));
            d.addProperty("opted_at", RewardsApi.iso(RewardsApi.millis(optin, "opted_at")));
            // As the deal lists read it (DateUtils.convertDmyDashToMonthName): dd-MM-yyyy.
            d.addProperty("expected_completion_date", day(RewardsApi.millis(optin, "ends_at")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            d.addProperty("completed_at", optin.has("completed_at") ? RewardsApi.iso(RewardsApi.millis(optin, "completed_at")) : null);
            d.addProperty("progress", String.valueOf(progress(store, optin, deal)));
            d.addProperty("status", Store.str(optin, "status"));
            d.addProperty("target", Store.str(deal, "target"));
            data.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    // endregion

    // region Deal engine

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The products that the query names (comprehensive is the motor product), or the partner's deal-engine ones. */
    private static List<String> products(Call call) {
        List<String> out = new ArrayList<>();
        String asked = call.query("product");
        JsonArray mine = Rating.arr(call.user, "deal_engine_products");
        if (asked != null) {
            out.add(asked);
        } else {
            for (JsonElement e : mine) out.add(e.getAsString());
        }
        out.replaceAll(p -> p.equals("comprehensive") || p.equals("third_party") ? "motor" : p);
        return out;
    }

    private static long bonus(JsonObject rules, long nop) {
        long target = (long) Rating.num(rules, "target_nop", 0);
        if (nop >= target) {
            // Each policy beyond the target, up to surplus_nop_reward_cap policies in all, earns the surplus reward.
            long surplus = Math.max(0, Math.min(nop, (long) Rating.num(rules, "surplus_nop_reward_cap", 0)) - target);
            return (long) Rating.num(rules, "target_bonus", 0) + surplus * (long) Rating.num(rules, "reward_per_surplus_policy", 0);
        }
        return nop >= Rating.num(rules, "minimum_required_nop", 0) ? nop * (long) Rating.num(rules, "reward_per_policy", 0) : 0;
    }

    /** The month's counts of the partner's rows of the products, with its targets and bonus (DealEngineMonthDTO). */
    private static JsonObject month(Call call, Store store, YearMonth m, List<String> products) {
        JsonObject rules = store.object("deal_engine");
        int quotations = 0, leads = 0, success = 0, pending = 0, inspections = 0, renewals = 0;
        for (JsonObject q : store.table(Quotations.QUOTATIONS)) {
            if (!call.userId().equals(Store.str(q, "user_id")) || !products.contains(Store.str(q, "product"))) continue;
            if (!YearMonth.from(day(RewardsApi.millis(q, "created_at"))).equals(m)) continue;
            quotations++;
            if ("lead".equals(Store.str(q, "status"))) leads++;
        }
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (!call.userId().equals(Store.str(p, "user_id")) || !products.contains(Store.str(p, "product"))) continue;
            String status = Store.str(p, "status");
            if ("success".equals(status)) {
                if (!YearMonth.from(day(RewardsApi.millis(p, "policy_start_date"))).equals(m)) continue;
                success++;
                JsonObject q = Quotations.quotationOf(store, p);
                if (q != null && Store.bool(q, "is_renewal_quotation")) renewals++;
            } else if (YearMonth.from(day(RewardsApi.millis(p, "created_at"))).equals(m)) {
                if ("pending".equals(status)) pending++;
                if ("inspection_pending".equals(status)) inspections++;
            }
        }
        long projected = success;
        LocalDate today = LocalDate.now();
        if (m.equals(YearMonth.from(today))) projected = Math.round((double) success / today.getDayOfMonth() * m.lengthOfMonth());
        JsonObject d = new JsonObject();
        d.addProperty("month", m.format(DateTimeFormatter.ofPattern("MM/yy", Locale.ENGLISH))); // as the app parses it
        d.addProperty("mom_projected_nop", projected);
        d.addProperty("mom_projected_bonus", bonus(rules, projected));
        for (String k : new String[]{"target_nop", "target_bonus", "target_renewals", "minimum_required_nop",
                "reward_per_surplus_policy", "surplus_nop_reward_cap"}) {
            d.addProperty(k, (long) Rating.num(rules, k, 0));
        }
        d.addProperty("actual_bonus_earned", bonus(rules, success));
        d.addProperty("success_policies", success);
        d.addProperty("no_of_quotations_taken", quotations);
        d.addProperty("lead_calls", leads);
        d.addProperty("pending_kyc_calls", pending);
        d.addProperty("pending_inspection_calls", inspections);
        d.addProperty("actual_renewals", renewals);
        return d;
    }

    /** The month's number in the financial year (April = 1), the key that the app reads. */
    private static String fyKey(YearMonth m) {
        return String.valueOf((m.getMonthValue() + 8) % 12 + 1);
    }

    /** This financial year's months so far, by their key; the July-style summary (one month) when the version asks for it. */
    private static Reply sprint(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        YearMonth now = YearMonth.now();
        JsonObject o = new JsonObject();
        if ("version/2".equals(call.header("Accept"))) {
            JsonObject m = month(call, store, now, products(call));
            JsonObject d = new JsonObject();
            for (String k : new String[]{"target_nop", "target_bonus", "target_renewals", "no_of_quotations_taken",
                    "success_policies", "actual_bonus_earned", "minimum_required_nop"}) {
                d.add(k, m.get(k));
            }
            d.addProperty("reward_per_policy", (long) Rating.num(store.object("deal_engine"), "reward_per_policy", 0));
            o.add("data", d);
            return Reply.ok(o);
        }
        JsonObject data = new JsonObject();
        YearMonth m = YearMonth.of(now.getMonthValue() >= 4 ? now.getYear() : now.getYear() - 1, 4);
        for (; !m.isAfter(now); m = m.plusMonths(1)) data.add(fyKey(m), month(call, store, m, products(call)));
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply engineHistory(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        JsonArray months = new JsonArray();
        long reward = 0, nop = 0;
        YearMonth now = YearMonth.now();
        for (int i = 1; i <= (int) Rating.num(store.object("deal_engine"), "history_months", 6); i++) {
            JsonObject m = month(call, store, now.minusMonths(i), products(call));
            reward += m.get("actual_bonus_earned").getAsLong();
            nop += m.get("success_policies").getAsLong();
            months.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("history_deal_data", months);
        d.addProperty("total_reward_earned", reward);
        d.addProperty("total_nop", nop);
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    // endregion
}
