/*
 * Non-cancelable progress dialog for a two-phase video job, driven by updateProgress on a single 0
 * to 200 scale. Progress and message are kept in fields, so values set before the dialog appears
 * are applied by the show listener.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.binding.ProgressBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class UploadProgressDialog : DialogFragment() {

    private var message = ""
    private var progress = 0

    lateinit var binding: ProgressBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no usable activity the default dialog is returned and binding stays uninitialized,
        // which refreshViews checks for.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return super.onCreateDialog(savedInstanceState)
        }

        binding = ProgressBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setView(binding.root)
            .setCancelable(false)
            .create()
        dialog.setOnShowListener {
            refreshViews()
        }

        return dialog
    }

    fun updateProgress(progress: Int) {
        // Values up to 100 belong to the compression phase; above 100 the upload phase is shown on
        // its own 0 to 100 bar, so 150 displays as 50% with the uploading message.
        this.progress = if (progress <= 100) progress else progress - 100

        message = if (progress <= 100) {
            "Compressing video, please wait.."
        } else {
            "Uploading Video, please wait.."
        }

        if (isDetached) {
            return
        }

        // Views are updated only while the dialog is showing on a live activity; otherwise the
        // stored values wait for the show listener.
        if (!isRemoving && dialog?.isShowing == true && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            refreshViews()
        }
    }

    private fun refreshViews() {
        if (this::binding.isInitialized) {
            binding.progressBar2.progress = progress
            binding.textView1.text = message
            binding.textView2.text = "$progress%"
        }
    }
}
