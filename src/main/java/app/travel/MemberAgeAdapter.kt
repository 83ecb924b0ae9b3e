/*
 * Shows a fixed list of travellers, one row per entry, with the relation as the title and the age
 * with its unit as the detail. This adapter never changes the list, so showing different members
 * needs a new adapter or outside notification.
 */
package app.travel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRowBinding
import `in`.drarovia.quickinsure.model.travel.MemberRelationAge

class MemberAgeAdapter(
    private val context: Context,
    private val membersAttributes: List<MemberRelationAge>
) : RecyclerView.Adapter<MemberAgeAdapter.MemberAgeViewHolder>() {

    class MemberAgeViewHolder(val binding: ItemRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberAgeViewHolder {
        /**
         * Inflates with the constructor's context, not the parent's, so row theming follows that
         * context.
         */
        val binding = ItemRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return MemberAgeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return membersAttributes.size
    }

    override fun onBindViewHolder(holder: MemberAgeViewHolder, position: Int) {
        bindMember(holder, position)
    }

    /**
     * The isNotEmpty check only covers an empty list, where getItemCount is zero and no bind is
     * requested anyway.
     */
    fun bindMember(holder: MemberAgeViewHolder, position: Int) {
        if (membersAttributes.isNotEmpty()) {
            // The relation text is shown as given, while the age unit depends on whether it equals
            // "infant", ignoring case.
            holder.binding.titleText.text = membersAttributes[position].relation

            // Infant ages are given in days, all others in years
            holder.binding.detailText.text = if ("infant".equals(
                    membersAttributes[position].relation, ignoreCase = true
                )
            )
                "${membersAttributes[position].age} days"
            else
                "${membersAttributes[position].age} years"
        }
    }
}
