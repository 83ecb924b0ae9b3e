package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.shownDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ComprehensiveQuotationAdapter
import app.alertdialog.ProductListSheetFragment
import app.benefits.ComprehensiveQuotationFragment
import app.binding.DetailScreenBinding4
import app.binding.DocumentsUploadBinding
import app.binding.MediaGalleryBinding
import app.binding.ProductSheetBinding
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.gridTile
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import `in`.drarovia.quickinsure.model.error.QticketRequest
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.v2.activities.DocumentsUploadActivity
import api.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps the row of the list whose title view shows the text. */
private fun AppTest.tapRow(list: RecyclerView, text: String, title: (RecyclerView.ViewHolder) -> TextView) {
    await { (list.adapter?.itemCount ?: 0) > 0 }
    val at = (0 until list.adapter!!.itemCount).firstOrNull { title(list.row(it)).text.toString() == text } ?: error("no row $text")
    list.row(at).itemView.tap()
}

/** As the partner opens a motor product: the home grid's Motor folder, then the product's row in its sheet; the index it opens. */
fun AppTest.openMotorIndex(product: String): MainActivityV2 {
    val home = launch(HomeScreenActivityV2::class.java)
    gridTile(home, "Motor")!!.itemView.tap()
    val sheet = shownDialog<ProductListSheetFragment>(home, "more_products")
    tapRow((sheet.field("binding") as ProductSheetBinding).recyclerView, product) { (it.field("binding") as MediaGalleryBinding).welcomeText }
    var index: Intent? = null
    await { generateSequence { nextStarted() }.firstOrNull { it.action?.endsWith("VIEW_PRODUCT_INDEX") == true }?.also { index = it } != null }
    return launch(MainActivityV2::class.java, index!!)
}

/** The title bar's search as a partner uses it: its Search item tapped once, the term typed into the field that shows (it
 *  reads "Search"), the keyboard's search key pressed. */
fun AppTest.searchInTitleBar(screen: Activity, term: String) {
    val bar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain)
    val item = { bar.allViews.filterIsInstance<androidx.appcompat.view.menu.ActionMenuItemView>().firstOrNull { it.isShown && it.itemData.title == "Search" } }
    await { item() != null }
    item()!!.tap()
    val field = bar.allViews.filterIsInstance<android.widget.EditText>().single { it.isShown }
    assertEquals("Search", field.hint.toString())
    field.fill(term)
    field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.performEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
}

/** The private car index's policies tab, its first policy row's menu, and the menu's item chosen (as the partner taps them). */
fun AppTest.policyRowMenu(item: Int) {
    val index = openMotorIndex("Private Car")
    index.binding.rbAppsUpdates.tap() // the policies tab
    lateinit var list: RecyclerView
    await {
        index.supportFragmentManager.fragments.filterIsInstance<app.benefits.ComprehensiveListFragment>().firstOrNull()?.view
            ?.let { view -> (view as android.view.ViewGroup).allViews.filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }?.also { list = it } != null
    }
    (list.row(0) as `in`.drarovia.quickinsure.custom.ItemViewHolder).listener.closeButton.tap()
    chooseRow(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.findItem(item).title.toString())
}

/** The motor index's list of the partner's quotations, once it shows. */
fun AppTest.quotationList(screen: MainActivityV2): RecyclerView {
    lateinit var list: RecyclerView
    await {
        screen.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.list) }
            ?.takeIf { it.adapter is ComprehensiveQuotationAdapter }?.also { list = it } != null
    }
    return list
}

/** The issued policy of the index list's first row, as the partner taps it: its details, once they show. */
fun AppTest.firstPolicyDetails(list: RecyclerView): ComprehensiveCallDetailsActivity {
    list.row(0).itemView.tap()
    val details = launch(ComprehensiveCallDetailsActivity::class.java, awaitStarted(ComprehensiveCallDetailsActivity::class.java))
    await { details.findViewById<TextView>(R.id.policy_number)!!.text.isNotEmpty() }
    return details
}

/** The motor index of one vehicle type lists the partner's quotations; a row of an issued policy opens its details. */
class MotorIndexTest : AppTest() {

    private fun held() = rows("quotations").filter {
        it["product"].asString == "motor" && it["user_id"].asString == userId && !it["archived"].asBoolean &&
            it.getAsJsonObject("inputs").getAsJsonObject("quotation")["car_type"].asString == "private_car"
    }

    @Test
    fun privateCarIndexListsThePartnersQuotationsAndOpensAnIssuedPolicy() {
        signIn()
        val list = quotationList(openMotorIndex("Private Car"))
        val shown = (list.adapter as ComprehensiveQuotationAdapter).quotations.map { (it as ComprehensiveQuotationIndexList).quotation_id }
        assertEquals(held().map { it["id"].asString }.reversed(), shown)

        // made on step 2, the quotation holds only its RTO's id
        val quoted = rows("quotations").single { it["id"].asString == shown[0] }.getAsJsonObject("inputs").getAsJsonObject("quotation")
        quoted.remove("rto_name")
        val details = firstPolicyDetails(list)
        // the RTO is the store's RTO of that id
        val rto = backend.Hooks.`object`(server, "constants").getAsJsonArray("rtos").map { it.asJsonObject }.single { it["ref_id"] == quoted["rto_id"] }
        assertEquals(rto["name"].asString, details.findViewById<TextView>(R.id.rto)!!.text.toString())
        details.findViewById<TextView>(R.id.category).run { assertOnScreen(); assertEquals("Private Car", text.toString()) }
        val policy = rows("proposals").single { it["quotation_id"]?.asString == shown[0] }
        val car = policy.getAsJsonObject("inputs").getAsJsonObject("car")
        assertEquals(listOf(policy["policy_number"].asString, car["registration_number"].asString, car["engine_number"].asString),
            listOf(R.id.policy_number, R.id.registration_no, R.id.engine_number).map { details.findViewById<TextView>(it)!!.text.toString() })
        // The stored premium, with GST
        assertEquals(details.getString(R.string.rupees) + " " + policy["total_premium"].asLong, details.findViewById<TextView>(R.id.total_premium_val)!!.text.toString())
    }

