package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.pick
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.assertTitleBarAbove
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.util.DateUtils
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.benefits.ComprehensiveQuotationFragment
import app.binding.VehicleDetailsFormBinding
import android.widget.ListView
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity
import `in`.drarovia.quickinsure.v2.GenericRTOCityStateListActivity
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.activity.quotationList
import app.binding.CardItemBinding11
import app.binding.CheckBoxBinding
import app.binding.EditCardBinding
import app.binding.HomeBinding
import app.binding.OptionsFormBinding
import app.binding.QuoteCardBinding
import app.benefits.FilterSheetFragment
import app.binding.ScrollFormBinding
import app.benefits.HotlineQueryDialog
import app.util.CompanyTypes
import android.net.Uri
import android.view.View
import `in`.drarovia.quickinsure.R
import app.binding.SearchPanelBinding2
import app.dialogs.RegistrationBottomSheet
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedGCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedPCVDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The index's registration sheet (its "create" button); [it] then picks the sheet's way on. */
fun AppTest.registrationSheet(index: MainActivityV2): EditCardBinding {
    index.createTpButton!!.tap()
    lateinit var sheet: RegistrationBottomSheet
    await { (index.supportFragmentManager.findFragmentByTag("RegistrationVehicleDialog") as RegistrationBottomSheet?)?.also { sheet = it }?.dialog != null }
    return (sheet.field("binding") as EditCardBinding).also { // the look-up and the ways on say what they do, the number has a hint
        assertTrue(it.actionRow.contentDescription.isNotBlank() && it.inputField.hint.isNotBlank() &&
            listOf(it.hintText, it.titleText).all { way -> way.text.isNotBlank() || way.visibility == View.GONE })
    }
}

/** The list picker that the screen asked for, run as a screen: its rows from the backend, the row that shows the text (or
 *  the first) tapped (after [check] on it), its result handed back to the screen. */
fun <A : Activity> AppTest.pick(screen: Activity, type: Class<A>, text: String? = null, check: (View) -> Unit = {}): Intent {
    val asked = awaitStarted(type)
    val picker = launch(type, Intent(asked))
    val list = (picker.field("viewBinding") as SearchPanelBinding2).recyclerView
    await { (list.adapter?.itemCount ?: 0) > 0 }
    (0 until list.adapter!!.itemCount).asSequence().map { list.row(it).itemView }.first { text == null || it.shows(text) }.also(check).tap()
    shadowOf(screen).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    return shadowOf(picker).resultIntent
}

/** The private car index's registration look-up, then the prefilled vehicle screen's "proceed": step 2's intent. */
fun AppTest.lookUp(registrationNo: String): Intent {
    val sheet = registrationSheet(openMotorIndex("Private Car"))
    sheet.inputField.fill(registrationNo)
    sheet.actionRow.tap()
    val fetched = launch(FetchedVehicleRegistrationDetailsActivity::class.java, awaitStarted(FetchedVehicleRegistrationDetailsActivity::class.java))
    await { fetched.binding.cubicCapacityText.text.isNotEmpty() }
    fetched.binding.actionButton.tap()
    return awaitStarted(PrivateCarQuotationInfoTwoActivity::class.java)
}

