/*
 * Renders an agreement page in a WebView, collects a cropped portrait photo and a drawn signature,
 * uploads each through FileUploader, and submits both uploaded raw URLs to generatePosAgreement.
 * The photo path runs customImagePicker, then camera or document picker, onActivityResult,
 * cropImage, compression and beginUpload. The signature path runs SignatureActivity,
 * onActivityResult, ImageCompressor and beginSignatureUpload. The fields photoUrl and signatureUrl
 * are the shared state: bindViews may prefill them from intent extras, the upload callbacks
 * overwrite them, and generateAgreementRequest refuses to submit while either is empty. Media
 * permissions are checked before the picker opens, and a denial leads either to an app-settings
 * dialog or to a toast.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.binding.WebViewBinding
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.IconAlertDialog
import resource.Resource
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.user.AgreementRequest
import app.permission.PermissionHelper
import upload.FileUploader
import app.util.AgreementTemplate
import app.util.CompanyTypes
import app.util.DateUtils
import app.util.ImageCompressor
import app.util.NetworkChecker
import app.util.PdfStorageHelper
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pairs with the generated Hilt_ superclass, so injected members are available after
 * super.onCreate.
 */
@AndroidEntryPoint
class AgreementProcessActivity : Hilt_AgreementProcessActivity() {
    private lateinit var binding: WebViewBinding
    /**
     * Set by createImageFile before the camera starts. It is read back in onActivityResult,
     * because the camera writes to the EXTRA_OUTPUT file rather than returning the image in the
     * result intent.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Holds the file most recently handed to beginUpload.
     */
    private var image: File? = null

    /**
     * These codes separate the three startActivityForResult flows in onActivityResult.
     * REQUEST_SIGNATURE is also reused as the result code in generateAgreementRequest.
     */
    private val REQUEST_TAKE_PHOTO = 1
    private val REQUEST_GALLERY_PHOTO = 2
    private val REQUEST_SIGNATURE = 3

    /**
     * An empty string means the asset has not been provided yet. generateAgreementRequest checks
     * both fields for length zero before building a request.
     */
    private var photoUrl: String = ""
    private var signatureUrl: String = ""

