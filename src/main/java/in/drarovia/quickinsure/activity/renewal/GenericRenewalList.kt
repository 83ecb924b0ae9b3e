/*
 * Shows a paged list of renewal policies filtered by three controls: product (radio group B),
 * renewal status (radio group A) and policy type (a popup menu on the chip). Every path that
 * reloads goes through fetchData, which reads the controls and writes the result into the view
 * model's queryParams and policyType. It then builds a fresh QuotationListAdapter and collects the
 * view model's pager flow into it, cancelling the previous collection first. The renewalsMetaData
 * observer fills in the counts and the empty state. A search submit swaps in a
 * RenewalSearchAdapter, and closing the search view reloads the list. The EventHandler callbacks
 * open detail screens, start a payment over the websocket call handler, delete a renewal after
 * confirmation, or download a PDF once file permissions are granted.
 */
package `in`.drarovia.quickinsure.activity.renewal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.RadioGroup
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.FooterLoadStateAdapter
import app.adapters.RenewalSearchAdapter
import app.adapters.QuotationListAdapter
import app.binding.ScreenListBinding
import app.dialogs.IconAlertDialog
import app.download.DocumentSaver
import app.permission.PermissionHelper
import app.todo.ui.ComprehensiveQuotationListener as EventHandler
import app.util.CompanyTypes
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker
import app.util.PdfStorageHelper
import app.util3.booleanToVisibility
import app.util3.showShortToast
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as MultiplePermissionsContract
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import `in`.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity
import `in`.drarovia.quickinsure.activity.pa.PACallDetailsActivity
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.comprehensive.ComprehensiveQuotationIndexList
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.RenewalsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.Resource

