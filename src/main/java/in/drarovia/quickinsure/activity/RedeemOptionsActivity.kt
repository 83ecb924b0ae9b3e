/*
 * Shows reward redemption slabs in a two-column grid and lets the user choose how to spend points
 * on one slab. The init step reads the point totals from the intent and sets up the grid, and
 * every onResume calls refresh, which observes the view model's fetch and switches between the
 * spinner, the error header and the list. A slab click from the adapter opens a dialog with up to
 * three actions. Each action checks the adapter's available points and the view model's current
 * redeemConstants value before it opens a dialog fragment or the signature screen. OTPs caught by
 * SmsOtpReceiver are forwarded to whichever fragment is tagged "dialog".
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.RedeemOffersAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ButtonPanelBinding3
import app.binding.ConstraintRootBinding
import app.binding.ListBinding2
import app.dialogs.IconAlertDialog
import app.util3.formatIndianDigits
import app.util3.formatLakhAmount
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.rewards.RedeemConstants
import `in`.drarovia.quickinsure.model.rewards.RedeemConstantsData
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import app.todo.ui.RedeemClickListener
import sms.otp.SmsOtpReceiver
import resource.Resource
import app.rewards.drc.CreateDrcFragment
import app.rewards.drc.TrpConversionFragment
import app.util.AppUtils
import app.util.DebouncedClickListener.Companion.setOnDebouncedClick

@AndroidEntryPoint
class RedeemOptionsActivity : Hilt_RedeemOptionsActivity(), RedeemClickListener,
    SmsOtpReceiver.OtpDelegateHolder, SmsOtpReceiver.OtpListener {
    /**
     * Assigned in initializeBinding; initializeWidgets, refresh and showError all dereference it,
     * so it must be set before any of them runs.
     */
    private lateinit var binding: ListBinding2
    /**
     * Both totals default to 0 when the intent lacks the extra, and are handed to the adapter
     * together as a (drc, trp) pair.
     */
    private var drc: Int = 0
    private var trp: Int = 0
    /**
     * The activity passes itself in all three constructor roles.
     */
    override val otpDelegate: SmsOtpReceiver =
        SmsOtpReceiver(this, this, this)
    private val viewModel: RedeemViewModel by viewModels()
    /**
     * Constructed with this activity as its click listener; the available points it holds are what
     * the redeem checks compare against.
     */
    private val adapter = RedeemOffersAdapter(this)



    override fun getToolbarTitle(): String = "REDEEM"
    override fun getStatusBarColor(): Int = Color.TRANSPARENT
    override fun getNavigationBarColor(): Int =
        if (AppUtils.isAndroid8OrLater()) R.color.background_overlay else R.color.white
    override fun getToolbarSubtitle(): String? = "Select option"

    override fun init() {
        // Intent data must be read first, because initializeWidgets passes drc and trp to the
        // adapter.
        handleIntentData()
        initializeWidgets()
    }
    private fun handleIntentData() {
        drc = intent.getIntExtra("drc_points", 0)
        trp = intent.getIntExtra("current_trp", 0)
    }

    private fun initializeList(data: RedeemConstantsData?) {
        // A null payload leaves the adapter unchanged; total_reward_points is truncated, so 1234.9
        // becomes 1234.
        data?.let {
            adapter.setAvailablePoints(it.total_reward_points?.toInt() ?: 0)
            adapter.setOffers(it.reward_slabs ?: emptyList())
        }
    }


    private fun initializeWidgets() {
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 fills both columns, so the first item sits on its own row and the
                // later items pair up two per row.
                return if (position == 0) 2 else 1
            }
        }
        adapter.setRewardTotals(Pair(drc, trp))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.header.retryButton.setOnClickListener { refresh() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is refreshed after returning from history or
        // signature; each call attaches a new observer to what fetchRedeemOptions returns.
        refresh()
    }

    override fun onReceiveOTP(otp: String) {
        // Any failure here is swallowed, and the OTP is dropped unless the fragment tagged
        // "dialog" implements OtpListener.
        runCatching {
            val dialog = supportFragmentManager.findFragmentByTag("dialog")
            if (dialog is SmsOtpReceiver.OtpListener) dialog.onReceiveOTP(otp)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_redeem_list, menu)
        val counterBinding = ConstraintRootBinding.inflate(layoutInflater)
        // The custom action view takes the item's clicks itself, so it opens history directly.
        counterBinding.root.setOnDebouncedClick { onHistoryClicked() }
        val counterMenuItem: MenuItem? = menu?.findItem(R.id.action_cart)
        counterMenuItem?.actionView = counterBinding.root
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_cart -> {
                // When the action view is not expanded, a menu selection also opens history and
                // consumes the event.
                if (!item.isActionViewExpanded) {
                    onHistoryClicked()
                    return true
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onHistoryClicked() {
        startActivity(Intent(this, RedemptionHistoryActivity::class.java))
        startFwdAnimation(this)
    }

    override fun onBackPressResult(result: ActivityResult?) {
        result?.let {
            // A result code of 3 closes this screen too, reporting 1 to its caller; any other
            // result is ignored.
            if (it.resultCode == 3) {
                setResult(1)
                finish()
            }
        }
    }

    override fun onRedeemClicked(offer: RedeemOffer?) {
        // A null offer shows a generic error and no dialog is built.
        if (offer == null) {
            showError(getString(R.string.error_generic))
        }
        else {
            val optionsBinding = ButtonPanelBinding3.inflate(layoutInflater)
            val alertDialog = IconAlertDialog(this)
                .setView(optionsBinding.root)
                .create()
            alertDialog.show()

            // Points are truncated before formatting, so 12500.0 becomes "12500" and is then
            // formatted; a missing value shows "0".
            val subtitle = offer.points?.toInt()?.toString()?.formatIndianDigits() ?: "0"
            optionsBinding.subtitleText.text = "$subtitle Points"

            val title = offer.cash_reward?.toInt()?.toString()?.formatIndianDigits() ?: "0"
            optionsBinding.titleText.text = "${getString(R.string.rupee_symbol)}$title"

            // Each maturity_tenure value is parsed as a double, with unparsable strings counted as
            // 0; for "15000" and "abc" the maximum is 15000. A null or empty list gives 0.
            val maxExtraPoints = offer.maturity_tenure
                ?.maxByOrNull { it.value.toDoubleOrNull() ?: 0.0 }
                ?.value?.toDoubleOrNull() ?: 0.0
            // With no positive maximum the extra-points action is hidden.
            if (maxExtraPoints == 0.0) {
                optionsBinding.primaryButton.visibility = View.GONE
            } else {
                optionsBinding.primaryButton.visibility = View.VISIBLE
                // The extra is the maximum minus the slab points, for example 15000 - 12500 =
                // 2500, truncated and formatted.
                val spannableString =
                    "Earn up-to ${(maxExtraPoints.minus(offer.points ?: 0.0)).toInt().formatLakhAmount()} extra ARPs"
                optionsBinding.primaryButton.text = spannableString
                optionsBinding.primaryButton.setOnClickListener {
                    createDrc(offer)
                    alertDialog.dismiss()
                }
            }
            // The TRP conversion action is shown for every offer.
            val trpConversion = (offer.points ?: 0.0).toInt().toString().formatIndianDigits()
            optionsBinding.secondaryButton.text =
                "Convert $trpConversion ARP to TRP"
            optionsBinding.secondaryButton.setOnClickListener {
                createTrp(offer)
                alertDialog.dismiss()
            }

            // Only an explicit false hides redeem; a null can_redeem leaves it visible.
            if (offer.can_redeem == false) {
                optionsBinding.actionButton.visibility = View.GONE
            } else {
                optionsBinding.actionButton.visibility = View.VISIBLE
                optionsBinding.actionButton.setOnClickListener {
                    redeemNow(offer)
                    alertDialog.dismiss()
                }
            }
        }
    }

    private fun createDrc(offer: RedeemOffer) {
        val redeemConstants =
            (viewModel.redeemConstants.value as Resource<RedeemConstants>?)?.data
        val minimumPointsValue = redeemConstants?.data?.minimum_points ?: 0.0
        // The remaining balance must stay at or above the minimum. With 10000 available, an 8000
        // slab and a 3000 minimum, 2000 < 3000 fails and the message asks for 11000. A missing
        // minimum counts as 0.
        if (adapter.getAvailablePoints() - (offer.points?.toInt() ?: 0) < minimumPointsValue.toInt()) {
            showError("You need at least ${((offer.points ?: 0.0) +
                minimumPointsValue).toInt()} points to create this DRC")
            return
        }
        val redeem = (viewModel.redeemConstants.value as Resource<RedeemConstants>?)?.data
        // A null is_eligible counts as ineligible, and the eligibility message shown may itself be
        // null.
        if (redeem?.data?.is_eligible == true) {
            val dialog = CreateDrcFragment(offer)
            showDialog(dialog)
        } else {
            val eligibilityMessage = redeem?.data?.eligibility_message
            showError(eligibilityMessage)
        }
    }
    private fun createTrp(offer: RedeemOffer) {
        val redeemConstants =
            (viewModel.redeemConstants.value as Resource<RedeemConstants>?)?.data
        val minimumPointsValue = redeemConstants?.data?.minimum_points ?: 0.0
        // Same balance rule as createDrc, but no eligibility check follows.
        if (adapter.getAvailablePoints() - (offer.points?.toInt() ?: 0) < minimumPointsValue.toInt()) {
            showError("You need at least ${((offer.points ?: 0.0) +
                minimumPointsValue).toInt()} points to convert to TRP")
            return
        }
        val dialog = TrpConversionFragment(offer)
        showDialog(dialog)
    }

    private fun redeemNow(offer: RedeemOffer) {
        // No minimum balance is kept here; only the slab cost is checked, so 4000 available
        // against a 5000 slab fails.
        if (adapter.getAvailablePoints() < (offer.points?.toInt() ?: 0)) {
            showError("You don't have enough points to redeem this offer")
            return
        }
        // Repeats the can_redeem gate that the dialog already applies when it hides the redeem
        // button.
        if (offer.can_redeem == false) {
            showError("You cannot create a single redemption for more than 5,000 points. Please create multiple redemptions.")
            return
        }

        val redeem = (viewModel.redeemConstants.value as Resource<RedeemConstants>?)?.data

        //region CHECK TDS
        if (redeem?.data?.tds_alert == true || !redeem?.data?.tds_warning.isNullOrBlank()) {
            // The server text wins when non-null; the fallback message shows tds_rate truncated to
            // a whole percent.
            val message = redeem?.data?.tds_warning ?: "As per new Ministry of Finance " +
                "circular, as you have either not linked you PAN card to your Aadhar card " +
                "or you have not filed your IT returns last year.\n" +
                "\nA TDS of ${redeem?.data?.tds_rate?.toInt()}% will be deducted from your " +
                "redemption amount. Do you want to continue?\n"
            IconAlertDialog(this)
                .setTitle("TDS Alert!")
                .setMessage(message)
                .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                    redirectToSignature(offer)
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { d: DialogInterface, _: Int -> d.dismiss() }
                .create()
                .show()
        } else {
            redirectToSignature(offer)
        }
        //endregion

    }

    private fun redirectToSignature(offer: RedeemOffer) {
        val intent = Intent(this, SignatureActivity::class.java)
        // The offer travels as an intent extra, so RedeemOffer must be serializable or parcelable
        // for putExtra to accept it.
        intent.putExtra("redeemOffer", offer)
        intent.putExtra("isRedeemFlow", true)
        // Launched through finishActivityLauncher rather than startActivity, so the result returns
        // to this activity.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    private fun refresh() {
        viewModel.fetchRedeemOptions().observe(this@RedeemOptionsActivity) {
            // ERROR hides the list and shows the message and retry button, LOADING shows the
            // spinner, SUCCESS restores the list and feeds the nested data to the adapter, and any
            // other status changes nothing.
            when (it.status) {
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    binding.recyclerView.visibility = View.GONE
                    binding.header.messageText.visibility = View.VISIBLE
                    binding.header.messageText.text = it.error.message
                    binding.header.retryButton.visibility = View.VISIBLE
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.header.messageText.visibility = View.GONE
                    binding.header.retryButton.visibility = View.GONE
                    initializeList(it.data?.data)
                }
                else -> {
                }
            }
        }
    }
    override fun initializeBinding() {
        binding = ListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Errors appear as a snackbar on the root view, so this needs the binding in place.
     */
    override fun showError(s: String?) { showSnackBar(binding.root, s) }
    companion object
}
