package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.binding.EmiDetailsBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.activity.health.payFrom
import `in`.drarovia.quickinsure.activity.health.proposalSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The premium of a health proposal paid by EMI: the summary's EMI option, the customer's OTP, then the loan request. */
class EmiPaymentTest : HealthJobs() {

    /** The app's websocket (the submit's result) is at ws://<host>:8080/cable. */
    override val backendPort get() = 8080

    @Test
    fun theSummarysEmiOptionLeadsThroughTheCustomersOtpToTheLoan() {
        signIn()
        payFrom(proposalSummary(), "early_salary") { source ->
            // Its details shared: the source's own description
            source.findViewById<View>(R.id.links_share_button).tap()
            var shared: Intent? = null
            await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
            assertEquals("Early Salary, Please Visit - Pay the premium in EMIs with Early Salary",
                shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        // The source's details, picked from, are titled with its name
        assertEquals("Early Salary", ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.select_button) != null }
            .findViewById<TextView>(R.id.description).text.toString())
        val screen = loanDetailsSent("Devi")
        // An approved loan sends the customer to the proposal's payment page, where the lender pays the premium
        var page: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_VIEW }.also { page = it } != null }
        val loan = rows("loans").single()
        val transaction = rows("payment_transactions").single { it["id"] == loan["transaction_id"] }
        // The proposer is the form's Self, male (as the health form stores him: "Male"): so is the loan's applicant
        assertEquals(listOf("approved", transaction["amount"].asLong, screen.proposalId, "Male"),
            listOf(loan["status"].asString, loan["sanction_amount"].asLong, loan["proposal_id"].asString, loan["loan_detail"].asJsonObject["gender"].asString))
        // The birth date kept from the proposal goes as the proposal holds it (year-month-day)
        val customer = rows("proposals").single { it["id"].asString == screen.proposalId }["inputs"].asJsonObject
            .getAsJsonObject("health_insurance").getAsJsonObject("customer_attributes")
        assertEquals(customer["birth_date"].asString, loan["loan_detail"].asJsonObject["birth_date"].asString)
        assertEquals(true, page!!.dataString!!.endsWith("/payments/" + transaction["id"].asString))
    }

    /** A customer without a middle name: the field left as the form starts it, empty, and the loan is requested all the same. */
    @Test
    fun aCustomerWithoutAMiddleNameGetsTheLoan() {
        signIn()
        payFrom(proposalSummary(), "early_salary")
        loanDetailsSent("")
        await { rows("loans").isNotEmpty() }
        assertEquals("", rows("loans").single()["loan_detail"].asJsonObject["middle_name"].asString)
    }

    /** The OTP step with the customer's code, then the loan details form (it starts from the proposal's customer and address),
     *  the rest filled as the customer gives it, [middleName] typed unless empty, and sent: the OTP screen. */
    private fun loanDetailsSent(middleName: String): EMIOtpVerificationActivity {
        val screen = next(EMIOtpVerificationActivity::class.java)
        var code: String? = null
        await { otp("proposal:early_salary:${screen.proposalId}").also { code = it } != null }
        screen.findViewById<EditText>(R.id.search_input)!!.fill(code)
        screen.findViewById<TextView>(R.id.action_text)!!.tap()
        val details = next(EMIDetailsActivity::class.java)
        (details.field("binding") as EmiDetailsBinding).apply {
            assertEquals("", item3.fourthInput.text.toString()) // no middle name is prefilled
            if (middleName.isNotEmpty()) item3.fourthInput.fill(middleName)
            if (item3.label.text.isBlank()) item3.label.pickDate(java.time.LocalDate.of(1990, 4, 1))
            item1.secondLabel.choose("Salaried")
            item1.secondEditText.fill("60000")
            item1.firstEditText.fill("ABCPR1234K")
            item1.firstLabel.tap()
            details.pickPincode("411001")
            item2.input2.fill("Ramesh Rao")
            item2.input4.fill("Sita Rao")
            item2.label2.choose("Married")
            item2.input3.fill("Graduate")
            item2.label1.choose("Rented")
            item2.input1.fill("9876500000")
            item2.toggleSwitch.tap() // the customer is the primary holder
            item2.input9.fill("English")
            item2.input5.fill("Ravi Rao")
            item2.input6.fill("9876511111")
            checkBox.tap()
            actionButton.tap()
        }
        return screen
    }

    /** Picks the item of the (appcompat) popup menu that the view opens: its row in the popup's list window. */
    private fun android.view.View.choose(item: String) {
        tap()
        chooseRow(item)
        assertEquals(item, (this as TextView).text.toString())
    }
}
