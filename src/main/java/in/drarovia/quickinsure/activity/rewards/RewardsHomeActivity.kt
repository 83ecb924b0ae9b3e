/*
 * Shows a rewards summary header and three horizontal lists (coupons, DRC items and travel reward
 * plans) and sends taps on them to other screens. Each list is a ConcatAdapter that joins an item
 * adapter with a footer adapter, and the footer's loadState shows the loading, empty or error
 * text. init sets up the widgets and then the observers, and each observer turns one view model
 * stream's status into list items plus a footer state. onResume calls onRefresh, which asks the
 * view model to fetch all three streams again. OTPs received through SmsOtpReceiver are passed on
 * to a fragment tagged "dialog".
 */
package `in`.drarovia.quickinsure.activity.rewards

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CouponAdapter
import app.adapters.CouponLoadStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.LoadState
import resource.Resource.ResourceStatus
import app.rewards.drc.CancelDrcDialog
import app.util3.dpToPx
import app.util3.formatIndianDigits
import app.util3.formatLakhAmount
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CouponActivity
import `in`.drarovia.quickinsure.activity.PromotionActivity
import `in`.drarovia.quickinsure.activity.RedeemOptionsActivity
import `in`.drarovia.quickinsure.activity.RewardHistoryActivity
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.TravelRewardPlanEntity
import `in`.drarovia.quickinsure.v2.activities.RewardCouponActivityV2
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.ListScreenBinding
import rewards.ui.DrcListAdapter
import rewards.ui.DrcLoadStateAdapter
import rewards.ui.TravelRewardPlanAdapter
import sms.otp.SmsOtpReceiver

