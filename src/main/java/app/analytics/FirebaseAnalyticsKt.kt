/*
 * Adds a Firebase.analytics property that creates FirebaseAnalytics once, under double-checked
 * locking, and returns that same instance on every later read.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.app

@Volatile
private var instance: FirebaseAnalytics? = null
private val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() = instance ?: synchronized(lock) {
        instance ?: FirebaseAnalytics.getInstance(Firebase.app.applicationContext).also { instance = it }
    }
