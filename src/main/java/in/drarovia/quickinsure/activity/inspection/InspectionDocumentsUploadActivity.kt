/*
 * Turns each requested document into a row in items, which InspectionItemAdapter shows. A tap runs
 * capture(), which records the row and the target file in pendingPosition and pendingFile and then
 * launches the camera. The TakePicture callback stores the local path on the row and starts the
 * sync service with the row index, and uploadReceiver later writes the returned URLs back on that
 * row. onContinue() needs every required row uploaded, merges the rows into the incoming imageList
 * and opens the next screen. handleIntentData() must run before the rows are used, because it is
 * the only place that fills items.
 */
package `in`.drarovia.quickinsure.activity.inspection

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DocumentsUploadBinding
import dagger.hilt.android.AndroidEntryPoint
import inspection.adapters.InspectionItemAdapter
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.gcm.InspectionOfflineSyncService
import `in`.drarovia.quickinsure.model.InspectionImage
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import java.io.File

/**
 * The documents step of a self-inspection (after the vehicle photos of InspectionCameraActivityV2,
 * or alone from InspectionPreviewActivity with "onlyDocs", or to retake one document from the
 * summary with "isDocumentRetake" and "docName"). Each document of
 * validateInspectionLinkResponse.documents is photographed and uploaded through
 * InspectionOfflineSyncService like the vehicle photos (the result comes back on the "AwsS3Url"
 * broadcast, whose "counter" is the document's row). Once every required document is uploaded the
 * flow goes on as the camera screen's does: to the video preview when a video is still needed,
 * otherwise to InspectionCoverFlowSummaryActivity, with the photos and documents in "imageList";
 * result 1 then closes the screens behind.
 */
@AndroidEntryPoint
class InspectionDocumentsUploadActivity : Hilt_InspectionDocumentsUploadActivity() {

    private lateinit var binding: DocumentsUploadBinding
    /**
     * Null when the extra is missing, which leaves no documents to show and no video to check.
     */
    private var response: ValidateInspectionLinkResponse? = null
    private var documents: List<InspectionImage> = emptyList()
    /**
     * Holds one row per shown document, in the same order. A row's index is the counter sent to
     * the sync service and returned in its broadcast.
     */
    private val items = ArrayList<InspectionItemEntity>()
    /**
     * Photos and documents from earlier steps. They are passed on in imageList, minus older copies
     * of the documents on this screen.
     */
    private var preSelectedData: ArrayList<InspectionItemEntity> = ArrayList()
    private var inspectionQuestions: ArrayList<InspectionQuestion>? = null
    private var callId = ""
    private var inspectionUUID = ""
    private var carType: String? = null
    private var registrationNumber: String? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var isDocumentRetake = false
    private var onlyDocs = false

