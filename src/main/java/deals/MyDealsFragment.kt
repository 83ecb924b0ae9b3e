/*
 * Shows the user's deal history by observing the myDeals LiveData of a view model shared with the
 * host activity, which must be a MyDealsActivity. Each Resource emitted drives one of three views.
 * A LOADING state shows a blocking progress dialog, and a non-empty success shows the list. Empty
 * data, an error or no network shows a message text instead. The dialog is created in
 * onViewCreated and released in onDestroyView.
 */
package deals

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding6
import app.deals.ComboDealAdapter
import app.dialogs.ProgressDialogHelper
import app.util.NetworkChecker
import resource.Resource
import resource.Resource.ResourceStatus
import deals.DealsViewModel as SectionViewModel
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.stardeals.MyDealsActivity
import `in`.drarovia.quickinsure.model.stardeals.BulkDealResponse
import `in`.drarovia.quickinsure.v2.models.stardeals.DealsHistoryResponse

class MyDealsFragment : Fragment() {

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the shared view
         * model.
         */
        fun newInstance(): Fragment {
            val fragment = MyDealsFragment()
            return fragment
        }
    }

    lateinit var binding: RecyclerListBinding6
    private lateinit var myDealAdapter: ComboDealAdapter
    private lateinit var hostActivity: MyDealsActivity
    private var progressDialog: Dialog? = null
    /**
     * Scoped to the activity, so other fragments of MyDealsActivity see the same myDeals data.
     */
    private val viewModel: SectionViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = RecyclerListBinding6.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        val arg = context
        progressDialog = arg?.let { ProgressDialogHelper.createProgressDialog(it) }
        // Not cancelable, so the user cannot dismiss it while a load is running.
        progressDialog?.setCancelable(false)
        observeDeals()
    }

    private fun observeDeals() {
        // The network is checked only once, when the view is created; without a network the
        // observer is never registered and the no-internet message stays.
        if (NetworkChecker.isNetworkAvailable(context)) {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
            // binding is not touched after that.
            viewModel.myDeals.observe(viewLifecycleOwner) { state ->
                handleDealsState(state)
            }

        } else {
            binding.listView.visibility = View.GONE
            binding.innerBinding.messageText.visibility = View.VISIBLE
            binding.innerBinding.messageText.text = getString(R.string.no_internet)
        }
    }

    private fun handleDealsState(resource: Resource<*>) {
        // Updates are ignored once the activity is gone or finishing. Otherwise the dialog is
        // dismissed first, so only a LOADING state leaves it on screen.
        if (activity != null && !activity?.isFinishing!!) {
            hideProgress()
            when (resource.status) {
                ResourceStatus.LOADING ->
                    showProgress()
                ResourceStatus.SUCCESS -> {
                    val data = resource.data as DealsHistoryResponse?
                    if (data != null) {
                        if (data.data.size > 0) {
                            binding.listView.visibility = View.VISIBLE
                            binding.innerBinding.messageText.visibility = View.GONE
                            showDeals(data.data)
                        } else {

                            binding.innerBinding.messageText.visibility = View.VISIBLE
                            binding.listView.visibility = View.GONE
                            binding.innerBinding.messageText.text = getString(R.string.no_data_found)
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    binding.innerBinding.messageText.visibility = View.VISIBLE
                    binding.listView.visibility = View.GONE
                    // Falls back to the generic something_went_wrong text when the error or its
                    // message is null.
                    var message = resource.error?.message
                    if (message == null) {
                        message = getString(R.string.something_went_wrong)
                    }
                    binding.innerBinding.messageText.text = message
                }

                else -> {}
            }
        }
    }

    private fun showDeals(deals: ArrayList<BulkDealResponse>) {
        // Each successful result builds a new layout manager and adapter instead of updating
        // existing ones.
        binding.listView.layoutManager = LinearLayoutManager(activity)
        myDealAdapter = ComboDealAdapter(activity, deals)
        binding.listView.adapter = myDealAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any host other than MyDealsActivity throws ClassCastException.
        hostActivity = context as MyDealsActivity
    }

    private fun showProgress() {
        progressDialog?.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun onDestroyView() {
        // The dialog is dismissed and dropped here so it cannot outlive the fragment's view.
        hideProgress()
        progressDialog = null
        super.onDestroyView()
    }
}
