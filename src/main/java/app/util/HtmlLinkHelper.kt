/*
 * Shows HTML in a TextView and routes every link through an explicit ACTION_VIEW intent, not the
 * default URLSpan handling. setHtmlLinks parses the HTML and swaps each URLSpan for a
 * ClickableSpan that calls openUrl. When no app can handle the intent and the context is an
 * Activity, openUrl shows a dialog that cannot be cancelled. Its Continue button retries the same
 * VIEW intent, and its Install button opens the Play Store page for Chrome. Both buttons show a
 * toast if that launch also finds no app.
 */
package app.util

import `in`.drarovia.quickinsure.R
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

object HtmlLinkHelper {

    /**
     * The new span reuses the URLSpan's start, end and flags, so it covers exactly the same text
     * and reacts to edits the same way.
     */
    private fun replaceLinkWithClickable(spannable: SpannableStringBuilder, span: URLSpan,activity: Activity) {
        val start: Int = spannable.getSpanStart(span)
        val end: Int = spannable.getSpanEnd(span)
        val flags: Int = spannable.getSpanFlags(span)

        // Replace the URLSpan with your custom ClickableSpan
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(span.url,activity)
            }
        }, start, end, flags)

        // If the URLSpan stayed, the text would hold two clickable spans, and a click could reach
        // the default URLSpan handler.
        spannable.removeSpan(span)
    }

    /**
     * Only ActivityNotFoundException is caught here. Any other exception from startActivity
     * reaches the caller, which is the span's onClick.
     */
    fun openUrl(url: String, activity: Context) {
        // define intent
        val defaultBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // this flag is necessary, for example, if you are trying to open a link clicking
        // on a widget and hosting activity is Context not Activity
        defaultBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(defaultBrowser)
        } catch (e: ActivityNotFoundException) {
            // The dialog needs an Activity window. With any other Context the failure is dropped
            // and the click has no visible effect.
            if(activity is Activity) {
                showChromeMissingDialog("Unable to find Chrome browser. For Better experience we recommend to install chrome. Do you still want to continue?",
                    activity as Activity, Uri.parse(url)
                )
            }
        }
    }

    /**
     * A null htmlContent shows as empty text. Flag 0 is the legacy HtmlCompat mode.
     */
    fun setHtmlLinks(html: TextView, htmlContent: String?,context: Activity) {
        val sequence: CharSequence = HtmlCompat.fromHtml(htmlContent ?: "", 0)
        val strBuilder = SpannableStringBuilder(sequence)
        // getSpans returns a copied array, so the loop can replace spans without changing the list
        // it walks.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            replaceLinkWithClickable(strBuilder, span, context)
        }
        html.text = strBuilder
        // Without LinkMovementMethod, a TextView does not pass touches to ClickableSpans, and the
        // links would do nothing.
        html.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Any exception while building or showing the dialog is only printed, so the failed link then
     * gives no feedback.
     */
    fun showChromeMissingDialog(message: String, activity: Activity, url: Uri) {
        try {
            val alertDialog = AlertDialog.Builder(activity,R.style.CustomDialogStyle).create()
            alertDialog.setMessage(message)
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Continue",
                DialogInterface.OnClickListener { dialog, which ->
                    onContinueClicked(alertDialog,url,activity, dialog, which)
                }
            )

            alertDialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "Install",
                DialogInterface.OnClickListener { dialog, which ->
                    onInstallClicked(alertDialog,activity, dialog, which)
                }
            )
            alertDialog.setCancelable(false)
            alertDialog.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun onContinueClicked(alertDialog: AlertDialog,url: Uri,activity: Activity,dialog: DialogInterface,which:Int) {
        alertDialog.dismiss()
        val viewIntent = Intent(Intent.ACTION_VIEW, url)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(viewIntent)
        } catch (notFoundException: ActivityNotFoundException) {
            Toast.makeText(activity, "No apps found to view this content", Toast.LENGTH_LONG).show()
        }
    }

    private fun onInstallClicked(alertDialog: AlertDialog,activity: Activity,dialog: DialogInterface,which:Int) {
        alertDialog.dismiss()
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome"))
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(activity, "No apps found to view this content", Toast.LENGTH_LONG).show()
        }
    }
}
