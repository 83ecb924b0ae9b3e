/*
 * ArrayAdapter whose filter never narrows its list. Each filtering pass returns the full array and
 * then only tells the adapter to redraw, so a typed constraint leaves every entry visible.
 */
package app.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class FilterableArrayAdapter(
    context: Context,
    resource: Int,
    array: Array<String>
) : ArrayAdapter<String>(context, resource, array) {
    
    private val filter = ArrayFilter(array, this)
    
    override fun getFilter(): Filter {
        return filter
    }

    // Always yields the full array, whatever the constraint
    class ArrayFilter(
        private val array: Array<String>, 
        private val adapter: FilterableArrayAdapter
    ) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().also { results ->
                results.values = array
                results.count = array.size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The results object is not read here, and the adapter keeps showing its own array.
            adapter.notifyDataSetChanged()
        }
    }
}
