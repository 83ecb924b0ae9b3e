/*
 * Shows either vehicle makes with logos (mode 1, MakeList) or plain text rows (mode 0,
 * CarMakeList). The mode is fixed at construction and doubles as the only view type. Each source
 * list has a separate displayed list that starts as the source itself. getFilter narrows it by a
 * case-insensitive substring search, and the setters can replace it from outside. Taps report the
 * entry's index in the unfiltered source list, so callers can index their full list.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding11
import app.binding.TwoLineItemBinding2
import app.todo.ui.GenericItemClickListener
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.vehicleinfo.CarMakeList
import `in`.drarovia.quickinsure.v2.models.comprehensive.MakeList

class VehicleMakeAdapter(
    val makeList: ArrayList<MakeList>?,
    val carMakeList: ArrayList<CarMakeList>?,
    val mode: Int,
    private val myContext: Activity,
    private val callback: GenericItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Starts as the same list object as the source; counting and binding read only these displayed
     * lists.
     */
    private var filteredMakeList: ArrayList<MakeList>? = makeList
    private var filteredCarMakeList: ArrayList<CarMakeList>? = carMakeList

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)
    inner class MakeViewHolder(view: View) : ItemViewHolder(view.rootView)

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on a worker thread and matches by case-insensitive substring, so an empty
             * constraint keeps everything and al keeps Alpha and Royal. The source list for the
             * active mode and each item's text or make must be non-null.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                return if (mode == 0) {
                    val sourceList = carMakeList
                    val filteredList: List<CarMakeList> =
                        sourceList!!.filter { it.text!!.lowercase().contains(constraint.toString().lowercase()) }
                    filterResults.count = filteredList.size
                    filterResults.values = filteredList
                    filterResults
                } else {
                    val sourceList = makeList
                    val filteredList: List<MakeList> =
                        sourceList!!.filter { it.make!!.lowercase().contains(constraint.toString().lowercase()) }
                    filterResults.count = filteredList.size
                    filterResults.values = filteredList
                    filterResults
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (mode == 0) {
                    filteredCarMakeList = results?.values as? ArrayList<CarMakeList>?
                } else {
                    filteredMakeList = results?.values as? ArrayList<MakeList>?
                }

                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mode == 0) {
            // The displayed list for the current mode must be non-null here.
            filteredCarMakeList!!.size
        } else {
            filteredMakeList!!.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the mode makes onCreateViewHolder pick the logo card for 1 and the two-line
        // row otherwise.
        return mode;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ItemViewHolder){
            if (mode == 1) {

                //region MAKE
                if (holder is MakeViewHolder) {
                    val item = filteredMakeList!![position]

                    val binding = CardItemBinding11.bind(holder.itemView)

                    Glide.with(myContext).load(filteredMakeList!![position].logo)
                        .placeholder(R.drawable.ic_placeholder_car).error(R.drawable.ic_car)
                        .into(binding.iconImage)

                    binding.titleText.text = filteredMakeList!![position].make
                    binding.root.setOnClickListener {
                        // Finds the tapped make again in the unfiltered makeList by name, so the
                        // callback gets its full-list index. With makes A, B, C filtered down to
                        // C, tapping position 0 reports 2. Duplicate names report the first match.
                        val makeIndex = makeList?.indexOfFirst { it.make == item.make } ?: 0
                        callback.onItemGenericItemClicked(makeIndex, mode)
                    }
                }
                //endregion
            } else {

                val binding = TwoLineItemBinding2.bind(holder.itemView)
                val carMakeItem = filteredCarMakeList!![position]

                binding.value.text = filteredCarMakeList!![position].text

                binding.root.setOnClickListener {
                    // Same full-list lookup by text for mode 0 rows.
                    val preIndex = carMakeList?.indexOfFirst { it.text == carMakeItem.text } ?: 0
                    callback.onItemGenericItemClicked(preIndex, mode)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_item_1, parent, false)
            return MakeViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.two_line_item_2, parent, false)
            return ItemViewHolder(view)
        }
    }

    /**
     * Neither setter calls notify, so the caller must refresh the adapter after swapping a list.
     */
    fun setFilteredMakeList(filteredList: ArrayList<MakeList>?) {
        filteredMakeList = filteredList
    }

    fun setResultList(filteredCarList: ArrayList<CarMakeList>?) {
        filteredCarMakeList = filteredCarList
    }
}
