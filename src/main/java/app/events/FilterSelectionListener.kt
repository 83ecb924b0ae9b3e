package app.events

import `in`.drarovia.quickinsure.model.stardeals.FilterItemData

/**
 * Told by the deal filter list when an item of a filter tab is ticked or unticked, with that tab's
 * key and its items.
 */
interface FilterSelectionListener {
    fun onFilterSelectionChanged(filterTypeKey: String, list: List<FilterItemData>)
}
