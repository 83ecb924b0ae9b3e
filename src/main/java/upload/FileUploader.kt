/*
 * Uploads either an InputStream or a File to a URL obtained from the backend for the given object
 * key, reporting through an optional listener. upload checks connectivity and shows progress, then
 * on an IO coroutine requests the URLs, builds an Upload and hands it to UploadClient. Results
 * reach the listener on the main thread: success only once progress reaches 100, and an error
 * either from the upload client or from any exception thrown while preparing.
 */
package upload

import api.ApiClient
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.add.Upload
import `in`.drarovia.quickinsure.model.add.UploadRequest
import upload2.UploadClient
import app.util.NetworkChecker
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

class FileUploader(
    private val context: Context,
    private val objectKey: String,
    private var stream: InputStream?,
    private val listener: UploadListener?
) {
    interface UploadListener {
        fun showProgressDialog()
        fun hideProgressDialog()
        fun onSuccess(url: String, key: String)
        fun onError(message: String)
    }

    fun upload() {
        if (NetworkChecker.isNetworkAvailable(context)) {
            listener?.showProgressDialog()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Content type is derived from the object key's extension
                    val mimeType = when (objectKey.split(".").last()) {
                        "jpg", "jpeg" -> "image/jpeg"
                        "png" -> "image/png"
                        "mp4" -> "video/mp4"
                        "pdf" -> "application/pdf"
                        else -> "video/*"
                    }
                    val resource =
                        AuthRepository.executeApiCall { ApiClient.getApiClient().requestUpload(UploadRequest(objectKey)) }
                    // A failed backend call is rethrown as SecurityException so its message, when
                    // not null, reaches the listener instead of the generic error.
                    if (resource.status != Resource.ResourceStatus.SUCCESS) throw SecurityException(
                        resource.error?.message
                    )
                    // A missing body or URL becomes IllegalStateException, which the catch below
                    // reports as the generic error string.
                    val data = resource.data?.data ?: throw IllegalStateException("No data found")
                    val postUrl = data.postUrl ?: throw IllegalStateException("No post url found")
                    val getUrl = data.getUrl ?: throw IllegalStateException("No get url found")
                    val uploadClient = UploadClient(context)
                    // The stream wins when both are available; the File constructor passes a null
                    // stream, so only then is the file used.
                    val upload =
                        if (stream != null) Upload.InputStreamUpload(stream!!, mimeType, postUrl, "PUT")
                        else {
                            val file = file ?: throw IllegalStateException("No file found")
                            // Thrown as SecurityException so the user sees "File not found" rather
                            // than the generic error.
                            if (!file.exists()) throw SecurityException("File not found")
                            Upload.FileUpload(file, mimeType, postUrl, "PUT")
                        }
                    uploadClient.upload(upload,
                        object : UploadClient.UploadProgressListener {
                            override suspend fun onProgress(progress: Int) {
                                withContext(Dispatchers.Main) {
                                    // Only a value of exactly 100 closes the dialog and reports
                                    // success; for example, 99 does nothing.
                                    if (progress == 100) {
                                        listener?.hideProgressDialog()
                                        listener?.onSuccess(getUrl, objectKey)
                                    }
                                }
                            }

                            override suspend fun onError(t: Throwable) {
                                t.printStackTrace()
                                withContext(Dispatchers.Main) {
                                    listener?.hideProgressDialog()
                                    listener?.onError("Failed to upload file")
                                }
                            }
                        }
                    )
                } catch (t: Exception) {
                    t.printStackTrace()
                    withContext(Dispatchers.Main) {
                        listener?.hideProgressDialog()
                        // For example, a SecurityException with message "x" shows "x", while an
                        // IllegalStateException shows R.string.generic_error.
                        listener?.onError((t as? SecurityException)?.message ?: context.getString(R.string.generic_error))
                    }
                }
            }
        } else {
            listener?.hideProgressDialog()
            listener?.onError(context.getString(R.string.network_error_please_try_again))
        }
    }

    /**
     * Assigned only by the File constructor; it stays null for stream uploads.
     */
    private var file: File? = null

    constructor(
        context: Context, objectKey: String, file: File?, listener: UploadListener?
    ) : this(context, objectKey, null as InputStream?, listener) {
        this.file = file
    }
}
