package `in`.drarovia.quickinsure.activity.contacts

import android.os.Looper
import android.widget.ListView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.CardItemBinding
import app.followup.ui.LeadStatusDialog
import com.google.android.material.chip.Chip
import app.binding.SearchPanelBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource

/** Jobs Q1-Q2: requesting bonus leads near a pincode; updating a lead's status. */
class BonusLeadsTest : AppTest() {

    private fun mine() = rows("leads").filter { it["user_id"]?.takeIf { e -> !e.isJsonNull }?.asString == userId }

    /** Requests leads near Pune, Maharashtra (and the pincode, if given) as the location picker does. */
    private fun requestLeads(pincode: String?): Resource.ResourceStatus {
        signIn()
        val model = ViewModelProvider(tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java))[NortaDexIndexViewModel::class.java]
        pincode?.let { model.pincode.value = it }
        model.city.value = "Pune"
        model.state.value = "Maharashtra"
        return model.requestLeads().apply { observeForever { } }.result().status
    }

    @Test
    fun leadsAreRequestedForTheChosenPincode() {
        assertEquals(Resource.ResourceStatus.SUCCESS, requestLeads("411001"))
        assertTrue(mine().isNotEmpty())
        assertTrue(mine().all { it["pincode"].asString == "411001" })
    }

    @Test
    fun noLeadsAreRequestedWithoutAPincode() {
        assertEquals(Resource.ResourceStatus.ERROR, requestLeads(null))
        assertTrue(rows("lead_requests").isEmpty())
    }

    @Test
    fun aLeadsStatusIsUpdatedFromItsDetails() {
        signIn()
        val lead = rows("leads").first().apply { addProperty("user_id", userId) } // a lead the partner requested
        val leads = tapInto(home().views.appBar.content.nortaDexCard, NortaDexActivity::class.java)
        val list = leads.binding.recyclerView
        await { (leads.adapter?.itemCount ?: 0) > 0 }
        val card = (0 until list.adapter!!.itemCount).map { CardItemBinding.bind(list.row(it).itemView) }.first { it.subtitleText.text == lead["name"].asString }
        (if (card.actionButton.isVisible) card.actionButton else card.root).performClick()
        val screen = launch(NortaDexDetailsActivity::class.java, awaitStarted(NortaDexDetailsActivity::class.java))
        await { screen.window.decorView.tapNode("Update Status") }
        lateinit var status: LeadStatusDialog
        await { (screen.supportFragmentManager.findFragmentByTag("UpdateLeadStatusDialog") as LeadStatusDialog?)?.also { status = it }?.dialog?.isShowing == true }
        val dialog = status.field("binding") as SearchPanelBinding
        (0 until dialog.rvResults.adapter!!.itemCount).map { dialog.rvResults.row(it).itemView as Chip }.first { it.text == "Interested" }.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the chosen status reaches the view model through the main thread
        dialog.tvSearchResult.performClick()
        lateinit var remarks: ListView
        await { (shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView)?.also { remarks = it } != null }
        remarks.performItemClick(remarks.adapter.getView(0, null, remarks), 0, 0)
        dialog.btnSearch.performClick()
        await { lead["latest_remark"] != null }
        assertEquals("interested", lead["latest_status"].asString) // the app sends it in snake case
        assertEquals(remarks.adapter.getItem(0), lead["latest_remark"].asString)
    }
}
