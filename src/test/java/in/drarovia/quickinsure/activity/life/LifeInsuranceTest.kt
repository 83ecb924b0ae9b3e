package `in`.drarovia.quickinsure.activity.life

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.activity.renewal.renewals
import android.app.DownloadManager
import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.binding.ActionGridBinding
import app.binding.RowPanelsBinding
import app.util.CompanyTypes
import `in`.drarovia.quickinsure.composeNodes
import `in`.drarovia.quickinsure.scrollNodes
import `in`.drarovia.quickinsure.tapNode
import `in`.drarovia.quickinsure.drawWindow
import androidx.core.view.allViews
import androidx.core.view.children
import `in`.drarovia.quickinsure.windowRoots
import app.binding.SettingsScreenBinding
import org.robolectric.shadows.ShadowDialog
import `in`.drarovia.quickinsure.model.life.LifeDocumentsState
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import backend.BackendServer
import app.binding.ComposeScreenBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.shownDialog
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import resource.Resource
import zensazo.LifeProposalsFragment
import zensazo.LifeQuotationsFragment
import java.time.LocalDate
import java.time.Period
import app.binding.QuotationRowBinding
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.homeWithoutDocuments
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.views

/** The life index, a quotation from the create screen and its plans and illustration, the proposal submitted on a plan, its details and payment link. */
class LifeInsuranceTest : HealthJobs() {

    /** The plans come over the app's websocket. */
    override val backendPort get() = 8080

    private val repository by lazy { LifeQuotationRepository(ApiClient.instance) }

    /** The create screen's form filled in for a term plan, covered till 70 with premiums for the whole term. */
    private fun LifeQuotationViewModel.fill() = apply {
        consumesTobacco.intValue = 0
        customerQualification.value = "Graduate"
        customerOccupation.value = "Salaried"
        customerGender.value = "male"
        customerIncome.intValue = 900000
        customerDOB.value = "15-Jun-1990"
        customerName.value = "Asha Rao"
        customerMobile.value = "9876543210"
        sumAssured.intValue = 10000000
        returnOfPremium.value = false
        coverTillFloat.floatValue = 70f
        payTillState.intValue = -1
        pincode.value = runBlocking { repository.fetchPincodeDetails("411001") }.data!!.data
    }

    private fun form() = LifeQuotationViewModel(repository).fill()

    private fun lifeQuotations() = rows("quotations").filter { it["product"].asString == "life" && it["user_id"].asString == userId }

    /** From the life index: the create button, the (Compose) form filled through its fields as the partner fills it in
     *  for a term plan, covered till 70 with premiums for the whole term, its SHOW QUOTES: the plans screen. */
    private fun plansFromTheIndex(): LifeShowQuotationsOnlineActivity {
        val index = openIndex("Life")
        index.page(LifeQuotationsFragment::class.java)
        index.createTpButton!!.tap()
        val create = next(LifeQuotationCreateActivity::class.java)
        val screen = create.window.decorView
        create.typeInto("Customer Name", "Asha Rao")
        create.typeInto("Mobile Number", "9876543210")
        create.typeInto("Annual Income", "900000")
        await { screen.tapNode("No", after = create.getString(R.string.consume_tobacco_question)) }
        create.tapNode("Qualification")
        pick("Graduate")
        create.tapNode("Occupation")
        pick("Salaried")
        await { screen.tapNode("Male") }
        create.tapNode("Date of Birth")
        pickOnPicker(LocalDate.of(1990, 6, 15))
        create.tapNode("NEXT")
        // the plan's page (a term plan, as it starts): the sum assured's menu, the cover age's slider dragged to 70,
        // premiums paid over the whole term ("Other"), no return of premium, the pincode from the pincode screen
        create.tapNode("Sum Assured")
        pick("1 Crore")
        node("Until what age does customer want to be covered?", SemanticsActions.SetProgress) { screen }.action!!(70f)
        await { screen.tapNode("Other") }
        await { screen.tapNode("No", after = "Do you wish to have return of premium?") }
        create.tapNode("Pincode")
        create.pickPincode("411001")
        create.tapNode("SHOW QUOTES")
        return next(LifeShowQuotationsOnlineActivity::class.java)
    }

