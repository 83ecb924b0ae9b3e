/*
 * Lists deal history entries from DealsViewModel.dealsHistory in a vertical RecyclerView and shows
 * the activity spinner while they load. initializeBinding inflates the layout that init then wires
 * up. Each SUCCESS builds a new DealListAdapter, and showMessage switches between the list and a
 * message when the result is empty or has failed.
 */
package `in`.drarovia.quickinsure.activity.stardeals

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import app.deals.DealListAdapter
import deals.DealsViewModel
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.models.stardeals.DealsHistoryResponse

/**
 * The partner's past deals (GET /api/deals/history), opened from "show history" on the deals
 * screen; an empty history or a failure shows its message in place of the list.
 */
class DealsHistory : BaseToolbarActivity() {

    private lateinit var binding: RecyclerListBinding
    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel: DealsViewModel by viewModels()

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    override fun getToolbarTitle(): String = "DEALS HISTORY"

    override fun initializeBinding() {
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.dealsHistory.observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // Null data, or a response whose data is null, gives an empty list, so the
                    // screen shows no_data_found instead of the list.
                    val deals = (resource.data as DealsHistoryResponse?)?.data ?: arrayListOf()
                    binding.recyclerView.adapter = DealListAdapter(this, deals)
                    showMessage(if (deals.isEmpty()) getString(R.string.no_data_found) else null)
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showMessage(resource.error.message)
                }
            }
        }
    }

    /**
     * A null message shows the list and hides the text; any non-null message, even an empty
     * string, hides the list and shows the text.
     */
    private fun showMessage(message: String?) {
        binding.emptyState.messageText.text = message
        binding.emptyState.messageText.visibility = if (message == null) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (message == null) View.VISIBLE else View.GONE
    }
}
