/*
 * Keeps one FirebaseAuth instance and signs the user in anonymously, logging whether each attempt
 * succeeds or fails. initAuth must run first, because signInAnonymously does nothing while auth is
 * still null.
 */
package app.util

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

object AnonymousSignIn {

    private var auth: FirebaseAuth?= null
    private val tag: String = AnonymousSignIn::class.java.name

    private fun onSignInComplete(task:Task<*>) {
        if (task.isSuccessful) {
            Log.d(tag, "signInAnonymously:success")
        } else {
            Log.w(tag, "signInAnonymously:failure", task.exception)
        }
    }

    fun initAuth(auth: FirebaseAuth, activity: Activity) {
        this.auth = auth
        signInAnonymously(activity)
    }

    fun signInAnonymously(activity: Activity) {
        // The listener is tied to the activity, so the result is not logged if that activity stops
        // first.
        auth?.signInAnonymously()
            ?.addOnCompleteListener(
                activity
            ) { task -> onSignInComplete(task) }
    }
}
