package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.activity.early_salary.EarlySalaryViewModel
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.model.EarlySalaryRequest
import `in`.drarovia.quickinsure.model.LoanDetail
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** G5: the premium of a health proposal paid by EMI: the customer's OTP, then the loan request. */
class EmiPaymentTest : HealthJobs() {

    @Test
    fun verifiedOtpLeadsToTheLoanThatPaysThePremium() {
        signIn()
        val quotationId = createQuotation()
        val form = CreateHealthQuotationRequest().apply { healthProposalRequest = proposalRequest(quotes(quotationId).first()) }
        val proposal = propose(quotationId, form.healthProposalRequest)
        val screen = launch(EMIOtpVerificationActivity::class.java, Intent().putExtra("proposalId", proposal.id).putExtra("request", form))
        var code: String? = null
        await { otp("proposal:early_salary:${proposal.id}").also { code = it } != null }
        screen.findViewById<EditText>(R.id.search_input)!!.setText(code)
        screen.findViewById<TextView>(R.id.action_text)!!.performClick()
        val details = awaitStarted(EMIDetailsActivity::class.java)
        assertEquals(proposal.id, details.getStringExtra("proposalId"))
        // The loan request as EMIDetailsActivity sends it for the proposal it was given
        val detail = LoanDetail(first_name = "Asha", last_name = "Rao", birth_date = "1990-04-01", mobile = "9876543210",
            pan_number = "ABCPR1234K", salary = 60000, customer_consent = true)
        val loan = EarlySalaryViewModel().submitESRequest(EarlySalaryRequest(details.getStringExtra("proposalType")!!, proposal.id, detail)).answer()
        assertEquals(proposal.payment_url, loan.data.es_url)
        assertEquals("approved", rows("loans").single().get("status").asString)
    }
}
