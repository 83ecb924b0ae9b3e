/*
 * Lets the user build the cattle list of a quotation and attach documents to it. A list driven by
 * CattlesController shows each cattle, and its callbacks open the muzzle tagging screen, delete a
 * cattle, or start a document upload. Tagging results come back through dvaraLauncher, which saves
 * the returned cattle id; that save and each delete reload the proposal, and the observer on
 * cattleProposalDetails passes the fresh proposal to the controller and shows or hides the View
 * Quotes button. Camera, gallery and PDF picks all end in beginUpload. The view model's
 * imageToPick and photoFile carry state across each launcher round trip, so they are set before
 * every launch.
 */
package `in`.drarovia.quickinsure.activity.cattle

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import pool.StringConsumer
import app.cattle.CattleLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FlowButtonListBinding
import app.binding.RowPanelsBinding
import app.dialogs.IconAlertDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.adapter.cattle.CattlesController
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import javax.inject.Inject
import app.permission.PermissionHelper.PermissionRequester
import resource.Resource
import app.cattle.form.CattleFormSheet
import app.util3.showShortToast
import upload.FileUploader
import user.UserProvider
import app.util.CompanyTypes
import app.util.ImageCompressor
import util.uriToFile

@AndroidEntryPoint
class AddCattleToQuotationActivity :
    Hilt_AddCattleToQuotationActivity() {
    private lateinit var binding: FlowButtonListBinding
    /**
     * The viewModels() delegate keeps the view model across configuration changes, so photoFile
     * and imageToPick set before a launch are still there when the result arrives.
     */
    private val viewModel: CattleViewModel by viewModels()
    private val permissionsDelegate = PermissionRequester(this)

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Handles the result of the tagging screen opened by redirectToCattle. Only RESULT_OK is acted
     * on, and a failure while reading the extras or starting the save is printed, not thrown.
     */
    private val dvaraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    try {
                        // Logs every extra returned by the tagging screen
                        val keys = result.data?.extras?.keySet()
                        if (keys != null) for (key in keys) {
                            // runCatching stops a failure on one key from ending the loop over the
                            // remaining keys.
                            runCatching {
                                Log.e("KEYS", key + ": " + result.data
                                    ?.getStringExtra(
                                        key
                                    ))
                            }
                        }
                        // partnerCattleId wins when present, and cattleId is the fallback. If both
                        // are missing, null is passed on to saveCattleDetails.
                        val cattleId = result.data?.getStringExtra("partnerCattleId")
                            ?: result.data?.getStringExtra("cattleId")
                        saveCattleDetails(cattleId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    /**
     * Row callback for a cattle. After CattleLauncher.checkAppAndRun it asks about muzzle capture.
     * Yes passes true and No passes false as extrafetch, and both answers open the tagging screen.
     */
    private val onAddCattleImage =
        StringConsumer { cattleInfo: CattleInfoDTO ->
            CattleLauncher.checkAppAndRun(this) {
                IconAlertDialog(this)
                    .setTitle("Capture Muzzle")
                    .setMessage("Do you wish to capture muzzle images for this cattle?")
                    .setPositiveButton("Yes") { dialog: DialogInterface?, which: Int ->
                        redirectToCattle(
                            cattleInfo,
                            true
                        )
                    }
                    .setNegativeButton("No") { dialog: DialogInterface?, which: Int ->
                        redirectToCattle(
                            cattleInfo,
                            false
                        )
                    }
                    .create().show()
            }
        }
    /**
     * Clicks that arrive while the activity is finishing or destroyed are dropped, since the
     * chooser dialog could not be shown. The doc string becomes the imageType stored before any
     * picker opens.
     */
    private val onUploadDocumentsClicked =
        StringConsumer { doc: String ->
            if (isFinishing() || isDestroyed()) return@StringConsumer
            pickDocument(doc)
        }
    /**
     * Each delete observes the LiveData returned for that call. On SUCCESS the whole proposal is
     * reloaded rather than edited locally, so the list only changes through the observer in
     * initializeObservers.
     */
    private val onDeleteCattle: StringConsumer<CattleInfoDTO> =
        StringConsumer { item: CattleInfoDTO ->
            if (isFinishing() || isDestroyed()) return@StringConsumer
            viewModel.deleteCattle(item.id).observe(
                this@AddCattleToQuotationActivity
            ) { pageModelResource: Resource<*>? ->
                when (pageModelResource!!.status) {
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        viewModel.getCattleProposalDetails()
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(pageModelResource.error!!.message)
                    }

                    else -> {}
                }
            }
        }
    /**
     * The controller takes the three callbacks declared above it, because property initializers
     * run in declaration order. Its last lambda opens the add-cattle sheet.
     */
    val controller: CattlesController = CattlesController(
        onAddCattleImage,
        onDeleteCattle,
        onUploadDocumentsClicked
    ) { addCattle() }
    /**
     * Gallery result path. A null uri from a cancelled pick does nothing. Otherwise the spinner is
     * shown and is dismissed on every failure branch below, while on success beginUpload and the
     * uploader listener take over the spinner.
     */
    private val imagePicker: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult<PickVisualMediaRequest, Uri?>(
            ActivityResultContracts.PickVisualMedia(),
            ActivityResultCallback { uri: Uri? ->
                if (uri != null) {
                    showActivitySpinner()
                    // uriToFile reports a File through its callback. A null file ends the flow
                    // with only the spinner dismissed. A non-null file is compressed before
                    // upload.
                    uriToFile(this, uri, { file: File? ->
                        if (file == null) dismissActivitySpinner()
                        else ImageCompressor(this)
                            .compressCachedAsync(
                                file,
                                file.getName(),
                                { file: File? ->
                                    if (file == null) dismissActivitySpinner()
                                    else
                                        // A failure to open the compressed file is caught here,
                                        // so no upload starts and the spinner is dismissed.
                                        runCatching {
                                            beginUpload(
                                                FileInputStream(file),
                                                "jpeg"
                                            )
                                        }.onFailure { dismissActivitySpinner() }
                                }
                            )
                    })
                }
            })

    /**
     * Opens the add-cattle sheet through the same CattleLauncher.checkAppAndRun step used before
     * muzzle capture.
     */
    private fun addCattle() {
        CattleLauncher.checkAppAndRun(this) {
            this.showAddCattleBottomSheet()
        }
    }

    override fun getToolbarSubtitle() = "Add Cattle"

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getToolbarTitle() = "CATTLE QUOTATION"

    /**
     * Intent data reaches the view model first, so callId and the proposal state exist before
     * anything uses them. Widgets are set up before observers, so the button and controller are
     * attached when the first proposal result arrives. This relies on binding already being
     * inflated.
     */
    override fun init() {
        val intent: Intent = getIntent()
        viewModel.handleIntentData(intent)
        handleBackPress()
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = FlowButtonListBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
    }

    /**
     * Returns null until initializeBinding has run, instead of throwing on the uninitialized
     * lateinit binding.
     */
    override val rootView: ConstraintLayout?
        get() = if (this::binding.isInitialized) binding.root else null

    /**
     * TakePicture writes into the uri given at launch and reports only a Boolean. The file is
     * therefore read back from viewModel.photoFile, which captureDocumentImage set. A false result
     * or a missing file uploads nothing, and runCatching absorbs a failure to open the file.
     */
    private val takePhoto =
        registerForActivityResult<Uri, Boolean>(
            ActivityResultContracts.TakePicture(),
            { result: Boolean ->
                if (result) {
                    val uri: File? = viewModel.photoFile
                    if (uri != null)
                        runCatching { beginUpload(FileInputStream(uri), "jpeg") }
                }
            })

    /**
     * OpenDocument limits the choice to the MIME types passed at launch. The returned uri is
     * opened through contentResolver, a null stream is skipped, and open failures are absorbed by
     * runCatching.
     */
    private val pickDocument: ActivityResultLauncher<Array<String>> =
        registerForActivityResult<Array<String>, Uri?>(
            ActivityResultContracts.OpenDocument(),
            { result: Uri? ->
                if (result != null) {
                    runCatching {
                        val `is`: InputStream? = contentResolver.openInputStream(result)
                        if (`is` != null) beginUpload(`is`, "pdf")
                    }
                }
            })

    /**
     * The storage key is "uploads/cattle/<callId>/<millis>.<ext>". For example, callId 42 at
     * 1700000000000 ms with "jpeg" gives uploads/cattle/42/1700000000000.jpeg, so uploads for one
     * call are told apart by their timestamp.
     */
    private fun beginUpload(
        `in`: InputStream?,
        ext: String
    ) {
        showActivitySpinner()
        FileUploader(
            this, "uploads/cattle/" + viewModel.callId + "/"
                    + System.currentTimeMillis()
                    + "."
                    + ext, `in`, object : FileUploader.UploadListener {
                // Every listener callback returns early once the activity is finishing or
                // destroyed, so no UI or view-model work runs after the screen has gone.
                override fun onSuccess(
                    s3url: String,
                    rawUrl: String
                ) {
                    if (isFinishing() || isDestroyed()) return
                    // Both URLs go to the view model, which was given imageToPick before the
                    // picker opened.
                    viewModel.uploadDocument(s3url, rawUrl)
                }

                override fun showProgressDialog() {
                    if (isFinishing() || isDestroyed()) return
                    showActivitySpinner()
                }

                override fun hideProgressDialog() {
                    if (isFinishing() || isDestroyed()) return
                    dismissActivitySpinner()
                }

                override fun onError(errorMsg: String) {
                    if (isFinishing() || isDestroyed()) return
                    dismissActivitySpinner()
                    showSnackBar(binding.root, errorMsg)
                }
            }).upload()
    }


    /**
     * Remembers which document is being captured, then creates a temp file in the app's external
     * DCIM folder. Its name starts with the current millis and ends with ".jpg", and
     * createTempFile adds its own digits in between. An IO or FileProvider failure is printed and
     * the camera is not launched.
     */
    private fun captureDocumentImage(
        imageType: String?
    ) {
        viewModel.imageToPick = imageType
        try {
            val photoFile = java.io.File.createTempFile(
                java.lang.System.currentTimeMillis().toString(),
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_DCIM))
            viewModel.photoFile = photoFile
            // This authority must match a FileProvider declared in the manifest whose paths cover
            // the DCIM folder. Otherwise getUriForFile throws and the catch below skips the
            // capture.
            val authorities: String =
                getApplicationContext().getPackageName() + ".provider"
            val imageUri: android.net.Uri = androidx.core.content.FileProvider.getUriForFile(
                this,
                authorities,
                photoFile
            )
            takePhoto.launch(imageUri)


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view model's data is put into the result with code 2 before finish, so the caller
     * receives it when this screen closes.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback {
            setResult(2, viewModel.saveDataToIntent(Intent()))
            finish()
            startBackAnimation(this@AddCattleToQuotationActivity)
        }
    }

    /**
     * The list is built from the controller, and the View Quotes button starts viewQuotes. Its
     * visibility is set later by the proposal observer.
     */
    private fun initializeWidgets() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setControllerAndBuildModels(controller)
        binding.button.setText(R.string.view_quotes)
        binding.button.setOnClickListener { v -> viewQuotes() }
    }

    /**
     * On SUCCESS the controller receives the proposal only when the response carries one. The
     * button is VISIBLE only for a non-empty cattle list, and a null or empty list sets it to
     * GONE.
     */
    private fun initializeObservers() {
        viewModel.cattleProposalDetails.observe(
            this,
            { proposalInfoResponseResource ->
                when (proposalInfoResponseResource!!.status) {
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        proposalInfoResponseResource.data?.data?.let { controller.proposal = it }

                        val cattleList = proposalInfoResponseResource.data?.data?.cattleList()
                        if (cattleList != null && !cattleList.isEmpty()
                        ) {
                            binding.button!!.setVisibility(View.VISIBLE)
                        } else {
                            binding.button!!.setVisibility(View.GONE)
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(proposalInfoResponseResource.error!!.message)
                    }

                    else -> {}
                }
            })
    }

    /**
     * ImageOnly keeps the picker to images. The result arrives in imagePicker with imageToPick
     * already set.
     */
    private fun pickDocumentImage(
        imageType: String?
    ) {
        viewModel.imageToPick = imageType
        imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Only PDF files can be chosen, and the stream is uploaded with the "pdf" extension.
     */
    private fun pickDocumentPdf(
        imageType: String?
    ) {
        viewModel.imageToPick = imageType
        pickDocument.launch(arrayOf("application/pdf"))
    }

    /**
     * This function shares its name with the pickDocument launcher property. pickDocument(doc)
     * resolves to this function, while pickDocument.launch uses the property. Panels 1, 2 and 4
     * ask for permission and then open the camera, the gallery or the PDF picker, and panel 3 only
     * closes the dialog.
     */
    private fun pickDocument(
        imageType: String
    ) {
        val panelBinding = RowPanelsBinding.inflate(
            layoutInflater
        )
        val dialog = IconAlertDialog(
            this
        )
            .setView(panelBinding.getRoot())
            .create()
        dialog.show()
        // The dialog is dismissed right after the permission request. The grant callback runs
        // later and does not depend on the dialog.
        panelBinding.panel1.setOnClickListener { v ->
            permissionsDelegate.requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA),
                { captureDocumentImage(imageType) },
                "Quickinsure needs Camera permission to capture images"
            )
            dialog.dismiss()
        }
        panelBinding.panel2.setOnClickListener { v ->
            permissionsDelegate.requestPermissions(
                arrayOf(*CompanyTypes.getStoragePermissions()),
                { pickDocumentImage(imageType) },
                "Quickinsure needs Storage permission to access images"
            )
            dialog.dismiss()
        }
        panelBinding.panel4.setOnClickListener { v ->
            permissionsDelegate.requestPermissions(
                arrayOf(*CompanyTypes.getStoragePermissions()),
                { pickDocumentPdf(imageType) },
                "Quickinsure needs Storage permission to access files"
            )
            dialog.dismiss()
        }

        panelBinding.panel3.setOnClickListener { v -> dialog.dismiss() }
    }

    /**
     * Opens the tagging screen through dvaraLauncher with the cattle, the call id, the partner id
     * and the muzzle-capture choice. Its result is handled at the top of this class.
     */
    private fun redirectToCattle(
        item: CattleInfoDTO,
        extrafetch: Boolean
    ) {
        CattleLauncher.launchTagging(
            dvaraLauncher,
            item,
            viewModel.callId,
            userProvider.partnerId,
            extrafetch
        )
    }

    /**
     * Follows the same LOADING, SUCCESS and ERROR handling as delete, but reports errors with a
     * toast instead of a snackbar. Exceptions inside the observer are printed rather than thrown.
     */
    private fun saveCattleDetails(
        cattleId: String?
    ) {
        viewModel.saveCattleForCattleId(cattleId).observe(
            this,
            { cattleListResourceResource ->
                try {
                    when (cattleListResourceResource!!.status) {
                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }

                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            viewModel.getCattleProposalDetails()
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showShortToast(cattleListResourceResource.error!!.message, this)
                        }

                        else -> {}
                    }
                } catch (Exception: java.lang.Exception) {
                    Exception.printStackTrace()
                }
            })
    }

    /**
     * "financed" is 1 only when the loaded proposal has hypothecated == true. False, null, or no
     * proposal loaded yet all give 0.
     */
    private fun showAddCattleBottomSheet() {
        val cattleBottomSheet = CattleFormSheet()
        val value = viewModel.cattleProposalDetails.value
        val isHypothication: Boolean =
            value?.data?.data?.hypothecated == true
        cattleBottomSheet.setArguments(
            bundleOf(
                "financed" to (if (isHypothication) 1 else 0)
            )
        )
        showDialog(cattleBottomSheet)
    }

    /**
     * Checks run in order. First, a non-blank message from validateUploadedDocuments is shown and
     * stops the flow. Next, the proposal with its cattle list must be loaded. Last, every cattle
     * needs a non-empty images list: with three cattle where the second has none, the snackbar
     * shows and nothing opens.
     */
    private fun viewQuotes() {
        val imagesRemaining: String? = viewModel.validateUploadedDocuments()
        if (imagesRemaining != null && !imagesRemaining.isBlank()) {
            showSnackBar(binding.root, imagesRemaining)
            return
        }
        if (viewModel.cattleProposalDetails.value != null && viewModel.cattleProposalDetails.value!!
                .data != null && viewModel.cattleProposalDetails.value!!.data!!
                .data != null
        ) {
            val cattleList: ArrayList<CattleInfoDTO>? =
                viewModel.cattleProposalDetails.value!!.data!!.data!!
                    .cattleList()
            if (cattleList != null) {
                for (dto in cattleList) {
                    if (dto.images == null || dto.images!!.isEmpty()) {
                        showSnackBar("Please add images for all cattle")
                        return
                    }
                }
            } else {
                showSnackBar("Please add images for all cattle")
                return
            }
        } else {
            showSnackBar("Please add images for all cattle")
            return
        }
        // The quotes screen receives the same view-model data as the back-press result and is
        // started through finishActivityLauncher.
        val intent = Intent(this, CattleQuotesActivity::class.java)
        viewModel.saveDataToIntent(intent)
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }
}
