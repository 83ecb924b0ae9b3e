/*
 * Shows travel reward plans in a two-column grid, passing the user's TRP balance to the adapter as
 * its selected index, and opens a history screen, an explanation screen and a remove-TRP dialog.
 * init reads the intent, then sets up the list, then loads data. If the intent already carried
 * plans, they are handed straight to the adapter; otherwise two view-model fetches start and two
 * LiveData observers feed the adapter. A shared counter hides the spinner once both streams have
 * finished, whether they succeed or fail. OTP messages are forwarded to whichever fragment is
 * shown under the "dialog" tag.
 */
package `in`.drarovia.quickinsure.activity.rewards

import `in`.drarovia.quickinsure.activity.BaseActivity
import rewards.ui.TravelRewardPlanAdapter
import rewards.ui.TravelRewardPlanAdapter.OnTravelRewardPlanClickListener
import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ConstraintRootBinding
import app.binding.RecyclerListBinding
import app.rewards.drc.RemoveTrpFragment
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PromotionActivity
import `in`.drarovia.quickinsure.model.rewards.TravelRewardPlanEntity
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel
import app.util.DebouncedClickListener
import sms.otp.SmsOtpReceiver
import sms.otp.SmsOtpReceiver.OtpDelegateHolder
import sms.otp.SmsOtpReceiver.OtpListener
import resource.Resource.ResourceStatus

