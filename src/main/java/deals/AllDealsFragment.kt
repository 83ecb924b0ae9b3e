/*
 * Shows a list of deals loaded through DealsViewModel and handles opting in to one of them. Every
 * load result comes back as a Resource: LOADING shows the progress dialog, SUCCESS tags, sorts and
 * binds the deals, and ERROR shows the error message in place of the list. Local broadcasts reload
 * the list: "clearFilter" reloads everything and "applyFilter" loads a filtered list. Tapping a
 * row opens DealDetailsDialog; choosing the deal there calls back into onDealSelected, which
 * requests an opt-in and reports the result in an IconAlertDialog. The lifecycle callbacks set up
 * state in order: mActivity in onAttach, binding in onCreateView, loadingDialog in onViewCreated,
 * receivers in onStart, then the load in onResume.
 */
package deals

import app.deals.DealsAdapter
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerContainerBinding
import app.dialogs.DealDetailsDialog
import app.dialogs.IconAlertDialog
import app.dialogs.ProgressDialogHelper
import listeners.DealClickListener
import app.events.DealSelectListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.stardeals.MyDealsActivity
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.BulkDealDataResponse
import `in`.drarovia.quickinsure.v2.models.drawer.stardeals.DealsDataList
import resource.Resource
import resource.Resource.ResourceStatus
import app.util.NetworkChecker
import deals.DealsViewModel

/**
 * Acts as DealClickListener for list rows, because the adapter is given this. Acts as
 * DealSelectListener for the choice made in DealDetailsDialog.
 */
class AllDealsFragment : Fragment(), DealClickListener, DealSelectListener {
    private val viewModel: DealsViewModel by viewModels()
    private lateinit var binding: RecyclerContainerBinding
    private lateinit var adapter: DealsAdapter
    /**
     * After showDeals runs, this refers to the same list object that was sorted, reversed and
     * handed to the adapter, so it holds the displayed order.
     */
    private var deals = ArrayList<DealData>()
    private lateinit var mActivity: MyDealsActivity
    /**
     * Stays null until onViewCreated, and both helpers below do nothing while it is null.
     */
    private var loadingDialog: Dialog? = null

    companion object {
        fun create(): Fragment {
            return AllDealsFragment()
        }
    }

