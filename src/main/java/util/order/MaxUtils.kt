package util.order

/**
 * Returns the greatest of the specified values.
 */
fun maxOf(a: Int, vararg other: Int): Int {
    // With no other values this returns a, and maxOf(3, 7, 5) gives 7.
    var max = a
            for (e in other) max = kotlin.math.max(max, e)
            return max
        }
