/*
 * Bottom sheet that lets the user raise a hotline query on the current quotation: pick one of
 * three query types, attach a proof image or PDF when the type needs one, and submit. The selected
 * type lives in the shared view model's tempHotlineQuery, and the uploaded proof lives in
 * currentlyUploadedAsset, tagged with the type selected when its upload finished. Tapping a proof
 * row runs a permission check, then a chooser of camera, gallery or PDF, and each picker's result
 * is uploaded and shown in the matching row. Submitting checks that the proof matches the type,
 * sends the request, and on success commits the type and closes the sheet.
 */
package app.benefits

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.HotlineQueryRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveQuotationViewModel
import app.binding.ItemBinding
import app.binding.RowPanelsBinding
import app.binding.ScrollFormBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import resource.Resource
import app.permission.PermissionHelper
import app.util.AppUtils
import app.util.CompanyTypes
import util.uriToFile
import app.util.PdfStorageHelper
import app.util3.showShortToast
import com.bumptech.glide.Glide
import upload.FileUploader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class HotlineQueryDialog(mContext: BaseToolbarActivity) : BaseBottomSheetDialogFragment(mContext) {

    /**
     * These three strings serve as the values held in tempHotlineQuery, the query type sent on
     * submit, and the name given to an uploaded proof. Submit and the previews match proofs to
     * types by comparing them, so they must stay identical across all three uses.
     */
    private val premiumVehicleType = "Premium Vehicle"
    private val higherIdvType = "Higher IDV"
    private val priceMismatchType = "Price Mismatch"

    /**
     * Scoped to the host activity, so the selection and the uploaded proof outlive this sheet.
     */
    val viewModel: ComprehensiveQuotationViewModel by activityViewModels()
    /**
     * Set in createContentView; as a lateinit field, any read before that throws.
     */
    lateinit var binding: ScrollFormBinding

    // The layout's rows under the names this sheet gives them: the first radio asks for a higher
    // IDV with its proof row below it, the second for a price mismatch, the third for a premium vehicle.
    private val ScrollFormBinding.radioGroup get() = optionGroup
    private val ScrollFormBinding.radioOne get() = optionButton1
    private val ScrollFormBinding.higherIdvProof get() = option1
    private val ScrollFormBinding.radioTwo get() = optionButton2
    private val ScrollFormBinding.priceMismatchProof get() = option2
    private val ScrollFormBinding.priorityCustomer get() = option3
    private val ScrollFormBinding.imageButton get() = returnButton
    private val ScrollFormBinding.actionButton get() = finishButton

    /**
     * Registered as a field initializer, which runs before the fragment is created, as the
     * activity result API requires. It receives the answer to the system prompt launched in
     * requestStoragePermissions: all granted opens the upload chooser, any denial shows the
     * explanation dialog, and an empty map still goes to the chooser.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.isNotEmpty()) {
                val allGranted = permissions.values.all { it }
                if (allGranted) {
                    showUploadOptionsDialog()
                } else {
                    PdfStorageHelper.showPermissionDialog(
                        hostActivity,
                        "Permissions Required",
                        "Quickinsure needs storage and camera permissions to upload documents",
                        "Grant permissions",
                    )
                }
            } else {
                showUploadOptionsDialog()
            }
        }

    // Gallery Picker
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // The picked content Uri is turned into a file so it can be compressed by path; a
                // null file or blank path ends the flow without a message.
                uriToFile(hostActivity, it) { file ->
                    val filePath = file?.absolutePath
                    if (!filePath.isNullOrBlank()) {
                        // The compressed result is uploaded, not the picked file; runCatching
                        // drops a failure to open it.
                        hostActivity.compressImage(filePath, 0.0, 0.0) { compressedUrl ->
                            compressedUrl?.let { path ->
                                runCatching {
                                    uploadStream(FileInputStream(File(path)), "jpeg")
                                }
                            }
                        }
                    }
                }
            }
        }

    // PDF Picker
    private val pdfPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                // runCatching drops a failure to open the document, and a null stream from the
                // resolver uploads nothing.
                runCatching {
                    val inputStream = hostActivity.contentResolver.openInputStream(it)
                    inputStream?.let { stream ->
                        uploadStream(stream, "pdf")
                    }
                }
            }
        }

    // Camera Launcher
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success && currentPhotoPath.isNotBlank()) {
                // currentPhotoPath was set by createImageFile just before the camera launched;
                // when the user backs out, success is false and nothing is uploaded.
                hostActivity.compressImage(currentPhotoPath, 0.0, 0.0) { result ->
                    result?.let { path ->
                        runCatching {
                            uploadStream(FileInputStream(File(path)), "jpeg")
                        }
                    }
                }
            }
        }
    /**
     * Path of the file handed to the camera, written in createImageFile and read when the camera
     * returns; it is never cleared, so it holds the latest photo's path.
     */
    private var currentPhotoPath = ""

    /**
     * Returns false, so setupViews keeps the premium vehicle row hidden.
     */
    private fun isPriorityCustomer(): Boolean {
        return false
    }

    /**
     * A blank url means nothing is attached, so the add icon and the end icon show. A url ending
     * in .pdf gets a document icon, and any other url is loaded as an image into the start icon;
     * in both of those cases the end icon is hidden.
     */
    private fun bindProofImage(
        itemBinding: ItemBinding,
        url: String?,
    ) {
        if (url.isNullOrBlank()) {
            itemBinding.iconEnd.visibility = View.VISIBLE
            itemBinding.iconStart.setImageResource(R.drawable.v2outlineadd)
            return
        }

        if (url.endsWith(".pdf"))
            itemBinding.iconStart.setImageResource(R.drawable.docu)
        else
            Glide.with(itemBinding.iconStart).load(url).into(itemBinding.iconStart)
        itemBinding.iconEnd.visibility = View.GONE
    }

    /**
     * Runs before any picker opens. When every permission from CompanyTypes.uploadPermissions is
     * granted, the chooser opens at once. On Android 11 or later, when the helper says a rationale
     * is due, the explanation dialog replaces the system prompt. Otherwise the system prompt runs
     * and permissionLauncher handles its answer.
     */
    private fun requestStoragePermissions() {
        val requiredPermissions: Array<String> = CompanyTypes.uploadPermissions()
        if (PermissionHelper.areGranted(hostActivity, *requiredPermissions)) {
            showUploadOptionsDialog()
        } else {
            if (AppUtils.isAndroid11OrLater() && PdfStorageHelper.shouldShowRationale()) {
                PdfStorageHelper.showPermissionDialog(
                    hostActivity,
                    "Permissions Required",
                    "Quickinsure needs storage and camera permissions to upload documents",
                    "Grant permissions",
                )
            } else {
                permissionLauncher.launch(CompanyTypes.uploadPermissions())
            }
        }
    }

    private fun submitHotlineQuery() {
        val queryType = viewModel.tempHotlineQuery.value
        // Higher IDV and price mismatch need a proof whose name equals the selected type, so a
        // proof uploaded under the other type is refused. Premium vehicle needs none. Any other
        // value, including the empty string left by onDismiss or null, counts as nothing selected.
        if (queryType == priceMismatchType || queryType == higherIdvType) {
            if (viewModel.currentlyUploadedAsset == null ||
                viewModel.tempHotlineQuery.value != viewModel.currentlyUploadedAsset?.name
            ) {
                showShortToast("Please upload supporting document/screenshot to continue.", hostActivity)
                return
            }
        } else if (queryType != premiumVehicleType) {
            showShortToast("Please select a query type.", hostActivity)
            return
        }
        val selectedType = viewModel.tempHotlineQuery.value
        val uploadedAsset = viewModel.currentlyUploadedAsset
        // The proof is attached only when it was uploaded under the selected type. Example: with a
        // proof named Higher IDV, a premium vehicle submit sends that type with a null list.
        val hotlineQueryRequest = HotlineQueryRequest(
            selectedType,
            if (uploadedAsset != null && uploadedAsset.name == viewModel.tempHotlineQuery.value) arrayListOf(
                uploadedAsset
            ) else null,
        )
        // With no quotation id, no request is made and the sheet stays open.
        viewModel.quotationId?.let { quotationId ->
            viewModel.setHotlineQuery(quotationId, hotlineQueryRequest).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        hostActivity.dismissActivitySpinner()
                        // Commits the choice before dismiss(), because onDismiss resets
                        // tempHotlineQuery to the empty string.
                        viewModel.hotlineQuery.setIfChanged(viewModel.tempHotlineQuery.value ?: "")
                        val commonResponse: CommonResponseV2? = it.data

                        commonResponse?.data?.message?.let { successMessage ->
                            IconAlertDialog(hostActivity).setTitle("Success!").setMessage(
                                    successMessage,
                                ).setNegativeButton("Cancel") { dialog, _ ->
                                    dialog?.dismiss()
                                }.setPositiveButton("Call") { dialog, _ ->
                                    try {
                                        val dialIntent =
                                            Intent(Intent.ACTION_DIAL).apply {
                                                // With no relationship manager number, the dialer
                                                // opens on an empty tel: uri.
                                                data =
                                                    Uri.parse("tel:" + (GlobalData.getInstance().relationshipManager?.mobile ?: ""))
                                            }
                                        // startActivity throws when no app handles ACTION_DIAL;
                                        // the catch shows a toast instead.
                                        hostActivity.startActivity(dialIntent)
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        showShortToast(
                                            "You do not have a Phones app installed on your device or your device is incapable of making calls",
                                            hostActivity
                                        )
                                    }
                                    dialog?.dismiss()
                                }.create().show()
                        }
                        // Closes the sheet whether or not a success message came back; the success
                        // dialog is built on the host activity, not on this sheet.
                        dismiss()
                    }

                    Resource.ResourceStatus.ERROR -> {
                        hostActivity.dismissActivitySpinner()
                        showShortToast(it.error.message, hostActivity)
                    }

                    // The spinner shown here is hidden by the success and error branches.
                    Resource.ResourceStatus.LOADING -> {
                        hostActivity.showActivitySpinner()
                    }

                    else -> {}
                }
            }

        }
    }

    /**
     * Chooser for the proof source: panel1 opens the camera, panel2 the gallery and panel4 the PDF
     * picker, while panel3 just closes it. Each option launches its picker first, then closes the
     * chooser.
     */
    private fun showUploadOptionsDialog() {
        val panelsBinding = RowPanelsBinding.inflate(layoutInflater)
        val dialog =
            IconAlertDialog(hostActivity).setView(panelsBinding.root).create()

        panelsBinding.panel3.setOnClickListener {
            dismissDialog(dialog, it)
        }

        panelsBinding.panel2.setOnClickListener {
            onGalleryOptionClicked(dialog, it)
        }

        panelsBinding.panel4.setOnClickListener {
            onPdfOptionClicked(dialog, it)
        }

        panelsBinding.panel1.setOnClickListener {
            onCameraOptionClicked(dialog, it)
        }

        dialog.show()
    }

    private fun dismissDialog(dialog: DialogInterface, view: View) {
        dialog.dismiss()
    }

    private fun onGalleryOptionClicked(dialog: DialogInterface, view: View) {
        // Limited to images, because the result goes through image compression before upload.
        imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        dialog.dismiss()
    }

    private fun onPdfOptionClicked(dialog: DialogInterface, view: View) {
        // Only PDFs are offered, and the stream is uploaded as is with a pdf extension.
        pdfPickerLauncher.launch(arrayOf("application/pdf"))
        dialog.dismiss()
    }

    /**
     * If launchCamera fails, its toast shows and the chooser still closes.
     */
    private fun onCameraOptionClicked(dialog: DialogInterface, view: View) {
        launchCamera()
        dialog.dismiss()

    }

    // Uploads the stream under the current quotation and stores the result as the uploaded proof
    private fun uploadStream(inputStream: InputStream, fileExtension: String) {
        // The stream is closed on every outcome: onError and onSuccess close it, and the catch
        // covers a detached fragment, where requireContext throws, or a throwing FileUploader.
        try {
            // A host that does not implement ActivitySpinnerHost gets no spinner, and the spinner
            // calls do nothing.
            val spinnerHost = activity as? ActivitySpinnerHost
            val context = requireContext()
            val path = buildUploadPath() + "." + fileExtension
            FileUploader(
                context,
                path,
                inputStream,
                object : FileUploader.UploadListener {
                    override fun hideProgressDialog() {
                        spinnerHost?.dismissActivitySpinner()
                    }

                    override fun onError(errorMsg: String) {
                        spinnerHost?.dismissActivitySpinner()
                        runCatching { inputStream.close() }
                        showSnackbar(binding.root, errorMsg)
                    }

                    override fun onSuccess(
                        s3url: String,
                        rawUrl: String,
                    ) {
                        spinnerHost?.dismissActivitySpinner()
                        runCatching { inputStream.close() }
                        val assetAttributesImg = AssetAttributes()
                        assetAttributesImg.raw_url = rawUrl
                        // The proof is named by the type selected when the upload finishes, not
                        // when it started, so switching type mid-upload tags it with the new type.
                        assetAttributesImg.name = viewModel.tempHotlineQuery.value ?: ""
                        assetAttributesImg.url = s3url
                        assetAttributesImg.image = s3url
                        // Replaces any earlier proof, so only one proof exists at a time across
                        // both types.
                        viewModel.currentlyUploadedAsset = assetAttributesImg
                        updateProofPreviews()
                    }

                    override fun showProgressDialog() {
                        spinnerHost?.showActivitySpinner()
                    }
                },
            ).upload()
        } catch (e: Exception) {
            runCatching { inputStream.close() }
            e.printStackTrace()
        }
    }

    /**
     * Creates an empty file in the app's external DCIM folder. Its name is JPEG_ plus a
     * yyyyMMdd_HHmmss stamp plus random digits added by createTempFile, and its path is recorded
     * for the camera callback. Locale.US keeps the stamp in ASCII digits.
     */
    private fun createImageFile(): File = File.createTempFile(
        "JPEG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + "_",
        ".jpg",
        hostActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
    ).also { currentPhotoPath = it.absolutePath }

    private fun launchCamera() {
        try {
            val photoFile = createImageFile()
            // The authority must match a FileProvider whose paths cover that folder; otherwise
            // getUriForFile throws and the catch shows a generic toast.
            val photoUri = FileProvider.getUriForFile(
                hostActivity,
                "${hostActivity.applicationContext.packageName}.provider",
                photoFile,
            )

            cameraLauncher.launch(photoUri)
        } catch (e: Exception) {
            Toast.makeText(
                hostActivity,
                "Something went wrong.",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Example: quotation Q7, clock 1700000000000 and type Higher IDV give
     * uploads/motor/Q7/1700000000000Higher_IDV, and uploadStream then appends .jpeg or .pdf. The
     * millisecond stamp keeps repeated uploads of the same type apart.
     */
    private fun buildUploadPath(): String =
        "uploads/motor/" + viewModel.quotationId + "/" + System.currentTimeMillis() +
            viewModel.tempHotlineQuery.value?.replace(' ', '_')

    /**
     * Only the row for the selected type is shown, price mismatch or higher IDV. Premium vehicle,
     * the empty string or null hide both rows.
     */
    private fun observeQueryType() {
        val formBinding = binding
        observeAll(viewModel.tempHotlineQuery) { queryType ->
            when (queryType) {
                priceMismatchType -> {
                    formBinding.priceMismatchProof.root.visibility = View.VISIBLE
                    formBinding.higherIdvProof.root.visibility = View.GONE
                }

                higherIdvType -> {
                    formBinding.priceMismatchProof.root.visibility = View.GONE
                    formBinding.higherIdvProof.root.visibility = View.VISIBLE
                }

                else -> {
                    formBinding.priceMismatchProof.root.visibility = View.GONE
                    formBinding.higherIdvProof.root.visibility = View.GONE
                }
            }
        }
    }

    private fun setupViews() {
        val formBinding = binding

        formBinding.priorityCustomer.visibility = if (isPriorityCustomer()) View.VISIBLE else View.GONE

        // The listener only writes the type into the view model; row visibility then follows
        // through observeQueryType.
        formBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onQueryTypeChanged(formBinding, group, checkedId)
        }

        formBinding.priceMismatchProof.apply {
            titleText.text = "Premium Mismatch Proof"
            root.setOnClickListener { onPriceProofClicked(it) }
        }

        formBinding.higherIdvProof.apply {
            titleText.text = "Higher IDV Proof"
            root.setOnClickListener {
                onIdvProofClicked(it)
            }
        }

        formBinding.imageButton.setOnClickListener {
            onCancelClicked(it)
        }

        formBinding.actionButton.setOnClickListener {
            onSubmitClicked(it)
        }
        // Shows a proof left from an earlier opening, since the view model outlives the sheet.
        updateProofPreviews()
    }

    private fun onQueryTypeChanged(
        binding: ScrollFormBinding,
        group: RadioGroup,
        checkedId: Int,
    ) {
        // Each radio id maps to one type string; an id that matches none, such as -1 when the
        // group is cleared, leaves the value unchanged.
        when (checkedId) {
            binding.radioOne.id -> viewModel.tempHotlineQuery.setIfChanged(higherIdvType)
            binding.radioTwo.id -> viewModel.tempHotlineQuery.setIfChanged(priceMismatchType)
            binding.priorityCustomer.id -> viewModel.tempHotlineQuery.setIfChanged(premiumVehicleType)
        }
    }

    /**
     * Both proof rows run the same permission check and chooser. Which row shows the proof depends
     * on the type selected when the upload finishes, not on the row tapped.
     */
    private fun onPriceProofClicked(view: View) {
        requestStoragePermissions()
    }

    private fun onIdvProofClicked(view: View) {
        requestStoragePermissions()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        submitHotlineQuery()
    }

    /**
     * Resets the helper's attempt count to zero on each opening, then wires the views before
     * observing the type; both steps need binding already set by createContentView.
     */
    override fun initializeViews() {
        PdfStorageHelper.setAttemptCount(0)
        setupViews()
        observeQueryType()
    }

    override fun createContentView(): View {
        binding = ScrollFormBinding.inflate(hostActivity.layoutInflater)
        return binding.root
    }

    /**
     * Does nothing when no proof exists or when its name is premium vehicle or any other value.
     * Otherwise it fills the matching row and resets the other row to the add state.
     */
    protected fun updateProofPreviews() {
        val asset = viewModel.currentlyUploadedAsset ?: return

        when (asset.name) {
            priceMismatchType -> {
                bindProofImage(binding.priceMismatchProof, asset.url)
                bindProofImage(binding.higherIdvProof, null)
            }

            higherIdvType -> {
                bindProofImage(binding.higherIdvProof, asset.url)
                bindProofImage(binding.priceMismatchProof, null)
            }
        }
    }
    /**
     * Clears the temporary type on every close, including after a successful submit, so a later
     * opening starts with nothing selected; the uploaded proof in the view model is kept.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.tempHotlineQuery.setIfChanged("")
        super.onDismiss(dialog)
    }
}
