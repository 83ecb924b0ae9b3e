package `in`.drarovia.quickinsure.activity.cattle

import `in`.drarovia.quickinsure.chooseRow
import `in`.drarovia.quickinsure.fill
import android.app.Activity
import `in`.drarovia.quickinsure.assertTitleBarAbove
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.binding.ChipFilterBinding
import app.binding.EpoxyFormBinding
import app.binding.EpoxyListBinding
import app.binding.SwipeListBinding
import app.binding.FlowButtonListBinding
import app.binding.FormBinding10
import app.binding.FormBinding2
import app.binding.RecyclerScreenBinding2
import app.cattle.CattleLauncher
import app.cattle.form.CattleEligibilityDialog
import app.cattle.form.CattleFormSheet
import app.cattle.form.CattleInsuranceFragment
import app.util.CompanyTypes
import backend.Hooks
import com.mellalix.payment.kit.PWECheckoutActivity
import org.json.JSONObject
import `in`.drarovia.quickinsure.activity.InAppPaymentsActivity
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.composeNodes
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.core.view.allViews
import org.junit.Assert.assertTrue
import `in`.drarovia.quickinsure.R
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import `in`.drarovia.quickinsure.otp
import `in`.drarovia.quickinsure.windowRoots
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel

/** Eligibility from the index, a proposal with its animals, its quotes submitted with the customer's OTP and paid. */
class CattleInsuranceTest : HealthJobs() {

    /** Taps the button of the dialog shown last. */
    private fun dialogButton(which: Int) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps the button of the dialog showing the message, once it shows. */
    private fun dialogButton(message: String, which: Int) {
        var dialog: AlertDialog? = null
        await {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains(message) == true
            }
            dialog != null
        }
        dialog!!.getButton(which).tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The cattle index of an approved partner, once it shows the list and the create button. */
    private fun openApprovedIndex(): MainActivityV2 {
        val index = openIndex("Cattle")
        val page = index.page(CattleInsuranceFragment::class.java)
        await { page.binding.list.visibility == View.VISIBLE && index.createTpButton!!.visibility == View.VISIBLE }
        return index
    }

