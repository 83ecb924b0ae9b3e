/*
 * Returns the parsed integer plus 18, so "5" gives 23 and null gives 18; non-numeric text throws
 * NumberFormatException.
 */
package `in`.drarovia.quickinsure.activity.health

object HealthNewQuoteActivityParseAgeDiff : Function1<String?, Int> {
    override fun invoke(p1: String?): Int {
        return (p1 ?: "0").toInt() + 18
    }
}
