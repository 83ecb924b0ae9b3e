/*
 * Shows details of one EMI option, with an image and a description, and offers select, share and
 * close actions. Selecting dismisses the dialog and reports emiSource to a PaymentModeListener.
 * Sharing sends the description and URL through the system share chooser. newInstance sets the
 * fields and the listener directly. After the system recreates the fragment, the values come back
 * from the saved state and the listener comes back from the host activity in onAttach.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.todo.ui.PaymentModeListener
import `in`.drarovia.quickinsure.R

class EmiDetailDialog : DialogFragment() {

    /**
     * -1 is the default until newInstance or the saved state supplies a drawable resource.
     */
    var imageResId: Int = -1
    var description: String = ""
    var playStoreUrl: String = ""
    var emiSource: String = ""

    lateinit var iPaymentModeListener: PaymentModeListener

    companion object {
        fun newInstance(
            imageResId: Int,
            emiOptionDescription: String,
            emiPlayStoreUrl: String,
            iPaymentModeListener: PaymentModeListener,
            emiSource: String
        ): EmiDetailDialog {

            val emiDetailDialog = EmiDetailDialog()

            emiDetailDialog.imageResId = imageResId
            emiDetailDialog.description = emiOptionDescription
            emiDetailDialog.playStoreUrl = emiPlayStoreUrl
            emiDetailDialog.iPaymentModeListener = iPaymentModeListener
            emiDetailDialog.emiSource = emiSource
            // The listener must also be an Activity; otherwise this cast throws
            // ClassCastException.
            emiDetailDialog.hostActivity = iPaymentModeListener as Activity

            return emiDetailDialog
        }
    }

    lateinit var hostActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This covers system re-creation, when newInstance was not called. The listener and host
        // are taken from the context only if it is both an Activity and a PaymentModeListener;
        // otherwise they stay unset.
        if (!::iPaymentModeListener.isInitialized && context is Activity && context is PaymentModeListener) {
            iPaymentModeListener = context
            hostActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the four plain values are restored here; the listener is not kept in the Bundle and
        // depends on onAttach. A missing string key keeps the current field value.
        if (savedInstanceState != null) {
            imageResId = savedInstanceState.getInt("imageResId", imageResId)
            description = savedInstanceState.getString("description") ?: description
            playStoreUrl = savedInstanceState.getString("playStoreUrl") ?: playStoreUrl
            emiSource = savedInstanceState.getString("emiSource") ?: emiSource
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("imageResId", imageResId)
        outState.putString("description", description)
        outState.putString("playStoreUrl", playStoreUrl)
        outState.putString("emiSource", emiSource)
    }

    private fun ovSelectClicked(v: View) {
        dismiss()
        // The dialog is dismissed before the listener is told about the selection, which receives
        // emiSource rather than any text shown in the dialog.
        iPaymentModeListener.onPaymentModeSelected(emiSource)
    }

    private fun onShareClicked(v: View) {
        // With description "Plan A" and playStoreUrl "u", the shared text is "Plan A, Please Visit
        // - u".
        shareText(
        "$description, Please Visit - $playStoreUrl"
        )
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun shareText(text: String) {

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // The chooser lets the user pick the target app, and "Send to" is its title.
        val shareIntent = Intent.createChooser(sendIntent, "Send to")
        startActivity(shareIntent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())

        val inflater: LayoutInflater = requireActivity().layoutInflater

        val dialogView: View = inflater.inflate(R.layout.custom_dialog_layout, null)

        dialogView.setBackgroundResource(android.R.color.transparent)

        val imageOption : ImageView = dialogView.findViewById(R.id.imageContent)
        val optionDescription : TextView = dialogView.findViewById(R.id.description)

        imageOption.setImageResource(imageResId)
        optionDescription.text = description

        val selectButton : TextView = dialogView.findViewById(R.id.select_button)
        val shareButton : TextView = dialogView.findViewById(R.id.links_share_button)
        val closeButton : ImageView = dialogView.findViewById(R.id.close_dialog)

        selectButton.setOnClickListener { v -> ovSelectClicked(v) }
        shareButton.setOnClickListener { v -> onShareClicked(v) }
        closeButton.setOnClickListener { v -> onCloseClicked(v) }

        // onStart also turns off cancelling on the created dialog, so only the select and close
        // buttons dismiss it.
        builder.setCancelable(false)
        builder.setView(dialogView)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        val dialog  = dialog
        val window  = dialog!!.window

        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false)
    }
}
