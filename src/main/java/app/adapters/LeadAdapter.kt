/*
 * Binds lead entries into card_item_13 rows through DetailViewHolder, reusing its generic fields.
 * The name goes in date, the number in title, the email in subtitle, the created-at split in
 * duration and total, the registration in status, and a status letter in price. Row clicks go to
 * the LeadClickListener, and a click on the status badge shows a tooltip text chosen from the
 * h_status letter written during binding.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.todo.ui.LeadClickListener as LeadListener
import app.util.InsuranceStatusUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.custom.DetailViewHolder
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder
import `in`.drarovia.quickinsure.model.gomechanic.LeadList

class LeadAdapter(
  private val context: Context, private val leads: ArrayList<LeadList>?,
  private val leadListener: LeadListener
) : RecyclerView.Adapter<DetailViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.card_item_13, parent, false)
    return DetailViewHolder(view)
  }

  override fun getItemCount(): Int = leads!!.size

  override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
    // The early return leaves the holder unchanged when the list is null or empty.
    if (leads.isNullOrEmpty()) return
    val lead = leads[position]
    holder.date.text = lead.fullName
    if (!TextUtils.isEmpty(lead.customer_number)) {
      holder.title.text = lead.customer_number
    } else {
      holder.title.text = ""
    }
    if (!TextUtils.isEmpty(lead.customer_email)) {
      holder.subtitle.text = lead.customer_email
      holder.subtitle.visibility = View.VISIBLE
    } else {
      holder.subtitle.visibility = View.GONE
    }
    // The amount view shows only for "selsavio" leads.
    if ("selsavio" == lead.resourceType) {
      holder.amount.visibility = View.VISIBLE
    } else {
      holder.amount.visibility = View.GONE
    }
    if (!TextUtils.isEmpty(lead.created_at)) {
      try {
        // Splits at the first space only: the first part goes to duration and the rest to total. A
        // value with no space yields one part, so parts[1] throws; the catch then hides total,
        // while duration already holds the whole value.
        val parts = lead.created_at.split(" ", ignoreCase = true, limit = 2)
        holder.duration.text = parts[0]
        holder.total.text = parts[1]
        holder.total.visibility = View.VISIBLE
      } catch (e: Exception) {
        holder.total.visibility = View.GONE
      }
    }
    if (!TextUtils.isEmpty(lead.registration_no)) {
      holder.status.text = lead.registration_no
      holder.status.visibility = View.VISIBLE
    } else {
      holder.status.visibility = View.GONE
    }
    // Pending, Closed and Cancelled, matched case-insensitively, map to P, S and F. The letter is
    // also written into lead.h_status, which the badge tooltip reads later. Other non-null values
    // keep the badge visible without setting its text or background.
    if (lead.status != null) {
      holder.price.visibility = View.VISIBLE
      if ((lead.status).equals("Pending", true)) {
        holder.price.text = "P"
        lead.h_status = "P"
        holder.price.background = getStatusBackground("P")
      } else if ((lead.status).equals("Closed", true)) {
        lead.h_status = "S"
        holder.price.text = "S"
        holder.price.background = getStatusBackground("S")
      } else if ((lead.status).equals("Cancelled", true)) {
        lead.h_status = "F"
        holder.price.text = "F"
        holder.price.background = getStatusBackground("F")
      }
    }
    holder.price.setOnClickListener {
      handleStatusClick(lead, holder, it)
    }
    holder.itemView.setOnClickListener {
      handleLeadClick(this@LeadAdapter, lead, it)
    }
  }

  /**
   * mutate() gives this drawable its own state, so tinting one badge does not recolour others
   * loaded from the same resource. Any letter other than P, S or F returns it untinted.
   */
  fun getStatusBackground(text: String): Drawable? {
    val drawable = ResourcesCompat.getDrawable(
      context.resources,
      R.drawable.circle_status_lead, null
    )?.mutate()
    when (text) {
      "P" -> if (drawable != null) {
        drawable.setTint(
          ResourcesCompat.getColor(
            context.resources, R.color.warning,
            null
          )
        )
      }

      "S" -> if (drawable != null) {
        drawable.setTint(
          ResourcesCompat.getColor(
            context.resources, R.color.success,
            null
          )
        )
      }

      "F" -> if (drawable != null) {
        drawable.setTint(ResourcesCompat.getColor(context.resources, R.color.error, null))
      }
    }
    return drawable
  }

  private fun handleStatusClick(lead: LeadList, holder: DetailViewHolder, view: View) {
    // Leads without a status show no tooltip.
    if (lead.status == null) return
    MessageBannerBuilder.from(holder.price)
      .autoDismiss(true, 1000L)
      .position(MessageBannerBuilder.TooltipPosition.RIGHT)
      .message(InsuranceStatusUtils.leadStatusMessage(lead.h_status))
      .show()
  }

  private fun handleLeadClick(adapter: LeadAdapter, lead: LeadList, view: View) {
    adapter.leadListener.onLeadClicked(lead)
  }
}
