/*
 * Shows a non-cancellable rating prompt over an otherwise empty screen and closes the screen from
 * the dialog's buttons. Everything happens in init: it reads the extras, copies the form details
 * into an Intent for FeedbackActivity, then fills in the dialog's views. The dialog's button
 * listeners are the only way the screen ends once the dialog is showing.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import app.util3.nullIfBlank

class FeedbackDialogActivity : BaseToolbarActivity() {
    override fun getToolbarTitle(): String
        = ""
    override fun getStatusBarColor(): Int
        = android.R.color.transparent

    override fun initializeBinding() {
        setContentView(R.layout.activity_empty_page)
    }

    /**
     * Leaves at once without a dialog when feedback_url is null or blank, because the rating
     * action would have no page to open.
     */
    override fun init() {
        // Back presses are swallowed; the dialog buttons close the screen
        onBackPressedDispatcher.addCallback { }
        val feedbackUrlFromIntent = intent.getStringExtra("feedback_url")
        val shouldFinish = intent.getBooleanExtra("shouldFinish", false)
        val financierName = intent.getStringExtra("form_name")
        val financierId = intent.getStringExtra("form_id")
        val cancellable = intent.getBooleanExtra("cancellable", false)
        val messageFromIntent = intent.getStringExtra("message")
        if (feedbackUrlFromIntent == null || feedbackUrlFromIntent.isBlank()) {
            finish()
            return
        }
        // Any exception while building or showing the dialog finishes the screen. Otherwise it
        // would stay open with no dialog and with back presses swallowed.
        try {
            val feedbackIntent = Intent(applicationContext, FeedbackActivity::class.java)
            feedbackIntent.putExtra("feedback_url", feedbackUrlFromIntent)
            feedbackIntent.putExtra("form_id", financierId)
            feedbackIntent.putExtra("form_name", financierName)
            feedbackIntent.putExtra("cancellable", cancellable)
            // The dialog's views are looked up by id, and each step is skipped when its view is
            // absent from dialog_submit_rating.
            val dialog = Dialog(this@FeedbackDialogActivity, R.style.DialogTheme)
            dialog.setContentView(R.layout.dialog_submit_rating)
            dialog.findViewById<View>(R.id.logoIv)?.let {
                it.isVisible = false
            }
            dialog.findViewById<TextView>(R.id.title)?.let {
                it.text = getString(R.string.rate_your_experience)
            }
            // A message from the caller wins when nullIfBlank returns it. When it returns null,
            // cancellable picks the text: true gives the "did not have a good experience" question
            // and false gives "please take a moment to rate".
            dialog.findViewById<TextView>(R.id.message)?.let {
                val message = messageFromIntent.nullIfBlank() ?: if (cancellable)
                    getString(R.string.did_not_have_a_good_experience_question)
                else
                    getString(R.string.please_take_moment_to_rate)
                it.text = message
            }
            // This button is only visible when cancellable is true. It closes the screen without
            // opening FeedbackActivity. When shouldFinish is set, it first reports result code 1
            // to the caller.
            dialog.findViewById<View>(R.id.action_negative)?.let {
                if (it is Button) {
                    it.text = getString(R.string.share_feedback)
                }
                it.isVisible = cancellable
                it.setOnClickListener {
                    dialog.dismiss()
                    if (shouldFinish) {
                        setResult(1)
                    }
                    finish()
                }
            }
            // Without the negative button, the positive container gets fresh wrap-content
            // LinearLayout params, which drops any weight or margins it had.
            if (!cancellable) {
                dialog.findViewById<View>(R.id.action_positive_container)
                    ?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Opens FeedbackActivity with the copied extras and then ends this screen the same way
            // as the negative button, including result code 1 when shouldFinish is set.
            dialog.findViewById<View>(R.id.action_positive)?.let {
                if (it is Button) {
                    it.text = getString(R.string.rate_us)
                }
                it.setOnClickListener {
                    startActivity(feedbackIntent)
                    dialog.dismiss()
                    if (shouldFinish) {
                        setResult(1)
                    }
                    finish()
                }
            }
            dialog.setCancelable(false)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            finish()
        }
    }
}
