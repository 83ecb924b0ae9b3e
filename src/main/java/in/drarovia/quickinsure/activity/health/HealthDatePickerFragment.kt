/*
 * Shows a date picker dialog and passes the chosen date to a listener as dd-MMM-yyyy text. The
 * three-argument constructor stores the member attribute in the fragment arguments and dismisses
 * the dialog when the host activity pauses. onCreateDialog then sets one of three ranges: future
 * dates only, a window around a non-infant member's birth year worked out from their age, or any
 * date up to today. The chainable setters must run before onCreateDialog, because it reads the
 * flag they set.
 */
package `in`.drarovia.quickinsure.activity.health

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dialogs.DatePopupDialog
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HealthDatePickerFragment : DialogFragment,
    DatePickerDialog.OnDateSetListener {

    /**
     * The last picked date, overwritten in onDateSet; onCreateDialog reloads month and day from
     * calendar.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0
    /**
     * Shared by both callbacks: onCreateDialog reads today's date from it, and onDateSet resets it
     * and reuses it to build the picked date.
     */
    private val calendar = Calendar.getInstance()
    private var mListener: Listener? = null
    private var futureDate = false

    constructor()

    constructor(
        lifecycleOwner: BaseToolbarActivity?,
        attribute: MembersAttribute?,
        listener: Listener?
    ) : this() {
        this.mListener = listener


        // Dismisses the dialog once the host activity pauses. A failed dismiss is printed and
        // ignored, and the observer then removes itself, so it acts only on the first pause.
        lifecycleOwner?.also {
            it.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        try {
                            dismiss()
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                        it.lifecycle.removeObserver(this)
                    }
                }
            })
        }
        // The attribute is kept in the arguments bundle because a recreated fragment is built with
        // the no-argument constructor and gets its arguments back.
        val args = Bundle()
        args.putParcelable("membersAttribute", attribute)
        arguments = args

    }

    /**
     * Set the initial date in the calendar to display.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Start the picker from the calendar's month and day
        selectedMonth = calendar.get(Calendar.MONTH)
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

        val dateOfBirthDialog = DatePopupDialog(
            requireActivity(),
            selectedYear,
            selectedMonth,
            selectedDay,
            null,
            this
        )
        // Makes the window background transparent; the non-null assertion throws if the dialog has
        // no window.
        dateOfBirthDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))


        // This is null when no attribute was given, which sends control to the last branch.
        val membersAttribute = arguments?.let {
            BundleCompat.getParcelable(
                it,
                "membersAttribute",
                MembersAttribute::class.java
            )
        }

        // This flag is checked first, so it overrides any member attribute: the earliest
        // selectable moment is now and the picker opens on tomorrow.
        if (futureDate) {
            val now = Calendar.getInstance()
            dateOfBirthDialog.datePicker.minDate = now.timeInMillis
            now.add(Calendar.DAY_OF_YEAR, 1)
            dateOfBirthDialog.datePicker.updateDate(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
            )
        } else if (membersAttribute != null) {
            // Lowercasing matches "infant" in any letter case. For age 30 the picker opens 30
            // years back on today's month and day, and it is bounded by that same day 31 years
            // back and 29 years back.
            if (membersAttribute.relation.lowercase() != "infant") {
                selectedYear = calendar.get(Calendar.YEAR) - membersAttribute.age
                val calendarMin = Calendar.getInstance()
                calendarMin.set(
                    calendarMin.get(Calendar.YEAR) - membersAttribute.age - 1,
                    selectedMonth,
                    selectedDay
                )
                dateOfBirthDialog.datePicker.minDate = calendarMin.timeInMillis

                val calendarMax = Calendar.getInstance()
                calendarMax.set(
                    calendarMax.get(Calendar.YEAR) - membersAttribute.age + 1,
                    selectedMonth,
                    selectedDay
                )
                dateOfBirthDialog.datePicker.maxDate = calendarMax.timeInMillis
                dateOfBirthDialog.datePicker.updateDate(selectedYear, selectedMonth, selectedDay)
            } else {
                // Infants start on today and cannot pick a date later than now.
                dateOfBirthDialog.datePicker.updateDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                );
                dateOfBirthDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

            }
        } else {
            // Without an attribute, the picker opens on today and allows nothing later than now.
            dateOfBirthDialog.datePicker.updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            );
            dateOfBirthDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        }


        return dateOfBirthDialog
    }

    /**
     * Return the user-picked date to the listener
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Resetting first replaces the time fields left from the earlier current-time reading
        // before the year, month and day are set.
        calendar.timeInMillis = 0
        calendar[year, monthOfYear] = dayOfMonth
        val chosenDate = calendar.time
        val df_medium_us: DateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
        val formattedDate: String = df_medium_us.format(chosenDate)
        mListener?.returnData(formattedDate)
        this.selectedDay = dayOfMonth
        this.selectedMonth = monthOfYear
        this.selectedYear = year

    }

    fun setFutureDate(futureDate: Boolean): HealthDatePickerFragment {
        this.futureDate = futureDate
        return this
    }

    /**
     * Chainable. It replaces any listener given to the constructor, and a null listener means
     * onDateSet reports nothing.
     */
    fun setListener(listener: Listener?): HealthDatePickerFragment {
        this.mListener = listener
        return this
    }

    fun interface Listener {
        fun returnData(formattedDate: String)
    }

    companion object
}
