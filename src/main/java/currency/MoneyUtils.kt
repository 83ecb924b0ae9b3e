package currency

import app.util3.formatIndianDigits
import java.util.Locale
import kotlin.math.abs

/**
 * Formats premiums and other amounts in rupees with Indian digit grouping and two decimals, e.g.
 * 123456.5 gives "1,23,456.50". A null amount gives "0.00".
 */
object MoneyUtils {
    @JvmStatic
    fun format(amount: Number?): String {
        val value = amount?.toDouble() ?: 0.0
        val text = String.format(Locale.ENGLISH, "%.2f", abs(value))
        val whole = formatIndianDigits(text.substringBefore('.'))
        return (if (value < 0) "-" else "") + whole + "." + text.substringAfter('.')
    }

    @JvmStatic
    fun formatMoney(amount: Number?): String = format(amount)
}
