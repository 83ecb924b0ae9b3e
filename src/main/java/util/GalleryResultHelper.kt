package util

import android.app.Activity
import android.content.Intent
import java.io.File

/**
 * Turns the result of the gallery picker into a file that can be uploaded: the picked image is
 * copied, under its own name, into the app's cache.
 */
object GalleryResultHelper {

    /**
     * Hands the copied file to [onFile], or null when nothing was picked or the image can't be
     * read.
     */
    @JvmStatic
    fun handleResult(activity: Activity, resultCode: Int, data: Intent?, onFile: (File?) -> Unit) {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            onFile(null)
            return
        }
        uriToFile(activity, uri, onFile)
    }

    /**
     * Receives the copied file, or null.
     */
    interface Callback {
        fun onImageReady(file: File?)
    }

    @JvmStatic
    fun handleResult(activity: Activity, resultCode: Int, data: Intent?, callback: Callback) =
        handleResult(activity, resultCode, data) { callback.onImageReady(it) }
}
