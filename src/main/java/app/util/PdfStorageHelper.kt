/*
 * Copies a PDF the user picks into the shared Documents/ExampleApp folder through MediaStore, and
 * also controls a permission rationale and a settings dialog. openPdfPicker starts the system
 * picker, and the caller passes the result Intent to importPdf. importPdf copies the file on the
 * IO dispatcher through savePdfToDownloads, then reports the new Uri or a failure to UriCallback
 * on the main thread. attemptCount and dialogShown live for the whole process and are shared by
 * every caller.
 */
package app.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import app.dialogs.IconAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStream
import java.io.OutputStream

object PdfStorageHelper{

    private var attemptCount = 0
    private var dialogShown = false

    /**
     * The count goes up on every call on Android 11 and above. The first call returns false (0
     * becomes 1), and later calls return true until setAttemptCount resets it. On older versions
     * the check stops early and the count never changes.
     */
    fun shouldShowRationale() : Boolean {
        return isAndroid11OrAbove() && ++attemptCount >= 2
    }

    fun importPdf(activity: AppCompatActivity, data: Intent, callBack: UriCallback) {
        // The coroutine is tied to the activity's lifecycle. Any exception, including a null data
        // Uri hitting !!, becomes onFail on the main thread. If fromSingleUri gives null, neither
        // callback runs.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val documentFile: DocumentFile? = DocumentFile.fromSingleUri(activity, data.data!!)
                if (documentFile != null) {
                    val inputStream: InputStream =
                        activity.getContentResolver().openInputStream(data.data!!)!!
                    // use closes the input stream even when the copy throws.
                    inputStream.use {
                        savePdfToDownloads(activity, it, documentFile,callBack)
                    }
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { callBack.onFail() }
            }
        }
    }

    fun isAndroid11OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun openPdfPicker(activity: Activity, requestCode : Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A null documentFile.name turns into the text "null" in the display name, for example
     * 1234567890123_null.
     */
    fun savePdfToDownloads(context: Context?, inputStream: InputStream, documentFile: DocumentFile, callBack: UriCallback) {
        val resolver = context?.contentResolver
        val currentTimeMills = "" + System.currentTimeMillis()
        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                currentTimeMills + "_" + documentFile.name
            )
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents/ExampleApp/")
        }
        val uri =
            resolver?.insert(MediaStore.Files.getContentUri("external"), contentValues)
        var outputStream: OutputStream? = null
        // If context is null, nothing is inserted or written, yet onSuccess(null) is still posted.
        // If insert returns null, uri!! throws, and importPdf turns that into onFail.
        if (resolver != null) {
            outputStream = resolver.openOutputStream(uri!!)
        }
        var read: Int
        try {
            // Copies one byte at a time until read returns -1 at end of stream.
            while (inputStream.read().also { read = it } != -1) {
                outputStream?.write(read)
            }
            outputStream?.flush()
        } finally {
            // The output stream is closed even if the copy fails, and the exception then goes up
            // to importPdf.
            outputStream?.close()
        }
        // Posting to the main looper lets callbacks touch UI even though the copy ran on an IO
        // thread.
        Handler(Looper.getMainLooper()).post {
            deliverUri(callBack, uri)
        }
    }

    private fun deliverUri(callBack: UriCallback, uri: Uri?) {
        callBack.onSuccess(uri)
    }

    fun setAttemptCount(count : Int) {
        attemptCount = count
    }

    fun showPermissionDialog(activity: Activity, title : String, message : String, positiveText : String) {
        if(dialogShown.not()) {
            val customDialog = IconAlertDialog(activity)
            customDialog.setCancelable(false)

            customDialog.setTitle(title)
            customDialog.setMessage(message)

            customDialog.setPositiveButton(
                positiveText
            ) { di: DialogInterface, which: Int ->
                openAppSettings(activity, di, which)
            }
            // The flag is set before show, so a second call that arrives while the dialog is open
            // is ignored.
            dialogShown = true
            // Cleared once the dialog's window goes, by its button or with its activity.
            customDialog.create().apply { show() }.window?.decorView?.doOnAttach { it.doOnDetach { dialogShown = false } }
        }
    }

    /**
     * Opens this app's page in system Settings. Dismissing di first detaches the dialog window,
     * which clears dialogShown.
     */
    private fun openAppSettings(activity: Activity, di:DialogInterface, which:Int){
        di.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
