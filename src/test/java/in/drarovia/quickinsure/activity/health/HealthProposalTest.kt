package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.activity.renewal.renewals
import `in`.drarovia.quickinsure.shownDialog
import app.binding.RadioFilterBinding
import app.util3.formatIndianNumber
import `in`.drarovia.quickinsure.scrollNodes
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.composeNodes
import `in`.drarovia.quickinsure.drawWindow
import app.calllist.CallListAdapter
import app.fragment.health.ProposalListFragment
import app.fragment.health.HealthQuotationFragment
import app.binding.FlexRowsBinding
import `in`.drarovia.quickinsure.activity.comprehensive.pick
import `in`.drarovia.quickinsure.pick
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import `in`.drarovia.quickinsure.field
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.IntentCompat
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import app.util.CompanyTypes
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import org.robolectric.Shadows.shadowOf
import app.binding.CompositeLayoutBinding
import app.binding.ListBinding5
import app.binding.FormFieldBinding
import app.binding.RecyclerListBinding3
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity
import app.calllist.MemberListAdapter
import app.binding.HealthContactDetailsBinding
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import org.junit.Assert.assertEquals
import org.junit.Test
import android.widget.RadioButton
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import app.binding.ActionGridBinding
import app.binding.DetailScreenBinding3
import app.binding.RecyclerListBinding4
import app.binding.ScrollFormBinding3
import app.binding.SettingsScreenBinding
import app.binding.SpinnerFormBinding
import app.binding.WebViewBinding2
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.PaymentActivity
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuotationRowBinding
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views

/** A health proposal from the chosen plan through its screens to the payment page; its details screen. */
class HealthProposalTest : HealthJobs() {

    /** The app's websocket (the submit's payment link) is at ws://<host>:8080/cable. */
    override val backendPort get() = 8080

