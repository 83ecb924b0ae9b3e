package `in`.drarovia.quickinsure.activity

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DashboardAdapter
import app.binding.ActivityHomeScreenBinding
import app.binding.MediaGalleryBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.gridTile
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.pullDown
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.assertShowsTheSeedMcv
import android.widget.RadioButton
import android.view.View
import app.base.hilt.DynamicProductFragment
import app.binding.ProductSheetBinding
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import com.google.gson.Gson
import backend.Hooks
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.vehicle.lookup.ProductSelectDialog
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedMCVDetailActivity
import `in`.drarovia.quickinsure.activity.comprehensive.MCVQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.pick
import `in`.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.shownDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** The All Products sheet, opened from home by its link. */
private fun AppTest.allProducts(home: HomeScreenActivityV2): ProductSelectDialog {
    home.views.appBar.content.editProductsButton.tap()
    return shownDialog(home, "EditProductsListBottomSheet")
}

/** The dashboard's cards and charts, the product grid into a product's index, the constants. */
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
        val premiums = (0 until adapter.itemCount).map { cards.row(it) }.filterIsInstance<DashboardAdapter.ChartViewHolder>().map {
            it.binding.barChart.data.dataSets[0].entries.map { e -> e.y }
        }
        // In lakhs, as the charts' formatter shows them.
        val health = (rows("proposals").first { it["id"].asString == "2" }["total_premium"].asDouble / 100000).toFloat()
        assertEquals(listOf(List(6) { 0f }, List(6) { 0f }, List(5) { 0f } + health), premiums)
    }

    /** The stats card shows the partner's business of this financial year from the store (a policy quoted and issued this year). */
    @Test
    fun theStatsCardShowsThePartnersBusinessOfTheYear() {
        signIn()
        val policy = rows("proposals").first { it["id"].asString == "2" }.apply { addProperty("policy_start_date", LocalDate.now().toString()) }
        rows("quotations").first { it["id"] == policy["quotation_id"] }.addProperty("created_at", System.currentTimeMillis())
        val pager = home().views.appBar.content.homeViewPager
        val cards = pager.getChildAt(0) as RecyclerView
        val stats = { (0 until (pager.adapter?.itemCount ?: 0)).asSequence().map { cards.row(it) }.filterIsInstance<DashboardAdapter.StatsViewHolder>().first() }
        await { stats().binding.businessCountText.text.toString() == "1" }
        stats().binding.run {
            businessCountText.assertOnScreen()
            assertEquals(listOf("100%", app.getString(R.string.rupee_symbol) + " " + policy["total_premium"].asLong, "0"),
                listOf(conversionText, totalPremiumText, referralCountText).map { it.text.toString() })
        }
    }

    /** A pull to refresh shows the store's new numbers in the stats card (below the instant-payout banner). */
    @Test
    fun aPullToRefreshShowsTheNewNumbersInTheStatsCard() {
        signIn()
        val screen = home()
        val pager = screen.views.appBar.content.homeViewPager
        val cards = pager.getChildAt(0) as RecyclerView
        val pages = { (0 until (pager.adapter?.itemCount ?: 0)).map { cards.row(it) } }
        val stats = { pages().filterIsInstance<DashboardAdapter.StatsViewHolder>().first() }
        await { pages().any { it is DashboardAdapter.BannerViewHolder } && stats().binding.businessCountText.text.toString() == "0" }
        val policy = rows("proposals").first { it["id"].asString == "2" }.apply { addProperty("policy_start_date", LocalDate.now().toString()) }
        rows("quotations").first { it["id"] == policy["quotation_id"] }.addProperty("created_at", System.currentTimeMillis())
        screen.views.appBar.content.swipeRefresh.pullDown()
        await { stats().binding.businessCountText.text.toString() == "1" }
    }

    /** A chart card's icon opens the pie chart of its line: this year's premiums by product, then the policy counts. */
    @Test
    fun aChartCardOpensThePieChartOfItsLine() {
        signIn()
        val policy = rows("proposals").first { it["id"].asString == "2" }.apply { addProperty("policy_start_date", LocalDate.now().toString()) }
        val pager = home().views.appBar.content.homeViewPager
        pager.currentItem = 1
        val cards = pager.getChildAt(0) as RecyclerView
        val adapter = pager.adapter as DashboardAdapter
        await { adapter.getChartState().data != null }
        val nonMotor = (0 until adapter.itemCount).asSequence().map { cards.row(it) }.filterIsInstance<DashboardAdapter.ChartViewHolder>()
            .single { it.binding.label.text == "Non Motor" }
        val screen = tapInto(nonMotor.binding.icon, PieChartActivity::class.java)
        val slices = { screen.binding.pieChart.data?.dataSet?.entries.orEmpty()
            .filter { it.value > 0 }.associate { it.label to it.value } }
        await { slices().isNotEmpty() }
        assertEquals(mapOf("Health" to policy["total_premium"].asFloat), slices())
        assertEquals("Monthly Policy Count: 1", screen.binding.titleText.text.toString())
        val counts = screen.findViewById<RadioButton>(R.id.monthly_policy_count_radio_btn)
        counts.assertOnScreen()
        counts.tap()
        await { slices() == mapOf("Health" to 1f) }
        // A line with no policy this year says so
        val comprehensive = screen.findViewById<RadioButton>(R.id.comprehensive_policy_radio_btn)
        comprehensive.assertOnScreen()
        comprehensive.tap()
        await { screen.binding.panelBinding.messageText.isShown }
        screen.binding.panelBinding.messageText.assertOnScreen()
        assertEquals(View.GONE, screen.binding.pieChart.visibility)
    }

    @Test
    fun aProductOfTheGridOpensItsIndex() {
        signIn()
        val screen = launch(HomeScreenActivityV2::class.java)
        gridTile(screen, "Health")!!.itemView.tap()
        val index = nextStarted()!!
        assertEquals(MainActivityV2::class.java.name, screen.packageManager.resolveActivity(index, 0)!!.activityInfo.name)
        assertEquals("Health", index.getStringExtra("FROM"))
    }

    /** A product the server defines (not built in) opens its index of quotations too. */
    @Test
    fun aServerDefinedProductOfTheGridOpensItsIndex() {
        signIn()
        val screen = home()
        fun RecyclerView.tile(title: String) = (0 until (adapter?.itemCount ?: 0)).asSequence().map { row(it) }
            .firstOrNull { (it.field("binding") as MediaGalleryBinding).welcomeText.text == title }
        // The server's products follow the built-in ones; those past the grid's slots are under "More Products".
        val product = gridTile(screen, "Home Insurance") ?: run {
            gridTile(screen, "More Products")!!.itemView.tap()
            lateinit var more: RecyclerView
            await { (screen.supportFragmentManager.findFragmentByTag("more_products")?.field("binding") as ProductSheetBinding?)?.recyclerView?.also { more = it } != null }
            await { more.tile("Home Insurance") != null }
            more.tile("Home Insurance")!!
        }
        val index = tapInto(product.itemView, MainActivityV2::class.java)
        await { index.supportFragmentManager.fragments.any { it is DynamicProductFragment && it.view != null } }
    }

    @Test
    fun theConstantsOfTheBackendAreKept() {
        signIn()
        launch(HomeScreenActivityV2::class.java)
        val prefs = app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        await { !prefs.getString("droDownListData", null).isNullOrEmpty() }
        val kept = Gson().fromJson(prefs.getString("droDownListData", null), InsuranceConstantData::class.java)
        val seeded = Hooks.`object`(server, "constants")
        assertEquals(seeded["version"].asString, kept.version)
    }

    /** The All Products sheet's title shows the motor products that the sheet hides; one opens its quotation form. */
    @Test
    fun theAllProductsSheetsTitleRevealsTheMotorProducts() {
        signIn()
        val sheet = allProducts(home()).binding
        val grid = sheet.recyclerList
        val privateCar = { (0 until grid.adapter!!.itemCount).first { (grid.row(it).field("binding") as? MediaGalleryBinding)?.welcomeText?.text == "Private Car" }
            .let { grid.row(it).itemView } }
        await { (grid.adapter?.itemCount ?: 0) > 0 }
        assertFalse(privateCar().isShown)
        sheet.titleText.tap()
        await { !grid.isAnimating } // the rows shown fade in
        val form = tapInto(privateCar(), CreateQuotationActivity::class.java)
        assertEquals("private_car", form.intent.getStringExtra("CALL_FOR"))
    }

    /** The Comprehensive button of the Policy Type dialog that a registration number typed in the All Products sheet brings. */
    private fun comprehensiveFor(registrationNo: String): android.widget.Button {
        val sheet = allProducts(home()).binding
        sheet.searchInput.fill(registrationNo)
        sheet.menuButton.tap()
        lateinit var policyType: AlertDialog // home's own dialogs (notifications) may show too
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && it.window!!.decorView.shows("Policy Type") }?.also { policyType = it } != null }
        val comprehensive = policyType.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Comprehensive", comprehensive.text.toString())
        return comprehensive
    }

    /** A registration number typed in the All Products sheet (in lower case, which the field's keyboard types in capitals) is
     *  looked up: the vehicle's details open for a comprehensive policy. */
    @Test
    fun aRegistrationNumberTypedInTheAllProductsSheetIsLookedUp() {
        signIn()
        val vehicle = tapInto(comprehensiveFor("mh12cd4321"), FetchedVehicleRegistrationDetailsActivity::class.java).binding
        await { vehicle.footerText.text.isNotEmpty() } // once the vehicle's details load
        assertEquals(listOf("MH12CD4321", "Maruti", "Swift"), listOf(vehicle.detailSix, vehicle.footerText, vehicle.helperText).map { it.text.toString() })
    }

    /** For a vehicle whose registry entry has no variant: its Proceed is refused until a variant is picked on the list that
     *  the Variant field opens; then Proceed opens step 2 with that variant. */
    @Test
    fun aLookedUpVehicleWithoutAVariantProceedsOnceOneIsPicked() {
        signIn()
        val fetched = tapInto(comprehensiveFor("mh12ef3579"), FetchedVehicleRegistrationDetailsActivity::class.java)
        val vehicle = fetched.binding
        await { vehicle.footerText.text.isNotEmpty() } // once the vehicle's details load
        vehicle.actionButton.tap()
        await { fetched.shows("Please select vehicle Sub Model") }
        vehicle.detailThree.tap()
        pick(fetched, GenericMakeModelListActivity::class.java, "ZXI")
        await { vehicle.cubicCapacityText.text.isNotEmpty() } // the variant's capacities
        val step2 = tapInto(vehicle.actionButton, PrivateCarQuotationInfoTwoActivity::class.java)
        step2.binding.btnGetQuotation.assertOnScreen()
        assertEquals("ZXI", step2.createQuotationRequest!!.quotation.car_submodel)
    }

    /** For an MCV: its number looked up in the All Products sheet opens the MCV's details under Comprehensive, for private use
     *  in its category; their Proceed goes on to the MCV's step 2 with the vehicle and its previous insurer filled in. */
    @Test
    fun anMcvNumberLookedUpOpensItsDetailsAndContinuesToTheQuotation() {
        signIn()
        val fetched = tapInto(comprehensiveFor("mh14ld3300"), FetchedMCVDetailActivity::class.java)
        assertShowsTheSeedMcv(fetched)
        val step2 = tapInto(fetched.binding.actionButton, MCVQuotationInfoTwoActivity::class.java)
        val q = step2.intent.getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf("mcv", "construction_equipment", "private", "MH14LD3300", "Backhoe"), listOf(q.car_type, q.category, q.sub_category, q.registration_no, q.car_submodel))
        step2.binding.tvPrevInsurer.assertOnScreen()
        assertEquals("Northwind General Insurance", step2.binding.tvPrevInsurer.text.toString())
    }
}