    /** The row being photographed and the file the camera writes to. */
    private var pendingPosition = -1
    private var pendingFile: File? = null
    /**
     * A row tap calls capture() with that row's position.
     */
    private val adapter by lazy { InspectionItemAdapter(this, items) { capture(it) } }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = pendingFile
        // Nothing is uploaded when the camera saved no picture, when the screen is going away, or
        // when no row is pending (pendingPosition starts at -1).
        if (!saved || file == null || isFinishing || isDestroyed || pendingPosition !in items.indices)
            return@registerForActivityResult
        val item = items[pendingPosition]
        item.localImagePath = file.absolutePath
        // counterValue carries the row index, so the broadcast answer can be put back on the same
        // row.
        startService(
            Intent(this, InspectionOfflineSyncService::class.java)
                .putExtra("INSPECTION_UUID", inspectionUUID)
                .putExtra("itemName", item.imageTitleText)
                .putExtra("counterValue", pendingPosition)
                .putExtra("LocalPath", file.absolutePath)
                .putExtra("currentLatitude", latitude)
                .putExtra("currentLongitude", longitude)
                .putExtra("CALL_ID", callId)
        )
    }

    /** Upload results of the sync service; rows are matched by "counter". */
    private val uploadReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            // Video uploads use the same AwsS3Url action, but they belong to the video step and
            // not to any row here.
            if (intent.getBooleanExtra("isVideo", false)) return
            val counter = intent.getIntExtra("counter", -1)
            // A missing counter gives -1, and getOrNull then ignores the broadcast, as it does any
            // index past the last row.
            val item = items.getOrNull(counter) ?: return
            item.s3ImagePath = intent.getStringExtra("s3Url")
            item.rawImagePath = intent.getStringExtra("rawUrl")
            adapter.notifyItemChanged(counter)
        }
    }

    override fun getStatusBarColor() = R.color.bg_general_gray

    override fun getToolbarTitle() = "UPLOAD DOCUMENTS"

    override fun initializeBinding() {
        binding = DocumentsUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Runs before the adapter is attached, so the list shows the rows filled from the intent.
        handleIntentData()
        binding.headerText.text = getString(R.string.upload_documents)
        binding.documentsList.layoutManager = LinearLayoutManager(this)
        binding.documentsList.adapter = adapter
        binding.submitButton.setOnClickListener { onContinue() }
        onBackPressedDispatcher.addCallback { finishWithBackAnimation() }
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps the receiver registered only once across repeated onResume calls.
        // It stays registered while the screen is paused, until onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, IntentFilter("AwsS3Url"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver)
        super.onDestroy()
    }

    private fun handleIntentData() {
        response = IntentCompat.getParcelableExtra(
            intent, "validateInspectionLinkResponse", ValidateInspectionLinkResponse::class.java
        )
        callId = intent.getStringExtra("CALL_ID").orEmpty()
        inspectionUUID = intent.getStringExtra("INSPECTION_UUID").orEmpty()
        carType = intent.getStringExtra("car_type")
        registrationNumber = intent.getStringExtra("registrationNumber")
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        isDocumentRetake = intent.getBooleanExtra("isDocumentRetake", false)
        onlyDocs = intent.getBooleanExtra("onlyDocs", false)
        // A missing list becomes empty, so the merge in onContinue() still works.
        preSelectedData = IntentCompat.getParcelableArrayListExtra(intent, "imageList", InspectionItemEntity::class.java)
            ?: ArrayList()
        // Questions from the intent come first; when there are none, those of the link response
        // are used.
        inspectionQuestions =
            IntentCompat.getParcelableArrayListExtra(intent, "inspectionQuestions", InspectionQuestion::class.java)
                ?: response?.questions
        // A retake shows only the document named by "docName".
        val docName = intent.getStringExtra("docName")
        // Documents are sorted by order first, so orders 3, 1, 2 appear as 1, 2, 3. The filter
        // keeps all of them unless this is a retake with a docName, when only names equal to it
        // ignoring case remain; for example, docName "pan" keeps "PAN".
        documents = (response?.documents ?: arrayListOf()).sortedBy { it.order }
            .filter { !isDocumentRetake || docName == null || it.image_name.equals(docName, true) }
        // A null optional flag is passed as false.
        documents.forEach { doc ->
            items.add(
                InspectionItemEntity(
                    doc.signedUrl.orEmpty(), doc.image_name, doc.description, false,
                    "", doc.s3Url.orEmpty(), "", true, doc.optional ?: false
                )
            )
        }
    }

    private fun capture(position: Int) {
        val item = items.getOrNull(position) ?: return
        val dir = File(getExternalFilesDir(null), "inspection").apply { mkdirs() }
        // Characters other than letters, digits and underscores become underscores, and the
        // timestamp keeps file names apart; a title of "RC Front" gives RC_Front_<millis>.jpg.
        val file = File(dir, "${item.imageTitleText.orEmpty().replace(Regex("[^A-Za-z0-9_]"), "_")}_${System.currentTimeMillis()}.jpg")
        pendingFile = file
        pendingPosition = position
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is declared and covers the file's directory.
        val uri: Uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        takePicture.launch(uri)
    }

    /**
     * A row counts as uploaded only once a non-blank S3 path is set on it.
     */
    private fun isUploaded(item: InspectionItemEntity) = !item.s3ImagePath.isNullOrBlank()

    private fun onContinue() {
        // Only the first missing required row is named, and optional rows never block.
        val missing = items.firstOrNull { !it.isOptional && !isUploaded(it) }
        if (missing != null) {
            showSnackBar(binding.root, "Please upload ${missing.imageTitleText}")
            return
        }
        // The documents replace any earlier copies of themselves in the list the summary shows.
        val names = items.map { it.imageTitleText }
        // For example, earlier items of five photos plus an old copy of a document shown here,
        // with a new copy now uploaded, give the five photos and the new copy. Documents that were
        // never uploaded are left out.
        val list = ArrayList(preSelectedData.filterNot { it.isDocument() && it.imageTitleText in names })
        list.addAll(items.filter { isUploaded(it) })
        // With no response the video counts as not pending.
        val videoPending = response?.let { r ->
            !"video".equals(r.video.image_name, true) && r.video.s3Url.isNullOrBlank() && !r.video.uploaded
        } ?: false
        // A retake always goes to the summary, even when a video is still pending.
        val next = if (videoPending && !isDocumentRetake) InspectionVideoPreviewActivity::class.java
        else InspectionCoverFlowSummaryActivity::class.java
        // The sizes stored under image_width and image_height are passed on, or -1 when none were
        // stored.
        val sharedPreferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val intent = Intent(this, next)
            .putExtra("registrationNumber", registrationNumber)
            .putExtra("INSPECTION_UUID", inspectionUUID)
            .putExtra("ARG_SOURCE_SCREEN", "InspectionDocumentsUploadActivity")
            .putParcelableArrayListExtra("imageList", list)
            .putExtra("latitude", latitude)
            .putExtra("longitude", longitude)
            .putExtra("width", sharedPreferences.getInt("image_width", -1))
            .putExtra("height", sharedPreferences.getInt("image_height", -1))
            .putExtra("car_type", carType)
            .putExtra("validateInspectionLinkResponse", response)
            .putExtra("CALL_ID", callId)
            .putExtra("additionalPhotoRequired", response?.additional_photo_required ?: false)
        // An empty or missing question list isn't put in the intent.
        inspectionQuestions?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("inspectionQuestions", it) }
        startActivity(intent)
        startFwdAnimation(this)
        // Result 1 tells the camera screen that the flow has moved on, so it closes too.
        setResult(1)
        finish()
    }
}
