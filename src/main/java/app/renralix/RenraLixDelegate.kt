/*
 * Lets the user pick or capture one document (a gallery image, a single scanned page, a camera
 * photo or a PDF), compresses images, uploads the result under a caller-supplied object key, and
 * reports the uploaded URLs back to the host. Control starts at uploadAsset, which may first
 * request permissions, then shows an options dialog. Each choice goes out through an
 * activity-result launcher and returns to a handler that chains through file conversion and
 * compression to uploadFile or uploadStream. FileUploader then calls back through the
 * UploadListener overrides, which hide the spinner and notify the callback. The fields assetName,
 * objectKey, photoFile and pendingAction carry state between those asynchronous steps.
 */
package app.renralix

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.binding.RowPanelsBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import app.util.AppUtils
import app.util.CompanyTypes
import app.util.ImageCompressor
import app.util.Logger
import app.util.PdfStorageHelper
import util.uriToFile
import app.util3.showShortToast
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import upload.FileUploader
import java.io.File
import java.io.InputStream

/**
 * Must be constructed before the host activity reaches CREATED, because the constructor registers
 * all result launchers. The delegate passes itself to every FileUploader as its listener.
 */
class RenraLixDelegate(activity: AppCompatActivity) : FileUploader.UploadListener {

    /**
     * When activity is null, getContext, isAlive, showOptionsDialog and launchCamera fall back to
     * this fragment for context, inflater and liveness.
     */
    private var fragment: Fragment? = null
    private var activity: AppCompatActivity? = null
    private var spinnerHost: ActivitySpinnerHost? = null
    private var callback: AssetPickedCallback? = null

    /**
     * assetName and objectKey are set by uploadAsset and read later: objectKey forms the upload
     * key, and assetName is echoed to the callback on success.
     */
    private var assetName: String? = null
    private var objectKey: String? = null

    /**
     * Holds the step to resume (showing the options dialog) while a permission request is in
     * flight.
     */
    private var pendingAction: Runnable? = null

    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var imagePicker: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var pdfPicker: ActivityResultLauncher<Array<String>>
    /**
     * Set by launchCamera to the file the camera writes into, then read by onPhotoTaken once the
     * TakePicture result arrives.
     */
    private var photoFile: File? = null
    private lateinit var takePhoto: ActivityResultLauncher<Uri>
    private lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    init {
        PdfStorageHelper.setAttemptCount( 0)
        PdfStorageHelper.setAttemptCount( 0)

        // Activity result launchers must be registered before the activity is started, so the
        // constructor refuses an activity that is already CREATED or later, for example one built
        // inside onCreate instead of as a property initializer.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            throw IllegalStateException("Please create Instance of RenraLixDelegate before activity creation")
        }

