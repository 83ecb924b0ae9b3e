package `in`.drarovia.quickinsure.activity.thirdparty

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.pick
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.assertOnScreen
import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialogs.DatePopupDialog
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.binding.ActionGridBinding
import app.binding.ListScreenBinding2
import app.binding.QuotationRowBinding
import app.binding.RenewalCallDetailsBinding
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.activity.renewal.RenewCallDetailsActivity
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.TpRenewalDetailActivity
import `in`.drarovia.quickinsure.custom.BenefitViewHolder
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import app.binding.FormBinding5
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.homeWithoutDocuments
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views
import app.binding.MainContentBinding2
import app.binding.ScreenLayoutBinding
import app.binding.TpAdditionalDetailsBinding
import app.util.CompanyTypes
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.quote.list.TpQuotationAdapter
import app.thirdparty.quotes.QuotationListFragment
import app.thirdparty.quotes.ThirdPartyQuotationFragment
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.comprehensive.GCVQuotationInfoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.GCVQuotationInfoTwoActivity
import app.binding.VehicleDetailsFormBinding
import app.util.DateUtils
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.openMotorIndex
import `in`.drarovia.quickinsure.activity.searchInTitleBar
import `in`.drarovia.quickinsure.activity.comprehensive.registrationSheet
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.tickBoxes
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationResponse
import `in`.drarovia.quickinsure.model.tp.TPQuotationIndexList
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The third party index; a TP vehicle picked on its screens and quoted; a quote proposed through its screens, with its documents, and saved. */
class ThirdPartyTest : HealthJobs() {

    /** The app's websocket, which brings the TP quotes, is at ws://<host>:8080/cable. */
    override val backendPort get() = 8080

    private val vm by lazy { ComprehensiveViewModel() }

    /** The used goods carrier's registration date (at least nine months back, as its picker allows), its previous policy's
     *  expiry (in force) and insurer. */
    private val registered = java.time.LocalDate.now().minusYears(3)
    private val expires = java.time.LocalDate.now().plusDays(20)
    private val previousInsurer get() = rows("insurers")[1]["vendor_name"].asString

    /** Taps the field and runs the picker screen it starts: its list, the partner's tap on the row showing the text, its result handed back. */
    private fun Activity.pickOnScreen(field: Int, text: String) {
        while (shadowOf(this).nextStartedActivityForResult != null) Unit
        findViewById<View>(field).tap()
        val asked = shadowOf(this).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val picker = launch(Class.forName(asked.component!!.className) as Class<Activity>, Intent(asked))
        lateinit var list: RecyclerView
        await { picker.window.decorView.allViews.filterIsInstance<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null }
        val texts = (0 until list.adapter!!.itemCount).map { list.row(it).itemView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList() }
        list.row(texts.indexOfFirst { text in it }.takeIf { it >= 0 } ?: error("no row $text in $texts")).itemView.tap()
        await { picker.isFinishing }
        shadowOf(this).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await { true }
    }

    /** Chooses the spinner's entry; the spinner reports it when the next frame lays it out. */
    private fun Activity.choose(spinner: Int, entry: String) = findViewById<Spinner>(spinner).run {
        val position = (0 until count).first { getItemAtPosition(it) == entry }
        pick(position)
        await { selectedItemPosition == position }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the frame that lays it out hands the pick on
    }

