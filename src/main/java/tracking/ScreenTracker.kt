package tracking

import android.app.Activity
import app.util.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports each screen the user opens to Analytics as a screen_view, named by its title and class.
 */
object ScreenTracker {
    @JvmStatic
    fun track(activity: Activity) {
        AnalyticsEvents.logScreenView(
            FirebaseAnalytics.getInstance(activity),
            activity.title?.toString(),
            activity.javaClass.simpleName
        )
    }
}
