/*
 * Records one inspection video and turns the finished upload into the list of items the next
 * screen reads. init reads the launch extras and wires the button to record. record makes a new
 * file and launches the camera. The camera callback builds videoItem and starts the upload
 * service. The two local receivers report progress or failure, fill videoItem's remote paths, and
 * hand it to onVideoUploaded, which builds the outgoing extras. videoFile and videoItem are shared
 * between these steps, so nothing happens until record has run.
 */
package `in`.drarovia.quickinsure.activity.inspection

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.DocumentsUploadBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.gcm.InspectionOfflineSyncService
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion
import java.io.File

/**
 * Records the inspection video (from the video preview, or again from the summary with
 * "is_Retake") with the device camera and uploads it through InspectionOfflineSyncService
 * ("isVideo"; progress on "VideoProgress", the uploaded URL on "AwsS3Url"). The video joins the
 * photos of "imageList". A retake hands the list back to the summary with RESULT_OK (its request
 * 102); otherwise the summary is opened next and result 1 closes the preview behind.
 */
@AndroidEntryPoint
class InspectionVideoCaptureActivity : Hilt_InspectionVideoCaptureActivity() {

    private lateinit var binding: DocumentsUploadBinding
    private var response: ValidateInspectionLinkResponse? = null
    /**
     * Items already captured, or empty when the "imageList" extra is absent; its size is sent as
     * the upload's counterValue.
     */
    private var preSelectedData: ArrayList<InspectionItemEntity> = ArrayList()
    private var inspectionQuestions: ArrayList<InspectionQuestion>? = null
    private var callId = ""
    private var inspectionUUID = ""
    private var carType: String? = null
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Chooses between returning a result to the caller and opening the summary screen.
     */
    private var isRetake = false
    /**
     * Set by record just before the camera opens, so the callback always reads the latest
     * attempt's file.
     */
    private var videoFile: File? = null
    /**
     * Stays null until a recording is saved; the upload receiver ignores broadcasts while it is
     * null.
     */
    private var videoItem: InspectionItemEntity? = null

