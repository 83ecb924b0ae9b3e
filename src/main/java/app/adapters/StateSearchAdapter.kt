/*
 * Supplies state names to a filterable list view, such as an auto-complete field. visibleStates
 * holds the rows that getCount, getItem and getView read. The filter rebuilds visibleStates from
 * allStates using a case-insensitive substring match, and falls back to every state when nothing
 * matches.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import `in`.drarovia.quickinsure.R

class StateSearchAdapter(
    context: Context, private var layoutResId: Int, allSearch: ArrayList<String>,
) : ArrayAdapter<String?>(context, layoutResId) {

    val visibleStates = ArrayList(allSearch)

    var allStates = allSearch
        private set

    override fun getItem(position: Int) : String {
        // An out-of-range position gives an empty string rather than throwing.
        return this.visibleStates.getOrNull(position) ?: ""
    }

    override fun getCount() = this.visibleStates.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        try {

            if (convertView == null) {
                // New rows are inflated using the adapter's context cast to an Activity; an
                // existing convertView is reused as it is.
                val layoutInflater = (context as Activity).layoutInflater
                convertView = layoutInflater.inflate(layoutResId, parent, false)
            }

            val item = getItem(position)

            // The layout passed as layoutResId must contain a TextView with the id itemParent.
            val textView = convertView!!.findViewById<TextView>(R.id.itemParent)
            textView.text = item
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertView!!
    }

    override fun getFilter(): Filter {
        return stateFilter
    }

    private val stateFilter: Filter = object : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {

            // A null constraint leaves matches empty.
            val matches = ArrayList<String>()

            if (sequence != null) {
                for (item in allStates) {
                    if (
                        (item as String?)!!.contains(
                            sequence,
                            true
                        )
                    ) {
                        matches.add(item)
                    }
                }
            }

            val results = FilterResults()
            // When nothing matches, including under a null constraint, the results are a copy of
            // all states. So typing "xyz" when no name contains it still shows the full list
            // rather than an empty one.
            results.values = if (matches.isEmpty()) ArrayList(allStates) else matches
            results.count = if (matches.isEmpty()) allStates.size else matches.size

            return results
        }

        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {

            // visibleStates is refilled from the results before notifying, because it is what the
            // row methods read.
            visibleStates.clear()
            @Suppress("UNCHECKED_CAST")
            (results?.values as? List<String>)?.let { visibleStates.addAll(it) }

            if (results != null && results.count > 0) {
                clear()
                for (item in allStates) {
                    add((item as String?)!!)
                }

                notifyDataSetChanged()
            } else {
                clear()
                notifyDataSetChanged()
            }
        }
    }
}
