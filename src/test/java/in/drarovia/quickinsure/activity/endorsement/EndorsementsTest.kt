package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.activity.pickFrom
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import api.ApiClient
import app.binding.ActivityEndorsementVehicleDetailsBinding
import app.binding.CardBinding
import app.binding.KeypadFormBinding
import app.health.endorsement.EndorsementListFragment
import app.health.members.EndorsementIndexDiffAdapter
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import `in`.drarovia.quickinsure.R
import app.util.CompanyTypes
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.benefits.ComprehensiveListFragment
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.custom.ItemViewHolder
import `in`.drarovia.quickinsure.custom.CheckBoxViewHolder
import org.robolectric.shadows.ShadowPopupMenu
import `in`.drarovia.quickinsure.activity.policyRowMenu
import app.binding.DetailScrollBinding3
import app.binding.SectionListBinding
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import backend.Hooks
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.assertTitleBarAbove
import `in`.drarovia.quickinsure.label
import app.binding.ActivityNonMotorEndorsementDetailsBinding
import app.binding.ItemBinding
import `in`.drarovia.quickinsure.activity.health.healthEndorsementList
import `in`.drarovia.quickinsure.model.endorsement.EndorsementItem
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import app.binding.ListBinding4
import app.health.endorsement.HealthEndorsementFragment
import `in`.drarovia.quickinsure.pullDown

/** The partner's endorsements listed and rated; a motor endorsement raised with its documents. */
class EndorsementsTest : AppTest() {

    /** A motor endorsement of the seeded car policy with the change. */
    private fun raise(change: CreateEndorsementRequest.() -> Unit): com.google.gson.JsonObject {
        val request = CreateEndorsementRequest().apply { product = "motor"; callId = "1" }.apply(change)
        runBlocking { ApiClient.api.createEndorsement(request, "application/json") }
        return rows("endorsements").single()
    }

    /** As the partner starts it: the drawer's "Endorsements" lists the partner's motor endorsements; the list's first row. */
    private fun listedRow(): SectionListBinding {
        val screen = drawerInto(home(), "Endorsements", EndorsementListingActivity::class.java)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<EndorsementListFragment>().single()
        val adapter = list.field("adapter") as EndorsementIndexDiffAdapter
        await { adapter.itemCount > 0 }
        assertEquals(rows("endorsements").map { it["ref_number"].asString }, adapter.snapshot().items.map { it.ref_number })
        val shown = (list.view as ViewGroup).allViews.filterIsInstance<RecyclerView>().first { it.adapter === adapter }
        return SectionListBinding.bind(shown.row(0).itemView)
    }

    private fun openDetails(row: SectionListBinding): DetailScrollBinding3 {
        row.layout.tap()
        val details = launch(EndorsementListingDetailsActivity::class.java, awaitStarted(EndorsementListingDetailsActivity::class.java))
        val form = details.field("binding") as DetailScrollBinding3
        await { form.fieldD.text.isNotEmpty() }
        return form
    }

    @Test
    fun theDrawerListsThePartnersEndorsementsAndARowOpensItsDetails() {
        signIn()
        val held = raise { first_name = "Ravindra" }
        val row = listedRow()
        // the row shows the policy's registration number and the status, its letter on the round mark the row tints
        val car = rows("proposals").first { it["id"].asString == "1" }.getAsJsonObject("inputs").getAsJsonObject("car")
        assertEquals(listOf(car["registration_number"].asString, "Requested", "R"), listOf(row.registrationNo, row.textBlack, row.valueC).map { it.text.toString() })
        val form = openDetails(row)
        assertEquals(listOf(held["ref_number"].asString, held["status"].asString), listOf(form.fieldD.text.toString(), form.fieldE.text.toString()))
    }

