package `in`.drarovia.quickinsure.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The home screen's floating button. While an app update is available it carries a red dot in its
 * top right corner, unless the badge has been dismissed.
 */
class UpdateBadgeFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {

    private var badgeShown = false
    private var badgeDismissed = false
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    fun showUpdateBadge() {
        badgeShown = true
        invalidate()
    }

    fun hideUpdateBadge() {
        badgeShown = false
        invalidate()
    }

    fun setBadgeDismissed(dismissed: Boolean) {
        badgeDismissed = dismissed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (badgeShown && !badgeDismissed) {
            val radius = width / 8f
            canvas.drawCircle(width - radius * 1.5f, radius * 1.5f, radius, badgePaint)
        }
    }
}
