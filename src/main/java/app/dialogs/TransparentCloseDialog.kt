/*
 * Shows a warning layout on a transparent window that can be closed only through its close icon.
 * Both the builder and onStart turn off cancelling, so a back press or a touch outside does not
 * close it.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import `in`.drarovia.quickinsure.R

class TransparentCloseDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val layoutInflater = requireActivity().layoutInflater
        val v = layoutInflater.inflate(R.layout.dialog_warning, null)
        v.setBackgroundResource(android.R.color.transparent)

        val close = v.findViewById<ImageView>(R.id.close)

        close.setOnClickListener {
            dismiss()
        }

        builder.setCancelable(false)
        builder.setView(v)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Both !! throw if there is no dialog or window; the cancel flag is set again here because
        // DialogFragment applies its own cancelable setting to the dialog after onCreateDialog.
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
    }
}