    /** A long endorsement (9 changes, 4 documents): its details under the title bar, each value under its caption, scroll to its action. */
    @Test
    fun aLongEndorsementsDetailsScrollToItsAction() {
        signIn()
        raise { first_name = "Ravindra"; last_name = "Kulkarni"; mobile = "9822000099"; primary_email = "ravi@example.com"; engine_no = "K12NEW998877"
            chasis_no = "MA3NEW1S00999999"; gst_number = "27ABCDE1234F1Z5"; financer_name = "Bank of Pune"; financer_address = "Camp, Pune" }
        val form = openDetails(listedRow())
        val details = form.root.context as EndorsementListingDetailsActivity
        await { (form.listA.adapter?.itemCount ?: 0) == 4 && form.listB.adapter?.itemCount == 9 }
        details.assertTitleBarAbove("ENDORSEMENT DETAILS", form.scrollView, R.id.toolbar)
        assertTrue(details.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon != null) // its back arrow
        assertEquals(listOf("Ref Number", "Status", "Expected Completion Date"), listOf(form.fieldD, form.fieldE, form.subtitleText).map { it.label() })
        form.scrollView.fullScroll(View.FOCUS_DOWN)
        form.titleText.tap()
        assertEquals("Please upload all required documents", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** A rejected endorsement's details show the insurer's reason. */
    @Test
    fun aRejectedEndorsementShowsItsReason() {
        signIn()
        val endorsement = raise { mobile = "9822000099" }
        Hooks.decideEndorsement(server, endorsement["id"].asString, "rejected", "The mobile number is not the owner's")
        val form = openDetails(listedRow())
        form.label1.assertOnScreen()
        assertEquals(listOf("Reason One", "The mobile number is not the owner's"), listOf(form.label1.label(), form.label1.text.toString()))
        assertEquals("The insurer has rejected the request", form.fieldC.text.toString()) // its note
    }

    /** Details that fail to load (the endorsement no longer the partner's) show neither the reason's nor the date's caption. */
    @Test
    fun detailsThatFailToLoadShowNoEmptyCaptions() {
        signIn()
        val endorsement = raise { mobile = "9822000099" }
        val row = listedRow()
        endorsement.addProperty("user_id", "0")
        row.layout.tap()
        val details = launch(EndorsementListingDetailsActivity::class.java, awaitStarted(EndorsementListingDetailsActivity::class.java))
        // The load's answer handled: on its error status (the 404) the screen only dismisses its spinner
        val spinner = details.field("spinningDialog") as android.app.Dialog
        await { shadowOf(spinner).hasBeenDismissed() }
        val form = details.field("binding") as DetailScrollBinding3
        assertEquals(listOf(false, false), listOf(form.section1, form.footer).map { it.isShown })
    }

    /** A health endorsement of the partner's issued health policy (its mobile number, or the change given), decided by the insurer with the reason. */
    private fun raiseHealth(status: String, reason: String, item: EndorsementItem = EndorsementItem("mobile", "update", null, "9822000099")): com.google.gson.JsonObject {
        val policy = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }
        val change = NonMotorEndorsement(resource_id = policy["id"].asString, insurance_changes = null, customer_changes = arrayListOf(item),
            address_changes = null, member_changes = null, member_addition = null, member_deletion = null, assets = null)
        runBlocking { ApiClient.api.createNonMotorEndorsement(change) }
        return rows("endorsements").single().also { Hooks.decideEndorsement(server, it["id"].asString, status, reason) }
    }

    /** As the partner opens them: the drawer's Endorsements, its Health tab, the endorsement's row, its details once loaded. */
    private fun openHealthDetails(): ActivityNonMotorEndorsementDetailsBinding {
        healthEndorsementList().row(0).itemView.tap()
        val details = launch(NonMotorEndorsementDetailsActivity::class.java, awaitStarted(NonMotorEndorsementDetailsActivity::class.java))
        await { details.binding.scrollView.visibility == View.VISIBLE }
        return details.binding
    }

    /** A rejected health endorsement's details show the insurer's reason, its expected date, and its state and date each under its caption. */
    @Test
    fun aRejectedHealthEndorsementShowsItsReason() {
        signIn()
        raiseHealth("rejected", "The mobile number is not the proposer's")
        val form = openHealthDetails()
        form.textViewReason.assertOnScreen()
        assertEquals(listOf("Reason", "The mobile number is not the proposer's"), listOf(form.textViewReason.label(), form.textViewReason.text.toString()))
        assertEquals(listOf("Status", "Created At"), listOf(form.textViewState, form.textViewCreatedAt).map { it.label() })
        assertEquals(java.time.LocalDate.now().plusDays(7).toString(), form.textViewExpectedCompletionDate.text.toString()) // its expected date
    }

    /** The Health tab opened before the partner has a health endorsement says so in the list's place; once one is raised, the
     *  list pulled down shows it. */
    @Test
    fun theEmptyHealthListPulledDownShowsAnEndorsementRaisedMeanwhile() {
        signIn()
        val screen = drawerInto(home(), "Endorsements", EndorsementListingActivity::class.java)
        screen.binding.firstRadio.tap()
        lateinit var page: ListBinding4
        await { screen.supportFragmentManager.fragments.filterIsInstance<HealthEndorsementFragment>().firstOrNull { it.view != null }?.also { page = it.field("binding") as ListBinding4 } != null }
        await { page.headerBinding.messageText.isShown && page.headerBinding.messageText.text.toString() == "No Data found" }
        val endorsement = raiseHealth("rejected", "The mobile number is not the proposer's")
        page.refreshLayout.pullDown()
        await { page.recyclerView.isShown && (page.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertTrue(page.recyclerView.row(0).itemView.shows("# " + endorsement["ref_number"].asString))
    }

    /** The cancelled health endorsement's details show its reason; re-initiated there (after the steps given), its details,
     *  opened again, show none and a new expected date, a week away. */
    private fun reinitiatedShowsNoReason(endorsement: com.google.gson.JsonObject, before: (ActivityNonMotorEndorsementDetailsBinding) -> Unit = {}) {
        endorsement.addProperty("expected_completion_date", java.time.LocalDate.now().minusDays(1).toString()) // the date it had passed
        val form = openHealthDetails()
        form.textViewReason.assertOnScreen()
        before(form)
        form.buttonSubmit.tap() // RE-INITIATE
        await { endorsement["status"].asString != "cancelled" }
        val reopened = openHealthDetails()
        assertEquals(View.GONE, reopened.layoutReason.visibility)
        assertEquals(java.time.LocalDate.now().plusDays(7).toString(), reopened.textViewExpectedCompletionDate.text.toString())
    }

    /** A cancelled health endorsement shows the reason until it is re-initiated; its details then show none. */
    @Test
    fun aReinitiatedHealthEndorsementNoLongerShowsTheReason() {
        signIn()
        reinitiatedShowsNoReason(raiseHealth("cancelled", "The proposer did not answer"))
    }

    /** A cancelled health endorsement that needs a document (a name change: the ID proof), re-initiated with it as the partner
     *  does it: a photo picked for its tile through the picker's Gallery, then RE-INITIATE. Submitted again, its details show no reason. */
    @Test
    fun aHealthEndorsementReinitiatedWithItsDocumentNoLongerShowsTheReason() {
        signIn()
        val endorsement = raiseHealth("cancelled", "The ID proof is unreadable", EndorsementItem("first_name", "update", null, "Ravee"))
        reinitiatedShowsNoReason(endorsement) { form ->
            pickPhoto(form.root.context as Activity, form.recyclerViewEndorsementDocuments.row(0).itemView, R.id.gallery)
            await { ItemBinding.bind(form.recyclerViewEndorsementDocuments.row(0).itemView).iconEnd.visibility == View.GONE } // uploaded
        }
        assertEquals("submitted", endorsement["status"].asString)
    }

    /** Once the insurer has endorsed it, its row offers the document; an unrated one asks for a rating, a low one with a comment. */
    @Test
    fun aLowRatingOfAnEndorsedChangeNeedsACommentBeforeItIsSent() {
        signIn()
        val endorsement = raise { first_name = "Ravindra" }
        Hooks.decideEndorsement(server, endorsement["id"].asString, "endorsed")
        val row = listedRow()
        row.downloadEndorsementDocument.tap()
        val screen = row.root.context as EndorsementListingActivity
        await { screen.supportFragmentManager.findFragmentByTag("endorsement_rating_dialog")?.field("binding") != null }
        val binding = screen.supportFragmentManager.findFragmentByTag("endorsement_rating_dialog")!!.field("binding") as KeypadFormBinding
        binding.keyTwo.tap(); binding.secondaryButton.tap()
        await { binding.inputLayout.error != null }
        assertEquals(0, endorsement.get("rating").asInt)
        binding.keyFive.tap(); binding.secondaryButton.tap()
        await { endorsement.get("rating").asInt != 0 }
        assertEquals(5, endorsement.get("rating").asInt)
    }

    /** An endorsement cancelled by the RM is re-initiated from its details: a change that needs no document is submitted again. */
    @Test
    fun aCancelledEndorsementIsReinitiatedFromItsDetails() {
        signIn()
        val endorsement = raise { mobile = "9822000099" }
        Hooks.decideEndorsement(server, endorsement["id"].asString, "cancelled")
        val form = openDetails(listedRow())
        assertEquals(app.getString(R.string.reinitiate_endorsement), form.titleText.text.toString())
        form.titleText.tap()
        await { endorsement["status"].asString != "cancelled" }
        assertEquals("submitted", endorsement["status"].asString)
    }

    /** A cancelled endorsement that needs a document: its document uploaded on its details, "Reinitiate" submits it again. */
    @Test
    fun aCancelledEndorsementIsReinitiatedWithItsDocument() {
        signIn()
        val endorsement = raise { first_name = "Ravindra" } // needs the PAN or Form 60
        Hooks.decideEndorsement(server, endorsement["id"].asString, "cancelled")
        val form = openDetails(listedRow())
        val details = form.root.context as EndorsementListingDetailsActivity
        await { (form.listA.adapter?.itemCount ?: 0) > 0 }
        pickPhoto(details, form.listA.row(0).itemView, R.id.gallerylay)
        await { (details.field("endorsementAssetsList") as List<*>).all { (it as `in`.drarovia.quickinsure.model.add.AssetAttributes).raw_url.isNotEmpty() } }
        form.titleText.tap()
        await { endorsement["status"].asString != "cancelled" }
        assertEquals("submitted", endorsement["status"].asString)
    }

    /** As the partner starts it: the private car index's policy tab, the issued policy's row, its menu's "Endorse". */
    private fun endorseFromPolicyRow(): Intent {
        policyRowMenu(R.id.menuEndorse)
        return awaitStarted(EndorsementUIRenderActivity::class.java)
    }

    /** The endorsable field's row ticked, as the partner ticks it in the screen's list. */
    private fun EndorsementUIRenderActivity.tick(title: String) {
        val list = (field("binding") as CardBinding).detailRecyclerView
        await { (list.adapter?.itemCount ?: 0) > 0 }
        (0 until list.adapter!!.itemCount).asSequence().map { list.row(it) as CheckBoxViewHolder }.first { it.checkBox.text == title }.checkBox.tap()
    }

    @Test
    fun engineNumberChangeIsRaisedWithItsDocuments() {
        signIn()
        val policy = rows("proposals").first { it["product"].asString == "motor" && it["user_id"].asString == userId }
        val fields = launch(EndorsementUIRenderActivity::class.java, endorseFromPolicyRow())
        fields.tick("Engine Number")
        fields.tick("Registration Address")
        val card = fields.field("binding") as CardBinding
        assertTrue(card.detailRecyclerView.bottom <= card.cancelOrderButton.top) // the button after the fields' list
        card.cancelOrderButton.tap()
        val vehicle = launch(EndorsementVehicleDetailsActivity::class.java, awaitStarted(EndorsementVehicleDetailsActivity::class.java))
        val form = (vehicle.field("binding\$delegate") as Lazy<*>).value as ActivityEndorsementVehicleDetailsBinding
        await { form.buttonNext.visibility == View.VISIBLE }
        form.editTextEngineNo.fill("K12NEW998877")
        listOf("12 MG Road", "Camp", "Near the station").zip(listOf(form.editTextRegistrationAddress1, form.editTextRegistrationAddress2, form.editTextRegistrationAddress3)).forEach { (line, field) -> field.fill(line) }
        pickFrom(vehicle, form.editTextRegistrationPincode, PincodeListActivity::class.java, "411001")
        form.buttonNext.tap()
        shadowOf(app).grantPermissions(*CompanyTypes.getCameraPermissions())
        val upload = launch(EndorsementDocumentUploadActivity::class.java, awaitStarted(EndorsementDocumentUploadActivity::class.java))
        val documents = upload.field("mDocumentRequiredList") as ArrayList<*>
        val proof = java.io.File.createTempFile("proof", ".pdf").apply { writeText("%PDF-1.4 proof") }
        for (i in documents.indices) {
            upload.binding.recyclerView.row(i).itemView.tap()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id._picPDF)!!.tap()
            shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(proof)))
            await { (documents[i] as `in`.drarovia.quickinsure.model.add.AssetAttributes).raw_url.isNotEmpty() }
        }
        upload.binding.emptyText.tap()
        await { rows("endorsements").isNotEmpty() }
        val raised = rows("endorsements").single()
        val change = raised.getAsJsonArray("endorsement_fields").map { it.asJsonObject }.single { it["new_value"].asString == "K12NEW998877" }
        val engine = policy.getAsJsonObject("inputs").getAsJsonObject("car")["engine_number"].asString
        assertEquals(listOf(engine, "submitted", documents.size), listOf(change["current_value"].asString, raised["status"].asString, raised.getAsJsonArray("assets").size()))
        // the address as its text, the policy's one its current value
        val address = raised.getAsJsonArray("endorsement_fields").map { it.asJsonObject }.single { it["label"].asString == "Registration address" }
        assertEquals(listOf("21 FC Road, Shivajinagar, Pune, Maharashtra 411004", "12 MG ROAD, CAMP, NEAR THE STATION, PUNE, MAHARASHTRA 411001"),
            listOf(address["current_value"].asString, address["new_value"].asString))
    }

