package utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date helpers of the screens that compute dates from today (e.g. a maturity date some months
 * ahead).
 */
object DateUtils {
    /** Today plus [months] calendar months. */
    @JvmStatic
    fun addMonths(months: Int): Calendar = Calendar.getInstance().apply { add(Calendar.MONTH, months) }

    /** The calendar's date in [pattern]; an empty string when the pattern is invalid. */
    @JvmStatic
    fun format(calendar: Calendar, pattern: String): String =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time) }.getOrDefault("")
}
