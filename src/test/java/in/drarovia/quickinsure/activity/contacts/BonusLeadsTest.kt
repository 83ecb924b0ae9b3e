package `in`.drarovia.quickinsure.activity.contacts

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.shownDialog
import android.os.Looper
import android.widget.ListView
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.core.view.isVisible
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.binding.CardItemBinding
import app.followup.ui.LeadStatusDialog
import app.followup.ui.FollowUpFragment
import app.binding.InputPanelBinding
import com.google.android.material.timepicker.MaterialTimePicker
import `in`.drarovia.quickinsure.fill
import app.followup.ui.LocationPickerDialog
import app.followup.ui.TermsDialog
import app.binding.StatusPanelBinding
import com.google.android.material.chip.Chip
import app.binding.SearchPanelBinding
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedMCVDetailActivity
import `in`.drarovia.quickinsure.assertShowsTheSeedMcv
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.views
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import `in`.drarovia.quickinsure.R
import org.junit.Test

/** Requesting bonus leads near a pincode, the leads secured; updating a lead's status, scheduling its follow-up. */
class BonusLeadsTest : HealthJobs() {

    private fun mine() = rows("leads").filter { it["user_id"]?.takeIf { e -> !e.isJsonNull }?.asString == userId }

    /**
     * Requests leads from the bonus screen's request control as a partner does: the terms accepted, the pincode (if
     * given) picked in the location picker's pincode list, the location confirmed. The picker.
     */
    private fun requestLeads(pincode: String?): LocationPickerDialog {
        signIn()
        val leads = tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java)
        leads.binding.emptyText.tap()
        (shownDialog<TermsDialog>(leads, "RequestLeadsTncDialogFragment").dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap() // "Accept"
        val picker = shownDialog<LocationPickerDialog>(leads, "RequestLeadsDialogFragment")
        val panel = picker.field("binding") as StatusPanelBinding
        pincode?.let {
            panel.messageText.tap()
            leads.pickPincode(it)
            await { panel.messageText.text == it }
        }
        panel.actionButton.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap() // "Yes"
        return picker
    }

    @Test
    fun leadsAreRequestedForTheChosenPincode() {
        val picker = requestLeads("411001")
        await { mine().isNotEmpty() && !picker.isAdded }
        assertTrue(mine().all { it["pincode"].asString == "411001" })
    }

    @Test
    fun noLeadsAreRequestedWithoutAPincode() {
        val picker = requestLeads(null)
        await { picker.dialog!!.window!!.decorView.shows("Please select your pincode.") }
        assertTrue(rows("lead_requests").isEmpty())
    }

