/*
 * Small helpers for views, intents, JSON values and visibility flags, each independent of the
 * others.
 */
@file:JvmName("CommonUtilsKt")

package app.util3

import android.content.Intent
import android.view.RoundedCorner
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.util.AppUtils
import com.google.gson.JsonElement
import `in`.drarovia.quickinsure.custom.MessageBannerBuilder

val View.cornerRadius: Int
  get() {
    // Gives the largest of the four display corner radii, e.g. 40, 40, 0, 0 gives 40. The result
    // is 0 before Android 12, when the view is detached and rootWindowInsets is null, or for
    // corners the display does not report.
    if (AppUtils.isAndroid12OrLater() && rootWindowInsets != null) {
      val candidates =
        listOf(
          rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.radius ?: 0,
          rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT)?.radius ?: 0,
          rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT)?.radius ?: 0,
          rootWindowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT)?.radius ?: 0
        )
      return candidates.maxOrNull() ?: 0
    }
    return 0
  }

/**
 * Returns the same collection instance when it has elements, so callers can treat empty and null
 * alike.
 */
fun nullIfEmpty(collection: Collection<*>?): Collection<*>? =
    if (collection.isNullOrEmpty()) null else collection

fun View.hasSystemBarInsets(): Boolean {
  // Gives false whenever the check cannot be made (unsupported version or detached view), not only
  // when the system bars are hidden.
  if (AppUtils.isSupported() && rootWindowInsets != null) {
    val compat = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
    return compat.isVisible(WindowInsetsCompat.Type.systemBars())
  }
  return false
}

fun isNotNull(value: Any?): Boolean = value != null

/**
 * Prints every extra key followed by its value to standard output. If reading a value throws, only
 * the key and a blank line are printed.
 */
fun Intent.logIntentExtras() {
    val b = this.extras

   println("-------------VALUES RETURNED FROM PARTNER APP-------------")
        if (b != null && b.keySet().isNotEmpty()) {
            val keys = b
                .keySet()
            for (key in keys) {
                print("$key:")
                try {
                   println( b[key])
                } catch (_: Throwable) {
                }
                println("")
            }
        }
   println("----------------------------------------------------------")
}

fun View.showTooltip(
    message: String,
    position: MessageBannerBuilder.TooltipPosition = MessageBannerBuilder.TooltipPosition.LEFT,
    duration: Long = 2000L
) {
    MessageBannerBuilder.of(this)
        .setAutoHide(true, duration)
        .setPosition(position)
        .setMessage(message)
        .show()
}

fun getJsonString(element: JsonElement?): String {
    // String primitives come back unquoted; numbers, objects and arrays come back as JSON text;
    // null gives "". For example, the string "abc" gives abc and the object {"a":1} gives {"a":1}.
    return if (element == null) "" else if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asJsonPrimitive.asString else element.toString()
}

fun booleanToVisibility(value: Boolean?): Int {
    // Both null and false give GONE.
    return if (value != null && value) View.VISIBLE else View.GONE
}

fun booleanToVisibilityGone(b : Boolean) : Int {
    // False gives INVISIBLE, which keeps the view's layout space, unlike booleanToVisibility.
    return if (b) View.VISIBLE else View.INVISIBLE
}
