package `in`.drarovia.quickinsure.activity.travel

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.pick
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.CardItemBinding6
import app.binding.ContactFormBinding2
import app.binding.CoordinatorBinding
import app.binding.SearchBinding
import app.binding.FormBinding12
import app.binding.FormBinding15
import app.binding.ItemSummaryBinding
import app.binding.RelativeDialogBinding
import app.binding.SettingsBinding4
import app.binding.SettingsFormBinding2
import app.binding.SettingsLayoutBinding
import app.binding.SettingsPanelBinding
import app.binding.DetailScrollBinding2
import app.binding.ButtonIncludesBinding
import app.util3.formatDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.fragment.travel.activities.TravelQuotesActivity
import `in`.drarovia.quickinsure.fragment.travel.activities.TravelQuotesAdditionalDetailsActivity
import app.calls.TravelQuotationFragment
import app.binding.LoadingListBinding
import app.binding.SwipeListWithHeaderBinding
import app.travel.TravelQuotesAdapter
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import travel.viewmodel.TravelInsuranceViewModel
import java.time.LocalDate
import java.util.Calendar
import java.util.GregorianCalendar

/** The travel index, a quotation from the two form screens and its quotes, the proposal submitted on a quote. */
class TravelInsuranceTest : HealthJobs() {

    /** The quotes come over the app's websocket. */
    override val backendPort get() = 8080

    private val viewModel by lazy { TravelInsuranceViewModel() }

