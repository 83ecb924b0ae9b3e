package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.view.View
import com.google.gson.JsonObject
import app.binding.CustomerEditBinding
import app.binding.ListBinding4
import app.binding.RadioFilterBinding
import app.binding.RecyclerPanelBinding2
import app.binding.RecyclerScreenBinding
import app.binding.ItemBinding
import app.calllist.CallListAdapter
import app.fragment.health.ProposalListFragment
import app.health.endorsement.HealthEndorsementFragment
import app.holders.DetailPanelViewHolder
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.endorsement.EndorsementListingActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.endorsement.HealthEndorsementInputActivity
import `in`.drarovia.quickinsure.activity.endorsement.NonMotorEndorsementDetailsActivity
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The drawer's Endorsements, its Health tab: the health endorsements' list, once it holds a row. */
fun AppTest.healthEndorsementList(): androidx.recyclerview.widget.RecyclerView {
    val listing = drawerInto(home(), "Endorsements", EndorsementListingActivity::class.java)
    listing.binding.firstRadio.tap()
    var page: HealthEndorsementFragment? = null
    await { listing.supportFragmentManager.fragments.filterIsInstance<HealthEndorsementFragment>().firstOrNull { it.view != null }.also { page = it } != null }
    val list = (page!!.field("binding") as ListBinding4).recyclerView
    await { (list.adapter?.itemCount ?: 0) > 0 }
    return list
}

