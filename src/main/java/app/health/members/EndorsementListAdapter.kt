/*
 * Shows a fixed list of health endorsement summaries with the same card layout and binding as
 * EndorsementIndexAdapter. It reuses that adapter's EndorsementViewHolder and listener interface
 * but does no diffing: the list passed at construction is shown as it is. Unlike
 * EndorsementIndexAdapter, a listener is required here.
 */
package app.health.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding4
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexData

class EndorsementListAdapter(
    private val list: List<HealthEndorsementIndexData>,
    private val listener: EndorsementIndexAdapter.OnEndorsementActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDetailBinding4.inflate(inflater, parent, false)
        return EndorsementIndexAdapter.EndorsementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EndorsementIndexAdapter.EndorsementViewHolder) {
            // getOrNull skips binding for a position outside the list instead of throwing.
            val item = list.getOrNull(position)
            if (item != null) {
                holder.bind(item, listener)
            }
        }
    }
}
