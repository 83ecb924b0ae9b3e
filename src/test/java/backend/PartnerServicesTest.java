package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in backend's partner services, one rule each: rewards, referrals, deals, draws, leads, alerts, reports, surveys, uploads. */
public class PartnerServicesTest {

    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    private JsonObject auth;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_SEED));
        auth = ok("POST", "/api/sessions", "{\"session\":{\"login\":\"POSP1001\",\"password\":\"partner@1001\"}}").getAsJsonObject("data");
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) b.header("Content-Type", "application/json");
        if (auth != null) {
            b.header("Authorization", auth.get("auth_token").getAsString());
            b.header("X-Api-Key", auth.get("api_key").getAsString());
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject ok(String method, String path, String body) throws Exception {
        HttpResponse<String> r = call(method, path, body);
        assertEquals(r.body(), 200, r.statusCode());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private int status(String method, String path, String body) throws Exception {
        return call(method, path, body).statusCode();
    }

    private long points() throws Exception {
        return ok("GET", "/api/users/1/reward_history?page=0", null).getAsJsonObject("data").get("reward_points").getAsLong();
    }

    @Test
    public void redeemsNoMoreThanTheBalance() throws Exception {
        long balance = points();
        assertEquals(422, status("POST", "/api/users/1/redeem_points", "{\"points\":" + (balance + 1) + ",\"signature_url\":\"s.png\"}"));
        ok("POST", "/api/users/1/redeem_points", "{\"points\":" + balance + ",\"signature_url\":\"s.png\"}");
        assertEquals(0, points());
        assertEquals(1, ok("GET", "/api/users/1/redeem_requests?status=pending", null).getAsJsonObject("data").getAsJsonArray("redeem_requests").size());
    }

    @Test
    public void aScratchedCouponPaysOnceAndLeavesThePendingCount() throws Exception {
        long before = points();
        int pending = ok("GET", "/api/constants", null).get("pending_coupons_count").getAsInt();
        ok("GET", "/api/coupons/SCR1001/redeem", null);
        assertEquals(before + 150, points());
        assertEquals(pending - 1, ok("GET", "/api/constants", null).get("pending_coupons_count").getAsInt());
        assertEquals(422, status("GET", "/api/coupons/SCR1001/redeem", null));
        assertEquals(422, status("GET", "/api/coupons/SCR1003/redeem", null));
    }

    @Test
    public void referralCoinsComeWithMilestonesAndPayForSpins() throws Exception {
        assertEquals(422, status("POST", "/api/1/spin_wheel/get_game_rewards", "{\"spin_type\":\"classic\",\"spin_cost\":20}"));
        String lead = ok("POST", "/api/referral_leads", "{\"referral_lead\":{\"name\":\"Kavya Menon\",\"mobile\":\"9811122233\"}}")
                .getAsJsonObject("data").get("id").getAsString();
        JsonObject game = ok("GET", "/api/1/spin_wheel/get_game_details", null).getAsJsonObject("data");
        assertEquals(10, game.get("total_coins_earned").getAsInt());

        HttpResponse<String> signUp = call("POST", "/api/registrations",
                "{\"user\":{\"first_name\":\"Kavya\",\"last_name\":\"Menon\",\"mobile\":\"9811122233\",\"password\":\"secret@1\"}}");
        assertEquals(signUp.body(), 200, signUp.statusCode());
        JsonArray milestones = ok("GET", "/api/referral_leads/" + lead + "/get_referral_milestones", null).getAsJsonArray("data");
        assertTrue(milestones.get(1).getAsJsonObject().get("is_completed").getAsBoolean());
        assertFalse(milestones.get(2).getAsJsonObject().get("is_completed").getAsBoolean());

        JsonObject spin = ok("POST", "/api/1/spin_wheel/get_game_rewards", "{\"spin_type\":\"classic\",\"spin_cost\":20}").getAsJsonObject("data");
        long won = "coins".equals(spin.get("reward_type").getAsString()) ? spin.get("reward").getAsLong() : 0;
        assertEquals(35 - 20 + won, spin.get("total_coins_earned").getAsLong());
        assertEquals(2, spin.get("spins_left").getAsInt());
    }

    @Test
    public void aDealIsOptedInOnceAndThenRunsInMyDeals() throws Exception {
        assertEquals(2, ok("GET", "/api/deals", null).getAsJsonArray("data").size());
        ok("GET", "/api/deals/1/opt_in", null);
        assertEquals(422, status("GET", "/api/deals/1/opt_in", null));
        JsonArray mine = ok("GET", "/api/deals/my_deals", null).getAsJsonArray("data");
        assertEquals("in_progress", mine.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("0", mine.get(0).getAsJsonObject().get("progress").getAsString());
        JsonArray filtered = ok("POST", "/api/deals", "{\"deal\":{\"product\":[\"health\"]}}").getAsJsonArray("data");
        assertEquals(1, filtered.size());
        assertEquals(404, status("GET", "/api/deals/3/opt_in", null));
    }

    @Test
    public void aLuckyDrawTakesEachPartnerOnceWhileOpen() throws Exception {
        ok("POST", "/api/opt_in_draw", "{\"id\":\"1\",\"name\":\"Festive lucky draw\"}");
        assertEquals(422, status("POST", "/api/opt_in_draw", "{\"id\":\"1\"}"));
        assertEquals(422, status("POST", "/api/opt_in_draw", "{\"id\":\"2\"}"));
    }

    @Test
    public void leadsMoveByTheirQuotationAndALostRemarkDropsThem() throws Exception {
        ok("POST", "/api/leads/request_leads", "{\"pincode\":\"411001\"}");
        JsonObject list = ok("GET", "/api/leads/list?state=fresh", null);
        assertEquals(2, list.getAsJsonArray("data").size());
        assertTrue(list.getAsJsonObject("charges").get("is_next_request_chargeable").getAsBoolean());

        assertEquals(422, status("POST", "/api/leads/1/update_status", "{\"status\":\"Interested\",\"remark\":\"Vehicle sold\"}"));
        ok("POST", "/api/leads/1/update_status", "{\"status\":\"Not Interested\",\"remark\":\"Vehicle sold\"}");
        ok("PUT", "/api/leads/2", "{\"quotation_id\":\"1\"}");
        JsonObject meta = ok("GET", "/api/leads/list?state=secured", null).getAsJsonObject("meta");
        assertEquals(0, meta.get("fresh").getAsInt());
        assertEquals("secured", ok("GET", "/api/leads/2", null).getAsJsonObject("data").get("state").getAsString());
        assertEquals(404, status("GET", "/api/leads/3", null));
    }

    @Test
    public void aReminderMustBeForALaterTimeAndNotificationsCountDownAsRead() throws Exception {
        assertEquals(422, status("POST", "/api/users/1/alert",
                "{\"resource_id\":\"1\",\"timestamp\":\"01/01/2020 10:00\",\"alert_type\":\"quotation\",\"resource_type\":\"motor\"}"));
        ok("POST", "/api/users/1/alert", "{\"resource_id\":\"1\",\"timestamp\":\"01/01/2099 10:00\",\"alert_type\":\"quotation\","
                + "\"resource_type\":\"motor\",\"message_variables\":{\"customer_name\":\"Sunil\"}}");
        assertEquals(1, ok("GET", "/api/users/1/alerts?fresh=true", null).getAsJsonArray("data").size());
        assertEquals(0, ok("GET", "/api/users/1/alerts?fresh=true", null).getAsJsonArray("data").size());

        ok("GET", "/api/users/1/update_notification?notification_id=1", null);
        assertEquals(1, ok("GET", "/api/users/1/notifications", null).getAsJsonObject("data").get("unread_notification_count").getAsInt());
    }

    @Test
    public void aReportCountsThePoliciesOfItsRange() throws Exception {
        assertEquals(422, status("POST", "/api/reports", "{\"product\":\"motor\",\"from_date\":\"2024-05-01\",\"to_date\":\"2024-04-01\"}"));
        String message = ok("POST", "/api/reports", "{\"product\":\"all\",\"from_date\":\"2000-01-01\",\"to_date\":\"2099-12-31\","
                + "\"report_type\":\"business\"}").getAsJsonObject("data").get("message").getAsString();
        assertTrue(message, message.startsWith("The report of 2 policies (premium Rs 36816)"));
    }

    @Test
    public void aCompletedSurveyLeavesTheList() throws Exception {
        assertEquals(1, ok("GET", "/api/surveys/?user_id=1", null).getAsJsonArray("data").size());
        ok("POST", "/api/user_surveys/", "{\"user_id\":\"1\",\"survey_id\":\"1\",\"is_completed\":true}");
        assertEquals(0, ok("GET", "/api/surveys/?user_id=1", null).getAsJsonArray("data").size());
    }

    @Test
    public void anUploadedFileComesBackByteIdentical() throws Exception {
        JsonObject urls = ok("POST", "/api/request_upload", "{\"raw_url\":\"uploads/pos_documents/1/pan.png\"}").getAsJsonObject("data");
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        HttpResponse<String> put = http.send(HttpRequest.newBuilder(URI.create(urls.get("presigned_post_url").getAsString()))
                .header("Content-Type", "image/png").PUT(HttpRequest.BodyPublishers.ofByteArray(bytes)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, put.statusCode());
        HttpResponse<byte[]> got = http.send(HttpRequest.newBuilder(URI.create(urls.get("presigned_get_url").getAsString())).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(bytes, got.body());
        assertEquals("image/png", got.headers().firstValue("Content-Type").orElse(""));
        String forged = urls.get("presigned_post_url").getAsString().replaceAll("signature=.*", "signature=x");
        assertEquals(403, http.send(HttpRequest.newBuilder(URI.create(forged)).PUT(HttpRequest.BodyPublishers.ofByteArray(bytes)).build(),
                HttpResponse.BodyHandlers.ofString()).statusCode());
    }
}
