/*
 * Lists support tickets in a RecyclerView, showing each ticket's id, creation date and time,
 * subject and status label. setTickets replaces the whole list with matching removal and insertion
 * notifications. Tapping a row starts ViewTicketActivity for a result, with the ticket attached
 * and a slide-up animation.
 */
package app.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ProgressDialogHelper
import app.util.DateUtils
import app.util3.formatDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.support.ViewTicketActivity
import `in`.drarovia.quickinsure.custom.SummaryViewHolder
import `in`.drarovia.quickinsure.model.CreateTicket
import support.FreshdeskClient

class TicketListAdapter(
    private val context: Context?
) : RecyclerView.Adapter<SummaryViewHolder>() {
    private val tickets: MutableList<CreateTicket> = ArrayList()
    private var dialog: Dialog? = null

    /**
     * The progress dialog is built, non-cancelable, only when a context is supplied. With a null
     * context it stays null.
     */
    init {
        if (context != null) {
            dialog = ProgressDialogHelper.createProgressDialog(context)
            dialog!!.setCancelable(false)
        }
    }

    fun setTickets(list: List<CreateTicket>?) {
        val previousSize = tickets.size
        tickets.clear()
        // Old rows are announced as removed before new ones are inserted. Going from 3 tickets to
        // 5 sends remove(0, 3) and then insert(0, 5). A null or empty list stops after the
        // removal, leaving zero rows.
        if (previousSize > 0) {
            notifyItemRangeRemoved(0, previousSize)
        }
        if (list == null || list.isEmpty()) {
            return
        }
        tickets.addAll(list)
        notifyItemRangeInserted(0, tickets.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_list_item, parent, false)

        return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder,
        position: Int
    ) {
        bindRow(holder, position)
    }

    private fun bindRow(holder: SummaryViewHolder, position: Int) {
        if (tickets.isEmpty()) {
            return
        }
        val ticket = tickets[position]
        holder.subtitle.text = "#${ticket.id}"
        // Date and time are written only when created_at is non-empty. If parseDateTime returns
        // null, both views get null text.
        if (!TextUtils.isEmpty(ticket.created_at)) {
            val dateCalendar = DateUtils.parseDateTime(ticket.created_at)
            val date = dateCalendar?.let { formatDate(it, "dd-MMM-yyyy") }
            val timeStr = dateCalendar?.let { formatDate(it, "hh:mm aa") }
            holder.date.text = date
            holder.total.text = timeStr
        }
        holder.status.text = ticket.subject
        holder.amount.text = FreshdeskClient.getStatusLabel(ticket.status)
        holder.container.setOnClickListener { v: View? -> openTicketDetail(this, ticket, v) }
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    private fun openTicketDetail(adapter: TicketListAdapter, item: CreateTicket, view: View?) {
        // The stored context is cast to Activity, so rows open only when the adapter was built
        // with an Activity. Results come back under request code 1.
        val intent = Intent(adapter.context, ViewTicketActivity::class.java)
        intent.putExtra("ticketItem", item)
        (adapter.context as Activity).startActivityForResult(
            intent,
            1
        )
        // overridePendingTransition applies to the launch just made. The new screen slides up
        // while the list stays in place.
        adapter.playOpenTransition(adapter.context as Activity)
    }

    private fun playOpenTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }
}
