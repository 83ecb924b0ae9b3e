/*
 * Shows a fixed list of lead activity entries in a RecyclerView. Each row is inflated from one
 * layout and bound, by position, to an entity's title, description and date. The list is taken at
 * construction, and the adapter has no method to replace it, so the row count is the size of that
 * list.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityEntity

/**
 * The activity log of a claim: each step with its description and date.
 */
class ActionListAdapter(private val actions: List<AMLeadActivityEntity>) :
    RecyclerView.Adapter<ActionListAdapter.ActionHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ActionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_claim_entry, parent, false)
    )

    /**
     * Holders are reused across positions, so all three texts are set on every bind to overwrite
     * what the previous row left.
     */
    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val action = actions[position]
        holder.title.text = action.title
        holder.description.text = action.description
        holder.date.text = action.date
    }

    override fun getItemCount() = actions.size

    class ActionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.claim_entry_title)
        val description: TextView = view.findViewById(R.id.claim_entry_detail)
        val date: TextView = view.findViewById(R.id.claim_entry_date)
    }
}
