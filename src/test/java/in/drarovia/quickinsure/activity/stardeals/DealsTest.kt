package `in`.drarovia.quickinsure.activity.stardeals

import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.RecyclerContainerBinding
import app.deals.DealsAdapter
import deals.AllDealsFragment
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import app.binding.ChartCardBinding
import app.binding.ChartScreenBinding2
import app.binding.DetailCardBinding2
import app.binding.RefreshListBinding
import app.binding.ScreenCoordinatorBinding
import app.util3.formatDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The star deals offered to the partner, filtering them, opting in to one and the deals history; the monthly deal of a product and its history. */
class DealsTest : HealthJobs() {

    /** The first offered deal opted in to from its card's dialog, on the deals screen. */
    /** The first deal opted in to on the deals screen, then sent by the server without its target. */
    private fun optedInToTheFirstDealWithoutItsTarget(): Pair<MyDealsActivity, DealData> {
        signIn()
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        val deal = optInToTheFirstDeal(screen)
        rows("deals").single { it["id"].asString == deal.id }.remove("target")
        return screen to deal
    }

    /** The list's only row is the deal, with no progress bar to measure it by. */
    private fun assertListedWithNoBar(list: androidx.recyclerview.widget.RecyclerView, deal: DealData) {
        val row = list.row(0).itemView
        assertEquals(deal.name, row.findViewById<android.widget.TextView>(R.id.bulk_deal_title_txt).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.progress_bar).visibility)
    }

    private fun optInToTheFirstDeal(screen: MyDealsActivity): DealData {
        lateinit var all: AllDealsFragment
        await {
            all = screen.supportFragmentManager.fragments.filterIsInstance<AllDealsFragment>().firstOrNull() ?: return@await false
            ((all.field("adapter") as DealsAdapter?)?.itemCount ?: 0) > 0
        }
        @Suppress("UNCHECKED_CAST")
        val deal = ((all.field("adapter") as DealsAdapter).field("items") as List<DealData>).first()
        val row = (all.field("binding") as RecyclerContainerBinding).list.row(0)
        (row.field("binding") as app.binding.ItemCardBinding3).cardView.tap()
        lateinit var details: DialogFragment
        await { (screen.supportFragmentManager.findFragmentByTag("AlertDialogDealConfirmation") as DialogFragment?)?.also { details = it }?.dialog != null }
        details.dialog!!.findViewById<View>(R.id.btnActivate).tap()
        await { rows("deal_optins").isNotEmpty() }
        return deal
    }

    @Test
    fun optingInToAnOfferedDealStartsIt() {
        signIn()
        val deal = optInToTheFirstDeal(tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java))
        val optIn = rows("deal_optins").single()
        assertEquals(deal.id, optIn["deal_id"].asString)
        assertEquals("in_progress", optIn["status"].asString)
    }

    /** A deal that the server sends with its target but no target type is listed, its target shown. */
    @Test
    fun aDealWithoutATargetTypeIsListedWithItsTarget() {
        signIn()
        rows("deals").first().remove("target_type")
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        lateinit var all: AllDealsFragment
        await {
            all = screen.supportFragmentManager.fragments.filterIsInstance<AllDealsFragment>().firstOrNull() ?: return@await false
            ((all.field("adapter") as DealsAdapter?)?.itemCount ?: 0) > 0
        }
        val row = (all.field("binding") as RecyclerContainerBinding).list.row(0).field("binding") as app.binding.ItemCardBinding3
        assertEquals(listOf("Private car sprint", "3"), listOf(row.thirdLine, row.firstLine).map { it.text.trim().toString() })
    }

    @Test
    fun aDealThatRanOutIsListedInTheHistory() {
        signIn()
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        val deal = optInToTheFirstDeal(screen)
        val ended = java.time.LocalDate.now().minusDays(1)
        rows("deal_optins").single().addProperty("ends_at", ended.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the taps before
        val history = tapInto(screen.textViewShowHistory, DealsHistory::class.java)
        val list = (history.field("binding") as app.binding.RecyclerListBinding).recyclerView
        await { list.adapter?.itemCount == 1 }
        assertEquals("expired", rows("deal_optins").single()["status"].asString)
        val row = list.row(0).itemView
        row.assertOnScreen()
        assertEquals(deal.name, row.findViewById<android.widget.TextView>(R.id.bulk_deal_title_txt).text.toString())
        assertEquals("Valid up to " + formatDate(java.util.GregorianCalendar.from(ended.atStartOfDay(java.time.ZoneId.systemDefault())), "dd-MMM-yyyy"),
            row.findViewById<android.widget.TextView>(R.id.bulk_deal_validupto_txt).text.toString())
    }

    /** A deal that the server sends without its target is still listed in the history, with no bar to measure it by. */
    @Test
    fun aDealWithoutATargetIsListedInTheHistory() {
        val (screen, deal) = optedInToTheFirstDealWithoutItsTarget()
        rows("deal_optins").single().addProperty("ends_at", System.currentTimeMillis() - 86_400_000) // ran out yesterday
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the taps before
        val history = tapInto(screen.textViewShowHistory, DealsHistory::class.java)
        val list = (history.field("binding") as app.binding.RecyclerListBinding).recyclerView
        await { list.adapter?.itemCount == 1 }
        assertListedWithNoBar(list, deal)
    }

    /** A deal that the server sends without its target is still listed among my deals once opted in to, with no bar to measure it by. */
    @Test
    fun aDealWithoutATargetIsListedInMyDeals() {
        val (screen, deal) = optedInToTheFirstDealWithoutItsTarget()
        lateinit var done: androidx.appcompat.app.AlertDialog
        await { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.also { done = it }?.isShowing == true && done.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == "Well Done!" }
        done.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap() // OK: on to my deals
        lateinit var list: androidx.recyclerview.widget.RecyclerView
        await { screen.supportFragmentManager.fragments.filterIsInstance<deals.MyDealsFragment>().firstOrNull()
            ?.let { it.binding.listView }?.also { list = it }?.adapter?.itemCount == 1 }
        assertListedWithNoBar(list, deal)
    }

    @Test
    fun theFilterShowsOnlyTheDealsOfTheChosenDuration() {
        signIn()
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        lateinit var all: androidx.recyclerview.widget.RecyclerView
        await { screen.supportFragmentManager.fragments.filterIsInstance<AllDealsFragment>().firstOrNull()
            ?.let { (it.field("binding") as RecyclerContainerBinding).list }?.also { all = it }?.adapter?.itemCount == 2 } // a 7 and a 15 days' deal
        val filter = (screen.field("binding") as ScreenCoordinatorBinding).actionButton
        filter.tap()
        await { screen.findViewById<View>(R.id.listPanelLabelText2) != null }
        screen.findViewById<View>(R.id.listPanelLabelText2).tap() // Duration
        val choices = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_panel_recyclerview)
        (0 until choices.adapter!!.itemCount).map { choices.row(it).itemView.findViewById<android.widget.TextView>(R.id.empName) }.single { it.text == "Weekly" }.tap()
        screen.findViewById<View>(R.id.listPanelButton).tap() // Apply
        await { all.adapter?.itemCount == 1 && filter.isShown }
        assertEquals("Private car sprint", (all.row(0).field("binding") as app.binding.ItemCardBinding3).thirdLine.text.toString())
        filter.tap()
        await { screen.findViewById<View>(R.id.listPanelIcon) != null }
        screen.findViewById<View>(R.id.listPanelIcon).tap() // Close
        await { filter.isShown && screen.findViewById<View>(R.id.listPanelIcon) == null }
    }

    /** The toolbar's up button while the filter is open closes the filter, as its own close does: the deals screen stays, its
     *  filter button shown again. */
    @Test
    fun theUpButtonClosesTheOpenFilter() {
        signIn()
        val screen = tapInto(home().views.appBar.content.dealsCard, MyDealsActivity::class.java)
        val filter = (screen.field("binding") as ScreenCoordinatorBinding).actionButton
        await { filter.isShown }
        filter.tap()
        await { screen.findViewById<View>(R.id.listPanelIcon) != null }
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationView().tap()
        await { screen.findViewById<View>(R.id.listPanelIcon) == null }
        assertTrue(!screen.isFinishing && filter.isShown)
    }

    private fun androidx.appcompat.widget.Toolbar.navigationView(): View =
        (0 until childCount).map(::getChildAt).single { it is android.widget.ImageButton && it.contentDescription == navigationContentDescription }

    /** A renewal issued this month counts towards the month's renewals target: this month's card shows the renewals still pending. */
    @Test
    fun theMonthsCardShowsTheRenewalsStillPending() {
        signIn()
        val policy = rows("proposals").first { it["user_id"].asString == userId && it["product"].asString == "health" }
        policy.addProperty("policy_start_date", java.time.LocalDate.now().toString()) // a health policy issued this month
        rows("quotations").first { it["id"].asString == policy["quotation_id"].asString }.addProperty("is_renewal_quotation", true) // a renewal
        val banner = openIndex("Health").binding.containerShimmerLayout
        await { banner.isShown }
        val chart = tapInto(banner, DealEngineCurrentCycleActivity::class.java).field("binding") as ChartScreenBinding2
        await { chart.combinedChart.data != null }
        assertEquals("1 Policies", chart.statOne.titleText.text.toString()) // this month's card
        assertEquals("1", chart.statOne.row5Label.text.toString()) // 2 renewals targeted, 1 of them issued
        assertTrue(chart.statOne.row5Label.isShown)
    }

    @Test
    fun theProductsDealCycleAndItsHistoryOpenFromItsIndexBanner() {
        signIn()
        rows("proposals").first { it["user_id"].asString == userId && it["product"].asString == "health" }
            .addProperty("policy_start_date", java.time.LocalDate.now().toString()) // a health policy issued this month
        val index = openIndex("Health")
        val banner = index.binding.containerShimmerLayout // the deal banner of a product with a deal
        await { banner.isShown }
        val cycle = tapInto(banner, DealEngineCurrentCycleActivity::class.java)
        val chart = cycle.field("binding") as ChartScreenBinding2
        await { chart.combinedChart.data != null }
        assertEquals("1 Policies", chart.statOne.titleText.text.toString()) // this month's card comes first
        chart.statOne.titleText.assertOnScreen()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the debounce of the taps before
        val history = tapInto(cycle.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).menu.findItem(R.id.action_history).actionView!!,
            DealEngineHistoryActivity::class.java)
        val list = (history.field("binding") as RefreshListBinding).recyclerView
        assertEquals("YOUR DEAL HISTORY", history.supportActionBar?.title)
        await { list.adapter?.itemCount == 7 } // the chart, then the six months before this one
        assertTrue(ChartCardBinding.bind(list.row(0).itemView).firstLabel.text.startsWith("Total commission booked: ₹"))
        val lastMonth = java.util.GregorianCalendar().apply { add(java.util.Calendar.MONTH, -1) }
        val month = DetailCardBinding2.bind(list.row(1).itemView)
        assertEquals(formatDate(lastMonth, "MMM yyyy"), month.row4Label.text.toString().trim())
        assertEquals("0 Policies", month.titleText.text.toString())
    }
}