    /** The registration address moved to a pincode in the vehicle's own state (its RTO's) is no state transfer. */
    @Test
    fun aRegistrationAddressInTheVehiclesOwnStateIsNoStateTransfer() {
        signIn()
        val fields = launch(EndorsementUIRenderActivity::class.java, endorseFromPolicyRow())
        fields.tick("Registration Address")
        (fields.field("binding") as CardBinding).cancelOrderButton.tap()
        val vehicle = launch(EndorsementVehicleDetailsActivity::class.java, awaitStarted(EndorsementVehicleDetailsActivity::class.java))
        val form = (vehicle.field("binding\$delegate") as Lazy<*>).value as ActivityEndorsementVehicleDetailsBinding
        await { form.buttonNext.visibility == View.VISIBLE }
        pickFrom(vehicle, form.editTextRegistrationPincode, PincodeListActivity::class.java, "411001")
        await { form.editTextRegistrationPincode.text.toString() == "411001" }
        assertEquals(listOf("Pune", "Maharashtra"), listOf(form.editTextRegistrationCity.text.toString(), form.editTextRegistrationState.text.toString()))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.shows("State Transfer") })
    }

    @Test
    fun ownerChangeCannotBeRaisedWithOtherFields() {
        signIn()
        val fields = launch(EndorsementUIRenderActivity::class.java, endorseFromPolicyRow())
        fields.tick("Owner Change")
        fields.tick("Engine Number")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the menu's tap
        (fields.field("binding") as CardBinding).cancelOrderButton.tap()
        await { fields.shows("You cannot select any other field along with owner change to proceed for endorsement") }
        assertEquals(null, generateSequence { nextStarted() }.firstOrNull { it.component?.className == EndorsementVehicleDetailsActivity::class.java.name })
    }
}
