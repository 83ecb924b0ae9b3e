/*
 * Binds one summary row per member: the member's full name, a title text looked up by the member's
 * relation, and an optional "suffering since" footer. Clicks on the title and the footer send the
 * member's relation and the holder's current adapter position to the matching consumer.
 * relationDetails maps each relation to a pair of texts: the first is used as the title, the
 * second as the footer.
 */
package travel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSummaryBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import pool.StringConsumer

class MembersAdapter(
    private val members: List<MembersAttributes>,
    private val onDiseaseClicked: StringConsumer<Pair<String, Int>>,
    private val onSufferingSinceClicked: StringConsumer<Pair<String, Int>>,
    private val showSufferingSince: Boolean,
    private val relationDetails: Map<String, Pair<String?, String?>>?
) : RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {

    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun bindMember(holder: MemberViewHolder, position: Int) {
        /**
         * When the position has no member, both click listeners are cleared, so a recycled view
         * cannot send a callback for a stale member. A failed bind leaves the row as it was.
         */
        val binding = runCatching { ItemSummaryBinding.bind(holder.itemView) }.getOrNull()
        val member = members.getOrNull(position)

        if (binding == null || member == null) {
            binding?.titleText?.setOnClickListener(null)
            binding?.footerText?.setOnClickListener(null)
        } else {

            binding.subtitleText.text = member.fullName

            binding.titleText.setOnClickListener {
                onDiseaseClicked.accept(
                    Pair(member.relation, holder.bindingAdapterPosition)
                )
            }

            // A null map or a relation missing from it gives an empty title and no footer text,
            // and the empty title also hides the footer row.
            val actionButtonState: Pair<String?, String?> =
                relationDetails?.get(member.relation) ?: Pair("", null)

            binding.titleText.text = actionButtonState.first

            // The "suffering since" row is shown only for a real (non-"none") disease.
            if (showSufferingSince && !actionButtonState.first.isNullOrEmpty() &&
                !"none".equals(actionButtonState.first?.trim(), true)
            ) {
                // For example, a title of " None " trims to "none" and leaves the row GONE, while
                // "Asthma" shows it when showSufferingSince is true.
                binding.contentLayout.visibility = View.VISIBLE

                binding.footerText.text = actionButtonState.second

                binding.footerText.setOnClickListener {
                    onSufferingSinceClicked.accept(
                        Pair(member.relation, holder.bindingAdapterPosition)
                    )
                }
            } else
                binding.contentLayout.visibility = View.GONE
        }
    }

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_summary, parent, false)
        return MemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        bindMember(holder, position)
    }
}