    /**
     * Reloads the unfiltered list. It only runs while registered, between onStart and onStop.
     */
    private val clearFilterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadAllDeals()
        }
    }
    /**
     * The toast shows even when the intent has no "finalFilterKey" extra; in that case no filter
     * request is made.
     */
    private val applyFilterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Toast.makeText(context, "Filter Applied !!", Toast.LENGTH_SHORT).show()
            intent.getParcelableExtra<GetDealFilterRequest>("finalFilterKey")?.let {
                applyFilter(it)
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog?.show()
    }

    /**
     * Reverses in place after sortNewDealsFirst. Example: is_new values [t1, f, t3] sort stably to
     * [f, t1, t3], then reverse to [t3, t1, f]. New deals come first, but in reverse of their
     * sorted order.
     */
    private fun setupDealsList(dealData: ArrayList<DealData>) {
        dealData.reverse()
        binding.list.layoutManager = LinearLayoutManager(activity)
        adapter = DealsAdapter(dealData, this)
        // For an empty list the adapter is built but never attached, and messageText keeps
        // whatever text it already had.
        if (dealData.isEmpty()) {
            binding.innerLayout.messageText.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            binding.list.adapter = adapter
            binding.innerLayout.messageText.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }


    /**
     * Mutates each deal and returns the same list. A duration other than "7", "15" or "30" leaves
     * duration_type unchanged.
     */
    private fun assignDurationTypes(allDeals: ArrayList<DealData>): ArrayList<DealData> {
        for (deal in allDeals) {
            when (deal.duration) {
                "7" -> {
                    deal.duration_type = "0-7"
                }
                "15" -> {
                    deal.duration_type = "7-15"
                }
                "30" -> {
                    deal.duration_type = ">15"
                }
            }
        }

        return allDeals

    }

    /**
     * Every step mutates the same list object, so the adapter, deals and allDeals all end up
     * referring to one list.
     */
    private fun showDeals(allDeals: ArrayList<DealData>) {
        binding.innerLayout.messageText.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        deals = assignDurationTypes(allDeals)
        setupDealsList(sortNewDealsFirst(allDeals))
    }


    /**
     * compareValues on Booleans puts false before true, so this ascending sort places non-new
     * deals first. setupDealsList's reverse then brings new deals to the top. sortedWith is stable
     * and returns a copy, which is written back into the caller's list.
     */
    private fun sortNewDealsFirst(list: ArrayList<DealData>): ArrayList<DealData> {
        val sortedList = list.sortedWith { first, second ->
            val result = compareValues(first.isIs_new, second.isIs_new)
            result
        }
        list.clear()

        for (data in sortedList) {
            list.add(data)

        }
        return list
    }

    /**
     * Returns early once the fragment is detached or its activity is finishing. The null check
     * runs first, so requireActivity cannot throw here.
     */
    private fun handleDealsResult(resource: Resource<*>) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        when (resource.status) {
            ResourceStatus.LOADING -> {
                showLoadingDialog()
            }
            ResourceStatus.SUCCESS -> {
                dismissLoadingDialog()
                // If the data is null, the dialog is dismissed and the view is left as it was.
                val dealsResponse: DealsDataList? = resource.data as DealsDataList?
                dealsResponse?.let {
                    if (it.data.isEmpty()) {
                        binding.innerLayout.messageText.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                    } else {
                        binding.innerLayout.messageText.visibility = View.GONE
                        showDeals(it.data)
                    }
                }
            }
            ResourceStatus.ERROR -> {
                dismissLoadingDialog()
                binding.innerLayout.messageText.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
                // Replaces the empty-state message with the error text.
                binding.innerLayout.messageText.text = resource.error.message
            }
            else -> {}
        }
    }

    private fun ignoreClick() = DialogInterface.OnClickListener { _, _ -> }
    /**
     * Depends on mActivity, which onAttach sets.
     */
    private fun navigateToProfileTab() = DialogInterface.OnClickListener { _, _ ->
        mActivity.setupProfileTabs(1)
    }

    private fun handleOptInResult(resource: Resource<*>) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Runs for every status, so a LOADING emission dismisses the dialog and then shows it
        // again.
        dismissLoadingDialog()
        when (resource.status) {
            ResourceStatus.LOADING -> {
                showLoadingDialog()
            }
            ResourceStatus.SUCCESS -> {

                val response: BulkDealDataResponse? = resource.data as BulkDealDataResponse?
                response?.let {
                    // With no context, no dialog is shown, yet the response was still received.
                    val dialog = context?.let { ctx -> IconAlertDialog(ctx) }
                    dialog?.setTitle("Well Done!")
                    dialog?.setMessage("We will keep track of your achievements and keep you posted regularly via notification.")
                    dialog?.setPositiveButton("OK", navigateToProfileTab())
                    dialog?.setCancelable(false)
                    dialog?.show()
                }
            }

            ResourceStatus.ERROR -> {

                context?.let { ctx ->
                    val dialog = IconAlertDialog(ctx)
                    dialog.setTitle("OOPS!")
                    // Falls back to the generic internet error string when the error or its
                    // message is missing.
                    val msg = resource.error?.message ?: getString(R.string.internet_error)
                    dialog.setMessage(msg)
                    dialog.setPositiveButton("OK", ignoreClick())
                    dialog.setCancelable(false)
                    dialog.show()
                }

            }
            else -> {}
        }
    }

    /**
     * Handles results the same way as handleDealsResult, but does not first check whether the
     * activity is finishing.
     */
    fun loadAllDeals() {
        if (NetworkChecker.isNetworkAvailable(context)) {
            // The observer is bound to this fragment's view lifecycle. This runs on every
            // onResume and every clearFilter broadcast.
            viewModel.allDeals.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        showLoadingDialog()
                    }
                    ResourceStatus.SUCCESS -> {
                        dismissLoadingDialog()
                        val dealsResponse: DealsDataList? = resource.data as DealsDataList?
                        dealsResponse?.let {
                            if (it.data.isEmpty()) {
                                binding.innerLayout.messageText.visibility = View.VISIBLE
                                binding.list.visibility = View.GONE
                            } else {
                                binding.innerLayout.messageText.visibility = View.GONE
                                showDeals(it.data)
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        dismissLoadingDialog()
                        binding.innerLayout.messageText.visibility = View.VISIBLE
                        binding.list.visibility = View.GONE
                        binding.innerLayout.messageText.text = resource.error.message
                    }
                    else -> {}
                }
            }
        } else {
            // Offline, no request is made and the list is replaced by the no-internet message.
            binding.innerLayout.messageText.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            binding.innerLayout.messageText.setText(R.string.no_internet_message)
        }
    }

    /**
     * Each call gets a fresh LiveData from filterDeals and observes it for as long as the view
     * exists.
     */
    fun applyFilter(dealFilterRequest: GetDealFilterRequest) {
        if (NetworkChecker.isNetworkAvailable(context)) {
            viewModel.filterDeals(dealFilterRequest).observe(viewLifecycleOwner) { resource ->
                handleDealsResult(resource)
            }
        } else {
            binding.innerLayout.messageText.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            binding.innerLayout.messageText.setText(R.string.no_internet_message)
        }
    }

    /**
     * The observer is tied to the fragment's own lifecycle, not the view's, so it lasts until the
     * fragment is destroyed. A null or empty id does nothing and shows no feedback.
     */
    override fun onDealSelected(mDealData: DealData) {
        if (NetworkChecker.isNetworkAvailable(context)) {
            if (TextUtils.isEmpty(mDealData.id).not()) {

                viewModel.getOptInResponse(mDealData.id).observe(this) { resource ->
                    handleOptInResult(resource)
                }
            }

        } else {
            Toast.makeText(context, R.string.internet_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The tag must match the lookup in onResume, which reconnects the listener to a restored
     * dialog.
     */
    override fun onDealClick(dealData: DealData?) {
        if(dealData==null){
            return;
        }
        val details= DealDetailsDialog().setDeal(dealData).setListener(this)
        details.show(
            parentFragmentManager,
            "AlertDialogDealConfirmation"
        )
    }

    override fun onAttach(context: Context) {
        // Everything in this class that uses mActivity needs this assignment to run first.
        super.onAttach(context)
        // Throws ClassCastException if the host is not MyDealsActivity; navigateToProfileTab
        // depends on this reference.
        mActivity = context as MyDealsActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each use of binding depends on this assignment, so loads must not start before
        // onCreateView.
        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A DealDetailsDialog restored by the fragment manager is looked up by the same tag used
        // in onDealClick. It is pointed back at this instance so its callbacks reach
        // the live fragment.
        val alertDialog = parentFragmentManager.findFragmentByTag("AlertDialogDealConfirmation") as? DealDetailsDialog
        alertDialog?.setListener(this)
        loadAllDeals()
    }


    /**
     * Registered here and removed in onStop, so filter broadcasts sent while the fragment is
     * stopped are lost.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(applyFilterReceiver, IntentFilter("applyFilter"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(clearFilterReceiver, IntentFilter("clearFilter"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(applyFilterReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(clearFilterReceiver)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // Created only once an activity is present. The dialog is non-cancelable, so only a later
        // Resource status dismisses it.
        loadingDialog = activity?.let { ProgressDialogHelper.createProgressDialog(it) }
        loadingDialog?.setCancelable(false)
    }
}
