/*
 * Shows a logout confirmation with a looping warning animation, built from four strings that
 * newInstance places in the fragment arguments. onCreateDialog reads those arguments, inflates the
 * layout and routes both button clicks to onClick. The dismiss button only closes the dialog. The
 * send button marks the user logged out through the injected UserProvider, logs an analytics event
 * and replaces the whole task with LoginActivity.
 */
package app.dialogs

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import user.UserProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.LoginActivity
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmationDialog : BaseInjectFragment(), View.OnClickListener {

    /**
     * Filled by Hilt field injection, so it is usable only once the fragment is attached; onClick
     * is the only reader.
     */
    @Inject
    lateinit var userProvider: UserProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = IconAlertDialog(requireActivity())
        val layoutInflater = requireActivity().layoutInflater
        val v = layoutInflater.inflate(R.layout.dialog_logout_confirmation, null)

        val title: TextView = v.findViewById(R.id.title)
        val subtitle: TextView = v.findViewById(R.id.subtitle)
        val positiveButton = v.findViewById<Button>(R.id.dismiss_button)
        val negativeButton = v.findViewById<Button>(R.id.send_button)

        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected way to build it.
        title.text = requireArguments().getString("title")
        subtitle.text = requireArguments().getString("message")
        // The dismiss button shows the text passed as negativeButton and the send button shows the
        // text passed as positiveButton, matching what each one does in onClick.
        positiveButton.text = requireArguments().getString("negativeButton")
        negativeButton.text = requireArguments().getString("positiveButton")

        positiveButton.setOnClickListener(this)
        negativeButton.setOnClickListener(this)
        builder.setView(v)

        val animation: LottieAnimationView = v.findViewById(R.id.animation)
        // Plays the warning asset at double speed and repeats it while the dialog is open; images
        // the animation references are loaded from the images folder.
        animation.apply {
            setImageAssetsFolder("images/")
            speed = 2.0f
            setAnimation("warning.json")
            playAnimation()
            loop(true)
        }

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background lets the layout's own shape show without the default
        // dialog frame; it is done here because the window exists only after the dialog has been
        // created.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.dismiss_button) {
            dismiss()
        }
        if (v.id == R.id.send_button) {
            // The flag is set even when the fragment has no activity; the navigation below runs
            // only while one is attached.
            userProvider.setLoggedOut(true)

            activity?.let {
                Firebase.analytics.logEvent("logout", null)

                // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so
                // Back from the login screen cannot return to logged-in screens.
                it.startActivity(
                    Intent(
                        it, LoginActivity::class.java
                    ).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )

                it.finish()
            }
        }
    }

    companion object {

        /**
         * Null strings are stored as they are and show as empty text.
         */
        fun newInstance(
            title: String?,
            message: String?,
            negativeButton: String?,
            positiveButton: String?
        ): ConfirmationDialog {
            val fragment = ConfirmationDialog()
            val b = Bundle()
            b.putString("title", title)
            b.putString("message", message)
            b.putString("negativeButton", negativeButton)
            b.putString("positiveButton", positiveButton)
            fragment.arguments = b
            return fragment
        }
    }
}
