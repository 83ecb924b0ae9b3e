/*
 * Firebase extension returning the instance from FirebaseMessaging.getInstance().
 */
package firebase.messaging

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.Firebase

fun Firebase.firebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()
