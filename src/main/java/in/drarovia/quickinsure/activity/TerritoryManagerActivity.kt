/*
 * Fetches the logged-in user's referral code and lets them share an invite message through the
 * system share sheet. init checks connectivity and then calls getReferralCode, which observes the
 * view model's resource stream. That stream drives the spinner, the displayed code and the share
 * button. All failures go through setError, which records the message and shows or hides the error
 * panel. setError only touches views once initializeBinding has inflated the layout.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.binding.CardFragmentBinding
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import resource.Resource

class TerritoryManagerActivity : BaseToolbarActivity() {

    private val viewModel: ReferLeadsViewModel by viewModels()
    private lateinit var binding: CardFragmentBinding
    private var error: String? = null

    override fun getStatusBarColor(): Int = 0

    override fun getToolbarSubtitle(): String =
        "Territory Manager"

    override fun getToolbarTitle(): String =
        "REFER AND EARN"

    override fun init() {
        // Without a connection no request is made, and only the network error message is shown.
        if (NetworkChecker.isNetworkAvailable(this))
            getReferralCode()
        else
            setError(getString(R.string.error_network_error))
    }

    private fun getReferralCode() {
        val result = viewModel.getReferralCode(
            GlobalData.getInstance().userId
        )
        // The observer is tied to this activity's lifecycle and runs on each status emission, so a
        // LOADING then SUCCESS sequence shows and then dismisses the spinner.
        result.observe(this) { currentResource ->
            when (currentResource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val partnerReportResponse = currentResource.data
                    // A SUCCESS with null data is treated as a server error, not an empty result.
                    if (partnerReportResponse != null) {
                        setError(null)
                        val refer =
                            partnerReportResponse.data.referral_code
                        // The message embeds both the referral code and the referral URL. It is
                        // captured by the click listener below, so each success replaces the
                        // shared text.
                        val msg = "You are invited to join Covernest, to work " +
                                "on the best business platform for Motor " +
                                "and Health Insurance. Use the code " + refer + " " +
                                "for signing in or use the link below to sign in\n " + partnerReportResponse.data.referral_url
                        binding.textView5.text = refer
                        binding.textView6.setOnClickListener {
                            // ACTION_SEND with text/plain opens a chooser titled "Send to" so the
                            // user picks the app that sends the invite.
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(Intent.EXTRA_TEXT, msg)
                            intent.type = "text/plain"
                            startActivity(Intent.createChooser(intent, "Send to"))
                        }

                    } else {
                        setError(getString(R.string.error_server_error))
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // The server or transport error message goes straight into the error panel.
                    setError(currentResource.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {

                }
            }
        }
    }


    private fun setError(error: String?) {
        this.error = error
        // A call made before the layout is inflated only records the message and leaves the views
        // untouched.
        if (!this::binding.isInitialized) return
        // Null, empty or whitespace-only text such as "  " hides the panel, so setError(null)
        // after a success clears any earlier error.
        if (error == null || error.isBlank()) {
            binding.linearLayout.visibility = View.GONE
        } else {
            binding.linearLayout.visibility = View.VISIBLE
            binding.textView7.text = error
        }
    }

    override fun initializeBinding() {
        // The layout is inflated and set as content here, and the binding fields used by the
        // observer and setError depend on it.
        binding = CardFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
