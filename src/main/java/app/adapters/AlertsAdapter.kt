/*
 * Shows notifications as rows with a title, message and time, in one of two row layouts picked by
 * the viewType given at construction. onCreateViewHolder maps each layout's text views into the
 * shared holder, and bindAlert fills them. A tap clears the "isNewAlert" flag in the "UserInfo"
 * preferences, then starts the activity resolved for that notification, if there is one.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.binding.StatsRowBinding
import app.util.HtmlLinkHelper
import app.util.NotificationActionBuilder
import app.util3.dpToPx
import app.util3.formatDate
import app.util3.parseDate
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.notifications.NotificationData
import java.util.GregorianCalendar

class AlertsAdapter(
    private val notifications: ArrayList<NotificationData>?,
    private val viewType: Int,
    private var activity: Activity
) : RecyclerView.Adapter<AlertsAdapter.NotificationViewHolder>() {

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }

    class NotificationViewHolder(root: View, val titleText: TextView, val descriptionText: TextView, val timeText: TextView) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int {
        return notifications?.size ?: 0
    }

    /**
     * Every position reports the same type, so all rows share the one layout chosen by the
     * constructor argument.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // Type 1 uses the card layout; any other value uses the stats row, whose valueTwo,
        // valueOne and valueFour views take the title, description and time.
        return if (viewType == 1) {
            val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationViewHolder(binding.root, binding.subtitleText, binding.titleText, binding.footerText)
        } else {
            val cell = StatsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NotificationViewHolder(cell.root, cell.valueTwo, cell.valueOne, cell.valueFour)
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        bindAlert(holder, position)
    }

    private fun bindAlert(holder: NotificationViewHolder, i: Int) {
        // A null list or an index past its end hides the row with GONE instead of failing.
        if (notifications != null && notifications.size >= i + 1) {
            holder.itemView.visibility = View.VISIBLE
            val notificationData = notifications[i]
            holder.titleText.text = notificationData.title

            // Messages containing "<a" or "html" go through HtmlLinkHelper so links render; all
            // others are set as plain text.
            if (notificationData.message.contains("<a") || notificationData.message.contains("html")) {
                HtmlLinkHelper.setHtmlLinks(holder.descriptionText, notificationData.message, activity)
            } else {
                holder.descriptionText.text = notificationData.message
            }

            holder.timeText.text = formatAlertTime(notificationData.date)



            holder.itemView.setOnClickListener {
                onAlertClick(notificationData, it)
            }

            if (holder.itemView is LinearLayout) {
                // Rows are recycled, so both cases are set: the last row drops the divider and
                // every other row gets it back.
                if (i == itemCount - 1) {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bottom_divider)
                }

                // A failure while converting or applying the 12dp padding is swallowed, and the
                // row keeps its existing padding.
                kotlin.runCatching {
                    val padding = 12.dpToPx(holder.itemView.resources)
                    holder.itemView.setPadding(padding, padding, padding, padding)
                }
            }

        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    private fun onAlertClick(notificationData: NotificationData, view: View) {
        // The flag is written before the intent is resolved, so it is cleared even when no
        // activity starts.
        activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putBoolean("isNewAlert", false).apply()
        NotificationActionBuilder(activity, notificationData).resolveAction()?.intent?.let {
            activity.startActivity(it)
        }
    }

    /**
     * A null date string, or a parse that yields null, gives an empty string. Otherwise the
     * alert's day and today are compared as "dd-MMM-yyyy" strings: an alert from earlier today
     * shows only its 12-hour time, such as "03:45 PM", and older alerts show the day.
     */
    private fun formatAlertTime(dateString: String?): String {
        val alertDate = if (dateString != null) parseDate(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") else null
        val alertDay = alertDate?.formatDate("dd-MMM-yyyy")
        val todayAsString = GregorianCalendar().formatDate("dd-MMM-yyyy")

        return if (alertDate != null && alertDay != null) {
            if (alertDay == todayAsString) {
                alertDate.formatDate("hh:mm a")
            } else {
                alertDay
            }
        } else {
            ""
        }
    }
}