    /**
     * Handles every crop, whether the source was the camera or the gallery. A successful crop is
     * turned into a file path, compressed, and then uploaded as the profile photo.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let {
                val imagePath = result.getUriFilePath(this, false)
                imagePath?.let { path ->
                    try {
                        // The compressor reports its output path through a callback, so the upload
                        // starts only after compression finishes.
                        compressImageMinimum(path) { compressedPath ->
                            runCatching {
                                // runCatching keeps an exception thrown while starting the upload
                                // from escaping the callback. Such a failure is dropped without a
                                // message.
                                beginUpload(compressedPath)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // A failed crop shows the error text only when one is present; otherwise nothing is
            // shown.
            result.error?.localizedMessage?.let {
                showShortToast(
                    it, this
                )
            }
        }
    }

    /**
     * A single denied permission ends the callback, either with the settings dialog or with a
     * toast. The picker opens only when every entry is granted or the result map is empty.
     */
    private val permissionCallBack =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                permissions.values.forEach { isGranted ->
                    if (!isGranted) {
                        // When the rationale check holds, the dialog is shown instead of a toast,
                        // and the dialog's button opens the app details screen.
                        if (isAndroidROrAbove &&
                            PdfStorageHelper.shouldShowRationale()
                        ) {
                            showRequireDialog(
                                "Permissions Required!",
                                getString(R.string.permission_denied_message),
                                getString(R.string.ok)
                            )
                            return@registerForActivityResult
                        } else {
                            showShortToast(
                                "Permissions Denied", this
                            )
                            return@registerForActivityResult
                        }
                    }
                }
            }
            // Reached only when no entry in the map was false.
            customImagePicker()
        }

    /**
     * Mirrors beginUpload with three differences: it rejects empty as well as null paths, shows
     * the result in closeIcon, and stores the URL in signatureUrl.
     */
    private fun beginSignatureUpload(filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        try {
            val pdfFile = File(filePath)
            showActivitySpinner()
            // The key is the user folder plus the file's last path segment. For example, userId 42
            // and path /cache/sig.jpg give uploads/users/42/sig.jpg, so two files with the same
            // name for one user share a key.
            val s3Key = ("uploads/users/" + GlobalData.getInstance().userId) + "/" + filePath.split("/").last()
            val uploader = FileUploader(
                this,
                s3Key,
                pdfFile,
                object : FileUploader.UploadListener {
                    override fun showProgressDialog() {
                        showActivitySpinner()
                    }

                    override fun hideProgressDialog() {
                        dismissActivitySpinner()
                    }

                    override fun onSuccess(s3url: String, rawUrl: String) {
                        // Glide rejects a destroyed activity, and the upload callback can arrive
                        // after the screen has closed, hence this guard.
                        if (!isFinishing && !isDestroyed) {
                            Glide.with(this@AgreementProcessActivity)
                                .load(s3url)
                                .placeholder(R.drawable.progress_animation)
                                .error(R.drawable.ic_user)
                                .into(binding.closeIcon)
                            dismissActivitySpinner()
                            // Only rawUrl is kept for submission; s3url is used just to display
                            // the image.
                            signatureUrl = rawUrl
                        }
                    }

                    override fun onError(errorMsg: String) {
                        if (!isFinishing && !isDestroyed) {
                            showSnackBar(binding.root, errorMsg)
                        }
                    }
                })
            uploader.upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads the compressed photo, previews it in iconImage, and on success records rawUrl in
     * photoUrl for the agreement request.
     */
    private fun beginUpload(filePath: String?) {
        if (filePath == null) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        try {
            val pdfFile = File(filePath)
            this.image = pdfFile
            showActivitySpinner()
            val s3Key =
                ("uploads/users/" + GlobalData.getInstance().userId) + "/" + filePath.split("/").last()
            val uploader = FileUploader(this, s3Key, pdfFile, object : FileUploader.UploadListener {
                override fun showProgressDialog() {
                    showActivitySpinner()
                }

                override fun hideProgressDialog() {
                    dismissActivitySpinner()
                }

                override fun onSuccess(s3url: String, rawUrl: String) {
                    if (!isFinishing && !isDestroyed) {
                        Glide.with(this@AgreementProcessActivity)
                            .load(s3url)
                            .placeholder(R.drawable.progress_animation)
                            .error(R.drawable.ic_user)
                            .into(binding.iconImage)
                        dismissActivitySpinner()
                        photoUrl = rawUrl
                    }
                }

                override fun onError(errorMsg: String) {
                    if (!isFinishing && !isDestroyed) {
                        // Upload errors are anchored to contentPanel here, while signature errors
                        // use the root view.
                        showSnackBar(binding.contentPanel, errorMsg)
                    }
                }
            })
            uploader.upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The presence of extras decides the mode. With extras, the existing photo and signature are
     * shown and the button reads renew; without them, both URLs are cleared and the button reads
     * proceed.
     */
    private fun bindViews() {
        val extra = intent.extras
        val profile: String
        val signature: String
        // These locals shadow the fields of the same name, so the this. prefix below is what
        // writes the fields.
        val signatureUrl: String
        val photoUrl: String
        if (extra != null) {
            // Missing extras become empty strings, which later count as not provided.
            profile = intent.getStringExtra("profilePhoto") ?: ""
            signature = intent.getStringExtra("signaturePhoto") ?: ""
            signatureUrl = intent.getStringExtra("signature_raw_url") ?: ""
            photoUrl = intent.getStringExtra("photo_raw_url") ?: ""

            Glide.with(this@AgreementProcessActivity)
                .load(getImageUrl(profile))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_user)
                .into(binding.iconImage)
            Glide.with(this@AgreementProcessActivity)
                .load(getImageUrl(signature))
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.ic_user)
                .into(binding.closeIcon)

            // Each if without braces guards only the next assignment. An empty extra therefore
            // leaves the field at its current value.
            if (!TextUtils.isEmpty(photoUrl))
            this.photoUrl = photoUrl
            if (!TextUtils.isEmpty(signatureUrl))
            this.signatureUrl = signatureUrl
            binding.submitButton.text = getString(R.string.btn_renew)
        } else {
            this.photoUrl = ""
            this.signatureUrl = ""
            binding.submitButton.text = getString(R.string.btn_proceed)
        }
        binding.webView.setVisibility(View.VISIBLE)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.setAllowFileAccess(true)
        binding.webView.settings.setDomStorageEnabled(true)
        binding.webView.setBackgroundColor(0)
        // The print date uses the day-abbreviated month-year pattern and is passed into the
        // template with the user's name and address.
        val printDate = DateUtils.formatNow("dd-MMM-yyyy")
        val htmlContent = AgreementTemplate.buildAgreementHtml(
            printDate,
            GlobalData.getInstance().name,
            GlobalData.getInstance().userAddress
        )
        // Because the base URL is null, the HTML is loaded as inline data; trimIndent strips the
        // template's common leading indentation.
        binding.webView.loadDataWithBaseURL(
            null,
            htmlContent.toString().trimIndent(),
            "text/html", "utf-8", null
        )
        binding.firstButton.setOnClickListener {
            callCameraService()
        }
        binding.secondButton.setOnClickListener {
            // The returned file path is handled in the REQUEST_SIGNATURE branch of
            // onActivityResult.
            startActivityForResult(Intent(this@AgreementProcessActivity, SignatureActivity::class.java), REQUEST_SIGNATURE)
        }
        binding.submitButton.setOnClickListener {
            // Checks run in this order: terms checkbox, then network, and then
            // generateAgreementRequest checks that both URLs are present.
            if (!binding.optionCheckBox.isChecked) {
                showSnackBar(binding.contentPanel, "Please select terms & condition")
                return@setOnClickListener
            }
            if (NetworkChecker.isNetworkAvailable(this))
                generateAgreementRequest()
            else
                showSnackBar(binding.contentPanel, getString(R.string.internet_error_1))
        }
    }

    /**
     * Opens the picker directly when the permissions are already granted; otherwise it shows the
     * settings dialog or asks for the permissions, and permissionCallBack continues from there.
     */
    private fun callCameraService() {
        if (PermissionHelper.areGranted(this, *CompanyTypes.mediaPermissions())) {
            customImagePicker()
        } else if (isAndroidROrAbove &&
            PdfStorageHelper.shouldShowRationale()
        ) {
            showRequireDialog(
                "Permissions Required",
                getString(R.string.permission_denied_message),
                getString(R.string.ok)
            )
        } else {
            permissionCallBack.launch(CompanyTypes.mediaPermissions())
        }
    }

    @Throws(java.io.IOException::class)
    private fun createImageFile(): File {
        // The timestamp only prefixes the name; createTempFile adds its own random part, so
        // repeated captures within one second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // If getExternalFilesDir returns null, createTempFile falls back to the default temporary
        // directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
            .apply {
                mCurrentPhotoPath = absolutePath
            }
    }

    private fun customImagePicker() {
        // Resets the helper's attempt count each time the picker dialog opens.
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.SheetDialog)
        dialog.setContentView(R.layout.dialog_selelction_option)
        dialog.setTitle(resources.getString(R.string.select_image))
        val camera = dialog.findViewById<LinearLayout>(R.id.dialog_camera)
        val gallery = dialog.findViewById<LinearLayout>(R.id.dialog_gallery)
        val cancel = dialog.findViewById<LinearLayout>(R.id.dialog_cancel)
        camera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        gallery.setOnClickListener {
            // Opens the document picker limited to local images; the chosen Uri comes back under
            // REQUEST_GALLERY_PHOTO.
            val intent = Intent()
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun dispatchTakePictureIntent() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val photoPath: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
            // If the file could not be created, no camera intent is launched and the user sees no
            // message.
            if (photoPath != null) {
                val photoURI = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider", photoPath
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (ex: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun generateAgreementRequest() {
        // Both assets are required, whether they came from this session's uploads or were
        // prefilled by bindViews.
        if (photoUrl.length==0 || signatureUrl.length==0){
            showSnackBar(binding.contentPanel, "Please add photo and signature before submit")
            return
        }
        val assetList = ArrayList<AssetAttributes>()
        val assetSignature = AssetAttributes()
        // The names pos_sign_img_url and pos_img_url label each raw URL in the request; document
        // type and image are sent empty.
        assetSignature.setRaw_url(signatureUrl)
        assetSignature.setName("pos_sign_img_url")
        assetSignature.setDocument_type("")
        assetSignature.setImage("")
        val assetPhoto = AssetAttributes()
        assetPhoto.setRaw_url(photoUrl)
        assetPhoto.setDocument_type("")
        assetPhoto.setImage("")
        assetPhoto.setName("pos_img_url")
        assetList.add(assetSignature)
        assetList.add(assetPhoto)
        val request = AgreementRequest()
        request.setAssets(assetList)
        // Each emission of the returned LiveData is handled while this activity is at least
        // started.
        userViewModel.generatePosAgreement(GlobalData.getInstance().userId, request).observe(this) { resource ->
            dismissActivitySpinner()
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS ->
                    resource.data?.let {
                        Toast.makeText(this, "${it.data.message}", Toast.LENGTH_LONG).show()
                        // The result code passed to the caller is 3, the value of
                        // REQUEST_SIGNATURE, not RESULT_OK.
                        setResult(REQUEST_SIGNATURE)
                        finish()
                    }

                Resource.ResourceStatus.ERROR -> showAlertDialog(resource.error.message)
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    // Keys without a full storage host are resolved against the bucket URL
    private fun getImageUrl(url: String): String {
        // For example, users/7/a.jpg is prefixed with the storage base, while a URL already
        // containing amazonaws.com is returned unchanged.
        return if (!url.contains("amazonaws.com"))
            "https://files.storage.example/$url"
        else
            url
    }

    /**
     * The binding must be inflated and set before bindViews, which reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "AGREEMENT"
        }
        bindViews()
    }

    private fun showRequireDialog(title: String, message: String, positiveBtnText: String) {
        val dialog = IconAlertDialog(this)
        dialog.setCancelable(false)
        dialog.setTitle(title)
        dialog.setMessage(message)
        // The only button dismisses the dialog and opens this app's details screen in system
        // settings, where permissions can be granted by hand.
        dialog.setPositiveButton(positiveBtnText) { dialoginterface, _ ->
            dialoginterface.dismiss()
            startBackAnimation(this@AgreementProcessActivity)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        dialog.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera returns no image data, so the path recorded in mCurrentPhotoPath is wrapped
        // as a file Uri for cropping.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                mCurrentPhotoPath?.let { path ->
                    val filePath = Uri.fromFile(File(path))
                    // Crops are locked to a 3:4 portrait ratio; the gallery branch uses the same
                    // ratio.
                    cropImage.launch(CropImageContractOptions(filePath, CropImageOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 4)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                // If the picker returns no data, selectedImage is null and is still passed to the
                // cropper.
                val selectedImage: Uri? = data?.data
                cropImage.launch(CropImageContractOptions(selectedImage, CropImageOptions(fixAspectRatio = true, aspectRatioX = 3, aspectRatioY = 4)))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }else if(requestCode == REQUEST_SIGNATURE && data != null){
            try {
                // Without the signatureUri extra, onActivityResult returns here without any
                // message.
                val signatureFileUri = data.getStringExtra("signatureUri") ?: return
                // The extra is treated as a plain file path rather than as a content Uri.
                val decodedSignatureFile = File(signatureFileUri)
                try {
                    ImageCompressor(this).compressCachedAsync(decodedSignatureFile,decodedSignatureFile.name) {
                        runCatching {
                            // The compressor result is force-unwrapped inside runCatching, so a
                            // null result or an upload start failure is reported to the user.
                            beginSignatureUpload(it!!.absolutePath)
                        }.onFailure { e ->
                            e.printStackTrace()
                            // The spinner is dismissed here because the upload may have failed
                            // after showActivitySpinner had already run.
                            dismissActivitySpinner()
                            showSnackBar(binding.root, "Could not upload the signature, please try again")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Home closes the screen and plays the back animation. Every item reports as handled, because
     * the method always returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                startBackAnimation(this)
            }
        }

        return true
    }

    override fun getStatusBarColor(): Int = 0
}
