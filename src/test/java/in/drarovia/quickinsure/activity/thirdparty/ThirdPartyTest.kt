package `in`.drarovia.quickinsure.activity.thirdparty

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import cache.ConstantDataStore
import app.quote.list.TpQuotationAdapter
import app.thirdparty.quotes.QuotationListFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.add.CreateTpFromData
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.ctw.ComprehensiveCar
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.quotation.QuotationVendorDetails
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.model.tp.TPQuotationIndexList
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import resource.Resource.ResourceStatus.SUCCESS

/** E1 to E3: the third party index; a TP vehicle and then its quotation; its proposal validated and submitted. */
class ThirdPartyTest : AppTest() {

    /** The app's websocket, which brings the TP quotes, is at ws://<host>:8080/cable. */
    override val backendPort get() = 8080

    private val vm by lazy { ComprehensiveViewModel() }

    /** Taps the field and hands the screen the result its picker sends back (pickers the screen opened by itself stay unanswered). */
    private fun Activity.pick(field: Int, vararg extras: Pair<String, String>) {
        while (shadowOf(this).nextStartedActivityForResult != null) Unit
        findViewById<View>(field).performClick()
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { extras.forEach { putExtra(it.first, it.second) } })
        await { true }
    }

    /** Taps the field and runs the picker screen it starts: its list, the partner's tap on the row showing the text, its result handed back. */
    private fun Activity.pickOnScreen(field: Int, text: String) {
        while (shadowOf(this).nextStartedActivityForResult != null) Unit
        findViewById<View>(field).performClick()
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val picker = launch(Class.forName(asked.component!!.className) as Class<Activity>, Intent(asked))
        lateinit var list: RecyclerView
        await { picker.window.decorView.allViews.filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null }
        val rows = (0 until list.adapter!!.itemCount).map { list.row(it).itemView }
        val texts = rows.map { row -> row.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList() }
        rows[texts.indexOfFirst { text in it }.takeIf { it >= 0 } ?: error("no row $text in $texts")].performClick()
        await { picker.isFinishing }
        shadowOf(this).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await { true }
    }

    /** Chooses the spinner's entry; the spinner reports it when it is next laid out. */
    private fun Activity.choose(spinner: Int, entry: String) = findViewById<Spinner>(spinner).run {
        setSelection((0 until count).first { getItemAtPosition(it) == entry })
        measure(0, 0)
        layout(left, top, right, bottom)
        await { true }
    }

    @Test
    fun vehicleStepHandsThePickedCommercialVehicleOnToTheInsuranceStep() {
        signIn()
        ConstantDataStore.save(ApiClient.api.getInsuranceConstants(null).execute().body()!!, app) // as the home screen keeps them
        launch(CreateTpForm::class.java, CreateTpForm.builder(app).create())
        val step = launch(TpVehicleDetailActivity::class.java, awaitStarted(TpVehicleDetailActivity::class.java))
        step.choose(R.id.car_type_spinner, "Goods Carrying Vehicle")
        step.pick(R.id.tv_gvw_range_input, "text" to "2500-7500")
        step.pick(R.id.tv_category_input, "text" to "Public Carrier", "value" to "public_carrier")
        step.pick(R.id.tv_car_make_input, "text" to "Tata")
        step.pick(R.id.tv_car_model_input, "text" to "Ace")
        await { step.findViewById<Spinner>(R.id.fuel_type_spinner).count > 1 }
        step.choose(R.id.fuel_type_spinner, "diesel")
        step.pick(R.id.tv_car_sub_model_input, "text" to "Gold Diesel")
        await { step.findViewById<TextView>(R.id.tv_car_seating).text.isNotEmpty() }
        step.pickOnScreen(R.id.tv_rto, "MH-12")
        step.updateDate(2022, 0, 12) // as the date picker's listener does
        step.findViewById<View>(R.id.tv_manufacture_year).performClick()
        shadowOf(app).latestListPopupWindow.listView!!.performItemClick(null, 0, 0)
        step.findViewById<View>(R.id.text_view_next_button).performClick()
        val next = awaitStarted(TpInsuranceDetailsActivity::class.java)
        val car = next.getParcelableExtra("createTpFormRequest", CreateTpFormRequest::class.java)!!.tp_call.car_attributes
        assertEquals(listOf("gcv", "2500-7500", "public_carrier", "Tata", "Ace", "diesel", "Gold Diesel", "1", "12-01-2022", "2022", "1550"),
            listOf(car.car_type, car.gvw_range, car.category, car.car_make, car.car_model, car.fuel_type, car.car_submodel, car.rto_id,
                car.registration_date, car.manufacture_year, car.gross_vehicle_weight))
    }

    /** A new goods carrier as TpVehicleDetailActivity hands it to the insurance step. */
    private fun goodsCarrier() = VehicleDetails().apply {
        car_type = "gcv"; category = "goods"; gvw_range = "0-2500"; sub_category = "private"; car_make = "Tata"; car_model = "Ace"; car_submodel = "Gold"
        fuel_type = "diesel"; registration_date = java.time.LocalDate.now().toString(); rto_id = "1"; seating_capacity = "2"; setIs_used_vehicle(false)
    }

    /** The TP quotation as the insurance step sends it. */
    private fun tpQuotation() = CreateQuotationRequest().apply {
        quotation = QuotationData().apply {
            val car = goodsCarrier()
            car_type = car.car_type; category = car.category; gvw_range = car.gvw_range; sub_category = car.sub_category; car_make = car.car_make
            car_model = car.car_model; car_submodel = car.car_submodel; fuel_type = car.fuel_type; registration_date = car.registration_date
            rto_id = car.rto_id; customer_type = "Individual"; setIs_used_vehicle(false); policyType = "third_party"; insurance_type = 4
            car_detail_attributes = VehicleDetails().apply { fuel_type = car.fuel_type; number_of_cleaners = "0"; number_of_coolies = "0" }
        }
    }

    @Test
    fun thirdPartyIndexListsOnlyThePartnersThirdPartyQuotations() {
        signIn()
        val id = vm.createQuotation(tpQuotation()).result().data!!.data.quotation_id
        val screen = openMotorIndex("Third Party")
        lateinit var index: QuotationListFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<QuotationListFragment>().firstOrNull()?.also { index = it } != null }
        await { index.field("adapter") != null }
        assertEquals(listOf(id), (index.field("adapter") as TpQuotationAdapter).items.map { (it as TPQuotationIndexList).quotation_id })
    }

    @Test
    fun insuranceStepCreatesTheThirdPartyQuotationAndOpensItsQuotes() {
        signIn()
        val form = CreateTpFormRequest().apply {
            tp_call = CreateTpFromData().apply { car_attributes = goodsCarrier(); car_detail_attributes = goodsCarrier() }
        }
        val step = launch(TpInsuranceDetailsActivity::class.java, Intent().putExtra("createTpFormRequest", form).putExtra("customerType", "Individual"))
        await { true }
        step.findViewById<Button>(R.id.button_calculate)!!.performClick()
        val id = awaitStarted(TpShowQuotationOnlineActivity::class.java).getParcelableExtra("QUOTATION_DATA", QuotationResponse::class.java)!!.quotation_id
        val held = rows("quotations").single { it["id"].asString == id }.getAsJsonObject("inputs").getAsJsonObject("quotation")
        assertEquals(listOf("third_party", 4, "gcv", "Ace", true), listOf(held["policy_type"].asString, held["insurance_type"].asInt,
            held["car_type"].asString, held["car_model"].asString, held.getAsJsonObject("car_detail")["is_owner_driver_applicable"].asBoolean))
    }

    @Test
    fun thirdPartyQuoteRunsThroughTheProposalScreens() {
        signIn()
        val form = CreateTpFormRequest().apply {
            tp_call = CreateTpFromData().apply { car_attributes = goodsCarrier(); car_detail_attributes = goodsCarrier() }
        }
        val step = launch(TpInsuranceDetailsActivity::class.java, Intent().putExtra("createTpFormRequest", form).putExtra("customerType", "Individual"))
        await { true }
        step.findViewById<Button>(R.id.button_calculate)!!.performClick()
        val quotes = launch(TpShowQuotationOnlineActivity::class.java, awaitStarted(TpShowQuotationOnlineActivity::class.java))
        lateinit var list: RecyclerView
        await { quotes.window.decorView.allViews.filterIsInstance<RecyclerView>().firstOrNull { it.adapter is app.quote.list.QuoteListAdapter && it.adapter!!.itemCount > 0 }?.also { list = it } != null }
        list.row(0).itemView.performClick()
        val detail = launch(TpQuotationDetailActivity::class.java, awaitStarted(TpQuotationDetailActivity::class.java))
        await { true }
        detail.findViewById<View>(R.id.action_button).performClick()
        val customer = launch(TpCustomerDetailActivity::class.java, awaitStarted(TpCustomerDetailActivity::class.java))
        await { true }
        customer.choose(customer.binding.spinner5.id, "Mr")
        with(customer.binding) {
            listOf(editText1 to "Ravi Kale", customer.findViewById<TextView>(R.id.dateOfBirth) to "12/01/1990", editText11 to "9822001234",
                editText8 to "ravi@example.com", editTextAddress to "12 MG Road", editText3 to "Shivaji Nagar", editText4 to "Near Station", textView1 to "Pune", textView12 to "Maharashtra", textView10 to "411001")
                .forEach { (view, text) -> view.text = text }
        }
        customer.findViewById<View>(R.id.next).performClick()
        // This vendor's quote asks for no bank details: the customer step hands on to the additional details.
        val additional = launch(TpAdditionalDetailActivity::class.java, awaitStarted(TpAdditionalDetailActivity::class.java))
        await { true }
        val customerHeld = BundleCompat.getParcelable(additional.intent.extras!!, "createTpFormRequest", CreateTpFormRequest::class.java)!!.tp_call.customer_attributes
        assertEquals(listOf("9822001234", "Pune"), listOf(customerHeld.mobile, customerHeld.corrsponding_address.city))
    }

    @Test
    fun thirdPartyProposalIsValidatedThenSubmittedForItsQuotePremium() {
        signIn()
        val id = vm.createQuotation(tpQuotation()).result().data!!.data.quotation_id
        val quote = Gson().toJsonTree(vm.fetchVendorQuotes(id, "v1").result().data).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        // As TpFormSummaryActivity's populateTPRequest and validateTpDetails make it.
        val request = tpQuotation().apply {
            quotation.quotation_id = id
            vendorQuotation = Gson().fromJson(quote, VendorQuotation::class.java)
            proposal = QuotationProposal().apply {
                customer = CustomerDetails().apply { first_name = "Ravi"; last_name = "Kale"; mobile = "9822001234"; customer_type = "Individual" }
                car = ComprehensiveCar().apply { engine_no = "TAE00123"; chasis_no = "MAT445566" }
                car_detail = VehicleDetails()
                insurance = InsuranceDetails().apply { policy_type = "third_party" }
                vendor_detail = QuotationVendorDetails().apply { set_id(quote["ref_id"].asString); insurance_vendor_id = quote["insurance_vendor_id"].asString }
            }
        }
        assertEquals(SUCCESS, vm.validateQuotationProposal(id, request).result().status)
        assertEquals(SUCCESS, vm.updateQuotationProposal(id, request).result().status)
        val held: JsonObject = rows("proposals").single { it["quotation_id"].asString == id }
        assertEquals(listOf("pending", quote["total"].asLong), listOf(held["status"].asString, held["total_premium"].asLong))
        assertEquals("initiated", rows("payment_transactions").single { it["resource_id"] == held["id"] }["status"].asString)
    }
}
