package `in`.drarovia.quickinsure.activity

import android.content.Intent
import `in`.drarovia.quickinsure.assertTitleBarAbove
import android.net.Uri
import android.view.View
import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import java.util.Date
import android.widget.TextView
import android.webkit.WebResourceRequest
import androidx.paging.PagingDataAdapter
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.binding.WebViewBinding2
import backend.Hooks
import com.mellalix.payment.kit.PWECheckoutActivity
import app.binding.RadioFilterBinding
import app.calllist.CallListAdapter
import app.fragment.health.HealthQuotationFragment
import `in`.drarovia.quickinsure.activity.health.HealthJobs
import `in`.drarovia.quickinsure.field
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.tapInto
import `in`.drarovia.quickinsure.composeNodes
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity
import `in`.drarovia.quickinsure.todoRow
import app.util.CompanyTypes
import org.robolectric.annotation.GraphicsMode
import `in`.drarovia.quickinsure.drawerInto
import `in`.drarovia.quickinsure.home
import `in`.drarovia.quickinsure.tapNode
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resource.Resource

/** The web checkout, the in-app payment kit, and payment status, payment proof and payment tickets. */
class PaymentsTest : HealthJobs() {

    /** A transaction's status comes over the app's websocket. */
    override val backendPort get() = 8080

    @Before
    fun partner() = signIn()

    /** The payment link of an unpaid motor proposal, from the app's pay_now call; the stand-in leaves it unpaid. */
    private fun payNow(): Pair<String, String> {
        val proposal = Hooks.unpaidProposal(server, "1")
        return proposal to runBlocking { ApiClient.api.motorPaymentRequest(proposal, 1) }.body()!!.data!!.payment_url
    }

    private fun page(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The web checkout as the partner opens it: a health quotation proposed (its payment open), the health index's row of
     *  it, its PAY NOW; and the proposal's payment link. */
    private fun checkout(): Pair<PaymentActivity, String> {
        val quotationId = createQuotation()
        val submitted = propose(quotationId, proposalRequest(quotes(quotationId).last()))
        val index = openIndex("Health").page(HealthQuotationFragment::class.java)
        val list = (index.field("binding") as RadioFilterBinding).tabOne.list
        val rows = { (list.adapter as CallListAdapter?)?.getResultList().orEmpty() }
        await { rows().any { it.quotation_id == quotationId } }
        val row = (list.row(rows().indexOfFirst { it.quotation_id == quotationId }) as CallListAdapter.CallViewHolder).binding
        assertEquals("PAY NOW", row.thirdButton.text.toString())
        row.thirdButton.tap() // its primary button
        return launch(PaymentActivity::class.java, awaitStarted(PaymentActivity::class.java)) to submitted.payment_url!!
    }

    @Test
    fun payNowOfAProposedQuotationLoadsItsPaymentPage() {
        val (screen, link) = checkout()
        val web = screen.field("binding") as WebViewBinding2

        assertEquals(link, shadowOf(web.webView).lastLoadedUrl)
        assertEquals("initiated", rows("payment_transactions").single()["status"].asString)
    }

    @Test
    fun checkoutHandsUpiOnAndClosesOnReturnOnlyAfterTheResultPage() {
        val screen = checkout().first
        val web = (screen.field("binding") as WebViewBinding2).webView
        val client = shadowOf(web).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(web, page("upi://pay?pa=insurer@bank&am=11564")))
        assertEquals(Intent.ACTION_VIEW, nextStarted()!!.action)

        val back = "https://portal.example/?redirect_from_payment=true"
        assertFalse(client.shouldOverrideUrlLoading(web, page(back)))
        assertFalse(screen.isFinishing)
        client.onPageFinished(web, "https://portal.example/success")
        assertTrue(client.shouldOverrideUrlLoading(web, page(back)))
        assertTrue(screen.isFinishing)
    }

    /** The payment page takes no plain-HTTP content into its secure page, and a page whose certificate has expired is not
     *  loaded, even when the partner taps continue on the warning. */
    @Test
    fun paymentPageLoadsNothingInsecure() {
        val (screen, link) = checkout()
        val web = (screen.field("binding") as WebViewBinding2).webView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)

