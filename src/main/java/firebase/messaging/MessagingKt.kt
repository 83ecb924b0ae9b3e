package firebase.messaging

import com.google.firebase.messaging.FirebaseMessaging
import H9.a_2

/**
 * Returns the default app's instance; the receiver itself is never read.
 */
fun a_2.firebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()