    /** The view that shows the text, tapped where its listener is (the text itself or a row around it). */
    private fun View.tapText(text: String) {
        var v: View = all(TextView::class.java).first { it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.tap()
    }

    /** The companion tagging app, installed at a version the app accepts (the host's package manager answers for it). */
    private fun companionAppInstalled() {
        val component = CattleLauncher.getComponentName()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = component.packageName
            longVersionCode = 1
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** The cattle index asks a new partner to register; the sheet's answers (chips, count, states) make the partner eligible. */
    @Test
    fun aPartnerBecomesEligibleThroughTheRegistrationSheet() {
        signIn()
        val index = openIndex("Cattle")
        index.page(CattleInsuranceFragment::class.java)
        dialogButton("You need to register", DialogInterface.BUTTON_POSITIVE)
        var sheet: CattleEligibilityDialog? = null
        await { index.supportFragmentManager.fragments.filterIsInstance<CattleEligibilityDialog>().firstOrNull().also { sheet = it }?.selectedStates?.isNotEmpty() == true }
        val form = sheet!!.field("binding") as ChipFilterBinding
        form.chip2.tap()
        assertEquals(View.VISIBLE, form.group.visibility)
        form.inputLayout1.openDropdown()
        chooseRow("1-50")
        form.autoComplete2.tap()
        chooseRow("Maharashtra")
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Maharashtra", form.autoComplete2.text.toString())
        // reopened, the states' picker shows the state picked ticked
        form.autoComplete2.tap()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val states = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertTrue(states.isItemChecked((0 until states.count).first { states.adapter.getItem(it).toString() == "Maharashtra" }))
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Maharashtra", form.autoComplete2.text.toString())
        form.confirmButton.tap()
        assertEquals(View.VISIBLE, form.listView.visibility)
        form.confirmButton.tap()
        await { rows("users").single { it["id"].asString == userId }.has("cattle_eligibility") }
        val asked = rows("users").single { it["id"].asString == userId }.getAsJsonObject("cattle_eligibility")
        assertEquals(listOf("approved", "1-50", "Maharashtra"),
            listOf(asked["status"].asString, asked["number_of_insured"].asString, asked["states"].asJsonArray.single().asString))

        openApprovedIndex()
    }

    /** The animal form's answers (cow, breed, milk, age, health) added, then the tagging app's answer for it: the animal's id. */
    private fun addCow(screen: AddCattleToQuotationActivity, list: RecyclerView, breed: String, litres: Int, tag: String): String {
        shadowOf(app).clearNextStartedActivities()
        await { (0 until (list.adapter?.itemCount ?: 0)).any { list.row(it).itemView.showsText("Add Cattle") } }
        list.rowShowing("Add Cattle").itemView.all(Button::class.java).single().tap()
        var sheet: CattleFormSheet? = null
        await { screen.supportFragmentManager.fragments.filterIsInstance<CattleFormSheet>().firstOrNull { it.dialog?.isShowing == true }.also { sheet = it } != null }
        val form = sheet!!.field("binding") as FormBinding2
        form.thirdChip.tap()
        form.firstChip.tap()
        chooseRow(breed)
        form.regionLayout.openDropdown()
        chooseRow("$litres Liter")
        form.categoryLayout.openDropdown()
        chooseRow("4")
        form.nameInput.fill("NA")
        form.emailInput.fill("NA")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        form.submitButton.tap()
        dialogButton("muzzle", DialogInterface.BUTTON_NEGATIVE)
        val tagging = awaitTagging()
        val id = tagging.getStringExtra("partnerCattleId")!!
        Hooks.tagCattle(server, userId, id, tag, "muzzle", "side")
        shadowOf(screen).receiveResult(tagging, Activity.RESULT_OK, Intent().putExtra("partnerCattleId", id))
        await { sheet!!.dialog == null || !sheet!!.dialog!!.isShowing }
        await { (0 until list.adapter!!.itemCount).any { list.row(it).itemView.showsText(tag) } }
        return id
    }

    /** The proposal as the add-cattle screen holds it (its last answer from the backend). */
    private fun AddCattleToQuotationActivity.proposal() =
        ((field("viewModel\$delegate") as Lazy<*>).value as CattleViewModel).cattleProposalDetails.value?.data?.data

    /** Opens the field's list as a partner does: a tap on its dropdown arrow. */
    private fun com.google.android.material.textfield.TextInputLayout.openDropdown() =
        findViewById<View>(com.google.android.material.R.id.text_input_end_icon).tap()

    private fun awaitTagging(): Intent {
        var found: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.component == CattleLauncher.getComponentName() }?.also { found = it } != null }
        return found!!
    }

