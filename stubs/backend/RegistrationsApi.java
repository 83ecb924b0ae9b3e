// Stands in for the app's backend (the REST API that can't be had here): registrations and OTPs. Sign up a
// partner, send and resend OTPs (a fresh six-digit code per request, printed in the server's log) and verify
// them: a partner's OTP (sign up, forgotten password, reward steps) is kept under "user:<id>"; a customer's
// OTP under "mobile:<number>", else "email:<address>", else "proposal:<type>:<id>"; a wrong code is refused (422),
// a right one is verified once and then taken by the step that follows (a cattle submit).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class RegistrationsApi {

    private RegistrationsApi() {
    }

    /** Fields that only the server sets; a sign-up or profile body can't change them. */
    static final List<String> SERVER_FIELDS = Arrays.asList("id", "is_verified", "doc_upload_status", "pos_code",
            "role", "acts_as", "user_role", "api_key", "auth_token", "refresh_token", "otp_code", "password_confirmation");

    static void register(Router r, Store store) {
        r.open("POST", "/api/registrations", call -> signUp(call, store));
        r.open("POST", "/api/registrations/send_otp", call -> sendPartnerOtp(call, store));
        r.open("POST", "/api/registrations/resend_otp", call -> resendPartnerOtp(call, store));
        r.open("POST", "/api/registrations/verify_otp", call -> verifyPartner(call, store));
        r.open("POST", "/api/resend_otp", call -> resendLatestOtp(call, store));
        r.on("POST", "/api/send_otp", call -> sendCustomerOtp(call, store, "OTP sent"));
        r.on("POST", "/api/resend_customer_otp", call -> sendCustomerOtp(call, store, "OTP sent again"));
        r.on("POST", "/api/verify_otp", call -> verifyCustomerOtp(call, store));
    }

    private static Reply signUp(Call call, Store store) {
        JsonObject given = call.bodyObject("user");
        String mobile = Store.str(given, "mobile");
        String email = Store.str(given, "email");
        if (mobile == null || mobile.trim().isEmpty()) return Reply.error(422, "Enter the mobile number");
        if (Store.str(given, "password") == null) return Reply.error(422, "Enter a password");
        if (store.userBy("mobile", mobile) != null) return Reply.error(422, "This mobile number is already registered");
        if (email != null && store.userBy("email", email) != null) return Reply.error(422, "This email is already registered");
        JsonObject user = new JsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!SERVER_FIELDS.contains(e.getKey())) user.add(e.getKey(), e.getValue());
        }
        String name = ((Store.str(given, "first_name") == null ? "" : Store.str(given, "first_name")) + " "
                + (Store.str(given, "last_name") == null ? "" : Store.str(given, "last_name"))).trim();
        user.addProperty("name", name);
        if (Store.str(user, "username") == null) user.addProperty("username", mobile);
        user.addProperty("is_verified", false);
        user.addProperty("doc_upload_status", false);
        store.insert("users", user);
        String id = Store.str(user, "id");
        store.issueOtp("user:" + id, id, "mobile " + mobile + " (sign up of partner " + id + ")");
        return SessionsApi.loginReply(user, null, "OTP sent to " + mobile);
    }

    /** The forgotten-password and reward steps: an OTP for the partner of this mobile number (or the signed-in one). */
    private static Reply sendPartnerOtp(Call call, Store store) {
        String mobile = call.query("mobile");
        JsonObject user = mobile != null ? store.userBy("mobile", mobile) : call.user;
        if (user == null) return Reply.error(404, "No partner with this mobile number");
        String id = Store.str(user, "id");
        String why = call.query("user_action") != null ? call.query("user_action") : "log in";
        store.issueOtp("user:" + id, id, "mobile " + Store.str(user, "mobile") + " (" + why + " of partner " + id + ")");
        JsonObject o = SessionsApi.message("OTP sent to " + Store.str(user, "mobile"));
        o.getAsJsonObject("data").addProperty("user_id", id);
        return Reply.ok(o);
    }

    private static Reply resendPartnerOtp(Call call, Store store) {
        JsonObject user = store.user(Store.str(call.bodyObject("user"), "id"));
        if (user == null) return Reply.error(404, "No such partner");
        String id = Store.str(user, "id");
        store.issueOtp("user:" + id, id, "mobile " + Store.str(user, "mobile") + " (partner " + id + ")");
        return idReply(id, "OTP sent to " + Store.str(user, "mobile"));
    }

    private static Reply verifyPartner(Call call, Store store) {
        JsonObject given = call.bodyObject("user");
        JsonObject user = store.user(Store.str(given, "id"));
        if (user == null) return Reply.error(404, "No such partner");
        // The OTP stays valid after this, for the password reset that follows a verified OTP.
        if (!store.otpMatches("user:" + Store.str(user, "id"), Store.str(given, "otp_code"))) {
            return Reply.error(422, "Invalid OTP");
        }
        user.addProperty("is_verified", true);
        if (Store.str(given, "device_id") != null) user.addProperty("device_id", Store.str(given, "device_id"));
        return SessionsApi.loginReply(user, store.openSession(Store.str(user, "id")), "OTP verified");
    }

    /** A fresh code in place of the latest OTP sent for this partner (the loan OTP's resend). */
    private static Reply resendLatestOtp(Call call, Store store) {
        JsonObject user = store.user(Store.str(call.bodyObject("user"), "id"));
        if (user == null) return Reply.error(404, "No such partner");
        String id = Store.str(user, "id");
        if (store.reissueOtp(id) == null) {
            store.issueOtp("user:" + id, id, "mobile " + Store.str(user, "mobile") + " (partner " + id + ")");
        }
        return idReply(id, "OTP sent again");
    }

    private static Reply idReply(String id, String message) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        JsonObject data = new JsonObject();
        data.add("user", user);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("data", data);
        return Reply.ok(o);
    }

    private static String customerKey(Call call) {
        if (call.query("mobile") != null) return "mobile:" + call.query("mobile");
        if (call.query("email") != null) return "email:" + call.query("email").toLowerCase();
        if (call.query("proposal_type") != null && call.query("proposal_id") != null) {
            return "proposal:" + call.query("proposal_type") + ":" + call.query("proposal_id");
        }
        throw Reply.fail(422, "Give a mobile number, an email or a proposal");
    }

    private static Reply sendCustomerOtp(Call call, Store store, String message) {
        String key = customerKey(call);
        store.issueOtp(key, call.userId(), key.replace(':', ' ') + " (sent by partner " + call.userId() + ")");
        return Reply.ok(SessionsApi.message(message));
    }

    private static Reply verifyCustomerOtp(Call call, Store store) {
        String key = customerKey(call);
        // A wrong code is an error: most callers read only the call's success, not the "verified" flag.
        if (!store.otpMatches(key, call.query("code"))) return Reply.error(422, "Invalid OTP");
        store.passOtp(key);
        JsonObject o = SessionsApi.message("OTP verified");
        o.getAsJsonObject("data").addProperty("verified", true);
        return Reply.ok(o);
    }
}
