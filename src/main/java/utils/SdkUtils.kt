package utils

import android.os.Build

/**
 * What the running Android version allows.
 */
object SdkUtils {
    /** PendingIntent.FLAG_IMMUTABLE exists from Android 6 (API 23). */
    fun supportsImmutableFlag(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** A see-through navigation bar keeps its icons readable from Android 8 (API 26), which can draw them dark. */
    fun supportsTransparentNavigationBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