    @Test
    fun aLeadWhosePolicyIsIssuedIsAmongTheSecuredOnes() {
        signIn()
        val policy = rows("proposals").first { it["user_id"].asString == userId && it["status"].asString == "success" }
        val (secured, fresh) = rows("leads").take(2).onEach { it.addProperty("user_id", userId) } // leads the partner requested
        secured.addProperty("call_id", policy["id"].asString) // a policy issued for the first
        val leads = tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java)
        // the toolbar shows one search, the leads' own, beside the overflow; a search that matches none empties the list, closing it clears it
        val actions = leads.findViewById<View>(R.id.toolbarMain).allViews.filterIsInstance<ActionMenuView>().single()
        assertEquals(listOf("Search Leads", "More options"), actions.children.map { ((it as? SearchView)?.queryHint ?: it.contentDescription)?.toString() }.toList())
        val search = actions.getChildAt(0) as SearchView
        await { leads.adapter?.itemCount == 1 }
        search.findViewById<View>(androidx.appcompat.R.id.search_button).tap()
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).run { fill("nobody"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) } // the keyboard's search key
        await { leads.adapter?.itemCount == 0 }
        repeat(2) { search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).tap() } // the text cleared, then the search closed
        await { leads.adapter?.itemCount == 1 }
        shadowOf(app).clearNextStartedActivities()
        actions.getChildAt(actions.childCount - 1).tap()
        chooseRow("Secured leads")
        val screen = launch(SecuredLeadsActivity::class.java, awaitStarted(SecuredLeadsActivity::class.java))
        assertEquals("SECURED LEADS", screen.supportActionBar?.title)
        await { screen.adapter?.itemCount == 1 }
        val row = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_list).row(0).itemView
        assertTrue(row.showsText(secured["name"].asString))
        assertFalse(row.showsText(fresh["name"].asString))
    }

    /** The secured leads' search narrows their list to the lead named; closing it brings every row back. */
    @Test
    fun theSecuredLeadsSearchNarrowsTheListAndClosingItBringsAllBack() {
        signIn()
        val policy = rows("proposals").first { it["user_id"].asString == userId && it["status"].asString == "success" }
        val (one, _) = rows("leads").take(2).onEach { it.addProperty("user_id", userId); it.addProperty("call_id", policy["id"].asString) } // both secured
        val leads = tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java)
        leads.findViewById<View>(R.id.toolbarMain).allViews.filterIsInstance<ActionMenuView>().single().run { getChildAt(childCount - 1).tap() }
        chooseRow("Secured leads")
        val screen = launch(SecuredLeadsActivity::class.java, awaitStarted(SecuredLeadsActivity::class.java))
        await { screen.adapter?.itemCount == 2 }
        val search = screen.findViewById<View>(R.id.toolbarMain).allViews.filterIsInstance<SearchView>().single()
        assertEquals("Search Leads", search.queryHint.toString())
        search.findViewById<View>(androidx.appcompat.R.id.search_button).tap()
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).run { fill(one["name"].asString); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        await { screen.adapter?.itemCount == 1 }
        assertTrue(screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_list).row(0).itemView.showsText(one["name"].asString))
        repeat(2) { search.findViewById<View>(androidx.appcompat.R.id.search_close_btn).tap() } // the text cleared, then the search closed
        await { screen.adapter?.itemCount == 2 }
    }

    /** The details of the partner's lead, opened from its card in the list of leads. */
    private fun leadDetails(lead: com.google.gson.JsonObject): NortaDexDetailsActivity {
        val leads = tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java)
        val list = leads.binding.recyclerView
        await { (leads.adapter?.itemCount ?: 0) > 0 }
        // the state tabs filter the list: the fresh lead is not among those with a quotation, and is back under fresh
        val listed = { (0 until (leads.adapter?.itemCount ?: 0)).any { list.row(it).itemView.showsText(lead["name"].asString) } }
        leads.binding.optionFive.tap() // a phone: the compact tabs
        await { !listed() }
        leads.binding.optionFour.tap()
        await { listed() }
        val card = (0 until list.adapter!!.itemCount).asSequence().map { CardItemBinding.bind(list.row(it).itemView) }.first { it.subtitleText.text == lead["name"].asString }
        (if (card.actionButton.isVisible) card.actionButton else card.root).tap()
        return launch(NortaDexDetailsActivity::class.java, awaitStarted(NortaDexDetailsActivity::class.java))
    }

    @Test
    fun aLeadsStatusIsUpdatedFromItsDetails() {
        signIn()
        val lead = rows("leads").first().apply { addProperty("user_id", userId) } // a lead the partner requested
        val screen = leadDetails(lead)
        await { screen.window.decorView.tapNode("Update Status") }
        val status = shownDialog<LeadStatusDialog>(screen, "UpdateLeadStatusDialog")
        val dialog = status.field("binding") as SearchPanelBinding
        (0 until dialog.rvResults.adapter!!.itemCount).asSequence().map { dialog.rvResults.row(it).itemView as Chip }.first { it.text == "Interested" }.tap()
        shadowOf(Looper.getMainLooper()).idle() // the chosen status reaches the view model through the main thread
        dialog.tvSearchResult.tap()
        lateinit var remarks: ListView
        await { (shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView)?.also { remarks = it } != null }
        chooseRow(remarks.adapter.getItem(0).toString())
        dialog.btnSearch.tap()
        await { lead["latest_remark"] != null }
        assertEquals("interested", lead["latest_status"].asString) // the app sends it in snake case
        assertEquals(remarks.adapter.getItem(0), lead["latest_remark"].asString)
    }

    /** A lead whose vehicle is an MCV, taken to a Comprehensive quotation from its details, opens the MCV's details. */
    @Test
    fun aLeadsMcvTakenToAQuotationOpensTheMcvsDetails() {
        signIn()
        val lead = rows("leads").first { it["registration_number"].asString == "MH14LD3300" }.apply { addProperty("user_id", userId) }
        val screen = leadDetails(lead)
        await { screen.window.decorView.tapNode("Create quotation") }
        assertShowsTheSeedMcv(launch(FetchedMCVDetailActivity::class.java, awaitStarted(FetchedMCVDetailActivity::class.java)), "MH14LD**00") // a lead's number partly masked
    }

    @Test
    fun aFollowUpIsScheduledFromALeadsDetails() {
        signIn()
        val lead = rows("leads").first().apply { addProperty("user_id", userId) }
        val screen = leadDetails(lead)
        await { screen.window.decorView.tapNode("Set Reminder") }
        val form = shownDialog<FollowUpFragment>(screen, "LeadFollowUpDialog").field("binding") as InputPanelBinding
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        form.hintText.pickDate(tomorrow)
        form.counterText.tap()
        shownDialog<MaterialTimePicker>(screen, "timePicker").requireDialog()
            .findViewById<android.view.View>(com.google.android.material.R.id.material_timepicker_ok_button).tap() // "Select": the time it shows
        form.noteInput.fill("Call after lunch")
        form.confirmButton.tap()
        // the note itself is awaited, not just a history (a lead may have one already); the stand-in stores the time before it
        await { lead["status_history"]?.asJsonArray?.run { size() > 0 && (get(size() - 1).asJsonObject["note"] as? com.google.gson.JsonPrimitive)?.asString?.endsWith("Call after lunch") == true } == true }
        assertTrue(lead["scheduled_at"].asString.startsWith(tomorrow.toString()))
    }
}
