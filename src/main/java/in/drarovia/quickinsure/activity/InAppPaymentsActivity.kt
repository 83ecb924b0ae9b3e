/*
 * Starts a payment and shows its status in a Compose screen. Builder packs the gateway, order id
 * and payment URL into an intent. init copies these into PaymentViewModel and starts the payment.
 * The "mellalix" gateway runs through MellaLixContract, and its result goes to
 * viewModel.handleMellalixResult. Any other gateway forwards the URL to PaymentActivity and closes
 * this screen. The screen then renders viewModel.displayStatus and displayMessage.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.payment.MellaLixContract
import payments.InAppPaymentsScreen as PaymentStatusScreen
import theme.AppTheme
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.utils.PaymentViewModel

class InAppPaymentsActivity : BaseToolbarActivity() {
    val viewModel: PaymentViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val mellaLixLauncher = registerForActivityResult(MellaLixContract()) { result ->
        viewModel.handleMellalixResult(result)
    }

    override fun initializeBinding() {
        // not required
    }

    private fun handleIntentData() {
        viewModel.paymentGateway = intent.getStringExtra("paymentGateway")
        viewModel.orderId = intent.getStringExtra("orderId")
        viewModel.paymentUrl = intent.getStringExtra("payment_url")
    }

    private fun initiatePayment() {
        // A payment starts only while the status is still "not initiated". The view model outlives
        // configuration changes, so a recreated activity does not launch the payment a second
        // time.
        if(viewModel.displayStatus == "in.drarovia.quickinsure.STATUS_PAYMENT_NOT_INITIATED"){
            if(viewModel.paymentGateway == "mellalix") {
                // The Mellalix path needs validation and a non-blank order id. Otherwise nothing
                // launches and the status stays unchanged.
                if (viewModel.validateMellalix() && !viewModel.orderId.isNullOrBlank()) {
                    // orderId was checked non-blank just above.
                    mellaLixLauncher.launch(viewModel.orderId!!)
                    viewModel.displayStatus = "in.drarovia.quickinsure.STATUS_PAYMENT_PROCESSING"
                }
            } else {
                // With a null or blank URL, nothing starts and the status stays "not initiated".
                if (!viewModel.paymentUrl.isNullOrBlank()) {
                    Intent(this, PaymentActivity::class.java)
                        .putExtra("payment_url", viewModel.paymentUrl)
                        .also { startActivity(it) }
                    // Finishing means Back from PaymentActivity skips this screen.
                    finish()
                }
            }
        }
    }

    override fun getToolbarTitle(): String {
        // not required
        return ""
    }

    override fun init() {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        setTransitionAnimations()
        handleIntentData()
        initiatePayment()
        // Content is set after initiatePayment, so the first frame already shows a status of
        // "processing" when a Mellalix launch happened.
        setContent {
            AppTheme {
                PaymentStatusScreen(viewModel.displayStatus, viewModel.displayMessage)
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.colorPrimaryDark_old
    }

    override fun getNavigationBarColor(): Int {
        return R.color.colorPrimary_old
    }

    /**
     * Defaults to the "mellalix" gateway with an empty order id. That payment will not launch
     * unless setOrderId gives a non-blank id.
     */
    class Builder(private val context: Context) {

        private var paymentGateway: String = "mellalix"
        private var orderId: String = ""
        private var paymentUrl: String? = null

        fun setPaymentGateway(paymentGateway: String) = apply { this.paymentGateway = paymentGateway }
        fun setOrderId(orderId: String) = apply { this.orderId = orderId }
        fun setPaymentUrl(paymentUrl: String?) = apply { this.paymentUrl = paymentUrl }

        /**
         * Each call builds a new intent from the current fields, so the builder can be used again.
         */
        fun build(): Intent {
            return Intent(context, InAppPaymentsActivity::class.java).apply {
                putExtra("paymentGateway", paymentGateway)
                putExtra("orderId", orderId)
                // A paymentUrl left unset is stored as null. A non-Mellalix gateway without a URL
                // therefore starts nothing.
                putExtra("payment_url", paymentUrl)
            }
        }

        /**
         * Builds and immediately starts the Activity.
         */
        fun launch() {
            context.startActivity(build())
        }
    }

    companion object

}
