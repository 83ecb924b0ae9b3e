/*
 * Collects a user's identity documents and submits them: an Aadhaar number, a PAN number, a
 * qualification and an image for each document. Tapping a section records its slot key and opens a
 * picker. The chosen or captured image is compressed and handed to FileUploader. That uploader
 * calls back into this activity, which stores the returned URLs in the images map under the slot
 * and shows a preview. On submit, fields and map entries are checked in a fixed order and sent as
 * a new POS details request, or, when the re-KYC extra is set, as a re-verification that also
 * needs a photo and signature.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CoordinatorFormBinding
import app.binding.ItemBinding
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.constants.CommonResponseBase
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import app.permission.PermissionHelper
import user.UserProvider
import upload.FileUploader
import app.util.CompanyTypes
import app.util.ImageCompressor
import util.uriToFile
import app.util.InsuranceStatusUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Implements FileUploader.UploadListener so upload progress, success and failure are routed back
 * into this activity's spinner, preview and snackbar handling.
 */
@AndroidEntryPoint
class TrainingDocActivity : Hilt_TrainingDocActivity(), FileUploader.UploadListener {

    private lateinit var binding: CoordinatorFormBinding

    @Inject
    lateinit var userProvider: UserProvider

    override fun getToolbarTitle(): String = "DOCUMENTS UPLOAD"
    /**
     * Depends on isReKYC, which handleIntentData fills from the launching intent during init.
     */
    override fun getToolbarSubtitle(): String? = if (isReKYC) "Re-KYC" else null
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * Uploaded images keyed by slot name; a new upload for the same slot replaces the earlier
     * entry, so only the latest image per slot is submitted.
     */
    private val images = HashMap<String, AssetAttributes>()
    /**
     * Slot keys; besides routing results to sections they are stored as AssetAttributes.name and
     * so reach the server with each image.
     */
    private val AADHAR_CARD = "aadhar_card"
    private val AADHAR_CARD_BACK = "aadhar_card_back_copy"
    private val PAN_CARD = "pan_card"
    private val EDUCATION_COPY = "education_copy"
    private val PASSPORT_SIZE_PHOTO = "pos_img_url"
    private val SIGNATURE_PHOTO = "pos_sign_img_url"
    /**
     * Holds the slot of the last section tapped. It is captured when a picked file starts
     * compressing and then carried to the upload, so a finished result is filed under that slot.
     */
    private var imageFor = ""
    /**
     * Slot the current upload belongs to, assigned just before the upload starts and read by
     * setImageToUI when the uploader reports success.
     */
    private var uploadingFor = ""
    private var isReKYC = false

    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)


    private var image: File? = null
    /**
     * Path of the temp file handed to the camera; TakePicture returns only a success flag, so the
     * takePhoto callback reads the image location from here.
     */
    private var mCurrentPhotoPath: String? = null

    /**
     * A null uri means the picker was cancelled; otherwise the content is copied to a local file,
     * and a null file from that copy is dropped without feedback.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) uriToFile(this, uri) { file ->
                file?.let { compressImageFile(it.absolutePath) }
            }
        }

    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                mCurrentPhotoPath?.let { compressImageFile(it) }
            }
        }

    /**
     * SignatureActivity returns a file path in the "signatureUri" extra; a cancelled result or
     * missing extra leaves the section unchanged.
     */
    private val takeSignature = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val signatureFileName: String? = result.data?.getStringExtra("signatureUri")
            signatureFileName?.let {
                compressImageFile(it)
            }
        }
    }

    /**
     * Builds the key uploads/pos_documents/<userId>/<millis>/<name>, e.g. user 42 at millis 123456
     * uploading a.jpg gives uploads/pos_documents/42/123456/a.jpg; the millisecond segment keeps
     * repeated uploads of the same file name apart, and a missing user id leaves that segment
     * empty.
     */
    private fun uploadFile(filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            Toast.makeText(
                this@TrainingDocActivity,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The spinner shown here is cleared through the uploader's hideProgressDialog or onError
        // callbacks.
        showActivitySpinner()
        val file = File(filePath)
        image = file
        val sdf = System.currentTimeMillis()
        FileUploader(
            this,
            "uploads/pos_documents/${userProvider.getUserId() ?: ""}/$sdf/${file.name}",
            file,
            this
        ).upload()
    }

    /**
     * Compression runs asynchronously; uploadingFor is set only inside the callback, right before
     * the upload begins, from the slot read at the start of this method.
     */
    private fun compressImageFile(filePath: String) {
        val file = File(filePath)
        val slot = imageFor
        try {
            ImageCompressor(this).compressCachedAsync(file, file.name) { compressedFile ->
                try {
                    // Spaces in the file name are removed before uploading
                    val uploadFile = removeSpaceFromFile(compressedFile!!)
                    uploadingFor = slot
                    uploadFile(uploadFile!!.absolutePath)
                } catch (e: Exception) {
                    dismissActivitySpinner()
                    e.printStackTrace()
                    showSnackBar(binding.root, "Something went wrong. Please try again.")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The chooser opens only after the permissions from CompanyTypes are granted; the message is
     * shown as the rationale.
     */
    private fun callCameraService() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.getPermissions(),
            { customImagePicker() },
            "Policypal needs camera and storage permissions for you to pick files"
        )
    }

    /**
     * Bottom sheet with camera, gallery and documents options; camera and gallery launch their
     * contracts and then dismiss, while the documents option only dismisses.
     */
    fun customImagePicker() {
        val dialog =
            Dialog(this@TrainingDocActivity, R.style.bottomSheetDialogAnimated)

        dialog.setContentView(R.layout.bottom_sheet_layout)
        dialog.setTitle(getString(R.string.choose_attachment))
        val llGallery =
            dialog.findViewById<LinearLayout>(R.id.ll_gallery)
        val llCamera =
            dialog.findViewById<LinearLayout>(R.id.ll_camera)
        val llDocs =
            dialog.findViewById<LinearLayout>(R.id.ll_docs)

        llCamera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }

        llGallery.setOnClickListener {
            imagePicker.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            dialog.dismiss()
        }
        llDocs.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Creates JPEG_<timestamp>_<random>.jpg in the app-specific DCIM directory; when
     * getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     * Records the path for the takePhoto callback.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir        /* directory */
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        try {
            createImageFile().also {
                // The authority packageName + ".provider" must match a FileProvider declared in
                // the manifest; the camera app writes into the returned content URI.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this@TrainingDocActivity,
                    applicationContext.packageName + ".provider", it
                )
                takePhoto.launch(photoURI)
            }
        } catch (e: Exception) {
            Toast.makeText(this@TrainingDocActivity, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initializeBinding() {
        binding = CoordinatorFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Must run first because widgets and observers both branch on isReKYC.
        handleIntentData()
        initializeWidgets()
        initializeObservers()
    }

    private fun handleIntentData() {
        isReKYC = intent.getBooleanExtra("in.drarovia.quickinsure.activity.TrainingDocActivity.RE_KYC", false)
    }

    /**
     * Only in re-KYC mode, fetches the existing profile for a user carrying this app's identifier;
     * runCatching absorbs exceptions thrown while starting the request.
     */
    private fun initializeObservers() {
        if (isReKYC) {
            runCatching {
                userViewModel.getUserProfileDetails(Data(User().apply {
                    device_id = InsuranceStatusUtils.getAppIdentifier(this@TrainingDocActivity)
                })).observe(this) {
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val loginResponse = it.data as LoginResponse?
                            if (loginResponse?.data == null) {
                                showAlertDialog("Something went wrong. Please try again.")
                                return@observe
                            }
                            // Fills the Aadhaar number, PAN number and qualification from the
                            // profile, disables each field and adds a lock icon, so re-KYC submits
                            // documents against the stored values.
                            loginResponse.data.user?.let {
                                binding.nameInput.setText(it.aadhar_no.toString())
                                binding.nameInput.isEnabled = false
                                binding.nameInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_lock_24, 0
                                )
                                binding.messageInput.setText(it.pancard_no)
                                binding.messageInput.isEnabled = false
                                binding.messageInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_lock_24, 0
                                )
                                binding.captionText.text = it.qualification
                                binding.captionText.isEnabled = false
                                binding.captionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_lock_24, 0
                                )
                            }
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showAlertDialog(it.error.message)
                        }

                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun initializeWidgets() {
        val list = ArrayList<Any>()

        // Qualification can only be set through this popup with four fixed choices; the chosen
        // title is copied into captionText, which submit checks for blank.
        val popupMenu = PopupMenu(this@TrainingDocActivity, binding.captionText)
        popupMenu.menu.add("10th")
        popupMenu.menu.add("12th")
        popupMenu.menu.add("Graduate")
        popupMenu.menu.add("Post Graduate")

        popupMenu.setOnMenuItemClickListener { item ->
            binding.captionText.text = item.title
            true
        }
        binding.captionText.setOnClickListener {
            popupMenu.show()
        }

        binding.headerSection.titleText.text = getString(R.string.aadhar_card_front_copy)
        binding.emailSection.titleText.text = getString(R.string.aadhar_card_back_copy)
        binding.footerSection.titleText.text = getString(R.string.pan_card_copy)
        binding.rowSection.titleText.text = getString(R.string.education_qualification)
        // The photo and signature sections exist only in re-KYC mode; otherwise they are hidden
        // and their slots are never filled.
        if (isReKYC) {
            binding.rowSectionTwo.root.visibility = View.VISIBLE
            binding.actionSection.root.visibility = View.VISIBLE
            binding.rowSectionTwo.titleText.text = getString(R.string.upload_your_picture)
            binding.actionSection.titleText.text = getString(R.string.upload_your_signature)

            binding.rowSectionTwo.root.setOnClickListener {
                imageFor = PASSPORT_SIZE_PHOTO
                callCameraService()
            }
            binding.actionSection.root.setOnClickListener {
                imageFor = SIGNATURE_PHOTO
                // The signature goes straight to SignatureActivity, skipping the permission
                // request and chooser used by the other sections.
                takeSignature.launch(Intent(this@TrainingDocActivity, SignatureActivity::class.java))
            }
        } else {
            binding.rowSectionTwo.root.visibility = View.GONE
            binding.actionSection.root.visibility = View.GONE
        }

        // Each section sets imageFor before opening the picker, so the slot is known when the
        // picked file starts compressing.
        binding.headerSection.root.setOnClickListener {
            imageFor = AADHAR_CARD
            callCameraService()
        }
        binding.emailSection.root.setOnClickListener {
            imageFor = AADHAR_CARD_BACK
            callCameraService()
        }
        binding.footerSection.root.setOnClickListener {
            imageFor = PAN_CARD
            callCameraService()
        }
        binding.rowSection.root.setOnClickListener {
            imageFor = EDUCATION_COPY
            callCameraService()
        }
        binding.submitButton.setOnClickListener {
            setTrainingFormData()
        }
    }

    /**
     * Glide shows a placeholder while loading and an error drawable on failure; hiding the end
     * icon marks the section as filled.
     */
    private fun loadIntoDocument(section: ItemBinding, image: String?) {
        Glide.with(this)
            .load(image)
            .placeholder(R.drawable.welcome_page_image)
            .error(R.drawable.placeholder)
            .into(section.iconStart)
        section.iconEnd.visibility = View.GONE
    }

    /**
     * s3url becomes the preview and image value, while rawUrl is stored as raw_url, the field
     * submit checks for each slot.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        setImageToUI(s3url, rawUrl)
    }

    override fun onError(errorMsg: String) {
        dismissActivitySpinner()
        showSnackBar(binding.root, errorMsg)
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    override fun showProgressDialog() {
        showActivitySpinner()
    }

    private fun setImageToUI(filePath: String, rawFilePath: String) {
        // The upload callback can arrive after the user leaves; touching views or Glide then is
        // skipped.
        if (isFinishing || isDestroyed) return
        val slot = uploadingFor
        // A slot outside the six keys, such as the initial empty string, stores nothing and
        // matches no branch below, so the result is discarded.
        if (listOf(AADHAR_CARD, AADHAR_CARD_BACK, PAN_CARD, EDUCATION_COPY, PASSPORT_SIZE_PHOTO, SIGNATURE_PHOTO).contains(slot)) {
            val assetAttributes = AssetAttributes()
            assetAttributes.image = filePath
            assetAttributes.raw_url = rawFilePath
            assetAttributes.ref_id = ""
            assetAttributes.name = slot
            images[slot] = assetAttributes
        }
        when (slot) {
            AADHAR_CARD -> {
                loadIntoDocument(binding.headerSection, filePath)
            }

            AADHAR_CARD_BACK -> {
                loadIntoDocument(binding.emailSection, filePath)
            }

            PAN_CARD -> {
                loadIntoDocument(binding.footerSection, filePath)
            }

            EDUCATION_COPY -> {
                loadIntoDocument(binding.rowSection, filePath)
            }

            PASSPORT_SIZE_PHOTO -> {
                loadIntoDocument(binding.rowSectionTwo, filePath)
            }

            SIGNATURE_PHOTO -> {
                loadIntoDocument(binding.actionSection, filePath)
            }
        }
    }

    /**
     * Checks stop at the first failure with a snackbar, in this order: Aadhaar number, front copy,
     * back copy, PAN number, PAN copy, qualification, education copy, then in re-KYC mode photo
     * and signature.
     */
    private fun setTrainingFormData() {


        val aadharCardNumber = binding.nameInput.text.toString().trim()
        // Only a minimum length is enforced: any text of 12 or more characters passes, e.g.
        // "123456789012" or a 13-character entry.
        if (aadharCardNumber.isEmpty() || aadharCardNumber.length < 12) {
            showSnackBar(binding.contentLayout, "Please enter valid AADHAR CARD number.")
            return
        }
        // Upload presence is judged by a non-blank raw_url, which only setImageToUI fills after a
        // successful upload.
        if (images[AADHAR_CARD]?.raw_url.isNullOrBlank()) {
            showSnackBar(binding.contentLayout, "Please upload AADHAR CARD front copy.")
            return
        }
        if (images[AADHAR_CARD_BACK]?.raw_url.isNullOrBlank()) {
            showSnackBar(binding.contentLayout, "Please upload AADHAR CARD back copy.")
            return
        }
        val panCardNumber = binding.messageInput.text.toString().trim()
        //PAN:[A-Z]{5}[0-9]{4}[A-Z]{1}
        if (panCardNumber.isEmpty() || !isValidPanCardNo(panCardNumber)) {
            showSnackBar(binding.contentLayout, "Please enter valid PAN CARD number.")
            return
        }
        if (images[PAN_CARD]?.raw_url.isNullOrBlank()) {
            showSnackBar(binding.contentLayout, "Please upload PAN CARD copy.")
            return
        }

        if (binding.captionText.text.isBlank()) {
            showSnackBar(binding.contentLayout, "Please select your qualification.")
            return
        }

        if (images[EDUCATION_COPY]?.raw_url.isNullOrBlank()) {
            showSnackBar(binding.contentLayout, "Please select your qualification proof copy.")
            return
        }

        // Takes every uploaded slot at this moment, including photo and signature when present, in
        // the map's iteration order.
        val postImagesList = ArrayList(
            images.values
        )

        if (!isReKYC) {
            // The three trimmed field texts go, in order, as the User's first three constructor
            // arguments along with the image list.
            val user = User(
                binding.nameInput.text.toString().trim(),
                binding.messageInput.text.toString().trim(),
                binding.captionText.text.toString().trim(),
                postImagesList
            )

            val data = Data(user)

            userViewModel.getUserPosDetails(
                userProvider.getUserId() ?: "",
                data
            ).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val intent =
                            Intent(this, SuccessScreenActivity::class.java)
                        intent.putExtra(
                            "successMessage",
                            (it.data as CommonResponseBase?)?.data?.message
                        )
                        startActivity(intent)
                        // The caller receives RESULT_CANCELED even after a successful submission,
                        // since the success screen is started separately.
                        setResult(RESULT_CANCELED)
                        finish()
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showAlertDialog(it.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    else -> {}
                }
            }
        } else {
            if (images[PASSPORT_SIZE_PHOTO]?.raw_url.isNullOrBlank()) {
                showSnackBar(binding.contentLayout, "Please upload your photo.")
                return
            }
            if (images[SIGNATURE_PHOTO]?.raw_url.isNullOrBlank()) {
                showSnackBar(binding.contentLayout, "Please upload your signature.")
                return
            }
            submitReKyc(
                postImagesList,
            )
        }
        // Reached only after validation passes and a request has been started; early returns above
        // leave the keyboard open.
        InsuranceStatusUtils.hideKeyboard(this)
    }

    /**
     * Sends only the image list; the numbers and qualification were locked to profile values. A
     * missing server message falls back to a fixed success text.
     */
    private fun submitReKyc(
        postImagesList: List<AssetAttributes>,
    ) {
        userViewModel.reVerifyUser(
            postImagesList
        ).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val intent =
                        Intent(this, SuccessScreenActivity::class.java)
                    intent.putExtra(
                        "successMessage",
                        (it.data as CommonResponseV2?)?.data?.message ?: "Your details have been successfully submitted."
                    )
                    startActivity(intent)
                    setResult(RESULT_CANCELED)
                    finish()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showAlertDialog(it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}

            }
        }
    }

    companion object {
        /**
         * matches() requires the whole string to fit, five uppercase letters, four digits and one
         * uppercase letter: "ABCDE1234F" passes, while "abcde1234f" fails because case is not
         * folded, and "ABCDE1234FG" fails because of the extra letter. A null input returns false.
         */
        fun isValidPanCardNo(panCardNo: String?): Boolean {
            // Regex to check valid PAN Card number
            val regex = "[A-Z]{5}[0-9]{4}[A-Z]{1}"

            // Compile the ReGex
            val p = Pattern.compile(regex)

            // If the PAN card number is null
            // return false
            panCardNo?.let {
                // Return true if the PAN card number
                // matched the ReGex else false
                val m = p.matcher(it)
                return m.matches()
            }
            return false
        }
    }

}