    /** The plan tapped, each proposal screen filled as the partner fills it, the summary's PAY (direct): the payment page. */
    @Test
    fun theProposalRunsFromTheChosenPlanToItsPaymentPage() {
        signIn()
        val summary = proposalSummary()
        // the summary shows no words of the layout's unused views
        assertTrue(listOf("Balance", "Name", "Discount", "Warning").none { summary.shows(it) })
        // the total premium shows under its label
        val total = (summary.field("binding") as DetailScreenBinding3).textNineteenth
        val labelled = total.parent as android.view.ViewGroup
        assertEquals("Total premium", (labelled.getChildAt(labelled.indexOfChild(total) - 1) as TextView).text.toString())
        payFrom(summary, "direct")
        val page = launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java))
        val quotationId = summary.field("quotationId") as String
        val proposal = rows("proposals").single { it["quotation_id"].asString == quotationId }
        val transaction = rows("payment_transactions").single { it["resource_id"] == proposal["id"] }
        assertTrue(shadowOf((page.field("binding") as WebViewBinding2).webView).lastLoadedUrl.endsWith("/payments/" + transaction["id"].asString))
        // The proposal as the screens filled it: the proposer's address, the members' answers and the PED details
        val insurance = proposal.getAsJsonObject("inputs").getAsJsonObject("health_insurance")
        val address = insurance.getAsJsonObject("customer_attributes").getAsJsonObject("registration_address")
        assertEquals(listOf("12 MG Road", "Pune", "Maharashtra", "411001"), listOf("address_1", "city", "state", "pincode").map { address[it].asString })
        val asha = insurance.getAsJsonArray("members_attributes")[0].asJsonObject
        assertEquals(listOf("BQ1" to "true", "BQ2" to "false", "BQ3" to "false"),
            asha.getAsJsonArray("answers").map { it.asJsonObject.run { get("question_id").asString to get("response").asString } })
        assertEquals("Hypertension", asha.getAsJsonArray("ped_details")[0].asJsonObject["exact_diagnosis"].asString)
    }

    /** Portability: a port quotation (the form's portability switch, the previous insurer) goes to the offline
     *  request sheet; its quote generated, the index row's VIEW QUOTE, the plan tapped: its documents before the contact details. */
    @Test
    fun aPortableQuotationUploadsItsDocumentsBeforeTheContactDetails() {
        signIn()
        val upload = portableDocumentUpload()
        val documents = upload.field("binding") as FlexRowsBinding
        documents.label.tap()
        pickOnPicker(java.time.LocalDate.now().plusDays(20))
        shadowOf(app).grantPermissions(*CompanyTypes.cameraPermissions())
        // Each shown document row tapped, the picker's gallery, a photo picked, uploaded
        val model = (upload.field("viewModel\$delegate") as Lazy<*>).value as HealthViewModel
        val rows = documents.run { listOf(firstRow, secondRow, thirdRow, fifthRow, sixthRow, seventhRow) }
        rows.forEachIndexed { i, row ->
            row.root.tap()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.panel_2).tap()
            shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            await { model.assetsMap.size > i }
        }
        val contact = upload.proceed(documents.button, HealthQuotationContactDetailsActivity::class.java)
        val quotation = IntentCompat.getParcelableExtra(contact.intent, "quotation", CreateHealthQuotationRequest::class.java)!!
            .healthViewQuotesRequest.health_quotation
        assertTrue(quotation.isIs_portable)
        assertEquals(6, quotation.assetsAttributes.count { !it.image.isNullOrBlank() })
    }

    /** The health index's proposals tab, the row of the partner's issued policy tapped: its details. */
    @Test
    fun aProposalRowOfTheIndexOpensItsDetails() {
        signIn()
        val proposal = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }
        val screen = proposalDetails(proposal["id"].asString)
        await { screen.findViewById<View>(R.id.detailsLayout)!!.visibility == View.VISIBLE }
        assertEquals(proposal["vendor_name"].asString, screen.findViewById<TextView>(R.id.vendorNameText)!!.text.toString())
        val customer = proposal.getAsJsonObject("inputs").getAsJsonObject("health_insurance").getAsJsonObject("customer")
        assertEquals(listOf("title", "first_name", "last_name").joinToString(" ") { customer[it].asString },
            screen.findViewById<TextView>(R.id.customerNameText)!!.text.toString())
        // each value under its label
        assertEquals(listOf("Insurer", "Name", "Net premium", "Basic premium", "GST"), listOf(R.id.vendorNameText, R.id.customerNameText,
            R.id.netPremiumText, R.id.basicPremiumText, R.id.gstText)
            .map { screen.findViewById<View>(it)!! }.map { v -> (v.parent as android.view.ViewGroup).run { (getChildAt(indexOfChild(v) - 1) as TextView).text.toString() } })
        // the amount paid as the net premium, the basic premium and its GST beside it
        assertEquals(listOf("total_premium", "net_premium", "gst").map { "${screen.getString(R.string.indian_rupee)} ${currency.MoneyUtils.format(proposal[it].asLong)}" },
            listOf(R.id.netPremiumText, R.id.basicPremiumText, R.id.gstText).map { screen.findViewById<TextView>(it)!!.run { assertOnScreen(); text.toString() } })
    }

    /** A submitted proposal's row of the index, its details' Send payment link: the proposal's payment page shared. */
    @Test
    fun aSubmittedProposalRowSharesItsPaymentLink() {
        signIn()
        val summary = proposalSummary()
        payFrom(summary, "direct")
        awaitStarted(PaymentActivity::class.java)
        val id = rows("proposals").single { it["quotation_id"].asString == summary.field("quotationId") as String }["id"].asString
        val send = proposalDetails(id).findViewById<View>(R.id.sendPaymentLinkButton)!!
        await { send.isShown }
        send.tap()
        var shared: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        val transaction = rows("proposals").single { it["id"].asString == id }["transaction_id"].asString
        val message = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message, message.lines().first().let { it.startsWith("Payment Link - http") && it.endsWith("/payments/$transaction") })
    }

    /** The renewals card's Health and Expired radios, the seeded policy's row: its details as a renewal; the renewal
     *  notice requested, then the payment link, each seen on reopening the row; the renewal's payment link shared. */
    @Test
    fun anExpiredHealthPolicyOfTheRenewalsIsRenewedFromItsDetails() {
        signIn()
        val renewals = tapInto(home().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = renewals.findViewById<RecyclerView>(R.id.list)
        await { list.renewals().isNotEmpty() }
        renewals.binding.sortDate.tap() // health
        renewals.binding.filterFive.tap() // expired
        val policy = rows("proposals").single { it["product"].asString == "health" && it["user_id"].asString == userId }
        await { list.renewals().map { it.resourceId } == listOf(policy["id"].asString) }
        fun details() = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, HealthCallDetailsActivity::class.java)
            .also { await { it.findViewById<View>(R.id.renewalActionsLayout)!!.isShown } }
        fun Activity.button(id: Int) = findViewById<View>(id)!!
        fun Activity.alerts(text: String) = shownDialog<DialogFragment>(this as androidx.fragment.app.FragmentActivity, "Common alert.").dialog!!.window!!.decorView.shows(text)
        val asked = details()
        assertEquals(listOf(false, true, false, false), listOf(R.id.renewalNoticeButton, R.id.requestRenewalNoticeButton,
            R.id.requestPaymentLinkButton, R.id.sharePaymentLinkButton).map { asked.button(it).isShown })
        assertEquals("Mr Sunil Patil", asked.findViewById<TextView>(R.id.customerNameText)!!.text.toString())
        asked.button(R.id.requestRenewalNoticeButton).tap()
        assertTrue(asked.alerts("Renewal quotation created"))
        // Reopened: the renewal notice, and its payment link to ask for
        val noticed = details()
        assertEquals(listOf(true, false, true, false), listOf(R.id.renewalNoticeButton, R.id.requestRenewalNoticeButton,
            R.id.requestPaymentLinkButton, R.id.sharePaymentLinkButton).map { noticed.button(it).isShown })
        noticed.button(R.id.requestPaymentLinkButton).tap()
        assertTrue(noticed.alerts("Renewal payment link created"))
        // Reopened: the renewal's payment link shared with the policy's customer
        val linked = details()
        linked.button(R.id.sharePaymentLinkButton).tap()
        val shared = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_CHOOSER }
        val renewal = rows("proposals").single { it["quotation_id"].asString == rows("proposals").single { p -> p["id"] == policy["id"] }["renewal_quotation_id"].asString }
        val message = shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(listOf("Payment Link - " + server.url() + "/payments/" + renewal["transaction_id"].asString, "", "Customer Name: Mr Sunil Patil"),
            message.lines().take(3))
    }

    /** The health index's proposals tab, the proposal's row tapped: its details screen. */
    private fun proposalDetails(id: String): HealthCallDetailsActivity {
        val index = openIndex("Health")
        index.binding.rbAppsUpdates.tap()
        val list = (index.page(ProposalListFragment::class.java).field("binding") as RadioFilterBinding).sortPanel.list
        await { (list.adapter as CallListAdapter?)?.getResultList()?.any { it.insurance_id == id } == true }
        list.row((list.adapter as CallListAdapter).getResultList().indexOfFirst { it.insurance_id == id }).itemView.tap()
        return next(HealthCallDetailsActivity::class.java)
    }
}