    private val captureVideo = registerForActivityResult(ActivityResultContracts.CaptureVideo()) { saved ->
        val file = videoFile
        // A cancelled recording, a missing file or a closing screen ends here with no change, so
        // the button stays usable for another try.
        if (!saved || file == null || !file.exists() || isFinishing || isDestroyed) return@registerForActivityResult
        val name = response?.video?.image_name?.takeIf { it.isNotBlank() } ?: "video"
        videoItem = InspectionItemEntity(
            "", name, response?.video?.description, true, file.absolutePath, "", "", false, false
        )
        binding.headerText.text = "Uploading the video..."
        // Disabled so no second recording starts mid-upload; in this class only a failure
        // broadcast enables it again.
        binding.submitButton.isEnabled = false
        // The service does the upload, and results come back as the "VideoProgress" and "AwsS3Url"
        // local broadcasts; counterValue is the count of existing items, e.g. 5 photos send 5.
        startService(
            Intent(this, InspectionOfflineSyncService::class.java)
                .putExtra("INSPECTION_UUID", inspectionUUID)
                .putExtra("itemName", name)
                .putExtra("counterValue", preSelectedData.size)
                .putExtra("LocalPath", file.absolutePath)
                .putExtra("currentLatitude", latitude)
                .putExtra("currentLongitude", longitude)
                .putExtra("CALL_ID", callId)
                .putExtra("isVideo", true)
        )
    }

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A failure re-enables the button for a new recording; otherwise a missing progress
            // extra shows as 0%.
            if (intent.getBooleanExtra("failed", false)) {
                binding.headerText.text = "The video could not be uploaded. Please record it again."
                binding.submitButton.isEnabled = true
                return
            }
            binding.headerText.text = "Uploading the video... ${intent.getIntExtra("progress", 0)}%"
        }
    }

    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the isVideo flag are skipped, so only a video upload can complete
            // this screen.
            if (!intent.getBooleanExtra("isVideo", false)) return
            val item = videoItem ?: return
            item.s3ImagePath = intent.getStringExtra("s3Url")
            item.rawImagePath = intent.getStringExtra("rawUrl")
            onVideoUploaded(item)
        }
    }

    override fun getStatusBarColor() = R.color.bg_general_gray

    override fun getToolbarTitle() = "INSPECTION VIDEO"

    override fun initializeBinding() {
        binding = DocumentsUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        handleIntentData()
        binding.documentsList.visibility = View.GONE
        // carType is compared ignoring case, so "GCV" picks the gcv text, and a null carType falls
        // to the car text.
        binding.headerText.setText(
            if (carType.equals("gcv", true)) R.string.you_have_to_inspect_the_gcv_and_upload_the_video
            else R.string.here_you_have_to_inspect_the_car_and_upload_the
        )
        binding.submitButton.text = "Record video"
        binding.submitButton.setOnClickListener { record() }
        onBackPressedDispatcher.addCallback { finishWithBackAnimation() }
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps each receiver registered only once when onResume runs again;
        // the receivers then stay registered while the camera is in front, until onDestroy.
        LocalBroadcastManager.getInstance(this).apply {
            unregisterReceiver(progressReceiver)
            unregisterReceiver(uploadReceiver)
            registerReceiver(progressReceiver, IntentFilter("VideoProgress"))
            registerReceiver(uploadReceiver, IntentFilter("AwsS3Url"))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).apply {
            unregisterReceiver(progressReceiver)
            unregisterReceiver(uploadReceiver)
        }
        super.onDestroy()
    }

    private fun handleIntentData() {
        response = IntentCompat.getParcelableExtra(
            intent, "validateInspectionLinkResponse", ValidateInspectionLinkResponse::class.java
        )
        preSelectedData = IntentCompat.getParcelableArrayListExtra(intent, "imageList", InspectionItemEntity::class.java)
            ?: ArrayList()
        inspectionQuestions =
            IntentCompat.getParcelableArrayListExtra(intent, "inspectionQuestions", InspectionQuestion::class.java)
        callId = intent.getStringExtra("CALL_ID").orEmpty()
        inspectionUUID = intent.getStringExtra("INSPECTION_UUID").orEmpty()
        carType = intent.getStringExtra("car_type")
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        isRetake = intent.getBooleanExtra("is_Retake", false)
    }

    private fun record() {
        val dir = File(getExternalFilesDir(null), "inspection").apply { mkdirs() }
        // The millisecond timestamp gives each attempt its own file name.
        val file = File(dir, "video_${System.currentTimeMillis()}.mp4")
        videoFile = file
        // The camera writes through a FileProvider content URI; getUriForFile throws if the
        // "<package>.provider" paths do not cover this folder.
        captureVideo.launch(FileProvider.getUriForFile(this, "$packageName.provider", file))
    }

    /** The list the summary shows: the photos and documents, then this video. */
    private fun onVideoUploaded(item: InspectionItemEntity) {
        // Older video entries are dropped first, so a retake replaces the video, e.g. 4 photos and
        // an old video become 4 photos and the new one.
        val list = ArrayList(preSelectedData.filterNot { it.isVideo })
        list.add(item)
        val data = Intent()
            .putParcelableArrayListExtra("imageList", list)
            .putExtra("INSPECTION_UUID", inspectionUUID)
            .putExtra("latitude", latitude)
            .putExtra("longitude", longitude)
            .putExtra("car_type", carType)
            .putExtra("CALL_ID", callId)
            .putExtra("validateInspectionLinkResponse", response)
        inspectionQuestions?.takeIf { it.isNotEmpty() }?.let { data.putExtra("inspectionQuestions", it) }
        if (isRetake) {
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        // The saved image size is forwarded, or -1 when it was never stored.
        val sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        data.setClass(this, InspectionCoverFlowSummaryActivity::class.java)
            .putExtra("width", sharedPreferences.getInt("image_width", -1))
            .putExtra("height", sharedPreferences.getInt("image_height", -1))
        startActivity(data)
        startFwdAnimation(this)
        setResult(1)
        finish()
    }
}
