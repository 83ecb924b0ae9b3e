/*
 * RecyclerView adapter for a user's reminders, held as a list of string-keyed maps that mixes
 * section header rows with reminder rows. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all key off the "date" entry: a one-character value marks a header, and anything else marks a
 * reminder card. Each card formats its date, strikes through past reminders using daysSince, and
 * wires buttons for editing, dialing a contact and deleting. Deleting writes the remaining
 * reminders back to the realtime database under the user's id and, on success, runs the refresh
 * callback supplied by the host.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemCardBinding2
import app.binding.LabelBinding
import app.util.DateUtils.formatNow
import com.google.firebase.database.FirebaseDatabase
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

open class ReminderAdapter(
    private var userId: String,
    private var context: Activity,
    private var reminders: ArrayList<HashMap<String, Any?>>,
    private var refresh: () -> Unit,
    private var onEditClicked: (HashMap<String, Any?>, String) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * While the inflated view is not yet attached, itemView.rootView is that view itself, so the
     * binding wraps the label layout created in onCreateViewHolder.
     */
    inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView.rootView) {
        val binding = LabelBinding.bind(itemView.rootView)
    }

    open inner class ReminderViewHolder(itemView: View) : ViewHolder(itemView.rootView) {
        val binding = ItemCardBinding2.bind(itemView.rootView)
    }

    override fun getItemViewType(position: Int): Int {
        // A one-character "date" marks a section header row
        return if ((reminders[position]["date"] as String?)?.length == 1) {
            // Type 2 selects the header layout in onCreateViewHolder, while 1 and any other type
            // build a reminder card.
            2
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return reminders.count()
    }

    /**
     * Returns whole days from reminderDate to today, with both parsed as yyyy-MM-dd: positive for
     * past dates, zero for today and negative for future ones. The millisecond difference is
     * divided by 86,400,000 and truncated, so a date three days back gives 259,200,000 /
     * 86,400,000 = 3. An empty string, or one that fails to parse, yields 0.
     */
    open fun daysSince(reminderDate: String): Int {
        if (reminderDate.isEmpty()) return 0
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            val reminderDay: Date = dateFormat.parse(reminderDate)
            val today: Date = dateFormat.parse(formatNow("yyyy-MM-dd"))
            val difference: Long = today.time - reminderDay.time
            (difference / (1000 * 60 * 60 * 24)).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The one-character date and the holder type must agree; if they do not, the row falls to
        // the last branch and is hidden.
        if ((reminders[position]["date"] as String?)?.length == 1 && holder is HeaderViewHolder) {
            holder.itemView.visibility = View.VISIBLE
            // The digit picks the section label, and any other digit sets no text, so the label
            // keeps whatever it showed before.
            when ((reminders[position]["date"] as String?)?.toInt()) {
                1 -> holder.binding.label.text = "Today's Task"
                2 -> holder.binding.label.text = "Upcoming Reminders"
                3 -> holder.binding.label.text = "Elapsed Reminders"
            }
        } else if (holder is ReminderViewHolder){
            holder.itemView.visibility = View.VISIBLE
            with(holder.binding) {
                root.tag = position

                val item = reminders[position]
                itemRating.text = item["messageDescription"] as CharSequence?

                val fmt = SimpleDateFormat("yyyy-MM-dd")
                val fmtOut = SimpleDateFormat("dd MMM yyyy")
                val date: Date?
                try {
                    // The stored yyyy-MM-dd date is reformatted for display as dd MMM yyyy. If
                    // parsing fails, the field keeps its previous text.
                    date = fmt.parse(item["date"] as String)
                    val formatdate = fmtOut.format(date)
                    itemPriceDescription.text = formatdate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Either branch passes the item and the string form of timeInMillisInFuture, which
                // is "null" when the key is absent.
                itemName.setOnClickListener {
                    if(item["timeInMillisInFuture"] != null) {
                        onEditClicked(item, item["timeInMillisInFuture"].toString())
                    } else {
                        onEditClicked(item, item["timeInMillisInFuture"].toString())
                    }
                }

                if (TextUtils.isEmpty(item["name"] as CharSequence?)) {
                    itemRatings.visibility = View.GONE
                } else {
                    itemRatings.visibility = View.VISIBLE
                    itemRatings.text = item["name"] as CharSequence?
                }
                if (TextUtils.isEmpty(item["contact_no"] as CharSequence?)) {
                    // The listener is cleared as well, so a recycled card cannot dial the number
                    // of a row it showed earlier.
                    itemImage.setOnClickListener(null)
                    itemImage.visibility = View.GONE
                } else {
                    itemImage.visibility = View.VISIBLE
                    itemImage.setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:${item["contact_no"]}")
                        context.startActivity(intent)
                    }
                }

                itemPrice.setOnClickListener {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.alert_dialog_title_reminder)
                    builder.setCancelable(false)
                    // Overwrites the user's stored list with the remaining reminders; the shown
                    // list is left as it is until the reload.
                    builder.setPositiveButton("Yes") { di, _ ->
                        di.cancel()
                        val database =
                            FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID.firebaseio.com/")
                        // Leaves out the row at its position when the deletion is confirmed.
                        val remaining = ArrayList(reminders).apply { removeAt(holder.bindingAdapterPosition) }
                        // Keep only real reminders, not section header rows
                        val reminder = ArrayList<HashMap<String, Any?>>()
                        for(reference in remaining) {
                            // The !! casts require every remaining row to carry a non-null date
                            // string.
                            if((reference["date"]!! as String).isNotEmpty() && (reference["date"]!! as String).length != 1) {
                                reminder.add(reference)
                            }
                        }
                        // Replaces the whole list under users/userId; the shown list is reloaded
                        // only when the write succeeds, and otherwise still matches the stored one.
                        database.reference.child("users").child(userId).setValue(reminder)
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    refresh()
                                } else {
                                    // When the host is not a BaseToolbarActivity, a failed write
                                    // shows nothing.
                                    if (context is BaseToolbarActivity) {
                                        (context as BaseToolbarActivity).showSnackBar(
                                            holder.itemView,
                                            "something went wrong please try again."
                                        )
                                    }
                                }
                            }
                    }
                    builder.setNegativeButton("No") { dialog, _ ->
                        dialog.cancel()
                    }
                    val alert = builder.create()
                    alert.show()
                }

                // The date is split on dashes and its first three parts are rejoined before
                // daysSince. A null date becomes "null-null-null", which fails to parse and so
                // counts as 0 days.
                val dateString: String? = item["date"] as String?
                var words: List<String?>? = dateString?.split("-")

                // Only dates before today, where daysSince is above 0, get the strikethrough;
                // reminders for today or the future show in bold.
                if (daysSince(words?.get(0) + "-" + words?.get(1) + "-" + words?.get(2)) > 0) {
                    val strikethroughSpan = StrikethroughSpan()
                    // The SPANNABLE buffer makes getText return a Spannable, so the span can be
                    // set on it in place. The span covers the whole description, which must be
                    // non-null here.
                    itemRating.setText(
                        item["messageDescription"] as CharSequence?,
                        TextView.BufferType.SPANNABLE
                    )
                    (itemRating.text as Spannable).setSpan(
                        strikethroughSpan,
                        0,
                        (item["messageDescription"] as String?)!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemRating.setTypeface(null, Typeface.NORMAL)
                } else {
                    itemRating.setTypeface(null, Typeface.BOLD)
                    // The NORMAL buffer replaces any spanned text, so a recycled card drops an
                    // earlier strikethrough.
                    itemRating.setText(item["messageDescription"] as CharSequence?, TextView.BufferType.NORMAL);
                }
            }
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            2 -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.label,
                    parent,
                    false
                )
            )
            else -> {
                ReminderViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_card,
                    parent,
                    false))
            }
        }
    }
}
