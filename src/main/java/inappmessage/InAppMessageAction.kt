/*
 * Base for in-app message displays: subclasses build and dismiss a view, and launchUri opens a
 * link, then reports the message handled to the shared dismiss handler.
 */
package inappmessage

import android.app.Activity
import android.net.Uri
import android.view.View

import app.todo.ui.MessageDismissHandler

import app.util.AppUtils

sealed class InAppMessageAction(protected val dismissHandler: MessageDismissHandler) {

    abstract fun createView(activity: Activity?): View?

    abstract fun dismiss(activity: Activity?)

    protected open fun launchUri(uri: Uri?, activity: Activity?) {
        AppUtils.openAppWithUri(uri, activity)
        dismissHandler.onHandled()
    }
}
