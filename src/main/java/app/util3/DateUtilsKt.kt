/*
 * Date helpers built on English-locale SimpleDateFormat and java.util.Calendar: reformatting and
 * parsing strings, shifting calendars, and measuring elapsed time. Parse and format failures are
 * printed and turned into null instead of being thrown. The add and minus helpers change the
 * calendar passed to them and return that same object, so a shared calendar is mutated. Their
 * default argument is a fresh calendar set to the current time.
 */
@file:JvmName("DateUtilsKt")

package app.util3

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

//----------------------------------------- DATE UTILS --------------------------------------------


fun convertDateFormat(dateString: CharSequence?, fromFormat: String, toFormat: String) : String? {
    if (dateString == null) return null
    // Identical formats return the input unchanged without checking that it parses.
    if (fromFormat == toFormat) return dateString.toString()

    return try {
        val inputFormat = SimpleDateFormat(fromFormat, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(toFormat, Locale.ENGLISH)
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over: 32-01-2024
        // read as dd-MM-yyyy becomes 01-02-2024.
        inputFormat.parse(dateString.toString())?.let { outputFormat.format(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun convertDateWithFallback(
    dateString: String?, fromFormat: String, fallbackFormat: String, toFormat: String
): String? {
    // The fallback format is tried only when the first attempt gives null. For example, 2024-05-01
    // fails as dd/MM/yyyy and then succeeds as yyyy-MM-dd.
    return convertDateFormat(dateString, fromFormat, toFormat)
        ?: convertDateFormat(dateString, fallbackFormat, toFormat)
}

fun Int.minusDays(calendar: Calendar = GregorianCalendar()): Calendar {
    // The count is negated, so 3.minusDays() gives three days before now, and a negative receiver
    // moves forward instead.
    calendar.add(Calendar.DAY_OF_YEAR, this * -1)
    return calendar
}

fun Int.addDays(calendar: Calendar = GregorianCalendar()): Calendar {
    calendar.add(Calendar.DAY_OF_YEAR, this)
    return calendar
}

fun Int.minusMonths(calendar: Calendar = GregorianCalendar()): Calendar {
    calendar.add(Calendar.MONTH, this * -1)
    return calendar
}

fun Int.addMonths(calendar: Calendar = GregorianCalendar()): Calendar {
    calendar.add(Calendar.MONTH, this)
    return calendar
}

fun Int.minusYears(calendar: Calendar = GregorianCalendar()): Calendar {
    calendar.add(Calendar.YEAR, this * -1)
    return calendar
}

fun Int.addYears(calendar: Calendar = GregorianCalendar()): Calendar {
    calendar.add(Calendar.YEAR, this)
    return calendar
}


fun parseDate(dateStr: String?, pattern: String?): Calendar? {
    return try {
        if (dateStr == null) return null

        // A null pattern means dd-MM-yyyy, the same default formatDate uses.
        val sdf = SimpleDateFormat(pattern ?: "dd-MM-yyyy", Locale.ENGLISH)
        GregorianCalendar().apply {
            // When parse yields no date, the whole function returns null rather than a calendar.
            timeInMillis = sdf.parse(dateStr)?.time ?: return null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Calendar.formatDate(pattern: String? = null): String {
    // An invalid pattern makes the constructor throw, and dd-MM-yyyy is used instead.
    val sdf = try { SimpleDateFormat(pattern ?: "dd-MM-yyyy", Locale.ENGLISH) } catch (e: Exception) { e.printStackTrace(); SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH) }
    return sdf.format(Date(this.timeInMillis))
}

fun Calendar.getDaysElapsed(): Int? {
    return try {
        // The elapsed span is stored as a time from the epoch, and the whole days in it are
        // returned. A date in the future gives null.
        val currentDate = GregorianCalendar()
        this@getDaysElapsed.let {
            currentDate.timeInMillis = currentDate.timeInMillis - it.timeInMillis
            // Whole days are truncated: a time 36 hours ago gives 1.
            if (currentDate.timeInMillis < 0) null else TimeUnit.MILLISECONDS.toDays(currentDate.timeInMillis).toInt()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
fun Calendar.getAgeInYears(): Int? {
    return try {
        // The difference of the year fields, less one if this year's anniversary is still ahead,
        // is the number of whole years elapsed. A future date gives null.
        val currentDate = GregorianCalendar()
        this@getAgeInYears.let {
            val years = currentDate[Calendar.YEAR] - it[Calendar.YEAR]
            // The clone keeps addYears from moving this calendar. For example, a date of
            // 15-06-2000 checked on 01-03-2024 gives 24 years, the anniversary 15-06-2024 is still
            // ahead, so the result is 23.
            if (currentDate.timeInMillis < it.timeInMillis) null
            else if (years.addYears(it.clone() as Calendar).after(currentDate)) years - 1 else years
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

//----------------------------------------- DATE UTILS --------------------------------------------

/**
 * The earliest date a past-date picker offers: 150 years ago, the date pickers' own lower bound.
 */
fun defaultCalendar(): Calendar = 150.minusYears()
