package `in`.drarovia.quickinsure.base

import android.app.Activity
import android.content.DialogInterface
import androidx.core.text.HtmlCompat
import app.dialogs.IconAlertDialog

/**
 * Shows [message] in an alert with a single [buttonText] button; the message is read as HTML when
 * [showHtml] is set. [onButtonClick] receives the dialog when the button is pressed.
 */
fun Activity.showAlertDialog(
    message: String,
    showHtml: Boolean = false,
    buttonText: String,
    onButtonClick: (DialogInterface) -> Unit
) {
    IconAlertDialog(this)
        .setMessage(if (showHtml) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY) else message)
        .setPositiveButton(buttonText) { dialog, _ -> onButtonClick(dialog) }
        .show()
}