    /** Taps the premium button (the currency and the amount) of the first plan after the text (a plan's name) on the plans
     *  list; false while none shows. */
    private fun View.tapPremium(after: String? = null): Boolean {
        val currency = context.getString(R.string.currency_prefix)
        val nodes = composeNodes()
        val from = if (after == null) 0 else nodes.indexOfLast { it.says(after) }.takeIf { it >= 0 } ?: return false
        val button = nodes.drop(from).firstOrNull { n ->
            SemanticsActions.OnClick in n.config &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(currency) && it.text.length > currency.length }
        } ?: return false
        drawWindow()
        return button.config[SemanticsActions.OnClick].action!!()
    }

    /** The quotation made from the form, a plan of its quotes, the customer screen's proposal submitted on it. */
    private fun submitted(): Pair<String, Resource<SubmitResponseV2?>> {
        val form = form()
        val quotationId = form.createOrUpdateQuotation().result().data!!.data.quotation_id
        val plan = runBlocking {
            repository.getZensaZoFlow(quotationId, "1").first { it.status != Resource.ResourceStatus.LOADING }
        }.data!!.data!!.first()
        val customer = LifeCustomerViewModel(repository).apply {
            updateData(quotationId, form.createLifeRequest(), plan)
            state.customerTitle.value = "mr"
        }
        return quotationId to runBlocking {
            repository.submitLifeQuotation(quotationId, CreateLifeQuotationRequest(lifeInsurance = customer.populateCustomerDetails()))
        }
    }

    @Test
    fun theProposalsTabOfAPartnerWithNoneSaysSo() {
        signIn()
        val index = openIndex("Life")
        // the index's menu: one action, the life quotations' search (no overflow of the leads' items), which its tap opens
        val actions = index.window.decorView.allViews.filterIsInstance<androidx.appcompat.widget.ActionMenuView>().single()
        actions.children.single().tap()
        assertTrue(index.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarMain).menu.findItem(R.id.menu_search).actionView!!.isShown)
        index.binding.rbAppsUpdates.tap()
        val list = index.page(LifeProposalsFragment::class.java).binding.list
        await { list.adapter!!.itemCount > 0 && list.row(list.adapter!!.itemCount - 1).itemView.showsText("No data found") }
    }

    @Test
    fun theCreateScreenMakesTheQuotationThatItsFormDescribes() {
        signIn()
        val plans = plansFromTheIndex()
        val row = lifeQuotations().single()
        assertEquals(row["id"].asString, plans.intent.getStringExtra("quotationId"))
        val life = row.getAsJsonObject("inputs").getAsJsonObject("life_quotation")
        assertEquals(10000000.0, life["sum_assured"].asDouble, 0.0)
        assertEquals(70 - Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years, life["policy_term"].asInt)
        assertEquals(life["policy_term"].asInt, life["paying_term"].asInt)
        assertEquals("1990-06-15", life.getAsJsonObject("customer")["birth_date"].asString)
        assertEquals("411001", life["pincode"].asString)
        // the typed fields and the tapped choices as the form took them
        val customer = life.getAsJsonObject("customer")
        assertEquals(listOf("ASHA", "RAO", "9876543210", "900000", "male", "graduate", "salaried"),
            listOf("first_name", "last_name", "mobile", "annual_income", "gender", "education", "occupation").map { customer[it]?.asString })
        assertEquals(listOf(false, false), listOf("consume_tobacco", "is_return_of_premium").map { life[it].asBoolean })
    }

    @Test
    fun theIllustrationOfTheChosenPlanIsDownloaded() {
        signIn()
        val plans = plansFromTheIndex()
        // the first plan's premium button
        await(20_000) { plans.window.decorView.tapPremium() }
        val button = (plans.field("binding") as ComposeScreenBinding).toolbarBinding.searchButton
        await { button.visibility == View.VISIBLE }
        button.tap()
        val downloads = shadowOf(plans.getSystemService(DownloadManager::class.java))
        await { downloads.requestCount > 0 }
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith(".pdf"))
    }

    /** The plans listed, the backend down a moment (the plans' websocket fails: the error and its Retry) and up again on the
     *  same data: Retry lists each insurer's plan of the new request once, without the plans of the first. */
    @Test
    fun aRetryListsOnlyThePlansOfTheNewRequest() {
        signIn()
        val plans = plansFromTheIndex()
        val screen = plans.window.decorView
        fun shown() = listOf("Bluefield iTerm", "Eastgate Secure Life").map { plan -> screen.composeNodes().count { it.says(plan) } }
        await(20_000) { shown() == listOf(1, 1) }
        val asked = lifeQuotations().single()["quote_seq"].asInt
        val store = server.field("store")!!
        server.stop()
        await { screen.composeNodes().any { it.says("Retry") } }
        // the backend up again on its port and its data (a server on the same store shares its websocket hub)
        server = BackendServer::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, store.javaClass)
            .apply { isAccessible = true }.newInstance(8080, store).apply { start(0, true) }
        await { screen.tapNode("Retry") }
        // the new request answered (its plans sent over the websocket) and, a moment later, its plans taken in
        await(20_000) { lifeQuotations().single()["quote_seq"].asInt > asked && shown().any { it > 0 } }
        Thread.sleep(500)
        await { true }
        assertEquals(listOf(1, 1), shown())
    }

    @Test
    fun anIncomeBelowThreeLakhBlocksTheQuotation() {
        signIn()
        val result = form().apply { customerIncome.intValue = 299999 }.createOrUpdateQuotation().apply { observeForever { } }.result()
        assertEquals(Resource.ResourceStatus.ERROR, result.status)
        assertTrue(lifeQuotations().isEmpty())
    }

    /** On the create screen (from the life index's create button), the amount typed into Annual Income, the cursor put at
     *  the position in the grouped amount that the field shows, the digit typed there: what the field shows then. */
    private fun incomeTypedAt(amount: String, position: Int, digit: String): String {
        val index = openIndex("Life")
        index.page(LifeQuotationsFragment::class.java)
        index.createTpButton!!.tap()
        val create = next(LifeQuotationCreateActivity::class.java)
        create.typeInto("Annual Income", amount)
        node("Annual Income", SemanticsActions.SetSelection) { create.window.decorView }.action!!(position, position, false)
        node("Annual Income", SemanticsActions.InsertTextAtCursor) { create.window.decorView }.action!!(AnnotatedString(digit))
        var shown = ""
        await {
            shown = create.window.decorView.composeNodes().first { it.says("Annual Income") && SemanticsProperties.EditableText in it.config }
                .config[SemanticsProperties.EditableText].text
            shown.count { it.isDigit() } > amount.length
        }
        return shown
    }

    /** A digit typed just after the comma of a four-digit income goes after the first digit: 1,234 becomes 15,234. */
    @Test
    fun aDigitTypedAfterTheCommaOfAFourDigitIncomeGoesThere() {
        signIn()
        assertEquals("15,234", incomeTypedAt("1234", 2, "5"))
    }

    /** A digit typed just before the second comma of 1,23,456 goes after the 3: 12,39,456. */
    @Test
    fun aDigitTypedBeforeAnIncomesSecondCommaGoesThere() {
        signIn()
        assertEquals("12,39,456", incomeTypedAt("123456", 4, "9"))
    }

    /** The Compose node under the root (the screen's window, say) that says the text (a field: the one after its title)
     *  and takes the action. */
    private fun <T : Function<Boolean>> node(text: String, action: SemanticsPropertyKey<AccessibilityAction<T>>, root: () -> View): AccessibilityAction<T> {
        var found: AccessibilityAction<T>? = null
        runCatching {
            await {
                val nodes = root().composeNodes()
                val at = nodes.indexOfFirst { it.says(text) }
                // a tap on a clickable field (a menu's, a date's) goes to the layer over its text
                // (the layer over the whole field, not a button in its title)
                found = (if (at < 0) null else nodes.drop(at).firstOrNull {
                    action in it.config && (action != SemanticsActions.OnClick || SemanticsProperties.EditableText !in it.config &&
                        (SemanticsProperties.EditableText !in nodes[at].config || it.area().contains(nodes[at].area().center)))
                })?.config?.get(action)
                found != null
            }
        }.onFailure {
            throw AssertionError("no \"$text\" to act on; shown: " +
                root().composeNodes().map { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() }, it)
        }
        root().drawWindow()
        return found!!
    }

    /** Where the node lies on the screen, scrolled out of sight or not. */
    private fun SemanticsNode.area() = Rect(positionInRoot, size.toSize())

    private fun Activity.tapNode(text: String) = node(text, SemanticsActions.OnClick) { window.decorView }.action!!()

    /** Taps the item that says the text in the newest window (an open menu's or dialog's). */
    private fun pick(text: String) = node(text, SemanticsActions.OnClick) { windowRoots().last() }.action!!()

    private fun Activity.typeInto(title: String, text: String) = node(title, SemanticsActions.SetText) { window.decorView }.action!!(AnnotatedString(text))

    /** The plan of the insurer that issues offline tapped on the plans screen, PURCHASE NOW, the customer, additional,
     *  medical and documents screens filled as the partner fills them, the summary's submit: the proposal stored on that plan. */
    @Test
    fun theProposalOnAnOfflinePlanRunsThroughItsScreens() {
        signIn()
        val plans = plansFromTheIndex()
        val model = ViewModelProvider(plans)[PeldeVikViewModel::class.java]
        await(20_000) { model.quotes.flatten().any { it.isOffline } }
        val plan = model.quotes.flatten().first { it.isOffline }
        // The plan's premium button (after its name) on the plans list, then its details' PURCHASE NOW
        val screen = plans.window.decorView
        // The list keeps the plan shown first in place when a plan arrives above it: back to the list's top first
        screen.scrollNodes(-100_000f)
        await { screen.tapPremium(after = plan.planName) || false.also { screen.scrollNodes(1000f) } }
        // Its details' premium: the basic premium and the GST, which make up its total
        fun amountAfter(label: String) = screen.composeNodes().let { nodes -> nodes[nodes.indexOfFirst { it.says(label) } + 1] }
            .config[SemanticsProperties.Text].joinToString { it.text }.filter { it.isDigit() }.toLong()
        await { screen.composeNodes().any { it.says("GST") } }
        assertEquals(listOf(plan.basicPremium, plan.gst).map { Math.round(it!!) }, listOf(amountAfter("Basic Premium"), amountAfter("GST")))
        await { screen.tapNode("PURCHASE NOW") }
        val customer = next(LifeCustomerDetailsActivity::class.java)
        customer.tapNode("Title")
        pick("Mr")
        customer.typeInto("Email", "asha.rao@example.com")
        customer.typeInto("Address Line 1", "12 MG Road")
        customer.typeInto("Address Line 2", "Camp")
        customer.tapNode("NEXT")
        val additional = next(LifeProposalAdditionalDetailsActivity::class.java)
        additional.typeInto("Mothers Name", "Sita Rao")
        additional.typeInto("Father's Name", "Ram Rao")
        additional.typeInto("Place of Birth (Optional)", "Pune")
        additional.typeInto("Height", "170")
        additional.typeInto("Weight", "65")
        additional.typeInto("Nominee Name", "Ravi Rao")
        // the marital status and nominee relation menus, the nominee's date picker typed into (its text input mode)
        additional.tapNode("Marital Status")
        pick("Married")
        additional.tapNode("Nominee DOB")
        pick("Switch to text input mode")
        node("Date", SemanticsActions.SetText) { windowRoots().last() }.action!!(AnnotatedString("03021988"))
        pick("OK")
        additional.tapNode("Nominee Relation")
        pick("Spouse")
        additional.tapNode("Continue")
        additional.typeInto("Organisation Name (Optional)", "Acme Ltd")
        additional.typeInto("Designation (Optional)", "Engineer")
        additional.typeInto("Office Address (Optional)", "Hinjewadi")
        additional.typeInto("Type Of Industry (Optional)", "IT")
        additional.tapNode("Continue")
        val medical = next(LifeMedicalQuestionsActivity::class.java)
        val m = medical.field("binding") as SettingsScreenBinding
        m.toggle.tap() // "No" to every question
        val documents = medical.proceed(m.titleText, LifeDocumentsUploadActivity::class.java)
        shadowOf(app).grantPermissions(*CompanyTypes.getPermissions())
        val docs = (documents.field("viewModel\$delegate") as Lazy<*>).value!!.let { it.javaClass.getMethod("getState").invoke(it) } as LifeDocumentsState
        (docs.personalDocuments + docs.incomeProof).map { it.name }.forEachIndexed { i, name ->
            // the grid scrolled to the document's slot (after the basic documents' and the income proofs' headers)
            documents.window.decorView.composeNodes().first { SemanticsActions.ScrollToIndex in it.config }
                .config[SemanticsActions.ScrollToIndex].action!!(if (i < docs.personalDocuments.size) i + 1 else i + 2)
            documents.tapNode(name)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().window!!.decorView.all(View::class.java)
                .firstNotNullOf { runCatching { RowPanelsBinding.bind(it) }.getOrNull() }.panel2.tap() // Gallery
            shadowOf(documents).receiveResult(shadowOf(documents).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
            await { (docs.personalDocuments + docs.incomeProof).first { it.name == name }.raw_url.isNullOrBlank().not() }
        }
        documents.tapNode(documents.getString(R.string.next))
        val summary = next(LifeInsuranceSummaryActivity::class.java)
        summary.tapNode("SUBMIT")
        // the declaration sheet: its mandatory terms ticked and saved (an offline plan's only action)
        val declarations = shownDialog<DialogFragment>(summary, "DeclarationDialog")
        val decor = declarations.dialog!!.window!!.decorView
        await { decor.composeNodes().any { SemanticsProperties.ToggleableState in it.config } }
        decor.drawWindow()
        decor.composeNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        (declarations.field("binding") as ActionGridBinding).secondButton.tap()
        // the submit's answer over the websocket, shown in the summary's dialog
        await(20_000) { summary.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().any { it.dialog?.window?.decorView?.shows("Proposal submitted") == true } }
        val proposal = rows("proposals").single { it["product"].asString == "life" && it["user_id"].asString == userId }
        assertEquals(plan.vendorRefId, proposal["vendor_ref_id"].asString)
        val insurance = proposal.getAsJsonObject("inputs").getAsJsonObject("life_insurance")
        assertEquals("RAVI RAO", insurance["nominee_name"].asString)
        assertTrue(insurance["nominee_dob"].asString.contains("1988"))
        // the customer, its only member, at the age of the birth date entered on the create screen
        assertEquals(java.time.Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).years,
            insurance.getAsJsonArray("members").single().asJsonObject["age"].asInt)
        assertEquals((docs.personalDocuments + docs.incomeProof).size, insurance.getAsJsonArray("assets").size())
    }

    @Test
    fun anInvalidCustomerMobileSubmitsNothing() {
        signIn()
        val form = form()
        val quotationId = form.createOrUpdateQuotation().result().data!!.data.quotation_id
        val customer = LifeCustomerViewModel(repository).apply {
            updateData(quotationId, form.createLifeRequest(), null)
            state.customerTitle.value = "mr"
            state.customerMobile.value = "5876543210"
        }
        assertEquals(Resource.ResourceStatus.ERROR, customer.submitCustomerDetails().result().status)
        assertTrue(rows("proposals").none { it["product"].asString == "life" && it["user_id"].asString == userId })
    }

    /** The life index's proposals tab, the proposal's row tapped: its details, whose "PAY NOW" shares the proposal's payment link. */
    @Test
    fun aProposalRowOpensItsDetailsAndSharesItsPaymentLink() {
        signIn()
        val (_, submitted) = submitted()
        val index = openIndex("Life")
        index.binding.rbAppsUpdates.tap()
        val list = index.page(LifeProposalsFragment::class.java).binding.list
        await { list.adapter!!.itemCount > 0 && list.row(0).itemView.showsText("Asha Rao") }
        list.row(0).itemView.tap()
        val details = next(LifeInsuranceDetailsActivity::class.java)
        val proposal = rows("proposals").single { it["product"].asString == "life" && it["user_id"].asString == userId }
        assertEquals(proposal["id"].asString, details.intent.getStringExtra("callId"))
        @Suppress("UNCHECKED_CAST") val shown = (details.field("viewModel\$delegate") as Lazy<LifeInsuranceDetailsViewModel>).value.lifeInsuranceDetails
        await { shown.value?.status == Resource.ResourceStatus.SUCCESS }
        // The (Compose) bottom bar's "PAY NOW" of a pending proposal
        details.tapNode("PAY NOW")
        var shared: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        assertTrue(shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith(submitted.data!!.data!!.payment_url!!))
    }

    /** POSP1002's life policy due for renewal (the seed's): the renewals' Life radio lists it, its row opens its details,
     *  whose "PAY NOW" shares the payment link of the policy's renewal. */
    @Test
    fun aLifePolicyDueForRenewalIsPaidFromItsDetails() {
        signIn("POSP1002", "partner@1002")
        val renewals = tapInto(homeWithoutDocuments().views.appBar.content.renewalsCard, GenericRenewalList::class.java)
        val list = renewals.binding.list
        renewals.binding.sortName.run { assertEquals("Life", text.toString()); tap() }
        val policy = rows("proposals").single { it["product"].asString == "life" && it["user_id"].asString == userId }
        await { list.renewals().map { it.resourceId } == listOf(policy["id"].asString) }
        val details = tapInto((list.row(0).field("binding") as QuotationRowBinding).contentLayout, LifeInsuranceDetailsActivity::class.java)
        assertEquals(policy["id"].asString, details.intent.getStringExtra("callId"))
        // The policy's insurer, plan and customer
        val shown = { details.window.decorView.composeNodes() }
        await { listOf("Bluefield Assurance", "Bluefield iTerm", "ANIL DESHMUKH").all { t -> shown().any { it.says(t) } } }
        details.tapNode("PAY NOW")
        var shared: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        val renewal = rows("proposals").single { it["quotation_id"].asString == rows("proposals").single { p -> p["id"] == policy["id"] }["renewal_quotation_id"].asString }
        assertEquals(listOf("102", "Redirection Link - " + server.url() + "/payments/" + renewal["transaction_id"].asString),
            listOf(renewal["vendor_ref_id"].asString, shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()))
    }
}
