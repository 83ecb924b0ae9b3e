/*
 * Shows a checkable list of countries in a RecyclerView and keeps each row's checked state on its
 * Country object. The filter never removes entries: it sets each country's isFilteredPresent flag
 * and returns the same list. Binding then collapses each unmarked row to zero size, so the item
 * count never shrinks. getSelectedCountries reads the selected flags across the whole list, so a
 * country checked before a query is typed still counts while its row is hidden.
 */
package travel

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.Country

class CountryAdapter(allCountries: ArrayList<Country>, myContext: Activity) :
    RecyclerView.Adapter<CountryAdapter.CountryViewHolder>(), Filterable {

    private val context: Activity = myContext

    var countries: ArrayList<Country> = allCountries

    fun getSelectedCountries(): ArrayList<Country> {
        val selectedCountries = ArrayList<Country>()
        if (countries.size > 0) {
            for (country in countries)
                if (country.selected)
                    selectedCountries.add(country)
        }
        return selectedCountries
    }

    inner class CountryViewHolder(view: View) :
        RecyclerView.ViewHolder(view.rootView)

    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null or blank query marks every country present. Otherwise the match is a
                // case-insensitive substring test on the name, so the query "ind" keeps "India"
                // and "Indonesia".
                if (constraint == null || constraint.isBlank())
                    for (country in countries) {
                        country.isFilteredPresent = true
                    }
                else
                    for (country in countries) {
                        val countryName = country.name
                        country.isFilteredPresent =
                            countryName.contains(constraint, true)
                    }
                val filterResults = FilterResults()
                // The count is the full list size, not the number of matches, because non-matching
                // rows stay in place and are only collapsed when bound.
                filterResults.count = countries.size
                filterResults.values = countries
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result, or values that are not an ArrayList, leaves the adapter with an
                // empty list.
                countries = results?.values as? ArrayList<Country> ?: ArrayList()
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return countries.size
    }

    fun bindCountry(holder: CountryViewHolder, position: Int) {
        val binding = CheckBoxBinding.bind(holder.itemView)
        // The old listener is removed before isChecked is set, so that a recycled row's previous
        // listener does not write this country's state onto the country it was bound to before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = countries[position].selected
        binding.checkBox.text = countries[position].name
        binding.checkBox.setOnCheckedChangeListener { _, _ ->
            countries[position].selected = binding.checkBox.isChecked
        }

        // Filtered-out rows stay in the list but are collapsed to zero size.
        if (countries[position].isFilteredPresent) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        } else {
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.check_box, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        bindCountry(holder, position)
    }
}
