/*
 * Binds pages of transaction tickets from Paging into detail cards, one row per ticket. TDIC
 * treats two tickets as the same row when their transactionId matches, and as unchanged when they
 * are equal, so paging updates rebind only rows whose data changed. Each bind fills in the id, the
 * time, the optional name, remark and subtitle, and a status label coloured by its value.
 */
package app.adapters

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardDetailBinding2
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.TransactionTicketEntity
import androidx.paging.PagingDataAdapter

class TransactionTicketAdapter : PagingDataAdapter<TransactionTicketEntity, RecyclerView.ViewHolder>(TDIC) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_detail_2, parent, false)

        return TicketHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val context = holder.itemView.context
        // The binding is recreated from the holder's view on each bind, since TicketHolder keeps
        // only the plain view.
        val binding = CardDetailBinding2.bind(holder.itemView)
        // getItem can return null, for example for a placeholder, and such a row's views are then
        // not updated.
        val item = getItem(position) ?: return

        binding.footerView.text = item.transactionId
        binding.labelView.text = item.transactionTime ?: item.createdAt

        if (!item.customerName.isNullOrBlank()) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = item.customerName
        }
        else {
            binding.titleView.visibility = View.GONE
        }

        if (!item.remark.isNullOrBlank()) {
            binding.group.visibility = View.VISIBLE
            binding.valueView.text = "Latest Remark: ${item.remark}"
        }
        else {
            binding.group.visibility = View.GONE
        }

        val subtitle = StringBuilder()
        // Registration "AB12" with product "Car" gives "AB12 (Car)". Either part on its own is
        // shown alone, and with neither the subtitle is hidden.
        subtitle.append(if (!item.registrationNo.isNullOrBlank()) "${item.registrationNo} " else "")
        subtitle.append(if (!item.productType.isNullOrBlank()) "(${item.productType})" else "")

        if (subtitle.isNotBlank()) {
            binding.subtitleView.visibility = View.VISIBLE

            binding.subtitleView.text = "$subtitle"
        }
        else {
            binding.subtitleView.visibility = View.GONE
        }

        val status = item.status

        var colorRes = R.color.text_muted

        // Matching ignores case: "Success" or "SUCCESSFUL" gets fill_success, "Confirm Failed"
        // gets fill_error, and any other status or a null status keeps text_muted.
        when (status?.lowercase()) {
            "success", "successful" -> colorRes = R.color.fill_success
            "failed", "failure", "confirm failed" -> colorRes = R.color.fill_error
        }

        val color = ContextCompat.getColor(context, colorRes)
        // A null status shows an empty label.
        val spannableString = SpannableString(status?.uppercase() ?: "")
        spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
        binding.extraView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private object TDIC : DiffUtil.ItemCallback<TransactionTicketEntity>() {
        override fun areContentsTheSame(oldItem: TransactionTicketEntity, newItem: TransactionTicketEntity): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: TransactionTicketEntity, newItem: TransactionTicketEntity): Boolean {
            return oldItem.transactionId == newItem.transactionId
        }
    }

    class TicketHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
