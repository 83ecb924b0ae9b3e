/*
 * Shows financier names as tappable rows, each a single TextView, and reports the tapped financier
 * through the constructor callback. setItems copies the given list into the adapter's own, so
 * later changes to the caller's list do not reach the rows until setItems runs again.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.FinancierNameResponse

/**
 * The financiers of a search, one name a row; a tap hands the financier to [onClick].
 */
class FinancierAdapter(private val onClick: (FinancierNameResponse) -> Unit) :
    RecyclerView.Adapter<FinancierAdapter.FinancierHolder>() {

    private val items = ArrayList<FinancierNameResponse>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<FinancierNameResponse>) {
        // Clearing before adding replaces the rows instead of appending; an empty list leaves no
        // rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FinancierHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_text_view, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: FinancierHolder, position: Int) {
        val financier = items[position]
        holder.label.text = financier.name
        // The listener is set on every bind, so a reused row reports the financier now at its
        // position, not the one it first showed.
        holder.label.setOnClickListener { onClick(financier) }
    }

    override fun getItemCount() = items.size

    class FinancierHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on each side.
            val pad = (16 * label.resources.displayMetrics.density).toInt()
            label.setPadding(pad, pad, pad, pad)
        }
    }
}
