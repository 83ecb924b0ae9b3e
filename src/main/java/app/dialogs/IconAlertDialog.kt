/*
 * Builds Material alert dialogs that carry the app icon, and offers a factory for warning dialogs
 * built from a SubmitResponse. The overridden create() tries to load the app icon and attaches it
 * before the builder makes the dialog. createWarningDialog chains title, warning message, a
 * Continue button and a Cancel button onto one builder. When the response has a non-blank action
 * URL and title, the Cancel button is swapped for an action button that opens that URL and then
 * dismisses the dialog.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.util.Logger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.SubmitResponse

class IconAlertDialog : MaterialAlertDialogBuilder {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context) : this(context, 0)

    override fun create(): AlertDialog {
        // runCatching means a drawable lookup that throws never blocks the dialog; a null drawable
        // is likewise skipped, leaving the dialog without an icon.
        runCatching {
            ResourcesCompat.getDrawable(
                /* res = */ context.resources,
                /* id = */ R.drawable.icon_app,
                /* theme = */ null
            )
        }.onSuccess { icon ->
            if (icon != null) {
                setIcon(icon)
            }
        }
        return super.create()
    }

    companion object {
        // Tries to open the link inside this app first, then with any matching app.
        private fun openActionLink(
            response: SubmitResponse?,
            context: Context,
            di: DialogInterface,
            i: Int
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(/* uri = */ Uri.parse(response?.actionUrl))
                // The first attempt limits the intent to this app's own package; only if that
                // start throws is the package cleared so any matching app can handle it.
                runCatching {
                    context.startActivity(intent.setPackage(context.packageName))
                }.onFailure { throwable ->
                    Logger.errorWithThrowable("Error opening link in app", throwable)
                    // If this fallback start also throws, the exception escapes onFailure and is
                    // caught by the outer catch below.
                    context.startActivity(intent.setPackage(null))
                }
            }catch (e: Exception){
                Logger.errorWithThrowable("Error opening link", e)
                e.printStackTrace()
            }
            // Reached on success and on failure, so the dialog closes whether or not the link
            // opened.
            di.dismiss()
        }

        /**
         * Has the OnClickListener shape (dialog, button index) so it can be passed as a function
         * reference; the index is ignored.
         */
        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        fun createWarningDialog(
            context: Context,
            response: SubmitResponse?,
            onPositiveClick: DialogInterface.OnClickListener
        ): AlertDialog {
            val builder = IconAlertDialog(context)
                .setTitle(context.getString(R.string.title_warning))
                .setMessage(response?.warning)
                .setPositiveButton("Continue", onPositiveClick)
                .setNegativeButton("Cancel", Companion::dismissDialog)

            // Both actionUrl and actionTitle must be non-null and non-blank; otherwise the plain
            // Cancel button set above stays.
            if (response?.actionUrl != null && !response.actionUrl.isBlank() && response.actionTitle != null && !response.actionTitle.isBlank())
                // Calling setNegativeButton again replaces the Cancel button, because the builder
                // holds a single negative button.
                builder.setNegativeButton(
                    response.actionTitle,
                    { di, i -> openActionLink(response, context, di, i) }
                )
            return builder.create()
        }
    }
}
