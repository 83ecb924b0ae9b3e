/*
 * Draws an erasable cover over the text and tracks how much of it a finger has cleared. A layout
 * size triggers drawSurface, which paints a fresh cover bitmap, and onDraw paints that bitmap
 * above the text. onTouchEvent erases into the bitmap along the finger's path. On each lift,
 * updateRevealed samples the bitmap and reports to the listener.
 */
package `in`.drarovia.quickinsure.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A text that starts covered by a scratch surface (grey, or the image set with
 * setScratchSurfaceImage). Dragging a finger over it wipes the surface away; after each stroke the
 * listener hears the revealed fraction (0 to 1), and onRevealed once the whole text shows.
 */
class ScratchTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnRevealListener {
        fun onRevealed(tv: ScratchTextView)

        fun onRevealPercentChangedListener(stv: ScratchTextView, percent: Float)
    }

    /**
     * A value of 0 means no image was set, so the surface falls back to plain grey.
     */
    private var surfaceImage = 0
    private var surface: Bitmap? = null
    private var surfaceCanvas: Canvas? = null
    private var revealListener: OnRevealListener? = null
    private var revealed = 0f
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR makes the pixels under the stroke fully transparent, which is what updateRevealed
        // counts.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // A 24 dp stroke: at density 2.0 it erases a band 48 px wide.
        strokeWidth = 24 * resources.displayMetrics.density
    }

    fun setScratchSurfaceImage(drawableRes: Int) {
        surfaceImage = drawableRes
        // Before layout the size is 0, so the image is only stored here, and onSizeChanged draws
        // it later.
        if (width > 0 && height > 0) drawSurface(width, height)
    }

    fun setRevealListener(listener: OnRevealListener?) {
        revealListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) drawSurface(w, h)
    }

    private fun drawSurface(w: Int, h: Int) {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val image = if (surfaceImage != 0) ContextCompat.getDrawable(context, surfaceImage) else null
        if (image != null) {
            image.setBounds(0, 0, w, h)
            image.draw(canvas)
        } else {
            canvas.drawColor(Color.GRAY)
        }
        surface = bitmap
        surfaceCanvas = canvas
        // Any resize or new image replaces the bitmap and discards all scratching, so the fraction
        // starts again from 0.
        revealed = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        surface?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until a surface exists, touches go to the default TextView handling.
        val surfaceCanvas = surfaceCanvas ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.reset()
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves to the midpoint between the previous and new points, using the previous
                // point as the control. For example, from (10,10) to (20,30) the segment ends at
                // (15,20), which smooths jitter.
                path.quadTo(lastX, lastY, (event.x + lastX) / 2, (event.y + lastY) / 2)
                lastX = event.x
                lastY = event.y
                // The whole stroke's path is redrawn on every move. Clearing pixels that are
                // already clear changes nothing.
                surfaceCanvas.drawPath(path, erasePaint)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                surfaceCanvas.drawPath(path, erasePaint)
                path.reset()
                invalidate()
                updateRevealed()
            }
        }
        // Returning true keeps the rest of the gesture's MOVE and UP events coming to this view.
        return true
    }

    /**
     * The revealed fraction is sampled on a 20 x 20 grid of the surface.
     */
    private fun updateRevealed() {
        val bitmap = surface ?: return
        var clear = 0
        for (i in 0 until 20) {
            for (j in 0 until 20) {
                // Integer math spreads 20 samples from edge to edge. For a width of 100, i=0 gives
                // x=0 and i=19 gives x=99.
                val x = (bitmap.width - 1) * i / 19
                val y = (bitmap.height - 1) * j / 19
                if (Color.alpha(bitmap.getPixel(x, y)) == 0) clear++
            }
        }
        // Each transparent sample counts as 1/400, so 200 clear samples give 0.5.
        val percent = clear / 400f
        // An unchanged fraction returns early. Once it reaches 1, later strokes fire no further
        // onRevealed until a new surface resets it.
        if (percent == revealed) return
        revealed = percent
        revealListener?.onRevealPercentChangedListener(this, percent)
        if (percent >= 1f) revealListener?.onRevealed(this)
    }
}
