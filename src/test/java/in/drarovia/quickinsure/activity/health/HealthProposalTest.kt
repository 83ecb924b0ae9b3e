package `in`.drarovia.quickinsure.activity.health

import app.binding.RadioFilterBinding
import app.calllist.CallListAdapter
import app.fragment.health.ProposalListFragment
import `in`.drarovia.quickinsure.field
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.content.IntentCompat
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import app.util.CompanyTypes
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import org.robolectric.Shadows.shadowOf
import app.binding.CompositeLayoutBinding
import app.binding.ListBinding5
import app.binding.FormFieldBinding
import app.binding.RecyclerListBinding3
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity
import app.calllist.MemberListAdapter
import app.binding.HealthContactDetailsBinding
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

    /** G4: the plans screen's plan tapped, the proposal's screens filled in turn, the proposal submitted: its payment link. */
    @Test
    fun theProposalScreensRunFromTheChosenPlan() {
        signIn()
        val plans = launch(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm())
        await(20_000) { plans.healthViewModel.plans.isNotEmpty() }
        val plan = plans.healthViewModel.plans.first().first().first()
        // The plan's row of the (Compose) plans grid hands its quote to this on a tap
        plans.onProductClicked(plan)
        val details = next(HealthAdditionalDetailsActivityV2::class.java)
        val contact = details.proceed((details.field("binding") as CompositeLayoutBinding).actionButton, HealthQuotationContactDetailsActivity::class.java)
        val proposer = contact.field("binding\$delegate").let { (it as Lazy<*>).value as HealthContactDetailsBinding }
        proposer.apply {
            firstName.setText("Asha Rao")
            mobileInput.setText("9876543210")
            emailInput.setText("asha.rao@example.com")
            if (panInput.isShown) panInput.setText("ABCPR1234K")
            listOf(occupationSpinner, incomeSpinner).filter { it.isShown }.forEach { it.setSelection(1) }
            // The bank account: number, holder, and the IFSC looked up for the bank, branch and city
            bankDetails.emailInput.setText("123456789012")
            bankDetails.nameInput.setText("Asha Rao")
            bankDetails.zipInput.setText(rows("banks").first()["IFSC"].asString)
            bankDetails.tertiaryChip.tap()
            await { bankDetails.phoneInput.text.isNotBlank() && bankDetails.addressInput.text.isNotBlank() }
            if (!bankDetails.secondaryChip.isChecked) bankDetails.primaryChip.isChecked = true
        }
        val members = contact.proceed(proposer.proceedButton, HealthMemberDetailsActivity::class.java)
        val memberList = (members.field("binding") as ListBinding5).recyclerView
        shadowOf(app).grantPermissions(*CompanyTypes.cameraPermissions())
        val photo = java.io.File(app.cacheDir, "proof.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        listOf(Triple("Asha", "Rao", 35), Triple("Meera", "Rao", 32)).forEachIndexed { i, (first, last, age) ->
            val row = (memberList.row(i) as MemberListAdapter.MemberViewHolder).binding
            row.firstNameInput.setText(first)
            row.lastNameInput.setText(last)
            row.heightInput.setText("165")
            row.weightInput.setText("62")
            row.birthDateText.pickDate(java.time.LocalDate.now().minusYears(age.toLong()).withDayOfYear(1))
            // Each required proof: its row tapped, the picker's gallery, a photo picked, uploaded
            for (d in 0 until row.documentsRecyclerView.adapter!!.itemCount) {
                row.documentsRecyclerView.row(d).itemView.tap()
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).performClick()
                shadowOf(members).receiveResult(shadowOf(members).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
                await { (members.field("memberToAttachDocumentTo") as MembersAttribute).documentsHash.keys.count { it.endsWith("-url") } > d }
            }
        }
        val nominee = members.proceed((members.field("binding") as ListBinding5).button, HealthNomineeDetailsActivity::class.java)
        val nominees = (nominee.field("binding\$delegate") as Lazy<*>).value as RecyclerListBinding3
        FormFieldBinding.bind(nominees.recyclerView.row(0).itemView).apply {
            inputField.setText("Ravi Rao")
            hintText.pickDate(java.time.LocalDate.of(1994, 5, 20))
            // The nominee relation, on its spinner laid out as the shown row lays it out
            unitSpinner.setSelection(1, false)
            unitSpinner.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
            unitSpinner.layout(0, 0, 600, 120)
            shadowOf(android.os.Looper.getMainLooper()).idle() // the spinner tells its listener after the layout
        }
        val medical = nominee.proceed(nominees.button, HealthMemberMedicalDetailsActivity::class.java)
        val proposal = IntentCompat.getParcelableExtra(medical.intent, "quotation", CreateHealthQuotationRequest::class.java)!!.healthProposalRequest.health_insurance
        assertEquals(listOf("Asha", "Rao", "9876543210"), proposal.customer_attributes.run { listOf(first_name, last_name, mobile) })
        assertEquals(listOf("Asha", "Meera"), proposal.members_attributes.map { it.first_name })
        assertEquals("Ravi Rao", proposal.members_attributes[0].nominee_name)
    }

    /** G6: the health index's proposals tab, the row of the partner's issued policy tapped: its details. */
    @Test
    fun aProposalRowOfTheIndexOpensItsDetails() {
        signIn()
        val index = openIndex("Health")
        index.binding.rbAppsUpdates.performClick()
        val list = (index.page(ProposalListFragment::class.java).field("binding") as RadioFilterBinding).sortPanel.list
        val proposal = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }
        await { (list.adapter as CallListAdapter?)?.getResultList()?.any { it.insurance_id == proposal["id"].asString } == true }
        list.row((list.adapter as CallListAdapter).getResultList().indexOfFirst { it.insurance_id == proposal["id"].asString }).itemView.performClick()
        val screen = next(HealthCallDetailsActivity::class.java)
        await { screen.findViewById<View>(R.id.detailsLayout)!!.visibility == View.VISIBLE }
        assertEquals(proposal["vendor_name"].asString, screen.findViewById<TextView>(R.id.vendorNameText)!!.text.toString())
        val customer = proposal.getAsJsonObject("inputs").getAsJsonObject("health_insurance").getAsJsonObject("customer")
        assertEquals(listOf("title", "first_name", "last_name").joinToString(" ") { customer[it].asString },
            screen.findViewById<TextView>(R.id.customerNameText)!!.text.toString())
    }
}
