/*
 * Fills the customer header of a details view from four customer models that each have title,
 * first_name, last_name and mobile. Each bind overload passes those four values to the one private
 * show method, so the header looks the same whichever model the screen holds. The views are looked
 * up again on every bind.
 */
package viewholders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.tplist.Customer

/**
 * The customer header of a policy's details screen: the customer's initials, full name (title,
 * first and last name) and mobile number; tapping the number dials it.
 */
class CustomerDetailsHeaderViewHolder(private val itemView: View, private val activity: Activity) {

    fun bind(customer: CustomerDetails?) {
        // A null customer leaves the header as it was, without clearing it.
        customer ?: return
        show(customer.title, customer.first_name, customer.last_name, customer.mobile)
    }

    fun bind(customer: Customer?) {
        customer ?: return
        show(customer.title, customer.first_name, customer.last_name, customer.mobile)
    }

    fun bind(customer: CustomerAttributes?) {
        customer ?: return
        show(customer.title, customer.first_name, customer.last_name, customer.mobile)
    }

    fun bind(customer: PACustomerAttribute?) {
        customer ?: return
        show(customer.title, customer.first_name, customer.last_name, customer.mobile)
    }

    private fun show(title: String?, firstName: String?, lastName: String?, mobile: String?) {
        // Blank parts are dropped, so ("Mr", null, "Smith") gives "Mr Smith" with no double space.
        val name = listOf(title, firstName, lastName).filter { !it.isNullOrBlank() }.joinToString(" ")
        // The title is left out: the trimmed first letters of the first and last name only, so ("
        // mary", null) gives "M".
        val initials = listOf(firstName, lastName)
            .mapNotNull { it?.trim()?.firstOrNull()?.uppercaseChar() }
            .joinToString("")
        // Nullable lookups let a layout that lacks one of these views bind without failing.
        itemView.findViewById<TextView?>(R.id.customer_header_initials)?.text = initials
        itemView.findViewById<TextView?>(R.id.customer_header_name)?.text = name
        itemView.findViewById<TextView?>(R.id.customer_header_mobile)?.apply {
            text = mobile
            setOnClickListener {
                // Uses the number captured at bind, so a blank number makes the tap do nothing.
                // ACTION_DIAL only opens the dialer, so it needs no call permission.
                if (!mobile.isNullOrBlank()) {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")))
                }
            }
        }
    }
}
