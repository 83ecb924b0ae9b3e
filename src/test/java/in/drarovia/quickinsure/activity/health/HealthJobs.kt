package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.fill
import `in`.drarovia.quickinsure.pick
import `in`.drarovia.quickinsure.scrollNodes
import `in`.drarovia.quickinsure.tapNode
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.binding.CardFormBinding3
import app.binding.DetailBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.activity.pickOn
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.alertdialog.ProductListSheetFragment
import app.binding.ProductSheetBinding
import app.fragment.health.HealthQuotationFragment
import app.util.DebouncedClickListener
import `in`.drarovia.quickinsure.AppTest
import `in`.drarovia.quickinsure.assertOnScreen
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.gridTile
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthQuotationPlanResponse
import `in`.drarovia.quickinsure.model.health.HealthViewQuotes
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import resource.Resource

/** The product jobs' steps as a partner taps them (home grid, product index, list rows), and the answers awaited. */
abstract class HealthJobs : AppTest() {
    val health = HealthViewModel()

    /** The data of the app's call once it has answered; fails with the server's message on an error. */
    fun <T> LiveData<Resource<T>>.answer(): T = result().let {
        assertEquals(it.error?.message, Resource.ResourceStatus.SUCCESS, it.status)
        it.data
    }

    /** The next screen of the type, opened from the intent that the app started for it. */
    fun <A : Activity> next(type: Class<A>): A = launch(type, awaitStarted(type))

