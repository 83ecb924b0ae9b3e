package `in`.drarovia.quickinsure.v2.activities

import androidx.paging.LoadState

import app.adapters.CouponAdapter
import app.adapters.CouponLoadStateAdapter
import app.binding.RecyclerListBinding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import androidx.activity.result.contract.ActivityResultContracts

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CouponActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.model.RewardSummary
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

@AndroidEntryPoint
class RewardCouponActivityV2 : Hilt_RewardCouponActivityV2(), CouponAdapter.OnItemClickListener {
    private var isDisbursedCouponClicked = false
    private var showRedeemButton: Boolean = false
    var recyclerViewPaddingBottom = 0
    var recyclerViewPaddingTop = 0
    private val viewModel: RewardsViewModel by viewModels()
    private var redeemOffers = ArrayList<RedeemOffer>()
    lateinit var binding: RecyclerListBinding
    val adapter by lazy {
        CouponAdapter.CouponListAdapter(this)
    }
    /**
     * Registered while the activity is being constructed, since result launchers must be
     * registered before the activity starts. Only a result whose resultCode is 1 is handled.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 1) {
            // The result can arrive while the activity is closing. Touching the menu or adapter
            // then is skipped.
            if (this@RewardCouponActivityV2.isFinishing || this@RewardCouponActivityV2.isDestroyed) {
                return@registerForActivityResult
            }
            showRedeemButton = false
            invalidateOptionsMenu()
            adapter.refresh()
        }
    }
    
    override fun getStatusBarColor(): Int = Color.TRANSPARENT
    override fun getNavigationBarColor(): Int = if (isAndroidMOrAbove) android.R.color.transparent else R.color.screen_bg
    override fun getToolbarTitle(): String = "REWARDS"
    override fun getToolbarSubtitle(): String = "My Coupons"
    
    override fun init() {
        initializeWidgets()
        hideRewardIndicator()
        getCouponDetails()
        initializeObservers()
        decorateWindow()
        onBackPressedDispatcher.addCallback {
            finish()
            startBackAnimation(this@RewardCouponActivityV2)
        }
    }
    
    /**
     * UI init
     */
    private fun initializeWidgets() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@RewardCouponActivityV2, 2)
            isNestedScrollingEnabled = false
        }
    }
    
    override fun initializeBinding() {
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    
    /**
     * hide rewards indicator, the user seen the rewards
     */
    private fun hideRewardIndicator() {
        // edit {} applies the change asynchronously, so a read elsewhere right after may still see
        // the old value.
        getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit {
            putBoolean("newCoupon", false)
        }
    }
    
    /**
     * draw behind the system bars and pad the toolbar and list by their insets
     */
    private fun decorateWindow() {
        // If any window call throws, the failure is swallowed and the window keeps its default
        // inset handling.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = true
            WindowCompat.getInsetsController(window, binding.root).isAppearanceLightNavigationBars = true
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.includedPanel.root.setPadding(0, insets.top, 0, 0)
                recyclerViewPaddingBottom = insets.bottom
                updateRecyclerViewPadding()
                // Consuming the insets stops them from reaching child views, so only this listener
                // pads the toolbar and list.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
    
    /**
     * apply the horizontal padding and the stored top and bottom paddings to the list
     */
    private fun updateRecyclerViewPadding() {
        if (!isFinishing && !isDestroyed) {
            // If the dimension cannot be read, no horizontal padding is used. The top padding
            // stays 0 unless recyclerViewPaddingTop is set from outside.
            val horizontalPadding = runCatching {
                resources.getDimension(R.dimen.coupon_grid_padding).toInt()
            }.getOrNull() ?: 0
            binding.recyclerView.setPadding(horizontalPadding, recyclerViewPaddingTop, horizontalPadding, recyclerViewPaddingBottom)
        }
    }
    
    /**
     * init view model observers
     */
    private fun initializeObservers() {
        observeAll(viewModel.getRewardSummary()) { setRewardSummary(it as RewardSummary) }
        observeAll(viewModel.getErrorLiveData()) { (isError, message) ->
            if (isError) {
                binding.emptyState.messageText.apply {
                    visibility = View.VISIBLE
                    text = message
                }
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.emptyState.messageText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * update reward summary
     */
    private fun setRewardSummary(rewardSummary: RewardSummary) {
        loadRedeemOptionsData(rewardSummary)
    }
    
    /**
     * get coupon list
     */
    private fun getCouponDetails() {
        val concatAdapter = adapter.withLoadStateFooter(CouponLoadStateAdapter())
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@RewardCouponActivityV2, 2)
            this.adapter = concatAdapter
            // With no item animator, item updates are not animated.
            itemAnimator = null
        }
        
        this@RewardCouponActivityV2.adapter.addLoadStateListener { loadStates ->
            handleLoadState(loadStates.refresh)
        }
        
        lifecycleScope.launch {
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            viewModel.coupons.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }
    
    /**
     * handle coupon list loading states or error states
     */
    private fun handleLoadState(loadState: LoadState) {
        // Only the first page's state is passed here; later pages show theirs in the load state
        // footer. A non-error state also clears an error set by an earlier call.
        when (loadState) {
            is LoadState.Loading -> viewModel.setLoading(true)
            
            is LoadState.Error -> {
                // show the load error to the user
                viewModel.errorMessage = loadState.error.message ?: "Get More just keep Going!!"
                // The fallback text is shown when the error carries no message.
                viewModel.setLoading(false)
            }
            
            else -> {
                viewModel.errorMessage = null
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyState.messageText.visibility = View.INVISIBLE
                viewModel.setLoading(false)
            }
        }
    }
    
    /**
     * show the redeem option
     */
    private fun loadRedeemOptionsData(details: RewardSummary) {
        // Any summary emission shows the redeem option; the summary's contents are not read.
        // invalidateOptionsMenu makes the menu be rebuilt with the new flag.
        showRedeemButton = true
        invalidateOptionsMenu()
    }

    override fun onClick(coupon: Coupon, sharedElement: View) {
        // A locked coupon only shows the toast; it never opens details and never sets the click
        // flag.
        if (coupon.isLocked) {
            // notify user when coupon is not allowed to redeem
            Toast.makeText(this, "This coupon will be available on ${coupon.f_unlock_at}", Toast.LENGTH_SHORT).show()
            return
        }
        
        // record the click
        if (!coupon.status.equals("pending", ignoreCase = true)) {
            isDisbursedCouponClicked = true
        }
        
        val transitionKey = getString(R.string.transition_coupon)
        
        val couponDetailsIntent = Intent(this, CouponActivity::class.java).apply {
            putExtra("couponData", coupon)
        }
        
        // CouponActivity must give its shared view the same transition name, or the shared-element
        // animation does not run.
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElement, transitionKey)
        
        ContextCompat.startActivity(this, couponDetailsIntent, activityOptions.toBundle())
    }
    
    override fun onResume() {
        // A return from a non-pending coupon's details skips this reload once. Any other resume
        // shows the spinner, calls adapter.refresh() after 3000 ms and dismisses the spinner 1000 ms
        // later, about 4 s in all. The coroutine is tied to lifecycleScope, so it is cancelled if
        // the activity is destroyed first.
        if (isDisbursedCouponClicked()) return super.onResume()
        
        lifecycleScope.launch {
            withContext(Dispatchers.Main) { showActivitySpinner() }
            delay(3000)
            withContext(Dispatchers.Main) { adapter.refresh() }
            delay(1000)
            withContext(Dispatchers.Main) { dismissActivitySpinner() }
        }
        super.onResume()
    }
    
    /**
     * check is coupon clicked
     */
    private fun isDisbursedCouponClicked(): Boolean {
        // Read-and-clear: returns true at most once per click, so only the first resume after the
        // click skips the reload.
        if (isDisbursedCouponClicked.not()) return false
        isDisbursedCouponClicked = false
        return true
    }
    
}