    private fun day(fromToday: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_YEAR, fromToday) }.formatDate("dd-MMM-yyyy")

    /** A quotation made through the view model (an individual trip to the first two of the server's countries): its id. */
    private fun created(): String {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val constants = viewModel.fetchTravelConstants("").result().data!!
        viewModel.startDate.value = day(10)
        viewModel.endDate.value = day(19)
        viewModel.birthDate.value = "15-Jun-1990"
        assertNull(viewModel.validateTravelForm(context, hashMapOf("self" to "36")))
        viewModel.passportValid.value = true
        viewModel.tripOriginIndia.value = true
        viewModel.destinations.value = constants.countryArrayList.take(2)
        viewModel.sumInsured.value = "50000"
        assertNull(viewModel.validateCustomerDetails(context))
        return viewModel.createTravelQuotation(viewModel.viewQuotation!!).result().data!!.data.quotation_id
    }

    private fun travelQuotations() = rows("quotations").filter { it["product"].asString == "travel" }

    /** The travel index's create button, the first form screen filled (an individual trip, or a student's) and the
     *  second (quotesFrom): the quotes screen with its plans shown. */
    private fun quotesFromTheForm(student: Boolean = false): TravelQuotesActivity {
        val form = createForm()
        val one = form.field("binding") as SettingsBinding4
        (if (student) one.chipThree else one.chipTwo).tap()
        assertTrue(one.travellerBirthDateInput.isShown && !one.spouseCheckbox.isShown)
        one.tripStartDateInput.pickDate(LocalDate.now().plusDays(10))
        one.tripEndDateInput.pickDate(LocalDate.now().plusDays(19))
        one.travellerBirthDateInput.pickDate(LocalDate.of(1990, 6, 15))
        return quotesFrom(form.proceed(one.saveButton, TravelQuotationEditCreateTwoActivity::class.java))
    }

    /** The second form screen filled (the first two of the server's countries, $100,000) and VIEW QUOTES: the quotes
     *  screen with its plans shown. */
    private fun quotesFrom(details: TravelQuotationEditCreateTwoActivity): TravelQuotesActivity {
        val two = details.binding
        // the passport and trip-from-India switches are on for the form's quotation
        assertTrue(two.switchOne.isChecked && two.switchTwo.isChecked)
        two.labelThree.tap()
        val countries = ShadowDialog.getLatestDialog().window!!.decorView.all(RecyclerView::class.java).first()
        (0..1).forEach { countries.row(it).itemView.all(CheckBox::class.java).first().tap() }
        // the sheet's button that keeps the checked countries
        ShadowDialog.getLatestDialog().window!!.decorView.bound(SearchBinding::bind).backButton.tap()
        two.inputOne.fill("Asha Rao")
        two.inputTwo.fill("9876543210")
        two.spinner.pick(resources().getStringArray(R.array.sumInsured).indexOf("$100000"))
        idle()
        val quotes = details.proceed(two.actionButton, TravelQuotesActivity::class.java)
        val list = (quotes.field("binding") as LoadingListBinding).recyclerView
        await(20_000) { travelQuotations().singleOrNull()?.getAsJsonObject("quotes")?.size()?.let { it > 0 && list.adapter!!.itemCount >= it } == true }
        return quotes
    }

    /** The view binding of the layout inside this view (a sheet's content). */
    private fun <B> android.view.View.bound(bind: (android.view.View) -> B): B =
        all(android.view.View::class.java).firstNotNullOf { runCatching { bind(it) }.getOrNull() }

    /** The travel index's create button: the form's first screen. */
    private fun createForm(): TravelQuotationEditCreateActivityV2 {
        val index = openIndex("Travel")
        index.page(TravelQuotationFragment::class.java)
        index.createTpButton!!.tap()
        return next(TravelQuotationEditCreateActivityV2::class.java)
    }

    private fun idle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun resources() = ApplicationProvider.getApplicationContext<android.content.Context>().resources

    @Suppress("UNCHECKED_CAST")
    private fun TravelQuotesActivity.shown() =
        ((field("binding") as LoadingListBinding).recyclerView.adapter as TravelQuotesAdapter).field("quotes") as List<TravelQuotationPlanResponse>

    /** The travel index's list from the home grid, once it shows a row. */
    private fun indexList(): RecyclerView {
        val index = openIndex("Travel").page(TravelQuotationFragment::class.java).field("viewBinding") as SwipeListWithHeaderBinding
        // Once settled: the screen loads on creation and again on resume, and each answer gives the list a new adapter
        var seen: Any? = null
        await { val last = seen; seen = index.list.adapter; (index.list.adapter?.itemCount ?: 0) > 0 && seen === last && !index.refreshLayout.isRefreshing }
        return index.list
    }

    /** The travel index from the home grid lists the partner's quotation at its sum insured; its row opens it on the form. */
    @Test
    fun theIndexListsTheQuotationAndItsRowOpensIt() {
        signIn()
        val id = created()
        val list = indexList()
        val sumInsured = travelQuotations().single().getAsJsonObject("inputs").getAsJsonObject("travel_quotation")["sum_insured"].asString
        val row = list.row(0).itemView
        assertTrue(row.showsText("Sum Insured: $ $sumInsured") && row.showsText("Individual insurance"))
        row.tap()
        assertEquals(id, awaitStarted(TravelQuotationEditCreateActivityV2::class.java).getStringExtra("quotationId"))
    }

    /** The quotation the form screens describe, and each insurer's plan at the premium computed for it. */
    @Test
    fun theFormScreensQuoteTheTripTheyDescribe() {
        signIn()
        val quotes = quotesFromTheForm()
        val row = travelQuotations().single()
        val travel = row.getAsJsonObject("inputs").getAsJsonObject("travel_quotation")
        assertEquals(LocalDate.now().plusDays(10).toString(), travel["start_at"].asString)
        assertEquals("individual_insurance", travel["travel_type"].asString)
        assertEquals(2, travel.getAsJsonArray("destination").size())
        assertEquals("100000", travel["sum_insured"].asString)
        // the customer's name and mobile typed on the second screen go with the quotation
        assertEquals(listOf("Asha Rao", "9876543210"), travel.getAsJsonObject("customer_attributes").run { listOf(get("customer_name").asString, get("mobile").asString) })
        val premiums = row.getAsJsonObject("quotes").entrySet().map { it.value.asJsonObject["total"].asFloat }.sorted()
        assertEquals(premiums, quotes.shown().map { it.total_premium })
        // the cheapest plan's card shows its name and premium within the first screen (the card holds the plan's views only)
        val card = CardItemBinding6.bind((quotes.field("binding") as LoadingListBinding).recyclerView.row(0).itemView)
        assertEquals(quotes.shown().first().plan_name, card.subtitle.text.toString())
        assertTrue(listOf(card.subtitle, card.amount).all { v -> v.isShown && IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= v.rootView.height })
    }

    /** A family trip: the Family chip and the spouse's toggle; the ages typed for self and spouse go with the quotation.
     *  For it: on the member step, each member's birth date picked through the member's own date field. */
    @Test
    fun aFamilyTripCarriesTheAgesOfTheToggledMembers() {
        signIn()
        val form = createForm()
        val one = form.field("binding") as SettingsBinding4
        one.chipOne.tap()
        one.tripStartDateInput.pickDate(LocalDate.now().plusDays(10))
        one.tripEndDateInput.pickDate(LocalDate.now().plusDays(19))
        one.spouseCheckbox.tap()
        idle()
        // a family trip asks the members' ages, not the traveller's birth date
        assertTrue(one.spouseField.root.isShown && !one.travellerBirthDateInput.isShown)
        one.selfField.input.fill("36")
        one.spouseField.input.fill("33")
        val details = form.proceed(one.saveButton, TravelQuotationEditCreateTwoActivity::class.java)
        val travel = androidx.lifecycle.ViewModelProvider(details)[TravelInsuranceViewModel::class.java].viewQuotation!!.travelQuotation
        assertEquals("family_insurance", travel.travel_type)
        assertEquals(listOf("36", "33"), travel.traveller_ages)
        assertEquals("33", travel.travelAgeHash.spouse)
        // On to the member step of its first plan: each member's birth date picked in the member's own row
        val quotes = quotesFrom(details)
        val members = membersOfThePlan(quotes, quotes.shown().first())
        val rows = members.field("binding") as SettingsPanelBinding
        val self = LocalDate.now().minusYears(36).minusMonths(2)
        val spouse = LocalDate.now().minusYears(33).minusMonths(3)
        rows.rowE.root.findViewById<android.widget.TextView>(R.id.etDob).pickDate(self)
        rows.rowF.root.apply {
            findViewById<android.widget.EditText>(R.id.etFullName).fill("Meera Rao")
            findViewById<android.widget.EditText>(R.id.etPassport).fill("K7654321")
            findViewById<android.widget.EditText>(R.id.editTextPassportFile).fill("PF7654321")
            findViewById<android.widget.TextView>(R.id.etDob).pickDate(spouse)
        }
        val nominee = members.proceed(rows.saveButton, TravelQuotationNomineeDetailsActivity::class.java)
        val insured = androidx.lifecycle.ViewModelProvider(nominee)[TravelInsuranceViewModel::class.java].travelInsurance!!.membersAttributes
        val format = java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH)
        assertEquals(listOf("self" to self.format(format), "spouse" to spouse.format(format)), insured.map { it.relation.lowercase() to it.birth_date })
    }

    /** A quotation whose trip has begun since it was saved (the form's picker offers no past day), opened from its index
     *  row and saved again: the form refuses it and opens no second screen. */
    @Test
    fun aStartDateInThePastIsRefused() {
        signIn()
        created()
        travelQuotations().single().getAsJsonObject("inputs").getAsJsonObject("travel_quotation").addProperty("start_at", LocalDate.now().minusDays(1).toString())
        indexList().row(0).itemView.tap()
        val form = next(TravelQuotationEditCreateActivityV2::class.java)
        val one = form.field("binding") as SettingsBinding4
        await { one.tripStartDateInput.text.toString() == day(-1) }
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities()
        one.saveButton.tap()
        await { form.shows("Please select start date on or after ${day(0)}") }
        assertNull(nextStarted())
    }

    /** Up to the member step: the plan's card tapped, its details' button, the contact details filled. */
    private fun membersOfThePlan(quotes: TravelQuotesActivity, plan: TravelQuotationPlanResponse): TravelQuotationMemberDetailsActivity {
        val list = (quotes.field("binding") as LoadingListBinding).recyclerView
        (0 until list.adapter!!.itemCount).asSequence().map { list.row(it).itemView }.first { it.showsText(plan.plan_name) }.let { CardItemBinding6.bind(it).card.tap() }
        val additional = next(TravelQuotesAdditionalDetailsActivity::class.java)
        // the plan's total premium shown under its label
        val premium = additional.findViewById<android.widget.TextView>(R.id.subTextView5)!!
        val premiumRow = premium.parent as android.view.ViewGroup
        assertTrue(premium.isShown && premium.text.toString() == "₹" + String.format("%.0f", plan.total_premium) &&
            (premiumRow.getChildAt(premiumRow.indexOfChild(premium) - 1) as android.widget.TextView).text.toString() == "Total premium")
        // the Benefits Details tab turns the pager to its page
        additional.findViewById<android.view.View>(R.id.excess)!!.tap()
        assertEquals(1, additional.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainContainer)!!.currentItem)
        val contact = additional.proceed((additional.field("binding") as ButtonIncludesBinding).actionButton, TravelQuotationContactDetailsActivity::class.java)
        val c = contact.field("binding") as FormBinding12
        c.categorySpinner.pick(1)
        idle()
        c.secondInput.fill("asha.rao@example.com")
        c.seventhInput.fill("K1234567")
        c.sixthInput.fill("PF1234567")
        return contact.proceed(c.actionButton, TravelQuotationMemberDetailsActivity::class.java)
    }

    /** A plan of the quotes screen tapped, each proposal screen filled as the partner fills it, the summary's PAY:
     *  the proposal stored on that plan and the payment page of its payment link. */
    @Test
    fun theProposalRunsFromAPlanToItsPaymentPage() {
        signIn()
        val quotes = quotesFromTheForm()
        val plan = quotes.shown().first()
        val members = membersOfThePlan(quotes, plan)
        // the motor quotation's renewal label, rewards switch and "Select" button are not on the member screen
        assertTrue(listOf(R.id.renewalLabel, R.id.showReward, R.id.button_select).none { members.findViewById<android.view.View>(it)?.isShown == true })
        val nominee = members.proceed((members.field("binding") as SettingsPanelBinding).saveButton, TravelQuotationNomineeDetailsActivity::class.java)
        val n = nominee.field("binding") as FormBinding15
        n.fifthInput.fill("Ravi Rao")
        n.fifthSpinner.pick(1)
        idle()
        n.fifthLabel.pickDate(LocalDate.of(1988, 3, 2))
        val medical = nominee.proceed(n.button, TravelQuotationMedicalDetailsActivity::class.java)
        val m = medical.field("binding") as CoordinatorBinding
        ItemSummaryBinding.bind(m.recyclerView.row(0).itemView).titleText.tap()
        chooseRow((ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter.getItem(0).toString())
        val address = medical.proceed(m.actionButton, TravelQuotationAddressDetailsActivity::class.java)
        val a = address.field("binding") as RelativeDialogBinding
        a.firstInput.fill("12 MG Road")
        a.secondInput.fill("Camp")
        a.captionText.tap()
        address.pickPincode("411001")
        a.checkBox.tap()
        val summary = address.proceed(a.saveButton, TravelQuotationFormSummary::class.java)
        // the total premium shown under its label
        val premium = (summary.field("binding") as DetailScrollBinding2).insuranceDetailsLayout.subtitleText
        val premiumRow = premium.parent as android.view.ViewGroup
        assertTrue(premium.isShown && (premiumRow.getChildAt(premiumRow.indexOfChild(premium) - 1) as android.widget.TextView).text.toString() == "Total premium")
        (summary.field("binding") as DetailScrollBinding2).actionButton.tap()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView.bound(SettingsLayoutBinding::bind)
        sheet.thirdCheckBox.tap()
        sheet.firstCheckBox.tap()
        sheet.saveButton.tap()
        val page = awaitStarted(PaymentActivity::class.java)
        val proposal = rows("proposals").single { it["product"].asString == "travel" }
        assertEquals(travelQuotations().single()["id"].asString, proposal["quotation_id"].asString)
        assertEquals(plan.vendor_ref_id, proposal["vendor_ref_id"].asString)
        val insurance = proposal.getAsJsonObject("inputs").getAsJsonObject("travel_insurance")
        assertEquals("K1234567", insurance.getAsJsonObject("customer")["passport_number"].asString)
        assertEquals("Ravi Rao", insurance.getAsJsonArray("members")[0].asJsonObject["nominee_name"].asString)
        assertTrue(page.getParcelableExtra<SubmitResponse>("paymentData")!!.payment_url!!.endsWith("/payments/" + proposal["transaction_id"].asString))
    }

    /** A student's trip of more than a year (its end date picker offers up to three years): the quotation is asked for
     *  all the trip's days. */
    @Test
    fun aStudentsTripOfOverAYearIsQuotedForAllItsDays() {
        signIn()
        val form = createForm()
        val one = form.field("binding") as SettingsBinding4
        one.chipThree.tap()
        one.tripStartDateInput.pickDate(LocalDate.now().plusDays(10))
        one.tripEndDateInput.pickDate(LocalDate.now().plusDays(409))
        one.travellerBirthDateInput.pickDate(LocalDate.of(1990, 6, 15))
        quotesFrom(form.proceed(one.saveButton, TravelQuotationEditCreateTwoActivity::class.java))
        assertEquals("400", travelQuotations().single().getAsJsonObject("inputs").getAsJsonObject("travel_quotation")["travel_days"].asString)
    }

    /** For a student's trip: after the member step its university details, filled through the screen's fields and
     *  pickers, and on to the nominee step, which carries them. */
    @Test
    fun aStudentsTripAsksItsUniversityDetailsAfterTheMembers() {
        signIn()
        val quotes = quotesFromTheForm(student = true)
        assertEquals("student_insurance", travelQuotations().single().getAsJsonObject("inputs").getAsJsonObject("travel_quotation")["travel_type"].asString)
        val members = membersOfThePlan(quotes, quotes.shown().first())
        val student = members.proceed((members.field("binding") as SettingsPanelBinding).saveButton, TravelQuotationStudentDetailsActivity::class.java)
        val s = student.field("binding") as ContactFormBinding2
        s.phoneInput.fill("Pune University")
        s.addressInput.fill("Pune")
        s.idText.fill("MSc Physics")
        s.nameInput.fill("2 years")
        s.cityInput.fill("Ravi Rao")
        s.titleText.pickDate(LocalDate.of(1965, 3, 2))
        // the sponsor's relation from the insurer's nominee relations
        s.deleteButton.tap()
        await { org.robolectric.Shadows.shadowOf(app).latestPopupWindow?.isShowing == true }
        chooseRow("Father")
        val nominee = student.proceed(s.cancelButton, TravelQuotationNomineeDetailsActivity::class.java)
        val insurance = androidx.lifecycle.ViewModelProvider(nominee)[TravelInsuranceViewModel::class.java].travelInsurance!!
        assertEquals(listOf("Pune University", "Pune", "MSc Physics", "2 years", "Ravi Rao", "02-Mar-1965", "Father"),
            insurance.run { listOf(uniName, uniLocation, courseName, courseDuration, sponsorName, sponsorDOB, sponsorRelation) })
    }

    /** A family trip with the mother toggled: on the member step her row, filled, saves and goes on to the nominee
     *  step, which carries her with a title. */
    @Test
    fun aMotherOnTheTripIsSavedFromTheMemberStep() {
        signIn()
        val form = createForm()
        val one = form.field("binding") as SettingsBinding4
        one.chipOne.tap()
        one.tripStartDateInput.pickDate(LocalDate.now().plusDays(10))
        one.tripEndDateInput.pickDate(LocalDate.now().plusDays(19))
        one.motherCheckbox.tap()
        idle()
        one.selfField.input.fill("36")
        one.motherField.input.fill("62")
        val quotes = quotesFrom(form.proceed(one.saveButton, TravelQuotationEditCreateTwoActivity::class.java))
        val members = membersOfThePlan(quotes, quotes.shown().first())
        val rows = members.field("binding") as SettingsPanelBinding
        rows.rowE.root.findViewById<android.widget.TextView>(R.id.etDob).pickDate(LocalDate.now().minusYears(36).minusMonths(2))
        rows.rowD.root.apply {
            findViewById<android.widget.EditText>(R.id.etFullName).fill("Sita Rao")
            findViewById<android.widget.EditText>(R.id.etPassport).fill("M7654321")
            findViewById<android.widget.EditText>(R.id.editTextPassportFile).fill("PF7654322")
            findViewById<android.widget.TextView>(R.id.etDob).pickDate(LocalDate.now().minusYears(62).minusMonths(3))
        }
        val nominee = members.proceed(rows.saveButton, TravelQuotationNomineeDetailsActivity::class.java)
        val insured = androidx.lifecycle.ViewModelProvider(nominee)[TravelInsuranceViewModel::class.java].travelInsurance!!.membersAttributes
        assertEquals("Mrs", insured.single { it.relation.lowercase() == "mother" }.title)
    }
}
