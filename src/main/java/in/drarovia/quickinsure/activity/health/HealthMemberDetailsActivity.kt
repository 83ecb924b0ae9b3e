/*
 * Shows each insured member of a health quotation in a list, collects that member's document
 * uploads, validates the member data, and then opens the nominee details screen. Intent extras
 * fill the activity state. setDefaultData builds one DocumentsAdapter per member and a
 * MemberListAdapter over them. Tapping a document slot records the target member, preview view and
 * document name in fields, asks for permissions and offers camera, gallery or file sources. Each
 * picked file comes back through onActivityResult, is compressed when it is an image, and goes to
 * FileUploader, whose onSuccess writes the URLs into the recorded member's documentsHash. Result
 * code 1 from the next screen is passed back and this screen finishes.
 */
package `in`.drarovia.quickinsure.activity.health

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.HealthConstants
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.common.StringListResponse
import app.binding.ListBinding5
import app.calllist.DocumentsAdapter
import app.calllist.MemberListAdapter
import app.dialogs.ConfirmDialog
import app.download.DocumentSaver
import app.permission.PermissionHelper
import app.todo.ui.ConfirmListener
import app.util.CompanyTypes
import app.util.DateUtils
import app.util.ImageCompressor
import app.util.InsuranceStatusUtils
import app.util.PdfStorageHelper
import util.GalleryResultHelper
import app.util.UriCallback
import upload.FileUploader
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HealthMemberDetailsActivity : BaseToolbarActivity(), ConfirmListener,
    FileUploader.UploadListener, UriCallback {

    private lateinit var binding: ListBinding5

    /**
     * Inflates the layout and installs it as the content view; every method that touches binding
     * needs this to have run first.
     */
    override fun initializeBinding() {
        binding = ListBinding5.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return "MEMBER DETAILS"
    }

    /**
     * Upload callbacks can arrive after the user has left, so the spinner is only touched while
     * the activity is alive.
     */
    override fun hideProgressDialog() {
        if (isDestroyed || isFinishing) return
        dismissActivitySpinner()
    }

    /**
     * Extras are read before the widgets are built because setDefaultData needs
     * healthQuotationRequest, quotation and occupations.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
    }

    private var healthConstants: HealthConstants = HealthConstants()
    private var is_ped_details_needed = false
    /**
     * When true, a member whose BMI is out of range fails validation; when false, validateMember
     * only raises the flag below.
     */
    private var isVendorSpecificBMIRestricted = false
    /**
     * Recomputed by every validateMember call; when it is true the continue button opens a
     * confirmation dialog instead of navigating directly.
     */
    private var isVendorSpecificBMIRestrictedOutOOfRange = false
    private var isEditCall = false

    /**
     * documentToAttach, downloadIcon, documentPreview and memberToAttachDocumentTo describe the
     * slot that is being uploaded, and uploadClickListener sets them. They must be set before any
     * upload callback reads them, and a second tap replaces the earlier target.
     */
    private lateinit var documentToAttach: String
    private var downloadIcon: ImageView? = null
    private lateinit var documentPreview: ImageView
    private lateinit var memberToAttachDocumentTo: MembersAttribute
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    private lateinit var memberListAdapter: MemberListAdapter
    /**
     * Built in the same order as the members list, and validateMember reads uploadAdapters[i] for
     * the member at position i.
     */
    private lateinit var uploadAdapters: List<DocumentsAdapter>
    /**
     * quotationId becomes a folder in every upload key. editCallId is set only for edit calls, so
     * the code checks it with isInitialized before use.
     */
    lateinit var quotationId: String
    lateinit var editCallId: String
    private var quotation: VendorQuotation = VendorQuotation()
    private val REQUEST_TAKE_PHOTO = 10
    private val REQUEST_GALLERY_PHOTO = 20
    /**
     * This value is also the request code later used for the nominee screen.
     */
    private val FILE_PICKER_REQUEST_CODE = 1
    private val CAMERA_PERM = 122
    private val STORAGE_PERM = 123

    /**
     * health_constants is optional and otherwise keeps its default. The quotation extra is cast to
     * a non-null type, so callers must supply it. isBMIRestricted defaults to true when absent.
     * quotation_data is read before occupations because occupations are kept only when that
     * quotation says the member needs one.
     */
    private fun handleIntentData() {
        val intent = intent
        intent?.let {
            val bundle = it.extras
            bundle?.let {
                if ((bundle.get("health_constants") != null)) {
                    healthConstants = bundle.get("health_constants") as HealthConstants
                }
                quotationId = bundle.getString("quotationId", "")
                is_ped_details_needed = bundle.getBoolean("is_ped_details_needed", false)
                isVendorSpecificBMIRestricted = bundle.getBoolean("isBMIRestricted", true)
                healthQuotationRequest = bundle.get("quotation") as CreateHealthQuotationRequest
                isEditCall = bundle.getBoolean("isEditCall")
                val q = bundle.getParcelable<VendorQuotation>("quotation_data")
                q?.let { quotation = it }
                if (isEditCall) {
                    editCallId = bundle.getString("editCallId", "")
                }
                // get occupations if occupation is needed for current Member
                val occ = bundle.getParcelable<StringListResponse>("occupations")
                occ?.let {
                    if (quotation.isOccupationNeededForMember) {
                        occupations = it
                    }
                }
            }
        }
    }

    /**
     * Stays an empty list unless handleIntentData keeps the passed occupations; the member list
     * adapter receives it either way.
     */
    private var occupations = StringListResponse(arrayListOf())


    private fun initializeWidgets() {
        binding.button.setOnClickListener(mClickListener)
        setDefaultData()
    }


    /**
     * Returning early leaves memberListAdapter uninitialized, which is why the button listener
     * checks isInitialized. The copied list holds the same member objects as the proposal.
     */
    private fun setDefaultData() {
        val proposerInfo = healthQuotationRequest.healthProposalRequest
        if (proposerInfo == null) return

        val members = ArrayList(proposerInfo.health_insurance.members)

        if (members.isEmpty()) return

        // The recycler view itself never scrolls vertically.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val list: MutableList<DocumentsAdapter> = ArrayList(members.size)
        for (member in members) {
            // Each adapter's callback captures its own member, so a tap routes the upload to that
            // member; a null upload type becomes an empty document name.
            list.add(
                DocumentsAdapter(
                    member,
                    healthQuotationRequest.vendorData,
                    this
                ) { imageView, uploadType, downloadIcon ->
                    uploadClickListener(
                        member,
                        imageView,
                        uploadType ?: "",
                        downloadIcon
                    )
                }
            )
        }
        this.uploadAdapters = list.toList()
        memberListAdapter =
            MemberListAdapter(
                members,
                uploadAdapters,
                this,
                supportFragmentManager,
                healthQuotationRequest,
                quotation,
                occupations
            )
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = memberListAdapter
    }

    /**
     * Records where the next upload result belongs, then opens the source picker only after the
     * permission request succeeds.
     */
    private fun uploadClickListener(
        member: MembersAttribute,
        imageView: ImageView,
        documentName: String,
        downloadIcon: ImageView
    ) {
        memberToAttachDocumentTo = member
        documentPreview = imageView
        documentToAttach = documentName
        this.downloadIcon = downloadIcon
        callCameraService()
    }


    /**
     * validateMember runs first because it also computes the out-of-range BMI flag tested just
     * after. Choosing Proceed in the dialog reaches onPositiveAction.
     */
    private val mClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.button -> if (::memberListAdapter.isInitialized && validateMember(memberListAdapter.getMembers())) {
                if (!::healthQuotationRequest.isInitialized) return@OnClickListener
                if (isVendorSpecificBMIRestrictedOutOOfRange) {
                    var dialog: ConfirmDialog = ConfirmDialog.newInstance(
                        "PolicyDesk",
                        "BMI is outside the range. This case will go for underwriting. Do you want to continue?",
                        "Cancel",
                        "Proceed",
                        this
                    )
                    dialog.show(supportFragmentManager, "")
                } else {
                    switchToMedicalDetailScreen()
                }

            }
        }
    }



    /**
     * Height is taken in centimetres and converted to metres. For example, 170 and 65 give 65 /
     * (1.7 × 1.7) = 65 / 2.89 ≈ 22.5. Non-numeric text makes toFloat throw.
     */
    private fun bmiValue(height: String, weight: String): Float {
        val h = height.toFloat() / 100
        val w = weight.toFloat()
        return w / (h * h)
    }

    /**
     * The lower bound is exclusive and the upper bound inclusive. With min 18 and max 35, a BMI of
     * exactly 18 fails and 35 passes.
     */
    private fun isBmiFit(height: String, weight: String, min: Float, max: Float): Boolean {
        return bmiValue(height, weight) > min && bmiValue(height, weight) <= max
    }


    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val rel = memberToAttachDocumentTo.relation
        val docType = documentToAttach
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File.createTempFile(
            "JPEG_${timeStamp}_${rel}_${docType}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * Empty until a capture file exists; onActivityResult skips the camera branch while it is
     * blank.
     */
    private var mCurrentPhotoPath = ""

    /**
     * FileProvider only grants a URI when the authority matches a provider declared for the app;
     * otherwise it throws, and that throw lands in the outer catch and shows the toast. If the
     * file cannot be created, no intent is started.
     */
    private fun dispatchTakePictureIntent() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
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
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The attempt count is reset to 0 each time the dialog opens. Each option starts its own
     * request code: camera uses REQUEST_TAKE_PHOTO, gallery uses REQUEST_GALLERY_PHOTO through
     * ACTION_OPEN_DOCUMENT limited to local images, and files use FILE_PICKER_REQUEST_CODE through
     * PdfStorageHelper. Every button dismisses the dialog.
     */
    private fun customImagePicker() {
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.RoundedCornersDialog)
        dialog.setContentView(R.layout.custom_image_picker)
        dialog.setTitle(resources.getString(R.string.select_any))

        val btnCamera = dialog.findViewById<LinearLayout>(R.id.btnCamera)
        val btnGallery = dialog.findViewById<LinearLayout>(R.id.btnGallery)
        val btnFiles = dialog.findViewById<LinearLayout>(R.id.btnFiles)
        val btnCancel = dialog.findViewById<LinearLayout>(R.id.btnCancel)

        btnCamera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        btnFiles.setOnClickListener {
            checkPermissionsAndOpenFilePicker()
            dialog.dismiss()
        }
        btnGallery.setOnClickListener {
            val intent = Intent().apply {
                action = Intent.ACTION_OPEN_DOCUMENT
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                type = "image/*"
            }
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /* For Storage permission check */
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * The source dialog appears only after the camera permission set is granted, and the rationale
     * string is shown if the user is asked again.
     */
    private fun callCameraService() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.cameraPermissions(),
            runOnPermissionGranted = { customImagePicker() },
            customDialogRationale = getString(R.string.cam_storage_prompt)
        )
    }

    private fun checkPermissionsAndOpenFilePicker() {
        openFilePicker()
    }

    private fun openFilePicker() {
        PdfStorageHelper.openPdfPicker(this, FILE_PICKER_REQUEST_CODE)
    }

    /**
     * Routes results by request code. Camera and gallery images are compressed asynchronously and
     * then uploaded by path. A null compressed file makes !! throw, which shows the toast. Picked
     * files are streamed directly to FileUploader without compression.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                if (mCurrentPhotoPath.isNotBlank()) {
                    val f = File(mCurrentPhotoPath)
                    ImageCompressor(this).compressCachedAsync(f,f.name) {
                        try {
                            beginUpload(it!!.absolutePath)
                        } catch (e: Throwable) {
                            Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            try {
                // The helper yields a local file; the compressed copy has spaces removed from its
                // name before upload, and a null rename result is reported through onError.
                GalleryResultHelper.handleResult(this,resultCode,data) { dstFile ->
                    val path = dstFile?.absolutePath
                    if (path != null) {
                        val renamedFile = File(path)
                        ImageCompressor(this).compressCachedAsync(renamedFile,renamedFile.name) { compressedFile ->
                            try {
                                val renamedFile = removeSpaceFromFile(compressedFile!!)
                                val path = renamedFile?.absolutePath
                                path?.let { beginUpload(it) } ?: return@compressCachedAsync onError("failed to rename file")
                            } catch (e: Throwable) {
                                Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    val uri = data.data!!
                    val file = DocumentFile.fromSingleUri(this, uri)
                    file?.exists()
                    val inputStream = contentResolver.openInputStream(uri)
                    val fileName = file?.name ?: ""
                    // The key appends the current epoch milliseconds and .pdf to the display name,
                    // so repeated picks of the same file get distinct keys under the quotation's
                    // folder.
                    val fPath = "uploads/health/documents/$quotationId/$fileName${System.currentTimeMillis()}.pdf"
                    FileUploader(this, fPath, inputStream!!, this).upload()
                }
            } catch (e: Exception) {
                showSnackBar(binding.root, "Failed to select current file.")
                e.printStackTrace()
            }
        } else if (resultCode == 1) {
            setResult(1)
            finish()
        }
    }

    /**
     * Also used for a failed rename in the gallery path; the member is shown through its string
     * form.
     */
    override fun onError(errorMsg: String) {
        Toast.makeText(
            this,
            "Failes uploading file for $memberToAttachDocumentTo. error: $errorMsg",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The key is uploads/health/documents/<quotationId>/ plus the file name. For example,
     * quotation Q1 and /x/y/JPEG_a_Self_pan_1.jpg give
     * uploads/health/documents/Q1/JPEG_a_Self_pan_1.jpg. Exceptions are only logged.
     */
    private fun beginUpload(path: String) {
        if (android.text.TextUtils.isEmpty(path)) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val file = File(path)
            val fPath =
                "uploads/health/documents/" + quotationId + "/" + path.split("/").last()
            FileUploader(this, fPath, file, this).upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The target member's documents are left untouched, so the slot keeps its earlier state.
     */
    override fun onFail() {
        if (!isDestroyed && !isFinishing) {
            dismissActivitySpinner()
        }
        Toast.makeText(
            this,
            getString(R.string.error_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Always returns true, so every menu item counts as handled, but only Home leaves the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    // confirmation dialog's positive button click callback
    override fun onPositiveAction() {
        switchToMedicalDetailScreen()
    }

    /**
     * Stores the raw URL under the document name and the s3 URL under "<name>-url" in the recorded
     * member's map. The PDF check uses the raw URL; a PDF shows an icon that downloads the file on
     * tap, and any other file is loaded as an image.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (!isDestroyed && !isFinishing) {
            dismissActivitySpinner()
        }
        val documents = memberToAttachDocumentTo.documentsHash
        documents[documentToAttach] = rawUrl
        documents["$documentToAttach-url"] = s3url
        this.downloadIcon?.visibility = View.GONE
        // check if the uploaded file is pdf.
        if (rawUrl.endsWith(".pdf")) {
            documentPreview.setImageResource(R.drawable.ic_baseline_picture_as_pdf_24)
            documentPreview.setOnClickListener {
                callStorageService(s3url)
            }
        } else {
            Glide.with(this)
                .load(s3url)
                .placeholder(R.drawable.ic_placeholder)
                .into(documentPreview)
        }
    }

    /**
     * Storage permissions are requested first; the download starts only when they are granted.
     */
    fun callStorageService(s3url: String) {
        permissionsDelegate.requestPermissions(CompanyTypes.storagePermissions(), runOnPermissionGranted = { openFilePDF(s3url) })
    }

    /**
     * A missing viewer app is logged rather than shown to the user.
     */
    private fun openFilePDF(s3url: String) {
        try {
            DocumentSaver("", this, "document")
                .saveDocument(s3url)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("Viewer not installed.", e.message ?: "")
        }
    }

    override fun showProgressDialog() {
        if (isDestroyed || isFinishing) return
        showActivitySpinner("Uploading file")
    }

    /**
     * A null URI is ignored. Any path that does not end in .pdf is rejected with a toast before
     * uploading.
     */
    override fun onSuccess(uri: Uri?) {
        if (!isDestroyed && !isFinishing) {
            dismissActivitySpinner()
        }
        if (uri != null) {
            val path = getPath(uri)
            if (path == null || !path.endsWith(".pdf")) {
                Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                return
            }
            Log.d("Path: ", path)
            beginUpload(path)
        }
    }

    /**
     * Passes on the same extra keys that handleIntentData reads, except occupations and
     * isBMIRestricted. Edit mode is judged by whether editCallId was set. Request code 1 matches
     * the result handling in onActivityResult.
     */
    private fun switchToMedicalDetailScreen() {
        InsuranceStatusUtils.hideKeyboard(this);
        val intent = Intent(this, HealthNomineeDetailsActivity::class.java)
        intent.putExtra("health_constants", healthConstants)
        intent.putExtra("is_ped_details_needed", is_ped_details_needed)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("quotation", healthQuotationRequest)
        intent.putExtra("quotation_data", quotation)
        if (::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }
        startActivityForResult(intent, 1)
        startFwdAnimation(this)
    }

    /**
     * Resets the out-of-range flag, then checks each member in order: occupation, uploads, name,
     * height, weight, limits, BMI, birth date. Early checks break at the first failure. The BMI
     * and birth-date checks do not break, so later members are still checked, a later message can
     * replace an earlier one, and isValid stays false. Only the final message is shown.
     */
    private fun validateMember(members: List<MembersAttribute?>): Boolean {
        var message: String? = ""
        var isValid = true
        isVendorSpecificBMIRestrictedOutOOfRange = false
        for (i in members.indices) {
            if (quotation.isOccupationNeededForMember) {
                // The list type allows nulls, and each !! throws if a member is null.
                val occ = members[i]!!.occupation
                if (occ.isNullOrBlank()) {
                    message = "Please select occupation for member ${i + 1}"
                    isValid = false
                    break
                }
            }

            if (!uploadAdapters[i].isAllUploaded()) {
                message = "Please upload all required documents to proceed"
                isValid = false
                break
            }

            if (TextUtils.isEmpty(members[i]!!.first_name) && TextUtils.isEmpty(members[i]!!.last_name)) {
                message = "Please enter member " + (i + 1) + " fullName"
                isValid = false
                break
            } else if (TextUtils.isEmpty(members[i]!!.height)) {
                message = "Please enter member " + (i + 1) + " height"
                isValid = false
                break
            } else if (TextUtils.isEmpty(members[i]!!.weight)) {
                message = "Please enter member " + (i + 1) + " weight"
                isValid = false
                break
            }

            // Height and weight above 200 are rejected; toInt needs whole-number text here.
            if (!TextUtils.isEmpty(members[i]!!.height) &&
                members[i]!!.height.toInt() > 200
            ) {
                message = "Please enter valid member " + (i + 1) + " height"
                isValid = false
                break
            }
            if (!TextUtils.isEmpty(members[i]!!.weight) &&
                members[i]!!.weight.toInt() > 200
            ) {
                message = "Please enter valid member " + (i + 1) + " weight"
                isValid = false
                break
            }
            // For example, 150 cm and 90 kg give 90 / 2.25 = 40. Outside the constants' range,
            // this is either only flagged for confirmation or rejected with the rounded value,
            // depending on isVendorSpecificBMIRestricted.
            if (!isBmiFit(
                    members[i]!!.height,
                    members[i]!!.weight,
                    healthConstants.bmi_range.min,
                    healthConstants.bmi_range.max
                )
            ) {
                if (!isVendorSpecificBMIRestricted) {
                    isVendorSpecificBMIRestrictedOutOOfRange = true
                } else {
                    val bmiVal = String.format("%.0f", bmiValue(members[i]!!.height, members[i]!!.weight))
                    message = "Member " + (i + 1) + " BMI value is $bmiVal, BMI should be between ${healthConstants.bmi_range.min} to ${healthConstants.bmi_range.max}"
                    isValid = false
                }
            } else if (TextUtils.isEmpty(members[i]!!.birth_date)) {
                message = "Member " + (i + 1) + " birth-date should not be empty"
                isValid = false
            }

            /*Check if member DOB is consistent*/
            if (members[i]!!.relation.equals("Infant", ignoreCase = true)) {
                // Today's date is formatted and parsed again to drop the time of day, so the day
                // count compares two dates at midnight. An infant older than 365 days, or a birth
                // date that fails to parse, is rejected.
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                val c = Calendar.getInstance()
                val today_date_string = formatter.format(c.time)
                try {
                    val dateBeforeString: Date = formatter.parse(members[i]!!.birth_date)
                    val dateAfterString: Date = formatter.parse(today_date_string)
                    /*Age of infant shouldn't be more than 1year*/
                    if (DateUtils.getDaysCountBetweenDates(dateBeforeString, dateAfterString).toInt()  > 365) {
                        message = "Please enter valid Member " + (i + 1) + " date-of-birth"
                        isValid = false
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    message = "Please enter valid Member " + (i + 1) + " date-of-birth"
                    isValid = false
                }
            } else {
                // Other members must have a birth year equal to tempYear or the year before it.
                if (!isValidDob(DateUtils.getYearOf(members[i]!!.birth_date), members[i]!!.tempYear)) {
                    message = "Please enter valid Member " + (i + 1) + " date-of-birth"
                    isValid = false
                }
            }
        }

        // message starts empty, so a toast appears only when some check set one.
        if (message!!.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        return isValid
    }

    /**
     * Accepts exactly two years, limit - 1 and limit, both inclusive; for limit L, L - 2 and L + 1
     * fail.
     */
    private fun isValidDob(year: Int, limit: Int) = year in (limit - 1)..limit

}
