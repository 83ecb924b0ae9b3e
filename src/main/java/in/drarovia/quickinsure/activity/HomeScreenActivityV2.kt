/*
 * Drives the home screen. onCreate wires the drawer, cards and lists, then view-model LiveData
 * streams (products, alerts, knowledge slides, promotions) are rendered as they arrive, each
 * section switching between loading, empty, error and filled states. Knowledge and promotions load
 * lazily: scroll events and onResume arm a debounced job that requests them only when their
 * sections are on screen. Alerts go into an inline list and, while the stored isNewAlert flag is
 * set, into a cached full-height bottom sheet. onCreate may also download two sample inspection
 * videos into the cache, and onStart opens knowledge slides left in preferences.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.DrawerMenuAdapter
import app.adapters.AlertsAdapter
import app.adapters.ProductListAdapter
import app.adapters.PromotionsAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vehicle.lookup.ProductSelectDialog as EditProductsListBottomSheet
import app.alertdialog.ProductListSheetFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import app.binding.ShimmerCardListBinding
import app.dialogs.ConfirmationDialog
import com.downloader.PRDownloader as Downloader
import com.downloader.PRDownloaderConfig as DownloaderConfig
import app.util3.cornerRadius
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.showToastLong
import app.util3.booleanToVisibility
import app.util.AnonymousSignIn
import app.util.DebouncedClickListener
import app.util.NetworkChecker.isNetworkAvailable
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.selsavio.SelsavioLeadListingActivity
import `in`.drarovia.quickinsure.activity.contacts.NortaDexActivity
import `in`.drarovia.quickinsure.activity.endorsement.EndorsementListingActivity
import `in`.drarovia.quickinsure.activity.index.SingleTodoActivity
import `in`.drarovia.quickinsure.activity.kcenter.KCenterCategoryListActivityV2
import `in`.drarovia.quickinsure.activity.kcenter.KCenterIndustrialActivity
import `in`.drarovia.quickinsure.activity.kcenter.KCenterLandingScreen
import `in`.drarovia.quickinsure.activity.leads.ReferAndEarnWithLeadsActivity
import `in`.drarovia.quickinsure.activity.promotions.PromotionListActivity
import `in`.drarovia.quickinsure.activity.promotions.PromotionsMainActivity
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.activity.report.ProductReportsActivityV2
import `in`.drarovia.quickinsure.activity.rewards.RewardsHomeActivity
import `in`.drarovia.quickinsure.activity.stardeals.MyDealsActivity
import `in`.drarovia.quickinsure.activity.support.CentralSupportActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.model.notifications.NotificationData
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionAsset
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse
import `in`.drarovia.quickinsure.v2.models.user.AlertsListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.utils.KCenterViewModel as IntentDataUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import app.kcenter.ui.SlideClickListener as SlideActionListener
import app.kcenter.ui.SlideListAdapter

class HomeScreenActivityV2 : HomeScreenActivity(), DrawerMenuAdapter.DrawerMenuItemListener,
    NestedScrollView.OnScrollChangeListener, SlideActionListener {


    /**
     * Created on first access in initializeDrawer. The userActsAs observer later calls
     * filterForRole on this same instance, so menu items are narrowed after the role arrives.
     */
    private val drawerMenuAdapter by lazy { DrawerMenuAdapter(this) }
    /**
     * Holds the app bar's own outline provider while it is detached at scroll position zero, so
     * onScrollChange can restore it once the content scrolls. It stays null until
     * initializeWidgets first reads it.
     */
    private var appbarOutlineProvider: ViewOutlineProvider? = null


    /**
     * Finds the side sheet's SideSheetBehavior through its CoordinatorLayout params and hides it.
     * If either cast fails, the call does nothing.
     */
    private fun closeDrawer() {
        val lp = binding.sideSheet.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = lp?.behavior as? SideSheetBehavior<*>
        behavior?.hide()
    }


    /**
     * The cached alert sheet and its binding. getAlertsBottomSheet builds them once and reuses
     * them, refreshing only their content on later calls.
     */
    private var alertsBottomSheet: BottomSheetDialog? = null
    private var alertsBottomSheetBinding: ShimmerCardListBinding? = null

    /**
     * Returns the cached alert sheet, creating it on the first call with a transparent window and
     * a show listener that pins it open. Every call, including the first, re-applies insets, hides
     * the body and shimmer, attaches the see-all handler and gives the recycler a new
     * AlertsAdapter over alertList, so the sheet always shows the latest list.
     */
    private fun getAlertsBottomSheet(alertList: ArrayList<NotificationData>): BottomSheetDialog? {

        if (alertsBottomSheet == null) {
            val dialog = BottomSheetDialog(this, R.style.TransparentBottomSheetDialog)
            alertsBottomSheetBinding =
                alertsBottomSheetBinding ?: ShimmerCardListBinding.inflate(layoutInflater)
            dialog.setContentView(alertsBottomSheetBinding!!.root)

            try {
                // Open the sheet fully expanded and keep it from being swiped away
                dialog.setOnShowListener {
                    val bs = dialog.behavior
                    bs.isHideable = false
                    // Setting the peek height to the full display height means even the collapsed
                    // position covers the whole screen height.
                    bs.peekHeight = resources.displayMetrics.heightPixels
                    bs.state = 3
                }
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            alertsBottomSheet = dialog
        }
        alertsBottomSheetBinding?.let { sheetBinding ->
            runCatching {
                sheetBinding.root.setPadding(
                    systemBarsInsets.left, 0, systemBarsInsets.right,
                    systemBarsInsets.bottom
                )
            }
            sheetBinding.bodyLayout.isVisible = false
            // isInvisible hides the shimmer but keeps its space in the layout.
            sheetBinding.shimmerLayout.isInvisible = true
            sheetBinding.statusText.setOnClickListener(seeAllClickListener)
            val rV = sheetBinding.recyclerView
            rV.isVisible = true
            rV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rV.adapter = AlertsAdapter(alertList, 0, this)
            // The card gets rounded top corners matching the root only when the root's corner
            // radius exceeds the 20 dp value. Smaller radii leave the card shape unchanged.
            // runCatching swallows any exception raised here.
            runCatching {
                val cornerRadius = binding.root.cornerRadius
                val px20 = 20.dpToPx(resources)
                val px16 = 16.dpToPx(resources)
                val px12 = 12.dpToPx(resources)
                val px8 = 8.dpToPx(resources)
                if (cornerRadius > px20) {
                    sheetBinding.divider.setPadding(px12, cornerRadius - px8, px12, 0)
                    sheetBinding.divider.setPadding(0, cornerRadius - px16, 0, 0)
                    val shapeModel =
                        ShapeAppearanceModel().toBuilder().setTopLeftCorner(
                            CornerFamily.ROUNDED,
                            cornerRadius.toFloat()
                        ).setTopRightCorner(CornerFamily.ROUNDED, cornerRadius.toFloat()).build()
                    sheetBinding.cardView.shapeAppearanceModel = shapeModel
                }
            }

        }
        return alertsBottomSheet
    }

    /**
     * Opens the to-do screen only while the activity is alive. It then logs quick_view_opened when
     * an analytics instance exists.
     */
    private val todoClickListener = View.OnClickListener {
        if (!isFinishing && !isDestroyed) {
            startActivity(Intent(this, SingleTodoActivity::class.java))
            startFwdAnimation(this)
            firebaseAnalytics?.logEvent("quick_view_opened", null)
        }
    }

    /**
     * Users whose acts-as value is exactly child get a toast instead of the deals screen. This
     * comparison is case-sensitive, unlike the role observer in initializeObservers.
     */
    private val onDealsClickListener = View.OnClickListener {
        val whoAmI = userViewModel.userActsAs.value
        if (whoAmI == "child") {
            "You are not eligible for deals.".showToastLong(this)
            return@OnClickListener
        }
        startActivity(Intent(this, MyDealsActivity::class.java))
        startFwdAnimation(this)
    }

    /**
     * Wraps the tapped slide in a one-item list, the same list form that onStart passes for stored
     * slides.
     */
    override fun onCardClicked(slide: KCenterSlide) {
        val intent = Intent(this, KCenterCategoryListActivityV2::class.java)
        IntentDataUtils.saveDataToIntent(intent, arrayListOf(slide), null, null)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * The share image is rendered through the sharePreview view in the home content.
     */
    override fun onShareButtonClicked(slide: KCenterSlide) {
        KCenterIndustrialActivity.shareSlide(
            this, this, binding.appBar.content.sharePreview, slide
        )
    }

    /**
     * Picks the refer destination in a fixed order: territory manager role (case-insensitive),
     * then RLP certification, then SEP, else the generic refer-and-earn screen. For example, a
     * user flagged both RLP certified and SEP lands on the RLP screen. The RLP and SEP branches
     * start their activity inside apply and return early, so the shared start at the end runs only
     * for the first and last cases.
     */
    private val referClickListener = View.OnClickListener {
        val intent = when {
            "territory_manager".equals(userViewModel.userActsAs.value, ignoreCase = true) -> {
                Intent(this, TerritoryManagerActivity::class.java)
            }

            GlobalData.getInstance().user?.isIs_rlp_certified == true -> {
                Intent(this, ReferrerLeadershipProgramActivity::class.java).apply {
                    startActivity(this)
                    startFwdAnimation(this@HomeScreenActivityV2)
                }
                return@OnClickListener
            }

            GlobalData.getInstance().user?.isIs_sep == true -> {
                Intent(this, SmartEntrepreneurActivity::class.java).apply {
                    startActivity(this)
                    startFwdAnimation(this@HomeScreenActivityV2)
                }
                return@OnClickListener
            }

            else -> {
                Intent(this, ReferAndEarnWithLeadsActivity::class.java)
            }
        }

        startActivity(intent)
        startFwdAnimation(this)

    }

    /**
     * Clears isNewAlert in the UserInfo preferences before opening the full alerts list. Later
     * alert successes then show neither the new-alert dot nor the sheet until the flag is set
     * again.
     */
    private val seeAllClickListener = View.OnClickListener {
        val pref = getSharedPreferences("UserInfo", MODE_PRIVATE)
        pref.edit().putBoolean("isNewAlert", false).apply()
        startActivity(Intent(this, AlertsListActivity::class.java))
        startFwdAnimation(this)
    }

    /**
     * Promotion taps with a null or blank image are ignored. Otherwise shouldCallOnResume is
     * cleared, so the next onResume skips reloading product groups, and then the promotion opens.
     */
    private val promotionsAdapter = PromotionsAdapter { pair ->
        val image = pair.second.image
        if (!image.isNullOrBlank()) {
            shouldCallOnResume = false
            PromotionsAdapter.openPromotion(pair.second, pair.first, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops any cached alert sheet, so it is rebuilt against this activity instance.
        alertsBottomSheet = null
        alertsBottomSheetBinding = null
        initializeDrawer()
        initializeWidgets()
        // Sample videos are fetched only when a network is available and the private car file is
        // absent from the cache. The GCV file is not checked, so both downloads start together
        // whenever the car file is missing.
        if (isNetworkAvailable(this)) {
            val pSampleV = File(
                cacheDir, "InspectionSampleVideos/"
                        + "pvt_car_video.mp4"
            )
            if (!pSampleV.exists()) {
                startVideoDownloadService()
            }
        }

        // Observers are attached after initializeWidgets because their callbacks write into the
        // recycler views and adapters configured there.
        initializeObservers()
        handleSideSheetBack()
    }

    /**
     * The pending visibility check. launchLazyLoadJob cancels it before starting a new one, and
     * onPause cancels it too.
     */
    private var lazyLoadingJob: Job? = null


    /**
     * Fills the drawer header from GlobalData and wires the fixed drawer buttons. Each button
     * closes the drawer after starting its screen or dialog.
     */
    private fun initializeDrawer() {
        val drawer = binding.drawerContent
        drawer.closeDrawerButton.setOnClickListener { closeDrawer() }
        runCatching {
            drawer.profileImage.clipToOutline = true
        }
        drawer.userNameText.text = GlobalData.getInstance().name
        val subtitle = GlobalData.getInstance().posCode
        // The subtitle row appears only for a non-blank posCode; a null or blank value hides it.
        if (!subtitle.isNullOrBlank()) {
            drawer.userSubtitleText.isVisible = true
            drawer.userSubtitleText.text = subtitle
        } else drawer.userSubtitleText.isVisible = false
        drawer.profileLayout.setOnClickListener {
            val intent = Intent(this, ProfileMainActivity::class.java)
            intent.putExtra("user", currentUser)
            startActivity(intent)
            closeDrawer()
        }
        drawer.reportsButton.setOnClickListener {
            startActivity(Intent(this, ProductReportsActivityV2::class.java))
            closeDrawer()
        }
        drawer.knowledgeCenterButton.setOnClickListener {
            startActivity(Intent(this, KCenterLandingScreen::class.java))
            closeDrawer()
        }

        drawer.supportButton.setOnClickListener {
            startActivity(Intent(this, CentralSupportActivity::class.java))
            closeDrawer()
        }

        drawer.helpButton.setOnClickListener {
            // The dialog's buttons are labelled Not now and Yes, and no result listener is set
            // here.
            ConfirmationDialog.newInstance(
                getString(R.string.need_help),
                getString(R.string.chat_now_desc),
                "Not now",
                "Yes"
            ).show(supportFragmentManager, "")
            closeDrawer()
        }
        drawer.drawerMenuRecyclerView.layoutManager = LinearLayoutManager(this)
        drawer.drawerMenuRecyclerView.adapter = drawerMenuAdapter
        runCatching {
            drawer.drawerMenuRecyclerView.clipToOutline = true
        }
    }


    /**
     * Sets up the home content: a 3-column product grid, click handlers for each card, and layout
     * managers for alerts (vertical), promotions (horizontal) and knowledge slides (flex row, no
     * wrap).
     */
    private fun initializeWidgets() {
        val layoutManager = GridLayoutManager(this, 3)
        binding.appBar.content.productsRecyclerView.setHasFixedSize(true)
        binding.appBar.content.productsRecyclerView.layoutManager = layoutManager
        // Debounced, so rapid taps do not stack several edit-products sheets.
        DebouncedClickListener.setOnClickAction(binding.appBar.content.editProductsButton) {
            EditProductsListBottomSheet()
                .show(supportFragmentManager, "EditProductsListBottomSheet")
        }
        // The text is the version line plus, when lastSyncTime is non-null, a second line with the
        // formatted sync time. A null time yields the version line alone, because orEmpty turns
        // the missing suffix into nothing.
        val buildInfo = "App: v6.3.27" +
                GlobalData.getInstance().lastSyncTime?.formatDate("dd-MMM-yyyy hh:mm a")?.let { "\n$it" }.orEmpty()
        binding.drawerContent.appVersionText.text = buildInfo

        val homeBinding = binding.appBar
        // Saves the app bar's provider before detaching it, matching the at-top state that
        // onScrollChange maintains.
        appbarOutlineProvider = homeBinding.appBar.outlineProvider ?: appbarOutlineProvider
        homeBinding.appBar.outlineProvider = null
        homeBinding.content.todoCard.setOnClickListener(todoClickListener)
        homeBinding.content.dealsCard.setOnClickListener(onDealsClickListener)
        homeBinding.content.rewardsCard.setOnClickListener {
            startActivity(Intent(this, RewardsHomeActivity::class.java))
            startFwdAnimation(this)
        }
        homeBinding.content.seeAllAlertsButton.setOnClickListener(seeAllClickListener)
        homeBinding.content.renewalsCard.setOnClickListener {
            firebaseAnalytics?.logEvent("renewal_click", null)
            startActivity(Intent(this, GenericRenewalList::class.java))
            startFwdAnimation(this)
        }
        homeBinding.content.nortaDexCard.setOnClickListener {
            Firebase.analytics.logEvent("bonus_leads_clicked", null)
            startActivity(Intent(this, NortaDexActivity::class.java))
            startFwdAnimation(this)
        }
        homeBinding.content.promotionsSeeAllButton.setOnClickListener {
            startActivity(Intent(this, PromotionsMainActivity::class.java))
            startFwdAnimation(this)
        }

        // Retry re-requests alerts, and the results arrive through the alertsListResponse
        // observer.
        homeBinding.content.alertsRetryButton.setOnClickListener { viewModel.fetchAlertsList() }
        homeBinding.content.homeScrollView.setOnScrollChangeListener(this)

        homeBinding.content.knowledgeSeeAllButton.setOnClickListener {
            startActivity(Intent(this, KCenterIndustrialActivity::class.java))
            startFwdAnimation(this)
        }

        homeBinding.content.alertsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        homeBinding.content.promotionsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        homeBinding.content.promotionsRecyclerView.adapter = promotionsAdapter

        homeBinding.content.knowledgeRecyclerView.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.NOWRAP)

        // The knowledge section shows its shimmer until the first SUCCESS arrives.
        setKnowledgeLoading(true)
    }


    /**
     * Connects view-model LiveData to the UI. Each Resource stream maps SUCCESS, ERROR and LOADING
     * to a section state and ignores any other status.
     */
    private fun initializeObservers() {
        // The role is read once. A child role (case-insensitive) hides the refer card and the
        // drawer refer item, and the drawer menu is filtered for whatever role arrives.
        userViewModel.userActsAs.observeOnce(this) { actsAs ->
            val isChild = "child".equals(actsAs, ignoreCase = true)
            val visibility = (!isChild).booleanToVisibility()
            setReferAndEarnVisibility(!isChild)
            binding.drawerContent.referAndEarnItem.visibility = visibility
            drawerMenuAdapter.filterForRole(actsAs)
        }
        // Each emission replaces the products adapter. Tapping an item sends an action intent
        // limited to this app's package, carrying the title, slug and POS flag. Folders open the
        // more-products sheet.
        observeAll(viewModel.homeProducts) {
            binding.appBar.content.productsRecyclerView.adapter = ProductListAdapter(
                it!!, resources.getInteger(R.integer.product_grid_list_items),
                { item: ProductListItem ->
                    val intent =
                        Intent("in.drarovia.quickinsure.config.ApplicationConstant.VIEW_PRODUCT_INDEX")
                            .putExtra("FROM", item.title)
                            .putExtra("product_slug", item.productSlug)
                            .putExtra("is_pos_product", item.posProduct)
                            .setPackage(packageName)
                    startActivity(intent)
                    startFwdAnimation(this)
                },
                ::showMoreProductsBottomSheet
            )
        }

        observeAll(viewModel.alertsListResponse) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // On success the inline list updates first. The new-alert dot and the popup
                    // then both follow the stored isNewAlert flag: with the flag false, the dot is
                    // hidden and no sheet is shown.
                    setAlertData((resource.data as AlertsListResponse?)?.data)
                    val hasNewAlert =
                        getSharedPreferences("UserInfo", MODE_PRIVATE)
                            .getBoolean("isNewAlert", false)
                    binding.appBar.content.newAlertIndicator.visibility =
                        hasNewAlert.booleanToVisibility()
                    showAlertPopup((resource.data as AlertsListResponse?)?.data, hasNewAlert)
                    binding.appBar.content.swipeRefresh.isRefreshing = false
                }

                Resource.ResourceStatus.ERROR -> {
                    // Passing an empty list plus the error message sends setAlertData into its
                    // zero-size branch, so the message appears in the empty view.
                    setAlertData(ArrayList(), resource.error.message)
                    binding.appBar.content.swipeRefresh.isRefreshing = false
                }

                // Null data selects the loading state in setAlertData.
                Resource.ResourceStatus.LOADING -> setAlertData(null)
                else -> {}
            }
        }

        userViewModel.canReferLead.observe(this) { }

        val barChartObs = viewModel.barChartsData
        barChartObs.observe(this) {
            mainCardsAdapter?.updateChartState(it!!)
        }

        observeAll(viewModel.knowledgeSlidesResponse) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A SUCCESS with null data returns early and leaves the shimmer as it was.
                    val res = resource.data as KCenterSlideResponse? ?: return@observeAll
                    setKnowledgeLoading(false)
                    setKnowledgeCards(res.data)
                }

                Resource.ResourceStatus.ERROR -> {
                    setKnowledgeLoading(true)
                    // Errors keep the shimmer showing. The snackbar is skipped when the error code
                    // is invalidate.
                    if (resource.error.error != "invalidate")
                        showSnackBar(binding.root, resource.error.message)
                }

                Resource.ResourceStatus.LOADING -> setKnowledgeLoading(true)
                else -> {}
            }
        }
        observeAll(viewModel.promotionsResponse) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A SUCCESS with null data returns early, leaving the adapter unchanged.
                    val res = resource.data as PromotionsResponse? ?: return@observeAll
                    setPromotionsData(res.data)
                }

                Resource.ResourceStatus.ERROR -> {
                    // Errors and loading both switch the promotions list to its shimmer. Errors
                    // also show a snackbar unless the code is invalidate.
                    promotionsAdapter.setShimmerEnabled(true)
                    if (resource.error.error != "invalidate")
                        showSnackBar(binding.root, resource.error.message)
                }

                Resource.ResourceStatus.LOADING -> promotionsAdapter.setShimmerEnabled(true)
                else -> {}
            }
        }
    }


    /**
     * Debounces visibility checks. Each call cancels any pending job, waits 300 ms, then requests
     * knowledge and promotions only for sections at least partly visible in the scroll view. A
     * burst of scroll events therefore triggers one check, about 300 ms after the last event.
     */
    private fun launchLazyLoadJob() {
        if (lazyLoadingJob?.isCancelled == false)
            lazyLoadingJob?.cancel()
        // Load sections only once they are scrolled into view
        lazyLoadingJob = lifecycleScope.launch {
            delay(300L)
            val scrollBounds = Rect()
            // View lookup errors are caught and printed, so a failed check does not crash the
            // coroutine.
            try {
                val content = binding.appBar.content
                content.homeScrollView.getHitRect(scrollBounds)
                if (content.knowledgeSection.getLocalVisibleRect(scrollBounds)) {
                    viewModel.fetchKnowledgeCenterForHome()
                }
                if (content.promotionsSection.getLocalVisibleRect(scrollBounds)) {
                    viewModel.fetchPromotionsForHome()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    /**
     * At scroll position zero, the app bar's outline provider is stored and removed; at any other
     * position it is restored. The elvis keeps the stored provider when the current one is already
     * null, so repeated events at zero do not lose it. Every scroll also re-arms the lazy load
     * check.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val homeBinding = binding.appBar
        if (scrollY == 0) {
            appbarOutlineProvider =
                homeBinding.appBar.outlineProvider ?: appbarOutlineProvider
            homeBinding.appBar.outlineProvider = null
        } else {
            homeBinding.appBar.outlineProvider =
                appbarOutlineProvider ?: homeBinding.appBar.outlineProvider
        }
        launchLazyLoadJob()
    }


    /**
     * A hidden refer card becomes GONE, while its three spacers become INVISIBLE and keep their
     * space in the row. The click handler is attached only when the card is shown.
     */
    private fun setReferAndEarnVisibility(isVisible: Boolean) {
        val cardVisibility = if (isVisible) View.VISIBLE else View.GONE
        val spacerVisibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
        val content = binding.appBar.content
        content.referAndEarnCard.visibility = cardVisibility
        content.referSpacerStart.visibility = spacerVisibility
        content.referSpacerMiddle.visibility = spacerVisibility
        content.referSpacerEnd.visibility = spacerVisibility
        if (isVisible) {
            binding.appBar.content.referAndEarnCard.setOnClickListener(referClickListener)
        }
    }

    /**
     * Shows the alert sheet only for a non-empty list, a set new-alert flag and a live activity,
     * and never while it is already showing.
     */
    private fun showAlertPopup(alertList: ArrayList<NotificationData>?, hasNewAlert: Boolean) {
        if (!alertList.isNullOrEmpty() && hasNewAlert && !isFinishing && !isDestroyed) {
            val dialog = getAlertsBottomSheet(alertList)
            if (dialog != null && !dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Invalidating the scroll view asks for a redraw after the list content changes.
     */
    private fun inflateAlertList(list: ArrayList<NotificationData>) {
        binding.appBar.content.alertsRecyclerView.adapter = AlertsAdapter(list, 0, this)
        binding.appBar.content.homeScrollView.invalidate()
    }


    /**
     * The alerts state follows the data size. Null shows the loader. Size 0 shows the empty view
     * with the given message, or the default empty text when the message is null. Any other size
     * shows the list.
     */
    private fun setAlertData(data: ArrayList<NotificationData>?, message: String? = null) {
        val content = binding.appBar.content
        when (data?.size) {
            null -> {
                content.alertsRecyclerView.visibility = View.INVISIBLE
                content.alertsLoadingView.visibility = View.VISIBLE
                content.alertsEmptyView.visibility = View.INVISIBLE
            }

            0 -> {
                content.alertsRecyclerView.visibility = View.GONE
                content.alertsLoadingView.visibility = View.GONE
                content.alertsEmptyView.visibility = View.VISIBLE
                content.alertsEmptyText.text = message ?: getString(R.string.empty_alerts)
            }

            else -> {
                content.alertsRecyclerView.visibility = View.VISIBLE
                content.alertsLoadingView.visibility = View.GONE
                content.alertsEmptyView.visibility = View.INVISIBLE
                inflateAlertList(data)
            }
        }
    }

    /**
     * Null data becomes an empty list for the adapter.
     */
    private fun setPromotionsData(data: ArrayList<PromotionAsset>?) {
        promotionsAdapter.setAssets(data ?: emptyList())
    }


    /**
     * The last value passed to setKnowledgeLoading. It starts true to match the initial shimmer.
     */
    private var isKnowledgeLoading = true

    /**
     * Each call builds a new SlideListAdapter with this activity as the click listener, replacing
     * any previous adapter.
     */
    private fun setKnowledgeCards(slides: ArrayList<KCenterSlide>) {
        val adapter = SlideListAdapter(this)
        binding.appBar.content.knowledgeRecyclerView.adapter = adapter
        adapter.setSlides(slides)
    }

    /**
     * Does nothing once the activity is finishing or destroyed. While loading, the shimmer is
     * shown and animated; otherwise the list is shown and the animation stops.
     */
    private fun setKnowledgeLoading(isLoading: Boolean) {
        if (isFinishing || isDestroyed) return
        val content = binding.appBar.content
        content.knowledgeRecyclerView.isVisible = isLoading.not()
        content.knowledgeShimmer.root.isVisible = isLoading
        val shimmer = content.knowledgeShimmer.shimmerLayout
        if (isLoading) shimmer.startShimmer() else shimmer.stopShimmer()
        isKnowledgeLoading = isLoading
    }


    /**
     * Initializes the downloader, creates the cache folder, resets both completion flags to false,
     * and starts two downloads. Both listeners share one editor, so each completion applies its
     * own flag through it.
     */
    private fun startVideoDownloadService() {
        val config = DownloaderConfig.newBuilder().setDatabaseEnabled(true).build()
        Downloader.initialize(applicationContext, config)
        val sampleVideoDir = File(cacheDir, "InspectionSampleVideos")
        println(sampleVideoDir)
        // mkdirs leaves an existing folder as it is.
        sampleVideoDir.mkdirs()
        val preferenceEditor = UserInfo.edit()
        preferenceEditor.putBoolean("IsCompleteGCVVideoFileDownload", false)
        preferenceEditor.putBoolean("IsCompletePrivateCarVideoFileDownload", false)
        preferenceEditor.apply()

        val gcvVideoUrl =
            "https://media.example/uploads/inspection/gcv_inspection.mp4"
        Downloader.download(gcvVideoUrl, sampleVideoDir.absolutePath, "gcv_inspection.mp4").build()
            .setOnStartOrResumeListener {

            }.setOnPauseListener {

            }.setOnCancelListener {

            }.setOnProgressListener {

            }.start(GcvVideoDownloadListener(preferenceEditor))

        val privateCarVideoUrl =
            "https://media.example/inspection_vehicle_images/New/Car/pvt_car_video.mp4"
        Downloader.download(privateCarVideoUrl, sampleVideoDir.absolutePath, "pvt_car_video.mp4").build()
            .setOnStartOrResumeListener {

            }.setOnPauseListener {

            }.setOnCancelListener {

            }.setOnProgressListener {

            }.start(PrivateCarVideoDownloadListener(preferenceEditor))
    }


    /**
     * Wires back handling for the side sheet. The back callback starts disabled, and the state
     * listener enables it while the sheet is settling or expanded. If the sheet has no
     * SideSheetBehavior, nothing is registered.
     */
    private fun handleSideSheetBack() {
        val lp = binding.sideSheet.layoutParams as? CoordinatorLayout.LayoutParams
        @Suppress("UNCHECKED_CAST")
        val behavior =
            lp?.behavior as? SideSheetBehavior<View> ?: return
        val sideSheetBackCallback = SideSheetBackCallback(behavior)
        behavior.addCallback(SideSheetStateListener(sideSheetBackCallback))

        onBackPressedDispatcher.addCallback(sideSheetBackCallback)
    }


    /**
     * The folder is passed to the fragment as a parcelable argument under the key folder.
     */
    private fun showMoreProductsBottomSheet(folder: ProductListFolder) {
        val bundle = Bundle()
        bundle.putParcelable("folder", folder)

        val bottomSheetFragment = ProductListSheetFragment()
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(supportFragmentManager, "more_products")
    }

    /**
     * Maps drawer item values to screens; unknown values open nothing. The drawer closes after
     * every selection, including unknown ones.
     */
    override fun onDrawerMenuItemSelected(drawerItemValue: String) {
        when (drawerItemValue) {
            "knowledge_center" -> {
                intent = Intent(this, KCenterLandingScreen::class.java)
                startActivity(intent)
                startFwdAnimation(this)
            }

            "my_diary" -> {
                startActivity(Intent(this, MyDairyActivity::class.java))
                startFwdAnimation(this)
            }

            "reward_program" -> {
                intent = Intent(this, RewardProgramActivity::class.java)
                startActivity(intent)
            }

            "payment_tickets" -> {
                startActivity(Intent(this, PaymentTicketsActivity::class.java))
                startFwdAnimation(this)
            }

            "claim_support" -> {
                intent = Intent(this, ClaimSupportActivity::class.java)
                startActivity(intent)
                startFwdAnimation(this)
            }

            "endorsement_list" -> {
                intent = Intent(this, EndorsementListingActivity::class.java)
                startActivity(intent)
                startFwdAnimation(this)
            }

            "promotions" -> {
                intent = Intent(this, PromotionListActivity::class.java)
                startActivity(intent)
            }

            "training_portal" -> {
                // The training portal opens in a Custom Tab with white toolbar colors, the title
                // shown, URL bar hiding, slide animations, and a close icon bitmap when the
                // drawable loads.
                val closeDrawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_close, theme)
                val toolbarColorInt = ResourcesCompat.getColor(resources, R.color.white, theme)
                val secondaryTB = ResourcesCompat.getColor(resources, R.color.white, theme)

                val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColorInt)
                    .setSecondaryToolbarColor(secondaryTB)
                    .setNavigationBarColor(secondaryTB)
                    .build()
                val customTabsIntentBuilder =
                    CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setUrlBarHidingEnabled(true)
                        .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
                        .setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right)
                        .setDefaultColorSchemeParams(colorSchemeParams)

                if (closeDrawable != null) {
                    val bitmap: Bitmap? = closeDrawable.toBitmap()
                    if (bitmap != null) {
                        customTabsIntentBuilder.setCloseButtonIcon(bitmap)
                    }
                }
                val customTabsIntent = customTabsIntentBuilder.build()
                customTabsIntent.launchUrl(this, Uri.parse("https://training.example/login"))
            }

            "terms_of_use" -> {
                intent = Intent(this, TermsOfUseActivity::class.java)
                startActivity(intent)
                startFwdAnimation(this)
            }

            "deals" -> {
                intent = Intent(this, MyDealsActivity::class.java)
                startActivity(intent)
                startFwdAnimation(this)
            }

            "selsavio" -> {
                startActivity(Intent(this, SelsavioLeadListingActivity::class.java))
            }

            "change_password" -> {
                startActivity(Intent(this, ChangePasswordActivity::class.java))
                startFwdAnimation(this)
            }

            else -> Unit
        }
        closeDrawer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Side sheet menu item
            2131428302 -> {
                val lp = binding.sideSheet.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = lp?.behavior as? SideSheetBehavior<*>
                // Expanding the sheet changes its state, and that change enables the back callback
                // through SideSheetStateListener.
                behavior?.expand()
                return true
            }

            // Support menu item
            2131430542 -> {
                startActivity(Intent(this, CentralSupportActivity::class.java))
                startFwdAnimation(this)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads product groups unless a promotion tap cleared shouldCallOnResume. It then re-runs
     * the visibility check for the lazy sections and re-requests alerts when the global
     * preferences mark a new alert.
     */
    override fun onResume() {
        super.onResume()
        if (shouldCallOnResume) {
            viewModel.getProductGroups(getSharedPreferences("productStore", MODE_PRIVATE))
        }
        launchLazyLoadJob()
        val pref = GlobalData.getInstance().preferences
        val hasNewAlert = pref.getBoolean("isNewAlert", false)
        if (hasNewAlert)
            viewModel.fetchAlertsList()
    }


    /**
     * Cancels the pending visibility check and dismisses a showing alert sheet before the activity
     * leaves the foreground.
     */
    override fun onPause() {
        lazyLoadingJob?.let {
            if (!it.isCancelled)
                it.cancel()
        }
        alertsBottomSheet?.takeIf { it.isShowing }?.dismiss()
        super.onPause()
    }

    /**
     * Sets up anonymous auth, then checks the preferences for stored knowledge slides.
     */
    override fun onStart() {
        super.onStart()
        FirebaseAuth.getInstance()?.let {
            AnonymousSignIn.initAuth(it, this)
        }
        // Open slides stored in preferences once, then clear them
        lifecycleScope.launch {
            try {
                val pref = GlobalData.getInstance().preferences
                val json = pref.getString("knowledge_slides", "")
                // A missing or blank value ends the coroutine without doing anything.
                if (json.isNullOrBlank())
                    return@launch
                else {
                    val response = Gson().fromJson(json, KCenterSlideResponse::class.java)
                    // The key is removed only after a non-empty response opens the screen. A
                    // response with no slides leaves the key in place, and the catch swallows
                    // parse errors.
                    if (response != null && response.data.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            val intent = Intent(
                                this@HomeScreenActivityV2,
                                KCenterCategoryListActivityV2::class.java
                            )
                            IntentDataUtils.saveDataToIntent(intent, response.data, null, null)
                            startActivity(intent)
                            startFwdAnimation(this@HomeScreenActivityV2)
                        }
                        GlobalData.getInstance().preferences.edit().remove("knowledge_slides")
                            .apply()
                    }

                }

            } catch (ce: Throwable) {
                // Failures while reading stored slides are ignored
            }

        }

    }

    /**
     * The refresh argument is true when the home pager is past its first page and false on page 0.
     */
    override fun onRefresh() {
        super.onRefresh()
        viewModel.refreshData(
            binding.appBar.content.homeViewPager.currentItem > 0
        )
    }
}
