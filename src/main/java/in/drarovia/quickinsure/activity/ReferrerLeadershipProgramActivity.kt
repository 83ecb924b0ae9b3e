/*
 * Shows the user's referral code and lets them share an invitation message through the system
 * share chooser, and rowFirst opens one of two program screens depending on the user's level.
 * onCreate inflates the binding and sets up the toolbar. Only when a network is found does it ask
 * ReferLeadsViewModel for the code and observe the result with this activity as lifecycle owner. A
 * success fills labelText and wires valueText to share. An error shows rowSecond. viewBinding must
 * be assigned before getReferralCode runs, because the observer reads it.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.binding.CardItemBinding3
import dagger.hilt.android.AndroidEntryPoint
import app.util.NetworkChecker as NetworkUtils
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.models.drawer.ReferralDataResponseV2
import resource.Resource

@AndroidEntryPoint
class ReferrerLeadershipProgramActivity : Hilt_ReferrerLeadershipProgramActivity() {
    /**
     * Set to the offline message when no network is found at start-up, and left empty otherwise.
     */
    private var errorMessage = ""
    private val referLeadsViewModel: ReferLeadsViewModel by viewModels()
    private lateinit var viewBinding: CardItemBinding3


    /**
     * Requests the code for the current user id. Statuses other than SUCCESS and ERROR, such as
     * loading, fall to the empty branch and change nothing.
     */
    private fun getReferralCode() {
        referLeadsViewModel.getReferralCode(GlobalData.getInstance().userId).observe(this) { response ->
            val activity = this@ReferrerLeadershipProgramActivity
            val binding = viewBinding
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // If a success carries null data, nothing changes, so rowSecond keeps the
                    // visibility onCreate gave it.
                    if (response.data != null) {
                        val referralCode =
                            (response.data as ReferralDataResponseV2).data.referral_code
                        val referralUrl =
                            (response.data as ReferralDataResponseV2).data.referral_url
                        binding.rowSecond.setVisibility(View.GONE)
                        // With code ABC, the text reads "...Use the code ABC for signing in or use
                        // the link below to sign in", then a newline, a space and the referral
                        // URL.
                        val message = "You are invited to join under RLP, a unique program which helps you build your teams. " +
                                "Use the code " + referralCode + " for signing in or " +
                                "use the link below to sign in\n " + referralUrl
                        binding.labelText.setText(referralCode)
                        // Each success replaces this listener, so a share always sends the most
                        // recently received code and link.
                        binding.valueText.setOnClickListener {
                            val sharingIntent =
                                Intent()
                            sharingIntent.action = Intent.ACTION_SEND
                            // Add data to the intent, the receiving app will decide
                            // what to do with it.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
                            sharingIntent.type = "text/plain"
                            // Wrapping the intent in a chooser shows the app picker on every share
                            // instead of reusing a default app.
                            activity.startActivity(
                                Intent.createChooser(
                                    sharingIntent,
                                    "Send to"
                                )
                            )
                        }
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    // The error case reuses the same row that onCreate shows when offline.
                    binding.rowSecond.setVisibility(View.VISIBLE)
                }
                else -> {}
            }
        }
    }

    override fun getStatusBarColor() = Color.TRANSPARENT
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CardItemBinding3.inflate(
            layoutInflater
        )
        setContentView(viewBinding.root)
        val toolbar = viewBinding.contentBinding.toolbar
        this.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "REFERRAL LEADERSHIP PROGRAM"
        setToolBar()
        val activity = this
        val binding = viewBinding
        // The network is checked only once, at creation; while offline, no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getReferralCode()
            initClickListeners()
            binding.rowSecond.setVisibility(View.GONE)
        } else {
            binding.rowSecond.setVisibility(View.VISIBLE)
            errorMessage = "No internet Connection"
        }
        // This listener is attached whether or not a network is available.
        binding.rowFirst.setOnClickListener {
            val user = GlobalData.getInstance().user
            // Only a user whose level is exactly 5 goes to the Three screen; any other level, or
            // no user, goes to the Two screen.
            if (user != null && user.rlp_level == 5) {
                activity.startActivity(
                    Intent(
                        activity,
                        ReferrerLeadershipProgramThreeActivity::class.java
                    )
                )
            } else activity.startActivity(
                Intent(
                    activity,
                    ReferrerLeadershipProgramTwoActivity::class.java
                )
            )
        }
    }

    /**
     * Returns true for every item, so all menu selections count as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    private fun initClickListeners() {}
}
