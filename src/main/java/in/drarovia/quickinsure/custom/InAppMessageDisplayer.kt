package `in`.drarovia.quickinsure.custom

import android.app.Activity
import app.todo.ui.MessageDismissHandler
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.model.MessageType
import inappmessage.InAppMessageAction
import inappmessage.RaffleDialogAction
import m9.r_2
import z9.f_2

class InAppMessageDisplayer : q9.i_2(), MessageDismissHandler {

    private var currentActivity: Activity? = null
    private var isDisplaying: Boolean = false
    private var currentDisplay: InAppMessageAction? = null

    override fun dismiss() {
        currentDisplay = null
        isDisplaying = false
    }

    override fun displayMessage(message: z9.i_2, callbacks: r_2) {


        when (message.c()) {
            // Modal and card messages of any other class are dropped without a callback.
            MessageType.MODAL, MessageType.CARD -> if (message is z9.j_2 || message is f_2) {
                currentDisplay = RaffleDialogAction(message, callbacks, this)
                isDisplaying = true
                // currentActivity is null when no activity is resumed, and onActivityResumed
                // builds the view again while isDisplaying is true.
                currentDisplay!!.createView(currentActivity);
                callbacks.d()
            }
            MessageType.BANNER -> {
                // If the message is not a c_2, the banner shows empty text.
                val text = (message as? z9.c_2)?.g()?.c() ?: ""

                // Nothing is shown while no activity is resumed or its decor view does not exist
                // yet.
                currentActivity?.window?.peekDecorView()?.let{ view ->
                    Snackbar.make(view, text, Snackbar.LENGTH_LONG).V()
                }

            }
            else -> {}
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

        if (isDisplaying) {
            currentDisplay?.createView(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (!isDisplaying) {
            currentDisplay?.dismiss(activity)
        }

        // Clearing this keeps no reference to the paused activity.
        currentActivity = null
    }
}
