/*
 * Forwards a click to onViewClicked only when at least CLICK_TIME_INTERVAL (1000 ms) has passed
 * since the last accepted click. The companion helpers attach an anonymous subclass that runs a
 * given lambda.
 */
package app.util

import android.os.SystemClock
import android.view.View

/**
 * Prevents multiple clicks within a short time span
 */
abstract class DebouncedClickListener : View.OnClickListener {
    abstract fun onViewClicked(view: View)
    override fun onClick(v: View) {
        // Ignore clicks arriving within the interval after the last accepted one
        if (SystemClock.elapsedRealtime() - mLastClickTime < CLICK_TIME_INTERVAL) return
        mLastClickTime = SystemClock.elapsedRealtime()
        onViewClicked(v)
    }

    companion object {
        private const val CLICK_TIME_INTERVAL: Long = 1000
        /**
         * This timestamp lives in the companion, so every instance shares it. A click on one
         * debounced view blocks clicks on any other debounced view for the next second.
         */
        private var mLastClickTime: Long = 0

        /**
         * A null view is ignored, and the three aliases below all route through this helper.
         */
        fun setOnClickAction(view: View?, action: (View) -> Unit) {
            if (view != null) {
                view.setOnClickListener(object : DebouncedClickListener() {
                    override fun onViewClicked(v: View) {
                        action(v)
                    }
                })
            }
        }

        fun setOnDebouncedClickListener(view: View?, action: (View) -> Unit) = setOnClickAction(view, action)

        fun View?.setDebouncedClickListener(action: (View) -> Unit) = setOnClickAction(this, action)

        fun View?.setOnDebouncedClick(action: (View) -> Unit) = setOnClickAction(this, action)
    }
}
