/*
 * Converts dp to pixels by display density, truncating toward zero.
 */
@file:JvmName("DimensionUtilsKt")

package app.util3

import android.content.res.Resources

fun Number.dpToPx(resources: Resources): Int {
    return (this.toFloat() * resources.displayMetrics.density).toInt()
}
