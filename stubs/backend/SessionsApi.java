// Stands in for the app's backend (the REST API that can't be had here): sessions. Log in with a seeded
// partner's login id (user name, mobile or email) and password, or with the partner's id and an OTP; auth and
// refresh tokens; log out; change the password (with the current one, or with the mobile number and an OTP).
package backend;

import com.google.gson.JsonObject;

final class SessionsApi {

    private SessionsApi() {
    }

    static void register(Router r, Store store) {
        r.open("POST", "/api/sessions", call -> logIn(call, store));
        r.on("DELETE", "/api/sessions", call -> logOut(call, store));
        r.open("POST", "/api/sessions/auth_token", call -> refresh(call, store));
        r.open("POST", "/api/change_password", call -> changePassword(call, store));
    }

    /** A LoginResponse: the partner with the session's tokens, in data and (as the login screen reads them) in data.user. */
    static Reply loginReply(JsonObject user, Store.Session s, String message) {
        JsonObject view = Store.userView(user);
        // A partner who has given no bank account yet has an empty one (the bank details form fills it).
        if (!view.has("account_detail")) view.add("account_detail", new JsonObject());
        view.add("pos_certified_step_status", ProfileApi.certificationSteps(user));
        JsonObject data = new JsonObject();
        if (s != null) {
            view.addProperty("auth_token", s.authToken);
            view.addProperty("api_key", s.apiKey);
            view.addProperty("refresh_token", s.refreshToken);
            data.addProperty("auth_token", s.authToken);
            data.addProperty("api_key", s.apiKey);
            data.addProperty("refresh_token", s.refreshToken);
        }
        data.add("user", view);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("data", data);
        return Reply.ok(o);
    }

    /** CommonResponseV2 / CommonResponseBase / NormalResponseV2: {"data": {"message": ...}}. */
    static JsonObject message(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static Reply logIn(Call call, Store store) {
        JsonObject session = call.bodyObject("session");
        JsonObject user;
        if (session.has("login")) {
            String login = Store.str(session, "login");
            user = store.userBy("username", login);
            if (user == null) user = store.userBy("mobile", login);
            if (user == null) user = store.userBy("email", login);
            String password = Store.str(session, "password");
            if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
                // Not 401: the app takes a 401 for an expired session (refresh, then log out); a 422's
                // error text is what the login screen shows.
                return Reply.error(422, "Invalid login id or password");
            }
            for (String device : new String[]{"notification_token", "device_id", "device_model", "manufacturer", "os_version"}) {
                if (Store.str(session, device) != null) user.addProperty(device, Store.str(session, device));
            }
        } else {
            // The reward steps sign in again with the partner's id and the OTP sent for them.
            JsonObject given = call.bodyObject("user");
            user = store.user(Store.str(given, "id"));
            if (user == null) return Reply.error(404, "No such partner");
            String key = "user:" + Store.str(user, "id");
            if (!store.otpMatches(key, Store.str(given, "otp_code"))) return Reply.error(422, "Invalid OTP");
            store.dropOtp(key);
        }
        return loginReply(user, store.openSession(Store.str(user, "id")), "Signed in");
    }

    private static Reply logOut(Call call, Store store) {
        store.closeSession(call.session);
        return Reply.ok(message("Signed out"));
    }

    private static Reply refresh(Call call, Store store) {
        Store.Session s = store.sessionByRefreshToken(Store.str(call.body(), "refresh_token"));
        if (s == null || store.user(s.userId) == null) return Reply.error(401, "Invalid refresh token");
        store.renew(s);
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", s.authToken);
        data.addProperty("api_key", s.apiKey);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply changePassword(Call call, Store store) {
        JsonObject body = call.body();
        String newPassword = Store.str(body, "new_password");
        if (newPassword == null || newPassword.isEmpty()) return Reply.error(422, "Enter the new password");
        JsonObject user;
        String current = Store.str(body, "current_password");
        if (call.user != null && current != null) {
            user = call.user;
            if (!current.equals(Store.str(user, "password"))) return Reply.error(422, "The current password is wrong");
        } else {
            user = store.userBy("mobile", Store.str(body, "mobile"));
            if (user == null) return Reply.error(404, "No partner with this mobile number");
            String key = "user:" + Store.str(user, "id");
            if (!store.otpMatches(key, Store.str(body, "otp"))) return Reply.error(422, "Invalid OTP");
            store.dropOtp(key);
        }
        user.addProperty("password", newPassword);
        return Reply.ok(message("Password changed"));
    }
}