    /** The KYC document of the row uploaded as a PDF that the partner picks on the device. */
    private fun uploadDocument(screen: AddCattleToQuotationActivity, list: RecyclerView, name: String) {
        shadowOf(app).clearNextStartedActivities()
        list.rowShowing(name).itemView.tapText(name)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.panel_4).tap()
        val pick = awaitStarted(Intent.ACTION_OPEN_DOCUMENT)
        val pdf = File.createTempFile(name.replace(" ", "_"), ".pdf").apply { writeText("%PDF-1.4 $name") }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
    }

    private fun awaitStarted(action: String): Intent {
        var found: Intent? = null
        await { generateSequence { nextStarted() }.firstOrNull { it.action == action }?.also { found = it } != null }
        return found!!
    }

    /**
     * An eligible partner's proposal from the index's create button: the customer form typed, two cows
     * added and tagged, the first deleted, the KYC documents uploaded, View Quotes: the quotes' list, once shown.
     */
    private fun quotesOfOneCow(): RecyclerView {
        signIn()
        runBlocking { ApiClient.api.checkCattleEligibility(userId, CattleEligibilityRequest(false, null, listOf("Maharashtra"))) }
        companionAppInstalled()
        shadowOf(app).grantPermissions(*CompanyTypes.getStoragePermissions())
        openApprovedIndex().createTpButton!!.tap()
        val customer = next(CattleQuotationDetailsActivity::class.java)
        with(customer.field("binding") as FormBinding10) {
            timeLayout.openDropdown()
            chooseRow("Mr")
            dropdownInput.fill("Ramesh Patil")
            quantityInput.fill("9876543210")
            categoryDropdown.pickDate(java.time.LocalDate.of(1980, 4, 2)) // the birth date from its picker
            assertFalse(titleInput.isShown) // no Aadhaar number until the KYC document is chosen
            thirdChip.tap()
            titleInput.fill("123412341234")
            dateInput.fill("Near temple")
            descriptionInput.fill("Shirur")
            unitDropdown.tap() // the pincode from its picker, which fills the city and the state
            customer.pickPincode("411001")
            assertEquals(listOf("Pune", "Maharashtra"), listOf(tagDropdown.text.toString(), typeDropdown.text.toString()))
            regionLayout.openDropdown()
            chooseRow("Salaried")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // the fields in the order typed (the address from its first line), Submit after them
            val typed = listOf(timeDropdown, dropdownInput, quantityInput, categoryDropdown, titleInput, dateInput, descriptionInput, unitDropdown, tagDropdown, typeDropdown, regionDropdown, submitButton)
            assertEquals(typed, typed.sortedBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] })
            submitButton.tap()
        }
        val screen = next(AddCattleToQuotationActivity::class.java)
        val list = (screen.field("binding") as FlowButtonListBinding).recyclerView
        await { (list.adapter?.itemCount ?: 0) > 0 }
        addCow(screen, list, "HF COW-CROSS", 12, "TAG-1")
        addCow(screen, list, "JERSEY COW-CROSS", 10, "TAG-2")
        list.rowShowing("TAG-1").itemView.findViewById<View>(R.id.delete_cattle_button).tap()
        await { screen.proposal()?.cattleList()?.size == 1 }
        uploadDocument(screen, list, "Aadhar Card")
        await { screen.proposal()?.assets?.any { it.name == "aadhar_card" } == true }
        uploadDocument(screen, list, "PAN Card")
        await { screen.proposal()?.assets?.any { it.name == "pan_card" } == true }
        val earlier = windowRoots()
        (screen.field("binding") as FlowButtonListBinding).button.tap()
        val quotes = next(CattleQuotesActivity::class.java)
        val shown = (quotes.field("binding") as RecyclerScreenBinding2).recyclerView
        quotes.assertTitleBarAbove("QUOTATIONS", (quotes.field("binding") as RecyclerScreenBinding2).headerSection.root)
        await { (shown.adapter?.itemCount ?: 0) > 0 }
        // the quotes show with no progress bar spinning above them: none in the windows opened since View Quotes (the quotes' own
        // and its spinner's, a dialog in a window of its own)
        assertFalse((windowRoots() - earlier.toSet()).any { root -> root.allViews.any { it is android.widget.ProgressBar && it.isShown } })
        return shown
    }

    /** The quotes price the one cow left on the proposal (the second, 10 litres a day: Rs. 60,000) as the backend computed them. */
    @Test
    fun theQuotesPriceTheAnimalLeftOnTheProposal() {
        val shown = quotesOfOneCow()
        val row = rows("quotations").single { it["product"].asString == "cattle" }
        val cow = row.getAsJsonObject("inputs").getAsJsonArray("cattles").single().asJsonObject
        assertEquals(listOf("JERSEY COW-CROSS", 60000.0), listOf(cow["breed"].asString, cow["insured_value"].asDouble))
        val texts = shown.row(0).itemView.all(TextView::class.java).map { it.text.toString().filter(Char::isDigit) }
        val kept = row.getAsJsonObject("quotes").entrySet().map { it.value.asJsonObject }
        assertTrue(kept.all { it["sum_insured"].asLong == 60000L })
        assertTrue(kept.any { it["total"].asString in texts })
    }

    /** A quote's premium details: Request OTP, a wrong OTP refused, the customer's OTP, Submit: the proposal held. */
    private fun submittedWithTheCustomersOtp() {
        quotesOfOneCow().rowShowing("Bluefield Assurance").itemView.tap()
        val premium = next(CattlePremiumDetails::class.java)
        val form = premium.field("binding") as EpoxyFormBinding
        form.saveButton.tap()
        dialogButton("verify this with customer", DialogInterface.BUTTON_POSITIVE)
        await { premium.shows("OTP sent successfully") }
        // An OTP other than the customer's is refused on the screen and submits nothing
        form.editText.fill(if (otp("mobile:9876543210") == "111111") "222222" else "111111")
        form.saveButton.tap()
        await { premium.shows("Invalid OTP") }
        assertTrue(rows("proposals").none { it["product"].asString == "cattle" } && !premium.isFinishing)
        form.editText.fill(otp("mobile:9876543210"))
        form.saveButton.tap()
        await { rows("proposals").any { it["product"].asString == "cattle" } }
        val proposal = rows("proposals").single { it["product"].asString == "cattle" }
        assertEquals(rows("quotations").single { it["product"].asString == "cattle" }["id"].asString, proposal["quotation_id"].asString)
    }

    /**
     * A quote's premium details: Request OTP, a wrong OTP refused, the customer's OTP, Submit; then the index's PAY NOW of the
     * proposal, whose insurer collects through the payment kit: the kit's checkout of its transaction, paid there.
     */
    @Test
    fun theQuoteIsSubmittedWithTheCustomersOtpAndPaidFromTheIndex() {
        submittedWithTheCustomersOtp()
        val index = openIndex("Cattle")
        val list = (index.page(CattleInsuranceFragment::class.java).field("binding") as SwipeListBinding).list
        await { (0 until (list.adapter?.itemCount ?: 0)).any { list.row(it).itemView.showsText("PAY NOW") } }
        // tapped once the list has settled (a refresh that lands meanwhile rebinds its rows): the row is looked up again until two
        // looks find the same one, with the list's refresh over
        var pay: View? = null
        await { val seen = pay; pay = runCatching { list.rowShowing("PAY NOW").itemView.all(Button::class.java).single { it.text.toString() == "PAY NOW" } }.getOrNull(); pay != null && pay === seen && !list.isAnimating && !refreshing(list) }
        pay!!.tap()
        val payment = next(InAppPaymentsActivity::class.java)
        val checkout = awaitStarted(PWECheckoutActivity::class.java)
        val kit = launch(PWECheckoutActivity::class.java, checkout)
        val order = rows("payment_transactions").single { it["status"].asString == "initiated" }["transaction_number"].asString
        val web = kit.findViewById<WebView>(sdk.ids.WEB_VIEW)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(server.url() + "/v2/pay/" + order + "?"))
        Hooks.setPaid(server, order)
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        // The checkout page hands the kit's bridge the billing service's final response for its access key.
        val reply = sdk.ApiClient.getClient(server.url() + "/webservice/").create(sdk.ApiService::class.java).fetchResponse(order, 1, "").execute().body()!!
        (shadowOf(web).getJavascriptInterface("PwePayStatus") as PWECheckoutActivity.PaymentJsBridge).onResponse(JSONObject(reply).getString("final_response"))
        await { kit.isFinishing }
        shadowOf(payment).receiveResult(checkout, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        await { payment.window.decorView.composeNodes().any { it.says("Payment successful") } }
    }

    private fun refreshing(list: androidx.recyclerview.widget.RecyclerView) = (list.parent as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.isRefreshing == true

    /** The index's row of the submitted proposal opens its details: the customer, the animal left on it and the premium held. */
    @Test
    fun theIndexRowOpensTheProposalsDetails() {
        submittedWithTheCustomersOtp()
        val list = (openIndex("Cattle").page(CattleInsuranceFragment::class.java).field("binding") as SwipeListBinding).list
        await { (0 until (list.adapter?.itemCount ?: 0)).any { list.row(it).itemView.showsText("PAY NOW") } }
        var row: View? = null
        await { val seen = row; row = runCatching { list.rowShowing("PAY NOW").itemView }.getOrNull(); row != null && row === seen && !list.isAnimating && !refreshing(list) } // once settled, as above
        row!!.tap()
        val details = next(CattleCallDetailsActivity::class.java)
        val screen = (details.field("binding") as EpoxyListBinding).epoxyRecycler
        await { (screen.adapter?.itemCount ?: 0) > 0 }
        val texts = (0 until screen.adapter!!.itemCount).flatMap { i -> screen.row(i).itemView.all(TextView::class.java).map { it.text.toString() } }
        // Each value follows its label on the screen; the amounts in digits.
        val value = { label: String -> texts[texts.indexOf(label) + 1].filter { it.isLetterOrDigit() || it == ' ' || it == '-' } }
        val proposal = rows("proposals").single { it["product"].asString == "cattle" }
        assertEquals(listOf("Mr Ramesh Patil", "9876543210", "TAG-2", "JERSEY COW-CROSS", "60000", "60000")
            + listOf("net_premium", "gst", "total_premium").map { proposal[it].asLong.toString() },
            listOf("Name", "Mobile", "Name/Tag", "Breed", "Insured Value", "Total Sum Insured", "Basic Premium", "GST", "Total Premium").map(value))
    }
}
