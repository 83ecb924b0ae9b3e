/*
 * Reacts to DownloadManager completion broadcasts on behalf of a DownloadController. It dismisses
 * the host's spinner and marks the id complete, then opens the finished file in a viewer or hands
 * its MIME type and URI to the controller's callback. When the controller reports no pending
 * downloads left, it clears the callback and unregisters itself, so the controller must register
 * it again for later downloads.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.events.ActivitySpinnerHost
import app.util.FileOpener

/**
 * Download completion receiver.
 */
class DownloadReceiver(private val owner: DownloadController) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val activity = owner.getActivity()
            // While the activity is gone the broadcast is ignored, before the id is marked
            // complete.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }

            if (activity is ActivitySpinnerHost) {
                activity.dismissActivitySpinner()
            }

            // A value of -1 stands for a missing id extra.
            val downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadID == -1L) return
            val noneLeft = owner.completeDownload(downloadID)

            try {
                val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                if (manager != null) {
                    // A null URI means DownloadManager has no finished file for this id, so
                    // nothing is opened or delivered.
                    val uri: Uri? = manager.getUriForDownloadedFile(downloadID)
                    if (uri != null) {
                        if (owner.getCallback() == null) {
                            val documentActivity = owner.getActivity()
                            val mimeType = manager.getMimeTypeForDownloadedFile(downloadID) ?: "*/*"
                            FileOpener.openWithViewer(documentActivity, uri, mimeType)
                        } else {
                            val callback = owner.getCallback()
                            val documentFile = manager.getMimeTypeForDownloadedFile(downloadID) to uri
                            callback?.accept(documentFile)
                            // The callback serves every download still pending and is cleared with the last one.
                            if (noneLeft) owner.setCallback(null)
                        }
                    }
                }

                // Each startDownload registers the receiver; it stays registered until every
                // download started since has completed.
                if (noneLeft) owner.unregisterReceiver()
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }
}
