package app.events

import android.app.Activity

/**
 * A screen that plays its closing transition when it, or a fragment on it, goes back.
 */
interface BackAnimationHost {
    fun startBackAnimation(activity: Activity?)
}
