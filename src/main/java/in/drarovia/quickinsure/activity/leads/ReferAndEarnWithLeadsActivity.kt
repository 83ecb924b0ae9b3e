/*
 * Shows a refer-and-earn screen and chooses its content from the user type and the server's
 * referral data. init() wires the static widgets first, then starts two fetches through
 * ReferLeadsViewModel. Each fetch returns LiveData that is observed with the activity as lifecycle
 * owner, and both share the one activity spinner. The constants fetch sends the version of the
 * cached PAConstantData and saves the result back to that cache. The referral fetch picks one of
 * three layouts: an active referral code with a share action, the partner-code detail layout, or
 * the header layout. With no network, or on a referral error, the scroll view is hidden and a
 * message is shown instead.
 */
package `in`.drarovia.quickinsure.activity.leads

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DetailScreenBinding
import resource.Resource.ResourceStatus
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import javax.inject.Inject
import app.util.NetworkChecker.isNetworkAvailable
import user.UserProvider
import app.util3.getUserInfo
import app.util3.nullIfBlank
import app.util3.saveUserInfo

/**
 * Hilt injects userProvider into this activity, and the activity supplies the lifecycle owner for
 * every observer below.
 */
@AndroidEntryPoint
class ReferAndEarnWithLeadsActivity : Hilt_ReferAndEarnWithLeadsActivity(){
    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Obtained through viewModels(), so it is scoped to this activity and kept across
     * configuration changes; each of its calls hands back a new LiveData.
     */
    private val referLeadsViewModel: ReferLeadsViewModel by viewModels()

    /**
     * Inflated lazily on first access. It is public so shareContent can reach the root view
     * through its activity argument for the snackbar.
     */
    val binding: DetailScreenBinding by lazy { DetailScreenBinding.inflate(layoutInflater) }

    override fun getToolbarTitle(): String = "REFER AND EARN"

    override fun getNavigationBarColor() = R.color.tutorialOverlayColorDark

    override fun getStatusBarColor() = 0

