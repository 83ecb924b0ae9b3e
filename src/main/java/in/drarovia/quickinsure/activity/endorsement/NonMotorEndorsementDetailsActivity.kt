/*
 * Shows one non-motor endorsement, loaded by the id passed in the intent, and lets the user upload
 * the documents it asks for. Loading is a fixed chain: init reads the id, fetchData loads the
 * endorsement, fetchCallData loads the call named by its resource_id, prepareChangeAdapter folds
 * the endorsement's customer, address and member changes into the view model's insurance, and
 * updateData fills the screen. Uploading is a second chain: a checklist tile click stores
 * uploadPosition, then a permission request, a camera or gallery pick, a delayed handleResult,
 * compression, beginUpload and finally onSuccess, which writes the file's URLs into that tile's
 * slot. The fields uploadPosition, mCurrentPhotoPath and assetsToAdd carry state between these
 * steps, and submitting requires every slot in assetsToAdd to have a raw_url.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.health.members.AssetListAdapter
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityNonMotorEndorsementDetailsBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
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
import util.GalleryResultHelper as FileImportHelper
import app.util.ImageCompressor
import app.util.PdfStorageHelper

class NonMotorEndorsementDetailsActivity : BaseToolbarActivity(), AssetListAdapter.OnAssetClickListener,
    FileUploader.UploadListener {
    /**
     * Comes from the "endorsement_id" extra. It drives the first fetch, re-initiation and document
     * submission, and is the upload folder when the view model has no callId.
     */
    private var endorsementId: String? = null
    /**
     * Holds callId and insurance, which later steps read after earlier steps write them.
     */
    internal val viewModel by viewModels<HealthEndorsementViewModel>()
    /**
     * Set by a successful fetch and read by prepareChangeAdapter and updateData; null until then.
     */
    private var endorsement: NonMotorEndorsement? = null
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)
    lateinit var binding: ActivityNonMotorEndorsementDetailsBinding;
    /**
     * Path of the temp file the camera writes into. The capture intent returns no path, so
     * handleResult reads it from here; onSuccess clears it.
     */
    private var mCurrentPhotoPath: String = ""
    /**
     * The same list instance is handed to AssetListAdapter, so clearing, adding or replacing
     * entries here followed by notifyDataSetChanged changes the tiles on screen.
     */
    private val assetsToAdd: ArrayList<AssetAttributes> by lazy { ArrayList() }

    /**
     * Index of the checklist tile awaiting an upload; -1 means none, and onSuccess then discards
     * the uploaded URLs.
     */
    private var uploadPosition: Int = -1

    private val RC_CAMERA_PERM: Int = 122
    /**
     * These two request codes let handleResult tell camera results from gallery results.
     */
    private val REQUEST_GALLERY_PHOTO: Int = 20
    private val REQUEST_TAKE_PHOTO: Int = 10

    /**
     * Hides the content first so nothing shows until the load chain reaches updateData.
     */
    override fun init() {
        setDataVisibility(false)
        handleIntentData()
        fetchData()
    }

    override fun initializeBinding() {
        binding = ActivityNonMotorEndorsementDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The position is stored before the permission prompt, because the upload result arrives later
     * through onSuccess with no index of its own.
     */
    override fun onItemClick(uploadPosition: Int) {
        this.uploadPosition = uploadPosition
        callCameraService()
    }

    /**
     * Fills the slot for the tile that started the upload. document_type is "pdf" only when the
     * URL ends in ".pdf"; otherwise it is "image".
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (uploadPosition != -1) {
            // If the position lies past the list, a new attribute named from the index is made,
            // for example "DOCUMENT_3" for position 3.
            val attribute = assetsToAdd.getOrNull(uploadPosition) ?: AssetAttributes("DOCUMENT_${uploadPosition}")
            attribute.image = s3url
            attribute.raw_url = rawUrl
            attribute.document_type = if (attribute.image.endsWith(".pdf")) "pdf" else "image"
            // Setting an index past the end throws IndexOutOfBoundsException, so that case falls
            // to the catch, which appends the attribute instead.
            try {
                assetsToAdd[uploadPosition] = attribute
            } catch (e: Throwable) {
                assetsToAdd.add(attribute)
            }
            binding.recyclerViewEndorsementDocuments.adapter?.notifyDataSetChanged()
            mCurrentPhotoPath = ""
        }
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null or empty path only shows a toast; otherwise the file is handed to FileUploader with
     * this activity as the listener, so onSuccess or onError follows.
     */
    private fun beginUpload(filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show()
            return
        }

        try {
            val sourceFile = File(filePath)
            // Example: callId "c1" and path "/storage/x/JPEG_1.jpg" give
            // "uploads/non_motor_endorsement/c1/JPEG_1.jpg". If callId is null, the endorsement id
            // takes its place.
            val uploadPath = "uploads/non_motor_endorsement/${viewModel.callId ?: endorsementId}/${filePath.split("/").last()}"
            FileUploader(this, uploadPath, sourceFile, this).upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The picker dialog opens only after the camera permissions are granted; the rationale string
     * is shown if the user has to be asked again.
     */
    private fun callCameraService() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.getCameraPermissions(),
            runOnPermissionGranted = { customImagePicker() },
            customDialogRationale = getString(R.string.camera_storage_rationale)
        )
    }

    /**
     * Creates the empty file the camera app will fill and records its absolute path in
     * mCurrentPhotoPath.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Locale.US keeps the digits ASCII whatever the device locale, so names look like
        // JPEG_20240101_120000_ followed by the random part createTempFile adds before ".jpg".
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null; createTempFile then falls back to the system temp
        // directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image: File = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Opens a full-screen dialog with camera, gallery and cancel choices; the video choice is
     * hidden. Each choice dismisses the dialog after acting.
     */
    private fun customImagePicker() {
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.notitle_fullscreen)
        dialog.setContentView(R.layout.image_option)
        dialog.setTitle(resources.getString(R.string.select_option))
        val cameraButton = dialog.findViewById<LinearLayout>(R.id.camera)
        val galleryButton = dialog.findViewById<LinearLayout>(R.id.gallery)
        val videoOption = dialog.findViewById<LinearLayout>(R.id.video)
        val cancelButton = dialog.findViewById<LinearLayout>(R.id.cancel)
        cameraButton.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        videoOption.visibility = View.GONE
        galleryButton.setOnClickListener {
            val intent = Intent()
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to files that can be
            // opened as streams, EXTRA_LOCAL_ONLY asks for on-device files only, and the type
            // limits it to images.
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Only launches the camera when the temp file was created; if createImageFile fails, nothing
     * opens and no message is shown.
     */
    private fun dispatchTakePictureIntent() {
        try {
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (photoFile != null) {
                pictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        this,
                        applicationContext.packageName + ".provider",
                        photoFile
                    )
                )
                startActivityForResult(pictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Picks the action button from the endorsement state, rebuilds the document checklist and
     * fills the text fields. It returns after showing the content if no endorsement is loaded.
     */
    internal fun updateData() {
        setDataVisibility(true)

        val endorsement = endorsement ?: return
        // Setting callId here makes later uploads use the endorsement's resource_id as their
        // folder.
        viewModel.callId = endorsement.resource_id
        val isExpired = "cancelled".equals(endorsement.state, ignoreCase = true)
        // Only three outcomes: "cancelled" in any case gives RE-INITIATE; otherwise the state must
        // not be "rejected" and document_required must be exactly true, so null counts as false,
        // to give SUBMIT; anything else gives null, which hides the button.
        val actionButtonText = if (isExpired) {
            "RE-INITIATE"
        } else if (!"rejected".equals(endorsement.state, ignoreCase = true) && endorsement.document_required == true) {
            "SUBMIT"
        } else {
            null
        }

        binding.buttonSubmit.visibility = if (actionButtonText != null) View.VISIBLE else View.GONE
        binding.buttonSubmit.text = actionButtonText

        // Cleared before the checklist is rebuilt, so running this again after a retry does not
        // duplicate the entries.
        assetsToAdd.clear()

        val isSubmitting = "SUBMIT".equals(actionButtonText, ignoreCase = true)
        binding.textViewDocumentRequired.visibility = if (isSubmitting) View.VISIBLE else View.GONE
        binding.recyclerViewEndorsementDocuments.visibility = if (isSubmitting) View.VISIBLE else View.GONE

        // In SUBMIT mode the two-column grid shows one AssetAttributes per check_list name, each
        // starting without URLs until it is uploaded.
        if (isSubmitting) {
            binding.recyclerViewEndorsementDocuments.layoutManager = GridLayoutManager(this, 2)
            binding.recyclerViewEndorsementDocuments.adapter = AssetListAdapter(this, assetsToAdd, this, true)
            endorsement.check_list?.forEach { assetsToAdd.add(AssetAttributes(it)) }
            binding.buttonSubmit.setOnClickListener { onSubmitDocuments() }
        }

        // A cancelled endorsement that has a checklist goes through document submission, just like
        // SUBMIT; without a checklist the button calls the re-initiate request directly.
        if ("RE-INITIATE" == actionButtonText) {
            if (endorsement.check_list.isNullOrEmpty()) {
                binding.textViewDocumentRequired.visibility = View.GONE
                binding.recyclerViewEndorsementDocuments.visibility = View.GONE
                binding.buttonSubmit.setOnClickListener { onReInitiateClicked() }
            } else {
                binding.textViewDocumentRequired.visibility = View.VISIBLE
                binding.recyclerViewEndorsementDocuments.visibility = View.VISIBLE
                binding.recyclerViewEndorsementDocuments.layoutManager = GridLayoutManager(this, 2)
                binding.recyclerViewEndorsementDocuments.adapter = AssetListAdapter(this, assetsToAdd, this, true)
                endorsement.check_list?.forEach { assetsToAdd.add(AssetAttributes(it)) }
                binding.buttonSubmit.setOnClickListener { onSubmitDocuments() }
            }
        }

        // Set dates and IDs
        binding.textViewCreatedAt.text = endorsement.f_created_at
        // A null or blank date hides its whole row instead of showing an empty value.
        if (endorsement.expected_completion_date.isNullOrBlank()) {
            binding.layoutExpectedCompletionDate.visibility = View.GONE
        } else {
            binding.layoutExpectedCompletionDate.visibility = View.VISIBLE
            binding.textViewExpectedCompletionDate.text = endorsement.expected_completion_date
        }
        binding.textViewRefNumber.text = endorsement.ref_number
        // Only the first character is uppercased, so "approved" shows as "Approved"; a null state
        // leaves the view empty.
        binding.textViewState.text = endorsement.state?.replaceFirstChar { it.uppercaseChar() }

        // Customer name and the reason for the endorsement
        binding.textViewCustomerName.text = endorsement.customer_name
        // The extra details section is always hidden here; only the reason row depends on data.
        binding.layoutExtraDetails.visibility = View.GONE
        if (endorsement.reasonOne.isNullOrBlank()) {
            binding.layoutReason.visibility = View.GONE
        } else {
            binding.layoutReason.visibility = View.VISIBLE
            binding.textViewReason.text = endorsement.reasonOne
        }
    }

    /**
     * Without an id the activity closes at once. On success the spinner stays up, because
     * fetchCallData and prepareChangeAdapter keep working until updateData or an error dismisses
     * it.
     */
    private fun fetchData() {
        val endorsementId = this.endorsementId
        if (endorsementId.isNullOrBlank()) {
            finish()
            return
        }
        val response = viewModel.getNonMotorEndorsement(endorsementId)
        observeAll(this, response) { it ->
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A success carrying no payload is treated like a failure and leads to the
                    // retry screen.
                    if (it.data == null) {
                        showError()
                        return@observeAll
                    }

                    endorsement = it.data.data
                    fetchCallData(it.data.data.resource_id)

                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showError(it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    /**
     * A null or blank resource id stops the chain with the generic error; on success the call data
     * replaces viewModel.insurance before the changes are merged.
     */
    private fun fetchCallData(id: String?) {
        val data = id
        if (data == null || data.isBlank()) {
            showError()
            return
        }
        val response = viewModel.getHealthCallDetails(data)
        observeAll(this, response) { it ->
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    if (it.data == null) {
                        showError()
                        return@observeAll
                    }
                    viewModel.insurance = it.data.data
                    prepareChangeAdapter()

                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showError(it.error.message)
                }
            }

        }
    }

    /**
     * Hides the content and the action button and shows a retry button that hides the error again
     * and restarts the whole chain from fetchData.
     */
    fun showError(error: String = getString(R.string.something_went_wrong)) {
        dismissActivitySpinner()
        binding.scrollView.visibility = View.GONE
        binding.buttonSubmit.visibility = View.GONE
        binding.layoutError.let {
            it.textViewError.visibility = View.VISIBLE
            it.textViewError.text = error
            it.buttonRetry.visibility = View.VISIBLE
            it.buttonRetry.setOnClickListener { _ ->
                it.textViewError.visibility = View.GONE
                it.buttonRetry.visibility = View.GONE
                fetchData()
            }
        }

    }



    /**
     * Builds the member and customer data from the loaded insurance and the endorsement's change
     * lists, then hands off to updateData. Any throwable in the merge switches to the error
     * screen.
     */
    private fun prepareChangeAdapter() {
        lifecycleScope.launch {
            try {
                // Two separate CustomerAttributes are built from the same customer, so a change
                // can be given both the original and the new copy to write into.
                val origInsuredData = CustomerAttributes(viewModel.insurance?.customer)
                val newData = CustomerAttributes(viewModel.insurance?.customer)
                val membersNew: ArrayList<MembersAttribute> = ArrayList()
                viewModel.insurance?.members?.forEach { membersNew.add(MembersAttribute(it)) }
                var policyInceptionDate = viewModel.insurance?.inceptionDate ?: ""
                // For a "policy_inception_date" change, the insurance's inception date is
                // overwritten with the change's old value.
                endorsement?.insurance_changes?.forEach {
                    if ("policy_inception_date".equals(it.label, ignoreCase = true)) {
                        policyInceptionDate = it.new_value ?: ""
                        viewModel.insurance?.inceptionDate = it.old_value ?: ""
                    }
                }

                // Labels are lowercased before matching, so "Mobile" and "mobile" both match;
                // labels not listed are skipped.
                endorsement?.customer_changes?.forEach {
                    when (it.label.lowercase()) {

                        "mobile" -> it.applyChange(origInsuredData, newData) { customer, value ->
                            customer.mobile = value
                        }

                        "primary_email" -> it.applyChange(origInsuredData, newData) { customer, value ->
                            customer.primary_email = value
                        }

                        "first_name" -> it.applyChange(origInsuredData, newData) { customer, value ->
                            customer.first_name = value
                        }

                        "title" -> it.applyChange(origInsuredData, newData) { customer, value ->
                            customer.title = value
                        }

                        "last_name" -> it.applyChange(origInsuredData, newData) { customer, value ->
                            customer.last_name = value
                        }
                    }
                }
                // Address changes match the same way, against the registration_address of each of
                // the two customer copies.
                endorsement?.address_changes?.forEach {
                    when (it.label.lowercase()) {
                        "pincode" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.pincode = value }

                        "city" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.city = value }

                        "state" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.state = value }

                        "address_1" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.address_1 = value }

                        "address_2" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.address_2 = value }

                        "address_3" -> it.applyChange(
                            origInsuredData.registration_address,
                            newData.registration_address
                        ) { address, value -> address.address_3 = value }
                    }
                }
                val memberDeleted: ArrayList<MembersAttribute> = ArrayList()
                endorsement?.member_deletion?.forEach { it ->
                    val member = MembersAttribute()
                    // The name is split on whitespace into at most three parts, so "Mr John Smith
                    // Jr" gives title "Mr", first_name "John" and last_name "Smith Jr".
                    val memberName = it.name?.split(Regex("\\s+"), 3)
                    // A shorter name makes get throw partway, for example "John" sets only the
                    // title; the catch keeps what was set and the member is still added.
                    try {
                        member.title = memberName?.get(0)
                        member.first_name = memberName?.get(1)
                        member.last_name = memberName?.get(2)
                    } catch (e: Throwable) {
                        // a name with fewer parts keeps the parts already set
                    }
                    memberDeleted.add(member)
                }
                val memberAdd = endorsement?.member_addition
                // Drops existing members that match an addition on full name, height and weight,
                // so an added member is not listed twice.
                val memberListUpdatedNew: ArrayList<MembersAttribute> =
                    ArrayList(membersNew.filter {
                        var isAdded = false

                        memberAdd?.forEach { added ->
                            if (added.getFullName() == it.getFullName() && added.height == it.height
                                && added.weight == it.weight
                            ) {
                                isAdded = true
                            }
                        }
                        !isAdded
                    })
                val memberDel = endorsement?.member_deletion
                val enrolledList: java.util.ArrayList<MembersAttribute> =
                    java.util.ArrayList<MembersAttribute>()

                enrolledList.run {
                    // The enrolled list is copies of the remaining members minus any whose id
                    // matches a deletion, followed by the added members.
                    addAll(ArrayList(memberListUpdatedNew.map { MembersAttribute(it) }.filterNot { newMember ->
                        memberDel?.any { delMember ->
                            delMember.id == newMember.id
                        } == true
                    }))

                    endorsement?.member_addition?.let { addAll(it) }
                }
                // Each member change is looked up by member_id in both lists; either lookup can be
                // null, for example when the member exists only as an addition.
                endorsement?.member_changes?.forEach {
                    val member = memberListUpdatedNew.find { updated -> updated.id == it.member_id }
                    val target = enrolledList.find { enrolled -> enrolled.id == it.member_id }
                    // These labels match case-sensitively, unlike the customer and address labels
                    // above.
                    when (it.label) {
                        "gender" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.gender = value }
                        }

                        "height" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.height = value }
                        }

                        "weight" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.weight = value }
                        }

                        "relation" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.relation = value }
                        }

                        "nominee_name" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.nominee_name = value }
                        }

                        "first_name" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.first_name = value }
                        }

                        "ped" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.ped = value }
                        }

                        "title" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.title = value }
                        }

                        "nominee_dob" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.nominee_dob = value }
                        }

                        "married" -> {
                            // married becomes true only for "true" in any case; every other value
                            // gives false.
                            it.applyChange(member, target) { attribute, value -> attribute.married = value.equals("true", true) }
                        }

                        "nominee_relation" -> {
                            it.applyChange(member, target) { attribute, value ->
                                attribute.nominee_relation = value
                            }
                        }

                        "birth_date" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.birth_date = value }
                        }

                        "last_name" -> {
                            it.applyChange(member, target) { attribute, value -> attribute.last_name = value }
                        }

                    }
                }

                // Both lists are ordered by id before the updated members and the original
                // customer copy are written back into viewModel.insurance.
                enrolledList.sortBy { it.id }
                memberListUpdatedNew.sortBy { it.id }
                viewModel.insurance?.members = memberListUpdatedNew
                viewModel.insurance?.customer = origInsuredData
                // updateData runs only after the merge has finished, so the screen reads the
                // merged data.
                withContext(Dispatchers.Main) {
                    dismissActivitySpinner()
                    updateData()
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    showError()
                }
            }

        }
    }

    private fun handleIntentData() {
        endorsementId = intent.getStringExtra("endorsement_id")
    }

    override fun showProgressDialog() {
        showActivitySpinner()
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return "ENDORSEMENT DETAILS"
    }

    /**
     * Toggles the scroll view and the action button together; updateData may hide the button again
     * afterwards.
     */
    private fun setDataVisibility(isVisible: Boolean) {
        binding.scrollView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.buttonSubmit.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * Does nothing if the endorsement id is null. On success an alert shows the server message or
     * a default text; on error a snackbar shows the error.
     */
    private fun onReInitiateClicked() { // Ensure that required data is available before proceeding
        endorsementId?.let { requestId ->
            observeAll(this, viewModel.reInitiateNonMotorEndorsement(requestId)) { result ->
                when (result.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val commonResponse = result.data as CommonResponseV2?
                        val message = commonResponse?.data?.message
                        showAlertDialog(
                            message ?: "Endorsement successfully re-initiated",
                            true
                        )

                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, result.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> { // Show loading spinner
                        showActivitySpinner()
                    }
                }
            }
        }
    }

    /**
     * Validation errors are thrown and caught below, so they show as a snackbar and no request is
     * sent.
     */
    private fun onSubmitDocuments() { // Ensure that required data is available before proceeding
        try {
            // An empty checklist stops submission with "No Documents required".
            if (assetsToAdd.isEmpty()) {
                throw java.lang.IllegalStateException("No Documents required")
            }
            assetsToAdd.forEach {
                if (it.raw_url.isNullOrBlank()) {
                    // The first slot without a raw_url stops submission; "pan_card" shows as "PAN
                    // CARD", and a null name shows as "ALL DOCUMENTS".
                    throw java.lang.IllegalStateException("Please upload ${(it.name ?: "all_documents").uppercase().replace("_", " ")}")
                }
            }

            // The request body wraps the whole assetsToAdd list, with the name and URLs of every
            // slot.
            val body = NonMotorEndorsement(assetsToAdd)
            endorsementId?.let {
                observeAll(this, viewModel.addAssetsToNonMotorEndorsement(it, body)) { result ->

                    when (result.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()

                            val comm = result.data as CommonResponseV2?
                            val msg = comm?.data?.message
                            showAlertDialog(
                                msg ?: "Documents Uploaded successfully", true
                            )

                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(
                                binding.root,
                                result.error.message
                            )
                        }

                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            showSnackBar(
                binding.root,
                e.message
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handled 200 ms later on the main thread; because it runs in
        // lifecycleScope, a destroyed activity cancels it.
        lifecycleScope.launch {
            delay(200L)
            withContext(Dispatchers.Main) {
                handleResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Camera results compress the file at mCurrentPhotoPath, gallery results compress the imported
     * copy, and both then upload; any other request that returns result code 1 passes that code
     * back and closes this screen.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK -> {
                try {
                    if (mCurrentPhotoPath != null) {
                        val tFile = File(mCurrentPhotoPath)
                        // The compressed file is uploaded in place of the original capture; a null
                        // result makes the !! throw, which is caught and only printed.
                        ImageCompressor(this).compressAsync(tFile, tFile.name) {
                            try {
                                beginUpload(it!!.absolutePath)
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK -> {
                try {
                    // The helper turns the picked content into a local file; a null file gives a
                    // "Could not find the file path" toast and nothing is uploaded.
                    FileImportHelper.handleResult(
                        this,
                        resultCode, data
                    ) { file ->

                        val filePath = file?.absolutePath
                        if (filePath != null) {
                            val tFile = File(filePath)
                            ImageCompressor(this).compressAsync(tFile, tFile.name) {
                                try {
                                    val f = removeSpaceFromFile(it!!)
                                    beginUpload(f?.absolutePath)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(
                                        this,
                                        "Could not find the file path",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }

                            }
                        } else {
                            Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT)
                                .show()
                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Result code 1 is passed to this activity's caller before finishing, so a result
                // from a screen opened from here also reaches the screen that opened this one.
                if (resultCode == 1) {
                    setResult(1)
                    finish()
                }
            }
        }
    }
}