/** An endorsement raised on an issued health policy, and tracked. */
class HealthEndorsementTest : HealthJobs() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the proof's photo is decoded and compressed
    fun aContactChangeWithItsUploadedProofIsRaisedOnTheHealthPolicy() {
        signIn()
        val (policyId, endorsement) = raiseContactChange(firstName = "Ravee")
        assertEquals(policyId, endorsement["call_id"].asString)
        val changes = endorsement.getAsJsonObject("request").getAsJsonArray("customer_changes").map { it.asJsonObject }
        assertEquals("9822000099", changes.single { it["label"].asString == "mobile" }["new_value"].asString)
        val proof = endorsement.getAsJsonObject("request").getAsJsonArray("assets").single().asJsonObject
        assertTrue(proof["raw_url"].asString.startsWith("uploads/non_motor_endorsement/$policyId/"))
        assertEquals("submitted", endorsement["status"].asString) // its one document is attached
    }

    @Test
    fun theRaisedEndorsementIsTracked() {
        signIn()
        val endorsement = raiseContactChange().second
        // The drawer's Endorsements, its Health tab, the endorsement's row
        healthEndorsementList().rowShowing("# " + endorsement["ref_number"].asString).itemView.tap()
        val details = next(NonMotorEndorsementDetailsActivity::class.java)
        await { details.binding.scrollView.visibility == View.VISIBLE }
        assertEquals(endorsement["ref_number"].asString, details.binding.textViewRefNumber.text.toString())
        assertEquals("Submitted", details.binding.textViewState.text.toString())
        assertEquals(View.GONE, details.binding.buttonSubmit.visibility)
    }

    /** A wrong mobile number typed in the endorsement's contact dialog is refused with the mobile message, the dialog stays open and the screen keeps the policy's mobile number. */
    @Test
    fun aWrongMobileNumberInTheContactDialogIsRefused() {
        signIn()
        val (input, screen, contact) = openContactDialog()
        contact.editText3.fill("5822000099") // 10 digits, but a mobile number starts with 6 to 9
        contact.button.tap()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the toast is posted
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast())
        assertTrue(input.supportFragmentManager.findFragmentByTag("CONTACT_DETAILS_FRAGMENT") != null)
        // the screen still shows the policy's mobile number
        val mobile = healthPolicy().getAsJsonObject("inputs").getAsJsonObject("health_insurance").getAsJsonObject("customer")["mobile"].asString
        assertEquals(mobile, (screen.recyclerView.row(0) as DetailPanelViewHolder).binding.labelRow6.text.toString())
    }

    /** A single name with the space that a keyboard leaves after a word is no full name: the contact dialog refuses it and stays open. */
    @Test
    fun aSingleNameInTheContactDialogIsRefused() {
        signIn()
        val (input, _, contact) = openContactDialog()
        contact.editText2.fill("Ravee ")
        contact.button.tap()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the toast is posted
        assertEquals("Please enter full name", ShadowToast.getTextOfLatestToast())
        assertTrue(input.supportFragmentManager.findFragmentByTag("CONTACT_DETAILS_FRAGMENT") != null)
    }

    /** A policy stored without a registration address: a change of its inception date goes on to the previous policy's upload. */
    @Test
    fun anInceptionDateChangeOfAPolicyStoredWithoutAnAddressIsRaised() {
        signIn()
        val policy = healthPolicy()
        policy.getAsJsonObject("inputs").getAsJsonObject("health_insurance").getAsJsonObject("customer").remove("registration_address")
        val (_, screen) = openEndorsementInput()
        fun details() = (screen.recyclerView.row(0) as DetailPanelViewHolder).binding
        val inception = java.time.LocalDate.parse(policy["policy_start_date"].asString).minusDays(10)
        details().iconButtonB.pickDate(inception) // the insurance details' pen, its date picker
        await { details().labelRow5.text.toString() == inception.format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)) }
        screen.actionButton.tap()
        next(HealthEndorsementDocumentUploadActivity::class.java)
    }

    /** A policy stored without a registration address: its contact details' pen opens the contact dialog, with the customer's mobile. */
    @Test
    fun theContactDialogOfAPolicyStoredWithoutAnAddressOpens() {
        signIn()
        healthPolicy().getAsJsonObject("inputs").getAsJsonObject("health_insurance").getAsJsonObject("customer").remove("registration_address")
        val (input, screen) = openEndorsementInput()
        (screen.recyclerView.row(0) as DetailPanelViewHolder).binding.iconButtonA.tap()
        await { (input.supportFragmentManager.findFragmentByTag("CONTACT_DETAILS_FRAGMENT")?.field("binding") as CustomerEditBinding?)?.editText3?.text?.isNotEmpty() == true }
    }

    /** A mobile number change (and a first name change, whose id proof is uploaded on the document screen) raised through the policy's endorsement screens: the policy's id and the stored endorsement. */
    private fun raiseContactChange(firstName: String? = null): Pair<String, JsonObject> {
        val (input, screen, contact) = openContactDialog()
        contact.run {
            editText3.fill("9822000099") // the new mobile number (a change that needs no document), and the first name
            firstName?.let { editText2.fill(it + " " + editText2.text.split(" ", limit = 2)[1]) }
            button.tap()
        }
        await { input.supportFragmentManager.findFragmentByTag("CONTACT_DETAILS_FRAGMENT") == null }
        screen.actionButton.tap()
        val upload = next(HealthEndorsementDocumentUploadActivity::class.java)
        if (firstName != null) (upload.field("binding") as RecyclerPanelBinding2).run {
            // The id proof's tile (after the header row), the picker's gallery, a photo picked: the screen uploads it
            pickPhoto(upload, recyclerView.row(1).itemView, R.id.gallery_layout)
            await { ItemBinding.bind(recyclerView.row(1).itemView).iconEnd.visibility == View.GONE }
            // Its thumbnail is the uploaded photo, fetched from the storage URL
            await { ItemBinding.bind(recyclerView.row(1).itemView).iconStart.drawable is android.graphics.drawable.BitmapDrawable }
            assertTrue(rows("endorsements").isEmpty())
            actionButton.tap()
        }
        await { rows("endorsements").isNotEmpty() }
        return healthPolicy()["id"].asString to rows("endorsements").single()
    }

    /** The partner's issued health policy in the stand-in. */
    private fun healthPolicy() = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }

    /** The issued health policy's "Endorse": the endorsement input screen and its binding, once it lists the policy. */
    private fun openEndorsementInput(): Pair<HealthEndorsementInputActivity, RecyclerScreenBinding> {
        val policyId = healthPolicy()["id"].asString
        // The health index's proposals tab, the issued policy's row, its menu's "Endorse"
        val index = openIndex("Health")
        index.binding.rbAppsUpdates.tap()
        val policies = (index.page(ProposalListFragment::class.java).field("binding") as RadioFilterBinding).sortPanel.list
        await { (policies.adapter as CallListAdapter?)?.getResultList()?.any { it.insurance_id == policyId } == true }
        val row = policies.row((policies.adapter as CallListAdapter).getResultList().indexOfFirst { it.insurance_id == policyId })
        (row as CallListAdapter.CallViewHolder).binding.closeButton.tap() // its menu button
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val endorse = menu.menu.findItem(R.id.mnu_endorse)
        assertTrue(endorse.isVisible)
        chooseRow(endorse.title.toString())
        val input = next(HealthEndorsementInputActivity::class.java)
        val screen = input.field("binding") as RecyclerScreenBinding
        await { (screen.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return input to screen
    }

    /** On the endorsement input screen (see [openEndorsementInput]), the contact details' pen: the screen, its binding and the contact dialog's binding, once the dialog shows the customer's details. */
    private fun openContactDialog(): Triple<HealthEndorsementInputActivity, RecyclerScreenBinding, CustomerEditBinding> {
        val policy = healthPolicy()
        val (input, screen) = openEndorsementInput()
        // The contact details' pen, and its dialog
        val details = (screen.recyclerView.row(0) as DetailPanelViewHolder).binding
        val started = java.time.LocalDate.parse(policy["policy_start_date"].asString)
        assertEquals(started.format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)), details.labelRow5.text.toString()) // its inception
        details.iconButtonA.tap()
        var contact: CustomerEditBinding? = null
        await {
            contact = input.supportFragmentManager.findFragmentByTag("CONTACT_DETAILS_FRAGMENT")?.field("binding") as CustomerEditBinding?
            contact?.run { editText3.text.isNotEmpty() && searchBar.valueOne.text.isNotEmpty() } == true
        }
        return Triple(input, screen, contact!!)
    }
}
