/*
 * Lists standard commissions in a RecyclerView using the platform's two-line item layout, with the
 * text on the first line and the rate on the second. It keeps two lists: items, the full set from
 * the constructor or setData, and shown, the rows that are actually bound. Rows are inflated with
 * the stored context rather than the parent's, so whatever register last set is used for new rows.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.model.StandardCommissions

/**
 * The standard commissions, one row each (its text and rate). [items] holds every row that
 * setData gave; filter shows a part of them. register hands it the screen whose context inflates
 * the rows.
 */
class CommissionAdapter(private var context: Context, items: ArrayList<StandardCommissions>?) :
    RecyclerView.Adapter<CommissionAdapter.CommissionHolder>() {

    var items: List<StandardCommissions>? = items
        private set

    /**
     * A null constructor list starts as empty, so getItemCount returns 0 instead of failing.
     */
    private var shown: List<StandardCommissions> = items.orEmpty()

    fun register(context: Context) {
        this.context = context
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<StandardCommissions>) {
        items = list
        // Both lists point at the same new list, so a previous filter is dropped.
        shown = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(list: List<StandardCommissions>) {
        // items is left as it is, so later filters can still pick from the full set.
        shown = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommissionHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: CommissionHolder, position: Int) {
        val commission = shown[position]
        holder.text.text = commission.text
        holder.rate.text = commission.rate
    }

    override fun getItemCount() = shown.size

    class CommissionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
        val rate: TextView = view.findViewById(android.R.id.text2)
    }
}
