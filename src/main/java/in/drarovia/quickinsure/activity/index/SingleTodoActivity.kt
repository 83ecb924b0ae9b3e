/*
 * Shows a paged, filterable list of pending insurance tasks, with summary counts and a conversion
 * slider that projects expected cases and premium. Lifecycle hooks drive it: init wires widgets
 * and observers, and onResume reloads metadata and refreshes the list. View-model live data
 * (filters, progress, metadata, errors) then pushes changes back into the views. Product chips,
 * state tiles, the sort dialog and search all change filters through the view model, and its
 * filters observer refreshes the paging adapter and updates badges, tiles and the filter text.
 * Item clicks send each entity subtype to its own detail, quotation, inspection, document or
 * payment screen, and a pay-now without a URL waits for a socket reply that is checked against a
 * stored check id.
 */
package `in`.drarovia.quickinsure.activity.index

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.MainActivity
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity
import `in`.drarovia.quickinsure.activity.health.CreateHealthQuotationActivity
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import `in`.drarovia.quickinsure.activity.inspection.InspectionPreviewActivity
import `in`.drarovia.quickinsure.activity.pa.CreatePAQuotationActivity
import `in`.drarovia.quickinsure.activity.pa.PACallDetailsActivity
import `in`.drarovia.quickinsure.activity.renewal.RenewCallDetailsActivity
import `in`.drarovia.quickinsure.activity.stardeals.DealEngineCurrentCycleActivity
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.activity.thirdparty.TpCallDetailsActivity
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationFormSummary as TravelQuotesDetailsActivity
import `in`.drarovia.quickinsure.model.Document
import `in`.drarovia.quickinsure.model.DocumentList
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.v2.activities.DocumentsUploadActivity
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.index.SingleTodoViewModel
import app.adapters.FooterLoadStateAdapter
import app.alertdialog.AlertDialogFragment
import app.choice.ChipChoiceAdapter
import resource.Resource
import app.binding.SingleTodoBinding
import app.binding.RadioOptionsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as CustomAlertDialogBuilder
import app.vehicle.lookup.ProductSelectDialog as CreateOptionsDialog
import app.util.AppUtils
import app.events.ItemClickListener
import todo.BaseListAdapter
import app.util3.dpToPx as dp
import app.util3.formatLakhAmount as formatAmount
import app.util3.formatIndianNumber as formatPrice
import app.util3.nullIfBlank
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence

/**
 * The activity is its own item-click, refresh, query and close listener, so the adapter, swipe
 * layout and SearchView all call back into the overrides below. init and every callback read
 * binding, so binding has to be inflated first.
 */
@AndroidEntryPoint
class SingleTodoActivity : Hilt_SingleTodoActivity(), ItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {
    /**
     * Reading this before initializeBinding throws, which is why the myDealVisibility setter
     * checks isInitialized.
     */
    internal lateinit var binding: SingleTodoBinding
    /**
     * Null until initializeWidgets runs. The reset-filters handler reselects "All" on it so the
     * chip row matches the cleared filters.
     */
    private var radioAdapter: ChipChoiceAdapter? = null
    private var searchView: SearchView? = null
    /**
     * Holds the item whose pay-now had no URL, between onPayNowClicked and callSubmitResponse,
     * which sends it with the payment request.
     */
    private var itemForPayment: SingleTodoEntity? = null
    /**
     * Paging adapter built in initializeWidgets. The paging collector and onRefresh reach it
     * through safe calls, so both do nothing while it is null.
     */
    internal var adapter: BaseListAdapter? = null
    private val viewModel: SingleTodoViewModel by viewModels()
    /**
     * Applies the value to myDealsButton only once binding exists, but always stores it in the
     * field.
     */
    internal var myDealVisibility: Int = View.GONE
        set(value) {
            if (this::binding.isInitialized) {
                binding.myDealsButton.visibility = value
            }
            field = value
        }

    /**
     * Chip labels in display order. "All" is selected at start and after a filter reset, and
     * chipIconProvider has an icon for every label except "All".
     */
    private val currentProducts = listOf(
        "All",
        "Third Party",
        "Two Wheeler",
        "Private Car",
        "GCV",
        "PCV",
        "MCV",
        "Health",
        "Personal Accident",
        "Travel"
    )

