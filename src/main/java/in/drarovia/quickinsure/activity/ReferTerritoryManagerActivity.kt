/*
 * Collects a territory-manager referral (name, location, phone, note) with an optional resume
 * picked from the camera, the photo picker or a PDF picker. An attachment goes through the
 * permission check, the upload dialog, a picker result, then FileUploader. The uploader's
 * callbacks store the result in attachedDocument, which updates the header icon and is saved
 * across recreation. Submitting validates the fields, builds a FranchiseRequest and posts it
 * through the view model, showing a spinner, alert or snackbar for each Resource status.
 */
package `in`.drarovia.quickinsure.activity

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormBinding4
import app.binding.RowPanelsBinding
import app.dialogs.IconAlertDialog
import resource.Resource
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.leads.ReferLeadsViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import app.permission.PermissionHelper
import upload.FileUploader
import app.util.CompanyTypes
import app.util.PdfStorageHelper
import util.uriToFile

/**
 * Implements FileUploader.UploadListener so every upload started here reports progress, errors and
 * the final URLs back to this activity.
 */
@AndroidEntryPoint
class ReferTerritoryManagerActivity : Hilt_ReferTerritoryManagerActivity(),
    FileUploader.UploadListener {
    private lateinit var binding: FormBinding4

    /**
     * Written by createImageFile and read by the takePicture callback; it is not saved in the
     * instance-state bundle.
     */
    private var mCurrentPhotoPath: String? = null

    private val viewModel: ReferLeadsViewModel by viewModels()

    /**
     * Each assignment refreshes the header icon only when the binding exists and raw_url is
     * non-blank; null or a blank raw_url leaves the icon unchanged. For example, a raw_url ending
     * in ".pdf" shows the PDF icon, while one ending in ".jpeg" makes Glide load the url field
     * into the icon.
     */
    internal var attachedDocument: AssetAttributes? by Delegates.observable(
        initialValue = null,
        onChange = { _, _, newValue ->
            if (::binding.isInitialized) {
                val rawUrl = newValue?.raw_url
                if (newValue != null && !rawUrl.isNullOrBlank()) {
                    // The generic icon is set first so the previous attachment's image does not
                    // stay visible; the later branches replace it.
                    binding.headerSection.iconStart.setImageResource(R.drawable.ic_unknown_doc)
                    if (rawUrl.endsWith(".pdf")) binding.headerSection.iconStart.setImageResource(
                        R.drawable.ic_icon_pdf
                    )
                    else {
                        // Glide is started only while the activity is alive, so no load begins
                        // after it is finishing or destroyed.
                        if (!isFinishing && !isDestroyed)
                            Glide.with(this)
                                .load(newValue.url)
                                .placeholder(R.drawable.ic_unknown_doc)
                                .error(R.drawable.ic_image_load_failed)
                                .into(binding.headerSection.iconStart)
                    }
                }
            }
        }
    )

    /**
     * Fixed when the instance is created, so every upload from one instance shares the same key
     * and differs only by its .jpeg or .pdf suffix.
     */
    private var initTime: Long = System.currentTimeMillis()

    private val permissionsHandler = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        if (it.values.all { value -> value })
            showUploadDialog()
        else if (isAndroidROrAbove) {
            if (PdfStorageHelper.shouldShowRationale())
                PdfStorageHelper.showPermissionDialog(
                    this,
                    "Permission required!",
                    "Coverly needs storage and camera permission to be able to choose files",
                    "Grant"
                )
        }
    }


    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * Asks for the permissions from CompanyTypes.requiredPermissions and opens the upload dialog
     * once they are granted, using the given string as the rationale text.
     */
    private fun checkPermissionAndShowDialog() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.requiredPermissions(),
            runOnPermissionGranted = { showUploadDialog() },
            customDialogRationale = getString(R.string.insufficient_permissions)
        )
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // java.text.SimpleDateFormat is fixed to Locale.US so the digits in the file name do not
        // change with the device locale.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        // createTempFile adds random characters between the prefix and ".jpg". If
        // getExternalFilesDir returns null, it falls back to the system temp directory.
        return File.createTempFile(imageFileName,/* prefix */ ".jpg", /* suffix */ storageDir /* directory */
        ).apply { mCurrentPhotoPath = absolutePath }
    }

    /**
     * The FileProvider authority must match the provider declared as packageName plus ".provider".
     * Any exception from file creation or URI building becomes a snackbar instead of a crash.
     */
    private fun dispatchTakePicture() = try {
        val photoFile: File? = createImageFile()
        if (photoFile != null) {
            val photoURI: Uri = FileProvider.getUriForFile(
                this, "${applicationContext.packageName}.provider", photoFile
            )
            takePicture.launch(photoURI)
        } else Unit
    } catch (ex: Exception) {
        ex.printStackTrace()
        showSnackBar(
            binding.root,
            "Oops! Something went wrong"
        )
    }


    private fun initializeWidgets() {
        binding.headerSection.titleText.text = getString(R.string.upload_resume)
        binding.headerSection.root.setOnClickListener { checkPermissionAndShowDialog() }
        // The arguments follow submitDetails' parameter order: the second value comes from
        // emailInput and is checked and sent as the location.
        binding.submitButton.setOnClickListener {
            submitDetails(
                binding.nameInput.text.nullIfBlank(),
                binding.emailInput.text.nullIfBlank(),
                binding.phoneInput.text.nullIfBlank(),
                binding.noteInput.text.nullIfBlank()
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the finished upload lets a rotation keep the attached resume without uploading it
        // again.
        outState.putParcelable("ATTACHED_ASSET", attachedDocument)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring runs through the observable delegate, so the icon is redrawn if the binding is
        // already inflated.
        attachedDocument = savedInstanceState?.getParcelable("ATTACHED_ASSET")
    }

    override fun getToolbarTitle() = "REFER AND EARN"
    override fun getToolbarSubtitle() = "Territory Manager"
    override fun getStatusBarColor() = 0
    override fun initializeBinding() {
        binding = FormBinding4.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        initializeWidgets()
    }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        // The result is true only when the camera app saved the image to the URI given in
        // dispatchTakePicture.
        if (it) {
            val photoPath = mCurrentPhotoPath
            if (!photoPath.isNullOrBlank())
                compressImage(photoPath, 0.0, 0.0) { filePath ->
                    runCatching { beginUpload(filePath) }.onFailure { t -> t.printStackTrace() }
                }
        }
    }

    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                uriToFile(this@ReferTerritoryManagerActivity, it, ::handleImageFile)
            }
        }
    /**
     * A null or blank path returns early. Exceptions thrown while starting compression show a
     * snackbar if the activity is still alive, while exceptions from beginUpload are absorbed by
     * runCatching.
     */
    private fun handleImageFile(file: File?) {
        val path = file?.absolutePath
        try {
            if (path.isNullOrBlank()) return
            compressImage(path, 0.0, 0.0) {
                it?.let {
                    runCatching { beginUpload(it) }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (!isFinishing && !isDestroyed)
                showSnackBar(binding.root, "Oops!, Something went wrong.")
        }
    }

    private val filePicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            it?.let { uri ->
                try {
                    // openInputStream can throw, for example for a revoked URI. That case is
                    // caught here and only printed.
                    beginUpload(contentResolver.openInputStream(uri))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

    /**
     * Only compressed images reach this overload, so the key always ends in ".jpeg".
     */
    private fun beginUpload(path: String?) {
        path ?: return
        val suffix = ".jpeg"
        val name = "$fileKeyWithoutExtension$suffix"
        val file = File(path)
        val fileUploader = FileUploader(this, name, file, this)
        fileUploader.upload()
    }
    /**
     * Only the PDF picker uses this overload, so the stream is always uploaded under a ".pdf" key.
     */
    private fun beginUpload(stream: InputStream?) {
        stream ?: return
        val suffix = ".pdf"
        val name = "$fileKeyWithoutExtension$suffix"

        FileUploader(this, name, stream, this)
            .upload()
    }


    private fun showUploadDialog() {
        val binding = RowPanelsBinding.inflate(layoutInflater)
        // The dialog cannot be cancelled, so it closes only through one of its panels; panel3
        // simply dismisses it.
        val dialog = IconAlertDialog(this)
            .setView(binding.root)
            .setCancelable(false).create()
        dialog.show()
        binding.panel3.setOnClickListener { dialog.dismiss() }
        binding.panel4.setOnClickListener {
            // The dialog is dismissed whether or not the launch succeeded; launch failures are
            // reported through handlePickerExceptions.
            runCatching { filePicker.launch("application/pdf") }.onFailure(::handlePickerExceptions)
            dialog.dismiss()
        }
        binding.panel2.setOnClickListener {
            runCatching {
                imagePicker.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }.onFailure(::handlePickerExceptions)
            dialog.dismiss()
        }
        binding.panel1.setOnClickListener {
            dispatchTakePicture()
            dialog.dismiss()
        }
    }

    private fun handlePickerExceptions(throwable: Throwable) {
        val message =
            if (throwable is ActivityNotFoundException)
                "No Application found to perform this task, please try installing files by Google"
            else
                "Oops! Something went wrong."
        throwable.printStackTrace()
        showSnackBar(binding.root, message)
    }


    /**
     * Recomputed on every read, so it uses the userId current at upload time. For example, userId
     * 42 and initTime 1234 give "uploads/users/42/referred/resume_1234".
     */
    private val fileKeyWithoutExtension: String
        get() =
            "uploads/users/${GlobalData.getInstance().userId}/referred/resume_$initTime"


    /**
     * The uploader calls these hooks to show and hide the shared activity spinner while it works.
     */
    override fun showProgressDialog() = showActivitySpinner()

    override fun hideProgressDialog() = dismissActivitySpinner()

    /**
     * The UI is touched only while the activity is alive, so an error arriving after it closes is
     * dropped.
     */
    override fun onError(errorMsg: String) {
        if (!isFinishing && !isDestroyed) {
            dismissActivitySpinner()
            showSnackBar(
                binding.root,
                errorMsg
            )
        }
    }

    /**
     * rawUrl becomes raw_url and s3url becomes url. The assignment triggers the icon refresh, and
     * the document stays attached until another upload replaces it.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (!isFinishing && !isDestroyed) {
            attachedDocument = AssetAttributes().apply {
                this.raw_url = rawUrl
                url = s3url
            }
            dismissActivitySpinner()
        }
    }

    private fun submitDetails(name: String?, location: String?, phone: String?, note: String?) {
        // The checks run in order and only the first failure is shown. A name needs at least one
        // space: "A" fails, "A B" passes.
        when {
            name.isNullOrBlank() || name.split(" ").size < 2 -> showSnackBar(
                binding.root,
                "Please enter full name of the person being referred."
            )
            location.isNullOrBlank() -> showSnackBar(
                binding.root,
                "Please enter location of the person being referred"
            )
            // The phone must be exactly ten digits: "98765 43210" fails on the space, and
            // "+919876543210" fails on both the plus sign and the length.
            phone.isNullOrBlank() || !TextUtils.isDigitsOnly(phone) || phone.length != 10 -> {
                showSnackBar(
                    binding.root, "Please enter proper mobile number"
                )
            }
            else -> {
                // A missing note is sent as an empty lead_reference_from.
                val finalNote = note ?: ""
                val detail = FranchiseRequest(
                    name = name,
                    location = location,
                    mobile = phone,
                    lead_reference_from = finalNote,
                    lead_type = "territory_manager",
                    resume = attachedDocument?.also {
                        if (!it.raw_url.isNullOrBlank())
                            it.name = "Resume for $name"
                    }?.let {
                        if (it.raw_url.isNullOrBlank()) null
                        else it
                    }
                )
                val userId = GlobalData.getInstance().userId
                viewModel.postSEPDetails(userId, detail).observe(this) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            // The server's message is preferred, with a fixed text used when the
                            // response has none.
                            val message =
                                it.data?.data?.message
                                    ?: "Your referral was submitted successfully"

                            showAlertDialog(
                                message, true,
                                true
                            )
                        }
                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            // The message from the error carried by the Resource is shown as-is.
                            showSnackBar(binding.root, it.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }
                        else -> {
                        }
                    }
                }

            }
        }
    }

}