    @Test
    fun aFailedQuotationIsDeletedFromItsRow() {
        signIn()
        held()[0].addProperty("status", "failed")
        val list = quotationList(openMotorIndex("Private Car"))
        val row = (list.row(0) as `in`.drarovia.quickinsure.custom.PositionedViewHolder).callback
        // Its status icon tells the app's words for the failed row
        row.dividerView.tap()
        assertEquals("Proposal failed. Contact your RM", (shadowOf(app).latestPopupWindow.contentView as TextView).text.toString())
        row.secondActionButton.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        await { rows("quotations").single { it["id"].asString == "1" }["archived"].asBoolean }
        // The list is fetched again: with its only quotation gone it shows the empty message.
        await { list.visibility == View.INVISIBLE }
    }

    /** An operations ticket asks for documents on a quotation; its row's Upload button opens the documents screen,
     *  and the photos picked for them are attached to the quotation, which settles the ticket's ask. */
    @Test
    fun aTicketsDocumentsAreUploadedFromTheQuotationsRow() {
        signIn()
        val id = held()[0]["id"].asString
        runBlocking { ApiClient.api.createQticket(id, QticketRequest("The RC and the previous policy are needed")) }
        val list = quotationList(openMotorIndex("Private Car"))
        val button = (list.row(0) as `in`.drarovia.quickinsure.custom.PositionedViewHolder).callback.thirdActionButton
        assertEquals(app.getString(R.string.upload), button.text.toString())
        val screen = tapInto(button, DocumentsUploadActivity::class.java)
        val slots = (screen.field("binding") as DocumentsUploadBinding).documentsList
        fun slot(i: Int) = slots.row(i).itemView
        // The ticket's documents, then an optional one
        assertEquals(listOf("RC Copy *", "Previous Policy *", "Additional (Optional)"),
            (0 until slots.adapter!!.itemCount).map { slot(it).findViewById<TextView>(R.id.label).text.toString() })
        for (i in 0..1) {
            slot(i).tap()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            await { slot(i).findViewById<TextView>(R.id.uploadHint).text.toString() == "Uploaded - tap to replace" }
        }
        (screen.field("binding") as DocumentsUploadBinding).submitButton.tap()
        await { screen.isFinishing }
        val quotation = rows("quotations").single { it["id"].asString == id }
        assertEquals(listOf("RC Copy", "Previous Policy"), quotation.getAsJsonArray("documents").map { it.asJsonObject["name"].asString })
        assertEquals(true, quotation.getAsJsonObject("qticket")["documents_uploaded"].asBoolean)
    }

    /** A search that finds a quotation after a status filter that listed none shows it, and no longer the empty list's message. */
    @Test
    fun aSearchAfterAnEmptyFilterShowsItsQuotationAlone() {
        signIn()
        val screen = openMotorIndex("Private Car")
        val list = quotationList(screen)
        val page = screen.supportFragmentManager.fragments.first { it.javaClass == ComprehensiveQuotationFragment::class.java }
        val message = (page.field("binding") as app.binding.SwipeListBinding).header.title
        screen.binding.filterTwo.tap() // the partner's failed quotations: none
        await { message.isShown && message.text.toString() == app.getString(R.string.empty_qoute) }
        searchInTitleBar(screen, "Sunil")
        await { list.isShown && (list.adapter as ComprehensiveQuotationAdapter).quotations.map { (it as ComprehensiveQuotationIndexList).quotation_id } == listOf("1") }
        assertEquals(false, message.isShown)
    }

    /** The index's menu offers one search (each tab's list searches through it); tapped once, it shows a field
     *  where the partner types a customer's name, and the list keeps that customer's quotation; a name that matches none
     *  then keeps it and tells "No data found.". */
    @Test
    fun theIndexOffersOneSearch() {
        signIn()
        // a second private car quotation of the partner, a new car's with no customer yet
        `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel().createQuotation(`in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest().apply {
            quotation = `in`.drarovia.quickinsure.model.quotation.QuotationData().apply {
                setIs_used_vehicle(false); car_type = "private_car"; car_make = "Maruti"; car_model = "Swift"; car_submodel = "VXI"; fuel_type = "petrol"
                registration_date = java.time.LocalDate.now().toString(); rto_id = "1"
                car_detail_attributes = `in`.drarovia.quickinsure.model.add.VehicleDetails().apply { cubic_capacity = "1197"; seating_capacity = "5" }
            }
        }).result()
        for (product in listOf("Private Car", "Third Party")) {
            val screen = openMotorIndex(product)
            val menu = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).menu
            await { menu.size() > 0 }
            assertEquals(product, listOf("Search"), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() })
        }
        val screen = openMotorIndex("Private Car")
        val list = quotationList(screen)
        fun shown() = (list.adapter as ComprehensiveQuotationAdapter).quotations.map { (it as ComprehensiveQuotationIndexList).quotation_id }
        await { shown().size == 2 }
        searchInTitleBar(screen, "Sunil")
        await { shown() == listOf("1") } // the seed's quotation of Sunil Patil
        // a search that matches nothing, typed into the field still open, keeps the list and says so
        val field = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).allViews.filterIsInstance<android.widget.EditText>().single { it.isShown }
        field.fill("Nobody")
        field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.performEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        await { screen.shows("No data found.") }
        assertEquals(listOf("1"), shown())
    }
}
