/*
 * A screen where the user picks one of their transactions, checks its payment status, attaches
 * proof images and submits them. The shared state lives in TransactionsViewModel: the selected
 * index, a cache of status responses, the index of the document being uploaded and the upload
 * path. The Compose screen reads that state and calls back into this activity. Checking status
 * replays a cached response if there is one; otherwise it calls the inherited
 * connectToWebSocketWithData. Picked or captured images are compressed and uploaded by
 * FileUploader, whose listener writes the URLs back under the saved document index.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import app.binding.ComposeScreenBinding as ActivityCheckPolicyPaymentStatusBinding

import checkpayment.composables.CheckPaymentStatus

import dagger.hilt.android.AndroidEntryPoint

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.utils.TransactionsViewModel

import app.permission.PermissionHelper

import resource.Resource

import upload.FileUploader

import util.GalleryResultHelper as FileResolver
import app.util.ImageCompressor
import app.util.CompanyTypes as PermissionUtils

import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.documentfile.provider.DocumentFile

@AndroidEntryPoint
class CheckPolicyPaymentStatus : Hilt_CheckPolicyPaymentStatus() {
    private lateinit var binding: ActivityCheckPolicyPaymentStatusBinding
    /**
     * Request codes tell the results apart in onActivityResult, so each one must be distinct.
     */
    private val REQUEST_TAKE_PHOTO = 10
    private val REQUEST_GALLERY_PHOTO = 20
    /**
     * Set by createImageFile before the camera starts, and read back when the camera result
     * arrives, because the photo is written to this path rather than returned in the Intent.
     */
    private var mCurrentPhotoPath: String? = null

    val viewModel: TransactionsViewModel by viewModels()

    /**
     * Counts uploads in progress, so that overlapping uploads keep the spinner up until the last
     * one finishes.
     */
    private var pendingLoads = 0
    private val FILE_PICKER_REQUEST_CODE = 1

    private val permissionsDelegate = PermissionHelper.PermissionRequester(this@CheckPolicyPaymentStatus)

    override fun initializeBinding() {
        binding = ActivityCheckPolicyPaymentStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor() = 0

    override fun onSubmitResponse(submitResponse: SubmitResponseV2?) {
        // Skips all UI work once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        if (submitResponse == null) {
            onSubmitResponseError(null)
            return
        }
        // The response is cached before branching, so a non-success status is also replayed from
        // the cache by onTransactionSelected and onCheckStatusClicked.
        viewModel.cacheTransactionResponse(submitResponse)
        val status = submitResponse?.data?.status
        // The comparison ignores case, so "SUCCESS" and "Success" both match. A null or other
        // status reveals the documents for upload instead.
        if ("success".equals(status, true)) {
            showAlertDialog(submitResponse?.data!!.message, true, true)
        } else
            viewModel.setDocumentsVisible()
    }

    override fun callSubmitResponse(code: Int) {}

    override fun onSubmitResponseError(apiError: APIError?) {
        if (isFinishing || isDestroyed) return
        val error =
            apiError?.message ?: apiError?.error ?: getString(R.string.api_error)
        showSnackBar(binding.root, error)
    }

    override fun callSubmitResponseWithData(code: Int, vararg data: Any?) {
        // Acts only when exactly one Int transaction id is passed. For example, data (42) selects
        // transaction 42 with this code, while ("42") or (1, 2) returns silently.
        when {
            data.size != 1 -> return
            data[0] as? Int == null -> return
            else -> {
                val transactionId: Int = data[0] as Int
                viewModel.selectTransaction(transactionId, code).observe(this, Observer {
                    // Only ERROR is handled here; it stops the timer and spinner before showing
                    // the message.
                    if (it.status == Resource.ResourceStatus.ERROR) {
                        cancelTimer()
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error.message)
                    }
                })
            }
        }
    }

    override fun init() {
        handleIntentData()
        // Clicking a document runs the camera permission check and then the picker, and submitting
        // posts the attached proof.
        binding.composeView.setContent {
            CheckPaymentStatus(
                transactions = viewModel.transactions,
                transactionLoadingError = viewModel.transactionLoadingError,
                selectedTransactionIndex = viewModel.selectedTransactionIndex,
                showDocuments = viewModel.showDocuments,
                documents = viewModel.documents,
                onTransactionSelected = onTransactionSelected,
                onCheckStatusClicked = { onCheckStatusClicked() },
                onDocumentClicked = { callCameraService(it) },
                onSubmitClicked = { submitDetails() }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera wrote to mCurrentPhotoPath through EXTRA_OUTPUT, so the Intent data is not
        // read here.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                if (!mCurrentPhotoPath.isNullOrBlank()) {
                    val file = File(mCurrentPhotoPath!!)
                    // Compression runs asynchronously, and the upload starts from its callback
                    // with the compressed file.
                    ImageCompressor(this).compressCachedAsync(file, file.name) {
                        // runCatching catches any upload failure, including a null compressed
                        // file hitting the !! here, and a toast is shown.
                        kotlin.runCatching { beginUpload(it!!.absolutePath) }.onFailure {
                            Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            try {
                // The resolver hands back a file, or null when the result cannot be turned into a
                // path.
                FileResolver.handleResult(
                    this@CheckPolicyPaymentStatus, resultCode, data
                ) { file ->
                    val path = file?.absolutePath
                    if (path != null) {
                        val cachedFile = File(path)
                        ImageCompressor(this).compressCachedAsync(cachedFile, cachedFile.name) {
                            try {
                                // The upload name comes from the file returned by
                                // removeSpaceFromFile. A null result skips the upload without any
                                // message.
                                val newFile = removeSpaceFromFile(it!!)
                                newFile?.let {
                                    beginUpload(
                                        it.absolutePath
                                    )
                                }
                            } catch (e: Exception) {
                                Toast.makeText(
                                    this,
                                    "Could not find the file path", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        Toast.makeText(this,
                            "Could not find the file path", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picked document is streamed straight from its content URI to FileUploader, with
            // no compression step.
            if (data != null) {

                val uri: Uri? = data.data
                if (uri != null) {
                    try {
                        var file = DocumentFile.fromSingleUri(this, uri)
                        file?.exists()

                        // The remote name is the display name, then the current millis, then
                        // ".pdf". For example, "a.pdf" at millis 5 gives uploadPath/a.pdf5.pdf.
                        var imageUri =
                            viewModel.uploadPath + "/" + (file!!.name ?: "") + System.currentTimeMillis() + ".pdf"

                        val inputStream = contentResolver.openInputStream(uri)

                        val completionListener =
                            getUploaderForIndex(viewModel.documentToUpload)

                        FileUploader(this, imageUri, inputStream, completionListener).upload()
                    } catch (e: Throwable) {
                        dismissActivitySpinner()
                        Toast.makeText(
                            this,
                            "Could not find the file path", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    override fun getToolbarTitle() = "REPORT TRANSACTION"

    private fun handleIntentData() {
        // Missing extras are passed on as null. If there is no bundle at all, the view model is
        // not updated.
        intent?.extras?.let { bundle ->
            val callId = bundle.getString("callId")
            val policyType = bundle.getString("policyType")
            viewModel.updateCallIdAndPolicyType(callId, policyType)
        }
    }

    /**
     * Only the first element of the pair is used, as the selected index.
     */
    private val onTransactionSelected: (Pair<Int, *>) -> Unit =
        { (id, _) ->
            if (!isFinishing && !isDestroyed) {
                viewModel.selectedTransactionIndex.value = id
                // Reselecting a transaction replays its cached response. Without one, the
                // documents are hidden until a status has been fetched.
                if (viewModel.cachedTransactions[id] == null) {
                    viewModel.setDocumentsInvisible()
                } else {
                    onSubmitResponse(viewModel.cachedTransactions[id])
                }
            }
        }

    private fun callCameraService(index: Int) {
        // The picker opens only from the grant callback, with the string used as the permission
        // message.
        permissionsDelegate.requestPermissions(PermissionUtils.cameraPermissions(),
            { customImagePicker(index) },
            getString(R.string.app_camera_permission_message))
    }

    private fun onCheckStatusClicked() {
        val selected = viewModel.selectedTransactionIndex.value
        // The cache is checked first. A negative index means nothing is selected and reports an
        // error instead of connecting.
        if (viewModel.cachedTransactions[selected] == null) {
            if (selected < 0) {
                val error = APIError("Please select a transaction to check it's status.")
                onSubmitResponseError(error)
                return
            }
            connectToWebSocketWithData(selected)
        } else {
            onSubmitResponse(viewModel.cachedTransactions[selected])
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCurrentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    private fun customImagePicker(documentIndex: Int) {
        // Saved before the picker opens, because the upload listener built later attaches the
        // result to whatever index is stored here.
        viewModel.documentToUpload = documentIndex
        val dialogBottomSheet = Dialog(this, R.style.MaterialDialogSheet)
        dialogBottomSheet.setContentView(R.layout.layout_picker_bottom_sheet)
        dialogBottomSheet.setTitle(resources.getString(R.string.picker_title))
        val tv_camera = dialogBottomSheet.findViewById<LinearLayout>(R.id.tv_camera)
        val tv_gallery = dialogBottomSheet.findViewById<LinearLayout>(R.id.tv_gallery)
        val tv_pdf = dialogBottomSheet.findViewById<LinearLayout>(R.id.tv_pdf)
        val tv_cancel = dialogBottomSheet.findViewById<LinearLayout>(R.id.tv_cancel)
        tv_camera.setOnClickListener {
            dispatchTakePictureIntent()
            dialogBottomSheet.dismiss()
        }

        // Only the camera and gallery options are offered.
        tv_pdf.visibility = View.GONE

        tv_gallery.setOnClickListener {
            val intent = Intent()
            // Asks the document picker for local, openable image files only.
            intent.action = Intent.ACTION_OPEN_DOCUMENT

            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialogBottomSheet.dismiss()
        }

        tv_cancel.setOnClickListener { dialogBottomSheet.dismiss() }
        dialogBottomSheet.show()
    }

    private fun getUploaderForIndex(index: Int): FileUploader.UploadListener? {
        // An index of -1 yields no listener.
        if (index == -1) return null
        return object : FileUploader.UploadListener {
            override fun showProgressDialog() {
                // Every start raises the count, and the spinner is shown each time.
                pendingLoads++
                showActivitySpinner()
            }

            override fun hideProgressDialog() {
                pendingLoads--
                if (pendingLoads <= 0)
                    dismissActivitySpinner()
            }

            override fun onSuccess(s3url: String, rawUrl: String) {
                viewModel.updateAttachedDocument(s3url, rawUrl, index)
            }

            /**
             * An error hides the spinner immediately, whatever the count.
             */
            override fun onError(errorMsg: String) {
                pendingLoads--
                dismissActivitySpinner()
                showSnackBar(binding.root, errorMsg)
            }
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // If the file cannot be created the result is null, and the camera is not launched.
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
                null
            }
            photoFile?.also {
                val photoURI: Uri =
                    FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun beginUpload(path: String) {
        // An empty path stops here with a toast, before any listener is built.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_SHORT).show()
            return
        }
        val completionListener = getUploaderForIndex(viewModel.documentToUpload)
        try {
            val file = File(path)
            // The remote key is uploadPath plus the last path segment, with no separator added.
            // For example, /x/y/img.jpg uploads as uploadPath + "img.jpg".
            FileUploader(this, viewModel.uploadPath + path.split("/").last(), file, completionListener).upload()
        }catch (t: Throwable) {
            // A thrown error is reported through the same listener's onError, so it shows up as a
            // snackbar.
            dismissActivitySpinner()
            completionListener?.onError("Upload failed")
        }
    }

    private fun submitDetails() {
        // LOADING shows the spinner, SUCCESS shows a dialog and ERROR shows a snackbar; the last
        // two also dismiss the spinner.
        viewModel.submitPaymentProof().observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // If the response or its message is null, the default success text is shown.
                    val response = it.data as CommonResponseV2?
                    showAlertDialog(
                        response?.data?.message ?: "Payment ticket created successfully",
                        true, true
                    )
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }
}
