/*
 * Downloads a document from a URL straight into the app's own external Documents/ACMEAPP folder
 * and opens it, showing progress meanwhile. The constructor settles the progress UI once: the
 * host's spinner for an ActivitySpinnerHost context, and a dialog for any other non-null context.
 * saveDocument shows progress, then creates and fills the file on an IO coroutine. It then
 * switches to the main thread to hide progress and open the file, or only to hide progress after
 * an IOException. DownloadController uses it when its DownloadManager request fails.
 */
package app.download

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Environment
import app.dialogs.ProgressDialogHelper
import app.events.ActivitySpinnerHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.FileOpener
import app.util.PdfStorageHelper
import java.io.File
import java.io.IOException
import java.util.Calendar

class DocumentSaver(private val documentName: String?, private val context: Context?, private val documentType: String) {
    private var dialog: Dialog? = null

    init {
        PdfStorageHelper.setAttemptCount(0)
        // Hosts that implement ActivitySpinnerHost show their own spinner, so the dialog is built
        // only for other non-null contexts, and the user cannot dismiss it.
        if (context !is ActivitySpinnerHost) {
            if (context != null) dialog = ProgressDialogHelper.createProgressDialog(context)
            dialog?.setCancelable(false)
        }
    }

    private fun hideDialog() {
        // Nothing is touched while the activity is finishing or destroyed, so a closing screen
        // gets no dialog or spinner calls.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (context is ActivitySpinnerHost) context.dismissActivitySpinner()
        else if (dialog != null) dialog?.dismiss()
    }

    private fun showDialog() {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        if (context is ActivitySpinnerHost) context.showActivitySpinner()
        else if (dialog != null) dialog?.show()
    }

    private fun saveFile(file: File?) {
        hideDialog()
        try {
            FileOpener.openFile(context, file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the document at [url] into [file]; blocking, so it runs on the IO dispatcher. A failed
     * read or write throws IOException.
     */
    private fun downloadFile(url: String, file: File) {
        java.net.URL(url).openStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
    }

    fun saveDocument(pathUrl: String?) {
        // With no URL or no context nothing happens, not even the progress indicator.
        if (pathUrl == null || context == null) return
        showDialog()
        CoroutineScope(Dispatchers.IO).launch {
            var ioException: IOException? = null
            try {
                var folder = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "ACMEAPP")
                if (!folder.exists()) folder.mkdir()
                // Image URLs ending in .jpeg, .jpg or .png are all saved with a .jpeg suffix and
                // anything else as .pdf; a null documentName is concatenated as the text null. For
                // example, type POLICY, name 123 and millis 42 give POLICY123_42.pdf.
                folder = if (pathUrl.endsWith(".jpeg") || pathUrl.endsWith(".jpg") || pathUrl.endsWith(".png")) {
                    File(folder, documentType + documentName + "_" + Calendar.getInstance().timeInMillis + ".jpeg")
                } else File(folder, documentType + documentName + "_" + Calendar.getInstance().timeInMillis + ".pdf")
                folder.createNewFile()
                downloadFile(pathUrl, folder)
                // Hiding progress and opening the file run on the main thread; return@launch then
                // skips the error path below.
                withContext(Dispatchers.Main) { saveFile(folder) }
                return@launch
            } catch (e: IOException) {
                ioException = e
            }
            val finalIoException = ioException
            if (finalIoException != null) {
                withContext(Dispatchers.Main) { hideDialog() }
                finalIoException.printStackTrace()
            }
        }
    }
}
