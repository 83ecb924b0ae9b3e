/*
 * Shows a four-tab filter panel for deals and turns the chosen items into a GetDealFilterRequest.
 * Each tab fills one shared RecyclerView list with selectable items. A tab click refills
 * filterItems in place and sets filterType. The adapter reports changes through
 * onFilterSelectionChanged, which stores that tab's list in selectedFilters and puts a tick on the
 * tab when any item is selected. Going back to a tab reloads its stored list, so earlier choices
 * show again. Apply, Clear and Close reach the host only through local broadcasts, and Apply and
 * Clear both end by triggering Close.
 */
package deals

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListPanelBinding2
import app.deals.FilterAdapter
import app.events.FilterSelectionListener
import app.util.Logger
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.stardeals.Deal
import `in`.drarovia.quickinsure.model.stardeals.FilterItemData
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest

class FilterFragment : Fragment(), FilterSelectionListener {

    companion object

    private lateinit var binding: ListPanelBinding2
    private lateinit var filterAdapter: FilterAdapter

    /**
     * The same list instance is handed to FilterAdapter, and the tab handlers clear and refill it
     * rather than replace it, so the adapter always sees the current items.
     */
    private var filterItems = ArrayList<FilterItemData>()
    /**
     * Keyed by "deal", "product", "product_type" or "duration". Each entry holds the item list
     * last reported for that tab with at least one selection, and Apply builds the request only
     * from the keys present here.
     */
    private val selectedFilters: java.util.HashMap<String, List<FilterItemData>> = HashMap()
    /**
     * Key of the tab on screen. onFilterSelectionChanged uses this, not its own key argument, to
     * decide which tab and which map entry to update.
     */
    private var filterType = "deal"

    // Maps the displayed filter label to the value sent in the request
    private val itemValues = java.util.HashMap<String, String>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListPanelBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Keys must match the labels the tab handlers create, character for character. Apply looks
        // up each selected label here and throws on a missing one for every tab except duration,
        // which falls back to an empty string.
        itemValues["Star Deal"] = "star"
        itemValues["Bulk Deal"] = "bulk"

        itemValues["Comprehensive"] = "comprehensive"
        itemValues["Third Party"] = "third_party"
        itemValues["Health"] = "health"
        itemValues["Personal Accident"] = "personal_accident"
        itemValues["Travel"] = "travel"
        itemValues["Workmen Compensation"] = "wc"

        itemValues["Private Car"] = "private_car"
        itemValues["Two Wheeler"] = "two_wheeler"
        itemValues["Passenger Carrying Vehicle"] = "pcv"
        itemValues["Goods Carrying Vehicle"] = "gcv"

        itemValues["Weekly"] = "weekly"
        itemValues["Fortnightly"] = "fortnightly"
        itemValues["Monthly"] = "monthly"

        // primaryText is the deal tab, footerText the product tab, emptyText the product-type tab
        // and secondaryText the duration tab; summary clears, image closes and heading applies.
        binding.primaryText.setOnClickListener {
            onDealTabClicked(binding,this,it)
        }

       binding.footerText.setOnClickListener {
            onProductTabClicked(binding,this,it)
        }

       binding.emptyText.setOnClickListener {
           onProductTypeTabClicked(binding,this,it)
        }

        binding.secondaryText.setOnClickListener {
            onDurationTabClicked(binding,this,it)
        }

        binding.summary.setOnClickListener {
            onClearClicked(binding, this, it)
        }

        binding.image.setOnClickListener {
            onCloseClicked(this, it)
        }

        binding.heading.setOnClickListener {
            onApplyClicked(this,binding, it)
        }

