// Stands in for the app's backend (the REST API and its lending partner, which can't be had here): paying a
// proposal's premium by EMI. A loan request (EarlySalaryRequest) for the partner's unpaid health proposal is
// checked, once the customer's OTP for it is verified, against the seed's "loans" rules (age, monthly salary, PAN, mobile, consent; the premium at most the
// salary times max_salary_multiple); an approved loan ("loans") sanctions the premium over tenure_months and
// sends the customer to the proposal's payment page, where the lender pays it. Also the buy link of a
// proposal that the partner shares with the customer (esecure/{customer_id}/buy: its pay_now link).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

final class LoansApi {

    private LoansApi() {
    }

    static void register(Router r, Store store) {
        r.on("POST", "/api/loans", call -> loan(call, store));
        r.on("GET", "/api/esecure/{customer_id}/buy", call -> {
            JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, call.param("customer_id"));
            return PaymentsApi.payNow(call, store, Store.str(proposal, "id"), Store.str(proposal, "product"));
        });
    }

    /** The product of the request's proposal_type ("HealthInsurance", "health_insurance" or the product's name). */
    private static String product(String proposalType) {
        String t = Rating.first(proposalType, "").replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT);
        if (t.startsWith("health")) return HealthApi.PRODUCT;
        if (t.startsWith("personalaccident") || t.equals("pa")) return PersonalAccidentApi.PRODUCT;
        if (t.startsWith("motor") || t.startsWith("comprehensive")) return MotorApi.PRODUCT;
        return t;
    }

    private static Reply loan(Call call, Store store) {
        JsonObject body = call.body();
        JsonObject rules = store.object("loans");
        String product = product(Store.str(body, "proposal_type"));
        if (!Rating.arr(rules, "products").contains(new com.google.gson.JsonPrimitive(product))) {
            throw Reply.fail(422, "EMI is not offered for this product");
        }
        JsonObject proposal = Quotations.own(call, store, Quotations.PROPOSALS, Store.str(body, "proposal_id"), product);
        // The customer's OTP for this proposal's EMI, verified just before (EMIOtpVerificationActivity) and used up here
        String otpKey = "proposal:early_salary:" + Store.str(proposal, "id");
        if (!store.otpVerified(otpKey)) throw Reply.fail(422, "Verify the customer's OTP first");
        JsonObject d = Rating.obj(body, "loan_detail");
        if (!Store.bool(d, "customer_consent")) throw Reply.fail(422, "The customer's consent is needed");
        if (!Rating.first(Store.str(d, "mobile"), "").matches("[6-9][0-9]{9}")) throw Reply.fail(422, "Enter the customer's 10-digit mobile number");
        if (!Rating.first(Store.str(d, "pan_number"), "").toUpperCase(Locale.ROOT).matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            throw Reply.fail(422, "Enter a valid PAN");
        }
        LocalDate born = Rating.date(Store.str(d, "birth_date"));
        if (born == null) throw Reply.fail(422, "Enter the customer's birth date");
        long age = ChronoUnit.YEARS.between(born, LocalDate.now());
        if (age < Rating.num(rules, "min_age", 21) || age > Rating.num(rules, "max_age", 58)) {
            throw Reply.fail(422, "EMI is offered to customers aged " + (long) Rating.num(rules, "min_age", 21) + " to "
                    + (long) Rating.num(rules, "max_age", 58));
        }
        double salary = Rating.num(d, "salary", 0);
        if (salary < Rating.num(rules, "min_salary", 15000)) {
            throw Reply.fail(422, "EMI needs a monthly income of at least Rs. " + (long) Rating.num(rules, "min_salary", 15000));
        }
        JsonObject transaction = Quotations.transaction(call, store, proposal);
        long premium = transaction.get("amount").getAsLong();
        if (premium > salary * Rating.num(rules, "max_salary_multiple", 2)) {
            throw Reply.fail(422, "The premium of Rs. " + premium + " is more than this income allows on EMI");
        }
        int tenure = (int) Rating.num(rules, "tenure_months", 6);
        JsonObject loan = new JsonObject();
        loan.addProperty("proposal_id", Store.str(proposal, "id"));
        loan.addProperty("product", product);
        loan.addProperty("user_id", call.userId());
        loan.add("loan_detail", d.deepCopy());
        loan.addProperty("sanction_amount", premium);
        loan.addProperty("tenure_months", tenure);
        loan.addProperty("emi", (long) Math.ceil((double) premium / tenure));
        loan.addProperty("transaction_id", Store.str(transaction, "id"));
        loan.addProperty("status", "approved");
        loan.addProperty("created_at", System.currentTimeMillis());
        store.insert("loans", loan);
        store.useVerifiedOtp(otpKey);
        loan.addProperty("lead_id", "ES" + (300000 + Long.parseLong(Store.str(loan, "id"))));
        JsonObject o = new JsonObject();
        o.addProperty("status", "approved");
        o.addProperty("lead_id", Store.str(loan, "lead_id"));
        o.addProperty("sanction_amount", String.valueOf(premium));
        o.addProperty("nash_amount", String.valueOf(loan.get("emi").getAsLong()));
        o.addProperty("es_url", Quotations.paymentUrl(call, transaction));
        return Reply.ok(Quotations.data(o));
    }
}