    /** The steps as the partner takes them: the TP form's vehicle step for a goods carrier (a used vehicle, the only kind the
     *  step takes for any type but a trailer: its registration date and manufacturing year), its pickers run as screens, then
     *  the insurance step's previous policy (expiry, insurer) and "calculate": the quotes screen's intent. */
    private fun quotedGoodsCarrier(): Intent {
        // the third party index's create button, a new vehicle (no registration number yet) on its sheet
        registrationSheet(openMotorIndex("Third Party")).hintText.tap()
        launch(CreateTpForm::class.java, awaitStarted(CreateTpForm::class.java))
        val step = launch(TpVehicleDetailActivity::class.java, awaitStarted(TpVehicleDetailActivity::class.java))
        step.choose(R.id.car_type_spinner, "Goods Carrying Vehicle")
        assertTrue(!step.findViewById<View>(R.id.vehicle_age).isShown && step.findViewById<android.widget.RadioButton>(R.id.radio_old).isChecked)
        step.pickOnScreen(R.id.tv_gvw_range_input, "0-3500")
        step.pickOnScreen(R.id.tv_category_input, "Public Carrier")
        step.pickOnScreen(R.id.tv_car_make_input, "Tata")
        step.pickOnScreen(R.id.tv_car_model_input, "Ace")
        await { step.findViewById<Spinner>(R.id.fuel_type_spinner).count > 1 }
        step.choose(R.id.fuel_type_spinner, "diesel")
        step.pickOnScreen(R.id.tv_car_sub_model_input, "Gold Diesel")
        await { step.findViewById<TextView>(R.id.tv_car_seating).text.isNotEmpty() }
        step.pickOnScreen(R.id.tv_rto, "MH-12")
        // the RTO picked, the registration date's picker opens by itself
        await { (ShadowDialog.getLatestDialog() as? DatePopupDialog)?.isShowing == true }
        pickOnPicker(registered)
        step.findViewById<View>(R.id.tv_manufacture_year).tap()
        val years = shadowOf(app).latestListPopupWindow.listView!!
        await { years.childCount > 1 }
        chooseRow(years.adapter.getItem(1).toString()) // the year before the registration's, a row a finger high
        step.findViewById<TextView>(R.id.text_view_next_button).run { assertEquals("Next", text.toString()); tap() }
        val insurance = launch(TpInsuranceDetailsActivity::class.java, awaitStarted(TpInsuranceDetailsActivity::class.java))
        await { true }
        // the previous policy, still in force: its expiry, then its insurer from the list screen (handed back by broadcast)
        insurance.findViewById<View>(R.id.pre_policy_expiry).pickDate(expires)
        insurance.findViewById<View>(R.id.preVendor).tap()
        val insurers = launch(GenericVehicleInsuranceCompanyListActivity::class.java, awaitStarted(GenericVehicleInsuranceCompanyListActivity::class.java))
        await { (insurers.viewBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        insurers.viewBinding.recyclerView.rowShowing(previousInsurer).itemView.tap()
        await { insurance.findViewById<TextView>(R.id.preVendor).text.toString() == previousInsurer }
        // a paid cleaner beside the driver (the Ace seats two: one person besides its driver), his legal liability covered
        insurance.findViewById<View>(R.id.checkbox_ll_cleaner).tap()
        insurance.findViewById<EditText>(R.id.edit_cleaner).fill("1")
        insurance.findViewById<Button>(R.id.button_calculate)!!.run { tap() }
        return awaitStarted(TpShowQuotationOnlineActivity::class.java)
    }

    @Test
    fun aGoodsCarrierPickedOnTheVehicleStepIsQuotedAsThirdParty() {
        signIn()
        val quotesAsked = quotedGoodsCarrier()
        val id = quotesAsked.getParcelableExtra("QUOTATION_DATA", QuotationResponse::class.java)!!.quotation_id
        val held = rows("quotations").single { it["id"].asString == id }.getAsJsonObject("inputs").getAsJsonObject("quotation")
        val ref = rows("insurers").first { it["vendor_name"].asString == previousInsurer }["ref_id"].asString
        assertEquals(listOf("third_party", 4, "gcv", "0-3500", "public_carrier", "Tata", "Ace", "Gold Diesel", "diesel", "1", true,
                registered.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")), registered.year - 1, expires.toString(), ref, previousInsurer, false),
            listOf("policy_type", "insurance_type", "car_type", "gvw_range", "category", "car_make", "car_model", "car_submodel", "fuel_type", "rto_id", "is_used_vehicle",
                "registration_date", "manufacture_year", "policy_expiry", "previous_vendor_id", "previous_vendor_name", "is_prev_policy_expired")
                .map { held[it].let { v -> if (v.asJsonPrimitive.isNumber) v.asInt else if (v.asJsonPrimitive.isBoolean) v.asBoolean else v.asString } })
        // Each insurer's quote, as its quotes screen lists them, prices the paid cleaner's legal liability at the tariff's rate
        // per person, within the quote's liability and so its amount.
        val quotes = launch(TpShowQuotationOnlineActivity::class.java, quotesAsked)
        await { quotes.window.decorView.allViews.any { it is RecyclerView && it.adapter is app.quote.list.QuoteListAdapter && it.adapter!!.itemCount > 0 } }
        val perPerson = backend.Hooks.`object`(server, "rating").getAsJsonObject("motor")["ll_cleaner_coolie_per_person"].asLong
        val views = rows("quotations").single { it["id"].asString == id }.getAsJsonObject("quotes").entrySet().map { it.value.asJsonObject.getAsJsonObject("view") }
        assertTrue(views.isNotEmpty())
        views.forEach { v ->
            assertEquals(listOf(perPerson, 0L, listOf("basic_liability", "bi_fuel_liability", "owner_driver_premium", "paid_driver_premium", "passenger_cover_premium").sumOf { v[it].asLong } + perPerson),
                listOf("cleaner_premium", "coolies_premium", "liability_premium").map { v[it].asLong })
        }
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

    /** The index lists the partner's third party quotations; its title bar's search, tapped once, shows a field where the
     *  partner types a vehicle's registration digits, and the list keeps that vehicle's quotation. */
    @Test
    fun thirdPartyIndexListsOnlyThePartnersThirdPartyQuotations() {
        signIn()
        val id = vm.createQuotation(tpQuotation()).result().data!!.data.quotation_id
        val registered = vm.createQuotation(tpQuotation().apply { quotation.setIs_used_vehicle(true); quotation.registration_no = "MH12GH4455" }).result().data!!.data.quotation_id
        val screen = openMotorIndex("Third Party")
        lateinit var index: QuotationListFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<QuotationListFragment>().firstOrNull()?.also { index = it } != null }
        await { index.field("adapter") != null }
        fun shown() = (index.field("adapter") as TpQuotationAdapter).items.map { (it as TPQuotationIndexList).quotation_id }.sorted()
        assertEquals(listOf(id, registered).sorted(), shown())
        searchInTitleBar(screen, "4455")
        await { shown() == listOf(registered) }
    }

    /** The offline insurer's quote proposed through its screens, with its documents, and saved: the summary screen. */
    private fun proposedOffline(): TpFormSummaryActivity {
        val quotes = launch(TpShowQuotationOnlineActivity::class.java, quotedGoodsCarrier())
        lateinit var list: RecyclerView
        await { quotes.window.decorView.allViews.filterIsInstance<RecyclerView>().firstOrNull { it.adapter is app.quote.list.QuoteListAdapter && it.adapter!!.itemCount > 0 }?.also { list = it } != null }
        // The insurer that issues offline: its proposal asks for the documents.
        val offline = rows("insurers").first { !it["online"].asBoolean }["vendor_name"].asString
        (0 until list.adapter!!.itemCount).asSequence().map { list.row(it).itemView }.first { row -> row.allViews.any { it is TextView && it.text.toString() == offline } }.tap()
        val detail = launch(TpQuotationDetailActivity::class.java, awaitStarted(TpQuotationDetailActivity::class.java))
        await { true }
        detail.findViewById<View>(R.id.action_button).run { tap() }
        val customer = launch(TpCustomerDetailActivity::class.java, awaitStarted(TpCustomerDetailActivity::class.java))
        await { true }
        customer.choose(customer.binding.spinner5.id, "Mr")
        with(customer.binding) {
            listOf(editText1 to "Ravi Kale", editText11 to "9822001234", editText8 to "ravi@example.com", editTextAddress to "12 MG Road",
                editText3 to "Shivaji Nagar", editText4 to "Near Station")
                .forEach { (view, text) -> view.fill(text) }
            customer.findViewById<View>(R.id.dateOfBirth).pickDate(java.time.LocalDate.of(1990, 1, 12))
            // the pincode picked on its list brings its state and city; the registration pincode likewise brings the vehicle's
            // registration state, that of its RTO
            textView10.tap()
            customer.pickPincode("411001")
            textView11.tap()
            customer.pickPincode("411001")
            assertEquals(listOf("411001", "Maharashtra", "Pune", "Maharashtra"), listOf(textView10, textView12, textView1, textView13).map { it.text.toString() })
        }
        // This vendor's quote asks for the bank details: the customer step hands on to them, the holder's name taken from the customer.
        val bank = customer.proceed(customer.findViewById(R.id.next), TpBankDetailsActivity::class.java)
        await { true }
        val form = bank.window.decorView.allViews.filterIsInstance<EditText>().associateBy { it.hint.toString() }
        assertEquals("Ravi Kale", form.getValue("Account holder name").text.toString())
        mapOf("Account number" to "50100234567812", "Bank name" to "Westcoast Bank", "Branch" to "Shivaji Nagar", "IFSC code" to "WCBK0001234", "Bank city" to "Pune")
            .forEach { (label, text) -> form.getValue(label).fill(text) }
        with(bank.field("binding") as MainContentBinding2) {
            searchBar.primaryChip.run { tap() } // a current account
            actionButton.run { tap() }
        }
        val additional = launch(TpAdditionalDetailActivity::class.java, awaitStarted(TpAdditionalDetailActivity::class.java))
        await { true }
        with(additional.field("binding") as TpAdditionalDetailsBinding) {
            if (paymentTypeLayout.isShown) rbCard.tap()
            if (kycDetailsLayout.isShown) etPanNumber.fill("ABCPK1234F")
            // the used vehicle's registration number after its RTO's code, and its previous policy's number
            assertEquals("MH12", additional.findViewById<TextView>(R.id.reg_rto_code).text.toString())
            // the RTO code alone is no registration number: refused, the step does not go on
            shadowOf(app).clearNextStartedActivities()
            btnSubmit.tap()
            await { additional.shows("Please enter the registration number") }
            assertTrue(nextStarted() == null)
            additional.findViewById<EditText>(R.id.reg_number_input).fill("AB1234")
            etPrevPolicyNumber.fill("TP/2023/55512")
            if (nomineeLayout.isShown) {
                nomineeName.fill("Sunita Kale")
                nomineeAge.tap()
                (ShadowDialog.getLatestDialog() as DatePopupDialog).apply { datePicker.updateDate(1992, 2, 8); findViewById<View>(R.id.confirm_button).tap() }
                await { nomineeAge.text.isNotEmpty() }
                additional.choose(nomineeRelation.id, "Spouse")
            }
            btnSubmit.tap()
        }
        val documents = launch(TpDocumentUploadActivity::class.java, awaitStarted(TpDocumentUploadActivity::class.java))
        shadowOf(app).grantPermissions(*CompanyTypes.mediaPermissions())
        val slots = (documents.field("binding") as ListScreenBinding2).recyclerView
        for (i in 0 until slots.adapter!!.itemCount) {
            slots.row(i).itemView.tap()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.linearlayout_imagepicker).tap()
            shadowOf(documents).receiveResult(shadowOf(documents).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            await { ((documents.field("tpAssetsList") as List<*>)[i] as AssetAttributes).raw_url.orEmpty().isNotEmpty() }
        }
        (documents.field("binding") as ListScreenBinding2).actionButton.tap()
        val summary = launch(TpFormSummaryActivity::class.java, awaitStarted(TpFormSummaryActivity::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a debounced button
        // The summary shows the bank details entered on their step.
        assertEquals(listOf("50100234567812", "WCBK0001234", "Shivaji Nagar", "Westcoast Bank", "Pune", "Ravi Kale", "current"),
            with(summary.field("binding") as ScreenLayoutBinding) { listOf(tvAccountNumber, tvIfscCode, tvBranch, tvBankName, tvBankCity, tvAccountHolderName, tvAccountType) }
                .map { it.assertOnScreen(); it.text.toString() })
        summary.findViewById<View>(R.id.buttonConfirm).tap()
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        // The partner ticks the declarations (Compose check boxes) and saves: an offline insurer's proposal is saved, not paid.
        await { declarations.dialog!!.window!!.decorView.tickBoxes() }
        (declarations.field("binding") as ActionGridBinding).secondButton.tap()
        val status = launch(TpSummaryStatusActivity::class.java, awaitStarted(TpSummaryStatusActivity::class.java))
        status.findViewById<TextView>(R.id.firstLabel).run { assertOnScreen(); assertEquals(status.getString(R.string.you_are_successful), text.toString()) }
        return summary
    }

    @Test
    fun thirdPartyQuoteRunsThroughTheProposalScreens() {
        signIn()
        val summary = proposedOffline()
        val offline = rows("insurers").first { !it["online"].asBoolean }["vendor_name"].asString
        // The proposal is held with the customer, the offline insurer's quote at the summary's premium and the two documents uploaded.
        val quotationId = summary.field("quotationId") as String
        val held = rows("proposals").single { it["quotation_id"].asString == quotationId }
        val inputs = held.getAsJsonObject("inputs")
        assertEquals(listOf("Ravi", "9822001234", offline, summary.findViewById<TextView>(R.id.total_premium_val).text.filter(Char::isDigit).toString(), "pending"),
            listOf(inputs.getAsJsonObject("customer")["first_name"].asString, inputs.getAsJsonObject("customer")["mobile"].asString,
                held["vendor_name"].asString, held["total_premium"].asLong.toString(), held["status"].asString))
        // ... with the bank details entered on their step.
        assertEquals(listOf("50100234567812", "WCBK0001234", "current"),
            listOf("account_number", "ifsc_code", "account_type").map { inputs.getAsJsonObject("customer")[it].asString })
        // ... with the used vehicle's registration number (after its RTO's code) and its previous policy.
        assertEquals(listOf("MH12AB1234", true, "TP/2023/55512", rows("insurers").first { it["vendor_name"].asString == previousInsurer }["ref_id"].asString),
            listOf(inputs.getAsJsonObject("car")["registration_number"].asString, inputs.getAsJsonObject("car")["is_used_vehicle"].asBoolean,
                inputs.getAsJsonObject("insurance")["previous_policy_number"].asString, inputs.getAsJsonObject("insurance")["previous_vendor_id"].asString))
        assertEquals(listOf("rc_copy", "prev_policy_copy"), inputs.getAsJsonArray("assets").map { it.asJsonObject["name"].asString })
        assertTrue(inputs.getAsJsonArray("assets").all { it.asJsonObject["raw_url"].asString.startsWith("uploads/motor/$quotationId/") })
    }

    /**
     * The partner's third party policy due for renewal (the seed's, of POSP1002): its row on the renewals list, its renewal
     * details' next step, the TP form filled from the policy (its vehicle step goes on by itself), the insurance step asking with the
     * policy's end date as the previous expiry and its insurer as the previous one; the policy's insurer's renewal card, the renewal
     * screen asking for the policy number it renews, and the summary's "pay" proposing the renewal and opening its payment.
     */
    @Test
    fun aThirdPartyPolicyDueForRenewalIsRenewedThroughItsSummaryToPayment() {
        signIn("POSP1002", "partner@1002")
        val policy = rows("proposals").single { it["user_id"].asString == userId && it["policy_number"].asString == "POL700003" }
        val renewals = tapInto(homeWithoutDocuments().views.appBar.content.renewalsCard, GenericRenewalList::class.java).findViewById<RecyclerView>(R.id.list)
        await { (renewals.adapter?.itemCount ?: 0) > 0 }
        val details = tapInto((renewals.row(0).field("binding") as QuotationRowBinding).contentLayout, RenewCallDetailsActivity::class.java)
        val shown = (details.field("binding\$delegate") as Lazy<*>).value as RenewalCallDetailsBinding
        await { shown.actionButton.visibility == View.VISIBLE && shown.actionButton.height > 0 }
        assertEquals(listOf("Ravi Kale", "MH12EF5678", policy["vendor_name"].asString),
            listOf(shown.infoTextOne, shown.valueTextSixteen, shown.actionsExtra.subtitleText).map { it.text.toString() })
        shown.actionButton.tap()
        launch(CreateTpForm::class.java, awaitStarted(CreateTpForm::class.java))
        launch(TpVehicleDetailActivity::class.java, awaitStarted(TpVehicleDetailActivity::class.java)) // filled from the policy, goes on by itself
        val insurance = launch(TpInsuranceDetailsActivity::class.java, awaitStarted(TpInsuranceDetailsActivity::class.java))
        val expiry = insurance.findViewById<TextView>(R.id.pre_policy_expiry)
        await { expiry.text.isNotEmpty() }
        assertEquals(java.time.LocalDate.parse(policy["policy_end_date"].asString).format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)),
            expiry.text.toString())
        assertEquals(policy["vendor_name"].asString, insurance.findViewById<TextView>(R.id.preVendor).text.toString())
        insurance.findViewById<Button>(R.id.button_calculate)!!.run { tap() }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneBtn).run { tap() } // the previous expiry, confirmed
        val quotes = launch(TpShowQuotationOnlineActivity::class.java, awaitStarted(TpShowQuotationOnlineActivity::class.java))
        val cards = quotes.findViewById<RecyclerView>(R.id.list)
        lateinit var card: BenefitViewHolder
        await { (0 until (cards.adapter?.itemCount ?: 0)).any { i -> (cards.row(i) as? BenefitViewHolder)?.takeIf { it.renewalTag?.visibility == View.VISIBLE }?.also { card = it } != null } }
        // The renewal card is the policy's insurer's
        assertEquals(policy["vendor_name"].asString, card.vendorName.text.toString())
        card.itemView.run { tap() }
        val detail = launch(TpQuotationDetailActivity::class.java, awaitStarted(TpQuotationDetailActivity::class.java))
        await { true }
        detail.findViewById<View>(R.id.action_button).run { tap() }
        val renewal = launch(TpRenewalDetailActivity::class.java, awaitStarted(TpRenewalDetailActivity::class.java))
        // It asks only for the previous policy's number, filled in with the renewed policy's.
        val form = (renewal.field("binding\$delegate") as Lazy<*>).value as FormBinding5
        form.noteInput.assertOnScreen()
        assertEquals(listOf(policy["policy_number"].asString, false, false),
            listOf(form.noteInput.text.toString(), form.extraInput.isShown, form.amountInput.isShown))
        form.button.run { tap() }
        // The summary shows the renewed policy's customer and vehicle, and its "pay" opens the payment.
        val summary = launch(TpFormSummaryActivity::class.java, awaitStarted(TpFormSummaryActivity::class.java))
        val values = listOf(R.id.customerName, R.id.registrationNo).map { summary.findViewById<TextView>(it) }
        values.first().assertOnScreen()
        assertEquals(listOf("Mr Ravi Kale", "MH12EF5678"), values.map { it.text.toString() })
        // the total premium shown under its label
        val premium = summary.findViewById<TextView>(R.id.total_premium_val)
        val premiumRow = premium.parent as android.view.ViewGroup
        assertTrue(premium.isShown && (premiumRow.getChildAt(premiumRow.indexOfChild(premium) - 1) as TextView).text.toString() == "Total premium")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a debounced button
        summary.findViewById<View>(R.id.buttonConfirm).run { tap() }
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        await { declarations.dialog!!.window!!.decorView.tickBoxes() }
        (declarations.field("binding") as ActionGridBinding).firstButton.run { tap() } // pay
        val payment = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        // The renewal quotation's proposal, on the policy's insurer, names the policy it renews.
        val proposal = rows("proposals").single { it["quotation_id"].asString == policy["renewal_quotation_id"].asString }
        assertEquals(listOf(policy["vendor_ref_id"].asString, policy["policy_number"].asString, server.url() + "/payments/" + proposal["transaction_id"].asString),
            listOf(proposal["vendor_ref_id"].asString, proposal["inputs"].asJsonObject["insurance"].asJsonObject["previous_policy_number"].asString,
                payment.intent.getParcelableExtra("paymentData", SubmitResponse::class.java)!!.payment_url))
    }

    /** The third party index's row of the saved proposal opens its details: the customer, the vehicle, the insurer and its premium. */
    @Test
    fun theProposalsRowOnTheIndexOpensItsDetails() {
        signIn()
        val summary = proposedOffline()
        val quotationId = summary.field("quotationId") as String
        val screen = openMotorIndex("Third Party")
        lateinit var list: RecyclerView
        await {
            screen.supportFragmentManager.fragments.filterIsInstance<QuotationListFragment>().firstOrNull()?.view?.allViews
                ?.filterIsInstance<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null
        }
        list.row(0).itemView.tap()
        val details = launch(TpCallDetailsActivity::class.java, awaitStarted(TpCallDetailsActivity::class.java))
        await { details.findViewById<View>(R.id.content).isShown }
        val held = rows("proposals").single { it["quotation_id"].asString == quotationId }
        assertEquals(listOf("Mr Ravi Kale", "9822001234", "Tata", "Ace", held["vendor_name"].asString, held["total_premium"].asLong.toString()),
            listOf(R.id.textViewZ, R.id.textViewP, R.id.textViewW, R.id.textViewX0, R.id.textViewSelectedInsurerName).map { details.findViewById<TextView>(it).text.toString() }
                + details.findViewById<TextView>(R.id.textViewBigC0).text.filter(Char::isDigit).toString())
        details.findViewById<View>(R.id.textViewBigC0).run { assertOnScreen(); assertTrue((parent as View).shows("Total premium")) } // under its label
        // the registration date as the summary showed it
        assertEquals(summary.findViewById<TextView>(R.id.registrationDate).text.toString(), details.findViewById<TextView>(R.id.textViewY2).text.toString())
    }

    /** A vehicle entered by hand gets its registration number at the proposal step; the index's Business tab shows it on the
     *  proposal's row. */
    @Test
    fun theBusinessRowOfAVehicleEnteredByHandShowsItsRegistrationNumber() {
        signIn()
        proposedOffline()
        val screen = openMotorIndex("Third Party")
        screen.binding.rbAppsUpdates.tap() // the Business tab
        lateinit var list: RecyclerView
        await {
            screen.supportFragmentManager.fragments.filterIsInstance<ThirdPartyQuotationFragment>().firstOrNull()?.view?.allViews
                ?.filterIsInstance<RecyclerView>()?.firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null
        }
        list.row(0).itemView.findViewById<TextView>(R.id.subtitle_text).run { assertOnScreen(); assertEquals("MH12AB1234 · Ravi Kale", text.toString()) }
    }

    /** The TP quotes screen's "Comprehensive", the previous policy a comprehensive one: the comprehensive vehicle step takes the
     *  vehicle's registration date, manufacturing year and RTO, and (as for a renewal) goes on by itself to its insurance step. */
    @Test
    fun aThirdPartyQuotationTakenToComprehensiveKeepsItsRegistrationDateYearAndRto() {
        signIn()
        val quotes = launch(TpShowQuotationOnlineActivity::class.java, quotedGoodsCarrier())
        quotes.binding.chip.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).tap() // "Comprehensive"
        launch(CreateQuotationActivity::class.java, awaitStarted(CreateQuotationActivity::class.java))
        val step = launch(GCVQuotationInfoActivity::class.java, awaitStarted(GCVQuotationInfoActivity::class.java))
        val form = step.field("binding") as VehicleDetailsFormBinding
        await { step.isFinishing || form.root.isShown } // a complete vehicle is passed on, an incomplete one shown
        assertEquals(listOf(DateUtils.convertYmdToMonthName(registered.toString()), (registered.year - 1).toString(), "MH-12"),
            listOf(form.discountLabel, form.statusText, form.footnote).map { it.text.toString() })
        launch(GCVQuotationInfoTwoActivity::class.java, awaitStarted(GCVQuotationInfoTwoActivity::class.java)).binding.btnGetQuotation.assertOnScreen()
    }
}
