/*
 * Supplies the rows of a navigation drawer: fixed labelled entries with icons, each tied to a
 * value string that is sent to a listener when its row is tapped. The full list is copied into a
 * working list at construction. filterForRole rewrites that working list in place, and the count
 * and binding code read only from it.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.models.common.DrawerItem

class DrawerMenuAdapter(private val clickListener: DrawerMenuItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DrawerMenuItemListener {
        fun onDrawerMenuItemSelected(value: String)
    }

    /**
     * Master entries in display order. Each value is the string handed to the listener on tap.
     */
    private val menuItems: ArrayList<DrawerItem> = arrayListOf(
        DrawerItem("Diary", "my_diary", R.drawable.diary_icon),
        DrawerItem("Endorsements", "endorsement_list", R.drawable.ic_edit),
        DrawerItem("Payment Tickets", "payment_tickets", R.drawable.ic_ticket),
        DrawerItem("My Claims", "selsavio", R.drawable.ic_claim),
        DrawerItem("Claim Support", "claim_support", R.drawable.claim_support),
        DrawerItem("Terms of Service", "terms_of_use", R.drawable.ic_terms_conditions),
        DrawerItem("Change Password", "change_password", R.drawable.ic_change_password)
    )

    /**
     * Kept out of the master list and appended only for the employee role.
     */
    private val trainingPortalItem = DrawerItem("Training Portal", "training_portal", R.drawable.ic_training_portal)

    // Start with all items visible by default
    private val visibleItems = ArrayList(menuItems)

    /**
     * Works on the current visible list, not the master list, so each call builds on the result of
     * earlier calls. The role is lowercased, so 'Employee' and 'EMPLOYEE' match. A null or unknown
     * role keeps the list as it is.
     */
    fun filterForRole(role: String?) {
        val oldSize = visibleItems.size
        val filteredList = when (role?.lowercase()) {
            "child" -> {
                ArrayList(visibleItems.filterNot { item ->
                    item.value == "commission_payout" || item.value == "deals" || item.value == "reward_program"
                })
            }
            "employee" -> {
                ArrayList(visibleItems).apply {
                    add(trainingPortalItem)
                }
            }
            else -> ArrayList(visibleItems) // default: show all
        }

        // Replace contents of visibleItems with filtered result
        visibleItems.clear()
        visibleItems.addAll(filteredList)
        // Refreshes only when the count changed. With seven visible items, 'employee' gives eight
        // and redraws, while a role that removes nothing leaves seven and skips the redraw.
        if (oldSize != visibleItems.size) notifyDataSetChanged()
    }

    class DrawerViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.rootView)

    fun bindDrawerItem(holder: DrawerViewHolder, position: Int) {
        val currentItem = visibleItems[position]
        holder.binding.apply {
            text.text = currentItem.text
            currentItem.icon?.let { icon ->
                image.setImageResource(icon)
            }
            // The handler uses the item captured at bind time, and a later rebind of this holder
            // replaces it.
            rootView.setOnClickListener {
                clickListener.onDrawerMenuItemSelected(currentItem.value)
            }
        }
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DrawerViewHolder(IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindDrawerItem(holder as DrawerViewHolder, position)
    }
}
