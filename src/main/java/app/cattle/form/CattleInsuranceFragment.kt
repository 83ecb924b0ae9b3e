/*
 * Shows the user's cattle insurance quotations in a swipe-to-refresh paged list, gated by an
 * eligibility status held in an activity-scoped view model. Each resume calls onRefresh. That
 * either reloads the list when the cached status is "approved" or asks the view model to check
 * eligibility again. The eligibility observer then shows or hides the list and the create button
 * and opens the matching dialog. Row taps and action buttons lead to call details, quotation
 * details, KYC or payment screens, chosen by the item's status and action label.
 */
package app.cattle.form

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.FooterLoadStateAdapter
import app.binding.SwipeListBinding
import app.cattle.CattleLauncher
import resource.Resource
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import app.events.ItemClickListener
import app.paging.CattlePagingAdapter
import app.util3.nullIfBlank
import app.util.AppUtils
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.InAppPaymentsActivity
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.cattle.CattleCallDetailsActivity
import `in`.drarovia.quickinsure.activity.cattle.CattleQuotationDetailsActivity
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityDTO
import `in`.drarovia.quickinsure.model.cattle.CattleQuickCalculatorData
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Serves as its own refresh listener and as the click listener passed to the paging adapter, so
 * taps on list rows come back into the methods below.
 */
@Suppress("WeakerAccess")
class CattleInsuranceFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ItemClickListener {
    /**
     * Stays null until setupRecyclerView runs, and every later use goes through a safe call, so
     * observers and refreshes that fire earlier do nothing to the list.
     */
    private var pagingAdapter: CattlePagingAdapter? = null
    /**
     * The header shows the refresh or prepend load state and the footer shows the append state,
     * both set by the listener at the end of observeViewModels.
     */
    private var headerAdapter = FooterLoadStateAdapter(alwaysVisible = true)
    private var footerAdapter = FooterLoadStateAdapter(alwaysVisible = true)
    
    /**
     * Assigned in createContentView. setupRecyclerView checks isInitialized and returns early if
     * inflation has not happened yet.
     */
    lateinit var binding: SwipeListBinding
    
    /**
     * Scoped to the host activity, so the eligibility result and paging data are shared with that
     * activity and outlive this fragment's view.
     */
    private val cattleViewModel: CattleViewModel by activityViewModels()
    private val utilsViewModel: UtilsViewModel by viewModels()

    override fun shouldHaveOptionsMenu(): Boolean = false

    /**
     * The adapter must be created before observers are attached, because the paging collector and
     * the load state listener reach it through safe calls and would silently skip a null adapter.
     */
    override fun setUpViews() {
        setupRecyclerView()
        observeViewModels()
    }

    /**
     * Only "approved" shows the list and the create button, and every other value hides both.
     * Matching is exact and case-sensitive. "pending", "rejected" and "requested" each open a
     * dialog that cannot be cancelled. A null or unknown status falls to the else branch, which
     * uses the message argument for the header.
     */
    private fun updateStatusView(eligibilityStatus: String?, message: String?) {
        when (eligibilityStatus) {
            "pending" -> {
                binding.list.visibility = View.GONE
                binding.header.title.visibility = View.GONE
                baseActivity.createTpButton?.visibility = View.GONE
                showRegistrationDialog()
            }
            "rejected" -> {
                binding.header.title.visibility = View.GONE
                binding.list.visibility = View.GONE
                baseActivity.createTpButton?.visibility = View.GONE
                // Its only button finishes the host activity, so a rejected user cannot stay on
                // this screen.
                IconAlertDialog(baseActivity)
                    .setTitle("Cattle Insurance")
                    .setMessage("Your request to conduct cattle insurance business with us has been rejected. Please contact your relationship manager for more details.")
                    .setCancelable(false)
                    .setPositiveButton("Ok") { dialog, _ ->
                        dialog.dismiss()
                        activity?.finish()
                    }
                    .create()
                    .show()
            }
            "requested" -> {
                binding.header.title.visibility = View.GONE
                binding.header.title.text = "Your request to conduct cattle insurance business with us is being processed, please check again after some time."
                binding.list.visibility = View.GONE
                baseActivity.createTpButton?.visibility = View.GONE
                IconAlertDialog(baseActivity)
                    .setTitle("Cattle Insurance")
                    .setMessage("Your request to conduct cattle insurance business with us is being processed, please check again after some time.")
                    .setCancelable(false)
                    .setPositiveButton("Ok") { dialog, _ ->
                        dialog.dismiss()
                        baseActivity.finish()
                    }
                    .create()
                    .show()
            }
            "approved" -> {
                binding.list.visibility = View.VISIBLE
                baseActivity.createTpButton?.visibility = View.VISIBLE
                binding.header.title.visibility = View.GONE
            }
            else -> {
                binding.list.visibility = View.GONE
                baseActivity.createTpButton?.visibility = View.GONE
                // The error observer passes the error text here, while the first call from
                // setupRecyclerView passes null and keeps the header hidden.
                if (message == null) {
                    binding.header.title.visibility = View.GONE
                } else {
                    binding.header.title.visibility = View.VISIBLE
                    binding.header.title.text = message
                }
            }
        }
    }

