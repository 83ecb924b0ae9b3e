/*
 * Shows each HealthMember's relation as a single text row and reports taps, with the row's
 * position and member, to an optional OnRelationClickListener. A null list gives zero rows.
 */
package app.calllist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.HealthMember
import java.util.Locale

class RelationAdapter(private val relations: ArrayList<HealthMember>?) :
    RecyclerView.Adapter<RootViewHolder>() {
    /**
     * While unset, taps do nothing.
     */
    private var listener: OnRelationClickListener? = null

    interface OnRelationClickListener {
        fun onItemClick(position: Int, relation: HealthMember?)
    }

    fun setOnItemClickListener(itemClickListener: OnRelationClickListener) {
        listener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RootViewHolder {
        val itemLayoutView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_text, parent, false)
        return RootViewHolder(itemLayoutView)
    }


    fun bindRelation(holder: RootViewHolder, position: Int) {

        if (relations != null) {

            // An out-of-range position leaves the row unbound.
            val relation = relations.getOrNull(position) ?: return

            val binding = SingleTextBinding.bind(holder.itemView)

            // Reports the position captured at bind time.
            binding.root.setOnClickListener {
                listener?.onItemClick(position, relation)
            }

            // Lowercasing with Locale.ROOT makes Wife, WIFE or husband all show the spouse string,
            // whatever the device locale.
            when(relation.memberRelation?.lowercase(Locale.ROOT)) {
                "wife", "husband" -> binding.textView.setText(R.string.spouse)
                else -> binding.textView.setText(relation.memberRelation)
            }
        }
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        this.bindRelation(holder, position)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return relations?.size ?: 0
    }
}
