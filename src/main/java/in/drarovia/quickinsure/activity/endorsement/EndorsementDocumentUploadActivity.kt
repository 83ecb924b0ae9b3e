/*
 * Collects an endorsement's supporting documents one slot at a time, uploads each file to object
 * storage, then submits the endorsement request. onCreate reads a CreateEndorsementRequest and a
 * list of EndorsementUIRender entries from the intent, turns the visible entries into flags, and
 * turns the flags into a two-column grid of AssetAttributes slots. Tapping a slot records its
 * position, asks for camera permission and opens a chooser; the scanner, camera, gallery or PDF
 * result is compressed or streamed into a FileUploader whose onSuccess writes the returned URLs
 * back into that slot. The submit view copies the slots onto the request, checks that every
 * non-optional slot has an image, and sends the request through EndorsementViewModel.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.documentfile.provider.DocumentFile
import app.health.members.AssetSimpleAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import app.binding.ListScreenBinding4
import util.uriToFile
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUIRender
import `in`.drarovia.quickinsure.v2.viewmodels.endorsements.EndorsementViewModel
import app.permission.PermissionHelper.PermissionRequester
import resource.Resource.ResourceStatus
import upload.FileUploader
import app.util.CompanyTypes
import util.GalleryResultHelper as FileUtils
import app.util.ImageCompressor
import app.util.Logger
import app.util.NetworkChecker
import app.util.PdfStorageHelper
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the grid's click listener and as the upload listener, so every FileUploader started here
 * reports progress, success and errors back to this activity.
 */
