/*
 * Collects the documents a health endorsement needs before the endorsement is submitted. The
 * endorsement's asset slots are shown in a grid. Tapping a slot records its index, asks for camera
 * permission, then offers a camera capture or an image picked through the document picker. The
 * Android result comes back through onActivityResult. After a short delay it reaches handleResult,
 * which compresses the image and hands it to beginUpload. FileUploader then reports to onSuccess
 * or onError, and onSuccess writes the returned URLs into the recorded slot. The Next button
 * submits only once every slot has an image.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.health.members.AssetListAdapter
import app.health.members.HeaderAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerPanelBinding2
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthEndorsementViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.permission.PermissionHelper
import resource.Resource
import upload.FileUploader
import app.util.CompanyTypes
import app.util.ImageCompressor
import app.util.PdfStorageHelper
import util.GalleryResultHelper as PickedFileResolver

class HealthEndorsementDocumentUploadActivity : BaseToolbarActivity(), AssetListAdapter.OnAssetClickListener, FileUploader.UploadListener {
    private lateinit var binding: RecyclerPanelBinding2
    private var adapter: AssetListAdapter? = null
    private val viewModel by viewModels<HealthEndorsementViewModel>()
    /**
     * Index of the slot being filled, set by onItemClick; -1 means no slot has been chosen yet,
     * and onSuccess ignores uploads while it is -1.
     */
    private var uploadPosition = -1
    private val RC_CAMERA_PERM: Int = 122
    private val REQUEST_GALLERY_PHOTO = 20
    private val REQUEST_TAKE_PHOTO: Int = 10
    /**
     * Absolute path of the camera output file, set by createImageFile before the camera is
     * launched, read by handleResult when the photo comes back and cleared after a successful
     * upload.
     */
    private var mCurrentPhotoPath = ""
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * Uploads under a key built from the endorsement's call id and the file's last path segment,
     * e.g. callId "abc" and path "/x/JPEG_1.jpg" give
     * "uploads/non_motor_endorsement/abc/JPEG_1.jpg". Null or empty paths only show a toast.
     * Exceptions while creating or starting the upload are printed and not shown to the user.
     */
    private fun beginUpload(filepath: String?) {
        if (TextUtils.isEmpty(filepath)) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        try {
            val file = File(filepath!!)
            val objectName =
                "uploads/non_motor_endorsement/" + viewModel.callId + "/" + (filepath.split("/").lastOrNull())
            val fileUploader = FileUploader(this, objectName, file, this)
            fileUploader.upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callCameraService() {
        // The chooser dialog, including its gallery option, only appears once the camera
        // permissions are granted.
        permissionsDelegate.requestPermissions(
            CompanyTypes.cameraPermissions(),
            runOnPermissionGranted = ::customImagePicker,
            customDialogRationale = getString(R.string.permission_camera)
        )
    }

    /**
     * Creates a temporary JPEG file in the external DCIM directory and stores its path
     * in [mCurrentPhotoPath].
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    private fun customImagePicker() {
        // Resets the helper's attempt count to zero each time the chooser opens.
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        dialog.setContentView(R.layout.select_file_picker_list)
        dialog.setTitle(resources.getString(R.string.descSelectUsingLabel))
        val captureImageLayout: LinearLayout = dialog.findViewById(R.id.captureImageContainer)
        val galleryLayout: LinearLayout = dialog.findViewById(R.id.gallery_layout)
        val filesLayout: LinearLayout = dialog.findViewById(R.id.file_layout)
        val closeLayout: LinearLayout = dialog.findViewById(R.id.close_layout)
        captureImageLayout.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        // The file option is hidden, so only camera capture and image picking are offered.
        filesLayout.visibility = View.GONE
        galleryLayout.setOnClickListener {
            // Uses the document picker limited to local images; the result arrives with
            // REQUEST_GALLERY_PHOTO.
            val intent = Intent()
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }
        closeLayout.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The output file must exist before launch, because the camera app writes the full image to
     * its content URI. If the file cannot be created, nothing is launched and no message is shown.
     * Any other failure shows a generic toast.
     */
    private fun dispatchTakePictureIntent() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.let { intent ->
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    ex.printStackTrace()
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The URI authority is the package name plus ".provider", and must match the
                    // FileProvider declared for this app.
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            this,
                            applicationContext.packageName + ".provider",
                            it
                        )
                    )
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO)
                }
            }
        } catch (ex: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initializeWidgets() {
        // Built from the assets loaded by handleIntentData, so init must call that first.
        adapter = HeaderAdapter(this, viewModel.endorsement?.assets, this)
        val layoutManager = GridLayoutManager(this, 2)
        // Two-column grid in which position 0 spans both columns, e.g. position 0 fills a row
        // while positions 1 and 2 share the next.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 2
                }
                return 1
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener {
            onNextClicked()
        }
    }

    /**
     * Does nothing when no endorsement is loaded. Otherwise it finds the assets whose image is
     * null or blank. If none remain, it submits the endorsement and drives the spinner from the
     * observed status. If any remain, it names the first one in a snackbar.
     */
    private fun onNextClicked() {
        viewModel.endorsement?.let { endorsement ->
            val remaining = (endorsement.assets?.filter { it.image.isNullOrBlank() }).orEmpty()
            if (remaining.isEmpty()) {
                viewModel.createNonMotorEndorsement(endorsement).observe(this) {
                    when (it.status) {
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.root, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            showAlertDialog("Endorsement created successfully", true)
                        }
                    }
                }
            } else {
                val attribute = remaining[0]
                showSnackBar(binding.root, "Please upload ${attribute.name.transformName()}")
            }
        }
    }

    /**
     * Formats an asset name for messages, e.g. "pan_card" becomes "PAN CARD" and null becomes an
     * empty string.
     */
    private fun String?.transformName(): String {
        if (this == null) return ""
        return this.uppercase().replace("_", " ")
    }

    override fun getToolbarSubtitle(): String = "Document upload"

    override fun getToolbarTitle(): String = "ENDORSEMENT"

    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * Routes a picker result. A camera result compresses the file at mCurrentPhotoPath. A picker
     * result first resolves the picked content to a File, and that file is compressed and passed
     * through removeSpaceFromFile. Both then go to beginUpload. A result code of 1 from any other
     * request is passed on to the caller and closes this screen. Cancelled results fall through
     * every branch and are ignored.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                val file = File(mCurrentPhotoPath)
                val compressor = ImageCompressor(this)
                // The upload starts only in the compression callback, with the compressed file
                // rather than the original.
                compressor.compressAsync(file, file.name) { compressed ->
                    try {
                        beginUpload(compressed!!.absolutePath)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (hie: Exception) {
                hie.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                PickedFileResolver.handleResult(
                    this,
                    resultCode,
                    data,
                    onFile = { file ->
                        @Suppress("NAME_SHADOWING")
                        file?.let {
                            val file = File(file.absolutePath)
                            val compressor = ImageCompressor(this)
                            compressor.compressAsync(file, file.name) { compressed ->
                                try {
                                    // A null compressed file makes the !! throw, which lands in
                                    // the catch and shows the file-path toast.
                                    val space = removeSpaceFromFile(compressed!!)
                                    beginUpload(space?.absolutePath)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    Toast.makeText(
                                        this,
                                        "Could not find the file path",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } ?: kotlin.run {
                            Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT)
                                .show()
                        }

                    })
            } catch (fie: Exception) {
                fie.printStackTrace()
            }
        } else if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    /**
     * Order matters: the intent data must populate the endorsement before the adapter reads its
     * assets and before the empty-list check runs.
     */
    override fun init() {
        viewModel.handleIntentData(intent)
        initializeWidgets()
        proceedIfNoDocumentsRequired()
    }

    override fun initializeBinding() {
        binding = RecyclerPanelBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs handleResult 200 ms after the result arrives, on the main thread. Because it uses
        // lifecycleScope, the pending work is cancelled if the activity is destroyed during the
        // delay.
        lifecycleScope.launch {
            delay(200)
            withContext(Dispatchers.Main) {
                handleResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Upload failures reported by FileUploader are shown only as a toast; the slot keeps its
     * previous contents.
     */
    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onItemClick(uploadPosition: Int) {
        // Stored before the permission and picker steps so that onSuccess, which arrives later,
        // knows which slot the upload belongs to.
        this.uploadPosition = uploadPosition
        callCameraService()
    }

    /**
     * The document type comes from the URL suffix, e.g. ".../a.pdf" gives "pdf" and ".../a.jpg"
     * gives "image".
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (uploadPosition != -1) {
            // When the index is in range, the existing element is changed in place. When it is out
            // of range, a fresh AssetAttributes named "DOCUMENT_<index>" is built.
            val attribute =
                viewModel.endorsement?.assets?.getOrNull(uploadPosition) ?: AssetAttributes(
                    "DOCUMENT_" + uploadPosition
                )
            attribute.image = s3url
            attribute.raw_url = rawUrl
            attribute.document_type = if (s3url.endsWith(".pdf")) "pdf" else "image"
            // Setting an out-of-range index throws, and runCatching absorbs the exception, so the
            // list keeps its size.
            runCatching {
                viewModel.endorsement?.assets?.set(uploadPosition, attribute)
            }
            // Redraws the whole grid so the slot shows its new image.
            adapter?.notifyDataSetChanged()
            mCurrentPhotoPath = ""
        }
    }

    /**
     * With an empty asset list, clicking Next finds nothing remaining and submits at once. A null
     * list or a null endorsement leaves the screen open.
     */
    fun proceedIfNoDocumentsRequired() {
        viewModel.endorsement?.assets?.let {
            if (it.isEmpty()) {
                binding.actionButton.performClick()
            }
        }
    }

    /**
     * Routes the uploader's progress callbacks to the activity spinner; hideProgressDialog above
     * does the reverse.
     */
    override fun showProgressDialog() {
        showActivitySpinner()
    }
}