/** From the home grid up to the proposal's summary screen, as the partner fills each screen: a couple's plan of the
 *  insurer that offers EMI (102), the proposer with a bank account, both members with their proofs, the nominee, the
 *  medical answers (the proposer has a pre-existing disease: its details), the address. */
fun HealthJobs.proposalSummary(): HealthFormSummaryActivity {
    val plans = launch(ShowHealthQuotationOnlineActivity::class.java, healthPlansFromTheForm())
    // The insurers' plans come one by one over the websocket
    await(20_000) { plans.healthViewModel.plans.flatten().flatten().any { it.ref_id.endsWith("-102") } }
    val plan = plans.healthViewModel.plans.flatten().flatten().first { it.ref_id.endsWith("-102") }
    // The plan's row of the (Compose) plans grid, tapped: the row shows its premium (each insurer's group shows the same
    // product variant as its title), the grid scrolled on while it is not laid out yet
    val premium = plans.getString(2132017495) + formatIndianNumber(plan.premiumDetail?.total_premium?.toDouble() ?: 0)
    await { plans.window.decorView.tapNode(premium) || false.also { plans.window.decorView.scrollNodes(1000f) } }
    val details = next(HealthAdditionalDetailsActivityV2::class.java)
    assertEquals(plan.ref_id, IntentCompat.getParcelableExtra(details.intent, "quotation_data", VendorQuotation::class.java)!!.ref_id)
    // the plan's total premium under its label
    val total = details.findViewById<TextView>(R.id.label11)!!
    assertEquals(listOf("Total premium", "₹" + String.format("%.0f", plan.premiumDetail!!.total_premium)),
        listOf((total.parent as android.view.ViewGroup).run { (getChildAt(indexOfChild(total) - 1) as TextView).text.toString() }, total.text.toString()))
    // the Benefits Details tab turns the pager to its page
    details.findViewById<android.view.View>(R.id.radio_two)!!.tap()
    assertEquals(1, (details.field("binding") as CompositeLayoutBinding).footerSection.viewPager.currentItem)
    val contact = details.proceed((details.field("binding") as CompositeLayoutBinding).actionButton, HealthQuotationContactDetailsActivity::class.java)
    val proposer = contact.field("binding\$delegate").let { (it as Lazy<*>).value as HealthContactDetailsBinding }
    proposer.apply {
        firstName.fill("Asha Rao")
        mobileInput.fill("9876543210")
        emailInput.fill("asha.rao@example.com")
        if (panInput.isShown) panInput.fill("ABCPR1234K")
        ckycInput.fill("10012345678901")
        listOf(occupationSpinner, incomeSpinner).filter { it.isShown }.forEach { it.pick(1) }
        // The bank account: number, holder, and the IFSC looked up for the bank, branch and city
        bankDetails.emailInput.fill("123456789012")
        bankDetails.nameInput.fill("Asha Rao")
        bankDetails.zipInput.fill(rows("banks").first()["IFSC"].asString)
        bankDetails.tertiaryChip.tap()
        await { bankDetails.phoneInput.text.isNotBlank() && bankDetails.addressInput.text.isNotBlank() }
        if (!bankDetails.secondaryChip.isChecked) bankDetails.primaryChip.tap()
    }
    val members = contact.proceed(proposer.proceedButton, HealthMemberDetailsActivity::class.java)
    // the proposer's CKYC number goes on with the proposal
    assertEquals("10012345678901", IntentCompat.getParcelableExtra(members.intent, "quotation", CreateHealthQuotationRequest::class.java)!!
        .healthProposalRequest.health_insurance.customer_attributes.ckycNumber)
    val memberList = (members.field("binding") as ListBinding5).recyclerView
    shadowOf(app).grantPermissions(*CompanyTypes.cameraPermissions())
    listOf(Triple("Asha", "Rao", 35), Triple("Meera", "Rao", 32)).forEachIndexed { i, (first, last, age) ->
        val row = (memberList.row(i) as MemberListAdapter.MemberViewHolder).binding
        row.firstNameInput.fill(first)
        row.lastNameInput.fill(last)
        row.heightInput.fill("165")
        row.weightInput.fill("62")
        row.birthDateText.pickDate(java.time.LocalDate.now().minusYears(age.toLong()).withDayOfYear(1))
        // Each required proof: its row tapped, the picker's gallery, a photo picked, uploaded
        for (d in 0 until row.documentsRecyclerView.adapter!!.itemCount) {
            row.documentsRecyclerView.row(d).itemView.tap()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).tap()
            shadowOf(members).receiveResult(shadowOf(members).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            await { (members.field("memberToAttachDocumentTo") as MembersAttribute).documentsHash.keys.count { it.endsWith("-url") } > d }
        }
    }
    val nominee = members.proceed((members.field("binding") as ListBinding5).button, HealthNomineeDetailsActivity::class.java)
    val nominees = (nominee.field("binding\$delegate") as Lazy<*>).value as RecyclerListBinding3
    // The insurer takes a nominee for each member; the relation's spinner tells its listener (which takes the picked
    // row's view) as a device's does, when the row is laid out next
    val medical = spinnersAsOnADevice {
        for (i in 0 until nominees.recyclerView.adapter!!.itemCount) FormFieldBinding.bind(nominees.recyclerView.row(i).itemView).apply {
            inputField.fill("Ravi Rao")
            hintText.pickDate(java.time.LocalDate.of(1994, 5, 20))
            unitSpinner.pick(1)
        }
        nominee.proceed(nominees.button, HealthMemberMedicalDetailsActivity::class.java)
    }
    val proposal = IntentCompat.getParcelableExtra(medical.intent, "quotation", CreateHealthQuotationRequest::class.java)!!.healthProposalRequest.health_insurance
    assertEquals(listOf("Asha", "Rao", "9876543210"), proposal.customer_attributes.run { listOf(first_name, last_name, mobile) })
    assertEquals("Ravi Rao", proposal.members_attributes[0].nominee_name)
    // the nominee's birth date picked, held as the app's other dates are read (year-month-day)
    assertEquals("1994-05-20", proposal.members_attributes[0].nominee_dob)
    // The insurer's questions for each member: No to all with the screen's switch, then the proposer's Yes to the PED question
    val questions = medical.field("binding") as SettingsScreenBinding
    await { medical.uiQuestionsList.size == 6 }
    questions.toggle.tap()
    medical.uiQuestionsList.first { it.isPedQuestion && it.member.first_name == "Asha" }
        .questionAnswerRadioGroup.findViewById<RadioButton>(R.id.secondOption).tap()
    // The proposer's disease: its diagnosis and last consultation (the treatment, status and year as the lists start)
    val address = spinnersAsOnADevice {
        val ped = medical.proceed(questions.titleText, HealthStaticQuestionsActivity::class.java)
        val pedList = (ped.field("binding") as RecyclerListBinding4).recyclerView
        await { pedList.adapter != null }
        SpinnerFormBinding.bind(pedList.row(0).itemView).apply {
            noteEdit.fill("Hypertension")
            labelOne.pickDate(java.time.LocalDate.now().minusMonths(2))
        }
        ped.proceed((ped.field("binding") as RecyclerListBinding4).titleText, HealthAddressDetailActivity::class.java)
    }
    val form = (address.field("binding") as ScrollFormBinding3).headerSection
    // The state is shown (locked) from the quote's pincode; the city picked from its list screen
    await { form.valueTwo.text.toString() == "Maharashtra" && !form.valueTwo.isEnabled }
    form.valueThree.tap()
    val cities = launch(CityListActivity::class.java, awaitStarted(CityListActivity::class.java))
    await { cities.findViewById<RecyclerView>(R.id.recyclerList)!!.adapter?.itemCount ?: 0 > 0 }
    cities.findViewById<RecyclerView>(R.id.recyclerList)!!.rowShowing("Pune").itemView.tap()
    await { form.valueThree.text.toString() == "Pune" }
    // The city's areas looked up (the area field, which opens the area list screen, gives way to them)
    await { !form.labelOne.isShown }
    form.firstInput.fill("12 MG Road")
    form.secondInput.fill("Camp")
    form.thirdInput.fill("Near the station")
    return address.proceed((address.field("binding") as ScrollFormBinding3).actionButton, HealthFormSummaryActivity::class.java)
}