    /**
     * Runs when the reset button is tapped. It eases the slider from its current value back to
     * initialProgress over 500 ms, and the slider's change listener forwards each frame into
     * progress, so the projection texts follow the sweep.
     */
    private fun animateSliderToDefault() {
        val slider = binding.conversionSlider
        val target = viewModel.initialProgress.toFloat()
        val animator = ValueAnimator.ofFloat(slider.value, target).apply {
            interpolator = DecelerateInterpolator(2f)
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue
                if (animatedValue is Float) {
                    slider.value = animatedValue
                }
            }
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Sets progress to the exact default at the end, so the final state does not
                    // depend on the last animated frame. Progress equal to the default is what
                    // makes both updateMeta methods hide the reset button.
                    viewModel.progress.setIfChanged(viewModel.initialProgress.toFloat())
                    // Re-enables the button that its click handler disabled, so a second reset
                    // animation cannot start while one is running.
                    binding.resetSliderButton.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    override fun getHomeAsUpIndicatorResource(): Int {
        return R.drawable.ic_arrow_back
    }

    override fun getAppbarLayoutId(): Int {
        return R.id.appbar_layout
    }

    private fun attachBadgeDrawable(show: Boolean) {
        binding.sortingBadge.isVisible = show
    }

    /**
     * Builds up to two first-run hints, one for the sort button and one for the create button, and
     * plays whichever are still pending in sequence. Each hint is marked done in the activity's
     * private preferences only when the user taps its focal target, so a hint closed any other way
     * shows again the next time this runs.
     */
    private fun checkAndShowTapTargetIfNeeded() {
        val list = arrayListOf<MaterialTapTargetPrompt>()
        val sharedPreferences = getPreferences(MODE_PRIVATE)
        val itemsSorted = sharedPreferences.getBoolean("guided_sort", false)
        if (itemsSorted.not()) {
            val tapTarget = MaterialTapTargetPrompt.Builder(this)
                .setTarget(binding.sortButton)
                .setBackgroundColour(
                    runCatching {
                        // Falls back to colour 0 if the white resource cannot be resolved.
                        ResourcesCompat.getColor(resources, R.color.white, null)
                    }.getOrNull() ?: 0
                )
                .setPrimaryText("Filter/Sort")
                .setSecondaryText("You can now sort your tasks by Premium, last modified or their due date. \nYou can also filter tasks by their due date.")
                .setPromptStateChangeListener { prompt, state ->
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                        prompt.finish()
                        sharedPreferences.edit().putBoolean("guided_sort", true).apply()
                    }
                }.create()
            // create() can return null, so only non-null prompts are queued.
            tapTarget?.let {
                list.add(it)
            }
        }
        val playedCreateQuotationAnimation =
            sharedPreferences.getBoolean("guided_create", false)
        if (playedCreateQuotationAnimation.not()) {
            val tapTarget = MaterialTapTargetPrompt.Builder(this)
                .setTarget(binding.createButton)
                .setPrimaryText("Create Quotation")
                .setSecondaryText("Create Quotations for any product with a single click.")
                .setPromptStateChangeListener { prompt, state ->
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                        prompt.finish()
                        sharedPreferences.edit().putBoolean("guided_create", true).apply()
                    }
                }.create()
            tapTarget?.let {
                list.add(it)
            }
        }
        // Nothing to play when both preference flags are already set.
        if (list.isEmpty()) {
            return
        }
        val tapTargetSequence = MaterialTapTargetSequence()
        list.forEach {
            tapTargetSequence.addPrompt(it)
        }
        tapTargetSequence.show()
    }

    /**
     * Maps a chip label to its icon. Null, blank, "All" or any unlisted label gives null, which
     * means no icon. The labels must match currentProducts exactly, including case.
     */
    internal fun chipIconProvider(title: String?): Int? {
        return when {
            title.isNullOrBlank().not() -> {
                when (title) {
                    "Private Car" -> R.drawable.ic_car
                    "Two Wheeler" -> R.drawable.ic_white_scooter
                    "Third Party" -> R.drawable.ic_tp
                    "Health" -> R.drawable.ic_health
                    "Travel" -> R.drawable.ic_flight
                    "Personal Accident" -> R.drawable.ic_pa
                    "GCV" -> R.drawable.ic_gcv
                    "PCV" -> R.drawable.ic_pcv
                    "MCV" -> R.drawable.ic_mcv
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Archives the entity through the view model and reacts to its status stream. LOADING shows
     * the blocking spinner, ERROR hides it and shows the message, and SUCCESS hides it and reloads
     * the list.
     */
    private fun deleteItem(entity: SingleTodoEntity) {
        viewModel.deleteTodoItem(entity).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.ERROR -> {
                    this.dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }
                Resource.ResourceStatus.SUCCESS -> {
                    this.dismissActivitySpinner()
                    // Turns the swipe indicator on first so the reload is visible; onRefresh turns
                    // it off again after two seconds.
                    binding.swipeRefreshLayout.isRefreshing = true
                    lifecycleScope.launch {
                        onRefresh()
                    }
                }
                Resource.ResourceStatus.LOADING -> {
                    this.showActivitySpinner()
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the deals button only when the chosen product is in the user's deal products. For
     * example, product "x" with deal products ["x"] gives VISIBLE. A blank product, or a product
     * without deals, keeps the button's space with INVISIBLE rather than collapsing it.
     */
    private fun handleMyDealVisibility(product: String?) {
        if (product.isNullOrBlank().not()) {
            // Reads only the current value. When the deal list arrives later, the productsWithDeal
            // observer in initializeObservers repeats this check.
            val products = userViewModel.productsWithDeal.value
            if (products?.contains(product) == true) {
                myDealVisibility = View.VISIBLE
            } else {
                myDealVisibility = View.INVISIBLE
            }
        } else {
            myDealVisibility = View.INVISIBLE
        }
    }

    /**
     * Fills the six summary counters from loaded metadata and then plays the slider hint, so the
     * hint runs only after a successful metadata load.
     */
    private fun initializeData() {
        binding.quotationsCount.text = viewModel.getQuotationsValue().toString()
        binding.proposalsCount.text = viewModel.getProposalsCount().toString()
        binding.inspectionsCount.text = viewModel.getInspectionsCount().toString()
        binding.renewalsCount.text = viewModel.getRenewalsCount().toString()
        binding.paymentsCount.text = viewModel.getPaymentsCount().toString()
        binding.kycCount.text = viewModel.getKycCount().toString()
        pseudoScrollSlider()
    }

    /**
     * Starts the deal-product request, then subscribes to paging data and live data. The paging
     * collector submits into adapter, so initializeWidgets must already have run, as it does in
     * init.
     */
    private fun initializeObservers() {
        userViewModel.getDealProducts()
        lifecycleScope.launch {
            viewModel.singleTodoPagingSource.collectLatest {
                // collectLatest cancels a pending submit when newer PagingData arrives, so only
                // the latest query's pages reach the list.
                adapter?.submitData(it as PagingData<Any>)
            }
        }
        // A null or empty deal list hides the button entirely with GONE. Otherwise, visibility
        // follows whether the current product filter is in the list; with no product filter,
        // visibility is left unchanged.
        observeAll(userViewModel.productsWithDeal) { products ->
            if (!products.isNullOrEmpty()) {
                val product = viewModel.filters.value?.get("product")
                product?.let {
                    myDealVisibility = if (products.contains(it)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            } else {
                myDealVisibility = View.GONE
            }
        }
        // A non-blank first-page error shows the message and the retry button; null or blank hides
        // both.
        observeAll(viewModel.firstPageError) {
            val errorLayout = binding.errorLayout
            if (it.isNullOrBlank().not()) {
                errorLayout.messageText.visibility = View.VISIBLE
                errorLayout.messageText.text = it
                errorLayout.retryButton.visibility = View.VISIBLE
            } else {
                errorLayout.messageText.visibility = View.GONE
                errorLayout.retryButton.visibility = View.GONE
            }
        }
        // Follows the metadata load state. Success fills the counters and starts the slider hint
        // through initializeData, error shows a snackbar, and loading shows the spinner.
        observeAll(viewModel.metadata) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    this.dismissActivitySpinner()
                    initializeData()
                }
                Resource.ResourceStatus.ERROR -> {
                    this.dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }
                Resource.ResourceStatus.LOADING -> {
                    this.showActivitySpinner()
                }
                else -> {}
            }
        }
        // Picks one of two display modes by the conversion rate. At 60 or above, the slider scales
        // expected cases and premium; below 60, it sets a custom conversion percentage. For
        // example, conversionValue 45 uses updateMetaForLowConversion.
        observeAll(viewModel.progress) {
            if (viewModel.conversionValue >= 60f) {
                updateMetaForHighConversion(it)
            } else {
                updateMetaForLowConversion(it)
            }
        }
        // Every filter change reloads the list, then syncs the deals button, filter summary text,
        // date badge and highlighted state tile from the same map.
        observeAll(viewModel.filters) {
            binding.swipeRefreshLayout.isRefreshing = true
            onRefresh()
            handleMyDealVisibility(it["product"])
            showOrHideFiltersText(it)
            val date = it["date_range"]
            // The sort badge marks only an active date range; a non-default sort order alone does
            // not show it.
            attachBadgeDrawable(date.isNullOrBlank().not())
            // Wraps the raw "state" filter value so the tiles follow whatever state is set. A
            // value that matches no known state clears every tile.
            updateStateFilter(SingleTodoViewModel.ProductState.NamedProductState(it["state"]))
        }
    }

    /**
     * Creates the list adapter and all click, change and scroll listeners. Nothing here loads
     * data; loading starts from the observers and onResume.
     */
    private fun initializeWidgets() {
        binding.todoRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BaseListAdapter(this)
        // Wraps the adapter with a load-state footer so paging progress and errors appear below
        // the last item.
        binding.todoRecyclerView.adapter = adapter?.withLoadStateFooter(
            footer = FooterLoadStateAdapter(true)
        )
        // Every slider change, including frames from the hint and reset animations, is pushed into
        // progress, and progress's observer redraws the projection texts.
        binding.conversionSlider.addOnChangeListener { _, value, _ ->
            viewModel.progress.setIfChanged(value)
        }
        // Opens the deals screen for the product in the current filters; the extra is null when no
        // product filter is set.
        binding.myDealsButton.setOnClickListener {
            val intent = Intent(this, DealEngineCurrentCycleActivity::class.java)
            val product = viewModel.filters.value?.get("product")
            intent.putExtra("product", product)
            startActivity(intent)
            startFwdAnimation(this)
        }
        binding.resetSliderButton.setOnClickListener {
            it.isEnabled = false
            animateSliderToDefault()
        }
        // Retry reloads the list the same way a swipe does.
        binding.errorLayout.retryButton.setOnClickListener {
            this.binding.swipeRefreshLayout.isRefreshing = true
            this.onRefresh()
        }
        binding.sortButton.setOnClickListener { showSortByMenu() }
        binding.createButton.setOnClickListener { showCreateDialog() }
        // Clears filters in the view model and reselects the "All" chip so the chip row agrees
        // with the reset filters.
        binding.resetFiltersButton.setOnClickListener {
            viewModel.resetFilters()
            radioAdapter?.select("All")
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Each tile asks the view model to apply its state; updateProductState reports a refusal
        // for the current product with a snackbar.
        binding.quotationsLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.QuotationProductState) }
        binding.proposalsLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.ProposalProductState) }
        binding.renewalsLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.RenewalProductState) }
        binding.inspectionsLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.InspectionProductState) }
        binding.kycLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.KycProductState) }
        binding.paymentsLayout.setOnClickListener { updateProductState(SingleTodoViewModel.ProductState.PaymentProductState) }
        // The chip adapter gets the icon lookup, a label function and the selection callback. The
        // selected label is sent as the product filter and logged to analytics.
        radioAdapter = ChipChoiceAdapter(::chipIconProvider, { it.toString() }) { product ->
            viewModel.setProduct(product as String)
            runCatching {
                firebaseAnalytics.logEvent("quick_view_product_filter") {
                    param("product", product ?: "all")
                }
            }
        }
        binding.productsRecyclerView.adapter = radioAdapter
        // Fills the chips and selects "All" at start, which matches an unfiltered list.
        radioAdapter?.setItems(currentProducts)
        radioAdapter?.select("All")
        // Pixel sizes for 140 dp and 48 dp, used by the scroll listener's padding formula.
        val dimensionAzExtra = 140.dp(resources)
        val dimensionAz = 48.dp(resources)
        // Below 60 % conversion, the label shows the raw value as a percentage, e.g. 30 gives "30%
        // Conversion". Otherwise it scales total cases by value / initialProgress: 40 cases, value
        // 30 and default 20 give "60 Expected Cases". Any exception during that calculation shows
        // 0.
        binding.conversionSlider.setLabelFormatter { value ->
            if (viewModel.conversionValue < 60f) {
                "${value.toInt()}% Conversion"
            } else {
                val expectedCases = runCatching {
                    (viewModel.getTotalCases() * value / viewModel.initialProgress).toInt()
                }.getOrNull()
                "${expectedCases ?: 0} Expected Cases"
            }
        }
        binding.todoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Bottom padding is 48 dp plus half of the amount by which the slider height
                // exceeds 140 dp. For example, a slider 180 dp tall gives 48 + 20 = 68 dp. Both
                // scroll directions apply it, so after any scroll it replaces the inset-based
                // padding from setFullScreen.
                val paddingBottom =
                    (dimensionAz + ((binding.conversionSlider.layoutParams.height - dimensionAzExtra) / 2))
                // Scrolling down hides the create button; scrolling up, or a zero dy, shows it.
                if (dy > 0) {
                    binding.todoRecyclerView.updatePadding(bottom = paddingBottom)
                    binding.createButton.hide()
                } else {
                    binding.todoRecyclerView.updatePadding(bottom = paddingBottom)
                    binding.createButton.show()
                }
            }
        })
    }

    /**
     * Confirm handler of the archive dialog. It dismisses after starting the delete, whose result
     * arrives through deleteItem's observer.
     */
    private fun onDeleteClickedConfirm(item: SingleTodoEntity, di: DialogInterface, i: Int) {
        deleteItem(item)
        di.dismiss()
    }

    private fun onDeleteClickedCancel(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * A non-blank paymentUrl opens the payment screen at once. Otherwise the quotation id becomes
     * the check id, the item is kept in itemForPayment and the socket connection starts. The
     * request and the reply then pass through callSubmitResponse and onSubmitResponse.
     */
    private fun onPayNowClicked(item: SingleTodoEntity) {
        if (item.paymentUrl.isNullOrBlank().not()) {
            startActivity(
                Intent(this, PaymentActivity::class.java).putExtra(
                    "payment_url",
                    item.paymentUrl
                )
            )
            startFwdAnimation(this)
            return
        } else {
            // onSubmitResponse compares each reply against the check id set here.
            setCheckId(item.quotationId)
            itemForPayment = item
            connectToWebSocket()
        }
    }

    // Sweeps the slider to its end and back once to hint that it can be dragged.
    private fun pseudoScrollSlider() {
        val slider = binding.conversionSlider
        // Starts from the default, so the sweep begins at the same place every time metadata
        // loads.
        slider.value = viewModel.initialProgress.toFloat()
        // Animates up to valueTo and, with one reverse repeat, back down again, about two seconds
        // in total.
        ValueAnimator.ofFloat(slider.value, slider.valueTo).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue
                if (animatedValue is Float) {
                    // Skips changes smaller than 0.5, which cuts the number of progress updates
                    // and text redraws during the sweep.
                    if (abs(slider.value - animatedValue) > 0.5f) {
                        slider.value = animatedValue
                    }
                }
            }
            duration = 1000
            interpolator = DecelerateInterpolator()
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }.start()
    }

    /**
     * Opens the inspection preview only for motor items that have both a call id and an inspection
     * UUID; any other item is ignored. The UUID and the call id go into the path and query of the
     * data URI, and the car type and inspection link travel as extras.
     */
    private fun redirectToInspection(item: SingleTodoEntity) {
        if (item is SingleTodoEntity.Motor && item.callId.isNullOrBlank()
                .not() && item.inspectionUUID.isNullOrBlank().not()
        ) {
            val uri =
                Uri.parse("https://portal.example/inspection/${item.inspectionUUID}?call_id=${item.callId}")
            val intent = Intent(
                this,
                InspectionPreviewActivity::class.java
            ).setData(uri).putExtra("car_type", item.carType).putExtra(
                "INSPECTION_LINK",
                item.inspectionUrl
            )
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    /**
     * Draws behind the system bars and applies insets by hand. The top container gets the side and
     * top insets, the create button sits 16 dp from the right and bottom bars, and the list gets
     * extra room at the bottom.
     */
    private fun setFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, binding.root).apply {
            isAppearanceLightStatusBars = !AppUtils.isAndroid7OrLater()
            isAppearanceLightNavigationBars = false
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Stored so it can be passed to the create dialog when it opens.
            viewModel.navigationBarHeight = systemBarInsets.bottom

            binding.run {
                topContainer.updatePadding(
                    left = systemBarInsets.left,
                    top = systemBarInsets.top,
                    right = systemBarInsets.right
                )
                val margin = 16.dp(resources)
                (createButton.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.setMargins(
                        0, 0,
                        systemBarInsets.right + margin,
                        systemBarInsets.bottom + margin
                    )

                // 16 dp × 10 gives 160 dp beyond the bottom inset. The scroll listener later
                // replaces this bottom value with its own formula.
                val extraPadding = margin * 10
                todoRecyclerView.updatePadding(
                    right = systemBarInsets.right,
                    bottom = systemBarInsets.bottom + extraPadding
                )
            }

            // Returning CONSUMED stops the insets from being dispatched further, since they are
            // applied here by hand.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. It removes any earlier dialog with
     * the same tag, so only one create dialog is shown at a time.
     */
    private fun showCreateDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        // runCatching covers the commit failing, for example after the activity state has been
        // saved.
        supportFragmentManager.findFragmentByTag("create_dialog")?.let { fragment ->
            runCatching {
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment).commit()
            }
        }
        CreateOptionsDialog(viewModel.navigationBarHeight).show(
            supportFragmentManager,
            "create_dialog"
        )
    }

    /**
     * Builds the "Filters applied" line from product, state and date range. For example, product
     * "private_car", state "kyc" and any date range give "Filters applied: Private car, KYC, Date
     * Range". Product "all" and blank values are skipped, and an empty result hides the bar.
     */
    private fun showOrHideFiltersText(selectedFilters: HashMap<String, String>) {
        val stringArray = arrayListOf<String>()
        val product = selectedFilters["product"]
        if (!product.isNullOrBlank() && product != "all") {
            stringArray.add(
                product.replace('_', ' ').replaceFirstChar {
                    if (it.isLetter()) it.uppercase(Locale.ROOT) else it.toString()
                }
            )
        }
        val state = selectedFilters["state"]
        if (state.isNullOrBlank().not()) {
            stringArray.add((state ?: "").uppercase(Locale.ROOT))
        }
        val dateRange = selectedFilters["date_range"]
        if (dateRange.isNullOrBlank().not()) {
            stringArray.add("Date Range")
        }
        if (stringArray.isEmpty()) {
            binding.filtersLayout.visibility = View.GONE
        } else {
            binding.filtersLayout.visibility = View.VISIBLE
            binding.filtersText.text = "Filters applied: ${stringArray.joinToString(separator = ", ")}"
        }
    }

    /**
     * Opens a dialog with two radio groups, sort order and date range, preselected from the
     * current filters. button2 applies updated-at with all dates; button1 maps the checked buttons
     * back to view-model values, logs them and applies them.
     */
    private fun showSortByMenu() {
        runCatching {
            firebaseAnalytics.logEvent("quick_view_sort_clicked", null)
        }
        // This local binding for the dialog layout shadows the activity binding inside this
        // method.
        val binding = RadioOptionsBinding.inflate(layoutInflater)
        val dialog = CustomAlertDialogBuilder(this)
            .setView(binding.root)
            .create()
        dialog.show()
        // Preselection happens only when filters has a value. An unknown sort key falls back to
        // updated-at, and an unknown date range falls back to all.
        viewModel.filters.value?.let { map ->
            val sortBy = map["sort_by"]
            when (sortBy) {
                SingleTodoViewModel.SortByPremium.type -> binding.radioButton2.id
                SingleTodoViewModel.SortByUpdatedAt.type -> binding.radioButton1.id
                SingleTodoViewModel.SortByDueDate.type -> binding.radioButton3.id
                else -> binding.radioButton1.id
            }.let {
                binding.radioGroup1.check(it)
            }

            val date = map["date_range"]
            when (date) {
                SingleTodoViewModel.DateRange.ThisWeekDateRange.range -> {
                    binding.radioButton7.id
                }
                SingleTodoViewModel.DateRange.TodayDateRange.range -> {
                    binding.radioButton5.id
                }
                SingleTodoViewModel.DateRange.TodayAndTomorrowDateRange.range -> {
                    binding.radioButton6.id
                }
                else -> {
                    binding.radioButton4.id
                }
            }.let {
                binding.radioGroup2.check(it)
            }
        }
        binding.button2.setOnClickListener {
            viewModel.updateSortByAndDateRange(
                SingleTodoViewModel.SortByUpdatedAt,
                SingleTodoViewModel.DateRange.AllDateRange
            )
            dialog.dismiss()
        }
        binding.button1.setOnClickListener {
            val itemId = binding.radioGroup1.checkedRadioButtonId
            val sortBy = when (itemId) {
                binding.radioButton2.id -> SingleTodoViewModel.SortByPremium
                binding.radioButton3.id -> SingleTodoViewModel.SortByDueDate
                else -> SingleTodoViewModel.SortByUpdatedAt
            }
            val dateRangeId = binding.radioGroup2.checkedRadioButtonId
            // If nothing is checked in the date group, the mapping falls to
            // TodayAndTomorrowDateRange, while the sort group's fallback is updated-at.
            val dateRange = when (dateRangeId) {
                binding.radioButton4.id -> SingleTodoViewModel.DateRange.AllDateRange
                binding.radioButton7.id -> SingleTodoViewModel.DateRange.ThisWeekDateRange
                binding.radioButton5.id -> SingleTodoViewModel.DateRange.TodayDateRange
                else -> SingleTodoViewModel.DateRange.TodayAndTomorrowDateRange
            }
            runCatching {
                firebaseAnalytics.logEvent("quick_view_sort_applied") {
                    param("sort_by", sortBy.type)
                    param("date_range_filter", dateRange.name)
                }
            }
            viewModel.updateSortByAndDateRange(sortBy, dateRange)
            dialog.dismiss()
        }
    }

    /**
     * High-conversion mode scales cases and bookings by slider value / initialProgress, then
     * applies the conversion rate to the scaled bookings. For example, 40 cases, 100000 bookings,
     * default 20, slider 30 and rate 70 give 60 cases, 150000 bookings and 105000 premium. Any
     * exception is printed, and texts already updated stay as they are.
     */
    private fun updateMetaForHighConversion(it: Float) {
        try {
            val binding = this.binding
            updateText(binding.conversionText, getString(R.string.expected_cases))
            updateText(binding.conversionsValue, "${viewModel.conversionValue.toInt()}%")
            binding.conversionsValue.isEnabled = true
            binding.conversionText.isEnabled = true
            val expectedCases =
                (viewModel
                    .getTotalCases()
                    .toFloat() * it) / viewModel.initialProgress
            val expectedBooking =
                (viewModel
                    .getTotalPossibleBooking()
                    .toFloat() * it) / viewModel.initialProgress.toFloat()
            val potentialBooking = (expectedBooking * viewModel.conversionValue) / 100
            // Labels are enabled without the trailing asterisk, and the reset button is hidden,
            // only when the slider's whole-number part equals the default. For example, 20.4
            // against a default of 20 counts as default.
            val enabled = it.toInt() == viewModel.initialProgress
            binding.quotationsText.isEnabled = enabled
            binding.expectedPremiumText.isEnabled = enabled
            binding.totalBookText.isEnabled = enabled
            binding.quotationsValue.isEnabled = enabled
            binding.expectedPremiumValue.isEnabled = enabled
            binding.totalBookValue.isEnabled = enabled
            if (enabled) {
                updateText(binding.quotationsText, getString(R.string.cases_might_get))
                updateText(binding.expectedPremiumText, getString(R.string.expected_premium))
                updateText(binding.totalBookText, getString(R.string.expected_bookings))
                binding.resetSliderButton.visibility = View.INVISIBLE
            } else {
                updateText(binding.quotationsText, "Expected Cases*")
                updateText(binding.expectedPremiumText, "${getString(R.string.expected_premium)}*")
                updateText(binding.totalBookText, "${getString(R.string.expected_bookings)}*")
                binding.resetSliderButton.visibility = View.VISIBLE
            }
            updateText(binding.quotationsValue, expectedCases.toInt().toString())
            updateText(binding.totalBookValue, expectedBooking.formatAmount())
            updateText(binding.expectedPremiumValue, potentialBooking.formatAmount())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Low-conversion mode keeps the totals fixed and uses the slider as a custom conversion
     * percentage. Expected revenue is total bookings × value × 0.01, so 200000 at 25 gives 50000.
     */
    private fun updateMetaForLowConversion(it: Float) {
        val binding = this.binding
        updateText(binding.totalBookText, getString(R.string.expected_bookings))
        updateText(binding.quotationsText, getString(R.string.cases_might_get))
        binding.totalBookValue.isEnabled = true
        binding.totalBookText.isEnabled = true
        binding.quotationsText.isEnabled = true
        binding.quotationsValue.isEnabled = true
        updateText(
            binding.totalBookValue,
            viewModel
                .getTotalPossibleBooking().formatAmount()
        )
        updateText(binding.quotationsValue, viewModel.getTotalCases().toString())

        // Truncated to an int both for the default check and for the shown percentage, so 24.9
        // displays as 24%.
        val customConversion = it.toInt()
        val enabled = customConversion == viewModel.initialProgress
        if (enabled) {
            updateText(binding.conversionText, getString(R.string.expected_cases))
            binding.resetSliderButton.visibility = View.INVISIBLE
        } else {
            updateText(binding.conversionText, "Custom Conversion*")
            binding.resetSliderButton.visibility = View.VISIBLE
        }

        binding.conversionText.isEnabled = enabled
        binding.conversionsValue.isEnabled = enabled
        binding.expectedPremiumText.isEnabled = enabled
        binding.expectedPremiumValue.isEnabled = enabled

        binding.conversionsValue.text = "${customConversion}%"

        val expectedRevenue = viewModel.getTotalPossibleBooking() * it * 0.01
        binding.expectedPremiumValue.text = "${getString(R.string.expected_rev)} ${expectedRevenue.formatPrice()}"
    }

    /**
     * Skips the assignment when the text is unchanged, since these setters run on every progress
     * update.
     */
    private fun updateText(view: TextView, text: String) {
        if (view.text.toString() == text) {
            return
        }
        view.text = text
    }

    /**
     * Asks the view model to switch to a state tile. It returns false when that state is not
     * available for the chosen product, and then a snackbar is shown instead of the analytics
     * event.
     */
    private fun updateProductState(state: SingleTodoViewModel.ProductState) {
        if (viewModel.updateProductState(state)) {
            runCatching {
                firebaseAnalytics.logEvent("quick_view_state_filter") {
                    param("case_state", state.state)
                }
            }
        } else {
            showSnackBar("You cannot select ${state.state} for current product.")
        }
    }

    // Highlights the chip of the selected state and resets the others.
    private fun updateStateFilter(state: SingleTodoViewModel.ProductState) {
        // Collects every tile except the selected one. The else branch, for a state matching no
        // tile, collects all six and selects none.
        val deselectList = mutableListOf<View>()
        val selectedView = when (state.state) {
            SingleTodoViewModel.ProductState.QuotationProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.renewalsLayout,
                        binding.inspectionsLayout,
                        binding.paymentsLayout,
                        binding.kycLayout
                    )
                )
                binding.quotationsLayout
            }
            SingleTodoViewModel.ProductState.ProposalProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.quotationsLayout,
                        binding.renewalsLayout,
                        binding.inspectionsLayout,
                        binding.paymentsLayout,
                        binding.kycLayout
                    )
                )
                binding.proposalsLayout
            }
            SingleTodoViewModel.ProductState.InspectionProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.renewalsLayout,
                        binding.paymentsLayout,
                        binding.kycLayout,
                        binding.quotationsLayout
                    )
                )
                binding.inspectionsLayout
            }
            SingleTodoViewModel.ProductState.KycProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.renewalsLayout,
                        binding.paymentsLayout,
                        binding.inspectionsLayout,
                        binding.quotationsLayout
                    )
                )
                binding.kycLayout
            }
            SingleTodoViewModel.ProductState.PaymentProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.renewalsLayout,
                        binding.inspectionsLayout,
                        binding.kycLayout,
                        binding.quotationsLayout
                    )
                )
                binding.paymentsLayout
            }
            SingleTodoViewModel.ProductState.RenewalProductState.state -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.inspectionsLayout,
                        binding.paymentsLayout,
                        binding.kycLayout,
                        binding.quotationsLayout
                    )
                )
                binding.renewalsLayout
            }
            else -> {
                deselectList.addAll(
                    listOf(
                        binding.proposalsLayout,
                        binding.renewalsLayout,
                        binding.inspectionsLayout,
                        binding.paymentsLayout,
                        binding.kycLayout,
                        binding.quotationsLayout
                    )
                )
                null
            }
        }

        // Resets all tiles first and then highlights one, so only the selected tile keeps the
        // selected background.
        deselectList.forEach {
            it.setBackgroundResource(R.drawable.normal_ripple)
        }
        selectedView?.run {
            setBackgroundResource(R.drawable.chip_selected_ripple)
        }
    }

    /**
     * Opens document upload in ticket mode, with a checklist built from expectedDocuments. Each
     * expected name becomes an entry whose fifth argument is true when the name contains
     * "optional" in any case. With no expected documents, a single "Upload Document" entry is
     * used. An "Additional (Optional)" entry of type "other" is always appended last.
     */
    private fun uploadDocuments(entity: SingleTodoEntity) {
        val intent = Intent(this, DocumentsUploadActivity::class.java)
        val list = DocumentList(arrayListOf())
        if (entity.expectedDocuments.isNullOrEmpty().not()) {
            for (document in entity.expectedDocuments!!) {
                list.documents.add(
                    Document(
                        document,
                        "",
                        "",
                        false,
                        document.lowercase(Locale.ROOT).contains("optional"),
                        "document"
                    )
                )
            }
        } else {
            list.documents.add(
                Document(
                    "Upload Document",
                    "",
                    "",
                    false,
                    true,
                    "document"
                )
            )
        }
        list.documents.add(
            Document(
                "Additional (Optional)",
                "",
                "",
                false,
                false,
                "other"
            )
        )
        // The upload screen also receives the quotation id and the ticket id alongside the
        // checklist.
        intent.putExtra("documents", list)
        intent.putExtra("quotationId", entity.quotationId)
        intent.putExtra("ticket_id", entity.qticketId)
        intent.putExtra("isTicketFlow", true)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Sends the payment request for itemForPayment with the index it is called with. Only ERROR is
     * handled here: it stops the timer and shows the message.
     */
    override fun callSubmitResponse(i: Int) {
        viewModel.sendPaymentRequest(itemForPayment, i).observe(this) {
            if (it.status == Resource.ResourceStatus.ERROR) {
                cancelTimer()
                showAlertDialog(it.error.message, false, false)
            }
        }
    }

    /**
     * Transparent when AppUtils.isAndroid7OrLater() is true, white where a light navigation bar is
     * supported, and the primary colour otherwise.
     */
    override fun getNavigationBarColor(): Int {
        return if (AppUtils.isAndroid7OrLater()) {
            android.R.color.transparent
        } else if (AppUtils.isLightNavigationBarSupported()) {
            android.R.color.white
        } else {
            R.color.colorPrimary
        }
    }

    /**
     * Transparent from Android M up, since setFullScreen draws content behind the bar; the dark
     * primary colour otherwise.
     */
    override fun getStatusBarColor(): Int {
        return if (isAndroidMOrAbove) android.R.color.transparent else R.color.colorPrimaryDark
    }

    override fun getToolbarTitle(): String {
        return this.getString(R.string.quick_desk).uppercase(Locale.ROOT)
    }

    /**
     * Order matters. The receiver is registered, insets are hooked and widgets and the adapter are
     * created before hints are queued. Observers start last, because the paging collector and the
     * filter observer use the adapter and the views.
     */
    override fun init() {
        willRegisterReceiverHere()
        setFullScreen()
        initializeWidgets()
        checkAndShowTapTargetIfNeeded()
        initializeObservers()
    }

    /**
     * Inflates and attaches the layout; binding is usable from this point on.
     */
    override fun initializeBinding() {
        binding = SingleTodoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Shows the reminder dialog for an item, replacing any existing one. The type depends on the
     * entity class and whether a call id exists; the id is the call id, or the quotation id if the
     * call id is blank. For example, a motor item with a blank call id and quotation "Q1" gives
     * type "Quotation" and id "Q1". Health items whose product is neither "health" nor "pa", and
     * other entity kinds, get no dialog.
     */
    override fun onAlertClicked(item: SingleTodoEntity) {
        supportFragmentManager.findFragmentByTag("alert_dialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        val type =
            when (item) {
                is SingleTodoEntity.Motor -> {
                    if (item.callId.isNullOrBlank().not()) "Call" else "Quotation"
                }
                is SingleTodoEntity.Health -> {
                    if (item.product == "health") {
                        if (item.callId.isNullOrBlank().not()) "HealthInsurance" else "HealthQuotation"
                    } else if (item.product == "pa") {
                        if (item.callId.isNullOrBlank().not()) "PaInsurance" else "PaQuotation"
                    } else {
                        null
                    }
                }
                is SingleTodoEntity.Travel -> {
                    if (item.callId.isNullOrBlank().not()) "TravelInsurance" else "TravelQuotation"
                }
                else -> {
                    null
                }
            }
        val id = item.callId.nullIfBlank() ?: item.quotationId
        if (!type.isNullOrBlank() && !id.isNullOrBlank()) {
            val alertDialogFragment =
                AlertDialogFragment.Builder(
                    id,
                    type,
                    item.customerName.nullIfBlank()
                ).build()
            alertDialogFragment.show(
                supportFragmentManager,
                "alert_dialog"
            )
        }
    }

    /**
     * Clears the menu before inflating, so repeated calls do not duplicate items. If the search
     * action view is a SearchView, it reports queries and close events to this activity and may
     * grow to 4000 px wide.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (menu == null) {
            return false
        }

        menu.clear()
        menuInflater.inflate(R.menu.todo_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as? SearchView
        searchView?.run {
            setOnQueryTextListener(this@SingleTodoActivity)
            setOnCloseListener(this@SingleTodoActivity)
            maxWidth = 4000
        }
        return true
    }

    /**
     * Asks for confirmation before archiving. It shows nothing when the activity is finishing or
     * destroyed.
     */
    override fun onDeleteClicked(item: SingleTodoEntity) {
        if (isFinishing || isDestroyed) {
            return
        }
        CustomAlertDialogBuilder(
            this
        ).setTitle("Archive")
            .setMessage("Are you sure you want to archive this lead from Quick View? you can still access it from particular products section.")
            .setPositiveButton("Archive") { di, i ->
                onDeleteClickedConfirm(item, di, i)
            }
            .setNegativeButton("Cancel") { di, i ->
                onDeleteClickedCancel(di, i)
            }
            .show()
    }

    /**
     * Routes an item to its screen by entity type; Cattle and Dynamic items open nothing. The
     * product is first copied into both static call_for fields, as an empty string when null.
     */
    override fun onItemClicked(item: SingleTodoEntity) {
        if (isFinishing || isDestroyed) {
            return
        }
        MainActivity.call_for = item.product ?: ""
        MainActivityV2.call_for = (item.product ?: "")
        val intent = when (item) {
            is SingleTodoEntity.Cattle, is SingleTodoEntity.Dynamic -> {
                null
            }
            is SingleTodoEntity.Health -> {
                // A "pa" insurance type, in any case, goes to the PA screens; every other health
                // type goes to the health screens. The PA screens take the quotation id under
                // "QUOTATION_ID", the health screens under "quotationId".
                if ("pa".equals(item.insuranceType, ignoreCase = true)) {
                    if (item.callId.isNullOrBlank().not()) {
                        val intent =
                            Intent(this, PACallDetailsActivity::class.java)
                        intent.putExtra("CALL_ID", item.callId)
                        if (item.quotationId.isNullOrBlank().not()) {
                            intent.putExtra("QUOTATION_ID", item.quotationId)
                        }
                        intent.putExtra("CALL_STATUS", item.status)
                    } else {
                        Intent(this, CreatePAQuotationActivity::class.java)
                            .putExtra("QUOTATION_ID", item.quotationId)
                    }
                } else {
                    if (item.callId.isNullOrBlank().not()) {
                        val intent =
                            Intent(this, HealthCallDetailsActivity::class.java)
                        intent.putExtra("CALL_ID", item.callId)
                        if (item.quotationId.isNullOrBlank().not()) {
                            intent.putExtra("quotationId", item.quotationId)
                        }
                        intent.putExtra("CALL_STATUS", item.status)
                    } else {
                        val intent =
                            Intent(this, CreateHealthQuotationActivity::class.java)
                        intent.putExtra("CALL_TYPE", item.insuranceType)
                        intent.putExtra("quotationId", item.quotationId)
                    }
                }
            }
            is SingleTodoEntity.Motor -> {
                if (item.callId.isNullOrBlank().not()) {
                    // Renewal call details open only for renewal items that are pending (in any
                    // case) or have no quotation yet. Other call items are split by product into
                    // comprehensive or third-party call details.
                    if (item.isRenewal && ("pending".equals(
                            item.status,
                            ignoreCase = true
                        ) || item.quotationId.isNullOrBlank())
                    ) {
                        Intent(this, RenewCallDetailsActivity::class.java).apply {
                            this.putExtra("CALL_ID", item.callId)
                            this.putExtra("CALL_STATUS", item.status)
                            this.putExtra("IS_OFFLINE", item.isOffline)
                            this.putExtra("QUOTATION_ID", item.quotationId)
                            this.putExtra("policyType", item.product)
                        }
                    } else if ("comprehensive".equals(item.product, ignoreCase = true)) {
                        Intent(
                            this,
                            ComprehensiveCallDetailsActivity::class.java
                        ).apply {
                            this.putExtra("CALL_ID", item.callId)
                            this.putExtra("CALL_STATUS", item.status)
                            this.putExtra("IS_OFFLINE", item.isOffline)
                            this.putExtra("QUOTATION_ID", item.quotationId)
                            this.putExtra("CALL_STATUS", item.status)
                        }
                    } else {
                        Intent(this, TpCallDetailsActivity::class.java).apply {
                            putExtra(
                                "CALL_ID",
                                item.callId
                            )
                            putExtra("CALL_STATUS", item.status)
                            putExtra("IS_OFFLINE", item.isOffline)
                            putExtra(
                                "QUOTATION_ID",
                                item.quotationId
                            )
                            putExtra("CALL_STATUS", item.status)
                            putExtra(
                                "isRenewalCall",
                                item.isRenewal
                            )
                        }
                    }
                } else {
                    // Without a call id, the item reopens its quotation form. Comprehensive
                    // products use the quotation screen and everything else uses the third-party
                    // form builder; the registration-number flag is true when a registration
                    // number is present.
                    if ("comprehensive".equals(item.product, ignoreCase = true)) {
                        Intent(this, CreateQuotationActivity::class.java).apply {
                            putExtra("QUOTATION_ID", item.quotationId)
                            putExtra("CALL_FOR", item.carType)
                            putExtra("isRenewalCall", item.isRenewal)
                            putExtra("editCallId", item.callId)
                            putExtra(
                                "isEditCallWithRegNo",
                                item.registrationNo.isNullOrBlank()
                                    .not()
                            )
                        }
                    } else {
                        val motor = item
                        CreateTpForm.builder(this)
                            .setQuotationId(item.quotationId)
                            .setRegistrationNo(motor.registrationNo)
                            .setEditCallWithRegNo(motor.registrationNo.isNullOrBlank().not())
                            .setRenewalCall(item.isRenewal)
                            .create()
                    }
                }
            }
            is SingleTodoEntity.Travel -> {
                // Travel screens read a bundle in which the status travels as "call_type" and the
                // call id as "insuranceId". With a call id, the summary opens outside the
                // quotation flow; otherwise the edit screen opens as a pending quotation.
                val bundle = Bundle()
                bundle.putString("quotationId", item.quotationId)
                bundle.putString("insuranceId", item.callId)
                bundle.putString("call_type", item.status)
                if (item.callId.isNullOrBlank().not()) {
                    bundle.putBoolean("isQuotationFlow", false)
                    Intent(this, TravelQuotesDetailsActivity::class.java).putExtras(bundle)
                } else {
                    bundle.putBoolean("fromPending", true)
                    Intent(this, TravelQuotationEditCreateActivityV2::class.java).putExtras(bundle)
                }
            }
        }
        // A null intent, from Cattle or Dynamic items, leaves the user on this screen.
        if (intent != null) {
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    /**
     * Only the home button is passed to the base class; every other menu item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }

        return false
    }

    /**
     * Dispatches the item's action button by its exact label, and an unknown label does nothing.
     * "VIEW QUOTES" behaves like tapping the item. "COMPLETE KYC" opens the payment screen with
     * the KYC link and does nothing when that link is null.
     */
    override fun onPrimaryActionClicked(
        item: SingleTodoEntity,
        primaryAction: String
    ) {
        when (primaryAction) {
            "INSPECTION" -> {
                redirectToInspection(item)
            }
            "UPLOAD DOCUMENTS" -> {
                uploadDocuments(item)
            }
            "PAY NOW" -> {
                onPayNowClicked(item)
            }
            "VIEW QUOTES" -> {
                onItemClicked(item)
            }
            "COMPLETE KYC" -> {
                val url = item.kycUrl ?: return
                startActivity(Intent(this, PaymentActivity::class.java).putExtra("payment_url", url))
                startFwdAnimation(this)
            }
        }
    }

    /**
     * Any edit to the query clears the applied search term; a term is applied only on submit, in
     * onQueryTextSubmit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        this.viewModel.setSearchTerm(null)
        return true
    }

    /**
     * Hides the keyboard, applies the submitted term and logs it, logging an empty string when the
     * query is null.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        AppUtils.hideKeyboard(this)
        this.viewModel.setSearchTerm(query)
        runCatching {
            firebaseAnalytics.logEvent("search") {
                param("search_term", query ?: "")
            }
        }
        return true
    }

    /**
     * Returning false lets the SearchView run its default close handling.
     */
    override fun onClose(): Boolean {
        return false
    }

    /**
     * Reloads the paging adapter and stops the swipe indicator after a fixed 2000 ms, whether or
     * not loading has finished. Callers other than the swipe gesture set isRefreshing to true
     * before calling this.
     */
    override fun onRefresh() {
        lifecycleScope.launch {
            delay(2000)
            binding.swipeRefreshLayout.isRefreshing = false
        }
        adapter?.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads the summary metadata and the list, so counts and items
        // reflect changes made in screens opened from here.
        viewModel.updateMetadata()
        binding.swipeRefreshLayout.isRefreshing = true
        onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so the receiver registered in init is active only
        // while the screen is visible.
        this.startReceiver()
    }

    override fun onStop() {
        this.stopReceiver()
        super.onStop()
    }

    /**
     * Handles the socket reply for pay-now. Null replies are ignored. A reply without data is
     * recorded to Crashlytics and reported as an error. A reply whose data fails the check against
     * the stored check id is logged and dropped, and a valid one opens the payment screen with the
     * data.
     */
    override fun onSubmitResponse(response: SubmitResponseV2?) {
        if (response == null) {
            return
        }

        if (response.data == null) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("Improper websocket response for quotation: ${this.getCheckId()}")
            )
            onSubmitResponseError(null)
            return
        }

        if (!response.data!!.checkResponseValidity(getCheckId())) {
            logIllegalAccess(response.data?.payCheckId)
            return
        }

        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("paymentData", response.data)
        startActivity(intent)
    }

    /**
     * Shows the error text from the API error, or the generic message when there is none.
     */
    override fun onSubmitResponseError(e: APIError?) {
        showAlertDialog(e?.error ?: getString(R.string.something_went_wrong), false, false)
    }
}
