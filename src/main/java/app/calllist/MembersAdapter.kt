/*
 * Lists household members one row each, showing the relation as detail text and the age as the
 * title. Rows bind through ItemRowBinding on the inflated item_row view.
 */
package app.calllist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.MembersAttribute

class MembersAdapter(
    private val context: BaseToolbarActivity,
    private val membersAttributes: List<MembersAttribute>
) : RecyclerView.Adapter<MembersAdapter.MembersViewHolder>() {
    class MembersViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun bindMember(holder: MembersViewHolder, i: Int) {
        /**
         * An empty list also gives an item count of 0, so no row reaches this point.
         */
        if (!membersAttributes.isEmpty()) {
            val binding = ItemRowBinding.bind(holder.itemView)
            binding.detailText.text = membersAttributes[i].relation
            // Relation is matched case-insensitively. Example: an infant with age 45 reads "45
            // days", and any other relation with age 45 reads "45 years".
            if ("Infant".equals(membersAttributes[i].relation, ignoreCase = true)) {
                binding.titleText.text = "${membersAttributes[i].age} days"
            } else {
                binding.titleText.text = "${membersAttributes[i].age} years"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
        return MembersViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return membersAttributes.size
    }

    override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
        bindMember(holder, position)
    }

}