/** Runs the block with the host's spinners telling their listener of a selection as a device's do, when laid out and
 *  only if it changed (the host tells it at once on every setSelection, with no view: PedMembersAdapter's listeners, which
 *  set their own spinner's selection, would never end; NomineeAdapter's, which take the picked row's view, would fail). */
fun <T> spinnersAsOnADevice(block: () -> T): T {
    System.setProperty("robolectric.useRealSpinnerSelection", "true")
    try {
        return block()
    } finally {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}

/** The summary's PAY: the mandatory declaration ticked, the assurance continued, the payment mode ("direct" or an EMI
 *  source) chosen in the insurer's payment options and submitted; an EMI source's details dialog is handed to atSource
 *  before the source is picked there. */
fun HealthJobs.payFrom(summary: HealthFormSummaryActivity, mode: String, atSource: (android.app.Dialog) -> Unit = {}) {
    (summary.field("binding") as DetailScreenBinding3).actionButton.tap()
    val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
    val decor = declarations.dialog!!.window!!.decorView
    await { decor.composeNodes().any { SemanticsProperties.ToggleableState in it.config } }
    decor.drawWindow()
    decor.composeNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    await { true }
    (declarations.field("binding") as ActionGridBinding).firstButton.tap()
    val assurance = shownDialog<DialogFragment>(summary, "AlertDialogHealthButtonClicked")
    assurance.dialog!!.findViewById<View>(R.id.positiveText).tap()
    val modes = shownDialog<DialogFragment>(summary, "s d")
    if (mode != "direct") {
        val options = modes.dialog!!.findViewById<RecyclerView>(R.id.emi_options)
        options.row(1).itemView.tap() // the EMI row opens the EMI sources
        val label = mode.split('_').joinToString(" ") { w -> w.replaceFirstChar { it.uppercaseChar() } }
        (0 until options.adapter!!.itemCount).asSequence().map { options.row(it) }
            .first { row -> row.itemView.all(TextView::class.java).any { it.text.trim() == label } }.itemView.tap()
    }
    modes.dialog!!.findViewById<View>(R.id.submit_button).tap()
    if (mode != "direct") {
        lateinit var source: DialogFragment
        await { summary.supportFragmentManager.fragments.filterIsInstance<app.dialogs.EmiDetailDialog>().firstOrNull()?.also { source = it }?.dialog?.isShowing == true }
        atSource(source.dialog!!)
        source.dialog!!.findViewById<View>(R.id.select_button).tap()
    }
}

/** Portability up to the documents screen: the form made with its portability switch on and the previous insurer
 *  picked, the offline quote asked for on the sheet the form opens; then (its quote generated) the health index row's
 *  VIEW QUOTE, the reopened form's VIEW QUOTES, the offline plan tapped and the plan details' proceed. */
fun HealthJobs.portableDocumentUpload(): HealthDocumentUploadActivity {
    val (form, binding) = coupleForm()
    binding.toggle.tap()
    binding.label4.tap()
    pick(form, GenericVehicleInsuranceCompanyListActivity::class.java, rows("insurers")[0]["vendor_name"].asString)
    viewQuotes(binding)
    requestOfflineQuote(form)
    val index = openIndex("Health")
    val list = (index.page(HealthQuotationFragment::class.java).field("binding") as RadioFilterBinding).tabOne.list
    val viewQuote = { (0 until (list.adapter?.itemCount ?: 0)).asSequence().flatMap { list.row(it).itemView.all(TextView::class.java) }.firstOrNull { it.isShown && it.text == "VIEW QUOTE" } }
    await { viewQuote() != null }
    viewQuote()!!.tap()
    next(CreateHealthQuotationActivity::class.java)
    // The reopened form stays hidden and sends the saved quotation at once
    next(HealthNewQuoteActivity::class.java)
    val plans = next(ShowHealthQuotationOnlineActivity::class.java)
    await(20_000) { plans.healthViewModel.plans.flatten().flatten().isNotEmpty() }
    val plan = plans.healthViewModel.plans.flatten().flatten().first()
    val premium = plans.getString(2132017495) + formatIndianNumber(plan.premiumDetail?.total_premium?.toDouble() ?: 0)
    await { plans.window.decorView.tapNode(premium) || false.also { plans.window.decorView.scrollNodes(1000f) } }
    val details = next(HealthAdditionalDetailsActivityV2::class.java)
    return details.proceed((details.field("binding") as CompositeLayoutBinding).actionButton, HealthDocumentUploadActivity::class.java)
}
