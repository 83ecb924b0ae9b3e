/*
 * Hosts a Compose screen where the user attaches documents to a life-insurance quotation, then
 * validates them and forwards the quotation to a summary screen. Intent extras are copied into
 * DocumentUploadViewModel in init before setContent, so the screen and upload paths read a
 * filled-in quotation. Tapping an asset asks for camera permissions, then opens a four-panel
 * chooser that starts a gallery pick, a camera capture or a PDF pick. Each of these ends in a
 * FileUploader call, and the shared listener hands the resulting URLs back to the view model.
 * Errors from every flow go to one shared snackbar state.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.RowPanelsBinding
import app.dialogs.IconAlertDialog
import app.permission.PermissionHelper.PermissionRequester
import theme.AppTheme
import app.util.CompanyTypes
import util.uriToFile
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.DocumentUploadViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import upload.FileUploader
import ui.screens.life.LifeDocumentsScreen
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

class LifeDocumentsUploadActivity : BaseToolbarActivity() {

    /**
     * Holds the quotation data, the asset being uploaded and the camera photo path, so the result
     * callbacks below can read what was stored before a launcher ran.
     */
    private val viewModel: DocumentUploadViewModel by viewModels()

    /**
     * Shared with LifeDocumentsScreen; showSnackbar suspends, so every error path posts to it from
     * lifecycleScope.
     */
    private val snackbarState = SnackbarHostState()

    private val permissionsDelegate = PermissionRequester(this)

    /* ---------- Camera / picker ---------- */

    private val onUploadListener = object : FileUploader.UploadListener {
        override fun showProgressDialog() = showActivitySpinner()
        override fun hideProgressDialog() = dismissActivitySpinner()
        // The gallery, camera and PDF flows share this listener, so every successful upload lands
        // in viewModel.assetUploaded with both URLs unchanged.
        override fun onSuccess(s3url: String, rawUrl: String) =
            viewModel.assetUploaded(s3url, rawUrl)

        override fun onError(errorMsg: String) {
            lifecycleScope.launch { snackbarState.showSnackbar(errorMsg) }
        }
    }

    /**
     * The URI is null when the user cancels, and results arriving while the activity is closing
     * are dropped. The picked URI is copied to a file asynchronously by uriToFile. Any exception
     * in removeSpaceFromFile or beginUpload, including a null result reaching !!, is caught by
     * runCatching and reported.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null || isFinishing || isDestroyed) return@registerForActivityResult
            // Shown before the asynchronous copy starts. Each failure branch below must dismiss
            // it, while on the upload path the listener's hideProgressDialog covers it.
            showActivitySpinner()
            uriToFile(this, uri) { file ->
                if (file != null && file.exists()) {
                    runCatching { beginUpload(removeSpaceFromFile(file)!!.absolutePath) }
                        .onFailure {
                            dismissActivitySpinner()
                            lifecycleScope.launch {
                                snackbarState.showSnackbar("Could not upload selected image")
                            }
                            it.printStackTrace()
                        }
                } else {
                    dismissActivitySpinner()
                    lifecycleScope.launch { snackbarState.showSnackbar("Could not select image") }
                }
            }
        }

    /**
     * Success only means the camera wrote to the URI given at launch. The image is found again
     * through currentPhotoPath, which dispatchTakePictureIntent stored, and is compressed before
     * beginUpload.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (!success || isFinishing || isDestroyed) return@registerForActivityResult
            try {
                showActivitySpinner()
                compressImage(viewModel.currentPhotoPath!!) { path ->
                    runCatching { beginUpload(path) }.onFailure { it.printStackTrace() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dismissActivitySpinner()
                lifecycleScope.launch { snackbarState.showSnackbar("Failed to capture image") }
            }
        }

    /**
     * The upload name keeps the base name and forces a timestamped .pdf ending. For example,
     * "policy.pdf" picked at millis 1000 becomes "policy1000.pdf", and "scan" with no extension
     * becomes "scan1000.pdf". Both are placed under getUploadFolderPath().
     */
    private val pickDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null || isFinishing || isDestroyed) return@registerForActivityResult
            try {
                val file = DocumentFile.fromSingleUri(this, uri)
                val urlFileName = file!!.name!!
                val name = if (urlFileName.endsWith(".pdf")) {
                    urlFileName.removeSuffix(".pdf")
                } else {
                    urlFileName
                }
                val newFileName = name + System.currentTimeMillis() + ".pdf"
                // Opening and closing a stream first makes an unreadable URI throw here, inside
                // the try. A fresh stream is then opened for FileUploader.
                this.contentResolver.openInputStream(uri)?.close()
                val destPath = getUploadFolderPath() + newFileName
                FileUploader(
                    this, destPath, this.contentResolver.openInputStream(uri)!!,
                    onUploadListener
                ).upload()
            } catch (e: Exception) {
                lifecycleScope.launch { snackbarState.showSnackbar("Cannot open selected PDF") }
            }
        }

    /**
     * Used by both the gallery and camera flows. A null or blank path dismisses the spinner that
     * those flows showed and stops with a toast.
     */
    private fun beginUpload(imageFilePath: String?) {
        if (imageFilePath.isNullOrBlank()) {
            dismissActivitySpinner()
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val file = File(imageFilePath)
        // The destination keeps only the last path segment. For example, "/a/b/photo.jpg" with
        // quotationId 42 uploads to "uploads/motor/42/photo.jpg".
        val fileName = imageFilePath.split('/').last()
        FileUploader(this, getUploadFolderPath() + fileName, file, onUploadListener).upload()
    }

    /* ---------- Camera flow ---------- */

    private fun callCameraService(attributes: AssetAttributes) {
        // The chooser dialog opens only through the granted callback. The rationale string is
        // passed for the permission prompt.
        permissionsDelegate.requestPermissions(
            CompanyTypes.cameraPermissions(),
            { customImagePicker(attributes) },
            getString(R.string.permission_camera_storage_rationale)
        )
    }

    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // createTempFile adds generated characters after the prefix, so two captures in the same
        // second still get distinct files in the app's DCIM folder.
        return File.createTempFile(
            "JPEG_${timeStamp}_", ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_DCIM)
        )
    }

    /**
     * The asset is recorded before the dialog shows, so whichever upload follows is tied to it.
     * Panel 3 cancels and clears it, panel 2 opens the gallery, panel 1 opens the camera and panel
     * 4 opens the PDF picker.
     */
    fun customImagePicker(asset: AssetAttributes) {
        viewModel.assetToUpload = asset

        val b = RowPanelsBinding.inflate(layoutInflater)
        val dialog = IconAlertDialog(this).setView(b.root).create()

        b.panel3.setOnClickListener { view: View ->
            viewModel.assetToUpload = null
            dialog.dismiss()
        }
        b.panel2.setOnClickListener { view: View ->
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            dialog.dismiss()
        }
        b.panel1.setOnClickListener { view: View ->
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        b.panel4.setOnClickListener { view: View ->
            pickDocument.launch(arrayOf("application/pdf"))
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun dispatchTakePictureIntent() {
        try {
            val photoFile = createImageFile()
            // Returns silently when no file was created, so the camera is never launched without a
            // target.
            if (!photoFile.exists()) return
            viewModel.currentPhotoPath = photoFile.absolutePath
            // The authority must match a FileProvider declared as the package name plus
            // ".provider". Otherwise getUriForFile throws, and the catch below shows the toast.
            val photoURI = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                photoFile
            )
            takePicture.launch(photoURI)
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getUploadFolderPath(): String =
        "uploads/motor/${viewModel.quotationId}/"

    /* ---------- Validation / navigation ---------- */

    private fun handleIntentData() {
        // These four extra keys are the same ones validateAndProcess uses to forward the data, so
        // the summary screen receives them under identical names.
        val quotationId: String? = intent.getStringExtra("quotationId")
        val quotationData = IntentCompat.getParcelableExtra(intent, "createQuotationRequest", LifeQuotation::class.java)
        val planResponse = IntentCompat.getParcelableExtra(intent, "QuotationData", LifeQuotationPlanResponse::class.java)
        val proposal = IntentCompat.getParcelableExtra(intent, "quotationProposal", LifeInsurance::class.java)
        viewModel.updateData(quotationId, quotationData, planResponse, proposal)
    }

    private fun validateAndProcess() {
        // A non-null result is an error message to show; navigation happens only when validation
        // returns null.
        val error = viewModel.validateAndSaveDocuments()
        if (error != null) {
            lifecycleScope.launch { snackbarState.showSnackbar(error) }
            return
        }
        val intent = Intent(this, LifeInsuranceSummaryActivity::class.java)
            .putExtra("quotationId", viewModel.quotationId)
            .putExtra("createQuotationRequest", viewModel.quotationRequest)
            .putExtra("QuotationData", viewModel.quote)
            .putExtra("quotationProposal", viewModel.insurance)
        this.finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /* ---------- BaseToolbarActivity hooks ---------- */

    override fun getToolbarTitle(): String = ""

    override fun init() {
        // handleIntentData runs before setContent, so the first composition already sees the
        // populated view model state.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(0))
        setTransitionAnimations()
        handleIntentData()
        setContent {
            AppTheme {
                LifeDocumentsScreen(
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onAddClick = { validateAndProcess() },
                    onAssetClick = { callCameraService(it) },
                    state = viewModel.state,
                    snackbarHostState = snackbarState,
                )
            }
        }
    }

    /**
     * Left empty because the UI comes from setContent in init rather than a view binding.
     */
    override fun initializeBinding() {
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getNavigationBarColor(): Int {
        return R.color.white
    }

}
