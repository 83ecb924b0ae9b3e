/*
 * Uploads one captured inspection item per received intent and reports the outcome through local
 * broadcasts. Videos are uploaded directly, while images are first compressed asynchronously with
 * EXIF kept and their dimensions saved to the "UserInfo" preferences. Each upload uses
 * FileUploader with a key built by the injected AbstractInspectionUploader. On success, both paths
 * broadcast "AwsS3Url" with the URLs and this intent's counter, pass an InspectionAssetsData to
 * uploadAsset, and delete the original local file. On failure they broadcast "VideoProgress" with
 * "failed" and show a toast.
 */
package `in`.drarovia.quickinsure.gcm

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import inspection.AbstractInspectionUploader
import `in`.drarovia.quickinsure.model.inspection.InspectionAssetsData
import java.io.File
import javax.inject.Inject
import upload.FileUploader
import app.util.ImageCompressor
import app.util.Logger

@AndroidEntryPoint
class InspectionOfflineSyncService : HiltIntentService("InspectionOfflineSyncService") {

    companion object

    @Inject
    lateinit var inspectionState: AbstractInspectionUploader

    /**
     * These fields are shared instance state that each new intent overwrites.
     */
    private var mediaFile: File? = null
    private var callId: String? = null
    private var isVideo = false
    private var counter = 0
    var itemName: String? = null
    private var inspectionUuid: String = ""
    private var fileName = ""
    private var s3Key = ""

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            // The upload callbacks read this intent's name and counter: a later intent sets the
            // fields while an upload still runs.
            val itemName = it.getStringExtra("itemName")
            // A missing "counterValue" extra yields 0, which is then echoed back as "counter" in
            // the success broadcast.
            val counter = it.getIntExtra("counterValue", 0)
            this.itemName = itemName
            this.counter = counter
            val localPath = it.getStringExtra("LocalPath")
            // Missing coordinates default to 0.0 and are only passed to the image compressor.
            val currentLatitude = it.getDoubleExtra("currentLatitude", 0.0)
            val currentLongitude = it.getDoubleExtra("currentLongitude", 0.0)
            callId = it.getStringExtra("CALL_ID")
            // A missing INSPECTION_UUID becomes an empty string rather than null.
            inspectionUuid = it.getStringExtra("INSPECTION_UUID").orEmpty()
            isVideo = it.getBooleanExtra("isVideo", false)

