package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.view.View
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** G4 and G6: a health proposal submitted on a chosen plan, and its details screen. */
class HealthProposalTest : HealthJobs() {

    @Test
    fun submitsTheProposalOnTheChosenPlan() {
        signIn()
        val quotationId = createQuotation()
        val quote = quotes(quotationId).last()
        val submitted = propose(quotationId, proposalRequest(quote))
        val proposal = rows("proposals").single { it.get("id").asString == submitted.id }
        assertEquals(quotationId, proposal.get("quotation_id").asString)
        assertEquals(quote.vendor_ref_id, proposal.get("vendor_ref_id").asString)
        assertEquals("pending", proposal.get("status").asString)
        assertNotNull(submitted.payment_url)
    }

    @Test
    fun detailsShowTheProposalsInsurerAndCustomer() {
        signIn()
        val quotationId = createQuotation()
        val submitted = propose(quotationId, proposalRequest(quotes(quotationId).first()))
        val proposal = rows("proposals").single { it.get("id").asString == submitted.id }
        val screen = launch(HealthCallDetailsActivity::class.java,
            Intent().putExtra("CALL_ID", submitted.id).putExtra("quotationId", quotationId))
        await { screen.findViewById<View>(R.id.detailsLayout)!!.visibility == View.VISIBLE }
        assertEquals(proposal.get("vendor_name").asString, screen.findViewById<TextView>(R.id.vendorNameText)!!.text.toString())
        assertEquals("Mrs Asha Rao", screen.findViewById<TextView>(R.id.customerNameText)!!.text.toString())
    }
}