        val answers = ArrayList<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val expired = SslCertificate("pay.example", "Gateway CA", Date(0), Date(0))
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, SslError(SslError.SSL_EXPIRED, expired, link))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        await { answers.isNotEmpty() }
        assertEquals(listOf("cancel"), answers)
    }

    /** The payment page asks for a file and the partner refuses the app the permissions that picking one needs: the page's
     *  file chooser is answered with no file, as a web view needs to let its file input open again. */
    @Test
    fun aFileChooserRefusedItsPermissionsIsAnsweredWithNoFile() {
        val screen = checkout().first
        val web = (screen.field("binding") as WebViewBinding2).webView
        val answers = ArrayList<Array<Uri>?>()
        val input = object : android.webkit.WebChromeClient.FileChooserParams() { // the page's file input
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf")
        }
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, { answers += it }, input))
        val asked = shadowOf(screen).lastRequestedPermission // refused, as the system's "Don't allow" answers
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }

    /** The in-app payment of order AK-7001 up to the kit's checkout page: the status screen, the checkout's intent, the kit. */
    private fun inAppCheckout(): Triple<InAppPaymentsActivity, Intent, PWECheckoutActivity> {
        val order = InAppPaymentsActivity.Builder(ApplicationProvider.getApplicationContext()).setOrderId("AK-7001").build()
        val screen = launch(InAppPaymentsActivity::class.java, order)
        val checkout = nextStarted()!!
        val kit = launch(PWECheckoutActivity::class.java, checkout)
        assertTrue(shadowOf(kit.findViewById<WebView>(sdk.ids.WEB_VIEW)).lastLoadedUrl.startsWith(server.url() + "/v2/pay/AK-7001?"))
        return Triple(screen, checkout, kit)
    }

    @Test
    fun inAppPaymentGoesThroughTheKitCheckoutAndShowsItsUnpaidResult() {
        val (screen, checkout, kit) = inAppCheckout()

        kit.onBackPressed() // cancel, and ask the billing service for the transaction's final response
        ShadowDialog.getLatestDialog().findViewById<View>(sdk.ids.ACTION_TEXT)!!.tap()
        await { kit.isFinishing }
        shadowOf(screen).receiveResult(checkout, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        await { screen.window.decorView.composeNodes().any { it.says("User cancelled") } }
    }

    @Test
    fun inAppPaymentPaidAtTheGatewayShowsItsSuccessResult() {
        val (screen, checkout, kit) = inAppCheckout()
        Hooks.setPaid(server, "AK-7001")
        val web = kit.findViewById<WebView>(sdk.ids.WEB_VIEW)
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        // The checkout page hands the kit's bridge the billing service's final response for its access key.
        val reply = sdk.ApiClient.getClient(server.url() + "/webservice/").create(sdk.ApiService::class.java).fetchResponse("AK-7001", 1, "").execute().body()!!
        (shadowOf(web).getJavascriptInterface("PwePayStatus") as PWECheckoutActivity.PaymentJsBridge).onResponse(JSONObject(reply).getString("final_response"))
        assertTrue(kit.isFinishing)
        shadowOf(screen).receiveResult(checkout, shadowOf(kit).resultCode, shadowOf(kit).resultIntent)
        await { screen.window.decorView.composeNodes().any { it.says("Payment successful") } }
    }

    @Test
    fun inAppPaymentWithoutOrderFailsWithoutCheckout() {
        val order = InAppPaymentsActivity.Builder(ApplicationProvider.getApplicationContext()).build()
        val screen = launch(InAppPaymentsActivity::class.java, order)

        assertNull(nextStarted())
        await { screen.window.decorView.composeNodes().any { it.says("Oops!! Something went wrong, please try again after some time.") } }
    }

    /** As the partner opens it: the to-do list's row of the proposal waiting for its payment, its details' payment status button. */
    private fun statusScreen(failed: Boolean = false): CheckPolicyPaymentStatus {
        val (proposal, _) = payNow()
        // tried ten minutes ago: the screen offers no status check for a payment of the last five minutes
        rows("payment_transactions").single().let { it.addProperty("created_at", it["created_at"].asLong - 600_000) }
        if (failed) Hooks.settle(server, rows("payment_transactions").single()["transaction_number"].asString, false) // the gateway's report
        val details = tapInto(todoRow(proposal).itemView, ComprehensiveCallDetailsActivity::class.java)
        val button = details.findViewById<View>(R.id.check_payment_status_home)!!
        await { button.isShown }
        // the seeded proposal's address and its used car, as the details show them
        assertEquals(listOf("21 FC Road Shivajinagar Pune Maharashtra 411004", "Used"),
            listOf(R.id.address, R.id.car_condition).map { details.findViewById<TextView>(it).text.toString() })
        assertTrue((details.findViewById<View>(R.id.total_premium_val).parent as View).shows("Total premium")) // the total under its label
        button.tap()
        val screen = next(CheckPolicyPaymentStatus::class.java)
        screen.assertTitleBarAbove("REPORT TRANSACTION", screen.findViewById(R.id.compose_view))
        await { screen.viewModel.transactions.isNotEmpty() }
        return screen
    }

    /** A failed payment's transaction, as the screen lists it, picked and its status checked: the proof's photo picked from the gallery, SUBMIT; the ticket listed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the proof's photo is decoded and compressed
    fun checksStatusSubmitsPaymentProofAndListsTheTicket() {
        val screen = statusScreen(failed = true)
        val transaction = rows("payment_transactions").single()["transaction_number"].asString
        val decor = screen.window.decorView
        await { decor.composeNodes().any { it.says("FAILED") } } // as the store holds it
        await { decor.tapNode(transaction) }
        await { decor.tapNode("CHECK STATUS") }
        shadowOf(app).grantPermissions(*CompanyTypes.cameraPermissions())
        await { decor.tapNode(screen.getString(R.string.upload_documents)) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery)!!.tap()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo())))
        // uploaded: the proof's tile shows as the first document
        await { decor.composeNodes().any { it.says("Document 1") } }
        decor.tapNode("SUBMIT")
        await { rows("payment_tickets").isNotEmpty() }
        val ticket = rows("payment_tickets").single()
        assertEquals(transaction, ticket["transaction_number"].asString)
        assertEquals(1, ticket.getAsJsonArray("assets").size())

        val tickets = drawerInto(home(), "Payment Tickets", PaymentTicketsActivity::class.java)
        await { (tickets.field("adapter") as PagingDataAdapter<*, *>).itemCount == 1 }
    }

    /** The transaction picked, its status checked (not paid: the proof's documents asked), SUBMIT with none attached. */
    @Test
    fun paymentProofWithoutAttachmentIsNotSubmitted() {
        val screen = statusScreen().window.decorView
        await { screen.tapNode(rows("payment_transactions").single()["transaction_number"].asString) }
        await { screen.tapNode("CHECK STATUS") }
        await { screen.tapNode("SUBMIT") }
        await { screen.shows("Please attach payment proof.") }
        assertTrue(rows("payment_tickets").isEmpty())
    }
}