            // The isVideo extra picks the route: direct upload for video, compress-then-upload for
            // images.
            if (isVideo) {
                mediaFile = File(localPath)
                // The key uses the file name up to its first dot, so "clip.final.mp4" gives
                // "clip".
                fileName = mediaFile!!.name.split('.').first()
                // Requires the itemName extra, and this call sits outside any try block.
                s3Key = inspectionState.buildItemUrl(itemName!!, fileName)
                FileUploader(
                    this,
                    s3Key,
                    mediaFile,
                    object : FileUploader.UploadListener {
                        // Sends a fixed 50 rather than real progress, posted to the main looper.
                        override fun showProgressDialog() {
                            val mainHandler = Handler(mainLooper)
                            mainHandler.post {
                                val intent = Intent("VideoProgress")
                                intent.putExtra("progress", 50)
                                LocalBroadcastManager.getInstance(applicationContext)
                                    .sendBroadcast(intent)
                            }
                        }

                        // Nothing hides the progress display on the video path.
                        override fun hideProgressDialog() {}

                        // The failure broadcast and toast are posted to the main thread, but the
                        // log line runs at once on whatever thread invokes the callback.
                        override fun onError(errorMsg: String) {
                            var mainHandler = Handler(mainLooper)
                            mainHandler.post {
                                val intent = Intent("VideoProgress").putExtra("failed", true)
                                LocalBroadcastManager.getInstance(applicationContext)
                                    .sendBroadcast(intent)
                                Toast.makeText(
                                    applicationContext,
                                    "Poor Network Connection, Please try again..",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            Logger.error("Error During Uploading Video")
                        }

                        // The video success path broadcasts progress 100 first and then "AwsS3Url"
                        // flagged isVideo true.
                        override fun onSuccess(s3url: String, rawUrl: String) {
                            val mainHandler = Handler(mainLooper)
                            mainHandler.post {
                                val intent = Intent("VideoProgress").putExtra("progress", 100)
                                LocalBroadcastManager.getInstance(applicationContext)
                                    .sendBroadcast(intent)

                                val localBroadcastIntent = Intent("AwsS3Url")
                                localBroadcastIntent.putExtra("s3Url", s3url)
                                    .putExtra("rawUrl", rawUrl)
                                    .putExtra("counter", counter)
                                    .putExtra("isVideo", true)
                                LocalBroadcastManager.getInstance(applicationContext)
                                    .sendBroadcast(localBroadcastIntent)

                                // On the video path the asset record is built and passed to
                                // uploadAsset inside the posted block, so it runs on the main
                                // thread after both broadcasts.
                                val inspectionAssetsData = InspectionAssetsData()
                                inspectionAssetsData.setName(itemName)
                                inspectionAssetsData.setRaw_url(rawUrl)
                                inspectionAssetsData.setSignedUrl(s3url)
                                inspectionState.uploadAsset(inspectionAssetsData)
                            }
                            // Delete the local file after successful upload
                            runCatching {
                                // Deletion runs outside the posted block, so it can finish before
                                // the main-thread work. runCatching swallows any exception here,
                                // including the one from a null localPath.
                                val file = File(localPath!!)
                                if (file.exists()) {
                                    file.delete()
                                    Logger.debug("File Deleted: $localPath")
                                } else {
                                    Logger.debug("File does not exist (To be deleted): $localPath")
                                }
                            }
                        }
                    }).upload()
            } else {
                // Image path. The try below only covers setting up compression, because the result
                // arrives later in the callback.
                val file = File(localPath)
                try {
                    // The coordinates and preserved EXIF go to the compressor along with the
                    // original file.
                    val compressor = ImageCompressor(this, currentLatitude, currentLongitude)
                    compressor.setPreserveExif(true)
                        .compressSilentlyAsync(file) { result ->
                            saveImageAndUpload(localPath, result, itemName, counter)
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Takes itemName and counter as parameters so the upload uses this intent's values rather than
     * fields a later intent may change.
     */
    private fun saveImageAndUpload(localPath: String?, result: File?, itemName: String?, counter: Int) {
        try {
            mediaFile = result
            // The key comes from the compressed result's name, not the original path's name.
            fileName = mediaFile!!.name.split('.').first()
            s3Key = inspectionState.buildItemUrl(itemName!!, fileName)
            // If decodeFile returns null, bitmap.width throws, the catch below takes it, and no
            // upload starts.
            val bitmap = BitmapFactory.decodeFile(mediaFile!!.absolutePath)
            // Mode 0 is private. Each image overwrites the dimensions stored by the previous one.
            val editor = getSharedPreferences("UserInfo", 0).edit()
            editor.putInt("image_width", bitmap.width)
            editor.putInt("image_height", bitmap.height)
            editor.apply()
            // The callback gets the original localPath, so that file is deleted on success. The
            // compressed result file is not deleted here.
            FileUploader(this, s3Key, mediaFile, ImageUploadCallback(this, localPath, itemName, counter)).upload()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Holds the service to reach its main looper, application context and inspectionState.
     */
    private class ImageUploadCallback(
        private val service: InspectionOfflineSyncService,
        private val localPath: String?,
        private val itemName: String?,
        private val counter: Int
    ) : FileUploader.UploadListener {
        /**
         * No progress broadcasts are sent for images.
         */
        override fun showProgressDialog() {}
        override fun hideProgressDialog() {}

        /**
         * Image failures reuse the "VideoProgress" action with "failed", and unlike the video path
         * they log nothing.
         */
        override fun onError(errorMsg: String) {
            val mainHandler = Handler(service.mainLooper)
            mainHandler.post {
                val intent = Intent("VideoProgress").putExtra("failed", true)
                LocalBroadcastManager.getInstance(service.applicationContext)
                    .sendBroadcast(intent)
                Toast.makeText(
                    service.applicationContext,
                    "Poor Network Connection, Please try again..",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Only the broadcast is posted to the main thread; the remaining steps run on the
         * callback's thread.
         */
        override fun onSuccess(s3url: String, rawUrl: String) {
            val mainHandler = Handler(service.mainLooper)
            mainHandler.post {
                val localBroadcastIntent = Intent("AwsS3Url")
                localBroadcastIntent.putExtra("s3Url", s3url)
                    .putExtra("rawUrl", rawUrl)
                    .putExtra("counter", counter)
                    .putExtra("isVideo", false)
                LocalBroadcastManager.getInstance(service.applicationContext)
                    .sendBroadcast(localBroadcastIntent)
            }

            // uploadAsset runs directly here, so it may run before the posted broadcast is
            // delivered.
            val inspectionAssetsData = InspectionAssetsData()
            inspectionAssetsData.setName(itemName)
            inspectionAssetsData.setRaw_url(rawUrl)
            inspectionAssetsData.setSignedUrl(s3url)
            service.inspectionState.uploadAsset(inspectionAssetsData)

            // Delete the local file after successful upload
            runCatching {
                // A null localPath throws here, and runCatching absorbs it, so nothing is deleted.
                val file = File(localPath!!)
                if (file.exists()) {
                    file.delete()
                    Logger.debug("File Deleted: $localPath")
                } else {
                    Logger.debug("File does not exist (To be deleted): $localPath")
                }
            }
        }
    }
}
