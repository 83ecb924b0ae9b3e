package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * For app tests in other packages: the in-process hooks of the services beside the app (the gateway's settle, the billing service's setPaid,
 * a helpdesk agent's setStatus), an unpaid proposal to pay, and what the store holds (rows, OTPs, live sessions).
 */
public final class Hooks {

    private Hooks() {
    }

    /** The rows of a table of the store (quotations, proposals, ...) as they stand now. */
    public static List<JsonObject> rows(BackendServer server, String table) {
        synchronized (server.store) { // a copy of the list, taken between two of the server's requests
            return new java.util.ArrayList<>(server.store.table(table));
        }
    }

    /** A row added to a table of the store (as another device's request would add it); it gets the table's next id. */
    public static void insert(BackendServer server, String table, JsonObject row) {
        synchronized (server.store) {
            server.store.insert(table, row);
        }
    }

    /** An object of the store (constants, rules, ...) as it stands now. */
    public static JsonObject object(BackendServer server, String name) {
        return server.store.object(name);
    }

    /** The OTP issued for a key (e.g. "user:1"), as the partner reads it on the phone. */
    public static String otp(BackendServer server, String key) {
        return server.store.otp(key);
    }

    /** Whether the auth token and API key name a live session. */
    public static boolean liveSession(BackendServer server, String authToken, String apiKey) {
        return server.store.session(authToken, apiKey) != null;
    }

    public static void settle(BackendServer server, String transaction, boolean paid) {
        PaymentsApi.settle(server.store, transaction, paid);
    }

    public static void setPaid(BackendServer server, String accessKey) {
        BillingApi.setPaid(server.store, accessKey);
    }

    /** The tagging app (outside the app) has tagged the partner's animal, by the id the app passed it, and taken the named photos. */
    public static void tagCattle(BackendServer server, String userId, String cattleId, String tagNumber, String... photos) {
        CattleTaggingApi.tag(server.store, userId, cattleId, tagNumber, photos);
    }

    public static void setTicketStatus(BackendServer server, String ticketId, int status) {
        HelpdeskApi.setStatus(server.store, ticketId, status);
    }

    /** The auth token's session timed out; revoked, its refresh token is refused too (as after a log out elsewhere). */
    public static void expireSession(BackendServer server, String authToken, boolean revoked) {
        synchronized (server.store) {
            Store.Session s = server.store.session(authToken, null);
            s.expiresAt = 0;
            if (revoked) server.store.closeSession(s);
        }
    }

    /** The insurer's decision on an endorsement: "endorsed", "cancelled" or "rejected", with its reason. */
    public static void decideEndorsement(BackendServer server, String id, String status, String reason) {
        EndorsementsApi.decide(server.store, id, status, reason);
    }

    public static void decideEndorsement(BackendServer server, String id, String status) {
        decideEndorsement(server, id, status, null);
    }

    /** A proposal of the partner's not paid yet: a copy of a seeded one without its payment and policy. */
    public static String unpaidProposal(BackendServer server, String seededId) {
        synchronized (server.store) {
            JsonObject p = server.store.find(Quotations.PROPOSALS, seededId).deepCopy();
            for (String k : new String[]{"id", "status", "policy_number", "transaction_id"}) p.remove(k);
            p.addProperty("status", "proposal_submitted");
            // made now, not when the seeded one was
            p.addProperty("created_at", System.currentTimeMillis());
            p.addProperty("updated_at", System.currentTimeMillis());
            return Store.str(server.store.insert(Quotations.PROPOSALS, p), "id");
        }
    }

    /** A proposal of the partner's submitted for a break-in cover and waiting for its vehicle's inspection in the mode: the inspection's uuid. */
    public static String inspection(BackendServer server, String seededId, String mode) {
        synchronized (server.store) {
            JsonObject p = server.store.find(Quotations.PROPOSALS, unpaidProposal(server, seededId));
            JsonObject insurance = new JsonObject();
            insurance.addProperty("inspection_mode", mode);
            p.getAsJsonObject("inputs").add("insurance", insurance);
            return Store.str(InspectionsApi.inspectionOf(server.store, p), "id");
        }
    }
}