    private fun showRegistrationDialog() {
        val activity = activity
        // Returns without showing anything when there is no activity or it is ending, since a
        // dialog needs a live activity window.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        
        val host = requireActivity()
        IconAlertDialog(host)
            .setCancelable(false)
            .setTitle("Cattle Insurance")
            .setMessage("You need to register for doing cattle insurance business. Do you wish to continue ?")
            .setPositiveButton("Yes") { dialog, _ ->
                showNotRegisteredPrompt()
                dialog.dismiss()
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
                this@CattleInsuranceFragment.activity?.finish()
            }
            .create()
            .show()
    }

    private fun showNotRegisteredPrompt() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        
        baseActivity.showDialog(CattleEligibilityDialog())
    }

    private fun setupRecyclerView() {
        if (!this::binding.isInitialized) return
        binding.refreshLayout.setOnRefreshListener(this)
        pagingAdapter = CattlePagingAdapter(this)
        footerAdapter = FooterLoadStateAdapter(alwaysVisible = true)
        // Header, paged rows and footer are joined in that order, so load indicators appear above
        // and below the rows.
        binding.list.adapter = ConcatAdapter(headerAdapter, pagingAdapter!!, footerAdapter)
        binding.list.layoutManager = LinearLayoutManager(baseActivity)
        
        (activity as? BaseToolbarActivity)?.createTpButton?.setOnClickListener {
            runCatching {
                CattleLauncher.checkDeviceAndRun(requireActivity()) {
                    checkEligibilityAndOpen()
                }
            }
        }
        
        // Starts hidden with no header message until the first eligibility result arrives.
        updateStatusView(eligibilityStatus = null, message = null)
    }

    private fun checkEligibilityAndOpen() {
        CattleLauncher.checkAppAndRun(requireActivity()) {
            openQuotationsIfApproved()
        }
    }

    /**
     * Reads the cached eligibility value without starting a new check. If nothing has loaded yet
     * or the status is not "approved", the tap opens nothing.
     */
    private fun openQuotationsIfApproved() {
        val resource = cattleViewModel.eligibility.value
        val data = resource?.data as? CattleEligibilityDTO

        if ("approved" == data?.eligibilityStatus) {
            startActivity(Intent(activity, CattleQuotationDetailsActivity::class.java))
            AppUtils.applyOpenTransition(activity)
        }
    }

    override fun onPrimaryActionClicked(item: SingleTodoEntity, primaryAction: String) {
        // Labels must match exactly, and others are ignored. For KYC, a non-blank payment URL wins
        // over the KYC URL. For example, a paymentUrl of "  " sends kycUrl instead.
        when (primaryAction) {
            "VIEW QUOTES" -> onItemClicked(item)
            "PAY NOW" -> startPayment(item)
            "COMPLETE KYC" -> {
                context?.let { ctx ->
                    startActivity(
                        Intent(ctx, PaymentActivity::class.java)
                            .putExtra("payment_url", item.paymentUrl.nullIfBlank() ?: item.kycUrl)
                    )
                }
            }
        }
    }

    override fun onAlertClicked(item: SingleTodoEntity) = Unit
    override fun onDeleteClicked(item: SingleTodoEntity) = Unit
    /**
     * Chooses the screen from the lowercased status. "FAILED" with a non-blank payment URL opens
     * call details, and without one opens quotation details. "pending" opens quotation details,
     * and "veterinary", "lead" and "underwriting" open call details. A null or any other status
     * opens nothing. Locale.ROOT keeps the lowercasing the same whatever the device language.
     */
    override fun onItemClicked(item: SingleTodoEntity) {
        val activity = activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        
        val status = item.status?.lowercase(Locale.ROOT)
        if (status != null) {
            when (status) {
                "failed" -> {
                    val paymentUrl = item.paymentUrl
                    if (paymentUrl != null && !paymentUrl.isBlank()) {
                        openCallDetails(item)
                    } else {
                        openQuotationDetails(item)
                    }
                }
                "pending" -> openQuotationDetails(item)
                "veterinary", "lead", "underwriting" -> openCallDetails(item)
            }
        }
    }

    private fun openCallDetails(t: SingleTodoEntity) {
        // Any exception from starting the activity or applying the transition is caught and
        // dropped.
        runCatching {
            startActivity(
                Intent(activity, CattleCallDetailsActivity::class.java)
                    .putExtra("callId", t.callId)
                    .putExtra("status", t.status)
            )
            AppUtils.applyOpenTransition(activity)
        }
    }

    private fun openQuotationDetails(t: SingleTodoEntity) {
        startActivity(
            Intent(activity, CattleQuotationDetailsActivity::class.java)
                .putExtra("callId", t.callId)
                .putExtra("status", t.status)
        )
        AppUtils.applyOpenTransition(activity)
    }

    private fun startPayment(t: SingleTodoEntity) {
        val spinnerHost = activity as? ActivitySpinnerHost
        // Each call registers a new observer, owned by the fragment, on the request for this call
        // id. If the activity does not implement ActivitySpinnerHost, the spinner calls are
        // skipped.
        cattleViewModel.getCattlePaymentRequest(t.callId).observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    // Mellalix is checked before Razorpay. If neither flag is set, an empty
                    // gateway name is passed on.
                    val paymentGateway = when {
                        (resource.data as? SubmitResponseV2)?.data?.isMellalixGateway() == true -> "mellalix"
                        (resource.data as? SubmitResponseV2)?.data?.isRazorpayGateway() == true -> "razorpay"
                        else -> ""
                    }
                    
                    // An empty order id is passed on when the response has none.
                    val orderId = (resource.data as? SubmitResponseV2)?.data?.orderId ?: ""
                    // Takes the response's mobile URL, then its general payment URL, then the
                    // item's own URL, and blank counts as missing. For example, a mobile URL of ""
                    // with a set payment_url uses payment_url. If all three are blank, null is
                    // passed.
                    var paymentUrl = resource.data?.data?.mobile_payment_url.nullIfBlank()
                        ?: resource.data?.data?.payment_url.nullIfBlank()
                        ?: t.paymentUrl.nullIfBlank()
                    
                    InAppPaymentsActivity.Builder(requireContext())
                        .setPaymentGateway(paymentGateway)
                        .setOrderId(orderId)
                        .setPaymentUrl(paymentUrl)
                        .launch()
                }
                Resource.ResourceStatus.ERROR -> {
                    showSnackBar(
                        binding.root,
                        resource.error.message.nullIfBlank() ?: getString(R.string.something_went_wrong)
                    )
                    spinnerHost?.dismissActivitySpinner()
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = SwipeListBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onRefresh() {
        // Sets the indicator explicitly because onResume calls this method directly, not only
        // after a swipe.
        if (!binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }
        
        // A missing eligibility value is treated as an error resource. Its data is then null, so
        // the code below starts a fresh check, as on the first resume.
        val resource = cattleViewModel.eligibility.value ?: Resource.error(APIError())
        // While a check is already loading, no second one is started and the indicator is cleared.
        if (resource.status == Resource.ResourceStatus.LOADING) {
            binding.refreshLayout.isRefreshing = false
            return
        }

        val data = resource.data as? CattleEligibilityDTO

        // Only an approved status reloads the paged list. Otherwise eligibility is checked again,
        // and its observer updates the views.
        if ("approved" == data?.eligibilityStatus) {
            pagingAdapter?.refresh()
        } else {
            // Check eligibility status
            cattleViewModel.checkEligibility()
        }

        // Stop the refresh indicator after a short delay
        lifecycleScope.launch {
            // The indicator is cleared on a fixed 1.5 second timer rather than when loading ends.
            // The guard skips this once the fragment is detached or being removed.
            delay(1500)
            if (!isDetached && !isRemoving) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up changes made in the detail or payment screens opened
        // from here.
        onRefresh()
    }

    private fun saveConstants(calculationData: CattleQuickCalculatorData?) {
        // Stores the constants as JSON in a private preferences file. A null value leaves any
        // earlier stored copy unchanged.
        calculationData?.let { data ->
            context?.getSharedPreferences("cattle_constants", Context.MODE_PRIVATE)?.edit()
                ?.putString("calculation_data", Gson().toJson(data))?.apply()
        }
    }

    private fun observeViewModels() {
        cattleViewModel.eligibility.observe(this) { resource ->
            val spinnerHost = activity as? ActivitySpinnerHost
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> {
                    spinnerHost?.showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    val eligibilityStatus = resource.data?.eligibilityStatus
                    updateStatusView(eligibilityStatus = eligibilityStatus, message = null)
                    // The constants are saved again on every successful result.
                    saveConstants(resource.data?.data?.constants)
                }
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    val message: String? = resource.error.message
                    // Passing a null status sends updateStatusView to its else branch, which shows
                    // this message in the header.
                    updateStatusView(eligibilityStatus = null, message = message)
                }
            }
        }
        lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one arrives, and
            // submitData keeps running for as long as that data is current.
            cattleViewModel.getCattleQuotationsPagingSource().collectLatest {
                pagingAdapter?.submitData(it)
            }
        }
        // sharedViewModel comes from BaseFragment. A quotation state change triggers a refresh
        // only when updateStatus returns true.
        sharedViewModel.quotationState.observe(this) { quotationState ->
            if (cattleViewModel.updateStatus(quotationState)) {
                onRefresh()
            }
        }
        // Copies each per-status count into the shared view model for other views to read.
        cattleViewModel.quotationIndexMetadata.observe(this) { metadata ->
            sharedViewModel.quotationsCount.value = metadata.quotations
            sharedViewModel.conversionsCount.value = metadata.conversions
            sharedViewModel.totalCount.value = metadata.all
            sharedViewModel.leadCount.value = metadata.lead
            sharedViewModel.pendingCount.value = metadata.pending
            sharedViewModel.failedCount.value = metadata.failed
        }
        pagingAdapter?.addLoadStateListener {
            headerAdapter.loadState =
                if (it.refresh is LoadState.Loading || it.refresh is LoadState.Error) it.refresh else it.prepend
            footerAdapter.loadState = it.append
        }
    }
}
