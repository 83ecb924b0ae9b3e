package extensions

import android.os.Build
import android.view.RoundedCorner
import android.view.View

/**
 * The radius in pixels of the display's top-left rounded corner under the view's window, or 0 when
 * the display has none, the view is not attached, or the system is older than Android 12.
 */
fun View.getCornerRadius(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        rootWindowInsets?.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.radius ?: 0
    else 0
