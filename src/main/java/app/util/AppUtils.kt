/*
 * Gathers stateless helpers used across the app: Android version checks, date-picker launchers,
 * activity transition shortcuts, number and text formatting, contact lookup, gradient building and
 * keyboard hiding. The date pickers share one shape: each works out a lower and an upper bound,
 * clamps the starting date between them and opens a DatePopupDialog. The wrappers differ only in
 * where the picked date goes (a TextView, a MutableLiveData or a DateSelectListener). The date is
 * always written as text in one format, dd-MM-yyyy unless another is given. The object has no
 * fields, so its methods can be called in any order. The transition helpers and openAppWithUri do
 * nothing when given a null activity.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.DatePickerDialog.OnDateSetListener
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContentResolverCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.R
import user.UserProvider
import app.dialogs.DatePopupDialog
import app.todo.ui.DateSelectListener
import app.util3.addDays
import app.util3.addYears
import app.util3.formatDate
import app.util3.minusYears
import app.util3.nullIfBlank
import app.util3.parseDate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlin.math.abs

object AppUtils {
    fun isSupported(): Boolean {
        return true
    }

    fun isAndroid7OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    }

    fun isAndroid8OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    }

    fun isAndroid9OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
    }

    fun isAndroid10OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }

    fun isAndroid11OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    }

    fun isAndroid12OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    fun isAndroid13OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    }

    fun isAndroid14OrLater(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    }

    /**
     * Returns true only when the system lists this package's process at foreground importance and
     * the Application, if it is a UserProvider, also reports isForeground. A null application, a
     * non-UserProvider application, a null process list or any thrown exception all give false.
     */
    fun isAppInForeground(application: Application?): Boolean {
        if (application == null) {
            return false
        } else {
            try {
                val manager = application.getSystemService(Context.ACTIVITY_SERVICE)
                if (manager is ActivityManager) {
                    val processes = manager.runningAppProcesses
                    if (processes != null) {
                        for (info in processes) {
                            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                info.processName == application.packageName
                            ) {
                                return (application as? UserProvider)?.isForeground ?: false
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    fun isAllowed(): Boolean {
        return true
    }

    /**
     * The input text becomes the picker's starting date. 18.minusYears() is passed as the latest
     * selectable date, and no earliest date is given, so showDatePicker falls back to
     * 150.minusYears().
     */
    fun showBirthDatePicker(
        context: Context, textView: TextView, input: String, outputFormat: String? = null
    ) {
        showDatePickerIntoView(
            context,
            textView,
            input,
            null,
            18.minusYears(),
            outputFormat,
            false,
            "Select Date of Birth"
        )
    }

    fun showDatePickerWithInput(
        context: Context,
        textView: TextView,
        input: String,
        outputFormat: String? = null,
        maxYears: Int? = null,
        title: String? = null
    ) {
        // The variable named minDate is passed as the maxDate argument, so it is the upper bound.
        // With maxYears 5, the picker runs from 6.minusYears() plus one day (defaultDate, used as
        // the lower bound) up to 5.minusYears(). Without maxYears the upper bound is today.
        val minDate = maxYears?.let { yrs ->
            yrs.minusYears()
        } ?: GregorianCalendar()
        val defaultDate =
            maxYears?.let { yrs -> (yrs + 1).minusYears()?.apply { add(Calendar.DAY_OF_YEAR, 1) } }
        // The starting text is the caller's input if it is not blank. Otherwise it is defaultDate
        // when maxYears is set, or 18.minusYears() when it is not, formatted with outputFormat.
        val from = input.nullIfBlank() ?: if (maxYears != null) defaultDate?.formatDate(outputFormat) else {
            18.minusYears().formatDate(outputFormat)
        }
        showDatePickerIntoView(
            context, textView, from, defaultDate, minDate, outputFormat, false, title
        )
    }

    /**
     * Uses the same format both to parse the starting text and to write the picked date back into
     * the TextView, so a value the picker wrote can be read again the next time it opens.
     */
    fun showDatePickerIntoView(
        context: Context,
        input: TextView? = null,
        inputFormat: String? = null,
        defaultDate: Calendar? = null,
        maxDate: Calendar? = null,
        outputFormat: String? = null,
        allowFutureDates: Boolean = false,
        title: String? = null
    ) {
        val format = outputFormat ?: "dd-MM-yyyy"
        showDatePicker(
            context,
            inputFormat,
            defaultDate,
            maxDate,
            format,
            allowFutureDates,
            title,
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDateSetText(input, format, view, year, monthOfYear, dayOfMonth)
            })
    }

    /**
     * The starting text is inputFormat if it is not blank, otherwise the LiveData's current value.
     * Unlike showDatePicker, the lower bound stays at 150.minusYears() even when allowFutureDates
     * is set.
     */
    fun showDatePickerForMutableLiveData(
        context: Context,
        data: MutableLiveData<String>,
        inputFormat: String? = null,
        defaultDate: Calendar? = null,
        maxDate: Calendar? = null,
        outputFormat: String? = null,
        allowFutureDates: Boolean = false,
        title: String? = null
    ) {
        val format = outputFormat ?: "dd-MM-yyyy"
        val min = defaultDate ?: 150.minusYears()
        val max = maxDate ?: if (allowFutureDates) 100.addYears() else GregorianCalendar()
        val defDate = inputFormat.nullIfBlank() ?: data.value?.nullIfBlank()
        // Calendar comparison works on the instant in time. An unparseable or missing value opens
        // on today for past-only pickers, or on the lower bound when future dates are allowed. A
        // parsed date outside the range snaps to the nearer bound.
        val defDt = (defDate?.parseDate(format) ?: if (allowFutureDates) min else max).let {
            if (it < min) min
            else if (it > max) max
            else it
        }
        val dialog = DatePopupDialog(
            context,
            defDt[YEAR],
            defDt[MONTH],
            defDt[DAY_OF_MONTH],
            title ?: context.getString(R.string.title_select_date),
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDateSetLiveData(data, format, view, year, monthOfYear, dayOfMonth)
            })
        dialog.datePicker.maxDate = max.getTimeInMillis()
        dialog.datePicker.minDate = min.getTimeInMillis()
        dialog.show()
    }

    /**
     * Picks a date between startDate and endDate into the LiveData as dateFormat text. The picker
     * opens on the current value; without one, on today when showTodayAsStartDate is set, else on
     * startDate.
     */
    fun showDatePickerWithLiveData(
        context: Context,
        data: MutableLiveData<String>,
        startDate: Calendar,
        endDate: Calendar,
        dateFormat: String,
        showTodayAsStartDate: Boolean = false,
        title: String? = null
    ) {
        // A LiveData value that does not parse with dateFormat falls back the same way as a
        // missing one. The result is then pulled inside startDate..endDate.
        val defDt = (data.value?.parseDate(dateFormat) ?: if (showTodayAsStartDate) GregorianCalendar() else startDate).let {
            if (it < startDate) startDate
            else if (it > endDate) endDate
            else it
        }
        val dialog = DatePopupDialog(
            context,
            defDt[YEAR],
            defDt[MONTH],
            defDt[DAY_OF_MONTH],
            title ?: context.getString(R.string.title_select_date),
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDateSetLiveData(data, dateFormat, view, year, monthOfYear, dayOfMonth)
            })
        dialog.datePicker.maxDate = endDate.getTimeInMillis()
        dialog.datePicker.minDate = startDate.getTimeInMillis()
        dialog.show()
    }

    /**
     * defaultDate serves as the lower bound. When it is absent, the range is today to
     * 100.addYears() if future dates are allowed, otherwise 150.minusYears() to today. inputFormat
     * holds the starting date text, parsed with the output format. A null listener still shows the
     * dialog, but the picked date goes nowhere.
     */
    @SuppressLint("NewApi")
    fun showDatePicker(
        context: Context,
        inputFormat: String? = null,
        defaultDate: Calendar? = null,
        maxDate: Calendar? = null,
        outputFormat: String? = null,
        allowFutureDates: Boolean = false,
        title: String? = null,
        listener: OnDateSetListener? = null
    ) {
        val format = outputFormat ?: "dd-MM-yyyy"
        val min = defaultDate ?: if (allowFutureDates) GregorianCalendar() else 150.minusYears()
        val max = maxDate ?: if (allowFutureDates) 100.addYears() else GregorianCalendar()
        val defDate = inputFormat.nullIfBlank()
        // For example, with allowFutureDates true and blank text, min is today, so the picker
        // opens on today. With it false, the picker opens on max, which is also today.
        val defDt = (defDate?.parseDate(format) ?: if (allowFutureDates) min else max).let {
            if (it < min) min
            else if (it > max) max
            else it
        }
        val dialog = DatePopupDialog(context,
            defDt[YEAR],
            defDt[MONTH],
            defDt[DAY_OF_MONTH],
            title ?: context.getString(R.string.title_select_date),
            listener)
        dialog.datePicker.maxDate = max.getTimeInMillis()
        dialog.datePicker.minDate = min.getTimeInMillis()
        dialog.show()
    }

    /**
     * Sends the picked date, formatted as text, to callback.onStringAction. A null callback makes
     * the selection a no-op.
     */
    fun showDatePickerWithCallback(
        context: Context,
        inputFormat: String? = null,
        defaultDate: Calendar? = null,
        maxDate: Calendar? = null,
        outputFormat: String? = null,
        allowFutureDates: Boolean = false,
        title: String? = null,
        callback: DateSelectListener? = null
    ) {
        val format = outputFormat ?: "dd-MM-yyyy"
        showDatePicker(
            context,
            inputFormat,
            defaultDate,
            maxDate,
            format,
            allowFutureDates,
            title,
            OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                onDateSetCallback(callback, format, view, year, monthOfYear, dayOfMonth)
            })
    }

    fun showDatePickerWithMaxOffset(
        context: Context,
        textView: TextView,
        input: String,
        date: String? = null,
        maxDaysOffset: Int? = null,
        outputFormat: String? = null,
        title: String? = null
    ) {
        // The date is parsed with outputFormat and becomes the lower bound; unparseable or absent
        // text gives today. allowFutureDates is true, so without maxDaysOffset the upper bound
        // becomes 100.addYears().
        val defaultDate: Calendar = date?.parseDate(outputFormat) ?: GregorianCalendar()
        // offset is applied to a copy so the default date stays unchanged
        val maxDate = maxDaysOffset?.let { it.addDays(GregorianCalendar().apply { time = defaultDate.time }) }
        showDatePickerIntoView(
            context, textView, input, defaultDate, maxDate, outputFormat, true, title
        )
    }

    private fun onDateSetText(
        view: TextView?,
        outputFormat: String,
        datePicker: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // DatePicker reports months from zero, and the GregorianCalendar constructor also takes
        // them from zero, so monthOfYear passes through without adjustment.
        val cal = GregorianCalendar(year, monthOfYear, dayOfMonth)
        view?.text = cal.formatDate(outputFormat)
    }

    private fun onDateSetLiveData(
        liveData: MutableLiveData<String>,
        outputFormat: String,
        datePicker: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val cal = GregorianCalendar(year, monthOfYear, dayOfMonth)
        // Setting value must happen on the main thread. The picker callback runs there, so
        // postValue is not needed.
        liveData.value = cal.formatDate(outputFormat)
    }

    private fun onDateSetCallback(
        callback: DateSelectListener?,
        outputFormat: String,
        datePicker: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val cal = GregorianCalendar(year, monthOfYear, dayOfMonth)
        callback?.onStringAction(cal.formatDate(outputFormat))
    }

    fun isValidPassport(passport: String): Boolean {
        // matches() requires the whole string to fit: exactly one ASCII letter and then seven
        // digits. So A1234567 passes, while A12345678 or 12345678 fail.
        return Pattern.compile("[a-zA-Z]{1}[0-9]{7}").matcher(passport).matches()
    }

    fun showMessageDialog(
        context: Context,
        title: String,
        message: String
    ) {
        // The dialog gets a single neutral OK button that only dismisses it.
        AlertDialog.Builder(context).create().apply {
            setTitle(title)
            setMessage(message)
            setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    fun applyCloseTransition(activity: Activity?) {
        activity ?: return
        // The first argument is the enter animation for the incoming screen and the second is the
        // exit animation; 0 means none. It only takes effect right after startActivity or finish.
        activity.overridePendingTransition(
            0, R.anim.anim_layout_slide_to_right
        )
    }

    fun applyBackTransition(activity: Activity?) {
        activity ?: return
        activity.overridePendingTransition(0, 2130772023)
    }

    fun applyOpenTransition(activity: Activity?) {
        activity ?: return
        activity.overridePendingTransition(
            R.anim.anim_layout_slide_from_right, 0
        )
    }

    fun applyReturnTransition(activity: Activity?) {
        activity ?: return
        activity.overridePendingTransition(
            R.anim.anim_layout_slide_from_left, 0
        )
    }

    fun applyFadeInAnimation(activity: Activity?) {
        activity ?: return
        activity.overridePendingTransition(android.R.anim.fade_in, 0)
    }

    /**
     * A transparent screen fades in over the one below.
     */
    fun applyTransparentTransition(activity: Activity?) = applyFadeInAnimation(activity)

    /**
     * Light navigation bar icons exist from Android 8.
     */
    fun isLightNavigationBarSupported(): Boolean = isAndroid8OrLater()

    fun getAppIdentifier(context: Context?): String = InsuranceStatusUtils.getAppIdentifier(context)

    fun formatTwoDigits(value: Int): String {
        // Pads single-digit values with a leading zero: 5 gives "05", 12 stays "12".
        return if (value <= 9) "0$value" else "$value"
    }

    fun runTask(runnable: Runnable) {
    }

    /**
     * Follows the baseContext chain recursively until it reaches an Activity. A chain ending in a
     * context that is neither an Activity nor a ContextWrapper yields null.
     */
    fun unwrapActivity(context: Context?): Activity? {
        return when {
            context == null -> null
            context is Activity -> context
            context is ContextWrapper -> unwrapActivity(context.baseContext)
            else -> null
        }
    }

    fun formatDecimal(value: String?): String {
        value ?: return ""
        if (TextUtils.isEmpty(value)) return ""
        // Locale.ENGLISH plus explicit separators keep '.' as the decimal mark on any device
        // locale. The "##.##" pattern has no grouping, so no commas are printed.
        val symbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        symbols.groupingSeparator = ','
        symbols.decimalSeparator = '.'
        val decimalFormat = DecimalFormat("##.##", symbols)
        var amount = decimalFormat.format(value.toDouble())
        // The pattern drops trailing zeros and caps the fraction at two digits: "12.5" gives
        // "12.5", then padded to "12.50"; "7.129" gives "7.13"; "3" stays "3" with no point.
        if (amount.indexOf('.') != -1) {
            val substring = amount.substring(amount.indexOf('.'))
            if (substring.length == 3) return amount
            amount += "0" // only one digit after the decimal point
        }
        return amount
    }

    fun generateRandomString(length: Int): String {
        val rnd = Random()
        var generatedString: String
        // On Android 7 and later, code points are drawn from '0' through 'z', punctuation in
        // between is filtered out, and the first length survivors are kept. Before Android 7, the
        // hex form of the current time truncated to Int is used, and the method recurses for any
        // shortfall.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            generatedString =
                rnd.ints('0'.code, 'z'.code + 1).filter { it.isAlphaNumeric() }.limit(length.toLong())
                    .collect({ StringBuilder() }, StringBuilder::appendCodePoint, StringBuilder::append)
                    .toString()
        } else {
            generatedString = String.format("%X", abs((System.currentTimeMillis()).toInt()))
            generatedString =
                if (generatedString.length >= length) generatedString.substring(0, length)
                else generatedString + generateRandomString(length - generatedString.length)
        }
        // Uppercasing means the result holds only digits and capital letters, whichever branch
        // built it.
        return generatedString.uppercase()
    }

    /**
     * Rejects the two punctuation gaps inside '0'..'z': ':' fails the first clause because it lies
     * above '9' and below 'A', and '[' fails the second because it lies above 'Z' and below 'a'.
     */
    private fun Int.isAlphaNumeric() =
        (this <= '9'.code || this >= 'A'.code) && (this <= 'Z'.code || this >= 'a'.code)

    /**
     * Joins with " , ", a comma with a space on each side, then trims the final three characters.
     * So ["a", "b"] gives "a , b", and a null or empty list gives "".
     */
    fun joinWithComma(list: List<String>?): String {
        if (list.isNullOrEmpty()) return ""
        val builder = StringBuilder()
        for (s in list) builder.append(s).append(" , ")
        builder.setLength(builder.length - 3)
        return builder.toString()
    }

    fun getContactFromUri(context: Context, uri: Uri): Pair<String?, String?> {

        var cursor: Cursor? = null
        try {
            val cancellationSignal = CancellationSignal()
            // A null cursor or one with no rows yields (null, null). The finally block closes the
            // cursor on every return path, including these early ones.
            cursor = ContentResolverCompat.query(
                context.contentResolver,
                uri,
                null,
                null,
                null,
                null,
                cancellationSignal
            ) ?: return Pair(
                null, null
            )
            if (cursor.count == 0) return Pair(
                null, null
            )

            // let's just get the data
            cursor.moveToFirst()

            // get the column indices
            var nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            // A missing name column gives a null name, while a missing number column gives an
            // empty number rather than null.
            val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            var phoneNum = if (numberIndex == -1) "" else cursor.getString(numberIndex)

            // Accepts an optional '+', a one- or two-digit prefix, then two five-digit groups with
            // optional single spaces between. For example "+12 34567 89012" becomes
            // "+123456789012" and then "3456789012". Numbers in other shapes are returned exactly
            // as stored.
            if (Regex("^\\+?[0-9]{1,2}\\s?[0-9]{5}\\s?[0-9]{5}$").matches(phoneNum)) {
                phoneNum = phoneNum.replace (" ","")
                // After spaces are removed, the last ten digits are kept.
                phoneNum = phoneNum.takeLast(10)
            }

            return Pair(
                if (nameIndex == -1) null else cursor.getString(nameIndex), phoneNum
            )
        } catch (e: Exception) {
            // Any failure while reading is only printed, and the method then returns (null, null).
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return Pair(
            null, null
        )
    }

    /**
     * Builds a top-to-bottom gradient whose ends differ in HSL lightness by 0.2, clamped to the
     * 0..1 range. Lightness 0.5 gives 0.6 over 0.4, 0.95 gives 1.0 over 0.8, and 0.05 gives 0.2
     * over 0.0. The copy is taken before topHsl is changed, so both ends start from the original
     * lightness.
     */
    fun createGradientDrawable(color: Int, rounding: Float): GradientDrawable {
        val topHsl = FloatArray(3)
        ColorUtils.colorToHSL(color, topHsl)
        val bottomHsl = topHsl.copyOf(3)
        var delta = 0.1f
        if (topHsl[2] + delta >= 1) {
            topHsl[2] = 1f
            bottomHsl[2] = 1 - 2 * delta
        } else if (bottomHsl[2] - delta <= 0) {
            topHsl[2] = 2 * delta
            bottomHsl[2] = 0f
        } else {
            topHsl[2] = topHsl[2] + delta
            bottomHsl[2] = bottomHsl[2] - delta
        }
        val colors = intArrayOf(ColorUtils.HSLToColor(topHsl), ColorUtils.HSLToColor(bottomHsl))
        val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gradient.shape = GradientDrawable.RECTANGLE
        gradient.cornerRadius = rounding
        return gradient
    }

    fun openAppWithUri(uri: Uri?, activity: Activity?) {
        // A finishing or destroyed activity cannot start another activity, so the method returns
        // quietly, as it does for a null uri.
        if (activity == null || activity.isFinishing || activity.isDestroyed || uri == null) {
            return
        }

        try {
            // The first attempt limits the VIEW intent to one package. If nothing there handles
            // it, a fresh intent with no package restriction is tried with
            // FLAG_ACTIVITY_NEW_DOCUMENT, so any handler opens it as its own recents entry.
            val browserIntent = createViewIntent(uri)
            browserIntent.setPackage("com.example.app")
            activity.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val browserIntent = createViewIntent(uri)
            browserIntent.setFlags(browserIntent.flags or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                activity.startActivity(browserIntent)
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A new intent is built for each attempt, so the retry does not carry the package set on the
     * first one.
     */
    private fun createViewIntent(uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        return intent
    }

    fun hideKeyboard(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The soft keyboard is hidden through the focused view's window token. With nothing
        // focused there is no token, and the call is skipped.
        var view = activity.currentFocus
        if (view != null) {
            val sysService = (activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager)
            sysService.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }


    fun hideKeyboardFromView(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Casting with as? makes a missing input service return without error instead of throwing.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
