@file:JvmName("ExtensionsKt")

package app.util3

import android.content.Context
import android.content.res.Resources
import java.util.Calendar
import java.util.GregorianCalendar

// The helpers of the other app.util3 files in the second call form that callers use: as an
// extension where the helper takes the value as an argument, and with the value as an argument
// where the helper is an extension. They stand in a file of their own because both forms compile
// to the same static method.

fun CharSequence?.nullIfBlank(): String? = nullIfBlank(this)

fun CharSequence?.nullIfBlankOrNull(): String? = nullIfBlankOrNull(this)

fun CharSequence?.emptyIfBlank(): String = emptyIfBlank(this)

fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

fun <C : Collection<*>> C?.nullIfEmpty(): C? = if (isNullOrEmpty()) null else this

/** A field's text as a String, or null when it is empty. */
fun CharSequence?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else toString()

/** A field's text as a String without leading and trailing whitespace; "" for null. */
fun CharSequence?.toTrimmedString(): String = this?.toString()?.trim().orEmpty()

fun CharSequence?.splitToPair(): Pair<String, String> = splitToPair(this)

fun joinNonBlank(values: Collection<String>?): String = values.joinNonBlank()

fun String?.showShortToast(context: Context?) = showShortToast(this, context)

fun String?.showLongToastOnMain(context: Context?) = showLongToastOnMain(this, context)

fun String?.formatIndianDigits(): String = formatIndianDigits(this)

fun Number?.formatIndianDigits(): String = formatIndianDigits(this?.toString())

fun Number?.formatIndianNumber(): String = formatIndianNumber(this)

fun String?.formatIndianNumber(): String = formatIndianDigits(this)

fun Number?.formatLakhAmount(): String = formatLakhAmount(this)

fun String?.formatLakhAmount(): String = formatLakhAmount(this?.toDoubleOrNull())

fun CharSequence?.convertDateFormat(fromFormat: String, toFormat: String): String? =
    convertDateFormat(this, fromFormat, toFormat)

infix fun String?.parseDate(dateFormat: String?): Calendar? = parseDate(this, dateFormat)

fun formatDate(calendar: Calendar, pattern: String? = null): String = calendar.formatDate(pattern)

fun getAgeInYears(calendar: Calendar): Int? = calendar.getAgeInYears()

fun minusDays(days: Int, calendar: Calendar = GregorianCalendar()): Calendar = days.minusDays(calendar)

fun minusMonths(months: Int, calendar: Calendar = GregorianCalendar()): Calendar = months.minusMonths(calendar)

fun minusYears(years: Int, calendar: Calendar = GregorianCalendar()): Calendar = years.minusYears(calendar)

fun addDays(days: Int, calendar: Calendar = GregorianCalendar()): Calendar = days.addDays(calendar)

fun addMonths(months: Int, calendar: Calendar = GregorianCalendar()): Calendar = months.addMonths(calendar)

fun addYears(years: Int, calendar: Calendar = GregorianCalendar()): Calendar = years.addYears(calendar)

fun dpToPx(value: Number, resources: Resources): Int = value.dpToPx(resources)

fun formatInsuranceType(sequence: CharSequence?): CharSequence? = sequence.formatInsuranceType()
