// Stands in for the app's backend (the REST API and its payment pages, which can't be had here): the payment
// page of a transaction that pay_now or a submit made (/payments/{id}: what is due, and its state; it takes no
// payment), the transactions of a proposal, a transaction's status (answered, and sent on the cable's
// PaymentChannel as code 21), the status that the app reports from the checkout page, payment-proof tickets and
// their list. A payment succeeds or fails only through settle(), which a test calls in-process; nothing that
// the app or a browser can reach marks a payment paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class PaymentsApi {

    private PaymentsApi() {
    }

    static final String TICKETS = "payment_tickets";

    static void register(Router r, Store store) {
        r.open("GET", "/payments/{id}", call -> page(call, store));
        r.on("GET", "/api/payment_transactions", call -> transactions(call, store));
        r.on("GET", "/api/payment_transactions/{transaction_id}", call -> status(call, store));
        r.on("POST", "/api/payment_transactions/{transaction_id}/create_ticket", call -> ticket(call, store));
        r.on("GET", "/api/payment_tickets", call -> tickets(call, store));
        r.on("GET", "/api/get_payment_status", call -> reported(call, store));
    }

    /** pay_now of any product: a payment link (SubmitResponseV2, also sent on the cable) for the partner's unpaid proposal. */
    static Reply payNow(Call call, Store store, String proposalId, String... products) {
        if (proposalId == null) throw Reply.fail(422, "Which proposal?");
        JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, proposalId, products);
        // An issued policy due for renewal (a renewal list's row) is paid as its renewal.
        if (RenewalsApi.renewable(store, proposal)) proposal = RenewalsApi.renewalProposal(call, store, proposal);
        JsonObject transaction = Quotations.transaction(call, store, proposal);
        return Reply.ok(Quotations.submitted(call, store, proposal, transaction, "Payment link created"));
    }

    /** A transaction by its id or its number. */
    private static JsonObject find(Store store, String idOrNumber) {
        if (idOrNumber == null) return null;
        for (JsonObject t : store.table(Quotations.TRANSACTIONS)) {
            if (idOrNumber.equals(Store.str(t, "id")) || idOrNumber.equalsIgnoreCase(Store.str(t, "transaction_number"))) return t;
        }
        return null;
    }

    private static JsonObject own(Call call, Store store, String idOrNumber) {
        JsonObject t = find(store, idOrNumber);
        if (t == null || !call.userId().equals(Store.str(t, "user_id"))) throw Reply.fail(404, "No such transaction: " + idOrNumber);
        return t;
    }

    /**
     * Settles a transaction as the payment gateway would: paid issues the policy (number, one year from today),
     * not paid marks the payment failed. Only a test calls this, in-process.
     */
    static void settle(Store store, String idOrNumber, boolean paid) {
        synchronized (store) {
            JsonObject t = find(store, idOrNumber);
            if (t == null) throw new IllegalArgumentException("No such transaction: " + idOrNumber);
            JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(t, "resource_id"));
            JsonObject quotation = proposal == null ? null : Quotations.quotationOf(store, proposal);
            String status = paid ? "success" : "failed";
            t.addProperty("status", status);
            // received_at is when the payment was received (the app takes a transaction received in the last five minutes
            // for one still being processed): a failed one has none
            if (paid) t.addProperty("received_at", System.currentTimeMillis());
            if (proposal != null) {
                proposal.addProperty("status", status);
                if (paid) {
                    LocalDate start = LocalDate.now();
                    proposal.addProperty("policy_number", "POL" + (700000 + Long.parseLong(Store.str(proposal, "id"))));
                    proposal.addProperty("policy_start_date", start.toString());
                    proposal.addProperty("policy_end_date", start.plusYears(1).minusDays(1).toString());
                }
            }
            if (quotation != null) quotation.addProperty("status", status);
        }
    }

    private static Reply page(Call call, Store store) {
        JsonObject t = find(store, call.param("id"));
        if (t == null) return Reply.bytes(404, "text/html; charset=utf-8", html("Payment", "<p>No such payment.</p>"));
        JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(t, "resource_id"));
        String state;
        switch (Rating.first(Store.str(t, "status"), "")) {
            case "success":
                state = "Paid. Policy " + esc(Store.str(proposal, "policy_number")) + " is issued.";
                break;
            case "failed":
                state = "The payment failed.";
                break;
            default:
                state = "Awaiting payment. This stand-in checkout takes no payment; the payment stays unpaid.";
        }
        String body = "<table>"
                + row("Transaction", Store.str(t, "transaction_number"))
                + row("Proposal", Store.str(proposal, "proposal_number"))
                + row("Insurer", Store.str(proposal, "vendor_name"))
                + row("Plan", Store.str(proposal, "plan_name"))
                + row("Customer", proposal == null ? "" : Quotations.customerName(proposal, Quotations.quotationOf(store, proposal)))
                + row("Amount due", "Rs. " + t.get("amount").getAsLong())
                + "</table><p id=\"status\">" + state + "</p>";
        return Reply.bytes(200, "text/html; charset=utf-8", html("Payment " + Store.str(t, "transaction_number"), body));
    }

    private static String row(String label, String value) {
        return "<tr><th>" + label + "</th><td>" + esc(value) + "</td></tr>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date(millis));
    }

    /** TransactionListResponse: the transactions of the partner's proposal (resource_id). */
    private static Reply transactions(Call call, Store store) {
        String proposalId = call.query("resource_id");
        JsonArray data = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.table(Quotations.TRANSACTIONS)) {
            if (call.userId().equals(Store.str(t, "user_id")) && (proposalId == null || proposalId.equals(Store.str(t, "resource_id")))) {
                rows.add(0, t);
            }
        }
        for (JsonObject t : rows) data.add(dto(t));
        return Reply.ok(Quotations.data(data));
    }

    private static JsonObject dto(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("transaction_number", Store.str(t, "transaction_number"));
        o.addProperty("status", Store.str(t, "status"));
        o.addProperty("created_at", iso(t.get("created_at").getAsLong()));
        o.addProperty("received_at", t.has("received_at") ? iso(t.get("received_at").getAsLong()) : null);
        o.addProperty("amount", t.get("amount").getAsLong());
        return o;
    }

    /** A transaction's status: answered as CommonResponseV2 and sent to the device as a submit result (code 21). */
    private static Reply status(Call call, Store store) {
        JsonObject t = own(call, store, call.param("transaction_id"));
        JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(t, "resource_id"));
        String status = Store.str(t, "status");
        String message = "success".equals(status) ? "Payment received; the policy is issued."
                : "failed".equals(status) ? "The payment failed. Submit the payment proof if the amount was debited."
                : "No payment is received for this transaction yet.";
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(t, "transaction_number"));
        d.addProperty("status", status);
        d.addProperty("message", message);
        d.addProperty("transaction_number", Store.str(t, "transaction_number"));
        d.addProperty("call_id", Store.str(t, "resource_id"));
        d.addProperty("policy_number", Store.str(proposal, "policy_number"));
        d.addProperty("pay_check_id", Store.str(proposal, "quotation_id"));
        Quotations.broadcast(call, store, Cable.PAYMENT_CHANNEL, 21, Quotations.data(d.deepCopy()));
        JsonObject common = Quotations.common(message, Store.str(t, "transaction_number"), Store.str(proposal, "quotation_id"));
        common.getAsJsonObject("data").addProperty("status", status);
        return Reply.ok(common);
    }

    /** A payment-proof ticket on the transaction (the documents uploaded for it). */
    private static Reply ticket(Call call, Store store) {
        JsonObject t = own(call, store, call.param("transaction_id"));
        JsonArray assets = Rating.arr(call.body(), "assets");
        if (assets.size() == 0) throw Reply.fail(422, "Attach the payment proof");
        JsonObject proposal = store.find(Quotations.PROPOSALS, Store.str(t, "resource_id"));
        JsonObject quotation = proposal == null ? null : Quotations.quotationOf(store, proposal);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("user_id", call.userId());
        ticket.addProperty("transaction_number", Store.str(t, "transaction_number"));
        ticket.addProperty("created_at", iso(System.currentTimeMillis()));
        ticket.addProperty("transaction_time", iso(t.get("created_at").getAsLong()));
        ticket.addProperty("status", "open");
        ticket.addProperty("resource_type", Store.str(t, "resource_type"));
        ticket.addProperty("resource_id", Store.str(t, "resource_id"));
        ticket.addProperty("customer_name", proposal == null ? null : Quotations.customerName(proposal, quotation));
        ticket.addProperty("customer_number", Store.str(Quotations.customer(proposal, quotation), "mobile"));
        ticket.addProperty("registration_no", quotation == null ? null : Quotations.registration(Quotations.inputs(quotation)));
        ticket.addProperty("product_type", Store.str(t, "resource_type"));
        ticket.addProperty("remark", "Payment proof received; it is being checked.");
        ticket.add("assets", assets.deepCopy());
        store.insert(TICKETS, ticket);
        return Reply.ok(Quotations.common("Payment proof submitted", Store.str(ticket, "id"), Store.str(proposal, "quotation_id")));
    }

    /** TransactionTicketListResponse: the partner's tickets matching the query, newest first, by page. */
    private static Reply tickets(Call call, Store store) {
        String query = call.query("query");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ticket : store.table(TICKETS)) {
            if (!call.userId().equals(Store.str(ticket, "user_id"))) continue;
            if (query != null) {
                String hay = (Store.str(ticket, "transaction_number") + " " + Store.str(ticket, "customer_name") + " "
                        + Store.str(ticket, "registration_no")).toLowerCase(Locale.ROOT);
                if (!hay.contains(query.toLowerCase(Locale.ROOT))) continue;
            }
            rows.add(0, ticket);
        }
        JsonArray data = new JsonArray();
        for (JsonObject ticket : Quotations.page(call, store, rows)) {
            JsonObject o = ticket.deepCopy();
            o.remove("user_id");
            o.remove("assets");
            data.add(o);
        }
        return Reply.ok(Quotations.data(data));
    }

    /**
     * What the app saw at the end of the checkout (call_id, raw_url): kept with the transaction; the answer is
     * the transaction's own status, which only the gateway (settle) changes.
     */
    private static Reply reported(Call call, Store store) {
        JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, call.query("call_id"));
        JsonObject t = store.find(Quotations.TRANSACTIONS, Store.str(proposal, "transaction_id"));
        if (t == null) throw Reply.fail(404, "No payment was started for this proposal");
        t.addProperty("reported_url", call.query("raw_url"));
        t.addProperty("reported_success_date", call.query("transaction_success_date"));
        String status = Store.str(t, "status");
        JsonObject common = Quotations.common("success".equals(status) ? "Payment received" : "Payment not received yet",
                Store.str(t, "transaction_number"), Store.str(proposal, "quotation_id"));
        common.getAsJsonObject("data").addProperty("status", status);
        return Reply.ok(common);
    }
}
