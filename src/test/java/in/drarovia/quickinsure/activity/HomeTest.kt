package `in`.drarovia.quickinsure.activity

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DashboardAdapter
import app.binding.ActivityHomeScreenBinding
import app.binding.MediaGalleryBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** Jobs C1-C3: the dashboard's cards and charts, the product grid into a product's index, the constants. */
class HomeTest : AppTest() {

    @Test
    fun theChartsShowThePartnersPremiumsOfTheLastSixMonths() {
        signIn()
        // The partner's health policy (seeded) is issued this month.
        rows("proposals").first { it["id"].asString == "2" }.addProperty("policy_start_date", LocalDate.now().toString())
        val screen = launch(HomeScreenActivityV2::class.java)
        val pager = (screen.field("binding") as ActivityHomeScreenBinding).appBar.content.homeViewPager
        pager.currentItem = 1
        val cards = pager.getChildAt(0) as RecyclerView
        val adapter = pager.adapter as DashboardAdapter
        await { adapter.getChartState().data != null }
        val premiums = (1..3).map { i ->
            (cards.row(i) as DashboardAdapter.ChartViewHolder).binding.barChart.data.dataSets[0].entries.map { it.y }
        }
        val health = rows("proposals").first { it["id"].asString == "2" }["total_premium"].asFloat
        assertEquals(listOf(List(6) { 0f }, List(6) { 0f }, List(5) { 0f } + health), premiums)
    }

    @Test
    fun aProductOfTheGridOpensItsIndex() {
        signIn()
        val screen = launch(HomeScreenActivityV2::class.java)
        val grid = (screen.field("binding") as ActivityHomeScreenBinding).appBar.content.productsRecyclerView
        await { (grid.adapter?.itemCount ?: 0) > 0 }
        val health = (0 until grid.adapter!!.itemCount).map { grid.row(it) }
            .first { (it.field("binding") as MediaGalleryBinding).welcomeText.text == "Health" }
        health.itemView.performClick()
        val index = nextStarted()!!
        assertEquals(MainActivityV2::class.java.name, screen.packageManager.resolveActivity(index, 0)!!.activityInfo.name)
        assertEquals("Health", index.getStringExtra("FROM"))
    }

    @Test
    fun theConstantsOfTheBackendAreKept() {
        signIn()
        launch(HomeScreenActivityV2::class.java)
        val prefs = app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        await { !prefs.getString("droDownListData", null).isNullOrEmpty() }
        val kept = Gson().fromJson(prefs.getString("droDownListData", null), InsuranceConstantData::class.java)
        val store = server.field("store")!!
        val seeded = store.javaClass.getDeclaredMethod("object", String::class.java).apply { isAccessible = true }.invoke(store, "constants") as JsonObject
        assertEquals(seeded["version"].asString, kept.version)
    }
}
