/*
 * Builds a popup text bubble for one anchor view and shows it on a chosen side of that anchor. A
 * companion factory creates the builder, and the chained setters store the message, side and
 * auto-hide choice. show() should come last, since it reads those fields when it builds the
 * window. It keeps the window in popup so that dismiss(), whether called directly or by the
 * delayed auto-hide, can close it.
 */
package `in`.drarovia.quickinsure.custom

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A small message bubble shown beside a view, e.g. the meaning of a status icon. Built with one of
 * the factory methods, given a message and a side, then shown; with auto-hide it dismisses itself.
 */
class MessageBannerBuilder private constructor(private val anchor: View) {

    enum class TooltipPosition { LEFT, RIGHT, TOP }

    private var message: CharSequence? = null
    /**
     * Stays TOP unless a position setter is called.
     */
    private var position = TooltipPosition.TOP
    private var autoHide = false
    /**
     * Read only when autoHide is true, as the postDelayed delay in milliseconds.
     */
    private var duration = 0L
    private var popup: PopupWindow? = null

    fun setMessage(message: CharSequence?): MessageBannerBuilder = apply { this.message = message }

    fun message(message: CharSequence?) = setMessage(message)

    fun setText(message: CharSequence?) = setMessage(message)

    fun text(message: CharSequence?) = setMessage(message)

    fun setPosition(position: TooltipPosition): MessageBannerBuilder = apply { this.position = position }

    fun position(position: TooltipPosition) = setPosition(position)

    /**
     * With hide set, the bubble dismisses itself after duration milliseconds.
     */
    fun setAutoHide(hide: Boolean, duration: Long): MessageBannerBuilder = apply {
        autoHide = hide
        this.duration = duration
    }

    fun autoHide(hide: Boolean, duration: Long) = setAutoHide(hide, duration)

    fun setAutoDismiss(hide: Boolean, duration: Long) = setAutoHide(hide, duration)

    fun autoDismiss(hide: Boolean, duration: Long) = setAutoHide(hide, duration)

    fun withAnimation(hide: Boolean, duration: Long) = setAutoHide(hide, duration)

    fun show() {
        val context = anchor.context
        val density = context.resources.displayMetrics.density
        // 8 dp in pixels; at density 2.0 that is 16 px of side padding and 8 px of top and bottom
        // padding.
        val padding = (8 * density).toInt()
        val label = TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#DD333333"))
                cornerRadius = 4 * density
            }
        }
        // The label is measured before the window exists so that its width and height can set the
        // offsets below.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = label.measuredWidth
        val height = label.measuredHeight
        val window = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isOutsideTouchable = true
        // Offsets are from the anchor's bottom-left corner.
        val centreY = -(anchor.height + height) / 2
        // centreY centres the bubble on the anchor's height: an anchor 60 px tall and a bubble 30
        // px tall give -45, so the bubble spans -45 to -15 around the anchor's middle at -30.
        when (position) {
            // With an anchor 200 px wide and a bubble 100 px wide, x is 50, and y lifts the bubble
            // so its bottom meets the anchor's top.
            TooltipPosition.TOP -> window.showAsDropDown(anchor, (anchor.width - width) / 2, -(anchor.height + height))
            TooltipPosition.RIGHT -> window.showAsDropDown(anchor, anchor.width, centreY)
            // An x of minus the bubble's width puts the bubble's right edge at the anchor's left
            // edge.
            TooltipPosition.LEFT -> window.showAsDropDown(anchor, -width, centreY)
        }
        popup = window
        if (autoHide) anchor.postDelayed({ dismiss() }, duration)
    }

    fun dismiss() {
        // A window that is no longer showing is skipped, and clearing popup makes a later
        // dismiss() do nothing.
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }

    /**
     * Each factory name goes through from(), so every call returns a new builder.
     */
    companion object {
        @JvmStatic
        fun from(anchor: View) = MessageBannerBuilder(anchor)

        @JvmStatic
        fun of(anchor: View) = from(anchor)

        @JvmStatic
        fun on(anchor: View) = from(anchor)

        @JvmStatic
        fun create(anchor: View) = from(anchor)

        @JvmStatic
        fun attach(anchor: View) = from(anchor)

        @JvmStatic
        fun attachTo(anchor: View) = from(anchor)

        @JvmStatic
        fun forView(anchor: View) = from(anchor)
    }
}
