/*
 * Sends three Firebase Analytics standard events, select_content, share and screen_view, from
 * loose arguments. Each helper stops quietly when no FirebaseAnalytics instance is given. It then
 * fills an AnalyticsParams with only the values that are present and hands params.get() to
 * logEvent.
 */
package app.util

import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.AnalyticsParams

/**
 * Typed logger helpers for Firebase Analytics standard events. Every
 * helper null-checks the FirebaseAnalytics binding
 */
object AnalyticsEvents {
    const val CONTENT_TYPE_KNOWLEDGE_CENTER_SLIDE = "knowledge_center_slide"

    @JvmStatic
    fun logSelectContent(analytics: FirebaseAnalytics?, contentType: String, itemId: String? = null) {
        val fa = analytics ?: return
        val params = AnalyticsParams()
        params.putString("content_type", contentType)
        // A null itemId is left out of the bundle rather than sent as an empty value.
        if (itemId != null) params.putString("item_id", itemId)
        fa.logEvent("select_content", params.get())
    }

    @JvmStatic
    fun logShare(analytics: FirebaseAnalytics?, contentType: String, itemId: String?, method: String?) {
        val fa = analytics ?: return
        val params = AnalyticsParams()
        params.putString("content_type", contentType)
        if (itemId != null) params.putString("item_id", itemId)
        if (method != null) params.putString("method", method)
        fa.logEvent("share", params.get())
    }

    /** Emits a screen_view event when a screen name or screen class is given. */
    @JvmStatic
    fun logScreenView(analytics: FirebaseAnalytics?, screenName: String?, screenClass: String?) {
        // This check runs before the analytics null check. When only one of the two values is
        // blank, that blank value is still sent, because the puts below test only for null.
        if ((screenName == null || screenName.isBlank()) &&
            (screenClass == null || screenClass.isBlank())) return
        val fa = analytics ?: return
        val params = AnalyticsParams()
        if (screenName != null) params.putString("screen_name", screenName)
        if (screenClass != null) params.putString("screen_class", screenClass)
        fa.logEvent("screen_view", params.get())
    }
}
