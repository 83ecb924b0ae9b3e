// Stands in for the app's backend (the REST API that can't be had here): the dashboard and reports, computed
// from the partner's issued policies (proposals of status "success", by their start date): the last six months'
// policy counts and premiums (in lakhs) of motor package, motor third-party and non-motor business; this
// financial year's and this month's premiums and counts by vehicle type and by product; a business report of a
// product over a date range, or a renewal report of the policies ending in a range (the renewal window when none
// is given), kept in "reports" and sent to the partner's e-mail; and the standard commission table of the seed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class ReportsApi {

    private ReportsApi() {
    }

    private static final String[] VEHICLES = {"gcv", "pcv", "mcv", "two_wheeler", "private_car"};
    private static final String[] NON_MOTOR = {"health", "personal_accident", "travel"};

    static void register(Router r, Store store) {
        r.on("GET", "/api/users/{user_id}/dashboard_bar_graphs", call -> bars(call, store));
        r.on("GET", "/api/users/{user_id}/dashboard_pie_charts", call -> pies(call, store));
        r.on("POST", "/api/reports", call -> report(call, store));
        r.on("GET", "/api/users/standard_commissions", call -> {
            JsonObject d = new JsonObject();
            d.add("standard_commissions", RewardsApi.array(store.table("standard_commissions")));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return Reply.ok(o);
        });
    }

    private static LocalDate issued(JsonObject p) {
        return Instant.ofEpochMilli(RewardsApi.millis(p, "policy_start_date")).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static List<JsonObject> policies(Call call, Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.table(Quotations.PROPOSALS)) {
            if (call.userId().equals(Store.str(p, "user_id")) && "success".equals(Store.str(p, "status"))) out.add(p);
        }
        return out;
    }

    /** comprehensive (motor package), third_party (motor TP) or non_motor. */
    private static String line(JsonObject p) {
        if (!"motor".equals(Store.str(p, "product"))) return "non_motor";
        String type = Rating.first(Quotations.inputValue(p, "policy_type"), "").toLowerCase(Locale.ROOT);
        return type.contains("third") || type.equals("tp") ? "third_party" : "comprehensive";
    }

    private static double premium(JsonObject p) {
        return Rating.num(p, "total_premium", 0);
    }

    private static Reply bars(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        JsonObject d = new JsonObject();
        YearMonth now = YearMonth.now();
        for (String line : new String[]{"comprehensive", "non_motor", "third_party"}) {
            JsonArray months = new JsonArray();
            for (int i = 5; i >= 0; i--) {
                YearMonth m = now.minusMonths(i);
                int count = 0;
                double total = 0;
                for (JsonObject p : policies(call, store)) {
                    if (line(p).equals(line) && YearMonth.from(issued(p)).equals(m)) {
                        count++;
                        total += premium(p);
                    }
                }
                JsonObject bar = new JsonObject();
                bar.addProperty("month", m.format(DateTimeFormatter.ofPattern("MMM", Locale.ENGLISH)));
                bar.addProperty("policy_count", count);
                // In lakhs: the dashboard's formatter (RupeeValueFormatter) scales a bar by 100000.
                bar.addProperty("total_premium", total / 100000);
                months.add(bar);
            }
            d.add(line, months);
        }
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    private static Reply pies(Call call, Store store) {
        RewardsApi.self(call, call.param("user_id"));
        LocalDate today = LocalDate.now();
        LocalDate fyStart = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
        JsonObject d = new JsonObject();
        for (String line : new String[]{"comprehensive", "third_party", "non_motor"}) {
            String[] keys = line.equals("non_motor") ? NON_MOTOR : VEHICLES;
            JsonObject yearlyPremium = new JsonObject();
            JsonObject yearlyCount = new JsonObject();
            for (String k : keys) {
                yearlyPremium.addProperty(k, 0f);
                yearlyCount.addProperty(k, 0f);
            }
            double monthPremium = 0;
            double monthCount = 0;
            for (JsonObject p : policies(call, store)) {
                LocalDate day = issued(p);
                if (!line(p).equals(line) || day.isBefore(fyStart)) continue;
                String key = line.equals("non_motor") ? Store.str(p, "product")
                        : Rating.first(Quotations.inputValue(p, "car_type"), "private_car").replace("misc", "mcv");
                if (yearlyPremium.has(key)) {
                    yearlyPremium.addProperty(key, yearlyPremium.get(key).getAsFloat() + (float) premium(p));
                    yearlyCount.addProperty(key, yearlyCount.get(key).getAsFloat() + 1);
                }
                if (YearMonth.from(day).equals(YearMonth.from(today))) {
                    monthPremium += premium(p);
                    monthCount++;
                }
            }
            JsonObject chart = new JsonObject();
            chart.add("yearly_premium", yearlyPremium);
            chart.add("yearly_policy_count", yearlyCount);
            chart.addProperty("monthly_premium", monthPremium);
            chart.addProperty("monthly_policy_count", monthCount);
            d.add(line, chart);
        }
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    private static Reply report(Call call, Store store) {
        JsonObject body = call.body();
        LocalDate from = Rating.date(Store.str(body, "from_date"));
        LocalDate to = Rating.date(Store.str(body, "to_date"));
        String product = Rating.first(Store.str(body, "product"), "all");
        // A renewal report (the screen sends no dates for it) covers the policies that end in the renewal window.
        boolean renewal = "renewal".equals(Store.str(body, "report_type"));
        if (renewal && from == null && to == null) {
            from = LocalDate.now();
            to = from.plusDays(store.setting("renewal_window_days", 60));
        }
        if (from == null || to == null) return Reply.error(422, "Choose the start and end dates");
        if (from.isAfter(to)) return Reply.error(422, "The start date is after the end date");
        if (Store.str(call.user, "email") == null) return Reply.error(422, "Add an e-mail address to your profile to get reports");
        // The screen's product keys (comprehensive, third_party, pa, ...) name the stored products as the searches do.
        Predicate<JsonObject> ofProduct = product.equals("all") ? p -> true : SearchApi.product(product);
        int count = 0;
        double total = 0;
        for (JsonObject p : policies(call, store)) {
            LocalDate day = renewal ? Rating.date(Store.str(p, "policy_end_date")) : issued(p);
            if (ofProduct.test(p) && day != null && !day.isBefore(from) && !day.isAfter(to)) {
                count++;
                total += premium(p);
            }
        }
        JsonObject row = body.deepCopy();
        row.addProperty("user_id", call.userId());
        row.addProperty("policies", count);
        row.addProperty("total_premium", total);
        row.addProperty("sent_to", Store.str(call.user, "email"));
        row.addProperty("created_at", System.currentTimeMillis());
        store.insert("reports", row);
        return Reply.ok(RewardsApi.message("The " + (renewal ? "renewal" : "business") + " report of " + count + " policies (premium Rs " + Math.round(total) + ") from " + from
                + " to " + to + " is sent to " + Store.str(call.user, "email")));
    }
}
