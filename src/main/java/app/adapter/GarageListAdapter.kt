/*
 * Lists AMGarageEntity garages in claim-entry rows with name and address, and passes the tapped
 * entity straight to the caller's callback. setItems swaps the whole backing list and redraws all
 * rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.selsavio.AMGarageEntity

/**
 * The garages found for a claim lead, each with its address; a tap hands the garage on.
 */
class GarageListAdapter(private val onGarageClicked: (AMGarageEntity) -> Unit) :
    RecyclerView.Adapter<GarageListAdapter.GarageHolder>() {

    private val items = ArrayList<AMGarageEntity>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(garages: List<AMGarageEntity>) {
        // The caller's elements are copied into this adapter's own list, so later changes to the
        // caller's list show only after another setItems call.
        items.clear()
        items.addAll(garages)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GarageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_claim_entry, parent, false)
    )

    override fun onBindViewHolder(holder: GarageHolder, position: Int) {
        val garage = items[position]
        holder.name.text = garage.name
        holder.address.text = garage.address
        // The listener is set again on every bind, so a recycled holder reports the garage now at
        // its position.
        holder.itemView.setOnClickListener { onGarageClicked(garage) }
    }

    override fun getItemCount() = items.size

    class GarageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.claim_entry_title)
        val address: TextView = view.findViewById(R.id.claim_entry_detail)
    }
}