/** A looked-up used car's step 2 with its previous comprehensive policy, quoted: the quotes screen's intent. */
fun AppTest.usedCarQuoted(): Intent = quotedWithPreviousPolicy(launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104")))

/** A used vehicle's step 2 with its previous comprehensive policy (insurer, expiry in [expiresInDays], no claim, the highest NCB), for an individual (a company when [company]), quoted: the quotes screen's intent. */
fun AppTest.quotedWithPreviousPolicy(step2: InputComprehensiveQuotationInfoTwo, expiresInDays: Long = 10, company: Boolean = false): Intent {
    step2.binding.chipPrevComprehensive.tap()
    step2.binding.tvPrevInsurer.tap()
    val insurer = rows("insurers")[1]
    pick(step2, GenericVehicleInsuranceCompanyListActivity::class.java, insurer["vendor_name"].asString)
    step2.binding.tvPrevPolicyExpiry.tap()
    pickDate(step2, step2.binding.tvPrevPolicyExpiry, java.time.LocalDate.now().plusDays(expiresInDays))
    step2.binding.spinnerPrevClaim.pick(2) // no claim
    await { true }
    step2.binding.spinnerPrevNcb.run { pick(adapter.count - 1) }
    await { true }
    (if (company) step2.binding.chipCompany else step2.binding.chipIndividual).tap()
    step2.binding.btnGetQuotation.tap()
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap() // no add-ons
    return awaitStarted(ShowQuotationOnlineActivityV2::class.java)
}

/** The date picked on the screen's date picker that shows (for [field], which then shows it). */
fun AppTest.pickDate(screen: androidx.fragment.app.FragmentActivity, field: android.widget.TextView, date: java.time.LocalDate) {
    (shownDialog<app.dialogs.DatePickerDialogFragment>(screen, "datePicker").dialog as app.dialogs.DatePopupDialog).run {
        datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        findViewById<View>(R.id.confirm_button).tap()
    }
    await { field.text.toString() == DateUtils.convertYmdToMonthName(date.toString()) }
}

/** Picks the row of the list popup the screen shows last (fuel type, manufacturing year). */
fun AppTest.pickFromPopup(text: String) {
    lateinit var list: ListView
    await { (shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView)?.also { list = it } != null }
    chooseRow((0 until list.adapter.count).map { list.adapter.getItem(it).toString() }.first { it.equals(text, true) })
}

/** Step 1 of a new vehicle from its index (the private car's unless named), or with [registeredOn] of a used one registered
 *  then and entered by hand, the variant picked and the RTO picker run as a screen (its first RTO, or [rtoName]): step 2's intent and the picked RTO. */
fun AppTest.newCarStepOne(variant: JsonObject, product: String = "Private Car", stepOne: Class<out InputComprehensiveQuotationInfo> = PrivateCarQuotationInfoOne::class.java,
                          stepTwo: Class<out Activity> = PrivateCarQuotationInfoTwoActivity::class.java, registeredOn: java.time.LocalDate? = null, rtoName: String? = null): Pair<Intent, Intent> {
    val index = openMotorIndex(product)
    // The MCV index has no registration sheet: its create button opens step 1, where each field is tapped in turn (the
    // sheet's new vehicle is a fresh quotation, whose every pick opens the next picker).
    val fresh = product != "MCV"
    if (fresh) registrationSheet(index).run { if (registeredOn == null) titleText else hintText }.tap() // a new vehicle, or one entered by hand
    else index.createTpButton!!.tap()
    launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
    val step1 = launch(stepOne, awaitStarted(stepOne))
    val form = step1.field("binding") as VehicleDetailsFormBinding
    // the radios' question; the answer the screen takes for a new vehicle (binding.radioYes, radio_no) reads "No"
    assertEquals(listOf("Is it a used vehicle?", "No"), listOf((form.typeGroup.getChildAt(0) as android.widget.TextView).text.toString(), form.radioYes.text.toString()))
    fun tapUnlessFresh(view: View) { if (!fresh) view.tap() }
    tapUnlessFresh(form.radioYes) // a new vehicle (the form starts at a used one)
    form.titleText.tap()
    pick(step1, GenericMakeModelListActivity::class.java, variant["make"].asString) { tile -> // its whole name on one line
        assertEquals(1, CardItemBinding11.bind(tile).titleText.lineCount) }
    tapUnlessFresh(form.subtitleText)
    pick(step1, GenericMakeModelListActivity::class.java, variant["model"].asString)
    if (!fresh) await { form.fuelTypeSpinner.hasOnClickListeners() } // the model's fuels are in
    tapUnlessFresh(form.fuelTypeSpinner)
    pickFromPopup(variant["fuel_type"].asString)
    tapUnlessFresh(form.helpText)
    pick(step1, GenericMakeModelListActivity::class.java, variant["submodel"].asString)
    await { form.cc.text.isNotEmpty() }
    tapUnlessFresh(form.footnote)
    val rto = pick(step1, GenericRTOCityStateListActivity::class.java, rtoName)
    if (registeredOn != null) pickDate(step1, form.discountLabel, registeredOn) // its picker opens after the RTO's
    form.statusText.tap()
    pickFromPopup((registeredOn ?: java.time.LocalDate.now()).year.toString())
    form.submitButton.tap()
    val step2Asked = awaitStarted(stepTwo)
    return step2Asked to rto
}

/**
 * Step 1 of a new car or two wheeler through its pickers and step 2 to its quotation; a car, GCV or PCV looked up and
 * prefilled for step 2; a used
 * vehicle quoted with its previous policy. The insurers' quotes and a custom IDV from the filter sheet; a hotline query from the quote list.
 */
class MotorQuotationTest : AppTest() {

    /** The app websocket, which brings the quotes, is at ws://<host>:8080/cable. */
    override val backendPort: Int get() = 8080

    private fun quotation(id: String) = rows("quotations").single { it["id"].asString == id }

    /** The quotation that the quotes screen's intent names, as the backend holds its inputs. */
    private fun held(quotes: Intent): JsonObject =
        quotation(quotes.getParcelableExtra("QUOTATION_DATA", QuotationResponse::class.java)!!.quotation_id).getAsJsonObject("inputs").getAsJsonObject("quotation")

    /** A commercial vehicle's registration looked up from its index: its fetched screen, once the vehicle's capacities are in. */
    private fun <A : FetchedVehicleRegistrationDetailsActivity> lookedUp(product: String, registrationNo: String, type: Class<A>): A {
        val sheet = registrationSheet(openMotorIndex(product))
        sheet.inputField.fill(registrationNo)
        sheet.actionRow.tap()
        val fetched = launch(type, awaitStarted(type))
        await { fetched.binding.cubicCapacityText.text.isNotEmpty() }
        return fetched
    }

    /** The quotes screen ([type]) of [quotes] once every motor insurer's card shows a premium: the premiums by insurer. */
    private fun everyInsurerQuotes(quotes: Intent, type: Class<out Activity> = ShowQuotationOnlineActivityV2::class.java): Map<String, String> {
        val screen = launch(type, quotes)
        val views = screen.field("binding") as HomeBinding
        (screen as androidx.appcompat.app.AppCompatActivity).assertTitleBarAbove("QUOTATIONS", views.filterInc.root)
        val insurers = rows("insurers").filter { it.getAsJsonObject("factors").has("motor") }.map { it["vendor_name"].asString }.sorted()
        lateinit var cards: Map<String, String>
        await {
            cards = (0 until (views.todoRecyclerView.adapter?.itemCount ?: 0)).mapNotNull { runCatching { QuoteCardBinding.bind(views.todoRecyclerView.row(it).itemView) }.getOrNull() }
                .filter { it.premiumLayout.isShown && it.txtPremium.text.any(Char::isDigit) }.associate { it.txtVendorName.text.toString() to it.txtPremium.text.toString() }
            cards.keys.sorted() == insurers
        }
        return cards
    }

    /** The insurers that quote motor, by name. */
    private fun motorInsurers() = rows("insurers").filter { it.getAsJsonObject("factors").has("motor") }.map { it["vendor_name"].asString }.sorted()

    /** The quote cards that the quotes screen shows (a row that a filter hides, 0x0, the list shows not). */
    private fun HomeBinding.cards() = (0 until (todoRecyclerView.adapter?.itemCount ?: 0))
        .mapNotNull { runCatching { QuoteCardBinding.bind(todoRecyclerView.row(it).itemView) }.getOrNull() }.filter { it.premiumLayout.isShown }

    /** A new car at its invoice value, for an individual, quoted with Roadside Assistance ticked at step 2 (the quotation asking
     *  also for [alsoAsked], covers that step 2 does not offer, as a quotation made elsewhere asks for them): its quotes
     *  screen, once every insurer's quote is listed under "1 Covers". */
    private fun quotedWithRoadsideAssistance(alsoAsked: List<String> = emptyList()): ShowQuotationOnlineActivityV2 {
        signIn()
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, newCarStepOne(rows("vehicle_master")[1]).first)
        step2.binding.etInvoiceValue.fill("1250000")
        step2.binding.chipIndividual.tap()
        step2.binding.cbRoadsideAssistance.tap()
        step2.binding.btnGetQuotation.tap()
        val asked = awaitStarted(ShowQuotationOnlineActivityV2::class.java)
        alsoAsked.forEach { held(asked).getAsJsonObject("car_detail").getAsJsonArray("cover_type").add(it) }
        val screen = launch(ShowQuotationOnlineActivityV2::class.java, asked)
        val views = screen.field("binding") as HomeBinding
        await { views.cards().map { it.txtVendorName.text.toString() }.sorted() == motorInsurers() }
        assertEquals("1 Covers", views.filterDate.text.toString())
        return screen
    }

    /** The quotes screen's filter sheet, as it shows. */
    private fun filterSheet(screen: ShowQuotationOnlineActivityV2) = shownDialog<FilterSheetFragment>(screen, "bottom_sheet").field("binding") as OptionsFormBinding

    /** The rows of [names] ticked on the filter sheet's list, then the sheet applied. */
    private fun OptionsFormBinding.tick(vararg names: String) {
        names.forEach { name ->
            await { (0 until (itemList.adapter?.itemCount ?: 0)).any { itemList.row(it).itemView.shows(name) } }
            (0 until itemList.adapter!!.itemCount).map { itemList.row(it).itemView }.first { it.shows(name) }.let { CheckBoxBinding.bind(it).checkBox }.tap()
        }
        primaryButton.tap()
    }

    /** The quote card of [insurer] on the quotes screen. */
    private fun cardOf(screen: ShowQuotationOnlineActivityV2, insurer: String) = (screen.field("binding") as HomeBinding).cards().first { it.txtVendorName.text.toString() == insurer }

    /** The details that the quote card of [insurer] opens, once their own update of the quotation is answered (their spinner gone). */
    private fun detailsOf(screen: ShowQuotationOnlineActivityV2, insurer: String): `in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity {
        cardOf(screen, insurer).llParent.tap()
        return launch(`in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity::class.java,
            awaitStarted(`in`.drarovia.quickinsure.activity.QuotationDetailPrivateCarActivity::class.java))
            .also { details -> await { !(details.field("spinningDialog") as android.app.Dialog).isShowing } }
    }

    /** Step 2 of a new car at its invoice value, for an individual, quoted: the quotes screen's intent. */
    private fun quotedNewCar(step2Asked: Intent): Intent {
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, step2Asked)
        step2.binding.etInvoiceValue.fill("1250000")
        step2.binding.chipIndividual.tap()
        step2.binding.btnGetQuotation.tap()
        return awaitStarted(ShowQuotationOnlineActivityV2::class.java)
    }

    @Test
    fun aNewCarIsQuotedWithItsPickedVariantAndRto() {
        signIn()
        // The device's RTO cache holds only the RTO that an earlier picker left (WB-01), and its database is busy writing (a second
        // at a time) as the picker opens: the picker clears the cache before its first read, so it still offers every RTO
        val db = `in`.drarovia.quickinsure.dbUtils.AppDatabase.getDatabase(app)
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { db.getDao().run { deleteAll(); insert(`in`.drarovia.quickinsure.model.constants.RTOEntity("4", "WB-01", "Kolkata", "West Bengal", "A", "A", 1)) } }
        val busy = java.util.concurrent.atomic.AtomicBoolean(true)
        val writer = kotlin.concurrent.thread { while (busy.get()) db.runInTransaction { Thread.sleep(1000) } }
        val variant = rows("vehicle_master")[1]
        val (step2Asked, rto) = try { newCarStepOne(variant, rtoName = "MH-14") } finally { busy.set(false); writer.join() }
        val q = step2Asked.getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf(variant["make"].asString, variant["model"].asString, variant["submodel"].asString, rto.getStringExtra("rto_id"), false),
            listOf(q.car_make, q.car_model, q.car_submodel, q.rto_id, q.is_used_vehicle()))
        assertEquals(listOf(variant["cubic_capacity"].asString, variant["seating_capacity"].asString, java.time.LocalDate.now().toString()),
            listOf(q.car_detail_attributes.cubic_capacity, q.car_detail_attributes.seating_capacity, q.registration_date))

        val held = held(quotedNewCar(step2Asked))
        // A new private car is quoted with insurance type 0.
        assertEquals(listOf("private_car", variant["model"].asString, "comprehensive", 0, false),
            listOf(held["car_type"].asString, held["car_model"].asString, held["policy_type"].asString, held["insurance_type"].asInt, held["is_used_vehicle"].asBoolean))
    }

    /** For a two wheeler: a new one from the Two Wheeler index through step 1 and step 2; its quotes screen lists every insurer's quote. */
    @Test
    fun aNewTwoWheelerIsQuotedFromItsIndex() {
        signIn()
        val variant = rows("vehicle_master").first { it["car_type"].asString == "two_wheeler" }
        val (step2Asked, _) = newCarStepOne(variant, "Two Wheeler", TwoWheelerQuotationInfoActivity::class.java, TwoWheelerQuotationInfoTwoActivity::class.java)
        val step2 = launch(TwoWheelerQuotationInfoTwoActivity::class.java, step2Asked)
        step2.binding.etInvoiceValue.fill(variant["ex_showroom"].asString)
        step2.binding.chipIndividual.tap()
        step2.binding.btnGetQuotation.tap()
        val quotes = awaitStarted(ShowQuotationCTWOnlineActivity::class.java)
        val held = held(quotes)
        assertEquals(listOf("two_wheeler", variant["model"].asString, variant["submodel"].asString, false),
            listOf(held["car_type"].asString, held["car_model"].asString, held["car_submodel"].asString, held["is_used_vehicle"].asBoolean))
        everyInsurerQuotes(quotes, ShowQuotationCTWOnlineActivity::class.java)
    }

    /** For an MCV: a new one from the MCV index (its create button opens step 1 directly) through step 1 and step 2; every insurer quotes it. */
    @Test
    fun aNewMiscellaneousVehicleIsQuotedFromItsIndex() {
        signIn()
        val variant = rows("vehicle_master").first { it["car_type"].asString == "mcv" }
        val (step2Asked, rto) = newCarStepOne(variant, "MCV", MCVQuotationInfoActivity::class.java, MCVQuotationInfoTwoActivity::class.java)
        val step2 = launch(MCVQuotationInfoTwoActivity::class.java, step2Asked)
        step2.binding.etInvoiceValue.fill(variant["ex_showroom"].asString)
        step2.binding.chipIndividual.tap()
        step2.binding.btnGetQuotation.tap() // an MCV is not asked about add-ons
        val quotes = awaitStarted(ShowQuotationOnlineActivityV2::class.java)
        everyInsurerQuotes(quotes)
        val held = held(quotes)
        assertEquals(listOf("mcv", variant["model"].asString, variant["submodel"].asString, rto.getStringExtra("rto_id"), "private", false),
            listOf(held["car_type"].asString, held["car_model"].asString, held["car_submodel"].asString, held["rto_id"].asString, held["sub_category"].asString, held["is_used_vehicle"].asBoolean))
    }

    @Test
    fun registrationLookUpPrefillsTheUsedVehicleForStepTwo() {
        signIn()
        val step2 = lookUp("KL07GH1104")
        val vehicle = rows("vehicles").single { it["registration_no"].asString == "KL07GH1104" }.getAsJsonObject("vehicle")
        val q = step2.getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf(vehicle["car_make"].asString, vehicle["car_model"].asString, vehicle["car_submodel"].asString, vehicle["fuel_type"].asString),
            listOf(q.car_make, q.car_model, q.car_submodel, q.fuel_type))
        assertEquals("KL07GH1104", q.registration_no)
        assertEquals("", q.car_detail_attributes.gross_vehicle_weight) // a private car has none: the screen's empty GVW field
        assertTrue(q.is_used_vehicle() && step2.getBooleanExtra("isUsedVehicle", false))
    }

    /** For a GCV: its registration looked up from the GCV index; the fetched goods carrier's screen proceeds to GCV step 2
     *  with it prefilled; with its previous policy it is quoted by every insurer. */
    @Test
    fun aGcvLookedUpByItsRegistrationIsPrefilledForStepTwoAndQuoted() {
        signIn()
        val fetched = lookedUp("GCV", "WB01JK7788", FetchedGCVDetailActivity::class.java)
        val vehicle = rows("vehicles").single { it["registration_no"].asString == "WB01JK7788" }
        with(fetched.binding) { // the goods carrier's category, GVW and public use
            listOf(detailFour, detailFive, valueText).forEach { it.assertOnScreen() }
            assertEquals(listOf("Public Carrier", vehicle.getAsJsonObject("vehicle")["gvw"].asString, "Public"), listOf(detailFour.text.trim(), detailFive.text, valueText.text))
        }
        val step2 = tapInto(fetched.binding.actionButton, GCVQuotationInfoTwoActivity::class.java)
        val q = step2.intent.getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf("gcv", vehicle["category"].asString, "public", vehicle["gvw_range"].asString, "WB01JK7788"),
            listOf(q.car_type, q.category, q.sub_category, q.gvw_range, q.registration_no))
        val car = vehicle.getAsJsonObject("vehicle")
        assertEquals(listOf(car["car_make"].asString, car["car_model"].asString, car["car_submodel"].asString, car["gvw"].asString),
            listOf(q.car_make, q.car_model, q.car_submodel, q.car_detail_attributes.gross_vehicle_weight))
        step2.binding.btnGetQuotation.assertOnScreen()
        val quotes = quotedWithPreviousPolicy(step2)
        everyInsurerQuotes(quotes)
        val held = held(quotes)
        assertEquals(listOf("gcv", vehicle["category"].asString, car["gvw"].asString, "comprehensive", 50, true),
            listOf(held["car_type"].asString, held["category"].asString, held.getAsJsonObject("car_detail")["gross_vehicle_weight"].asString,
                held.getAsJsonObject("car_detail")["previous_policy_type"].asString, held.getAsJsonObject("car_detail")["previous_ncb"].asInt, held["is_used_vehicle"].asBoolean))
    }

    /** For a PCV: a taxi looked up from the PCV index; its fetched screen (public use) proceeds to PCV step 2 with it
     *  prefilled; with its previous policy it is quoted by every insurer. */
    @Test
    fun aPcvLookedUpByItsRegistrationIsPrefilledForStepTwoAndQuoted() {
        signIn()
        val fetched = lookedUp("PCV", "MH12TX5566", FetchedPCVDetailsActivity::class.java)
        with(fetched.binding) { // the taxi's category and public use
            listOf(detailFour, detailOne).forEach { it.assertOnScreen() }
            assertEquals(listOf("Taxi", "Public"), listOf(detailFour.text.trim(), detailOne.text))
        }
        val step2 = tapInto(fetched.binding.actionButton, PCVQuotationInfoTwoActivity::class.java)
        val car = rows("vehicles").single { it["registration_no"].asString == "MH12TX5566" }.getAsJsonObject("vehicle")
        val q = step2.intent.getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf("pcv", "taxi", "public", "MH12TX5566", car["car_model"].asString, car["car_submodel"].asString, car["seating_capacity"].asString),
            listOf(q.car_type, q.category, q.sub_category, q.registration_no, q.car_model, q.car_submodel, q.car_detail_attributes.seating_capacity))
        step2.binding.btnGetQuotation.assertOnScreen()
        val quotes = quotedWithPreviousPolicy(step2)
        val highestNcb = step2.binding.spinnerPrevNcb.adapter.run { getItem(count - 1).toString().toInt() } // the highest its age allows
        everyInsurerQuotes(quotes)
        val held = held(quotes)
        assertEquals(listOf("pcv", "taxi", car["seating_capacity"].asString, "comprehensive", highestNcb, true),
            listOf(held["car_type"].asString, held["category"].asString, held.getAsJsonObject("car_detail")["seating_capacity"].asString,
                held.getAsJsonObject("car_detail")["previous_policy_type"].asString, held.getAsJsonObject("car_detail")["previous_ncb"].asInt, held["is_used_vehicle"].asBoolean))
    }

    /** A GCV pick-up van (the GCV category whose public or private use stays the partner's choice) saved for private use (on
     *  another device), opened from the GCV index's quotations: its vehicle step shows Private picked. */
    @Test
    fun aSavedPrivatePickUpVanOpensWithPrivatePicked() {
        val pickUpVan = com.google.gson.JsonParser.parseString("""{"text": "Pick Up Van", "value": "pick_up_van"}""")
        with(backend.Hooks.`object`(server, "constants")) { // the constants name the category among the GCV's and in its GVW range
            getAsJsonArray("vehicle_types")[1].asJsonObject.getAsJsonArray("values")[0].asJsonObject.getAsJsonArray("sub_categories").add(pickUpVan)
            getAsJsonArray("tp_categories")[0].asJsonObject.getAsJsonObject("gcv_gvw_range").getAsJsonArray("0-3500").add(pickUpVan)
        }
        signIn()
        backend.Hooks.insert(server, "quotations", com.google.gson.JsonParser.parseString("""{"product": "motor", "user_id": "$userId", "status": "lead",
            "archived": false, "created_at": ${System.currentTimeMillis()}, "quote_seq": 0, "quotes": {}, "inputs": {"quotation": {"car_type": "gcv", "category": "pick_up_van", "sub_category": "private",
            "gvw_range": "0-3500", "car_make": "Tata", "car_model": "Ace", "car_submodel": "Gold Diesel", "fuel_type": "diesel", "insurance_type": 3,
            "policy_type": "comprehensive", "is_used_vehicle": true, "registration_date": "2021-03-10", "manufacture_year": 2021, "rto_id": "1"}}}""").asJsonObject)
        val list = quotationList(openMotorIndex("GCV"))
        await { (list.adapter as app.adapters.ComprehensiveQuotationAdapter).quotations.isNotEmpty() }
        list.row(0).itemView.tap()
        launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
        val form = launch(GCVQuotationInfoActivity::class.java, awaitStarted(GCVQuotationInfoActivity::class.java)).field("binding") as VehicleDetailsFormBinding
        await { form.categorySpinner.selectedItem == "Pick Up Van" }
        assertEquals(listOf("Public" to false, "Private" to true),
            listOf(form.pickerSection.firstRadio, form.pickerSection.secondRadio).map { it.assertOnScreen(); it.text.toString() to it.isChecked })
    }

    @Test
    fun usedVehicleNeedsItsPreviousPolicyTypeBeforeAQuotation() {
        signIn()
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104"))
        val before = rows("quotations").size
        step2.binding.btnGetQuotation.tap()
        await { step2.shows("Please select previous policy type") }
        assertEquals(before, rows("quotations").size)
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == ShowQuotationOnlineActivityV2::class.java.name })
    }

    /** A rotation while the previous policy's expiry picker shows closes the picker (the recreated one has no listener or
     *  bounds); the field, tapped again, opens one whose picked date it shows. */
    @Test
    fun aRotationClosesTheExpiryPickerAndTheFieldOpensItAgain() {
        signIn()
        val rotated = org.robolectric.Robolectric.buildActivity(PrivateCarQuotationInfoTwoActivity::class.java,
            lookUp("KL07GH1104").setClass(app, PrivateCarQuotationInfoTwoActivity::class.java)).setup()
        rotated.get().binding.chipPrevComprehensive.tap()
        rotated.get().binding.tvPrevPolicyExpiry.tap()
        shownDialog<app.dialogs.DatePickerDialogFragment>(rotated.get(), "datePicker")
        rotated.recreate()
        val step2 = rotated.get()
        await { true }
        assertTrue((step2.supportFragmentManager.findFragmentByTag("datePicker") as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing != true)
        step2.binding.tvPrevPolicyExpiry.tap()
        pickDate(step2, step2.binding.tvPrevPolicyExpiry, java.time.LocalDate.now().plusDays(10))
    }

    @Test
    fun usedVehicleIsQuotedWithItsPreviousInsurerPolicyAndNcb() {
        signIn()
        val held = held(usedCarQuoted())
        val car = held.getAsJsonObject("car_detail")
        assertEquals(listOf(rows("insurers")[1]["ref_id"].asString, "comprehensive", 50, true),
            listOf(held["previous_vendor_id"].asString, car["previous_policy_type"].asString, car["previous_ncb"].asInt, held["is_used_vehicle"].asBoolean))
    }

    /** Every insurer's quote on the list screen; a custom IDV set on its filter sheet requotes them all at that IDV. */
    @Test
    fun everyInsurerQuotesAndACustomIdvFromTheFilterSheetRequotesThem() {
        signIn()
        val screen = launch(ShowQuotationOnlineActivityV2::class.java, usedCarQuoted())
        val views = screen.field("binding") as HomeBinding
        val insurers = rows("insurers").filter { it.getAsJsonObject("factors").has("motor") }.map { it["vendor_name"].asString }.sorted()
        fun cards() = (0 until (views.todoRecyclerView.adapter?.itemCount ?: 0)).mapNotNull { runCatching { QuoteCardBinding.bind(views.todoRecyclerView.row(it).itemView) }.getOrNull() }
            .filter { it.premiumLayout.isShown }.associate { it.txtVendorName.text.toString() to (it.txtIdv.text.filter(Char::isDigit).toString() to it.txtPremium.text.toString()) }
        await { cards().keys.sorted() == insurers }
        val before = cards()
        views.filterAll.tap()
        val sheet = shownDialog<FilterSheetFragment>(screen, "bottom_sheet")
        with(sheet.field("binding") as OptionsFormBinding) {
            optionThree.tap() // a custom IDV
            inputField.fill("650000")
            primaryButton.tap()
        }
        lateinit var after: Map<String, Pair<String, String>>
        await(20_000) { cards().also { after = it }.keys.sorted() == insurers && after.values.all { it.first == "650000" } }
        assertTrue(insurers.all { after[it]!!.second != before[it]!!.second })
        views.filterInc.menuButton.tap() // the app bar's close
        await { screen.isFinishing }
    }

    /** The Insurers chip opens the filter sheet on its insurers list (its tab whole on the sheet); two insurers ticked there
     *  narrow the quotes to theirs, and tapping the chip's count ("2 Insurers") brings every quote back. */
    @Test
    fun twoInsurersTickedFromTheirChipNarrowTheQuotesUntilTheChipClearsThem() {
        signIn()
        val screen = launch(ShowQuotationOnlineActivityV2::class.java, usedCarQuoted())
        val views = screen.field("binding") as HomeBinding
        val insurers = rows("insurers").filter { it.getAsJsonObject("factors").has("motor") }.map { it["vendor_name"].asString }.sorted()
        fun shown() = (0 until (views.todoRecyclerView.adapter?.itemCount ?: 0)).map { views.todoRecyclerView.row(it).itemView }
            .mapNotNull { runCatching { QuoteCardBinding.bind(it) }.getOrNull() }.filter { it.premiumLayout.isShown }.map { it.txtVendorName.text.toString() }.sorted()
        await { shown() == insurers }
        views.filterId.tap()
        val sheet = shownDialog<FilterSheetFragment>(screen, "bottom_sheet")
        val picked = insurers.take(2)
        with(sheet.field("binding") as OptionsFormBinding) {
            await { optionFive.isChecked && itemList.adapter?.itemCount == insurers.size }
            optionFive.assertOnScreen()
            picked.forEach { name -> (0 until insurers.size).map { CheckBoxBinding.bind(itemList.row(it).itemView).checkBox }.first { it.text == name }.tap() }
            primaryButton.tap()
        }
        await { shown() == picked }
        assertEquals("2 Insurers", views.filterId.text.toString())
        views.filterId.tap()
        await { shown() == insurers }
    }

    /** Roadside Assistance ticked at step 2 lists the quotes that carry it under "1 Covers"; the Covers chip opens the
     *  covers list; after the covers chip's and the insurers chip's clears (each keeping the other filter) a quote opens its
     *  details, which show the cover, its premium and the totals with and without it. */
    @Test
    fun aCoverTickedAtStepTwoFiltersTheQuotesAndAQuoteOpensItsDetailsAfterTheChipsClear() {
        val screen = quotedWithRoadsideAssistance()
        val views = screen.field("binding") as HomeBinding
        val insurers = motorInsurers()
        fun shown() = views.cards().map { it.txtVendorName.text.toString() }.sorted()
        views.filterId.tap()
        filterSheet(screen).tick(insurers[0])
        await { shown() == insurers.take(1) && views.filterId.text.toString() == "1 Insurers" }
        views.filterDate.tap() // clears the covers, keeping the insurer
        await { views.filterDate.text.toString() == "Covers" && views.filterId.text.toString() == "1 Insurers" }
        await { shown() == insurers.take(1) }
        fun premium() = views.cards().single().txtPremium.text.filter(Char::isDigit).toString()
        val withoutCover = premium()
        views.filterDate.tap() // opens the covers list
        filterSheet(screen).run { await { optionTwo.isChecked && itemList.isShown }; tick("Roadside Assistance") }
        await { views.filterDate.text.toString() == "1 Covers" && shown() == insurers.take(1) }
        val withCover = premium()
        views.filterId.tap() // clears the insurer, keeping the cover
        await { views.filterId.text.toString() == "Insurers" && views.filterDate.text.toString() == "1 Covers" && shown() == insurers }
        val details = detailsOf(screen, insurers[0])
        val id = screen.field("quotationId") as String
        val chosen = quotation(id).getAsJsonObject("quotes").getAsJsonObject(quotation(id)["selected_ref_id"].asString).getAsJsonObject("view")
        fun shown(id: Int) = details.findViewById<android.widget.TextView>(id).text.toString()
        // the cover and its premium; the total with it, the total without it (the insurer's premium without the covers filter)
        assertEquals(listOf("AddOn Premium:\n( Roadside Assistance)", chosen["addon_premium"].asLong.toString(), withCover, withoutCover),
            listOf(shown(R.id.addon_premium_Label), shown(R.id.addon_premium_).filter(Char::isDigit), shown(R.id.total_premium_payable).filter(Char::isDigit),
                shown(R.id.total_premium_without_addon).filter(Char::isDigit)))
        assertTrue(withoutCover.toLong() < withCover.toLong())
    }

    /** A quote under "1 Covers" opens details whose premiums add up: OD less NCB is the total OD premium, which with the
     *  liability and the add-on is the basic premium; the basic premium with its GST is the total payable, and the total
     *  without the add-on is less by the add-on with its GST. */
    @Test
    fun aQuoteUnderACoverShowsDetailsWhosePremiumsAddUp() {
        val details = detailsOf(quotedWithRoadsideAssistance(), motorInsurers()[0])
        fun amount(id: Int) = details.findViewById<android.widget.TextView>(id).text.filter(Char::isDigit).toString().toLong()
        val (od, ncb, totalOd, liability, basic) = listOf(R.id.od_premium_, R.id.ncb_discount_, R.id.total_od_premium, R.id.liability_premium,
            R.id.basic_total_premium).map(::amount)
        val (addon, gst, total, withoutAddon) = listOf(R.id.addon_premium_, R.id.service_tax, R.id.total_premium_payable, R.id.total_premium_without_addon).map(::amount)
        val rate = details.findViewById<android.widget.TextView>(R.id.service_tax_label).text.removePrefix("GST @ ").removeSuffix("%").toString().toDouble()
        assertTrue(addon > 0)
        assertEquals(listOf(od - ncb, totalOd + liability + addon, basic + gst), listOf(totalOd, basic, total))
        assertEquals(addon + gst - Math.round((basic - addon) * rate / 100), total - withoutAddon) // the add-on and the GST it adds
    }

    /** A quote under "1 Covers" shared from its details: the PDF states the total that its card shows. */
    @Test
    fun aQuoteSharedUnderACoverStatesItsCardsTotal() {
        val screen = quotedWithRoadsideAssistance()
        val card = cardOf(screen, motorInsurers()[0])
        val premium = card.txtPremium.text.filter(Char::isDigit).toString()
        val details = detailsOf(screen, motorInsurers()[0])
        details.findViewById<View>(R.id.share_quotation).tap()
        assertEquals(premium, Regex("""Premium: Rs\. \d+ \+ GST Rs\. \d+ = Rs\. (\d+)""").find(downloadedPdf(details))?.groupValues?.get(1))
    }

    /** The PDF that the screen downloaded (a quote's, a comparison's), as its text. */
    private fun downloadedPdf(screen: Activity): String {
        val downloads = shadowOf(screen.getSystemService(android.app.DownloadManager::class.java))
        await { downloads.requestCount > 0 }
        return java.net.URL(shadowOf(downloads.getRequest(0)).uri.toString()).readText(Charsets.ISO_8859_1)
    }

    /** Quotes under "1 Covers" ticked on their cards ("Compare") and compared from the footer: one tick alone is refused;
     *  with two, the comparison PDF names both, each at the total that its card shows. */
    @Test
    fun twoQuotesComparedUnderACoverStateTheirCardsTotals() {
        val screen = quotedWithRoadsideAssistance()
        val views = screen.field("binding") as HomeBinding
        val (cards, stated) = comparedTotals(screen) {
            views.footerText.tap()
            assertEquals("Please select at least 2 vendors", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(cards, stated)
    }

    /** The first two quote cards ticked on their "Compare" rows ([afterOne] after the first) and compared from the footer: the
     *  totals that the cards show and those that the comparison PDF states, by insurer. */
    private fun comparedTotals(screen: ShowQuotationOnlineActivityV2, afterOne: () -> Unit = {}): Pair<Map<String, String>, Map<String, String>> {
        val views = screen.field("binding") as HomeBinding
        val cards = views.cards().take(2)
        cards[0].compareLayout.tap()
        afterOne()
        cards[1].compareLayout.tap()
        views.footerText.tap()
        val stated = Regex("""\((.+?) - .*\) Tj T\*\n.*\n.*\n\(  Premium: .* = Rs\. (\d+)\)""").findAll(downloadedPdf(screen))
        return cards.associate { it.txtVendorName.text.toString() to it.txtPremium.text.filter(Char::isDigit).toString() } to
            stated.associate { it.groupValues[1] to it.groupValues[2] }
    }

    /** Quotes that carry three covers, two of them ticked on the Covers chip's list ("2 Covers"), two quotes compared: the
     *  comparison PDF states each at the total that its card shows (its first add-on plan that holds both covers). */
    @Test
    fun twoQuotesComparedUnderTwoCoversStateTheirCardsTotals() {
        val screen = quotedWithRoadsideAssistance(listOf("Zero Depreciation", "Consumable"))
        val views = screen.field("binding") as HomeBinding
        views.filterDate.tap() // clears the covers
        await { views.filterDate.text.toString() == "Covers" }
        views.filterDate.tap() // opens the covers list
        filterSheet(screen).run { await { optionTwo.isChecked && itemList.isShown }; tick("Zero Depreciation", "Roadside Assistance") }
        await { views.filterDate.text.toString() == "2 Covers" && views.cards().map { it.txtVendorName.text.toString() }.sorted() == motorInsurers() }
        val (cards, stated) = comparedTotals(screen)
        assertEquals(cards, stated)
    }

    /** After the details that [screen]'s first insurer's card opens and the system back to the quotes screen: the total that the
     *  second insurer's card shows and the total of the details that it opens. */
    private fun secondCardAfterOnesDetails(screen: ShowQuotationOnlineActivityV2): Pair<String, String> {
        val (first, second) = motorInsurers()
        val details = detailsOf(screen, first)
        details.onBackPressedDispatcher.onBackPressed() // the system back
        shadowOf(screen).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        val total = cardOf(screen, second).txtPremium.text.filter(Char::isDigit).toString()
        return total to detailsOf(screen, second).findViewById<android.widget.TextView>(R.id.total_premium_payable).text.filter(Char::isDigit).toString()
    }

    /** After one quote's details under "1 Covers" and the system back to the quotes screen, a second card opens its
     *  details at its card's total (the details' own update of the quotation keeps the quotes that the cards show). */
    @Test
    fun afterOneQuotesDetailsASecondCardOpensItsDetailsAtItsCardsTotal() {
        val (card, details) = secondCardAfterOnesDetails(quotedWithRoadsideAssistance())
        assertEquals(card, details)
    }

    /** With the covers filter cleared (the Covers chip's count tapped), after one quote's details and the system back, a
     *  second card opens its details at its card's total (the details' update asks for no cover: it keeps the quotes whose
     *  price without add-ons it leaves as it was). */
    @Test
    fun withTheCoversFilterClearedASecondCardOpensItsDetailsAtItsCardsTotal() {
        val screen = quotedWithRoadsideAssistance()
        val views = screen.field("binding") as HomeBinding
        views.filterDate.tap() // clears the covers
        await { views.filterDate.text.toString() == "Covers" && views.cards().map { it.txtVendorName.text.toString() }.sorted() == motorInsurers() }
        val (card, details) = secondCardAfterOnesDetails(screen)
        assertEquals(card, details)
    }

    /** The quote list's hotline chip opens the query sheet; a higher-IDV query sent with its proof is held open on the
     *  quotation, and the chip (now the open query's) resolves it. */
    @Test
    fun aHotlineQueryFromTheQuoteListIsHeldOpenUntilResolved() {
        signIn()
        // The hotline is offered on quotes of at least Rs 20,000: a new car at its invoice value.
        val screen = launch(ShowQuotationOnlineActivityV2::class.java, quotedNewCar(newCarStepOne(rows("vehicle_master")[1]).first))
        val views = screen.field("binding") as HomeBinding
        await { views.filterMedium.isShown }
        views.filterMedium.tap()
        val sheet = shownDialog<HotlineQueryDialog>(screen, "rm_hotline")
        shadowOf(app).grantPermissions(*CompanyTypes.uploadPermissions())
        val proof = java.io.File.createTempFile("idv", ".pdf").apply { writeText("%PDF-1.4 higher idv") }
        val form = sheet.field("binding") as ScrollFormBinding
        form.optionButton1.tap() // a higher IDV
        await { true }
        form.option1.root.tap() // its proof
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.panel_4).tap() // a PDF
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(proof)))
        await { sheet.viewModel.currentlyUploadedAsset != null }
        form.finishButton.tap()
        val id = screen.field("quotationId") as String
        await { quotation(id).has("hotline") }
        val hotline = quotation(id).getAsJsonObject("hotline")
        assertEquals(listOf("Higher IDV", "open", 1), listOf(hotline["query"].asString, hotline["status"].asString, hotline.getAsJsonArray("assets").size()))
        await { views.filterMedium.isCheckable }
        views.filterMedium.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap() // "Resolve"
        await { quotation(id).getAsJsonObject("hotline")["status"].asString == "resolved" }
    }

}
