/*
 * Shows shop insurance quotations in a pull-to-refresh list, with a search field in the menu and a
 * button that opens quotation creation in a web view. setUpViews wires the list, the refresh
 * listener and the menu, then observes the activity-scoped quotationState, so every change of that
 * state runs onRefresh. onRefresh fetches quotations for the current state: loading shows the
 * spinner, success fills the adapter (or shows an empty message) and copies the counts into the
 * shared view model, and errors replace the list with a message. binding is set in
 * createContentView, so that must run before setUpViews touches any view.
 */
package app.shop

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.QuotationAdapter
import app.binding.SwipeListBinding
import resource.Resource.ResourceStatus
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.shop.ShopIndexListResponse
import shop.quotation.viewmodel.ShopQuotationsViewModel

class ShopFragment : Hilt_ShopFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var binding: SwipeListBinding
    private val shopViewModel: ShopQuotationsViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the state filter and the counts written by bindCounts are
     * shared with it rather than owned by this fragment.
     */
    private val accountViewModel: ReportViewModel by activityViewModels()

    override fun shouldHaveOptionsMenu(): Boolean = true

    override fun setUpViews() {
        setupRecyclerAndRefresh()
        observeQuotationState()               // refresh on state change
        // Tied to the view lifecycle, so the menu is only offered while the fragment is resumed
        // and is removed when its view is destroyed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SwipeListBinding.inflate(inflater, container, /*attachToParent=*/false)
        return binding.root
    }

    fun showError(message: String?) {
        binding.list.visibility = View.GONE
        binding.header.title.visibility = View.VISIBLE
        // A null message falls back to the generic error text.
        binding.header.title.text = message ?: getString(R.string.something_went_wrong)
    }

    fun showQuotations(list: List<Any>) {
        // An empty result reuses the error layout to show the no-records text instead of a blank
        // list.
        if (list.isEmpty()) {
            showError(getString(R.string.no_records_found))
            return
        }
        binding.header.title.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        (binding.list.adapter as? QuotationAdapter)?.submitList(list)
    }

    override fun onRefresh() {
        // With no state value the request asks for "all"; otherwise the state's toString is sent
        // as the filter.
        val status = accountViewModel.quotationState.value?.toString() ?: "all"
        shopViewModel.getShopQuotations(status).observe(this) { res ->
            when (res.status) {
                ResourceStatus.LOADING -> {
                    binding.refreshLayout.isRefreshing = true
                }
                ResourceStatus.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    // A null response gives an empty list, which ends in the no-records message.
                    val data = res.data as ShopIndexListResponse?
                    val list = data?.data ?: emptyList()
                    showQuotations(list)
                    bindCounts(data)
                }
                ResourceStatus.ERROR -> {
                    binding.refreshLayout.isRefreshing = false
                    showError(res.error.message)
                }
                else -> Unit
            }
        }
    }

    private fun onSearchSubmitted(query: String?) {
        // Submitted search queries are currently ignored.
    }

    private fun getBaseUrl(): String {
        return "https://portal.example"
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
            // Cleared first so items already in the menu are not shown twice next to this inflated
            // menu.
            menu.clear()
            inflater.inflate(R.menu.menu_quotations_list, menu)

            (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {
                // Caps the expanded search field at 480 dp, converted to pixels for the current
                // screen.
                maxWidth = 480.dpToPx(this@ShopFragment.resources)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        clearFocus()
                        onSearchSubmitted(query)
                        // Returning true marks the submit as handled, so SearchView does not run
                        // its default search action.
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean = false
                })
            }
        }

        // Handles no items, so returning false lets other handlers act on the selection.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    private fun observeQuotationState() {
        // If quotationState already holds a value, the observer fires on start, which gives the
        // first load without a separate call.
        accountViewModel.quotationState.observe(this) {
            // Reload whenever the quotation state changes
            onRefresh()
        }
    }

    private fun setupRecyclerAndRefresh() {
        binding.refreshLayout.setOnRefreshListener(this)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The same base URL is used by the create button below to build the web view link.
        binding.list.adapter = QuotationAdapter(getBaseUrl())
        (activity as? MainActivityV2)?.createTpButton?.setOnClickListener { v ->
            startActivity(
                Intent(requireActivity(), WebviewActivity::class.java)
                    .putExtra("title", "CREATE QUOTATION")
                    .putExtra("subtitle", "Shop Insurance")
                    .putExtra("webLink", getBaseUrl() + "/shop-insurance?new_quotation=true")
            )
        }
    }

    private fun bindCounts(data: ShopIndexListResponse?) {
        // Skipped while the fragment is leaving, so no counts are written from a screen being torn
        // down.
        if (data == null || isRemoving || isDetached) return
        accountViewModel.quotationsCount.setIfChanged(
            data.quotations ?: -1
        )
        accountViewModel.conversionsCount.setIfChanged(
            data.conversions ?: -1
        )
        accountViewModel.leadCount.setIfChanged(
            data.lead ?: -1
        )
        accountViewModel.pendingCount.setIfChanged(
            data.pending ?: -1
        )
        accountViewModel.failedCount.setIfChanged(
            data.failed ?: -1
        )
        // Total prefers "all", then quotations, then -1; with all null and quotations 12 the total
        // becomes 12.
        accountViewModel.totalCount.setIfChanged(
            data.all ?: data.quotations ?: -1
        )

    }
}
