/*
 * Shows the user's referral code and lets them share it as a text invitation. onCreate sets up the
 * toolbar, then calls getReferralCode only when a network is available. getReferralCode observes
 * LiveData from ReferLeadsViewModel for the global user id. On success with data, the observer
 * shows the code in the binding, hides detailsRow and attaches a share chooser to nameText. An
 * error result or a missing network shows detailsRow instead.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.binding.CardItemBinding4
import app.util.NetworkChecker
import resource.Resource.ResourceStatus
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.models.drawer.ReferralDataResponseV2

@AndroidEntryPoint
class SmartEntrepreneurActivity : Hilt_SmartEntrepreneurActivity() {
    private lateinit var binding: CardItemBinding4
    private var errorMessage = ""
    private val referLeadsViewModel: ReferLeadsViewModel by viewModels()


    private fun getReferralCode() {
        val userId = GlobalData.getInstance().userId
        // The observer is tied to this activity's lifecycle, so results are not delivered after it
        // is destroyed; loading and any other status leave the screen as it is.
        referLeadsViewModel.getReferralCode(userId).observe(this) { apiResource ->
            when (apiResource.status) {
                ResourceStatus.SUCCESS -> {
                    if (apiResource.data != null) {
                        val code = (apiResource.data as ReferralDataResponseV2).data.referral_code
                        // The message includes both the code and the referral URL from the same
                        // response; a response with null data changes nothing on screen.
                        val shareText = "You are invited to join AcmeCover, to work on the best business platform for Motor and Health Insurance. Use the code " +
                                code + " for signing in or use the link below to sign in\n " +
                                (apiResource.data as ReferralDataResponseV2).data.referral_url

                        binding.ratingText.text = code
                        binding.detailsRow.visibility = View.GONE
                        // The share action exists only after a successful load, so nameText does
                        // nothing before that; each later success replaces the listener with one
                        // holding the newest text.
                        binding.nameText.setOnClickListener { view ->
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                            shareIntent.type = "text/plain"
                            startActivity(Intent.createChooser(shareIntent, "Send to"))
                        }
                    }
                }
                ResourceStatus.ERROR -> binding.detailsRow.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardItemBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("SMART ENTREPRENEUR PROGRAM")
        setToolBar()
        if (NetworkChecker.isNetworkAvailable(this)) {
            getReferralCode()
            // The row is hidden here as well as on success, so it stays hidden while the request
            // is pending.
            binding.detailsRow.visibility = View.GONE
        } else {
            errorMessage = "Please check your internet connection"
            binding.detailsRow.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finishWithBackAnimation()
        // Returns true for every item, so no selection reaches the superclass; only the home
        // button has an effect.
        return true
    }

    override fun getStatusBarColor(): Int {
        return 0
    }
}
