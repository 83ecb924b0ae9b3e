/*
 * Shows one third-party insurance quote received through intent extras, with the vendor logo, name
 * and a premium breakdown list. It can share a screenshot of the header or copy the quote's
 * figures into the carried form request and move on to the next step. init reads the extras first
 * and stops if no quote arrived, so the widget and list setup can treat the quote as present. The
 * share path captures the header on the main thread, writes a cached PNG on the IO dispatcher,
 * then opens a share chooser.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import app.adapters.TpPremiumBreakdownAdapter
import app.binding.ListScreenBinding3
import app.util.Logger
import app.util.AppUtils.hideKeyboard
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.TpRenewalDetailActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TpQuotationDetailActivity : BaseToolbarActivity() {

    override fun getToolbarTitle() = "QUOTATION DETAILS"
    override fun getToolbarSubtitle() = "Third Party"

    /**
     * These values are not used on this screen except to be forwarded unchanged by
     * switchToNextScreen.
     */
    private var vendorName: String? = null
    private var shouldShowRegNo = true
    /**
     * Overwritten by handleIntentData whenever extras exist, so it becomes null if the
     * "createTpFormRequest" key is absent; the list setup then fails on its !! check.
     */
    private var createTpFormRequest: CreateTpFormRequest? = CreateTpFormRequest()
    private var quotationId: String? = ""
    private var carTypeName: String? = ""
    private var categoryName: String? = ""
    private var createQuotationRequest: CreateQuotationRequest? = null

    override fun initializeBinding() {
        binding = ListScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Assigned only in initializeBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListScreenBinding3
    private var response: QuoteListTpResponse? = null
    /**
     * Decides whether the hint row is shown and which activity switchToNextScreen opens.
     */
    private var isRenewalFlow: Boolean = false

    /**
     * If no quote arrived, the screen stays without listeners or list content.
     */
    override fun init() {
        handleIntentData()

        if (response == null) return
        initializeWidgets()
        initializePremiumListView()
    }

    /**
     * When the intent has no extras at all, every field keeps its declared default.
     */
    private fun handleIntentData() {
        intent.extras?.let {
            isRenewalFlow = it.getBoolean("isRenewalFlow", false)
            response = BundleCompat.getParcelable(it, "premiumData", QuoteListTpResponse::class.java)
            shouldShowRegNo = it.getBoolean("shouldShowRegNo", true)
            vendorName = it.getString("vendorName")
            createTpFormRequest = BundleCompat.getParcelable(it, "createTpFormRequest", CreateTpFormRequest::class.java)
            quotationId = it.getString("quotationId")
            carTypeName = it.getString("carTypeName")
            categoryName = it.getString("categoryName")
            createQuotationRequest = BundleCompat.getParcelable(it, "createQuotationRequest", CreateQuotationRequest::class.java)
        }
    }

    private fun initializePremiumListView() {
        val premium = response!!

        val vendor_logo = premium.vendor_logo

        // The logo loads only when a URL is present; the placeholder shows while loading and a
        // fixed drawable replaces it on failure.
        vendor_logo?.let {
            Glide.with(this)
                .load(it)
                .placeholder(R.drawable.placeholder_logo)
                .error(R.drawable.aig)
                .into(binding.iconView)
        }

        binding.footerText.text = premium.vendor_name

        with(binding.listView) {
            dividerHeight = 0
            // The adapter receives car type and category from the form request, not from the
            // carTypeName/categoryName extras.
            val carAttributes = createTpFormRequest!!.tp_call.car_attributes
            val car_type = carAttributes.car_type
            val category = carAttributes.category

            adapter = TpPremiumBreakdownAdapter(
                this@TpQuotationDetailActivity,
                response!!,
                createTpFormRequest!!,
                car_type,
                category
            )
        }
    }

    /**
     * Turning the switch off on every resume fires its listener if it was on, so the reward badge
     * is hidden again after returning from another screen or the share chooser.
     */
    override fun onResume() {
        super.onResume()
        binding.toolbar.switchToggle.isChecked = false
    }

    private fun initializeWidgets() {
        // A local copy that the listener lambdas below capture.
        val binding = binding

        binding.hintView.visibility = if (isRenewalFlow) View.VISIBLE else View.GONE

        if (response != null) {
            binding.toolbar.contentRow.visibility = View.VISIBLE
            binding.toolbar.switchToggle.visibility = View.VISIBLE

            binding.toolbar.switchToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    val premium = response!!
                    val instantPayoutAvailable = premium.isInstantPayoutAvailable
                    val actualARP = premium.reward_point
                    val drawableBg =
                        if (instantPayoutAvailable) R.drawable.arp_badge_gold else R.drawable.arp_badge_green

                    binding.badgeView.setBackgroundResource(drawableBg)
                    binding.badgeView.visibility = View.VISIBLE

                    // Worked example: reward_point 10.0 gives discount 150 and text "10 ARP (" +
                    // in_rupees + "150)", with "Instant Payout" on a half-size line above when
                    // available; the discount is truncated by toInt while the point count is
                    // rounded by %.0f.
                    if (actualARP > 0) {
                        val inRupee = getString(R.string.in_rupees)
                        val discount = (actualARP * 15).toInt()

                        val arpText = "$inRupee$discount"

                        val sb = SpannableStringBuilder()

                        if (instantPayoutAvailable) {
                            val smallSpan = RelativeSizeSpan(0.5f)
                            val start = sb.length
                            sb.append("Instant Payout\n")
                            // The half-size span covers only the "Instant Payout" line, from where
                            // it was appended to the current end.
                            sb.setSpan(smallSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        // Locale.ENGLISH keeps the digits ASCII on any device locale; only the
                        // "ARP " segment is colored green.
                        sb.append(String.format(Locale.ENGLISH, "%.0f ", actualARP))
                            .append("ARP ", ForegroundColorSpan(ContextCompat.getColor(this, R.color.green)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append("($arpText)")

                        binding.badgeView.setText(sb, TextView.BufferType.SPANNABLE)
                    } else {
                        // Zero or negative points show a fixed message instead of a value.
                        binding.badgeView.setText(R.string.reward_message)
                    }
                } else {
                    binding.badgeView.visibility = View.GONE
                }
            }
        } else {
            binding.toolbar.contentRow.visibility = View.GONE
            binding.toolbar.switchToggle.visibility = View.GONE
        }

        binding.actionButton.setOnClickListener { setFourthFormData(response) }

        binding.toolbar.menuButton.visibility = View.GONE
        binding.toolbar.searchButton.visibility = View.VISIBLE
        // The action button and badge are hidden so they are left out of the capture; the badge is
        // restored only if it was visible before.
        binding.toolbar.searchButton.setOnClickListener {
            binding.actionButton.visibility = View.GONE
            val isBadgeViewVisible = binding.badgeView.isVisible
            binding.badgeView.isVisible = false
            lifecycleScope.launch {
                // This runs on the main dispatcher of lifecycleScope because the view must be
                // drawn on the UI thread; a capture failure becomes null.
                val bitmap = runCatching { getBitmapFromView(binding.headerLayout) }.getOrNull()
                val uri = withContext(Dispatchers.IO) { saveImage(bitmap) }
                // Views are restored even when no URI was produced and no chooser opens.
                withContext(Dispatchers.Main) {
                    shareImageUri(uri)
                    if (isBadgeViewVisible) binding.badgeView.isVisible = true
                    binding.actionButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns null for a missing view or one not yet laid out, since a zero width or height cannot
     * back a bitmap. The view's background, or white when it has none, is painted first so
     * transparent areas are not left empty in the PNG.
     */
    fun getBitmapFromView(view: View?): Bitmap? {
        val ww = view?.width
        val hh = view?.height
        if (view == null || ww == null || ww <= 0 || hh == null || hh <= 0) {
            return null
        }
        val b = Bitmap.createBitmap(ww, hh, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        view.background?.draw(c) ?: c.drawColor(Color.WHITE)
        view.draw(c)
        return b
    }

    /**
     * Every call overwrites the same file in the cache "images" folder. The URI comes from
     * FileProvider under the authority packageName + ".provider", which must match a provider in
     * the manifest that exposes this folder. PNG ignores the quality value of 90. Returns null
     * when writing throws IOException.
     */
    fun saveImage(finalBitmap: Bitmap?): Uri? {
        val imgFilePath = File(cacheDir, "images") // create a directory if it doesn't exist.
        imgFilePath.mkdirs()
        val imageFile = File(imgFilePath, "TP_Quotation.png")
        try {
            val fileOutputStream = FileOutputStream(imageFile)
            finalBitmap!!.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            return FileProvider.getUriForFile(
                this@TpQuotationDetailActivity,
                "$packageName.provider",
                imageFile
            )
        } catch (e: IOException) {
            Logger.debugWithTag(TAG, "IOException while trying to write file for sharing: " + e.message)
        }
        return null
    }

    /**
     * Uses the form request's insurance attributes, or a new InsuranceDetails when they are
     * missing. That new object is attached only if tp_call exists. When called from the action
     * button, the parameter and this.response are the same object. Any exception, including a
     * missing quote, is printed and navigation does not happen.
     */
    private fun setFourthFormData(response: QuoteListTpResponse?) {

        val createRequest = createTpFormRequest
        val insuranceAttributes = createRequest?.tp_call?.insurance_attributes ?: InsuranceDetails()
        try {
            insuranceAttributes.is_online_policy = !this.response!!.isIs_offline
            // Rounded values, e.g. total_premium 1234.6 is stored as "1235" and service_tax 222.4
            // as 222.0, while liability_premium sums basic and additional premium unrounded.
            insuranceAttributes.basic_premium = response!!.total_premium.roundToInt().toString()
            insuranceAttributes.basicLiabilityPremium = response.basic_premium
            insuranceAttributes.liability_premium = response.basic_premium + response.additional_premium
            insuranceAttributes.service_tax = response.service_tax.roundToInt().toDouble()
            insuranceAttributes.total = response.total.roundToInt().toDouble()
            insuranceAttributes.od_premium = response.od_premium.roundToInt().toString()
            insuranceAttributes.vendor_name = this.response!!.vendor_name

            insuranceAttributes.tppdPremium = this.response!!.tppd_premium

            createTpFormRequest?.tp_call?.insurance_attributes = insuranceAttributes

            switchToNextScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null URI, meaning the save did not produce one, opens nothing. The read grant lets the
     * receiving app open the content URI.
     */
    fun shareImageUri(uri: Uri?) {
        if (uri == null) return

        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/png"

        val chooser = Intent.createChooser(intent, "Share Quotation")
        startActivity(chooser)
    }

    /**
     * The quote is sent under "QuotationData", not under the "premiumData" key it arrived with,
     * together with all the other extras read in handleIntentData.
     */
    private fun switchToNextScreen() {
        hideKeyboard(this)
        val intent = if (isRenewalFlow) {
            Intent(this, TpRenewalDetailActivity::class.java)
        } else {
            Intent(this, TpCustomerDetailActivity::class.java)
        }

        intent.putExtra("QuotationData", response)
        intent.putExtra("vendorName", vendorName)
        intent.putExtra("shouldShowRegNo", shouldShowRegNo)
        intent.putExtra("createTpFormRequest", createTpFormRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("carTypeName", carTypeName)
        intent.putExtra("categoryName", categoryName)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this@TpQuotationDetailActivity)
    }

    override fun getStatusBarColor() = 0

    /**
     * Only the toolbar home item is handled, by closing the screen with a back animation; all
     * other items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                startBackAnimation(this@TpQuotationDetailActivity)
                return true
            }
        }
        return false
    }

}
