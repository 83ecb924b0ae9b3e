package `in`.drarovia.quickinsure.activity.contacts

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.binding.SearchPanelBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel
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
    fun aLeadsStatusIsUpdated() {
        signIn()
        val lead = rows("leads").first().apply { addProperty("user_id", userId) }
        val screen = launch(NortaDexDetailsActivity::class.java, Intent().putExtra("lead_id", lead["id"].asString))
        val model = ViewModelProvider(screen)[PellaRelViewModel::class.java]
        await { model.response.value?.data?.data != null }
        screen.onUpdateStatusClicked(model.response.value!!.data!!.data!!)
        await { screen.supportFragmentManager.findFragmentByTag("UpdateLeadStatusDialog")?.field("binding") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("UpdateLeadStatusDialog")!!.field("binding") as SearchPanelBinding
        // A status chip and a remark from its list, as the dialog's chips and popup pick them
        model.updateSelectedStatus("Interested")
        await { model.possibleRemarks.isNotEmpty() }
        val remark = model.possibleRemarks.first()
        model.selectedRemark.value = remark
        dialog.btnSearch.performClick()
        await { lead["latest_remark"] != null }
        assertEquals("interested", lead["latest_status"].asString) // the app sends it in snake case
        assertEquals(remark, lead["latest_remark"].asString)
    }
}
