/*
 * Hosts a two-tab index screen for one insurance product, chosen by the "FROM", "product_slug" and
 * "is_pos_product" intent extras. init() runs in a fixed order: handleIntentData fills
 * productName, productSlug and isPosProduct, which every later step reads. handleClickFlow then
 * sets the shared call_for and picks a pair of lazy fragment factories for a ViewPager2, whose
 * page is kept in step with a two-button radio tab bar. A second radio group writes a TicketStatus
 * filter into ReportViewModel, and count LiveData from that model relabels the filters and the
 * header. Websocket submit results from the base class are checked, then lead to PaymentActivity.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapters.CreatorPagerAdapter
import app.cattle.form.CattleInsuranceFragment
import app.cattle.form.CattleTodoFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TabbedHomeBinding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import app.base.hilt.DynamicProductFragment
import app.util3.applyCardElevation
import app.util3.booleanToVisibility
import app.util3.dpToPx
import health.HealthDetailsFragment
import app.fragment.health.HealthQuotationFragment
import app.fragment.health.ProposalListFragment
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.stardeals.DealEngineCurrentCycleActivity
import `in`.drarovia.quickinsure.base.HasDownloader as DownloadHost
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import zensazo.LifeProposalsFragment
import zensazo.LifeQuotationsFragment
import app.benefits.ComprehensiveListFragment
import app.benefits.ComprehensiveQuotationFragment
import resource.Resource
import pager.FragmentCreator
import androidx.preference.PreferenceManager
import app.shop.ShopFragment
import support.TicketStatus
import app.thirdparty.quotes.ThirdPartyQuotationFragment as ThirdPartyDetailsFragment
import app.thirdparty.quotes.QuotationListFragment as ThirdPartyFragment
import app.calls.CallListFragment
import app.calls.TravelQuotationFragment
import app.util.AnalyticsEvents
import app.util.AppUtils
import java.util.Locale
import kotlin.math.absoluteValue

@AndroidEntryPoint
class MainActivityV2 : Hilt_MainActivityV2(), DownloadHost {

    /**
     * Assigned in initializeBinding(); init() and the other methods read it, so they must run
     * after it.
     */
    lateinit var binding: TabbedHomeBinding
    /**
     * Product label from the "FROM" extra. It picks the tabs, the toolbar title and the analytics
     * screen name, and stays empty when the intent has no extras.
     */
    private var productName = ""

    /**
     * Net vertical scroll in pixels since the title was last shown or hidden. It is reset to 0
     * each time its absolute value passes 20.
     */
    private var accumulatedScroll = 0f

    /**
     * Set in init() before handleClickFlow, which dereferences it with !! for the renewal flags.
     */
    private var sharedPreferences: SharedPreferences? = null

    val viewModel: ReportViewModel by viewModels()

    /**
     * Readable from outside but only set here. handleClickFlow clears it for unknown, non-dynamic
     * products, which hides the create button and the status filter group on every page.
     */
    var shouldShowCreateTpButton = true
        private set

    /**
     * Set from the "product_slug" extra. For dynamic products it keys both the screen fetch and
     * the DynamicProductFragment tabs.
     */
    var productSlug: String? = null
        private set

    override fun getAppbarLayoutId() = R.id.appBar_layout

    override fun getHomeAsUpIndicatorResource() = R.drawable.ic_arrow_back

    override fun getStatusBarColor() = android.R.color.transparent

    /**
     * Handed out through getDownloader() to satisfy the download host interface.
     */
    private val downloadDelegate = DownloadController(this)

    override fun getDownloader() = downloadDelegate

    private val utilsVM by viewModels<UtilsViewModel>()

    /**
     * Defaults to true when the extra is missing. When false, the second tab, its radio button and
     * the conversions header are all dropped.
     */
    var isPosProduct = true
        private set

    /**
     * Written as a side effect of getNavigationBarColor(). It decides whether switching pages
     * recolours the navigation bar.
     */
    private var shouldUpdateNavigationBarColor = true

    /**
     * The order matters. handleIntentData must come before handleClickFlow, fetchProductScreens
     * and initializeWidgets, which read the intent fields. handleClickFlow must come before
     * initializeObservers, which captures call_for.
     */
    override fun init() {
        createTpButton = binding.createTpButton
        useZeroElevationAppBar()
        willRegisterReceiverHere()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        handleIntentData()
        handleClickFlow()
        initializeWidgets()
        fetchProductScreens()
        decorateWindow()
        initializeObservers()
        setTransitionAnimations()
    }

    override fun initializeBinding() {
        binding = TabbedHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Three cases. When the filter group is laid out vertically, the landscape tab colour is used.
     * On Android 8 or later a grey-white colour is used and the page colours may override it
     * later. Below Android 8 plain white is kept. Only the Android 8+ portrait case leaves
     * shouldUpdateNavigationBarColor true.
     */
    override fun getNavigationBarColor(): Int {
        if (binding.radioGroupQuoteState.orientation == LinearLayout.VERTICAL) {
            shouldUpdateNavigationBarColor = false
            return R.color.landscape_tab_background
        }
        return if (AppUtils.isAndroid8OrLater()) {
            shouldUpdateNavigationBarColor = true
            R.color.md_grey_white
        } else {
            shouldUpdateNavigationBarColor = false
            R.color.md_white_1000
        }
    }

    /**
     * Draws edge to edge and moves the system bar insets onto the views by hand. Failures while
     * installing the listener are swallowed by runCatching.
     */
    private fun decorateWindow() {
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // 8 dp in pixels, or a raw 8 if the conversion throws. Example: at density 3 this
                // is 24, so leftRightMargin is 48.
                val leftRight = runCatching { dpToPx(8, resources) }.getOrNull() ?: 8
                val leftRightMargin = leftRight * 2
                // systemBars() includes the status bar, so its top inset pads the app bar down
                // below it.
                binding.indexAppbar.setPadding(0, navigationBars.top, 0, 0)
                binding.root.setPadding(
                    navigationBars.left, binding.root.paddingTop,
                    navigationBars.right, binding.root.paddingBottom
                )
                // Vertical layout: the root takes the bottom inset and the filter group gets
                // margins. Example: bottom inset 63 with leftRightMargin 48 gives a bottom margin
                // of 111.
                if (binding.radioGroupQuoteState.orientation == LinearLayout.VERTICAL) {
                    binding.root.setPadding(
                        binding.root.paddingLeft, binding.root.paddingTop,
                        binding.root.paddingRight, navigationBars.bottom
                    )
                    val params = binding.radioGroupQuoteState.layoutParams as? ConstraintLayout.LayoutParams
                    params?.setMargins(
                        navigationBars.left + leftRightMargin, 0,
                        leftRightMargin, navigationBars.bottom + leftRightMargin
                    )
                } else {
                    // Horizontal layout: the filter group itself is padded above the navigation
                    // bar, and paddedView reserves the same bottom space.
                    binding.radioGroupQuoteState.setPadding(
                        navigationBars.left, 0, navigationBars.right,
                        navigationBars.bottom + leftRight
                    )
                    binding.paddedView.setPadding(0, 0, 0, navigationBars.bottom)
                }
                // Stored so fragments sharing ReportViewModel can use the bottom bar height.
                viewModel.navigationBarHeight = navigationBars.bottom
                // Consuming the insets stops child views from applying them a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Runs only for dynamic products. The !! on productSlug below therefore depends on
     * isDynamicProduct returning false for a null slug.
     */
    private fun fetchProductScreens() {
        if (!UtilsRepository.isDynamicProduct(productSlug)) return

        val screensLiveData = utilsVM.getScreensForProduct(GlobalData.getInstance().userPrefs, productSlug!!)
        screensLiveData.observe(this@MainActivityV2) { resource ->
            when (resource.status) {
                // On success the spinner is hidden and a non-empty screen list is saved to
                // GlobalData for this slug. A null version is saved as an empty string, and an
                // empty or null list saves nothing.
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    resource.data?.data?.let { data ->
                        data.screens?.let { screens ->
                            if (screens.isNotEmpty()) {
                                // don't add duplicates - only add new or update existing
                                val existingScreens = HashSet(GlobalData.getInstance().screens)
                                existingScreens.removeAll(screens)
                                existingScreens.addAll(screens)
                                GlobalData.getInstance().saveScreens(screens, productSlug!!, data.version.orEmpty())
                            }
                        }
                    }
                }
                // A failed fetch shows the error message in a snackbar and hides the spinner.
                // Nothing is retried.
                Resource.ResourceStatus.ERROR -> {
                    showSnackBar(binding.root, resource.error?.message)
                    dismissActivitySpinner()
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    /**
     * Prefers the uppercased subtitle over the title. Example: "GCV" gives "GOODS CARRYING VEHICLE
     * INDEX", while "Health" gives "HEALTH INDEX".
     */
    private fun getScreenName(): String {
        val subTitle = getToolbarSubtitle()
        return (subTitle?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT) ?: getToolbarTitle()) +
                " INDEX"
    }

    /**
     * Folds product variants into a group title. The health plans map to HEALTH and the three
     * vehicle classes, by code or by full name, map to COMMERCIAL. Any other name is just
     * uppercased, e.g. "Cattle" becomes "CATTLE".
     */
    override fun getToolbarTitle(): String {
        return when (productName) {
            "Health" -> "HEALTH"
            "Private Car" -> "PRIVATE CAR"
            "Two Wheeler" -> "TWO WHEELER"
            "Third Party" -> "THIRD PARTY"
            "Travel" -> "TRAVEL"
            "Basic Plan" -> "HEALTH"
            "Critical Illness Covers" -> "HEALTH"
            "Personal Accident" -> "HEALTH"
            "Top-up Plan" -> "HEALTH"
            "GCV", "Goods Carrying Vehicle" -> "COMMERCIAL"
            "MCV", "Miscellaneous Vehicle" -> "COMMERCIAL"
            "PCV", "Passenger Carrying Vehicle" -> "COMMERCIAL"
            else -> productName.uppercase(Locale.ROOT)
        }
    }

    /**
     * Only the commercial vehicle types have a subtitle, so only they change getScreenName().
     */
    override fun getToolbarSubtitle(): String? {
        return when (productName) {
            "GCV", "Goods Carrying Vehicle" -> "Goods Carrying Vehicle"
            "MCV", "Miscellaneous Vehicle" -> "Miscellaneous Vehicle"
            "PCV", "Passenger Carrying Vehicle" -> "Passenger Carrying Vehicle"
            else -> null
        }
    }

    /**
     * Builds the tab list, sets call_for for the product and installs the status filter listener.
     */
    private fun handleClickFlow() {
        val tagHash = binding.comingSoon
        // FragmentCreator lambdas defer building the fragments until the adapter asks for them.
        // Index 0 backs the first tab and index 1 the second.
        val list: MutableList<FragmentCreator> = ArrayList()
        try {
            when (productName) {
                "Health" -> {
                    call_for = "health"
                    list.add(FragmentCreator { HealthQuotationFragment() })
                    list.add(FragmentCreator { ProposalListFragment() })
                    // Records once, per product key, that this product's screen has been opened.
                    // An existing true value is left untouched.
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToHealth", false).not()) {
                            it.edit().putBoolean("isNewRenewalToHealth", true).apply()
                        }
                    }
                    // Hides the "coming soon" view, since this product has real tabs.
                    tagHash.visibility = View.GONE
                }

                "Travel" -> {
                    call_for = getString(R.string.travel)
                    list.add(FragmentCreator { TravelQuotationFragment() })
                    list.add(FragmentCreator { CallListFragment() })
                    tagHash.visibility = View.GONE
                }

                "Private Car" -> {
                    call_for = "private_car"
                    // The same Bundle instance is given to both the quotation and the list
                    // fragment, so both see the same call_for and product name.
                    val args = bundleOf("call_for" to call_for, "FROM" to productName)
                    list.add(FragmentCreator { ComprehensiveQuotationFragment().apply { arguments = args } })
                    list.add(FragmentCreator { ComprehensiveListFragment().apply { arguments = args } })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToPrivateCar", false).not()) {
                            it.edit().putBoolean("isNewRenewalToPrivateCar", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "Two Wheeler" -> {
                    call_for = "two_wheeler"
                    val args = bundleOf("call_for" to call_for, "FROM" to productName)
                    list.add(FragmentCreator { ComprehensiveQuotationFragment().apply { arguments = args } })
                    list.add(FragmentCreator { ComprehensiveListFragment().apply { arguments = args } })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToTwoWheeler", false).not()) {
                            it.edit().putBoolean("isNewRenewalToTwoWheeler", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "GCV", "Goods Carrying Vehicle" -> {
                    call_for = "gcv"
                    val args = bundleOf("call_for" to call_for, "FROM" to productName)
                    list.add(FragmentCreator { ComprehensiveQuotationFragment().apply { arguments = args } })
                    list.add(FragmentCreator { ComprehensiveListFragment().apply { arguments = args } })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToGcv", false).not()) {
                            it.edit().putBoolean("isNewRenewalToGcv", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "MCV", "Miscellaneous Vehicle" -> {
                    call_for = "mcv"
                    val args = bundleOf("call_for" to call_for, "FROM" to productName)
                    list.add(FragmentCreator { ComprehensiveQuotationFragment().apply { arguments = args } })
                    list.add(FragmentCreator { ComprehensiveListFragment().apply { arguments = args } })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToPcv", false).not()) {
                            it.edit().putBoolean("isNewRenewalToPcv", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "PCV", "Passenger Carrying Vehicle" -> {
                    call_for = "pcv"
                    val args = bundleOf("call_for" to call_for, "FROM" to productName)
                    list.add(FragmentCreator { ComprehensiveQuotationFragment().apply { arguments = args } })
                    list.add(FragmentCreator { ComprehensiveListFragment().apply { arguments = args } })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToPcv", false).not()) {
                            it.edit().putBoolean("isNewRenewalToPcv", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "Third Party" -> {
                    call_for = "third_party"
                    list.add(FragmentCreator { ThirdPartyFragment() })
                    list.add(FragmentCreator { ThirdPartyDetailsFragment() })
                    sharedPreferences!!.let {
                        if (it.getBoolean("isNewRenewalToThirdParty", false).not()) {
                            it.edit().putBoolean("isNewRenewalToThirdParty", true).apply()
                        }
                    }
                    tagHash.visibility = View.GONE
                }

                "Shop" -> {
                    // Shop and Life leave the "coming soon" view as it is in the layout, unlike
                    // the other known products.
                    call_for = "shop"
                    list.add(FragmentCreator { ShopFragment() })
                    list.add(FragmentCreator { HealthDetailsFragment() })
                }

                "Life" -> {
                    call_for = "life"
                    list.add(FragmentCreator { LifeQuotationsFragment() })
                    list.add(FragmentCreator { LifeProposalsFragment() })
                }

                "Cattle" -> {
                    call_for = "cattle"
                    list.add(FragmentCreator { CattleInsuranceFragment() })
                    list.add(FragmentCreator { CattleTodoFragment() })
                    tagHash.visibility = View.GONE
                }

                else -> {
                    // Unknown names fall back to the slug. A dynamic product gets a generic
                    // fragment and, for POS products only, a second instance built with the extra
                    // true flag. Anything else gets an empty pager and the coming-soon view.
                    if (UtilsRepository.isDynamicProduct(productSlug)) {
                        list.add(FragmentCreator { DynamicProductFragment(productSlug!!) })
                        // next tab should only be shown if pos product
                        if (isPosProduct)
                            list.add(FragmentCreator { DynamicProductFragment(productSlug!!, true) })
                        tagHash.visibility = View.GONE
                    } else {
                        shouldShowCreateTpButton = false
                        tagHash.visibility = View.VISIBLE
                    }
                }
            }
            // Reached only if no branch threw. On an exception the pager gets no adapter and a
            // generic message is shown instead.
            setUpPager(list)
        } catch (e: Exception) {
            binding.headerBinding.messageView.apply {
                visibility = View.VISIBLE
                text = getString(R.string.something_went_wrong)
            }
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Logs call_for and productName first, so the recorded exception carries the product
            // that failed.
            crashlytics.log("call for $call_for, from $productName")
            crashlytics.recordException(e)
        }

        // Selects "All" before the listener is attached, so the listener is not called for it. The
        // matching state is therefore set on the next line by hand.
        binding.radioGroupQuoteState.check(R.id.filter_one)
        viewModel.quotationState.value = TicketStatus.ALL
        // Maps each of the four filter buttons to the TicketStatus that the list fragments observe
        // through ReportViewModel.
        binding.radioGroupQuoteState.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.filter_one -> {
                    viewModel.quotationState.value = TicketStatus.ALL
                }
                R.id.filter_two -> {
                    viewModel.quotationState.value = TicketStatus.FAILED
                }
                R.id.filter_three -> {
                    viewModel.quotationState.value = TicketStatus.LEAD
                }
                R.id.filter_four -> {
                    viewModel.quotationState.value = TicketStatus.PENDING
                }
            }
        }
        // Copies the value into MainActivity's own static field, so that class sees the current
        // product too.
        MainActivity.call_for = call_for
    }

    /**
     * With no extras, productName stays empty and handleClickFlow takes the else branch with a
     * null slug. That yields the coming-soon view.
     */
    private fun handleIntentData() {
        if (intent != null && intent.extras != null) {
            productName = intent.getStringExtra("FROM") ?: ""
            setToolbarTitle(productName)
            productSlug = intent.getStringExtra("product_slug")
            isPosProduct = intent.getBooleanExtra("is_pos_product", true)
        } else {
            setToolbarTitle("Coverdesk")
        }
        // Reset because the static field outlives this activity, and a value left by an earlier
        // screen would otherwise leak into this one.
        call_for = ""
    }

    /**
     * Shows the deal banner only when the user's deal products include this screen's call_for
     * value.
     */
    private fun initializeObservers() {
        val insuranceTypeList = userViewModel.getDealProducts()
        // Captured now, after handleClickFlow, so later writes to the static field do not change
        // which deal this banner opens.
        val dealProduct = call_for
        insuranceTypeList.observe(this) { productsList ->
            if (isFinishing || isDestroyed) return@observe
            if (productsList?.contains(dealProduct) == true) {
                binding.apply {
                    shimmerLayout.visibility = View.VISIBLE
                    shimmerLayout.startShimmer()
                    shimmerLayout.setOnClickListener {
                        startActivity(
                            Intent(
                                this@MainActivityV2,
                                DealEngineCurrentCycleActivity::class.java
                            ).putExtra("product", dealProduct)
                        )
                        // The forward transition runs after startActivity, so it applies to the
                        // launch of the deal screen.
                        startFwdAnimation(this@MainActivityV2)
                    }
                }
            } else binding.shimmerLayout.visibility = View.GONE
        }
    }

    /**
     * Logs the screen on each resume. The class name is the screen name with spaces replaced, e.g.
     * "HEALTH_INDEX".
     */
    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(
            firebaseAnalytics,
            getScreenName(),
            getScreenName().replace(" ", "_")
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopReceiver in onStop, so the receiver is registered only while the
        // activity is visible.
        startReceiver()
    }

    override fun onStop() {
        stopReceiver()
        super.onStop()
    }

    /**
     * Two listeners keep the pager and the tab bar in step. A page change checks the matching tab,
     * and a tab check moves the pager. That round trip ends because moving to the page already
     * shown is a no-op.
     */
    private fun setUpPager(list: List<FragmentCreator>) {
        val pagerAdapter = CreatorPagerAdapter(this, list)
        val tab = binding.tabRadio
        val tabOne = binding.radioButtonQuotation
        val tabTwo = binding.radioButtonBusiness
        val tabs = list.size

        binding.pager.apply {
            adapter = pagerAdapter
            // A limit of 2 keeps both tab fragments alive while the user switches between them.
            offscreenPageLimit = 2
        }
        // The filter group shows only when the create button is allowed and pendingCount is not
        // -1. The same rule is repeated in both listeners below.
        binding.radioGroupQuoteState.visibility = if (shouldShowCreateTpButton
            && viewModel.pendingCount.value != -1
        ) View.VISIBLE else View.GONE
        binding.createTpButton.visibility = shouldShowCreateTpButton.booleanToVisibility
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Filters and the create button belong to the first page only.
                val shouldShowButton = position == 0 && shouldShowCreateTpButton
                binding.radioGroupQuoteState.visibility = if (shouldShowButton
                    && viewModel.pendingCount.value != -1
                ) View.VISIBLE else View.GONE
                binding.createTpButton.visibility = if (shouldShowButton) View.VISIBLE else View.GONE
                when (position) {
                    0 -> {
                        tab.check(tabOne.id)
                        // Recolours the bar per page only in the Android 8+ portrait case set by
                        // getNavigationBarColor(). Errors are swallowed.
                        if (shouldUpdateNavigationBarColor) runCatching {
                            setNavigationBarColor(R.color.quotation_navigation_bar)
                        }
                    }
                    1 -> {
                        tab.check(tabTwo.id)
                        if (shouldUpdateNavigationBarColor) runCatching {
                            setNavigationBarColor(R.color.business_navigation_bar)
                        }
                    }
                }
            }
        })

        tab.setOnCheckedChangeListener { _, checkedId ->
            try {
                val shouldShowButton = checkedId == tabOne.id && shouldShowCreateTpButton
                binding.radioGroupQuoteState.visibility = if (shouldShowButton
                    && viewModel.pendingCount.value != -1
                ) View.VISIBLE else View.GONE
                binding.createTpButton.visibility = if (shouldShowButton) View.VISIBLE else View.GONE
                when (checkedId) {
                    tabTwo.id -> {
                        runCatching {
                            // The size check guards the single-tab case, such as a non-POS dynamic
                            // product or an empty list. There the second tab leaves the pager
                            // where it is.
                            if (tabs > 1) binding.pager.setCurrentItem(1, true)
                        }
                        // Raises the elevation of the selected card over the other.
                        applyCardElevation(this, tabTwo, tabOne)
                    }
                    tabOne.id -> {
                        applyCardElevation(this, tabOne, tabTwo)
                        runCatching {
                            if (tabs > 0) binding.pager.setCurrentItem(0, true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds the count LiveData to the header and filter labels and installs the scroll behaviour
     * of the app bar.
     */
    fun initializeWidgets() {
        with(binding) {
            runCatching { pager.clipToOutline = true }
            // A null count is ignored and a negative count hides the header. Zero or more shows
            // it, but only for POS products.
            observeAll(viewModel.conversionsCount) {
                if (it != null) {
                    if (it >= 0) {
                        shimmerBinding.count.text = "$it"
                        if (isPosProduct) shimmerBinding.root.visibility = View.VISIBLE
                    } else shimmerBinding.root.visibility = View.GONE
                }
            }
            observeAll(viewModel.quotationsCount) {
                if (it != null) {
                    shimmerBinding.label.text = "$it"
                }
            }
            val coordinatorParams = this.indexAppbar.layoutParams as? CoordinatorLayout.LayoutParams
            // The scroll-linked behaviour is installed only for the horizontal filter layout. In
            // the vertical layout the header animation is pinned at its start.
            if (radioGroupQuoteState.orientation == LinearLayout.HORIZONTAL) coordinatorParams?.let {
                coordinatorParams.behavior = object : AppBarLayout.Behavior() {
                    override fun onNestedScroll(
                        coordinatorLayout: CoordinatorLayout,
                        child: AppBarLayout,
                        target: View,
                        dxConsumed: Int,
                        dyConsumed: Int,
                        dxUnconsumed: Int,
                        dyUnconsumed: Int,
                        type: Int,
                        consumed: IntArray
                    ) {
                        super.onNestedScroll(
                            coordinatorLayout, child, target, dxConsumed,
                            dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed
                        )
                        // Both consumed and unconsumed distance count, so the header still
                        // animates after the app bar stops moving.
                        val dy = dyConsumed + dyUnconsumed
                        if (isPosProduct) shimmerBinding.root.apply {
                            // move the header animation along with the scroll, kept within 0..1
                            val expectedProgress = progress + (dy * 0.005f)
                            if (progress in 0f..1f) {
                                progress = when {
                                    expectedProgress > 1f -> 1f
                                    expectedProgress < 0f -> 0f
                                    else -> expectedProgress
                                }
                            }
                            Log.e("APPBAR", "$expectedProgress $progress")
                        }
                        // Example: three scrolls of 8 px make 24, which passes 20, so the title is
                        // hidden. A net upward scroll past -20 shows it again.
                        accumulatedScroll += dy
                        if (accumulatedScroll.absoluteValue > 20) {
                            this@MainActivityV2.binding.titleText.visibility =
                                (accumulatedScroll <= 0).booleanToVisibility
                            accumulatedScroll = 0f
                        }
                    }

                    override fun onStartNestedScroll(
                        parent: CoordinatorLayout,
                        child: AppBarLayout,
                        directTargetChild: View,
                        target: View,
                        nestedScrollAxes: Int,
                        type: Int
                    ): Boolean {
                        // Also accepts any vertical nested scroll, even when the default behaviour
                        // would decline it.
                        return super.onStartNestedScroll(
                            parent, child, directTargetChild, target, nestedScrollAxes, type
                        ) || nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                    }
                }
            } else shimmerBinding.root.progress = 0f
            // The horizontal layout stacks the count above the label on two lines, and the
            // vertical layout keeps both on one line.
            val newLine = if (radioGroupQuoteState.orientation == LinearLayout.HORIZONTAL) "\n" else " "
            observeAll(viewModel.pendingCount) {
                // A null or negative pending count drops the number and hides the whole filter
                // group. That matches the -1 check in setUpPager.
                if (it != null && it >= 0) this@MainActivityV2.binding.filterFour.text =
                    "$it" + newLine + getString(R.string.pending)
                else {
                    this@MainActivityV2.binding.filterFour.text = getString(R.string.pending)
                    this@MainActivityV2.binding.radioGroupQuoteState.visibility = View.GONE
                }
            }
            observeAll(viewModel.leadCount) {
                if (it != null && it >= 0) this@MainActivityV2.binding.filterThree.text =
                    "$it" + newLine + getString(R.string.leads)
                else this@MainActivityV2.binding.filterThree.text = getString(R.string.leads)
            }
            observeAll(viewModel.failedCount) {
                if (it != null && it >= 0) this@MainActivityV2.binding.filterTwo.text =
                    "$it" + newLine + getString(R.string.failed)
                else this@MainActivityV2.binding.filterTwo.text = getString(R.string.failed)
            }
            observeAll(viewModel.totalCount) {
                if (it != null && it >= 0) this@MainActivityV2.binding.filterOne.text =
                    "$it" + newLine + getString(R.string.all)
                else this@MainActivityV2.binding.filterOne.text = getString(R.string.all)
            }
            // Non-POS products keep only the first tab: the header and the second tab button are
            // both hidden.
            if (isPosProduct.not()) {
                shimmerBinding.root.visibility = View.GONE
                radioButtonBusiness.visibility = View.GONE
            }
        }
    }

    /**
     * The up arrow finishes with the back transition. Other items return false without reaching
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            startBackAnimation(this)
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Handles a websocket submit result. Late results arriving after the activity is finishing are
     * dropped.
     */
    override fun onSubmitResponse(v: SubmitResponseV2?) {
        if (v == null) return
        if (this@MainActivityV2.isFinishing || this@MainActivityV2.isDestroyed) return
        v.data?.let { data ->
            if (data.checkResponseValidity(getCheckId()).not()) {
                logIllegalAccess(data.payCheckId)
                return
            }
            val warning = data.warning
            // A non-blank warning is first shown in a dialog. Payment opens only after the user
            // confirms, and the dialog is then dismissed.
            if (warning.isNullOrBlank()) redirectToPayment(v)
            else IconAlertDialog.createWarningDialog(this@MainActivityV2, v.data) { dialogInterface, _ ->
                redirectToPayment(v)
                dialogInterface.dismiss()
            }.show()
        } ?: run {
            // A response without data is recorded with the check id, then reported to the user
            // through the same path as an API error.
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Improper websocket response for quotation: ${getCheckId()}")
            )
            onSubmitResponseError(null)
        }
    }

    override fun onSubmitResponseError(e: APIError?) {
        // Falls back to the generic message when there is no error or its text is null.
        val errorMessage = e?.error ?: getString(R.string.something_went_wrong)
        this@MainActivityV2.showAlertDialog(errorMessage, "", "ok")
    }

    override fun callSubmitResponse(insuranceId: Int) {
        // Passes the id to the call handler when one exists. Without one, the pending timer is
        // cancelled.
        if (getCallHandler() != null) getCallHandler()?.submitCall(insuranceId) else cancelTimer()
    }

    private fun redirectToPayment(v: SubmitResponseV2) {
        val intent = Intent(this@MainActivityV2, PaymentActivity::class.java).apply {
            // PaymentActivity receives only the response data, under the "paymentData" key.
            putExtra("paymentData", v.data)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * A static value shared by every instance. It is reset in handleIntentData, set per
         * product in handleClickFlow, and read by initializeObservers and the Crashlytics log.
         */
        var call_for = ""
    }
}