@AndroidEntryPoint
class TravelRewardPlansActivity : Hilt_TravelRewardPlansActivity(), OnTravelRewardPlanClickListener, OtpListener,
    OtpDelegateHolder {
    /**
     * Starts from the intent extra and is replaced by the reward summary's points when a coupons
     * response carries them; it feeds both the adapter's selected index and RemoveTrpFragment.
     */
    private var currentTRP: Int = 0
    private lateinit var binding: RecyclerListBinding
    private val viewModel by viewModels<RewardsViewModel>()
    override fun getToolbarTitle(): String =
        "TRAVEL PLANS"
    override fun getToolbarSubtitle(): String =
        "Travel with TRP"
    override fun getStatusBarColor(): Int =
        0

    // Counts finished loads; the spinner is dismissed once both plans and reward points have loaded.
    private var loadingComplete = 0

    override val otpDelegate = SmsOtpReceiver(this, this,this)


    /**
     * Whether this list is empty after reading the intent decides whether anything is fetched.
     */
    private var plans = ArrayList<TravelRewardPlanEntity>()

    private val whatIsTRPClickListener = View.OnClickListener {
        showWhatIsTRP()
    }

    private val cancelTrpClickListener = View.OnClickListener {
        showDialog(RemoveTrpFragment(currentTRP))
    }

    /**
     * Kotlin initializes properties in declaration order, so both listeners must be declared above
     * this line; declared below it, they would still be null when passed in.
     */
    private var adapter: TravelRewardPlanAdapter =
        TravelRewardPlanAdapter(this, true, whatIsTRPClickListener, cancelTrpClickListener)

    override fun initializeBinding() {
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun checkAndDismissSpinner() {
        // The pre-increment makes the first finished load give 1 and the second give 2, which
        // dismisses the spinner. The counter is never reset, so a later third completion reaches 3
        // and does not dismiss again.
        if (++loadingComplete == 2) dismissActivitySpinner()
    }

    /**
     * handleIntentData must run first because fetchDataIfRequired checks the plans it loads.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
        fetchDataIfRequired()
    }

    private fun fetchDataIfRequired() {
        if (plans.isEmpty()) {
            viewModel.fetchHomeCoupons()
            viewModel.fetchUpcomingTrips()
            viewModel.travelPlans.observe(this) {
                when (it.status) {
                    ResourceStatus.ERROR -> {
                        checkAndDismissSpinner()
                        showSnackBar(binding.root, it.error.message)
                    }

                    ResourceStatus.LOADING -> showActivitySpinner()
                    ResourceStatus.SUCCESS -> {
                        // Copies the data into a new list; null data becomes an empty list.
                        plans = ArrayList(it.data ?: ArrayList())
                        adapter.setTravelRewardPlans(plans)
                        checkAndDismissSpinner()
                    }
                    else -> {}
                }
            }
            viewModel.rewardCouponsResponse.observe(this) {
                when (it.status) {
                    ResourceStatus.ERROR -> {
                        checkAndDismissSpinner()
                        showSnackBar(binding.root, it.error.message)
                    }

                    ResourceStatus.LOADING -> showActivitySpinner()
                    ResourceStatus.SUCCESS -> {
                        checkAndDismissSpinner()
                        // If any link in the chain is null, the previous value is kept. For
                        // example, an intent value of 500 stays 500 when the response has no
                        // reward_summary.
                        currentTRP = it.data?.data?.reward_summary?.travelRewardPoints ?: currentTRP
                        adapter.setSelectedIndex(currentTRP)
                    }
                    else -> {}
                }
            }
        } else {
            // On the cached path no observers are attached and no spinner is shown, so
            // loadingComplete stays 0.
            adapter.setSelectedIndex(currentTRP)
            adapter.setTravelRewardPlans(plans)
        }
    }


    private fun handleIntentData() {
        currentTRP = intent.getIntExtra("EXTRA_TRP", 0)
        // A missing extra gives an empty list, which makes fetchDataIfRequired load the plans over
        // the network.
        plans = intent.getParcelableArrayListExtra("EXTRA_TRAVEL_REWARD_PLANS") ?: ArrayList()
    }

    private fun initializeWidgets() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            // The first item spans both columns.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 takes both of the 2 spans and fills a full row; every later item
                    // takes 1 span, so they pair up two per row.
                    return if (position == 0) 2 else 1
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_history_with_image, menu)
        // A new layout is inflated each time the menu is created and set as the menu item's action
        // view; its debounced click opens the history screen.
        val bindingCommon = ConstraintRootBinding.inflate(layoutInflater)
        DebouncedClickListener.setOnClickAction(bindingCommon.root) {
            onHistoryClicked()
        }
        menu?.findItem(R.id.itemMenuImageView)?.actionView = bindingCommon.root
        return true
    }

    private fun onHistoryClicked() {
        startActivity(Intent(this, TravelRewardHistoryActivity::class.java))
        startFwdAnimation(this)
    }


    override fun onReceiveOTP(otp: String) {
        // runCatching swallows any exception. When no fragment has the "dialog" tag, or that
        // fragment is not an OtpListener, the code is dropped silently.
        runCatching {
            (supportFragmentManager.findFragmentByTag("dialog") as? OtpListener)?.onReceiveOTP(otp)
        }
    }

    override fun onTravelRewardPlanClicked(item: TravelRewardPlanEntity, clickedView: View) {
    }


    private fun showWhatIsTRP() {
        showNotificationDialog(
            "What is TRP?",
            "Wanderwise will arrange 3-4  international  group tours every year. You can deposit  ARPs in your travel wallet  to be used for your  international tours coordinated by Wanderwise.These ARPs saved in your travel wallet are now your TRPs(Travel Reward Points). We have organised four  international tours this year. TRPs required to qualify for each destination and Month in which these tours will be arranged is also specified for your better planning.",
            "https://assets.wanderwise.example/trp_plans/whatIsTRPText.png",
            date = null
        )
    }

    private fun showNotificationDialog(
        title: String?,
        message: String?,
        url: String?,
        date: String? = null,
        images: ArrayList<String> = arrayListOf(),
        actionName: String? = "",
        actionUrl: String? = ""
    ) {
        // Null title, message, url and date are sent as empty strings, while actionName and
        // actionUrl are passed through as they are, possibly null.
        val intent = Intent(this, PromotionActivity::class.java)
            .putExtra("title", title ?: "")
            .putExtra("message", message ?: "")
            .putExtra("url", url ?: "")
            .putExtra("date", date ?: "")
            .putStringArrayListExtra("images", images)
            .putExtra("action_name", actionName)
            .putExtra("action_url", actionUrl)
        startActivity(intent)
    }

    companion object

}
