/*
 * Lists AMCityDTO cities in claim-entry rows and reports a tapped city to the caller as an
 * AMCityEntity. setItems replaces the whole list and redraws every row, and each bind turns the
 * DTO into an entity only when the row is tapped.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMCityEntity

/**
 * The cities found for a claim lead; a tap hands the city on.
 */
class CityListAdapter(private val onCityClicked: (AMCityEntity) -> Unit) :
    RecyclerView.Adapter<CityListAdapter.CityHolder>() {

    private val items = ArrayList<AMCityDTO>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(cities: List<AMCityDTO>) {
        items.clear()
        items.addAll(cities)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CityHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_claim_entry, parent, false)
    )

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        val city = items[position]
        holder.name.text = city.name
        // The entity is built at tap time. A null DTO name becomes an empty string there, while
        // the row's title shows a null name as blank text.
        holder.itemView.setOnClickListener { onCityClicked(AMCityEntity(city.id, city.name.orEmpty())) }
    }

    override fun getItemCount() = items.size

    class CityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.claim_entry_title)
    }
}
