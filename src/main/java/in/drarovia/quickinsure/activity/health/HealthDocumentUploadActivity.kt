/*
 * Collects identity and previous-policy documents for a health quotation, uploads each one, and
 * then forwards the updated request to the contact-details step. Each document row is keyed by a
 * string; tapping a row records that key in image_for and opens a chooser for camera, gallery or
 * PDF. Every source ends in a FileUploader, whose success callback stores the returned URLs in the
 * view model's assetsMap under image_for and redraws that row. On submit, the expiry date and the
 * visible mandatory rows are validated, and all assets plus the date are written into the request.
 * The request is then passed on by intent extras.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import app.binding.FlexRowsBinding
import app.binding.ItemBinding
import app.binding.RowPanelsBinding
import app.dialogs.IconAlertDialog
import app.download.DocumentSaver
import app.permission.PermissionHelper
import app.util.AppUtils
import app.util.CompanyTypes
import app.util.DateUtils
import util.uriToFile
import app.util.ImageCompressor
import app.util.PdfStorageHelper
import app.util.UriCallback
import app.util3.booleanToVisibility
import app.util3.showShortToast
import upload.FileUploader
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HealthDocumentUploadActivity : BaseActivity(), FileUploader.UploadListener, UriCallback {
    private var AADHAR = "aadharCard"
    private var AADHAR_BACK = "aadharCardBack"
    private var PAN_CARD = "panCard"
    private var PREVIOUS_CLAIM_SETTLEMENT = "previousClaimSettlementCopy"
    private var PED_DETAILS = "PedDetailsCopy"
    private var FIRSTYEARPOLICYCOPY = "firstYearPolicyCopy"
    private var SECONDYEARPOLICYCOPY = "secondYearPolicyCopy"
    private var THIRDYEARPOLICYCOPY = "thirdYearPolicyCopy"
    private var FOURTHYEARPOLICYCOPY = "fourthYearPolicyCopy"

    /**
     * Built once from the initial values of the key fields, so later changes to those vars do not
     * affect it; the second- to fourth-year policy copies are not in this list and are never
     * enforced by validateImage.
     */
    private val mandatoryDocuments = listOf(
        AADHAR,
        AADHAR_BACK,
        PAN_CARD,
        PREVIOUS_CLAIM_SETTLEMENT,
        PED_DETAILS,
        FIRSTYEARPOLICYCOPY,
    )

    private val viewModel: HealthViewModel by viewModels()
    private lateinit var binding: FlexRowsBinding
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    private var quotation: VendorQuotation? = null

    private var mCurrentPhotoPath: String? = ""
    private var image_for: String = ""

    private val REQUEST_TAKE_PHOTO = 10
    private val FILE_PICKER_REQUEST_CODE = 1
    private val calendar: Calendar = Calendar.getInstance()


    private val DATE_FORMAT_POLICY = "dd/MM/yyyy"
    private var healthQuotationRequest: CreateHealthQuotationRequest? = null


    // Document key -> (row binding, display label)
    private lateinit var imageBindings: HashMap<String, Pair<ItemBinding, String>>

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API needs. A picked gallery image is copied to a file, compressed and stripped of spaces
     * before upload, and the upload is filed under whatever key image_for holds at that moment.
     */
    private val imagePicker = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            try {
                uriToFile(this, uri) { file ->
                    file?.absolutePath?.let { path ->
                        val imageFile = File(path)
                        // A null compressed file makes the non-null assertion throw inside
                        // runCatching, which shows the same toast as a missing path.
                        ImageCompressor(this).compressCachedAsync(
                            imageFile, imageFile.name
                        ) {
                            kotlin.runCatching {
                                beginUpload(removeSpaceFromFile(it!!)?.absolutePath)
                            }.onFailure {
                                Toast.makeText(
                                    this, "Could not find the file path", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } ?: run {
                        Toast.makeText(
                            this, "Could not find the file path", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Only written by callStorageService; the permission callback there opens the URL passed as
     * the parameter, not this field.
     */
    private var tempS3Url = ""


    private var isEditCall = false
    lateinit var editCallId: String

    lateinit var quotationId: String


    override fun getStatusBarColor(): Int =
        0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlexRowsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PdfStorageHelper.setAttemptCount(0)
        setImageBinding()

        setSupportActionBar(findViewById(R.id.toolbar_layout))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "Documents"



        handleIntentData()
        initializeWidgets()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finishWithBackAnimation()
        return true
    }


    /**
     * UriCallback result; only a resolved path ending in ".pdf" is uploaded, and a null uri just
     * hides the spinner without a message.
     */
    override fun onSuccess(uri: Uri?) {
        dismissActivitySpinner()
        if (uri != null) {
            val path = getPath(uri)
            if (path != null && path.endsWith(".pdf")) {
                Log.d("Path: ", path)
                beginUpload(path)
            } else {
                Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun showProgressDialog() {
        showActivitySpinner()
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    override fun onFail() {
        dismissActivitySpinner()
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Upload callback: merges into the existing AssetAttributes for image_for, or creates one
     * named after that key, so uploading a row again replaces its image and raw_url instead of
     * adding a second entry.
     */
    override fun onSuccess(
        s3url: String, rawUrl: String,
    ) {
        val assetAttribute = viewModel.assetsMap[image_for] ?: AssetAttributes(image_for)
        assetAttribute.apply {
            image = s3url
            raw_url = rawUrl
        }
        viewModel.assetsMap[image_for] = assetAttribute
        // Refreshes only the row for image_for; a key without a row binding is still stored in
        // assetsMap.
        if (this::imageBindings.isInitialized) {
            imageBindings[image_for]?.let {
                loadImage(it.first, image_for, s3url)
            }
        }
    }

    /**
     * Builds the remote key from the quotation id and the last path segment, for example
     * "/cache/scan.jpg" with quotationId "Q1" gives "uploads/health/Q1/scan.jpg". Any exception
     * while creating or starting the uploader is only printed.
     */
    private fun beginUpload(path: String?) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(
                this, "Could not find the filepath of the selected file", Toast.LENGTH_SHORT
            ).show()
            return
        }
        try {
            val file = File(path!!)
            val s3Path = "uploads/health/${quotationId}/${path.split("/").lastOrNull()}"
            val uploader = FileUploader(this, s3Path, file, this)
            uploader.upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without extras, quotationId and editCallId stay uninitialized and the request and quotation
     * stay null. editCallId is read only when isEditCall is true.
     */
    private fun handleIntentData() {
        intent?.extras?.let {
            quotationId = it.getString("quotationId", "")
            healthQuotationRequest =
                it.getParcelable<CreateHealthQuotationRequest>("quotation")
            quotation = it.getParcelable("quotation_data")
            isEditCall = it.getBoolean("isEditCall")
            if (isEditCall) {
                editCallId = it.getString("editCallId", "")
            }
        }
    }


    /**
     * The source chooser opens only after camera permission is granted, so even the gallery and
     * PDF options are gated on it.
     */
    private fun callCameraService() {
        val permissions = CompanyTypes.cameraPermissions()

        permissionsDelegate.requestPermissions(
            permissions, runOnPermissionGranted =
            { customImagePicker() }, customDialogRationale = getString(R.string.camera_permission_msg)
        )
    }

    private fun callStorageService(tempS3Url: String) {
        this.tempS3Url = tempS3Url
        val permissions = CompanyTypes.storagePermissions()

        permissionsDelegate.requestPermissions(
            permissions, runOnPermissionGranted = {
                openFilePDF(tempS3Url)
            }
        )
    }

    private fun checkPermissionsAndOpenFilePicker() {
        openFilePicker()
    }

    /**
     * The path is kept in mCurrentPhotoPath because the capture intent writes into this file and
     * onActivityResult must find it again by path.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Panel mapping: panel1 takes a photo, panel2 picks an image from the gallery, panel4 opens
     * the PDF picker, and panel3 only closes the dialog.
     */
    private fun customImagePicker() {
        PdfStorageHelper.setAttemptCount(0)
        val dialogBinding = RowPanelsBinding.inflate(layoutInflater)
        val dialog = IconAlertDialog(this).setView(dialogBinding.root).create()
        dialogBinding.panel1.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        dialogBinding.panel4.setOnClickListener {
            checkPermissionsAndOpenFilePicker()
            dialog.dismiss()
        }
        dialogBinding.panel2.setOnClickListener {
            imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            dialog.dismiss()
        }
        dialogBinding.panel3.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * If the temp file cannot be created, nothing is launched and no message is shown; other
     * failures, such as no camera app, show a toast.
     */
    private fun dispatchTakePictureIntent() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                // This authority must match a FileProvider declared for the app, or getUriForFile
                // throws and the outer catch shows the toast.
                val authority = "${applicationContext.packageName}.provider"
                val photoURI = FileProvider.getUriForFile(this, authority, photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Hands the already uploaded PDF URL to DocumentSaver; a missing viewer app is only logged.
     */
    private fun openFilePDF(s: String) {
        try {
            DocumentSaver("", this, "health_policy_port_document").saveDocument(s)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("Viewer not installed.", e.message ?: "")
        }
    }


    private fun openFilePicker() {
        PdfStorageHelper.openPdfPicker(this, FILE_PICKER_REQUEST_CODE)
    }


    /**
     * Camera and PDF results are handled only with RESULT_OK. Any other request that returns the
     * custom result code 1 is passed back to this activity's caller, and this screen closes.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                // The capture intent returns no file of its own here, so the photo is read from
                // the path saved by createImageFile.
                mCurrentPhotoPath?.let {
                    val file: File = File(it)
                    ImageCompressor(this).compressCachedAsync(
                        file, file.name
                    ) { file ->
                        kotlin.runCatching {
                            beginUpload(file!!.absolutePath)
                        }.onFailure {
                            Toast.makeText(
                                this@HealthDocumentUploadActivity, "Could not find the file path", Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The spinner shown here is hidden by the uploader's hideProgressDialog or onFail, or
            // by the catch block on error.
            data?.let {
                showActivitySpinner()
                it.data?.let { returnUri ->
                    try {
                        // The file name is needed for the remote key; the PDF bytes are streamed
                        // from the content resolver rather than read from a file path.
                        val file = DocumentFile.fromSingleUri(this, returnUri)
                        file?.exists()

                        // The picked PDF is uploaded under its display name, or a timestamp when it has none
                        val uploader = FileUploader(
                            this,
                            "uploads/health/${quotationId}/${
                                file!!.name?.let {
                                    when {
                                        it.endsWith(".pdf") -> it
                                            .removeSuffix(".pdf")
                                        else -> it
                                    }
                                } ?: System.currentTimeMillis().toString()
                            }.pdf",
                            contentResolver.openInputStream(returnUri), this
                        )
                        uploader.upload()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dismissActivitySpinner()
                        showSnackBar(binding.root, "Unable to open selected file")
                    }
                }
                // With no Uri in the result no upload starts, so the spinner shown above is closed
                // here.
                if (it.data == null) dismissActivitySpinner()
            }
        } else if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }


    /**
     * Wires the date field, the two toggles and the submit button, then draws every row from any
     * assets already in the view model.
     */
    private fun initializeWidgets() {
        binding.label.setOnClickListener {
            AppUtils.showDatePickerIntoView(this, binding.label, binding.label.text.toString(), allowFutureDates = true)
        }
        // secondToggle shows the pre-existing disease row and toggle shows the previous claim
        // settlement row; hidden rows are skipped by validateImage.
        binding.secondToggle.setOnCheckedChangeListener { _, isChecked ->
            binding.sixthRow.root.visibility = booleanToVisibility(isChecked)
        }
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            binding.seventhRow.root.visibility = booleanToVisibility(isChecked)
        }

        // The date is checked first, and image checks run only if it passes. All collected assets
        // go into the request, including those in rows that are now hidden.
        binding.button.setOnClickListener {
            if (validateDate() && validateImage()) {
                val documents = ArrayList(viewModel.assetsMap.values)
                val request = healthQuotationRequest!!
                // The request is changed in place before proceedToNextScreen puts it into the
                // intent, so these assignments must stay ahead of that call.
                request.healthViewQuotesRequest.health_quotation.assetsAttributes = documents
                request.healthViewQuotesRequest.health_quotation.ported_vendor_detail_id =
                    request.vendorData.master_ref_id

                request.healthViewQuotesRequest.health_quotation.policy_expires_at =
                    binding.label.text.toString()
                // Marks the quotation as offline before it is passed on as "quotation_data".
                quotation?.isIs_offline = true
                proceedToNextScreen()
            }
        }
        initializeImageBinding()
    }

    /**
     * Must run before initializeWidgets and before any upload callback, because those look rows up
     * here. The second item of each pair is the label shown on the row and in the "Please add"
     * toast.
     */
    private fun setImageBinding() {
        imageBindings = hashMapOf(
            Pair(AADHAR, Pair(binding.aadharRow, "Aadhar")),
            Pair(AADHAR_BACK, Pair(binding.aadharBackRow, "Aadhar Back")),
            Pair(PAN_CARD, Pair(binding.panCardRow, "Pan Card")),
            Pair(PED_DETAILS, Pair(binding.sixthRow, "Pre Existing Disease Details")),
            Pair(PREVIOUS_CLAIM_SETTLEMENT, Pair(binding.seventhRow, "Previous Claim Settlement")),
            Pair(FIRSTYEARPOLICYCOPY, Pair(binding.firstYearPolicyRow, "First Year Policy")),
            Pair(SECONDYEARPOLICYCOPY, Pair(binding.secondYearPolicyRow, "Second Year Policy")),
            Pair(THIRDYEARPOLICYCOPY, Pair(binding.thirdYearPolicyRow, "Third Year Policy")),
            Pair(FOURTHYEARPOLICYCOPY, Pair(binding.fourthYearPolicyRow, "Fourth Year Policy")),
        )
    }

    /**
     * Also fills each row's title, so this has to run at least once before rows are shown.
     */
    private fun initializeImageBinding() {
        if (this::imageBindings.isInitialized) {
            imageBindings.forEach { (key, binding) ->
                binding.first.titleText.text = binding.second
                loadImage(binding.first, key, viewModel.assetsMap[key]?.image)
            }
        }
    }

    /**
     * Three row states. With a PDF URL, the icon opens the file, the title starts a new pick, and
     * the root click is emptied. With an image URL, Glide loads it and the code falls through.
     * With no URL, the icon is cleared and the end icon shows. The last two states end with only
     * the root starting a new pick.
     */
    private fun loadImage(binding: ItemBinding, key: String, url: String?) {
        // Returns early because Glide cannot start a load for an activity that has been destroyed.
        if (isFinishing || isDestroyed) return
        if (!url.isNullOrBlank()) {
            binding.iconEnd.visibility = View.GONE
            if (url.endsWith(".pdf")) {
                binding.iconStart.setImageResource(R.drawable.ic_pdf_icon)
                binding.iconStart.setOnClickListener {
                    callStorageService(url)
                }
                // An empty listener instead of null, so a tap on the root of a PDF row no longer
                // starts a new pick.
                binding.root.setOnClickListener { }
                binding.titleText.setOnClickListener {
                    image_for = key
                    callCameraService()
                }
                return
            }
            Glide.with(this).load(url).placeholder(
                R.drawable.ic_step_upload_image
            ).into(binding.iconStart)
        } else {
            binding.iconStart.setImageDrawable(null)
            binding.iconEnd.visibility = View.VISIBLE
        }

        // Clears the PDF row listeners that an earlier call may have set, so a row that switches
        // from PDF to image or empty does not keep them.
        binding.iconStart.setOnClickListener(null)
        binding.iconStart.isClickable = false
        binding.titleText.setOnClickListener(null)
        binding.titleText.isClickable = false
        binding.root.setOnClickListener {
            image_for = key
            callCameraService()
        }
    }

    /**
     * Stops at the first mandatory key that has no asset while its row is visible, so the toast
     * names only one missing document at a time.
     */
    private fun validateImage(): Boolean {
        mandatoryDocuments.forEach {
            if (viewModel.assetsMap[it] == null && imageBindings[it]?.first?.root?.visibility == View.VISIBLE) {
                showShortToast(
                    "Please add ${imageBindings[it]?.second}", this
                )
                return false
            }
        }
        return true
    }

    /**
     * Only checks that the field is not empty and that DateUtils.isMoreThanFourDaysAhead accepts
     * its text.
     */
    private fun validateDate(): Boolean {
        when {
            TextUtils.isEmpty(binding.label.text.toString()) -> {
                showShortToast("Please select the policy expiry date", this)
                return false
            }

            !DateUtils.isMoreThanFourDaysAhead(binding.label.text.toString()) -> {
                showShortToast("Please select the proper expiry date", this)
                return false
            }

            else -> return true
        }
    }

    /**
     * With no quotation, returns without moving on or telling the user. Edit mode is taken from
     * whether editCallId was set, not from isEditCall.
     */
    private fun proceedToNextScreen() {
        val quotation = quotation ?: return
        val intent = Intent(this, HealthQuotationContactDetailsActivity::class.java)
        intent.putExtra("is_ped_details_needed", quotation.isIs_ped_details_needed)
        intent.putExtra("income", quotation.annualIncomeList)
        intent.putExtra("health_constants", quotation.healthConstants)
        intent.putExtra("quote_vendor_id", quotation.vendorId)
        intent.putExtra("quotation_data", quotation)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("quotation", healthQuotationRequest)

        intent.putExtra(
            "isBMIRestricted",
            quotation.is_vendor_specific_bmi_restriction_present
        )
        if (this::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }
        // Started through finishActivityLauncher rather than startActivity.
        finishActivityLauncher.launch(intent)
    }
}
