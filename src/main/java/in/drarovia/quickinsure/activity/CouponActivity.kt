/*
 * Shows one scratch-card coupon passed in the launching intent, styles it as an empty, cash or
 * points card, and redeems it once enough of a pending card has been scratched. onCreate reads the
 * coupon, picks which layer is visible from its status, and wires a reveal listener that calls
 * redeemCoupon. redeemCoupon observes the view model result and broadcasts "UpdateCouponList" on
 * success. The isCouponActive flag is shared between the listener and the result observer: it is
 * cleared before a redeem starts and set again only on failure. Back presses and taps on the root
 * both leave through hideViewsAndPerformBack, which sets the shared transition name before
 * finishing.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScratchCardBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.util.ScratchTextView
import resource.Resource
import java.util.Locale

@AndroidEntryPoint
open class CouponActivity : Hilt_CouponActivity() {

    private var couponData: Coupon? = null

    private lateinit var binding: ScratchCardBinding

    /**
     * Cleared by the reveal listener before it calls redeemCoupon, so later percent callbacks do
     * not start a second redeem. It is set back to true only when the result is neither SUCCESS
     * nor LOADING.
     */
    private var isCouponActive = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScratchCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        decorateWindow()
        onBackPressedDispatcher.addCallback {
            hideViewsAndPerformBack()
        }
        // On API level 26 exactly, the orientation is left unspecified; every other level is
        // locked to portrait.
        requestedOrientation = if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (intent.extras != null) {
            // Stays null when the intent has no extras or lacks this key, and then the whole
            // styling block below is skipped.
            couponData = intent.getParcelableExtra<Coupon>("couponData")
        }

        // Looked up as nullable, so a layout without wedlayout simply gets no refer-and-earn link.
        // Tapping it opens ReferAndEarnWithLeadsActivity and finishes this screen.
        val wedlayout = findViewById<View?>(R.id.wedlayout)
        wedlayout?.setOnClickListener {
            val intent = Intent(this, ReferAndEarnWithLeadsActivity::class.java)
            startActivity(intent)
            this.finish()
        }

        binding.root.setOnClickListener {
            hideViewsAndPerformBack()
        }

        // Any status other than "pending" (case-insensitive) shows the revealed card directly. A
        // pending card shows the scratch surface on top instead.
        couponData?.let { coupon ->
            if (!coupon.status.equals("pending", true)) {
                binding.scratchText.visibility = View.GONE
                binding.rootLayout.visibility = View.VISIBLE
            } else {
                binding.scratchText.visibility = View.VISIBLE
                binding.rootLayout.visibility = View.GONE
            }
            // An empty reward string counts as zero. For example, "" gives 0.0 and the "OOPS!"
            // empty card, while "150" gives 150.0.
            val reward = if (coupon.reward?.isEmpty()!!) {
                0.0
            } else {
                coupon.reward?.toDouble()
            }

            if (reward == 0.00) {
                binding.scratchText.text = "OOPS!"
                binding.rootLayout.setBackgroundResource(R.drawable.crad_empty)
                binding.scratchText.setBackgroundResource(R.drawable.crad_empty)
            } else {
                // Only the exact uppercase "CASH" gets cash styling; any other reward type,
                // including "cash", is shown as points. For example, 150.0 formatted with "%.0f"
                // becomes "150", with the rupee string prefixed for cash.
                if (coupon.reward_type.equals("CASH")) {
                    binding.subtitleText.text = "CASH"
                    binding.imageView.setBackgroundResource(0)
                    binding.imageView.background = getDrawable(R.drawable.ic_cash_3x)
                    binding.subtitleText.setTextColor(Color.parseColor("#FFD579"))
                    binding.scratchLayout.setBackgroundResource(R.drawable.card_cash_white)
                    binding.titleText.text = getString(R.string.rupee) +
                            String.format(Locale.getDefault(), "%.0f", reward)
                    binding.scratchText.setBackgroundResource(R.drawable.card_cash_white)
                } else {
                    binding.subtitleText.text = "Points"
                    binding.imageView.setBackgroundResource(0)
                    binding.imageView.background = getDrawable(R.drawable.ic_points_3x)
                    binding.subtitleText.setTextColor(Color.parseColor("#86DCBD"))
                    binding.scratchLayout.setBackgroundResource(R.drawable.card_points_white)
                    binding.titleText.text = String.format(Locale.getDefault(), "%.0f", reward)
                    binding.scratchText.setBackgroundResource(R.drawable.card_points_white)
                }
            }
            // Only a pending treasure_box card swaps in the treasure-box scratch surface; other
            // pending cards keep the default surface.
            if (coupon.status.equals("pending", true)) {
                if (coupon.product.equals("treasure_box", true)) {
                    binding.scratchText.setScratchSurfaceImage(R.drawable.card_treasure_box)
                }
            }
        }

        binding.scratchText.setRevealListener(object : ScratchTextView.OnRevealListener {
            override fun onRevealed(tv: ScratchTextView) {

            }

            // Redeeming needs percent at least 0.6, the flag still set, and a pending status. A
            // null or empty code still clears the flag without redeeming, so later scratching does
            // nothing.
            override fun onRevealPercentChangedListener(stv: ScratchTextView, percent: Float) {
                println("percent $percent")
                // Redeem once, after 60% of a pending card has been scratched
                if (percent >= 0.6 && isCouponActive && couponData!!.status.equals(
                        "pending",
                        true
                    )
                ) {
                    isCouponActive = false

                    couponData?.let {
                        if (it.code != null && !it.code.equals("", true)) {
                            redeemCoupon(it)
                        }
                    }
                }
            }
        })
    }

    private fun decorateWindow() {
        // runCatching swallows any failure during edge-to-edge setup, and onCreate continues
        // either way.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom system-bar inset is applied, as padding on linearLayout.
                // Returning CONSUMED stops the insets from being passed on to child views.
                binding.linearLayout.setPadding(0, 0, 0, inset.bottom)
                WindowInsetsCompat.CONSUMED
            }
            val insetsController =
                WindowCompat.getInsetsController(window, binding.root)
            insetsController.isAppearanceLightStatusBars = false
        }
    }

    /**
     * The observer runs for every emitted status. The spinner is dismissed at the start of each
     * emission and shown again for LOADING. On SUCCESS, the local broadcast goes out, the scratch
     * layer is hidden, and the server message (or an empty string) is toasted.
     */
    protected fun redeemCoupon(coupon: Coupon) {

        userViewModel.redeemCoupon(coupon.code).observe(this) { resource ->
            dismissActivitySpinner()
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    val intent = Intent("UpdateCouponList")
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                    binding.rootLayout.visibility = View.VISIBLE
                    binding.scratchText.visibility = View.GONE
                    Toast.makeText(this, resource.data?.data?.message ?: "", Toast.LENGTH_SHORT)
                        .show()
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner("Processing...")
                }

                else -> {
                    // Re-arms the reveal listener so that scratching again retries the redeem.
                    isCouponActive = true
                    Toast.makeText(this, "Unable to redeem the card, please try again", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * The transition name moves off innerLayout onto whichever layer is visible. The return
     * animation then uses either the scratch surface or the revealed card, as currently shown.
     */
    private fun hideViewsAndPerformBack() {
        binding.innerLayout.transitionName = ""
        if (binding.scratchText.visibility == View.VISIBLE) {
            binding.scratchText.transitionName = getString(R.string.transitionLoginFrame)
        } else {
            binding.rootLayout.transitionName = getString(R.string.transitionLoginFrame)
        }
        finishAfterTransition()
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getNavigationBarColor(): Int {
        // Transparent when isAndroidOOrAbove is set, otherwise backgroundLightBlack.
        return if (isAndroidOOrAbove) android.R.color.transparent else R.color.backgroundLightBlack
    }
}
