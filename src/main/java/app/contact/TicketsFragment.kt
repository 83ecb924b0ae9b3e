/*
 * Shows the user's support tickets in a swipe-to-refresh list and reloads them on every resume and
 * on every swipe, checking for a network connection first. The view model's ticketsList resource
 * drives everything shown: loading turns the spinner on, success fills the adapter or shows a
 * no-data message, and error shows the error text. The radio group sends a status string to the
 * view model, and the header opens ticket creation. onCreateView must set the binding before
 * onViewCreated wires the views and the observer.
 */
package app.contact

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.TicketListAdapter
import app.binding.RecyclerScreenBinding4 as RecyclerScreenBinding
import resource.Resource
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.support.CreateTicketActivity
import `in`.drarovia.quickinsure.model.CreateTicket
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.viewmodels.utils.SupportTicketViewModel

class TicketsFragment : Hilt_TicketsFragment(), SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: SupportTicketViewModel by viewModels()
    private lateinit var binding: RecyclerScreenBinding
    /**
     * Created in setupViews, so applyTickets does nothing if it runs before the views are set up.
     */
    private var adapter: TicketListAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadTickets()
    }

    private fun loadTickets() {
        if (NetworkChecker.isNetworkAvailable(activity)) {
            // Posting runs the fetch later on the UI thread rather than inside onResume or
            // onRefresh; fetchTickets checks the network again because it may have dropped by
            // then.
            binding.refreshLayout.post { this.refreshAfterLayout() }
        } else {
            // Unlike showError, this offline path leaves the adapter's current tickets in place
            // and only shows the message.
            binding.emptyState.messageText.visibility = View.VISIBLE
            binding.emptyState.messageText.text = getString(R.string.no_internet_connection)
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun refreshAfterLayout() {
        fetchTickets()
    }

    private fun fetchTickets() {
        if (NetworkChecker.isNetworkAvailable(context)) {
            viewModel.refreshTickets()
        } else {
            showError(getString(R.string.no_internet_connection))
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onRefresh() {
        loadTickets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeTickets()
    }

    private fun observeTickets() {
        // The observer keeps the binding that was current when it was registered
        val binding = this.binding
        observeAll(viewModel.ticketsList) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    // A null list and an empty list are both treated as no data, and showError
                    // also clears the adapter.
                    if (it.data.isNullOrEmpty()) {
                        showError(getString(R.string.no_data))
                    } else {
                        // The null check above has already failed, so the data is non-null here.
                        applyTickets(it.data!!)
                        binding.emptyState.messageText.visibility = View.GONE
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    showError(it.error.message)
                    binding.refreshLayout.isRefreshing = false
                }

                Resource.ResourceStatus.LOADING -> {
                    // A user swipe has usually already turned the spinner on, so it is only set
                    // when it is not already showing.
                    if (!binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.isRefreshing = true
                    }
                    binding.emptyState.messageText.visibility = View.GONE
                }
            }
        }
    }

    private fun setupViews() {
        binding.refreshLayout.setOnRefreshListener(this)
        // Returning from the started activity resumes this fragment, and onResume reloads the
        // list, so a newly created ticket shows up.
        binding.header.setOnClickListener { openCreateTicket(it) }
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        adapter = TicketListAdapter(activity)
        binding.recycler.adapter = adapter
        binding.optionGroup.setOnCheckedChangeListener { group, checkedId ->
            onFilterChanged(group, checkedId)
        }
    }

    private fun openCreateTicket(it: View) {
        val intent = Intent(activity, CreateTicketActivity::class.java)
        startActivity(intent)
    }

    private fun onFilterChanged(group: RadioGroup, checkedId: Int) {
        when {
            // Any other checked id, such as -1 when the selection is cleared, leaves the view
            // model's state unchanged.
            checkedId == binding.secondOption.id -> viewModel.updateState("pending")

            checkedId == binding.firstOption.id -> viewModel.updateState("resolved")
        }
    }

    private fun applyTickets(list: List<CreateTicket>) {
        adapter?.setTickets(list)
    }

    private fun showError(message: String?) {
        // Clears the list first so that stale tickets do not stay visible under the error or
        // no-data message.
        applyTickets(ArrayList())
        binding.emptyState.messageText.visibility = View.VISIBLE
        binding.emptyState.messageText.text = message
    }


    companion object {

        fun newInstance(): Fragment {
            return TicketsFragment()
        }
    }
}
