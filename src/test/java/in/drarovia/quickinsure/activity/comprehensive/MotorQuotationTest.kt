package `in`.drarovia.quickinsure.activity.comprehensive

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.util.DateUtils
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import org.robolectric.shadows.ShadowDialog
import app.benefits.ComprehensiveQuotationFragment
import app.binding.VehicleDetailsFormBinding
import android.widget.ListView
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity
import `in`.drarovia.quickinsure.v2.GenericRTOCityStateListActivity
import org.robolectric.Shadows.shadowOf
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.HotlineQueryRequest
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.comprehensive.CarDetails
import `in`.drarovia.quickinsure.model.comprehensive.QuoatationListing
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveQuotationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import resource.Resource.ResourceStatus.SUCCESS

/**
 * D2 to D6: step 1 of a new car through its pickers; look a vehicle up and prefill step 2; create a quotation (step 2 of a new vehicle, and of a used
 * one with its previous policy); the insurers' quotes and a recalculated IDV; a hotline query on a quote.
 */
class MotorQuotationTest : AppTest() {

    private fun awaitStarted(type: Class<out Activity>): Intent {
        var found: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.component?.className == type.name }?.also { found = it } != null }
        return found!!
    }

    /** The private car index's registration look-up, then the prefilled vehicle screen's "proceed": step 2's intent. */
    private fun lookUp(registrationNo: String): Intent {
        val screen = launch(MainActivityV2::class.java, Intent().putExtra("FROM", "Private Car"))
        lateinit var index: ComprehensiveQuotationFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<ComprehensiveQuotationFragment>().firstOrNull()?.also { index = it } != null }
        index.onTextChanged(registrationNo)
        val fetched = launch(FetchedVehicleRegistrationDetailsActivity::class.java, awaitStarted(FetchedVehicleRegistrationDetailsActivity::class.java))
        await { fetched.binding.cubicCapacityText.text.isNotEmpty() }
        fetched.binding.actionButton.performClick()
        return awaitStarted(PrivateCarQuotationInfoTwoActivity::class.java)
    }

    /** Step 1's request for a new private car (as InputComprehensiveQuotationInfo fills it). */
    private fun newCar() = CreateQuotationRequest().apply {
        quotation = QuotationData().apply {
            setIs_used_vehicle(false); car_type = "private_car"; category = ""; sub_category = "private"
            car_make = "Hyundai"; car_model = "Creta"; car_submodel = "SX"; fuel_type = "petrol"
            registration_date = java.time.LocalDate.now().toString(); rto_id = "2"; age = 0
            car_detail_attributes = VehicleDetails().apply { setIs_used_vehicle(false); cubic_capacity = "1497"; seating_capacity = "5"; zone = "A" }
        }
    }

    private fun quotation(id: String) = rows("quotations").single { it["id"].asString == id }

    /** The quotes screen that step 2's "get quotation" opens: the quotation's inputs as the backend holds them. */
    private fun heldQuotation(): JsonObject {
        val id = awaitStarted(ShowQuotationOnlineActivityV2::class.java).getParcelableExtra("QUOTATION_DATA", QuotationResponse::class.java)!!.quotation_id
        return quotation(id).getAsJsonObject("inputs").getAsJsonObject("quotation")
    }

    /** Picks the row of the list popup the screen shows last (fuel type, manufacturing year). */
    private fun pickFromPopup(text: String) {
        lateinit var list: ListView
        await { (shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? ListView)?.also { list = it } != null }
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().equals(text, true) }
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    @Test
    fun stepOneOfANewCarCarriesItsPickedVariantAndLookedUpDetailsToStepTwo() {
        signIn()
        launch(CreateQuotationActivity::class.java, Intent().putExtra("IS_FRESH", true).putExtra("CALL_FOR", "private_car"))
        val step1 = launch(PrivateCarQuotationInfoOne::class.java, awaitStarted(PrivateCarQuotationInfoOne::class.java))
        val form = step1.field("binding") as VehicleDetailsFormBinding
        val variant = rows("vehicle_master")[1]
        form.titleText.performClick()
        for (text in listOf(variant["make"], variant["model"])) {
            shadowOf(step1).receiveResult(awaitStarted(GenericMakeModelListActivity::class.java), Activity.RESULT_OK, Intent().putExtra("text", text.asString))
        }
        pickFromPopup(variant["fuel_type"].asString)
        shadowOf(step1).receiveResult(awaitStarted(GenericMakeModelListActivity::class.java), Activity.RESULT_OK, Intent().putExtra("text", variant["submodel"].asString))
        await { form.cc.text.isNotEmpty() }
        shadowOf(step1).receiveResult(awaitStarted(GenericRTOCityStateListActivity::class.java), Activity.RESULT_OK, Intent().putExtra("rto_id", "2")
            .putExtra("rto_name", "MH-01").putExtra("rto_zone", "A"))
        form.statusText.performClick()
        pickFromPopup(java.time.LocalDate.now().year.toString())
        form.submitButton.performClick()
        val q = awaitStarted(PrivateCarQuotationInfoTwoActivity::class.java).getParcelableExtra("createQuotationRequest", CreateQuotationRequest::class.java)!!.quotation
        assertEquals(listOf(variant["make"].asString, variant["model"].asString, variant["submodel"].asString, "2", false),
            listOf(q.car_make, q.car_model, q.car_submodel, q.rto_id, q.is_used_vehicle()))
        assertEquals(listOf(variant["cubic_capacity"].asString, variant["seating_capacity"].asString, java.time.LocalDate.now().toString()),
            listOf(q.car_detail_attributes.cubic_capacity, q.car_detail_attributes.seating_capacity, q.registration_date))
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
        assertTrue(q.is_used_vehicle() && step2.getBooleanExtra("isUsedVehicle", false))
    }

    @Test
    fun stepTwoOfANewVehicleCreatesTheQuotationAndOpensItsQuotes() {
        signIn()
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, Intent().putExtra("createQuotationRequest", newCar()))
        step2.binding.etInvoiceValue.text = "1250000"
        step2.binding.chipIndividual.performClick()
        step2.binding.btnGetQuotation.performClick()
        val held = heldQuotation()
        // A new private car is quoted with insurance type 0.
        assertEquals(listOf("private_car", "Creta", "comprehensive", 0, false),
            listOf(held["car_type"].asString, held["car_model"].asString, held["policy_type"].asString, held["insurance_type"].asInt, held["is_used_vehicle"].asBoolean))
    }

    @Test
    fun usedVehicleNeedsItsPreviousPolicyTypeBeforeAQuotation() {
        signIn()
        val before = rows("quotations").size
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104"))
        step2.binding.btnGetQuotation.performClick()
        await { true }
        assertEquals(before, rows("quotations").size)
        assertNull(generateSequence { nextStarted() }.firstOrNull { it.component?.className == ShowQuotationOnlineActivityV2::class.java.name })
    }

    @Test
    fun usedVehicleIsQuotedWithItsPreviousInsurerPolicyAndNcb() {
        signIn()
        val step2 = launch(PrivateCarQuotationInfoTwoActivity::class.java, lookUp("KL07GH1104"))
        step2.binding.chipPrevComprehensive.performClick()
        step2.binding.tvPrevInsurer.performClick()
        val insurer = rows("insurers")[1]
        shadowOf(step2).receiveResult(awaitStarted(GenericVehicleInsuranceCompanyListActivity::class.java), Activity.RESULT_OK,
            Intent().putExtra("pre_insure_vendor", insurer["vendor_name"].asString).putExtra("pre_insure_vendor_code", insurer["ref_id"].asString))
        step2.binding.tvPrevPolicyExpiry.text = DateUtils.convertYmdToMonthName(java.time.LocalDate.now().plusDays(10).toString())
        step2.binding.spinnerPrevClaim.setSelection(2) // no claim
        await { true }
        val ncb = step2.binding.spinnerPrevNcb.run { setSelection(adapter.count - 1); adapter.getItem(adapter.count - 1).toString() }
        await { true }
        step2.binding.chipIndividual.performClick()
        step2.binding.btnGetQuotation.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // no add-ons
        val held = heldQuotation()
        val car = held.getAsJsonObject("car_detail")
        assertEquals(listOf(insurer["ref_id"].asString, "comprehensive", ncb.toInt(), true),
            listOf(held["previous_vendor_id"].asString, car["previous_policy_type"].asString, car["previous_ncb"].asInt, held["is_used_vehicle"].asBoolean))
    }

    @Test
    fun everyInsurerQuotesAndARecalculatedIdvChangesThePremium() {
        signIn()
        val vm = ComprehensiveQuotationViewModel()
        val id = vm.createQuotation(newCar()).result().data!!.data.quotation_id
        val reply = Gson().toJsonTree(vm.fetchVendorQuotes(id, "v1").result().data).asJsonObject
        val quotes = reply.getAsJsonArray("data").map { it.asJsonObject }
        val insurers = rows("insurers").filter { it.getAsJsonObject("factors").has("motor") }.map { it["ref_id"].asString }
        assertEquals(insurers.sorted(), quotes.map { it["insurance_vendor_id"].asString }.sorted())

        val first = quotes[0]
        val idv = first["idv"].asLong + 50_000
        val recalculated = vm.getReCalculatedPremium(id, "v2", Quotation().apply {
            quotation = QuoatationListing().apply {
                insurance_vendor_id = first["insurance_vendor_id"].asString
                idv_type = first["idv_type"].asString
                car_detail_attributes = CarDetails().apply { idv_car = idv.toString(); cover_type = arrayListOf() }
            }
        }).result()
        assertEquals(SUCCESS, recalculated.status)
        assertEquals(idv.toDouble(), recalculated.data!!.idv, 0.5)
        assertTrue(recalculated.data!!.total > first["total"].asDouble)
    }

    @Test
    fun hotlineQueryOnAQuoteIsHeldOpenUntilResolved() {
        signIn()
        val vm = ComprehensiveQuotationViewModel()
        val id = vm.createQuotation(newCar()).result().data!!.data.quotation_id
        val proof = AssetAttributes("Higher IDV")
        assertEquals(SUCCESS, vm.setHotlineQuery(id, HotlineQueryRequest("Higher IDV", arrayListOf(proof))).result().status)
        val hotline: JsonObject = quotation(id).getAsJsonObject("hotline")
        assertEquals(listOf("Higher IDV", "open"), listOf(hotline["query"].asString, hotline["status"].asString))
        assertEquals(SUCCESS, vm.resolveHotlineQuery(id).result().status)
        assertEquals("resolved", quotation(id).getAsJsonObject("hotline")["status"].asString)
    }
}