    /**
     * Widgets are wired before the two fetches start, and both fetches are issued one after the
     * other without waiting.
     */
    override fun init() {
        initializeWidgets()
        fetchInitialConstantData()
        initFetchUserData()
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    private fun fetchInitialConstantData() {
        // Reads the constants cached by an earlier successful fetch; when nothing is cached, the
        // version sent is an empty string.
        val paConstantData = getUserInfo("PAConstantData", PAConstantData::class.java) as PAConstantData?

        val resultLiveData = referLeadsViewModel.fetchPAConstants(paConstantData?.version.orEmpty())

        resultLiveData.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showActivitySpinner()

                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    resource.data?.let { data ->
                        data.version?.let {
                            saveUserInfo("PAConstantData", data)
                        }
                    }
                }
                // On error the spinner is dismissed and the cached constants are left untouched.
                ResourceStatus.ERROR -> dismissActivitySpinner()
            }
        }
        // Aggregators and prime partners get their own texts; employees do not see the group
        binding.contentGroup.visibility = when (userProvider.getUserType()?.lowercase()) {
            "aggregator" -> setAggregatorChanges()
            "prime_partner" -> setAggregatorChanges()
            "employee" -> View.GONE
            else -> View.VISIBLE
        }
    }

    private  fun initFetchUserData() {
        if (isNetworkAvailable(this)) {
            // When the provider has no user id, an empty string is sent instead of skipping the
            // request.
            val uuid = userProvider.getUserId().orEmpty()

            referLeadsViewModel.getReferralCode(uuid).observe(this){ resource ->
                when (resource.status) {
                    ResourceStatus.LOADING -> showActivitySpinner()
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        resource?.data?.let {
                            binding.apply {
                                // An active referral hides both layouts, shows the code and makes
                                // the title the share trigger. return@observe leaves the lambda so
                                // the partner-code choice below is skipped.
                                if (it.data.isActive){
                                    headerLayout.visibility = View.GONE
                                    detailLayout.visibility = View.GONE
                                    val referralCode = it.data.referral_code
                                    val referralUrl = it.data.referral_url


                                    // For code AB12 and URL u, the shared text is the first
                                    // message, a space, AB12, a space, the second message, a
                                    // space, then u.
                                    val content = getString(R.string.share_healthcase_msg) + " " + referralCode + " " + getString(R.string.share_healthcase_msg_more) + " " + referralUrl

                                    extraText.text = referralCode
                                    titleText.setOnClickListener { view ->
                                        shareContent(content, this@ReferAndEarnWithLeadsActivity, view)
                                    }
                                    return@observe
                                }
                                // For an inactive referral, users with a non-blank partner code
                                // see the detail layout and all others see the header layout.
                                if (!userProvider.getPartnerCode().isNullOrBlank()){
                                    headerLayout.visibility = View.GONE
                                    detailLayout.visibility = View.VISIBLE
                                }
                                else {
                                    headerLayout.visibility = View.VISIBLE
                                    detailLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        binding.apply {
                            scrollView.visibility = View.GONE
                            headerBinding.messageText.visibility = View.VISIBLE
                            // When nullIfBlank yields null for the server message, the generic
                            // error string is shown instead.
                            headerBinding.messageText.text = resource.error.message.nullIfBlank() ?: this@ReferAndEarnWithLeadsActivity.getString(R.string.some_thing_went_wrong_msg)
                        }
                    }
                }
            }
        } else {
            // Without a network no request is made, and the same message view used on error shows
            // the generic text.
            binding.apply {
                scrollView.visibility = View.GONE
                headerBinding.messageText.visibility = View.VISIBLE
                headerBinding.messageText.text = getString(R.string.some_thing_went_wrong_msg)
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and wraps it in a chooser titled "Send to". Any
     * exception from starting it is logged and reported in a snackbar on the activity's root view.
     */
    private fun shareContent(content: String, activity: ReferAndEarnWithLeadsActivity, view: View) {
        val i = Intent()
        val action: String
        action=Intent.ACTION_SEND
        i.action = action
        i.putExtra(Intent.EXTRA_TEXT, content)
        i.type = "text/plain"
        try {
            activity.startActivity(Intent.createChooser(i, "Send to"))
        }
        catch (e: Exception){
            e.printStackTrace()
            activity.showSnackBar(activity.binding.root,"No App found to share this content")
        }
    }

    private fun initializeWidgets() {
        binding.apply {
            descriptionText.setOnClickListener {
                val intent = Intent(this@ReferAndEarnWithLeadsActivity,
                    LocaleVideoPlayActivity::class.java
                ).putExtra("video_url","https://www.youtube.com/watch?v=FyRU7JT-ppI")
                    .putExtra("video_title","Refer and Earn")
                // runCatching discards any failure to start the player, so the tap then produces
                // no feedback.
                runCatching {
                    startActivity(intent)
                }
            }
            dateText.apply {
                text = this@ReferAndEarnWithLeadsActivity.getString(R.string.expiry_date_msg)
            }
            ratingText.apply {
                text = this@ReferAndEarnWithLeadsActivity.getString(R.string.incentive_msg)
            }
        }
    }

    /**
     * Swaps in the aggregator texts and hides descriptionText, then returns View.GONE so the call
     * can serve directly as contentGroup's visibility. A user type of "Prime_Partner" is
     * lowercased first and also reaches here.
     */
    private fun setAggregatorChanges() : Int{
        binding.apply {
            descriptionText.visibility = View.GONE
            footnoteText.text = getString(R.string.onsite_job_crm_share_sub_text)
            subtitleText.text = getString(R.string.earn_for_every_completed_job)
            detailText.text = getString(R.string.reffer_employee_earn_extra)
        }
        return View.GONE
    }
}
