package `in`.drarovia.quickinsure.activity

import android.content.Intent
import app.binding.ListSectionBinding
import app.binding.TextEntryFormBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.custom.ClaimSupportViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** N3 (the insurers' claim-support directory) and N4 (report a claim on a sold policy). */
class ClaimsTest : AppTest() {

    @Before
    fun partner() = signIn()

    @Test
    fun directoryListsInsurersAndOpensTheirCashlessMotorPage() {
        val screen = drawerInto(home(), "Claim Support", ClaimSupportActivity::class.java)
        val list = screen.field("binding") as ListSectionBinding
        val insurers = rows("claim_support")
        await { list.recyclerView.adapter?.itemCount == insurers.size }

        (list.recyclerView.row(0) as ClaimSupportViewHolder).motorButton!!.performClick()
        val page = nextStarted()!!
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertEquals(insurers[0]["cashless_motor"].asString, page.getStringExtra("webLink"))
    }

    /** The report form of a motor policy, as ComprehensivePolicyAdapter opens it, filled in. */
    private fun reportForm(customer: String): Pair<ReportClaimActivity, TextEntryFormBinding> {
        val screen = launch(ReportClaimActivity::class.java, Intent().putExtra("callId", "1").putExtra("resourceType", "Call"))
        val form = screen.field("binding") as TextEntryFormBinding
        form.secondInput.setText(customer)
        form.firstInput.setText("CLM-2026-118")
        form.thirdInput.setText("9822000011")
        form.titleLabel.text = "05-Dec-2026" // as the date picker writes it
        form.secondLabel.text = "Claim Rejected" // as the status popup writes it
        return screen to form
    }

    @Test
    fun reportedClaimIsSavedAsClaimLeadOfThePolicy() {
        val (screen, form) = reportForm("Sunil Patil")
        form.submitButton.performClick()

        await { screen.isFinishing }
        val lead = rows("claim_leads").single()
        assertEquals("Call", lead["resource_type"].asString)
        assertEquals("1", lead["resource_id"].asString)
        assertEquals("CLM-2026-118", lead["claim_number"].asString)
        assertEquals("05-12-2026", lead["claim_date"].asString)
        assertEquals("Claim Rejected", lead["claim_stage"].asString)
        assertEquals("9822000011", lead["customer_number"].asString)
    }

    @Test
    fun customerWithoutFullNameIsNotReported() {
        val (screen, form) = reportForm("Sunil")
        form.submitButton.performClick()

        await { screen.shows("Required valid customer full name.") }
        assertFalse(screen.isFinishing)
        assertTrue(rows("claim_leads").isEmpty())
    }
}