    /** Taps the screen's button and opens the next screen that it starts; fails with what the screen said instead. */
    fun <A : Activity> Activity.proceed(button: View, type: Class<A>): A {
        button.tap()
        return runCatching { next(type) }.getOrElse {
            val said = (listOf(window.decorView) + listOfNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView))
                .flatMap { it.all(TextView::class.java) }.filter { it.isShown }.map { it.text }
            throw AssertionError("${javaClass.simpleName} started no ${type.simpleName}; it shows: $said, toast: " +
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), it)
        }
    }

    /** Taps the date field and picks the date on the picker it opens. */
    fun View.pickDate(date: java.time.LocalDate) {
        tap()
        pickOnPicker(date)
    }

    /** Picks the date on the date picker that a tap has just opened, and confirms it. */
    fun pickOnPicker(date: java.time.LocalDate) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.dialogs.DatePopupDialog
        picker.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.findViewById<View>(R.id.confirm_button).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The product's index as the home grid's tile of that title opens it. */
    fun openIndex(title: String): MainActivityV2 {
        gridTile(launch(HomeScreenActivityV2::class.java), title)!!.itemView.tap()
        return next(MainActivityV2::class.java)
    }

    /** The health index's create button and the product picker's row of that title, as the partner starts a health product. */
    fun pickHealthProduct(title: String) {
        val index = openIndex("Health")
        index.page(HealthQuotationFragment::class.java)
        index.createTpButton!!.tap()
        var sheet: ProductListSheetFragment? = null
        await { index.supportFragmentManager.fragments.filterIsInstance<ProductListSheetFragment>().firstOrNull().also { sheet = it } != null }
        (sheet!!.field("binding") as ProductSheetBinding).recyclerView.rowShowing(title).itemView.tap()
    }

    /** The health index's create button, the picker's "Basic", the form filled for a couple at 5 lakh in Pune; with [covers],
     *  the individual form instead, each member at its own cover (the position of its "Member cover" entry). */
    fun coupleForm(covers: List<Int>? = null): Pair<HealthNewQuoteActivity, DetailBinding> {
        pickHealthProduct("Basic")
        next(CreateHealthQuotationActivity::class.java)
        val form = next(HealthNewQuoteActivity::class.java)
        val binding = form.field("binding") as DetailBinding
        form.findViewById<RadioButton>(if (covers == null) R.id.radio2 else R.id.radio3)!!.tap()
        binding.recycler2.rowShowing("Spouse").itemView.tap()
        val ages = listOf("35", "32")
        ages.forEachIndexed { i, age -> binding.recycler1.row(i).itemView.all(EditText::class.java).first().fill(age) }
        binding.label12.tap()
        form.pickPincode("411001")
        if (covers == null) binding.spinner2.pick(1)
        else covers.forEachIndexed { i, at -> CardFormBinding3.bind(binding.recycler1.row(i).itemView).spinner.pick(at) }
        return form to binding
    }

    /** The form's VIEW QUOTES, which first asks for the plan preferences (the health filters): skipped. */
    fun viewQuotes(form: DetailBinding) {
        form.button.tap()
        val skip = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.all(TextView::class.java)?.firstOrNull { it.text == "Skip" } }
        await { skip() != null }
        skip()!!.tap()
    }

    /** The offline-quote sheet that the screen shows: insurer 101's chip, its one product, "Get Quotes"; once requested. */
    fun requestOfflineQuote(screen: androidx.fragment.app.FragmentActivity) {
        askOfflineQuote(screen, "101") { it.single() }
        await { rows("offline_quote_requests").isNotEmpty() }
    }

    /** The offline-quote sheet that the screen shows: the insurer's chip, the product that [product] picks of its offline products, "Get Quotes". */
    fun askOfflineQuote(screen: androidx.fragment.app.FragmentActivity, insurerId: String,
                        product: (List<`in`.drarovia.quickinsure.model.health.HealthProductEntity>) -> `in`.drarovia.quickinsure.model.health.HealthProductEntity) {
        var sheet: app.fragment.health.HealthOfflineRequestBottomSheet? = null
        await { sheet = screen.supportFragmentManager.findFragmentByTag("HealthOfflineRequestBottomSheet") as app.fragment.health.HealthOfflineRequestBottomSheet?; sheet?.dialog?.isShowing == true }
        @Suppress("UNCHECKED_CAST") val model = (sheet!!.field("viewModel\$delegate") as Lazy<`in`.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel>).value
        val content = sheet!!.dialog!!.window!!.decorView
        await { !model.vendorList.value.isNullOrEmpty() }
        val insurer = model.vendorList.value!!.first { it!!.id == insurerId }!!.name!!
        await { content.tapNode(insurer) || false.also { content.scrollNodes(300f) } }
        await { model.productsList.value.isNotEmpty() && content.tapNode(product(model.productsList.value).name!!) }
        await { content.tapNode("Get Quotes") }
    }

    /** The couple's form (with [covers], the individual one) quoted: the plans screen's intent. */
    fun healthPlansFromTheForm(covers: List<Int>? = null): Intent {
        viewQuotes(coupleForm(covers).second)
        return awaitStarted(ShowHealthQuotationOnlineActivity::class.java)
    }

    /** The index's page (fragment) of the type, once the pager has made it. */
    fun <F : androidx.fragment.app.Fragment> MainActivityV2.page(type: Class<F>): F {
        var found: F? = null
        await { supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.view != null }.also { found = it } != null }
        return found!!
    }

    fun View.showsText(text: String): Boolean = this is TextView && this.text.toString().equals(text, true) ||
        this is ViewGroup && (0 until childCount).any { getChildAt(it).showsText(text) }

    fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** The list's row that shows the text (as the list makes it). */
    fun RecyclerView.rowShowing(text: String): RecyclerView.ViewHolder =
        (0 until adapter!!.itemCount).asSequence().map { row(it) }.first { it.itemView.showsText(text) }

    /** The views of the type under this one, in layout order. */
    fun <V : View> View.all(type: Class<V>): List<V> =
        (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList())

    /** Picks the pincode on the PincodeListActivity that this screen has just started, and hands it back. */
    fun Activity.pickPincode(pincode: String) {
        pickOn(this, PincodeListActivity::class.java, pincode)
    }

    fun member(relation: String, age: Int) = MembersAttribute().apply {
        this.relation = relation
        this.age = age
        gender = if (relation == "Self") "MALE" else "FEMALE"
    }

    /** A family quotation for a couple as HealthNewQuoteActivity creates it: its id. */
    fun createQuotation(productType: String = "basic"): String {
        val quotation = HealthViewQuotes().apply {
            product_type = productType
            insurance_type = "Family"
            pincode = "411001"
            sum_insured_range = "500000"
            members = listOf(member("Self", 35), member("Wife", 32))
        }
        return health.submitHealthViewQuote(HealthViewQuotesRequest().apply { health_quotation = quotation }).answer().data.quotation_id
    }

    fun quotes(quotationId: String): List<HealthQuotationPlanResponse> = health.getHealthQuotes(quotationId, "", "").answer().data

    /** The proposal form's request (proposer, members, the chosen quote), as the proposal screens fill it. */
    fun proposalRequest(quote: HealthQuotationPlanResponse) = HealthProposalRequest().apply {
        responseType = 1
        health_insurance = HealthInsurance().apply {
            quote_number = quote.ref_id
            insurance_vendor_id = quote.vendor_ref_id
            members_attributes = listOf(member("Self", 35), member("Wife", 32))
            customer_attributes = CustomerAttributes().apply {
                title = "Mrs"
                first_name = "Asha"
                last_name = "Rao"
                mobile = "9876543210"
                primary_email = "asha.rao@example.com"
                birth_date = "1990-04-01"
                registration_address = RegistrationAddress().apply {
                    address_1 = "12 MG Road"
                    pincode = "411001"
                    city = "Pune"
                    state = "Maharashtra"
                }
            }
        }
    }

    /** The proposal submitted as HealthFormSummaryActivity sends it: the submit result. */
    fun propose(quotationId: String, request: HealthProposalRequest): SubmitResponse =
        health.submitHealthProposal(quotationId, request).answer().data!!
}
