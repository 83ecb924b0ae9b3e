/*
 * Supplies a list view with one text row per string, treating a null list as empty.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.TextOnlyBinding2

class EligibilityTermsAdapter(private val items: ArrayList<String>?) : BaseAdapter() {

    override fun getCount(): Int = items?.size ?: 0

    override fun getItem(position: Int): String? = items?.getOrNull(position)

    /**
     * Ids come from the string's hash, so equal strings share an id; a missing item gives 0.
     */
    override fun getItemId(position: Int): Long = items?.getOrNull(position)?.hashCode()?.toLong() ?: 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Rebinds a recycled row when one is given, inflating only otherwise.
        val binding = convertView?.let { TextOnlyBinding2.bind(it) }
            ?: TextOnlyBinding2.inflate(LayoutInflater.from(parent?.context), parent, false)

        binding.textView.text = items?.getOrNull(position)
        return binding.root
    }
}
