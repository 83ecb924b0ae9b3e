package `in`.drarovia.quickinsure.activity.stardeals

import app.deals.DealsAdapter
import deals.AllDealsFragment
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.stardeals.DealData
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job P7: the star deals offered to the partner, and opting in to one. */
class DealsTest : AppTest() {

    @Test
    fun optingInToAnOfferedDealStartsIt() {
        signIn()
        val screen = launch(MyDealsActivity::class.java)
        lateinit var all: AllDealsFragment
        await {
            all = screen.supportFragmentManager.fragments.filterIsInstance<AllDealsFragment>().firstOrNull() ?: return@await false
            ((all.field("adapter") as DealsAdapter?)?.itemCount ?: 0) > 0
        }
        @Suppress("UNCHECKED_CAST")
        val deal = ((all.field("adapter") as DealsAdapter).field("items") as List<DealData>).first()
        all.onDealSelected(deal)
        await { rows("deal_optins").isNotEmpty() }
        val optIn = rows("deal_optins").single()
        assertEquals(deal.id, optIn["deal_id"].asString)
        assertEquals("in_progress", optIn["status"].asString)
    }
}
