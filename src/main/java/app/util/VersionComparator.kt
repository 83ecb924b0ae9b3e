package app.util

/**
 * Orders version names such as "6.3.27" part by part as numbers, so "6.10" is newer than "6.9". A
 * missing part counts as 0 and a part that is not a number compares by its leading digits.
 */
class VersionComparator : Comparator<String?> {
    override fun compare(first: String?, second: String?): Int {
        val a = first.orEmpty().split(".")
        val b = second.orEmpty().split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i).toVersionPart()
            val y = b.getOrNull(i).toVersionPart()
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    private fun String?.toVersionPart(): Int =
        this?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
}
