package `in`.drarovia.quickinsure.activity.contacts

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.NortaDexIndexViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource

/** Jobs Q1-Q2: requesting bonus leads near a pincode; updating a lead's status. */
class BonusLeadsTest : AppTest() {

    private fun mine() = rows("leads").filter { it["user_id"]?.takeIf { e -> !e.isJsonNull }?.asString == "1" }

    @Test
    fun leadsAreRequestedForTheChosenPincode() {
        signIn()
        val screen = launch(NortaDexActivity::class.java)
        val model = ViewModelProvider(screen)[NortaDexIndexViewModel::class.java]
        model.pincode.value = "411001"
        model.city.value = "Pune"
        model.state.value = "Maharashtra"
        var result: Resource<*>? = null
        model.requestLeads().observeForever { result = it }
        await { result?.status == Resource.ResourceStatus.SUCCESS }
        assertTrue(mine().isNotEmpty())
        assertTrue(mine().all { it["pincode"].asString == "411001" })
    }

    @Test
    fun noLeadsAreRequestedWithoutAPincode() {
        signIn()
        val screen = launch(NortaDexActivity::class.java)
        val model = ViewModelProvider(screen)[NortaDexIndexViewModel::class.java]
        model.city.value = "Pune"
        model.state.value = "Maharashtra"
        var result: Resource<*>? = null
        model.requestLeads().observeForever { result = it }
        await { result?.status == Resource.ResourceStatus.ERROR }
        assertTrue(rows("lead_requests").isEmpty())
    }

}
