/*
 * Handles completion of the private car sample video download. It sets
 * IsCompletePrivateCarVideoFileDownload to true through the given editor, applies it, and prints a
 * log line.
 */
package `in`.drarovia.quickinsure.activity

import android.content.SharedPreferences
import com.downloader.Error as DownloadError
import com.downloader.OnDownloadListener as DownloadListener

class PrivateCarVideoDownloadListener(private val preferencesEditor: SharedPreferences.Editor) :
    DownloadListener {
    override fun onDownloadComplete() {
        preferencesEditor.putBoolean("IsCompletePrivateCarVideoFileDownload", true)
        preferencesEditor.apply()
        println("privateCarVideoUrl onDownloadComplete")
    }

    override fun onError(error: DownloadError?) {

    }
}