        // Opens on the deal tab so the list has items from the start. itemValues and the adapter
        // must already be set up at this point.
        binding.primaryText.performClick()
    }

    private fun setupRecyclerView() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // The adapter gets the shared filterItems list and this fragment as its selection
        // listener.
        filterAdapter = FilterAdapter(requireActivity(), filterItems, filterType, this)
        binding.recycler.adapter = filterAdapter
    }

    /**
     * Example: on the product tab, ticking "Health" reports the product list with that item
     * selected, so footerText gets the ic_select icon and selectedFilters["product"] points to
     * that list. The four branches differ only in the tab view and the map key.
     */
    override fun onFilterSelectionChanged(filterTypeKey: String, list: List<FilterItemData>) {
        if (filterType.equals("deal", ignoreCase = true)) {
            var flag = false
            for (itemData in list) {
                if (itemData.isIs_selected) {
                    flag = true
                    break
                }
            }

            if (flag) {
                binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                selectedFilters["deal"] = list

            } else {
                // When nothing is selected, only the tick is removed, and any earlier entry in
                // selectedFilters for this tab stays.
                binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            }
            return
        }
        if (filterType.equals("product", ignoreCase = true)) {
            var flag = false
            for (itemData in list) {
                if (itemData.isIs_selected) {
                    flag = true
                    break
                }
            }
            if (flag) {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                selectedFilters["product"] = list
            } else {
                binding.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            return
        }
        if (filterType.equals("product_type", ignoreCase = true)) {
            var flag = false
            for (itemData in list) {
                if (itemData.isIs_selected) {
                    flag = true
                    break
                }
            }
            if (flag) {
                binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                selectedFilters["product_type"] = list
            } else {
                binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            return
        }
        if (filterType.equals("duration", ignoreCase = true)) {
            var flag = false
            for (itemData in list) {
                if (itemData.isIs_selected) {
                    flag = true
                    break
                }
            }
            if (flag) {
                binding.secondaryText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                selectedFilters["duration"] = list
            } else {
                binding.secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    private fun onClearClicked(binding: ListPanelBinding2, filterFragment: FilterFragment, v: View) {

       // Clearing removes every tab tick, forgets all stored selections and empties the list
       // before the defaults are reloaded.
       binding.primaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.secondaryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        filterFragment.selectedFilters.clear()
        filterFragment.filterItems.clear()
        filterFragment.filterAdapter.notifyDataSetChanged()
        filterFragment.filterType = "deal"

        // Because selectedFilters is now empty, the deal tab rebuilds its default Star Deal and
        // Bulk Deal items.
        binding.primaryText.performClick()

        // The host hears "clearFilter" first, then "closeFilter" from the close click below.
        val clear = Intent("clearFilter")
        LocalBroadcastManager.getInstance(filterFragment.requireContext().applicationContext).sendBroadcast(clear)
        binding.image.performClick()
    }

    private fun onCloseClicked(fragmentArg: FilterFragment, v: View) {
        // popBackStack only enqueues the pop, so the fragment is still attached and requireContext
        // works for the broadcast that follows.
        val fm = fragmentArg.fragmentManager
        fm?.popBackStack()
        val close = Intent("closeFilter")
        LocalBroadcastManager.getInstance(fragmentArg.requireContext().applicationContext).sendBroadcast(close)
    }

    private fun onApplyClicked(fragmentArg: FilterFragment, binding: ListPanelBinding2, v: View) {
        val apply = Intent("applyFilter")
        // Fields are set on deal only for tabs present in selectedFilters; tabs never touched
        // leave their fields as the Deal constructor sets them.
        val deal = Deal()

        // Example: with "Star Deal" selected on the deal tab, and "Two Wheeler" and "Goods
        // Carrying Vehicle" on the product-type tab, deal_type becomes ["star"] and product_type
        // becomes ["two_wheeler", "gcv"].
        for (key in selectedFilters.keys) {
            val list: List<FilterItemData>? = selectedFilters[key]
            Logger.debug("(Map Data) $key = $list")
            when (key) {
                "deal" -> {
                    val dataList: ArrayList<String> = ArrayList()

                    var value: String

                    // list is not null here because the loop visits only keys the map holds, and
                    // onFilterSelectionChanged stores only non-null lists.
                    for (data in list!!) {
                        if (data.isIs_selected) {
                            value = fragmentArg.itemValues[data.item_name]!!
                            dataList.add(value)
                        }
                    }
                    deal.setDeal_type(dataList)

                }
                "product" -> {
                    val productcategory: ArrayList<String> = ArrayList()
                    var value: String

                    for (data in list!!) {
                        if (data.isIs_selected) {
                            value = fragmentArg.itemValues[data.item_name]!!
                            productcategory.add(value)
                        }
                    }

                    deal.setProduct(productcategory)

                }
                "product_type" -> {
                    val productlist: ArrayList<String> = ArrayList()

                    var value: String

                    for (data in list!!) {
                        if (data.isIs_selected) {

                            value = fragmentArg.itemValues[data.item_name]!!
                            productlist.add(value)
                        }
                    }

                    deal.setProduct_type(productlist)

                }
                "duration" -> {
                    val productlist: ArrayList<String> = ArrayList()

                    var value: String

                    for (data in list!!) {
                        if (data.isIs_selected) {
                            // Unlike the other tabs, an unknown label here adds an empty string
                            // instead of throwing.
                            value = fragmentArg.itemValues[data.item_name]?:""
                            productlist.add(value)
                        }
                    }

                    deal.duration = (productlist)

                }
            }
        }
        val filterRequest = GetDealFilterRequest()
        filterRequest.deal = deal

        // The host reads the request from the "finalFilterKey" extra of the "applyFilter"
        // broadcast. The close click that follows then also sends "closeFilter".
        apply.putExtra("finalFilterKey", filterRequest)
        LocalBroadcastManager.getInstance(fragmentArg.requireContext().applicationContext).sendBroadcast(apply)
        binding.image.performClick()

    }

    private fun onProductTabClicked(binding: ListPanelBinding2, fragmentArg: FilterFragment, v: View) {
        // The chosen tab is painted white and the other three bg_deal_selected; each tab handler
        // follows this pattern for its own tab.
        binding.primaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.footerText.setBackgroundColor(fragmentArg.resources.getColor(R.color.white))
        binding.emptyText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.secondaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))

        val dealTypeList: ArrayList<FilterItemData> = ArrayList()
        // A stored list is copied item by item, keeping the same FilterItemData objects, so their
        // selected flags carry over. Otherwise new default items are built from labels that
        // itemValues knows.
        if (selectedFilters.containsKey("product")) {
            for (dealTypeData in selectedFilters["product"]!!) {
                dealTypeList.add(dealTypeData)
            }

        } else {
            // These labels are the product keys in itemValues, and a new label here needs a
            // matching itemValues entry or Apply throws.
            dealTypeList.add(FilterItemData("Comprehensive"))
            dealTypeList.add(FilterItemData("Third Party"))
            dealTypeList.add(FilterItemData("Health"))
            dealTypeList.add(FilterItemData("Personal Accident"))
            dealTypeList.add(FilterItemData("Travel"))
            dealTypeList.add(FilterItemData("Workmen Compensation"))
        }
        // The list is refilled in place, and filterType is switched before notifyDataSetChanged,
        // so later selection callbacks update this tab.
        filterItems.clear()
        filterItems.addAll(dealTypeList)
        filterType = "product"
        filterAdapter.notifyDataSetChanged()
    }

    private fun onProductTypeTabClicked(binding: ListPanelBinding2, fragmentArg: FilterFragment, v: View) {
        binding.primaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.footerText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.emptyText.setBackgroundColor(fragmentArg.resources.getColor(R.color.white))
        binding.secondaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))

        val dealtypelist: ArrayList<FilterItemData> = ArrayList()
        if (selectedFilters.containsKey("product_type")) {
            for (dealTypeData in selectedFilters["product_type"]!!) {
                dealtypelist.add(dealTypeData)
            }

        } else {
            // Product-type labels; each must exist in itemValues for Apply to translate it.
            dealtypelist.add(FilterItemData("Private Car"))
            dealtypelist.add(FilterItemData("Two Wheeler"))
            dealtypelist.add(FilterItemData("Passenger Carrying Vehicle"))
            dealtypelist.add(FilterItemData("Goods Carrying Vehicle"))
        }
        filterItems.clear()
        filterItems.addAll(dealtypelist)

        filterType = "product_type"
        filterAdapter.notifyDataSetChanged()
    }

    private fun onDurationTabClicked(binding: ListPanelBinding2, fragmentArg: FilterFragment, v: View) {
        binding.primaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.footerText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.emptyText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.secondaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.white))

        val durationlist: ArrayList<FilterItemData> = ArrayList()
        if (selectedFilters.containsKey("duration")) {
            for (dealTypeData in selectedFilters["duration"]!!) {
                durationlist.add(dealTypeData)
            }

        } else {
            // Duration labels; one missing from itemValues would be sent as an empty string rather
            // than fail.
            durationlist.add(FilterItemData("Weekly"))
            durationlist.add(FilterItemData("Fortnightly"))
            durationlist.add(FilterItemData("Monthly"))
        }
        filterItems.clear()
        filterItems.addAll(durationlist)
        filterType = "duration"
        filterAdapter.notifyDataSetChanged()
    }

    private fun onDealTabClicked(binding: ListPanelBinding2, fragmentArg: FilterFragment, v: View) {
        binding.primaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.white))
        binding.footerText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.emptyText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))
        binding.secondaryText.setBackgroundColor(fragmentArg.resources.getColor(R.color.bg_deal_selected))

        val dealtypelist: ArrayList<FilterItemData> = ArrayList()
        if (selectedFilters.containsKey("deal")) {
            for (dealTypeData in selectedFilters["deal"]!!) {
                dealtypelist.add(dealTypeData)
            }

        } else {
            // Default deal items, also the list that Clear ends up showing.
            dealtypelist.add(FilterItemData("Star Deal"))
            dealtypelist.add(FilterItemData("Bulk Deal"))
        }
        filterItems.clear()
        filterItems.addAll(dealtypelist)

        filterType = "deal"
        filterAdapter.notifyDataSetChanged()
    }
}