class EndorsementDocumentUploadActivity : BaseActivity(), AssetSimpleAdapter.OnAssetClickListener,
    FileUploader.UploadListener {

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView call, before any
     * other view lookup.
     */
    val binding: ListScreenBinding4
            by lazy { ListScreenBinding4.inflate(layoutInflater) }

    private val endorsementViewModel: EndorsementViewModel by viewModels()
    private lateinit var endorsementDocumentListAdapter: AssetSimpleAdapter
    /**
     * Requirement flags start false and are only switched on by setDocumentLayout;
     * makeLocalArrayList reads them to decide which slots to create.
     */
    private var isPolicyCopyRequired = false
    private var isPreviousPolicyCopyRequired = false
    private var isPreviousRCRequired = false
    private var isRcCopyBackRequired = false
    private var isRcCopyRequired = false
    /**
     * Replaced by the intent's VEHICLE_DETAILS extra when one is present; its callId becomes a
     * path segment of every upload key.
     */
    private var createEndorsementRequest: CreateEndorsementRequest = CreateEndorsementRequest()
    private var mEndorsementUIRenderList = ArrayList<EndorsementUIRender>()
    /**
     * Created as a field initializer so it exists before the activity is started.
     */
    private val permissionsDelegate = PermissionRequester(this)
    private val RC_CAMERA_PERM = 122
    /**
     * Index of the grid slot whose upload is in progress, set by onItemClick; -1 means no slot has
     * been tapped, and onSuccess then discards the result.
     */
    private var uploadPosition: Int = -1
    /**
     * The same list instance is filled by makeLocalArrayList, handed to the adapter, updated by
     * onSuccess and attached to the request on submit, so edits here show in the grid after a
     * notify.
     */
    private var mDocumentRequiredList = ArrayList<AssetAttributes>()
    /**
     * Initialised to true, and this file never reassigns it, so the three identity-document slots
     * are always created.
     */
    private var isDocumentIdRequired = true


    /**
     * Request codes for the legacy startActivityForResult paths; onActivityResult tells the
     * camera, gallery and PDF results apart by these codes.
     */
    private val REQUEST_PICK_PDF = 21
    private val REQUEST_GALLERY_PHOTO = 20
    private val REQUEST_TAKE_PHOTO = 10
    /**
     * Set by createImageFile before the camera app starts. The capture result carries no path, so
     * onActivityResult reads this field to find the photo.
     */
    private var mCurrentPhotoPath: String = ""

    /**
     * Receives the ML Kit document scanner result started by openDocumentPicturePicker. A
     * cancelled scan or a missing scan result returns without any feedback.
     */
    private val documentScannerLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
            if (scanResult == null) {
                return@registerForActivityResult
            }

            // The scanner is configured with a page limit of 1, so this loop normally runs once;
            // each page still goes through the full copy, compress and upload chain separately.
            val pages = scanResult.pages
            if (pages != null) {
                pages.forEach { page ->
                    try {
                        showActivitySpinner()
                        // uriToFile copies the scanned content URI into a File and hands it to the
                        // callback; a null file or path ends in a toast and the spinner being
                        // dismissed.
                        uriToFile(this, page.imageUri) {
                            if (null != it?.absolutePath) {
                                val file = File(it?.absolutePath ?: "")
                                showActivitySpinner()
                                // Compression runs asynchronously and the upload starts from its
                                // callback, so the spinner shown above stays visible until the
                                // uploader or a failure branch hides it.
                                ImageCompressor(this).compressCachedAsync(
                                    file,
                                    file.name
                                ) { compressedFile ->
                                    try {
                                        // A null compressed file makes the !! throw, and that
                                        // lands in the catch below, which shows the file-path
                                        // toast.
                                        val intactFile = removeSpaceFromFile(compressedFile!!)
                                        beginUpload(intactFile?.absolutePath)
                                    } catch (ex: Exception) {
                                        dismissActivitySpinner()
                                        Toast.makeText(
                                            this,
                                            "Could not find the file path",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                dismissActivitySpinner()
                                Toast.makeText(
                                    this,
                                    "Could not find the file path",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (ex: Exception) {
                        Logger.errorWithThrowable("Error getting scanned image", ex)
                    }
                }
            }
        }
    }


    /**
     * Content picker that follows the same PDF steps as the REQUEST_PICK_PDF branch of
     * onActivityResult: resolve a display name, force a .pdf suffix, then stream the content to
     * FileUploader.
     */
    private val filePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            // Handle the returned Uri
            if (uri != null) {
                try {
                    val file = DocumentFile.fromSingleUri(this, uri)
                    if (file != null) {
                        var fileName = file.name
                        if (fileName == null) {
                            fileName = ""
                        }

                        // The suffix check is case-sensitive. "report" becomes "report.pdf",
                        // "Report.PDF" becomes "Report.PDF.pdf", and a missing name becomes
                        // ".pdf".
                        if (!fileName.endsWith(".pdf", ignoreCase = false)) {
                            fileName = "$fileName.pdf"
                        }

                        // The content is passed as a stream rather than as a File, because a
                        // document URI may have no filesystem path.
                        val inputStream = this.contentResolver.openInputStream(uri)

                        // The key has the form uploads/motor_endorsement/<callId>/<fileName>; for
                        // example, callId 42 and "report" give
                        // uploads/motor_endorsement/42/report.pdf.
                        FileUploader(
                            context = this,
                            objectKey = "uploads/motor_endorsement/${createEndorsementRequest.callId}/$fileName",
                            stream = inputStream,
                            listener = this
                        ).upload()
                    }
                } catch (ex: java.lang.Exception) {
                    showSnackBar(binding.root, "Could not select provided pdf file")
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
            }
        }


    /**
     * The order of steps matters here: the extras must be read before setDocumentLayout derives
     * the flags, and the flags must exist before makeLocalArrayList builds the slots.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Resets the PdfStorageHelper attempt counter each time the screen is created;
        // customImagePicker resets it again every time the chooser opens.
        PdfStorageHelper.setAttemptCount(0)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("ENDORSEMENT REQUEST")

        setToolBar()

        //Get data from the previous activity
        val tempCreateEndorsementRequest =
            IntentCompat.getParcelableExtra(intent, "VEHICLE_DETAILS", CreateEndorsementRequest::class.java)
        // A missing extra keeps the default request and the empty render list; with an empty list
        // no optional slots are added.
        if (tempCreateEndorsementRequest != null) {
            createEndorsementRequest = tempCreateEndorsementRequest
        }
        val tempEndorsementUIRender =
            IntentCompat.getParcelableArrayListExtra(intent, "ENDORSEMENT_UI_RENDER", EndorsementUIRender::class.java)
        if (tempEndorsementUIRender != null) {
            mEndorsementUIRenderList = tempEndorsementUIRender
        }

        //Change the layouts according to requirements
        setDocumentLayout(mEndorsementUIRenderList)

        //Adapter for the recyclerview
        makeLocalArrayList(mDocumentRequiredList)

        //Set up the submit action
        submitEndorsementInformation()

    }

    /**
     * The chooser is shown only after the camera permissions are granted, even when the user then
     * picks the gallery or PDF option.
     */
    private fun callCameraService() {
        val perms = CompanyTypes.getCameraPermissions()
        permissionsDelegate.requestPermissions(
            arrayOf(*perms), {
                customImagePicker()
            }, getString(R.string.permission_rationale_camera)
        )
    }

    /**
     * The file name is JPEG_<yyyyMMdd_HHmmss>_ followed by the random part that createTempFile
     * adds, with a .jpg suffix; for example, JPEG_20240101_093000_123.jpg.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // App-specific external DCIM directory; if it is unavailable this is null, and
        // createTempFile then falls back to the default temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image: File = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path for the capture result
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Builds a full-screen dialog from chooser_for_image and wires each option to one capture
     * path; every handler dismisses the dialog.
     */
    private fun customImagePicker()
    {
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.AppTheme)
        dialog.setContentView(R.layout.chooser_for_image)
        dialog.setTitle(resources.getString(R.string.label_choose_alert))
        val _picCAM = dialog.findViewById<LinearLayout>(R.id._picCAM)
        val _picCAMScanner = dialog.findViewById<LinearLayout>(R.id._picCAMScanner)
        val _picPDF = dialog.findViewById<LinearLayout>(R.id._picPDF)
        val _picGAL = dialog.findViewById<LinearLayout>(R.id._picGAL)
        // The camera option actually opens the ML Kit document scanner, which falls back to the
        // plain camera intent if the scanner cannot start.
        _picCAM.setOnClickListener {
            openDocumentPicturePicker()
            dialog.dismiss()
        }
        // ACTION_OPEN_DOCUMENT restricted to local, openable PDFs; the result arrives in
        // onActivityResult under REQUEST_PICK_PDF.
        _picPDF.setOnClickListener {
            val pdfIntent = Intent()
            pdfIntent.action = Intent.ACTION_OPEN_DOCUMENT
            pdfIntent.type = "application/pdf"
            pdfIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            pdfIntent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(pdfIntent, REQUEST_PICK_PDF)
            dialog.dismiss()
        }

        // Local images only; the returned data intent is decoded into a file by
        // GalleryResultHelper in onActivityResult.
        _picGAL.setOnClickListener {
            //Create an intent to allow user to select file
            val intent = Intent().apply {
                action = Intent.ACTION_OPEN_DOCUMENT
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                type = "image/*"
            }

            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }

        _picCAMScanner.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Any exception while building or launching the capture intent, for example when no camera app
     * exists, is reduced to a generic toast.
     */
    private fun dispatchTakePictureIntent() {
        try {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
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
                    // The authority must match a FileProvider declared under packageName +
                    // ".provider"; the camera app writes the photo to this URI.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
            }
        } catch (ex: java.lang.Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the slot names in a fixed order: identity documents first, then RC, policy, previous
     * policy, RC back, previous RC and CPA proof. For example, with isRcCopyRequired and
     * isPreviousRCRequired set, the list holds six slots that form three grid rows, and the last
     * slot is optional.
     */
    private fun makeLocalArrayList(documentArrayList: ArrayList<AssetAttributes>) {
        val documentList: MutableList<String> = mutableListOf<String>()
        if (isDocumentIdRequired) {
            documentList.add("Aadhar Card Front")
            documentList.add("Aadhar Card Back")
            documentList.add("PAN or Form 60")
        }
        if (isRcCopyRequired) {
            documentList.add("RC Copy")
        }
        if (isPolicyCopyRequired) {
            documentList.add("Policy Copy")
        }
        if (isPreviousPolicyCopyRequired) {
            documentList.add("Previous Policy Copy")
        }
        if (isRcCopyBackRequired) {
            documentList.add("RC Copy back (optional)")
        }
        // Both previous-RC slots come from one flag; only the back side carries "(optional)" in
        // its name, which validateDocumentList uses to skip it.
        if (isPreviousRCRequired) {
            documentList.add("Previous RC Copy")
            documentList.add("Previous RC Copy back (optional)")
        }
        if (createEndorsementRequest.isCpaDenied()) {
            documentList.add("CPA Proof")
        }
        for (doc in documentList) {
            val assetAttributes = AssetAttributes()
            assetAttributes.name = doc
            documentArrayList.add(assetAttributes)
        }
        // With no slots there is nothing to upload, so the request is submitted at once instead of
        // showing the grid.
        if (documentArrayList.size == 0) {
            updateEndorsementData(createEndorsementRequest)

        } else {
            setRecyclerViewAdapter(documentArrayList)
        }

    }

    /**
     * Handles the legacy request codes; results with any other code, or that are not RESULT_OK,
     * fall through to the resultCode == 1 check.
     */
    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.S)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Compresses the photo that the camera wrote to mCurrentPhotoPath and uploads it under the
        // compressed file's name; a null compressed file produces the toast through runCatching.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                if (mCurrentPhotoPath != null) {
                    val file = File(mCurrentPhotoPath)
                    ImageCompressor(this).compressCachedAsync(
                        file,
                        file.name
                    ) { compressedFile ->
                        runCatching {
                            beginUpload(compressedFile!!.absolutePath)
                        }.onFailure {
                            Toast.makeText(
                                this,
                                "Could not find the file path",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            try {
                // GalleryResultHelper turns the returned intent into a File; only
                // URISyntaxException is caught around it, so any other exception from this call
                // propagates.
                FileUtils.handleResult(this, resultCode, data) { file ->
                    if (file?.absolutePath != null) {
                        val compressableFile = File(file?.absolutePath ?: "")
                        ImageCompressor(this).compressCachedAsync(
                            compressableFile,
                            compressableFile.name
                        ) { compressedFile ->
                            try {
                                val intactFile = removeSpaceFromFile(compressedFile!!)
                                beginUpload(intactFile?.absolutePath)
                            } catch (ex: Exception) {
                                Toast.makeText(
                                    this,
                                    "Could not find the file path",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_PICK_PDF && resultCode == Activity.RESULT_OK) {
            // A result without data ends handling here.
            val uri = data?.data ?: return

            if (uri != null) {
                try {
                    val file = DocumentFile.fromSingleUri(this, uri)
                    if (file != null) {
                        var fileName = file.name
                        if (fileName == null) {
                            fileName = ""
                        }

                        if (!fileName.endsWith(".pdf", ignoreCase = false)) {
                            fileName = "$fileName.pdf"
                        }

                        val inputStream = this.contentResolver.openInputStream(uri)

                        FileUploader(
                            context = this,
                            objectKey = "uploads/motor_endorsement/${createEndorsementRequest.callId}/$fileName",
                            stream = inputStream,
                            listener = this
                        ).upload()
                    }
                } catch (ex: java.lang.Exception) {
                    showSnackBar(binding.root, "Could not select provided pdf file")
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
            }
        } else if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    /**
     * The upload key uses the last path segment as the file name. For example, path
     * /cache/JPEG_x.jpg with callId 42 gives uploads/motor_endorsement/42/JPEG_x.jpg.
     */
    private fun beginUpload(selectedImagePath: String?) {
        // Null or empty paths dismiss the spinner and show a long toast; the value 1 equals
        // Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(selectedImagePath)) {
            dismissActivitySpinner()
            Toast.makeText(this, "Could not find the filepath of the selected file", 1).show()
            return
        }
        try {
            val fileToUpload = File(selectedImagePath!!)
            val keyName: String =
                "uploads/motor_endorsement/" + createEndorsementRequest.callId + "/" + selectedImagePath.split(
                    "/"
                ).last()
            FileUploader(this, keyName, fileToUpload, this).upload()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Requests a single-page JPEG scan in base mode with gallery import allowed; both the async
     * start failure and a synchronous exception fall back to the camera intent.
     */
    private fun openDocumentPicturePicker() {
        try {
            val options = GmsDocumentScannerOptions.Builder()
                .setGalleryImportAllowed(true)
                .setPageLimit(1)
                .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
                .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE)
                .build()
            val scanner = GmsDocumentScanning.getClient(options)
            scanner.getStartScanIntent(this)
                .addOnSuccessListener { result ->
                    documentScannerLauncher.launch(
                        IntentSenderRequest.Builder(result).build()
                    )
                }
                .addOnFailureListener { e ->
                    Logger.errorWithThrowable("Error starting scan intent", e)
                    dispatchTakePictureIntent()
                }
        } catch (ex: Exception) {
            Logger.errorWithThrowable("Error building scanner options", ex)
            dispatchTakePictureIntent()
        }
    }


    /**
     * Sets a flag when any visible entry requires that document; flags are only ever switched on,
     * so a hidden entry cannot clear a flag set by another entry.
     */
    private fun setDocumentLayout(endorsementUIRenderList: ArrayList<EndorsementUIRender>) {

        for (item in endorsementUIRenderList) {
            if (item.isVisible && item.isRcCopyRequired) isRcCopyRequired = true
            if (item.isVisible && item.isPolicyCopyRequired) isPolicyCopyRequired = true
            if (item.isVisible && item.isRcCopyBackRequired) isRcCopyBackRequired = true
            if (item.isVisible && item.isPreviousPolicyCopyRequired) isPreviousPolicyCopyRequired =
                true
            if (item.isVisible && item.isPreviousRCRequired) isPreviousRCRequired = true
        }


    }

    /**
     * Rebuilds the grid with two columns; the adapter keeps a reference to documentList, so later
     * changes to that list appear after notifyDataSetChanged.
     */
    private fun setRecyclerViewAdapter(
        documentList: ArrayList<AssetAttributes>,
    ) {
        if (null != binding.recyclerView.adapter) {
            binding.recyclerView.adapter = null
        }
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 2)
        endorsementDocumentListAdapter = AssetSimpleAdapter(documentList, this)
        binding.recyclerView.adapter = endorsementDocumentListAdapter
    }

    /**
     * The submit action is the emptyText view's click.
     */
    private fun submitEndorsementInformation() {
        binding.emptyText.setOnClickListener {
            // The slot list, including any uploaded URLs, is attached to the request before
            // validation, so even a rejected submit leaves the list on the request.
            createEndorsementRequest.setAssets_attributes(mDocumentRequiredList)

            // validateDocumentList returns true when a required slot is still empty, so the
            // request is sent only when it returns false.
            if (!validateDocumentList(mDocumentRequiredList)) {
                updateEndorsementData(createEndorsementRequest)
            }
        }
    }

    /**
     * Each call starts a new createEndorsement observation tied to this activity's lifecycle;
     * without a network connection it only shows a toast.
     */
    private fun updateEndorsementData(
        createEndorsementRequest: CreateEndorsementRequest,
    ) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            endorsementViewModel.createEndorsement(
                createEndorsementRequest,
            ).observe(this) { resource ->
                dismissActivitySpinner()
                // The spinner is dismissed on every emission and shown again for LOADING, so it
                // stays visible only while the status is LOADING.
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                    ResourceStatus.SUCCESS -> {
                        // isSuccess closes this screen once the dialog is acknowledged.
                        showAlertDialog(
                            title = "",
                            message = "Endorsement created successfully",
                            isSuccess = true
                        )
                    }
                    ResourceStatus.ERROR -> {
                        showAlertDialog(resource.error.message)
                        Logger.debug("Error : ${resource.error.message ?: ""}")
                    }
                }
            }
        } else {
            val msg = getString(R.string.network_error)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true, after showing a toast, at the first slot whose name does not contain
     * "optional" (case-insensitive) and whose image text is blank after trimming; returns false
     * otherwise, including for an empty list.
     */
    private fun validateDocumentList(mDocumentRequiredList: ArrayList<AssetAttributes>): Boolean {
        for (item in mDocumentRequiredList) {
            if (!item.name.contains("optional", true)) {
                if (item.image.toString().trim().isEmpty()) {
                    Toast.makeText(
                        this,
                        "Please upload all required documents",
                        Toast.LENGTH_SHORT
                    ).show()
                    return true
                }
            }
        }

        return false
    }

    /**
     * Remembers the tapped slot so that the later upload result can be written into it.
     */
    override fun onItemClick(uploadPosition: Int) {
        this.uploadPosition = uploadPosition
        callCameraService()
    }


    /**
     * Stores both URLs returned by the uploader on the slot picked last. Because the upload is
     * asynchronous, tapping another slot before it finishes redirects the result to that slot.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (this.uploadPosition != -1) {
            this.mDocumentRequiredList[this.uploadPosition].image = s3url
            this.mDocumentRequiredList[this.uploadPosition].raw_url = rawUrl
            this.endorsementDocumentListAdapter.notifyDataSetChanged()
            // Clears the camera path after a successful upload.
            mCurrentPhotoPath = ""
        }
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Progress callbacks from FileUploader are mapped onto the activity spinner.
     */
    override fun showProgressDialog() {
        showActivitySpinner()
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    /**
     * Returns true for every menu item, so no item is passed on to the superclass; only Home
     * triggers the back animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    /**
     * Transparent status bar colour, supplied to BaseActivity through this override.
     */
    override fun getStatusBarColor(): Int = android.graphics.Color.TRANSPARENT
}
