/*
 * Shows Firebase in-app messages in this app's own way. Modal and card messages become a
 * RaffleDialogAction shown in the currently resumed activity. Banner messages become a long
 * Snackbar, and all other message types are ignored. The activity callbacks record which activity
 * is resumed and rebuild an open dialog in it. onHandled clears the dialog and the displaying
 * flag.
 */
package `in`.drarovia.quickinsure.custom

import android.app.Activity
import app.todo.ui.MessageDismissHandler
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.model.MessageType
import inappmessage.InAppMessageAction
import inappmessage.RaffleDialogAction
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.display.internal.FirebaseInAppMessagingDisplayImpl

class InAppMessageDisplayer : FirebaseInAppMessagingDisplayImpl(), MessageDismissHandler {

    private var currentActivity: Activity? = null
    private var isDisplaying: Boolean = false
    private var currentDisplay: InAppMessageAction? = null

    override fun onHandled() {
        currentDisplay = null
        isDisplaying = false
    }

    override fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {


        when (message.messageType) {
            MessageType.MODAL, MessageType.CARD -> if (message is ModalMessage || message is CardMessage) {
                // Passes this displayer as the MessageDismissHandler, so its onHandled is the way
                // the dialog state gets reset.
                currentDisplay = RaffleDialogAction(message, callbacks, this)
                isDisplaying = true
                currentDisplay!!.createView(currentActivity);
                callbacks.impressionDetected()
            }
            MessageType.BANNER -> {
                // If the message is not a BannerMessage, the banner shows empty text.
                val text = (message as? BannerMessage)?.title?.text ?: ""

                // If no activity is resumed or its window has no decor view yet, the banner is
                // dropped silently and no impression is reported.
                currentActivity?.window?.peekDecorView()?.let{ view ->
                    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
                }

            }
            else -> {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

        // Rebuilds an open dialog in the newly resumed activity, so the dialog stays visible after
        // switching activities.
        if (isDisplaying) {
            currentDisplay?.createView(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (!isDisplaying) {
            currentDisplay?.dismiss(activity)
        }

        currentActivity = null
    }
}