public class GenericRenewalList : WebSocketActivityV2(), EventHandler,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflated in initializeBinding; any access before that throws
     * UninitializedPropertyAccessException, so initializeBinding must run before init.
     */
    lateinit var binding: ScreenListBinding
    val viewModel: RenewalsViewModel by viewModels()
    /**
     * Holds the coroutine that feeds the current list adapter, so fetchData can cancel it and only
     * one pager flow writes to the list at a time.
     */
    private var networkJob: Job? = null
    /**
     * Label and url saved by openFilePDF so the download can resume after the permission result
     * arrives; resolvePendingDownload clears it back to null.
     */
    private var pendingDownload: Pair<String?, String?>? = null
    /**
     * Stays null until onCreateOptionsMenu runs, which is why fetchData only collapses it through
     * a safe call.
     */
    var searchView: SearchView? = null
        private set

    override fun getNavigationBarColor(): Int
        {
            return if (isAndroidOOrAbove) {
                R.color.black
            } else {
                R.color.search_background
            }
        }

    override fun getToolbarTitle(): String
        = getString(R.string.title_renew_call)


    /**
     * getCallHandler()?.submitCall(i) is null only when no handler is registered; in that case the
     * timer is cancelled instead.
     */
    override fun callSubmitResponse(i: Int) {
        getCallHandler()?.submitCall(i) ?: let { cancelTimer() }
    }

    private fun initializeWidgets() {
        binding.refresher.setOnRefreshListener(this)
        binding.list.setLayoutManager(
            StaggeredGridLayoutManager(
                resources.getInteger(R.integer.list_columns),
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        // Maps the product held in queryParams to its radio button. This must stay the inverse of
        // the mapping in fetchData; for example "mcv" checks sortSize here, and fetchData turns
        // sortSize back into "mcv". A null or unknown product falls back to filterThree, the same
        // button as "private_car".
        val idFromProduct: Int = when (viewModel.queryParams.first as String?) {
            "health" -> binding.sortDate.getId()
            "life" -> binding.sortName.getId()
            "mcv" -> binding.sortSize.getId()
            "gcv" -> binding.filterAll.getId()
            "pcv" -> binding.filterTwo.getId()
            "two_wheeler" -> binding.sortNone.getId()
            "private_car" -> binding.filterThree.getId()
            "personal_accident" -> binding.filterOne.getId()
            else -> binding.filterThree.getId()

        }
        // No listener is attached to groupB yet, so this check does not call fetchData; the first
        // load comes from onResume calling onRefresh.
        binding.groupB.check(idFromProduct)
        // Status mapping that fetchData reverses: true selects filterFive, false selects
        // filterSix, and null (all renewals) selects filterFour.
        val isExistingCustomer = viewModel.queryParams.second as Boolean?
        val renewalStatusIndex = when (isExistingCustomer) {
            true -> binding.filterFive.id
            false -> binding.filterSix.id
            else -> binding.filterFour.id
        }

        // The three menu titles are matched back to policy types in fetchData by comparing
        // strings, so the titles here and the strings there must stay the same.
        val menuBuilder = PopupMenu(this@GenericRenewalList, binding.chip)
        menuBuilder.menu.let { menu ->
            menu.add(getString(R.string.all_policies))
            menu.add(getString(R.string.comprehensive_policy))
            menu.add(getString(R.string.third_party_policy))
        }

        // The clicked title goes into fetchData because the chip text only changes after the
        // policyType observer runs. If the chosen type is already current, fetchData returns
        // without reloading.
        menuBuilder.setOnMenuItemClickListener { item ->
            fetchData(isFilterChange = false, title = item.title?.toString())
            true
        }
        val showMenuClickListener = View.OnClickListener { menuBuilder.show() }
        binding.chip.setOnClickListener(showMenuClickListener)
        binding.chip.setOnCloseIconClickListener(showMenuClickListener)
        binding.groupA.check(binding.filterSix.getId())
        // The radio group keeps one selection, so this second check decides the starting status
        // button; neither check reloads, because the listeners are attached below.
        binding.groupA.check(renewalStatusIndex)
        // From here on every selection change calls fetchData. Passing false means nothing reloads
        // when the filters resolve to the values already stored.
        binding.groupB.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            this.fetchData(
                false, null
            )
        })
        binding.groupA.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            this.fetchData(
                false, null
            )
        })
        animateCategoryScroll()
    }

    /**
     * Posts two delayed scrolls on the category bar: 200 px to the right after 500 ms, then back
     * to 0 at 1500 ms.
     */
    private fun animateCategoryScroll() {
        binding.scrollView.apply {
            postDelayed({
                smoothScrollTo(200, 0)
            }, 500)

            postDelayed({
                smoothScrollTo(0, 0)
            }, 1500)
        }
    }

    /**
     * Observes the delete result. Loading shows the spinner. Success shows the server message, or
     * the default text when it is missing, and the dialog callback runs fetchData(true) to force a
     * reload even though the filters are unchanged. Errors dismiss the spinner and show a
     * snackbar.
     */
    private fun deleteRenewal(renewalId: String?, policyType: String?) {
        val deleteRenewalLiveData = viewModel.deleteRenewal(renewalId, policyType)
        LiveDataExtensions.observeAll(this, deleteRenewalLiveData) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val responseV2 = resource.data as CommonResponseV2?
                    val msg = responseV2?.data?.message ?: "Renewal removed successfully"
                    showAlertDialog(msg, true, false, "OK"
                    ) { fetchData(true) }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, resource.error.message)
                }

                else -> {}
            }
        }
    }

    public override fun deleteItem(renewalId: String?, policyType: String?) {
        // Returns early so no dialog is built on a window that is going away.
        if (isFinishing || isDestroyed) {
            return
        }
        val builder =
            IconAlertDialog(this)

        // runCatching turns a failed drawable lookup into a null icon instead of a crash.
        val icon = runCatching {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_delete_dark, null)
        }.getOrNull()

        builder.setIcon(icon).setTitle("Delete Renewal!")
            .setMessage("Are you sure you want to remove this renewal from your list?")
            .setNegativeButton("Cancel") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.setPositiveButton("Delete") { dialogInterface, _ ->
                dialogInterface.dismiss()
                deleteRenewal(renewalId, policyType)
            }.create().show()
    }

    /**
     * Resolves the product, status and policy type from the controls. It returns early when
     * isFilterChange is false and all three equal the stored values; for example, picking
     * "Comprehensive" again while on private_car, pending, comprehensive does nothing. Otherwise
     * it stores the new values, shows the refresh indicator, installs a new adapter and restarts
     * collection of the pager flow.
     */
    public fun fetchData(isFilterChange: Boolean, title: String? = null) {
        // Get product type
        val productType = when (binding.groupB.checkedRadioButtonId) {
            binding.filterThree.id -> "private_car"
            binding.sortNone.id -> "two_wheeler"
            binding.sortSize.id -> "mcv"
            binding.filterAll.id -> "gcv"
            binding.filterTwo.id -> "pcv"
            binding.sortDate.id -> "health"
            binding.filterOne.id -> "personal_accident"
            binding.sortName.id -> "life"
            else -> "private_car"
        }

        // Get renewal status
        val renewalStatus = when (binding.groupA.checkedRadioButtonId) {
            binding.filterSix.id -> false
            binding.filterFive.id -> true
            binding.filterFour.id -> null
            else -> false
        }

        // Get policy type
        val chipValue = title ?: binding.chip.text
        var policyType = when (chipValue) {
            getString(R.string.all_policies) -> null
            getString(R.string.comprehensive_policy) -> "comprehensive"
            getString(R.string.third_party_policy) -> "third_party"
            else -> null
        }

        // Brings back the status buttons that callSearchRequest hides while search results are
        // shown.
        binding.filterSix.setVisibility(View.VISIBLE)
        binding.filterFive.setVisibility(View.VISIBLE)
        // Health and personal accident have no policy-type choice, so the chip is hidden and the
        // type is forced to null before the comparison below.
        if (productType == "health" || productType == "personal_accident") {
            binding.chip.setVisibility(View.GONE)
            policyType = null
        } else {
            binding.chip.setVisibility(View.VISIBLE)
        }

        // The comparison uses the stored values before they are overwritten below; isFilterChange
        // true (refresh, resume, delete, close of search) skips it.
        if (!isFilterChange && viewModel.queryParams.first == productType &&
            viewModel.queryParams.second == renewalStatus && policyType == viewModel.policyType.value
        ) {
            return
        }
        viewModel.policyType.setValue(policyType)
        viewModel.queryParams = Pair(productType, renewalStatus)
        // Collapses any open search so the filtered list is what shows.
        searchView?.onActionViewCollapsed()
        binding.chipRow.messageView.setVisibility(View.GONE)
        // Pull-to-refresh has already started the indicator; otherwise it is started here. The
        // renewalsMetaData observer turns it off.
        val hasRefreshStarted = binding.refresher.isRefreshing()
        if (!hasRefreshStarted) binding.refresher.setRefreshing(true)
        // A new adapter on every load drops the old pages and replaces any RenewalSearchAdapter
        // left from a search.
        val renewal = QuotationListAdapter(
            this@GenericRenewalList, viewModel.queryParams.first
        )
        binding.list.setVisibility(View.VISIBLE)
        val footerAdapter = FooterLoadStateAdapter()
        binding.list.setAdapter(
            renewal.withLoadStateFooter(
                footerAdapter
            )
        )
        // The old job is cancelled before the new launch. Within the job, collectLatest also
        // cancels a running submitData when the flow emits new PagingData.
        networkJob?.cancel()
        networkJob = lifecycleScope.launch {
            viewModel.getGenericRenewalsPagerFlow().collectLatest(renewal::submitData)
        }
    }

    /**
     * Only the product comes from the "PRODUCT" extra; the status part of queryParams is kept.
     * This is skipped after recreation so the view model's current filters stay.
     */
    public fun handleIntentData() {
        // do not re-initialise if activity is re-created.
        if (isActivityRecreated) return
        val product = intent.getStringExtra("PRODUCT")
        product?.let {
            viewModel.queryParams = Pair(product, viewModel.queryParams.second)
        }
    }

    /**
     * handleIntentData must run before initializeWidgets, which reads queryParams to pick the
     * starting radio buttons.
     */
    override fun init() {
        PdfStorageHelper.setAttemptCount(0)
        handleIntentData()
        initializeWidgets()
        initializeObservers()
    }

    public override fun initializeBinding() {
        binding = ScreenListBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    public fun initializeObservers() {
        // Keeps the chip label in step with policyType; null or any unknown value shows "all
        // policies".
        LiveDataExtensions.observeAll(this, viewModel.policyType) {
            binding.chip.text = when (it) {
                "third_party" -> getString(R.string.third_party_policy)
                "comprehensive" -> getString(R.string.comprehensive_policy)
                else -> getString(R.string.all_policies)
            }
        }

        // Each emission stops the refresh indicator. The group is shown when either the month or
        // the week count is above zero; emptyText receives the week count and title receives the
        // month count.
        LiveDataExtensions.observeAll(this, viewModel.renewalsMetaData) { renewals ->
            val showWeek = renewals.month_renewal_count > 0 || renewals.week_renewal_count > 0
            binding.refresher.setRefreshing(false)
            binding.group.visibility = booleanToVisibility(showWeek)
            binding.emptyText.text = renewals.week_renewal_count.toString()
            binding.title.text = renewals.month_renewal_count.toString()
            // With expired 3 and pending 5, totalCount becomes "8" followed by a newline and the
            // total label.
            val totalCount = renewals.run {
                val expiredCount = expired
                val pendingCount = pending
                if (expiredCount != null && pendingCount != null) {
                    "${expiredCount + pendingCount}\n" + getString(R.string.total)
                } else {
                    null
                }
            }
            val expiredCount = renewals.run {
                if (expired == null) {
                    return@run null
                }
                "${renewals.expired}\n" + getString(R.string.expired)
            }
            val pendingCount = renewals.run {
                if (pending == null) {
                    return@run null
                }
                "${renewals.pending}\n" + getString(R.string.pending)
            }
            // If any count is missing, all three buttons fall back to their plain labels, so
            // counts and plain labels are never mixed.
            if (totalCount == null || expiredCount == null || pendingCount == null) {
                binding.filterFour.setText(R.string.total)
                binding.filterSix.setText(R.string.pending)
                binding.filterFive.setText(R.string.expired)
            } else {
                binding.filterFour.text = totalCount
                binding.filterSix.text = pendingCount
                binding.filterFive.text = expiredCount
            }
            // An empty page of policies hides the list and shows the chip row with the no-renewals
            // message.
            if (renewals.renewal_policies.isEmpty()) {
                binding.list.setVisibility(View.GONE)
                binding.chipRow.root.setVisibility(View.VISIBLE)
                binding.chipRow.messageView.setVisibility(View.VISIBLE)
                binding.chipRow.messageView.setText(getString(R.string.no_renewals_found))
            } else {
                binding.list.setVisibility(View.VISIBLE)
                binding.chipRow.root.setVisibility(View.GONE)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.search_menu, menu)

        searchView = menu?.findItem(R.id.search)?.actionView as? SearchView

        // Reloads only when search results are on screen, since a RenewalSearchAdapter is set only
        // by callSearchRequest. Returning false lets SearchView perform its normal close.
        searchView?.setOnCloseListener {
            if (binding.list.adapter is RenewalSearchAdapter) {
                fetchData(true, null)
            }
            false
        }

        // On submit, the search is chosen by the current product. The five motor products search
        // as "comprehensive" and pass the product as the car type. "life" has no branch, so
        // submitting there sends no request. Exceptions are printed, and true is returned so the
        // submit counts as handled.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    when (viewModel.queryParams.first as String?) {
                        "health" -> callSearchRequest("health", query)

                        "private_car", "two_wheeler", "mcv", "gcv", "pcv" -> callSearchRequest(
                            "comprehensive",
                            query,
                            viewModel.queryParams.first as String?
                        )

                        "personal_accident" -> callSearchRequest("personal_accident", query)
                    }
                    searchView?.clearFocus()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return true
            }

            // Returning true with no other work means typing alone never filters the list.
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }
        })

        return true
    }


    /**
     * The caller string picks the details screen. Null arguments or a closing activity return
     * early, and an unknown caller does nothing. Motor products and "third_party" pass the call
     * id, quotation id, h_status and policy type. Health and personal accident pass insurance_id
     * and status, and life passes resourceId with a fixed status of "success".
     */
    override fun onItemClick(callId: ComprehensiveQuotationIndexList?, caller: String?) {
        if (callId == null || caller == null || isFinishing || isDestroyed) {
            return
        }
        when (caller) {
            "gcv",
            "mcv",
            "pcv",
            "third_party",
            "two_wheeler",
            "private_car" -> {
                val intent = Intent(this, RenewCallDetailsActivity::class.java)
                intent.putExtra("CALL_ID", callId.call_id)
                intent.putExtra("QUOTATION_ID", callId.quotation_id)
                intent.putExtra("CALL_STATUS", callId.h_status)
                intent.putExtra("policyType", callId.policyType)
                startActivity(intent)
            }

            "health" -> {
                val intent = Intent(this, HealthCallDetailsActivity::class.java)
                intent.putExtra("CALL_ID", callId.insurance_id)
                intent.putExtra("CALL_STATUS", callId.status)
                startActivity(intent)
            }

            "personal_accident" -> {
                val intent = Intent(this, PACallDetailsActivity::class.java)
                intent.putExtra("CALL_ID", callId.insurance_id)
                intent.putExtra("CALL_STATUS", callId.status)
                startActivity(intent)
            }

            "life" -> startActivity(
                Intent(this, LifeInsuranceDetailsActivity::class.java)
                    .putExtra("callId", callId.resourceId)
                    .putExtra("status", "success")
            )
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. An empty result or all permissions granted resumes the pending
     * download. Otherwise Android R and above show the permission dialog and older versions show a
     * toast. pendingDownload stays set after a denial.
     */
    private val permissionHandler = registerForActivityResult(
        MultiplePermissionsContract()
    ) { results ->
        when {
            results.isEmpty() || results.values.all { it } -> {
                resolvePendingDownload()
            }

            isAndroidROrAbove -> PdfStorageHelper.showPermissionDialog(
                this,
                "Permission Required",
                "We need file access to download pdf",
                "Grant permission"
            )

            else -> showShortToast("Please allow permissions to download file", this)
        }
    }

    /**
     * Forces a reload even when the filters have not changed.
     */
    public override fun onRefresh() {
        fetchData(isFilterChange = true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the activity comes back to the foreground, including the first start.
        onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Failures from the insets controller are ignored. The status bar gets light icons and the
        // navigation bar gets dark icons.
        runCatching {
            val windowInsetsControllerCompat = WindowCompat.getInsetsController(window, binding.root)
            windowInsetsControllerCompat.setAppearanceLightStatusBars(false)
            windowInsetsControllerCompat.setAppearanceLightNavigationBars(true)
        }
    }

    override fun onSubmitResponse(responseV2: SubmitResponseV2?) {
        // A null response is ignored; otherwise its data is handed to PaymentActivity.
        if (responseV2 == null) return
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("paymentData", responseV2.data)
        startActivity(intent)
    }

    public override fun onSubmitResponseError(e: APIError?) {
        // Uses the generic error string when the API error or its message is null.
        val errorMessage = e?.error ?: getString(R.string.error_msg)
        showAlertDialog(errorMessage!!, "", "ok")
    }

    public override fun openFilePDF(label: String?, url: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Stored before the permission check so that resolvePendingDownload finds it in either
        // branch, including after the permission callback.
        pendingDownload = Pair(label, url)
        val permissions = CompanyTypes.downloadPermissions()

        if (PermissionHelper.areGranted(
                this@GenericRenewalList,
                *permissions
            )
        ) {
            resolvePendingDownload()
        } else {
            // On Android R and above, when a rationale is due, the dialog is shown instead of
            // launching the request; its outcome does not come back through permissionHandler
            // here.
            if (isAndroidROrAbove && PdfStorageHelper.shouldShowRationale()) {
                PdfStorageHelper.showPermissionDialog(
                    this@GenericRenewalList,
                    "Permission Required", "We need file access to download pdf", "Grant permission"
                )
            } else permissionHandler.launch(CompanyTypes.downloadPermissions())
        }
    }

    /**
     * Registers a call handler first and then connects the websocket. The handler's submitCall
     * sends the payment request with callId, or an empty string when it is null. Every emission
     * dismisses the spinner, and an error also cancels the timer and shows the message. With no
     * network, only an alert is shown.
     */
    public override fun sendPaymentRequest(callId: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (NetworkChecker.isNetworkAvailable(this)) {
            setCallHandler(object : WebSocketActivityV2.CallHandler {
                override fun submitCall(i: Int) {
                    viewModel.sendPaymentRequestComprehensive(callId.orEmpty(), i)
                        .observe(this@GenericRenewalList) { resource ->
                            dismissActivitySpinner()
                            if (resource.status == Resource.ResourceStatus.ERROR) {
                                cancelTimer()
                                showAlertDialog(resource.error.message, false, false)
                            }
                        }
                }
            })
            connectToWebSocket()
        } else {
            val errorMessage = getString(R.string.no_internet)
            showAlertDialog(errorMessage, false, false)
        }
    }

    override fun getHomeAsUpIndicatorResource(): Int
        {
            return R.drawable.back_svg
        }

    override fun getStatusBarColor(): Int
        {
            return R.color.search_background
        }

    /**
     * Does nothing when no download is pending. Otherwise it saves the document from the url with
     * the "policy_" prefix under the given label and logs a missing viewer. The pair is cleared in
     * either case, so a later permission result cannot start the same download twice.
     */
    private fun resolvePendingDownload() {
        if (pendingDownload == null) {
            return
        }
        try {
            DocumentSaver(
                pendingDownload?.second as String?, this
                , "policy_"
            ).saveDocument(pendingDownload?.first as String?)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("Viewer not installed.", e.message!!)
        }
        pendingDownload = null
    }

    /**
     * Builds a SearchRequest that always sets is_existing_customer to true. Without a network it
     * only writes a debug log, with nothing shown to the user.
     */
    internal fun callSearchRequest(
        insuranceType: String,
        terms: String,
        carType: String? = null,
    ) {
        InsuranceStatusUtils.hideKeyboard(this)
        val model = SearchRequest()
        model.product = insuranceType
        model.term = terms
        model.car_type = carType
        model.is_existing_customer = true
        if (NetworkChecker.isNetworkAvailable(this)) {
            viewModel.searchProposal(model).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val list =
                            (it.data as ComprehensiveIndexResponse?)?.data
                        // A non-empty result replaces the list adapter and hides the status
                        // buttons and chip until fetchData shows them again. A null or empty
                        // result leaves the current list in place and shows a snackbar.
                        if (list != null && list.size > 0) {
                            binding.list.visibility = View.VISIBLE
                            binding.list.setAdapter(
                                RenewalSearchAdapter(
                                    this,
                                    list,
                                    viewModel.queryParams.first as String?
                                )
                            )
                            binding.filterSix.setVisibility(View.GONE)
                            binding.filterFive.setVisibility(View.GONE)
                            binding.chip.setVisibility(View.GONE)
                        } else {
                            showSnackBar(binding.list, "No data found.")
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.list, it.error.message)
                    }
                }
            }
        } else {
            Logger.debug(getString(R.string.no_internet))
        }
    }
}