@AndroidEntryPoint
class RewardsHomeActivity : Hilt_RewardsHomeActivity(), SwipeRefreshLayout.OnRefreshListener, CouponAdapter.OnItemClickListener,
    DrcListAdapter.OnDrcItemClickListener ,
    TravelRewardPlanAdapter.OnTravelRewardPlanClickListener, SmsOtpReceiver.OtpDelegateHolder, SmsOtpReceiver.OtpListener {

    /**
     * The activity is passed as all three constructor arguments because it is both the delegate
     * holder and the OTP listener that onReceiveOTP serves.
     */
    override val otpDelegate: SmsOtpReceiver = SmsOtpReceiver(this, this, this)
    override fun getStatusBarColor() = Color.TRANSPARENT
    val viewModel: RewardsViewModel by viewModels()
    private lateinit var binding: ListScreenBinding
    override fun getToolbarTitle(): String = "MY REWARDS"
    /**
     * Widgets are set up before observers, so each RecyclerView already has its ConcatAdapter when
     * the first status arrives.
     */
    override fun init() {
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Lazy, so each adapter is built on first access, which is when initializeWidgets attaches it
     * or an observer feeds it, and the same instance is used from then on.
     */
    private val couponsAdapter by lazy { CouponAdapter(this) }
    private val couponsFooter by lazy { CouponLoadStateAdapter() }
    private val drcAdapter by lazy { DrcListAdapter(this) }
    private val drcLoadingAdapter by lazy { DrcLoadStateAdapter() }

    // travel reward plans init.
    private val travelAdapter by lazy { TravelRewardPlanAdapter(this) }
    private val travelLoadingAdapter by lazy { TravelRewardPlanAdapter.TravelRewardPlanLoadStateAdapter()}
    private fun initializeObservers() {
        observeAll(viewModel.rewardCouponsResponse) {
        when(it.status) {
            ResourceStatus.SUCCESS -> {
                val reward = (it.data as RewardCouponResponseV2?)
                reward?.data?.reward_summary?.let { summary ->
                    val totalPoints = summary.total_reward_points + summary.drcPoints + summary.travelRewardPoints
                    binding.messageText.text = "${formatIndianDigits(totalPoints.toString())}* Points"
                    binding.statusText.text = "Redeemable Points (${summary.total_reward_points})"
                    binding.valueText.text = formatIndianDigits(summary.drcPoints.toString())
                    binding.footerText.text = formatIndianDigits(summary.travelRewardPoints.toString())
                    binding.subtitleText.text = getString(R.string.text_worth_inr) + formatLakhAmount(summary.total_cash)
                    // The redeem button follows the server's isRedemptionEnabled flag each time a
                    // summary arrives.
                    binding.secondaryButton.isEnabled = (it.data as RewardCouponResponseV2).data!!.isRedemptionEnabled
                }
                // pending_coupons wins whenever it is non-null, even when empty; coupons is used
                // only when pending_coupons is null, and an empty list when both are null.
                val coupons = (it.data as RewardCouponResponseV2?)?.data?.pending_coupons ?: (it.data as RewardCouponResponseV2?)?.data?.coupons ?: emptyList()
                // Only a preview of at most four is shown; e.g. 7 coupons show the first 4, and
                // the header's view-all opens the full coupon screen.
                if (coupons.size > 4) {
                    couponsAdapter.submitCoupons(coupons.subList(0, 4))
                } else {
                    couponsAdapter.submitCoupons(coupons)
                }
                // An empty result is shown as an Error footer so its message text appears in place
                // of items; NotLoading(true) marks the end of a non-empty list.
                if (coupons.isEmpty()) {
                    couponsFooter.loadState = LoadState.Error(Exception("You currently do not have any pending coupons"))
                } else {
                    couponsFooter.loadState = LoadState.NotLoading(true)
                }
            }

            // On error and while loading the items are cleared so the footer alone fills the row.
            ResourceStatus.ERROR -> {
                couponsAdapter.submitCoupons(listOf())
                couponsFooter.loadState = LoadState.Error(Exception(it.error.message))
            }
            ResourceStatus.LOADING -> {
                couponsAdapter.submitCoupons(listOf())
                couponsFooter.loadState = LoadState.Loading
            }
            else -> {

            }
        }
        }
        // Same four-item preview and footer rules as the coupons list, applied to the DRC list.
        observeAll(viewModel.drcList) {
            when(it.status) {
                ResourceStatus.SUCCESS -> {
                    val coupons = it.data ?: listOf()
                    if (coupons.size > 4) {
                        drcAdapter.setItems(coupons.subList(0, 4))
                    } else {
                        drcAdapter.setItems(coupons)
                    }
                    if (coupons.isEmpty()) {
                        drcLoadingAdapter.loadState = LoadState.Error(Exception("You currently do not have any pending DRCs"))
                    } else {
                        drcLoadingAdapter.loadState = LoadState.NotLoading(true)
                    }
                }

                ResourceStatus.ERROR -> {
                    drcAdapter.setItems(listOf())
                    drcLoadingAdapter.loadState = LoadState.Error(Exception(it.error.message))
                }
                ResourceStatus.LOADING -> {
                    drcAdapter.setItems(listOf())
                    drcLoadingAdapter.loadState = LoadState.Loading
                }
                else -> {

                }
            }
        }
        observeAll(viewModel.travelPlans) {

            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // On success the footer is set to an Error state only so that it shows this
                    // text after the plans.
                    travelLoadingAdapter.loadState = LoadState.Error(IllegalStateException("More Coming Soon!!"))
                    travelAdapter.setTravelRewardPlans(it.data ?: emptyList())
                    binding.firstBinding.viewAll.isVisible = true
                    // The listener is set again on each success and captures that emission, so
                    // view-all always passes the plans from the latest successful load.
                    binding.firstBinding.viewAll.setOnClickListener { _ ->
                        val intent = Intent(this, TravelRewardPlansActivity::class.java)
                        intent.putParcelableArrayListExtra("EXTRA_TRAVEL_REWARD_PLANS", ArrayList(it.data ?: emptyList()))
                        // The travel points are read from the reward summary at click time and
                        // default to 0 if no summary has loaded yet.
                        val twp = viewModel.rewardCouponsResponse.value?.data?.data?.reward_summary?.travelRewardPoints ?: 0
                        intent.putExtra("EXTRA_TRP", twp)
                        startActivity(intent)
                        startFwdAnimation(this)
                    }
                }

                ResourceStatus.ERROR -> {
                    // View-all is hidden again on error, so it opens a plan list only after a
                    // success.
                    binding.firstBinding.viewAll.isVisible = false
                    travelAdapter.setTravelRewardPlans(emptyList())
                    travelLoadingAdapter.loadState = LoadState.Error(Exception(it.error.message))
                }

                ResourceStatus.LOADING -> {
                    travelAdapter.setTravelRewardPlans(emptyList())
                    travelLoadingAdapter.loadState = LoadState.Loading
                }

                else -> { }
            }
        }
    }

    private fun initializeWidgets() {
        binding.let {
            it.primaryButton.setOnClickListener { _ ->
                startActivity(Intent(this, RewardHistoryActivity::class.java))
                startFwdAnimation(this)
            }
            it.secondaryButton.setOnClickListener { _ ->
                val intent = Intent(this, RedeemOptionsActivity::class.java)
                // Point extras are added only when a summary has loaded; otherwise
                // RedeemOptionsActivity starts without them.
                val rewardSummary = viewModel.rewardCouponsResponse.value?.data?.data?.reward_summary
                rewardSummary?.let { summary -> intent.putExtra("drc_points", summary.drcPoints)
                    intent.putExtra("current_trp", summary.travelRewardPoints) }
                startActivity(intent)
                startFwdAnimation(this)
            }
            it.refreshLayout.setOnRefreshListener(this)
            it.headerBinding.let { headerBinding ->
                headerBinding.title.setText(R.string.text_redeem_coupons)
            }
            it.secondBinding.let { secondBinding ->
                secondBinding.title.setText(R.string.text_your_drcs)
                // Tapping the DRC section title opens the explanation screen rather than a list.
                secondBinding.title.setOnClickListener {
                    showWhatIsDRC()
                }
                secondBinding.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_grey, 0,0,0)
                // 8 dp is turned into pixels for the gap between the info icon and the title text.
                secondBinding.title.compoundDrawablePadding = 8.dpToPx(secondBinding.title.resources)
                secondBinding.title.setText(R.string.text_your_drcs)
            }
            // firstBinding heads the travel plan section, secondBinding heads the DRC section and
            // headerBinding heads the coupon section.
            it.firstBinding.let { firstBinding ->
                firstBinding.title.setText(R.string.text_coupon_your_rewards)
            }
            // coupons
            it.headerBinding.viewAll.setOnClickListener { view ->
                startActivity(Intent(this, RewardCouponActivityV2::class.java))
                startFwdAnimation(this)
            }
            it.itemList.let { couponList ->
                couponList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                couponList.adapter = ConcatAdapter(couponsAdapter, couponsFooter)
            }
            // drcs
            it.secondList.let { list ->
                list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                list.adapter = ConcatAdapter(drcAdapter, drcLoadingAdapter)
            }

            // Hidden until the travel plans observer reports a success.
            it.firstBinding.viewAll.isVisible = false
            // travel reward plans
            it.thirdList.let { list ->
                list.isVisible = true
                list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                list.adapter = ConcatAdapter(travelAdapter, travelLoadingAdapter)
            }
            it.firstBinding.title.apply {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_grey, 0, 0, 0)
                compoundDrawablePadding = 8.dpToPx(this@RewardsHomeActivity.resources)
                setOnClickListener { showWhatIsTRP() }
            }
            it.secondBinding.viewAll.setOnClickListener {v ->
                startActivity(Intent(this, DrcListActivity::class.java))
                startFwdAnimation(this)
            }
        }
    }

    /**
     * A locked coupon only shows a toast with its unlock time; an unlocked one opens
     * CouponActivity with a shared-element transition keyed by the transition_coupon name.
     */
    override fun onClick(coupon: Coupon, sharedElement: View) {
        if (coupon.isLocked)
            showShortToast("This coupon will be available on ${coupon.f_unlock_at}", this)
        else {
            val transName = getString(R.string.transition_coupon)
            val intent = Intent(this, CouponActivity::class.java)
            intent.putExtra("couponData", coupon)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElement, transName)
            ContextCompat.startActivity(this, intent, options.toBundle())
        }
    }

    /**
     * Blocked DRCs stop at the snackbar; otherwise only a status of "pending", in any letter case,
     * opens the cancel dialog, and every other status does nothing.
     */
    override fun onDrcItemClicked(drcListItemEntity: DrcListItemEntity) {
        if (drcListItemEntity.isBlocked) {
            showSnackBar(binding.root, "This is a blocked DRC, you cannot cancel this, please contact your relationship manager to cancel this.")
            return
        }
        if("pending".equals(drcListItemEntity.status, true)) {
            showDialog(CancelDrcDialog(drcListItemEntity))
        }
    }


    /**
     * All three streams are requested again, and the spinner is cleared after a fixed 1000 ms
     * whether or not the loads have finished.
     */
    override fun onRefresh() {
        viewModel.run {
            fetchHomeCoupons()
            fetchDrcList()
            fetchUpcomingTrips()
        }
        lifecycleScope.launch {
            try {
                delay(1000)
                binding.refreshLayout.isRefreshing = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refreshing here reloads every list each time the screen comes back, including on return from
     * the screens it launches.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Null texts become empty strings so PromotionActivity always gets non-null title, message,
     * url and date extras.
     */
    private fun showNotificationDialog(
        title: String?,
        message: String?,
        image: String?,
        date: String?,
        images: ArrayList<String>,
        link_button_txt: String,
        link_button_url: String
    ) {
        val intent = Intent(this, PromotionActivity::class.java)
        intent.putExtra("title", title ?: "")
        intent.putExtra("message", message ?: "")
        intent.putExtra("url", image ?: "")
        intent.putExtra("date", date ?: "")
        intent.putStringArrayListExtra("images", images)
        intent.putExtra("action_name", link_button_txt)
        intent.putExtra("action_url", link_button_url)
        startActivity(intent)
    }

    /**
     * Opens the explanation screen with a fixed title, an image and no date, gallery or action
     * button.
     */
    private fun showWhatIsDRC() {
        showNotificationDialog(
            "What is DRC?",
            getString(R.string.text_what_is_drc),
            "https://media.example/trp_plans/DRC.jpg",
            null,
            arrayListOf(),
            "",
            ""
        )
    }

    private fun showWhatIsTRP() {
        showNotificationDialog(
            "What is TRP?",
            """ExampleCo will arrange 3-4  international  group tours every year. You can deposit  ARPs in your travel wallet  to be used for your  international tours coordinated by ExampleCo.These ARPs saved in your travel wallet are now your TRPs(Travel Reward Points). We have organised four  international tours this year. TRPs required to qualify for each destination and Month in which these tours will be arranged is also specified for your better planning.""",
            "https://media.example/trp_plans/whatIsTRPText.png",
            null,
            arrayListOf(),
            "",
            ""
        )
    }

    /**
     * Any exception is swallowed by runCatching, and the OTP is passed on only when the fragment
     * tagged "dialog" itself implements OtpListener.
     */
    override fun onReceiveOTP(otp: String) {
        runCatching {
            val fragment = supportFragmentManager.findFragmentByTag("dialog")
            if (fragment is SmsOtpReceiver.OtpListener) {
                fragment.onReceiveOTP(otp)
            }
        }
    }

    override fun onTravelRewardPlanClicked(item: TravelRewardPlanEntity, clickedView: View) {
    }
}