        this.activity = activity
        // The spinner host and the pick callback are optional. If the activity implements neither
        // interface, spinner calls become no-ops and the callback can still be supplied through
        // setCallback.
        if (activity is ActivitySpinnerHost) spinnerHost = activity
        if (activity is AssetPickedCallback) callback = activity
        registerLaunchers(activity)
    }

    /**
     * Opens the scanner for exactly one page, returned as JPEG, in base mode, with gallery import
     * allowed. The scanner's intent is launched through scannerLauncher, so the result lands in
     * onScanResult.
     */
    private fun launchDocumentScanner() {
        try {
            val options = GmsDocumentScannerOptions.Builder()
                    .setGalleryImportAllowed(true)
                    .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
                    .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_BASE)
                    .setPageLimit(1)
                    .build()

            val scanner = GmsDocumentScanning.getClient(options)
            if (activity == null) launchCamera()
            scanner.getStartScanIntent(activity!!)
                    .addOnSuccessListener { intentSender: IntentSender? ->
                        val builder = IntentSenderRequest.Builder(intentSender!!)
                        scannerLauncher.launch(builder.build())
                    }
                    .addOnFailureListener { e: Exception ->
                        onScanError(e)
                    }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            Logger.errorWithThrowable("Error setting document scanner options", e)
            // Failures while building the options or client fall back to a plain camera capture.
            // Failures reported asynchronously by getStartScanIntent are logged and also fall back
            // to the camera.
            launchCamera()
        }
    }

    private fun onScanError(e: Exception) {
        Logger.errorWithThrowable("Error starting scan intent", e)
        Firebase.crashlytics.recordException(e)
        launchCamera()
    }

    /**
     * On a null uri or a dead host, shows a toast. Otherwise the opened stream is handed to
     * uploadStream, which owns it from then on. Exceptions from opening or uploading also end in
     * the toast. This path shows no spinner of its own.
     */
    private fun onPdfPicked(uri: Uri?) {
        if (uri != null && isAlive()) {
            try {
                val inputStream = getContext().contentResolver.openInputStream(uri)
                uploadStream(inputStream!!)
            } catch (e: Exception) {
                e.printStackTrace()
                showShortToast("Could not select pdf", getContext())
            }
            return
        }
        showShortToast("Could not select pdf", getContext())
    }

    private fun onPhotoFileReady(file: File?) {
        if (isAlive() && file != null && file.exists()) {
            uploadFile(file)
        } else {
            spinnerHost?.dismissActivitySpinner()
            showShortToast("Could not take photo", getContext())
        }
    }

    /**
     * Each launcher forwards its result to one handler: permissions to onPermissionsResult,
     * gallery to onGalleryImagePicked, PDF to onPdfPicked, camera to onPhotoTaken and scanner to
     * onScanResult.
     */
    private fun registerLaunchers(activity: ActivityResultCaller) {
        permissionsLauncher = activity.registerForActivityResult(RequestMultiplePermissions()) { p -> onPermissionsResult(p!!) }
        imagePicker = activity.registerForActivityResult(PickVisualMedia()) { uri -> onGalleryImagePicked(uri) }
        pdfPicker = activity.registerForActivityResult(OpenDocument()) { uri -> onPdfPicked(uri) }
        takePhoto = activity.registerForActivityResult(TakePicture()) { taken -> onPhotoTaken(taken!!) }
        scannerLauncher = activity.registerForActivityResult(StartIntentSenderForResult()) { result -> onScanResult(result!!) }
    }

    /**
     * A single denied permission counts as a denial. On denial, the rationale dialog appears only
     * when PdfStorageHelper says it should, and pendingAction stays set. On a full grant, the
     * saved step runs once and is cleared.
     */
    private fun onPermissionsResult(perms: Map<String, Boolean>) {
        val notGranted = perms.any { !it.value }
        if (notGranted) {
            if (PdfStorageHelper.shouldShowRationale()) {
                val activity = activity ?: return
                PdfStorageHelper.showPermissionDialog(activity, "Permission required",
                    "Policybox needs storage permission to select and upload your file", "Grant")
            }
        } else {
            // Try uploading asset again
            if (pendingAction != null) pendingAction!!.run()
            pendingAction = null
        }
    }

    /**
     * A non-OK result code, for example a cancelled scan, ends the flow quietly with no toast. A
     * result with no pages also does nothing.
     */
    private fun onScanResult(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            // User could have cancelled the scan.
            return
        }
        val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data) ?: return
        // Process the scan result
        val pages = result.pages
        if (pages != null && !pages.isEmpty()) {
            spinnerHost?.showActivitySpinner()
            // The scanner is limited to one page, so only the first page's image is converted to a
            // file.
            val imageUri = pages[0].imageUri
            try {
                val context: Context = getContext()
                uriToFile(context, imageUri) { file -> onScannedImage(file) }
            } catch (e: Exception) {
                spinnerHost?.dismissActivitySpinner()
                Logger.errorWithThrowable("Error getting scanned image", e)
            }
        }
    }

    /**
     * Receives the file copied from the scanned page's URI. A missing or blank path ends the flow
     * with a toast. Otherwise the image is compressed into the cache and passed on to
     * onCameraPhotoTaken for upload.
     */
    private fun onScannedImage(file: File?) {
        try {
            val path = file?.absolutePath
            if (path.isNullOrBlank()) {
                spinnerHost?.dismissActivitySpinner()
                Toast.makeText(getContext(), "Could not capture document", Toast.LENGTH_SHORT).show()
                return
            }
            val f = File(path)
            val compressor = ImageCompressor(getContext())
            compressor.compressCachedAsync(f, f.name) { compressedFile -> onCameraPhotoTaken(compressedFile) }
        } catch (e: Exception) {
            spinnerHost?.dismissActivitySpinner()
            Logger.errorWithThrowable("Error getting scanned image", e)
        }
    }

    /**
     * Final step of the scanner path. It uploads the compressed file if the host is still alive
     * and the file exists. Otherwise it dismisses the spinner shown in onScanResult.
     */
    private fun onCameraPhotoTaken(file: File?) {
        try {
            if (isAlive() && file != null && file.exists()) {
                uploadFile(file)
            } else {
                spinnerHost?.dismissActivitySpinner()
                showShortToast("Could not take photo", getContext())
            }
        } catch (e: Exception) {
            spinnerHost?.dismissActivitySpinner()
            Toast.makeText(getContext(), "Could not capture document", Toast.LENGTH_SHORT).show()
            Logger.errorWithThrowable("Error launching compressor for scanned image", e)
        }
    }


    /**
     * Returns false when both hosts are null, or when the activity is finishing or destroyed.
     * Otherwise it returns true when there is no fragment, or when the fragment is neither
     * detached nor removing. For example, a live activity with a null fragment gives true.
     */
    private fun isAlive(): Boolean {
        if (activity == null && fragment == null) return false
        return if (activity != null && (activity!!.isFinishing || activity!!.isDestroyed)) false else fragment == null || !fragment!!.isDetached && !fragment!!.isRemoving
    }

    /**
     * Panel 1 starts the scanner, panel 2 the gallery, panel 4 the PDF picker, and panel 3 only
     * dismisses. Each handler dismisses the dialog after launching its picker.
     */
    private fun showOptionsDialog() {
        val inflater: LayoutInflater = activity?.layoutInflater ?: fragment!!.layoutInflater
        val binding = RowPanelsBinding.inflate(inflater)
        val context = activity ?: fragment!!.requireContext()
        val optionsDialog = IconAlertDialog(context)
                .setView(binding.root)
                .create()
        binding.panel3.setOnClickListener { view: View -> dismissDialog(optionsDialog, view) }
        binding.panel2.setOnClickListener { view: View -> onGalleryOptionClicked(optionsDialog, view)  }
        binding.panel1.setOnClickListener { view: View -> onScanOptionClicked(optionsDialog, view) }
        binding.panel4.setOnClickListener { view: View -> onPdfOptionClicked(optionsDialog, view) }
        optionsDialog.show()
    }

    private fun dismissDialog(optionsDialog: AlertDialog, view: View) {
        optionsDialog.dismiss()
    }

    private fun onGalleryOptionClicked(optionsDialog: AlertDialog, view: View) {
        imagePicker.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        optionsDialog.dismiss()
    }

    private fun onScanOptionClicked(optionsDialog: AlertDialog, view: View) {
        launchDocumentScanner()
        optionsDialog.dismiss()
    }

    private fun onPdfOptionClicked(optionsDialog: AlertDialog, view: View) {
        pdfPicker.launch(arrayOf("application/pdf"))
        optionsDialog.dismiss()
    }

    /**
     * The camera writes into photoFile, so success requires that file to still exist. The photo is
     * compressed before being uploaded by onPhotoFileReady.
     */
    private fun onPhotoTaken(taken: Boolean) {
        if (taken && isAlive() && photoFile != null && photoFile!!.exists()) {
            spinnerHost?.showActivitySpinner()
            val compressor = ImageCompressor(getContext())
            compressor.compressSilentlyAsync(photoFile!!) { file -> onPhotoFileReady(file) }
        } else {
            showShortToast("Unable to take photo", getContext())
        }
    }

    /**
     * Keeps the file's extension in the key. For example, objectKey "docs/7" and "x.jpg" give
     * "docs/7.jpg". A blank key stops here and clears the spinner that earlier steps showed.
     */
    private fun uploadFile(file: File) {
        if (objectKey.isNullOrBlank()) {
            spinnerHost?.dismissActivitySpinner()
            showShortToast("Please provide proper object key", getContext())
            return
        }
        val ext = file.extension
        val key = "$objectKey.$ext"
        val uploader = FileUploader(getContext(), key, file, this)
        uploader.upload()
    }

    /**
     * Always uses the .pdf suffix, so "docs/7" becomes "docs/7.pdf". On a blank key the stream is
     * closed here because no uploader will take it.
     */
    private fun uploadStream(inputStream: InputStream) {
        if (objectKey.isNullOrBlank()) {
            inputStream.close()
            showShortToast("Please provide proper object key", getContext())
            return
        }
        val key = "$objectKey.pdf"
        val uploader = FileUploader(getContext(), key, inputStream, this)
        uploader.upload()
    }

    /**
     * Creates a timestamp-named temp JPEG and passes a FileProvider URI for it to the camera. Any
     * exception is logged and recorded, with no message shown to the user.
     */
    private fun launchCamera() {
        try {
            // If getExternalFilesDir returns null, File.createTempFile falls back to the system
            // temp directory.
            val mediaStorageDir = run { activity ?: fragment?.requireContext() }?.getExternalFilesDir(Environment.DIRECTORY_DCIM)
            photoFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg",  mediaStorageDir)
            val ctx = activity ?: fragment!!.requireContext()
            val authority = "com.example.policybox.provider"
            val imageUri = FileProvider.getUriForFile(ctx, authority, photoFile!!)
            takePhoto.launch(imageUri)
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Requires a non-null activity or fragment. With both null, the fragment!! dereference throws.
     */
    private fun getContext(): Context {
        return if (activity != null) activity!! else fragment!!.requireContext()
    }

    /**
     * Gallery path, first step: it shows the spinner and copies the picked URI into a file. The
     * spinner is dismissed by a later step on failure or by the upload listener.
     */
    private fun onGalleryImagePicked(uri: Uri?) {
        if (uri != null && isAlive()) {
            spinnerHost?.showActivitySpinner()
            uriToFile(getContext(), uri) { file -> onGalleryFileReady(file) }
        } else {
            showShortToast("Could not select image", getContext())
        }
    }

    /**
     * Gallery path, second step: it compresses the copied file before handing it to
     * onCompressedImageReady.
     */
    private fun onGalleryFileReady(file: File?) {
        if (file != null && file.exists()) {
            val compressor = ImageCompressor(getContext())
            compressor.compressSilentlyAsync(file) { compressedFile -> onCompressedImageReady(compressedFile) }
        } else {
            showShortToast("Could not select image", getContext())
            spinnerHost?.dismissActivitySpinner()
        }
    }

    /**
     * Gallery path, last step: it uploads the compressed file, or dismisses the spinner and shows
     * a toast if compression produced nothing.
     */
    private fun onCompressedImageReady(file: File?) {
        if (file != null && file.exists()) {
            uploadFile(file)
        } else {
            spinnerHost?.dismissActivitySpinner()
            showShortToast("Could not select image", getContext())
        }
    }

    /**
     * Ignored when the host is not alive. The asset name and key are stored before any
     * asynchronous step so later callbacks can use them.
     */
    fun uploadAsset(assetName: String, objectKey: String) {
        if (!isAlive()) return
        this.assetName = assetName
        this.objectKey = objectKey
        // Permissions are checked only when AppUtils.isSupported() is true. The first missing
        // permission triggers a request for the whole set and defers the dialog to
        // onPermissionsResult.
        if (AppUtils.isSupported()) {
            for (perm in CompanyTypes.requiredPermissions()) {
                if (ContextCompat.checkSelfPermission(getContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                    pendingAction = Runnable { showOptionsDialog() }
                    permissionsLauncher.launch(CompanyTypes.requiredPermissions())
                    return
                }
            }
        }
        showOptionsDialog()
    }

    override fun hideProgressDialog() {
        if (isAlive()) spinnerHost?.dismissActivitySpinner()
    }

    /**
     * The uploader's message is not shown. The user always sees the same generic toast.
     */
    override fun onError(errorMsg: String) {
        if (!isAlive()) return
        spinnerHost?.dismissActivitySpinner()
        showShortToast("Could not upload file", getContext())
    }

    /**
     * The callback receives the asset name, with null becoming an empty string, then rawUrl, then
     * s3url. Nothing is delivered if the host is no longer alive.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (isAlive()) {
            spinnerHost?.dismissActivitySpinner()
            callback?.onAssetPicked(if (assetName != null) assetName!! else "", rawUrl, s3url)
        }
    }

    /**
     * Replaces any callback taken from the activity in the constructor.
     */
    fun setCallback(callback: AssetPickedCallback) {
        this.callback = callback
    }

    override fun showProgressDialog() {
        if (isAlive()) spinnerHost?.showActivitySpinner()
    }


}
