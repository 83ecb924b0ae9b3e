/*
 * Collects string key-value pairs in one Bundle, which get returns as is.
 */
package app.analytics

import android.os.Bundle

class AnalyticsParams {
    private val bundle = Bundle()

    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun get() = bundle
}
