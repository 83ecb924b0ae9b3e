/*
 * Text helpers: blank-to-null normalisation, toasts posted to the main thread, Indian digit
 * grouping with lakh and crore wording, readable insurance type labels, and multipart form bodies.
 * The formatting functions share formatIndianDigits, which groups the last three digits and then
 * pairs of digits. Number inputs are truncated to whole values before grouping.
 */
@file:JvmName("StringUtilsKt")

package app.util3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun splitToPair(sequence: CharSequence?): Pair<String, String> {

    if (sequence == null) return "" to ""
    // Splits only at the first space, so "ab cd ef" gives ("ab", "cd ef") and text with no space
    // gives (text, "").
    val split=sequence.split(" ", limit = 2)
    val first = if (split.lastIndex >= 0)  split[0] else  ""
    val second = if (1 <= split.lastIndex)  split[1] else  ""
    return first to second
}

fun nullIfBlank(sequence: CharSequence?): String? {
    return if (sequence.isNullOrBlank()) null else sequence.toString()
}

fun nullIfBlankOrNull(sequence: CharSequence?): String? {
    // Also treats the literal text null as missing.
    return if (sequence.isNullOrBlank() || sequence == "null") null else sequence.toString()
}

fun emptyIfBlank(sequence: CharSequence?): String {
    return if (sequence.isNullOrBlank()) "" else sequence.toString()
}

fun String.showToastShort(context: Context?) {
   try {
    val handler = Handler(
        Looper.getMainLooper()
    )
    // Posting to the main looper lets callers show a toast from any thread. Failures when posting
    // or showing are swallowed silently.
    handler.post {
        try {
            if (context != null) Toast.makeText(context, this@showToastShort, Toast.LENGTH_SHORT).show()
        } catch (_: Throwable) {}
    }
    }catch (_:Throwable){}
}

fun showShortToast(message: String?, context: Context?) {
    message?.showToastShort(context)
}

fun textOf(sequence: CharSequence): String = sequence.toString()

fun String.showToastLong(context: Context?) {
    val handler = Handler(
        Looper.getMainLooper()
    )
    // Unlike showToastShort, this does not catch exceptions thrown while posting or showing.
    handler.post {
        if (context != null) Toast.makeText(context, this@showToastLong, Toast.LENGTH_LONG).show()
    }
}


fun showLongToastOnMain(message: String?, context: Context?) {
    message?.showToastLong(context)
}

/**
 * Whole lakhs and crores in words, e.g. 2500000 gives "25 Lakh" and 15000000 "1.5 Crore"; smaller
 * amounts are grouped the Indian way.
 */
fun toIndianAmount(amount: Int): String {
    val (value, unit) = when {
        amount >= 10000000 -> amount / 10000000.0 to "Crore"
        amount >= 100000 -> amount / 100000.0 to "Lakh"
        else -> return formatIndianDigits(amount.toString())
    }
    // Decimals are kept to two places with trailing zeros removed: 2550000 gives 25.5 Lakh, and
    // 2345678 gives 23.46 Lakh.
    val text = if (value % 1.0 == 0.0) value.toInt().toString() else String.format(java.util.Locale.ENGLISH, "%.2f", value).trimEnd('0').trimEnd('.')
    return "$text $unit"
}

fun formatIndianNumber(number: Number?): String {
    val value = number?.toInt()?.toString()
    return formatIndianDigits(value)
}

fun formatIndianDigits(value: String?): String {
    if (value == null) return ""
    // The text is read as a double and truncated, so "12.9" becomes 12; unparsable text gives "".
    val n = value.toDoubleOrNull()?.toInt() ?: return ""
    val sign = if (n < 0) "-" else ""
    val num = kotlin.math.abs(n)

    val last3 = num % 1000
    var other = num / 1000
    // Trace for 1005: last3 is 5, padded to "005"; other is 1, padded to "01", giving "01,005",
    // and trimming gives "1,005". For 1234567 the result is "12,34,567".
    val digits = if (other > 0) {
        var result = String.format("%03d", last3)

        while (other > 0) {
            val chunk = other % 100
            result = String.format("%02d", chunk) + "," + result
            other /= 100
        }

        // Trim leading zeros left by the grouping
        result.dropWhile { it == '0' }
    } else {
        num.toString()
    }
    return sign + digits
}

fun formatLakhAmount(number: Number?): String {
    if (number == null) return ""

    val intValue = number.toInt()
    val strValue = number.toString()

    // Values above 99999 become lakhs with two decimals, e.g. 250000 gives "2.50 Lakh". Smaller
    // values go through their toString text, so 5000.7 gives "5,000".
    return if (intValue > 99999) {
        String.format("%.2f Lakh", number.toFloat() / 100000f)
    } else {
        formatIndianDigits(strValue)
    }
}

fun Collection<String>?.joinNonBlank() : String {
    if (this.isNullOrEmpty()) return ""
    // Blank entries are skipped, e.g. ["a", "", "b"] gives "a, b"; a list of only blanks gives a
    // blank result.
    return reduce { acc, next ->
        if (acc.isBlank()) next
        else if (next.isBlank()) acc
        else "$acc, $next"
    }
}

fun CharSequence?.formatInsuranceType(): CharSequence? {

 if (this == null) return null
 // Known codes match case-insensitively. Any other value has the first letter of each
 // underscore-separated word capitalised and the rest kept, so "motor_fleet" gives "Motor Fleet".
 return   when(this.toString().lowercase()){

        "private_car"-> "Private Car"
        "two_wheeler"-> "Two Wheeler"
        "gcv"-> "Goods Carrying Vehicle"
        "pcv"-> "Passenger Carrying Vehicle"
        "third_party"-> "Third Party"
        "workmen_compensation"-> "Workmen Compensation"
        "personal_accident"-> "Personal Accident"
        "pa"-> "Personal Accident"
        "wc"-> "Workmen Compensation"
        "health"-> "Health"

        else -> this.toString().replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }.split("_").reduce { acc, s -> acc + " " + s.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it } }
    }
}

fun CharSequence?.toRequestBody() : RequestBody {
    // A null sequence is sent as an empty form-data text part.
    return (this?.toString()?:"").toRequestBody(MultipartBody.FORM)
}
