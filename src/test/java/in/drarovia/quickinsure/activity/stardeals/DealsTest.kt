package `in`.drarovia.quickinsure.activity.stardeals

import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.RecyclerContainerBinding
import app.deals.DealsAdapter
import deals.AllDealsFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job P7: the star deals offered to the partner, and opting in to one. */
class DealsTest : AppTest() {

    @Test
    fun optingInToAnOfferedDealStartsIt() {
        signIn()
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        lateinit var all: AllDealsFragment
        await {
            all = screen.supportFragmentManager.fragments.filterIsInstance<AllDealsFragment>().firstOrNull() ?: return@await false
            ((all.field("adapter") as DealsAdapter?)?.itemCount ?: 0) > 0
        }
        @Suppress("UNCHECKED_CAST")
        val deal = ((all.field("adapter") as DealsAdapter).field("items") as List<DealData>).first()
        val row = (all.field("binding") as RecyclerContainerBinding).list.row(0)
        (row.field("binding") as app.binding.ItemCardBinding3).cardView.performClick()
        lateinit var details: DialogFragment
        await { (screen.supportFragmentManager.findFragmentByTag("AlertDialogDealConfirmation") as DialogFragment?)?.also { details = it }?.dialog != null }
        details.dialog!!.findViewById<View>(R.id.btnActivate).performClick()
        await { rows("deal_optins").isNotEmpty() }
        val optIn = rows("deal_optins").single()
        assertEquals(deal.id, optIn["deal_id"].asString)
        assertEquals("in_progress", optIn["status"].asString)
    }
}
