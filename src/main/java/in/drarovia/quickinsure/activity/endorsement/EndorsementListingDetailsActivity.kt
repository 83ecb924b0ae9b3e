/*
 * Shows one endorsement's details and lets the user attach an image to each required document,
 * then submit the documents or re-initiate the endorsement. onCreate reads the call id and product
 * code from the launching intent and fetches the details; the success handler fills the views,
 * builds the field list and the document grid, and wires the title button for one of three status
 * flows. A tile click stores uploadPosition and opens a picker. Camera or gallery then feeds
 * onActivityResult, which leads to compression, upload, and onSuccess writing the URLs back into
 * endorsementAssetsList at that position. The fields uploadPosition, buttonClick,
 * mCurrentPhotoPath and endorsementAssetsList carry state between these asynchronous steps, so
 * they must be set in that order.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import resource.Resource
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DetailScrollBinding3
import app.health.members.AssetListAdapter
import app.health.members.EndorsementFieldsAdapter
import app.permission.PermissionHelper
import util.GalleryResultHelper as ActivityResultHelper
import app.util.CompanyTypes
import app.util.ImageCompressor
import app.util.NetworkChecker
import app.util.PdfStorageHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.model.endorsement.EndorsementFields
import `in`.drarovia.quickinsure.model.endorsement.EndorsementGetDetails
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementDetailsResponse
import `in`.drarovia.quickinsure.v2.viewmodels.endorsements.EndorsementViewModel
import upload.FileUploader
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Listens both for tile clicks from the document grid and for upload results, and the
 * uploadPosition field links the two.
 */
class EndorsementListingDetailsActivity : BaseActivity(), AssetListAdapter.OnAssetClickListener,
    FileUploader.UploadListener {
    /**
     * Inflated in onCreate, so every method that touches a view must run after onCreate.
     */
    private lateinit var binding: DetailScrollBinding3

    private lateinit var endorsementFieldListAdapter: EndorsementFieldsAdapter
    private lateinit var endorsementListAdapter: AssetListAdapter
    /**
     * Request code that onActivityResult matches for the camera capture; REQUEST_GALLERY_PHOTO
     * below plays the same role for the document picker.
     */
    private val REQUEST_TAKE_PHOTO = 1
    /**
     * Set by createImageFile just before the camera starts and read in onActivityResult, because
     * the camera writes into this file through EXTRA_OUTPUT rather than returning the image.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Comes from the "CallId" extra and is used three ways: as the id for the details fetch, as a
     * folder segment of the upload key, and as the id the assets are submitted under.
     */
    private var callId: String? = ""
    private var product: String? = ""
    /**
     * Stays -1 until a tile is clicked; onSuccess indexes endorsementAssetsList with it.
     */
    private var uploadPosition = -1
    private val REQUEST_TAKE_IMAGE = 13
    private val RC_CAMERA_PERM = 122
    /**
     * Holds one entry per check-list name, in check-list order; the grid adapter is given this
     * same list, so changes made in onSuccess show after notifyDataSetChanged.
     */
    private var endorsementAssetsList: ArrayList<AssetAttributes> = ArrayList()
    private val REQUEST_GALLERY_PHOTO: Int = 2
    private var Click: String = "TAKE_PHOTO"
    private var CHOOSE_GALLERY: String = "CHOOSE_GALLERY"
    /**
     * Records which picker row was tapped (Click or CHOOSE_GALLERY), because the choice is only
     * acted on later, inside the permission-granted callback.
     */
    private var buttonClick: String = ""
    val endorseViewModel: EndorsementViewModel by viewModels()
    /**
     * Filled from ref_id by setEndorsementData, with a null ref_id stored as "", and used by the
     * re-initiate button.
     */
    private var endorsementId = ""

    /**
     * Wraps the asset list and product code in one request and submits it under callId. The
     * non-null assertion relies on callers being wired only after a details fetch, which onCreate
     * starts only for a non-empty callId.
     */
    private fun apiToSubmitEndorsementAssets(attributes: ArrayList<AssetAttributes>) {
        val request = CreateEndorsementRequest().apply {
            this.assets_attributes = attributes
            this.product = this@EndorsementListingDetailsActivity.product
        }

        // When offline, only a toast is shown and no request is sent.
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Each call adds a new observer; LOADING shows the spinner, and SUCCESS and ERROR
            // dismiss it before showing the server message.
            endorseViewModel.submitEndorsementAssets(callId!!, request).observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // The response may be null, in which case the dialog gets a null message.
                        val response = resource.data as CommonResponseV2?
                        showAlertDialog("", response?.data?.message, true)
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.section3, resource.error.message)
                    }

                    else -> {}
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts an upload of a local file whose key is built from callId and the file name. For
     * example, callId "C1" and path "/cache/IMG 1.jpg" give "uploads/motor_endorsement/C1/IMG
     * 1.jpg". The result comes back through onSuccess or onError because this activity is passed
     * as the listener.
     */
    private fun beginUpload(imagePath: String?) {
        // A null or empty path, for example from a failed space-removal step, stops the upload
        // here with a message.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        try {
            val file = File(imagePath!!)

            val ref =
                "uploads/motor_endorsement/" + callId + "/" + imagePath.split("/").last()

            FileUploader(this@EndorsementListingDetailsActivity, ref, file, this).upload()
        }catch (e:Exception){
            // Any failure while building or starting the upload is only printed, and the tile
            // keeps its old image.
            e.printStackTrace()
        }
    }



    /**
     * Camera and gallery both ask for the same permission set. Once it is granted, buttonClick
     * decides which intent runs, so buttonClick must be set before this is called.
     */
    private fun callCameraService() {
        val perms = CompanyTypes.cameraPermissions()

        permissionsDelegate.requestPermissions(
            arrayOf(*perms), {
                if (buttonClick == Click) {
                    dispatchTakePictureIntent()
                } else {
                    requestGalleryPhoto()
                }
            },
            getString(R.string.app_permission_content)

        )
    }

    /**
     * Initialised when the activity is constructed, so it is ready before any click can call
     * callCameraService, even though it is declared after that method.
     */
    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)


    /**
     * Shared by the camera and gallery paths: the image is compressed, and then the callback
     * passes the result through removeSpaceFromFile and into beginUpload. The IOException catch
     * covers only starting the compression, not the callback.
     */
    private fun compressImageFile(imagePath: String) {

        val sourceFile = File(imagePath)

        try {
            ImageCompressor(this).compressCachedAsync(sourceFile, sourceFile.name) { imageFile: File? ->
                kotlin.runCatching {
                    // Any failure here, including a null compressed file, is caught by
                    // runCatching; no upload starts and a message is shown.
                    val uploadedFile = removeSpaceFromFile(imageFile!!)
                    beginUpload(uploadedFile?.absolutePath)
                }.onFailure {
                    Toast.makeText(
                        this,
                        "Could not process the selected image",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // createTempFile adds a unique part after this timestamp prefix, so two captures within
        // the same second still get different files.
        val imageFileName = "JPEG_" + timeStamp + "_"
        // App-specific external DCIM folder; if it is null, createTempFile falls back to the
        // system temp directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        // Remember the path so the captured photo can be compressed in onActivityResult
        mCurrentPhotoPath = image.absolutePath
        return image
    }


    /**
     * Shows the custom picker dialog. Both the camera row and the gallery row set buttonClick
     * before requesting permissions, and every row closes the dialog.
     */
    private fun customImagePicker() {
        val dialog =
            Dialog(
                this@EndorsementListingDetailsActivity,
                R.style.CustomDialogTheme
            )
        dialog.setContentView(R.layout.custompickertemplate)
        dialog.setTitle(resources.getString(R.string.choosepicture))
        val cameraLay =
            dialog.findViewById<View>(R.id.cameralay) as LinearLayout
        val galleryLay =
            dialog.findViewById<View>(R.id.gallerylay) as LinearLayout
        val cancelLay =
            dialog.findViewById<View>(R.id.cancellay) as LinearLayout
        cameraLay.setOnClickListener {
            buttonClick = Click
            callCameraService()
            dialog.dismiss()
        }
        galleryLay.setOnClickListener {
            buttonClick = CHOOSE_GALLERY
            callCameraService()
            dialog.dismiss()
        }
        cancelLay.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Launches the camera so that it writes straight into a new temp file. If the file can't be
     * created, nothing is launched and no message is shown.
     */
    private fun dispatchTakePictureIntent() {
        try {
            // Resets the PdfStorageHelper attempt count to zero before each new capture;
            // requestGalleryPhoto does the same.
            PdfStorageHelper.setAttemptCount(0)
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

            if (photoFile != null) {
                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared for the app, otherwise getUriForFile throws and the outer
                // catch shows the generic toast.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this, applicationContext.packageName + ".provider", photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        } catch (exp: java.lang.Exception) {
            Toast.makeText(
                this@EndorsementListingDetailsActivity,
                "Something went wrong.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Fetches the details, fills the views and picks the title-button behaviour from the status. A
     * cancelled status re-initiates, or first submits documents when they are required and a check
     * list exists. A rejected status, or one with no documents required, hides the button and both
     * lists. Any other status submits the documents.
     */
    private fun getEndorsementEditApiCall(id: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            endorseViewModel.getEndorsementEditDetails(id).observe(this) { resource ->
                if (isDestroyed||isFinishing) {
                    return@observe
                }

                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val response = resource.data as EndorsementDetailsResponse?
                        val data = response?.data ?: return@observe

                        setEndorsementData(data)

                        val fields = data.endorsement_fields
                        if (fields != null && fields.size > 0) {
                            this.setEndorsementFieldAdapter(fields)
                        }

                        // Handle endorsement status
                        if ("cancelled".equals(data.status, ignoreCase = true)) {
                            binding.titleText.text =
                                getString(R.string.reinitiate_endorsement)

                            val checkList = data.check_list
                            if (data.isDocument_required && checkList != null && checkList.isNotEmpty()) {
                                for (item in checkList) {
                                    // Each check-list name becomes an asset with only its name
                                    // set; its image is filled later by onSuccess.
                                    AssetAttributes().apply { name = item }.also {
                                        endorsementAssetsList.add(it)
                                    }
                                }
                                this.setEndorsementDocumentAdapter(endorsementAssetsList)

                                binding.titleText.setOnClickListener { view ->
                                    for (asset in endorsementAssetsList) {
                                        // A tile counts as missing when its image text trims to
                                        // empty, and the first such tile blocks the submit with a
                                        // toast.
                                        if (asset.image.toString().trim().isEmpty()) {
                                            Toast.makeText(
                                                this,
                                                "Please upload all required documents",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            return@setOnClickListener
                                        }
                                    }

                                    apiToSubmitEndorsementAssets(endorsementAssetsList)
                                }
                            } else {
                                // Without documents to collect, both lists are hidden and the
                                // button goes straight to re-initiation.
                                binding.listA.visibility = View.GONE
                                binding.fieldB.visibility = View.GONE

                                binding.titleText.setOnClickListener {view->
                                    reInitiateEndorsement(endorsementId)
                                }
                            }
                        } else if ("rejected".equals(data.status, ignoreCase = true) || !data.isDocument_required) {
                            binding.titleText.visibility = View.GONE
                            binding.listA.visibility = View.GONE
                            binding.fieldB.visibility = View.GONE
                        } else {
                            val checkList = data.check_list
                            // With a null or empty check list, no grid is built and the button
                            // below submits an empty list at once, since the check loop finds
                            // nothing.
                            if (checkList != null && checkList.size > 0) {
                                for (item in checkList) {
                                    AssetAttributes().apply { name = item }.also {
                                        endorsementAssetsList.add(it)
                                    }
                                }
                                this.setEndorsementDocumentAdapter(endorsementAssetsList)
                            }

                            binding.titleText.text = getString(R.string.submit_endorsement)

                            binding.titleText.setOnClickListener { view ->
                                for (asset in endorsementAssetsList) {
                                    if (asset.image.toString().trim().isEmpty()) {
                                        Toast.makeText(
                                            this,
                                            "Please upload all required documents",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        return@setOnClickListener
                                    }
                                }

                                apiToSubmitEndorsementAssets(endorsementAssetsList)
                            }
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                    }

                    else -> {}
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.error_no_connection), Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Re-initiates by the endorsement's ref_id. A success with null data re-fetches the details;
     * otherwise a fixed confirmation dialog is shown.
     */
    private fun reInitiateEndorsement(endorsementId: String?) {
        if (endorsementId == null) return

        endorseViewModel.reInitiateEndorsement(endorsementId)
            .observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()

                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val response = resource.data
                        if (response == null) {
                            getEndorsementEditApiCall(endorsementId)
                        }else{
                            showAlertDialog(
                                "Endorsement",
                                "Your endorsement is re-initiated successfully.",
                                true
                            )
                        }

                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, resource.error.message)
                    }

                    else -> {}
                }
            }
    }



    /**
     * Opens the system document picker limited to openable, local images; the result arrives in
     * onActivityResult under REQUEST_GALLERY_PHOTO.
     */
    private fun requestGalleryPhoto() {
        PdfStorageHelper.setAttemptCount(0)

        val intent = Intent().apply {
            action = Intent.ACTION_OPEN_DOCUMENT
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            type = "image/*"
        }
        startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
    }

    /**
     * Copies the header values into the layout and records endorsementId. Most sections are only
     * made visible when their text is non-empty and otherwise keep their layout visibility. The
     * footer and section1 are also hidden explicitly when their value is blank.
     */
    private fun setEndorsementData(details: EndorsementGetDetails) {

        endorsementId = details.ref_id ?: ""
        // Created At
        if (!TextUtils.isEmpty(details.f_created_at)) {
            binding.section2.visibility = View.VISIBLE
            binding.fieldA.text = details.f_created_at
        }

        // Note
        if (!TextUtils.isEmpty(details.note)) {
            binding.fieldC.visibility = View.VISIBLE
            binding.fieldC.text = details.note
        }

        // Status
        if (!TextUtils.isEmpty(details.status)) {
            binding.section5.visibility = View.VISIBLE
            binding.fieldE.text = details.status
        }

        // Ref Number
        if (!TextUtils.isEmpty(details.ref_number)) {
            binding.section4.visibility = View.VISIBLE
            binding.fieldD.text = details.ref_number
        }

        // Expected Completion Date (footer)
        val expectedDate = details.expectedCompletionDate
        if (!expectedDate.isNullOrBlank()) {
            binding.footer.visibility = View.VISIBLE
            binding.subtitleText.text = details.expectedCompletionDate
        } else {
            binding.footer.visibility = View.GONE
        }

        // Reason One
        val reasonOne = details.reasonOne
        if (!reasonOne.isNullOrBlank()) {
            binding.section1.visibility = View.VISIBLE
            binding.label1.text = details.reasonOne
        } else {
            binding.section1.visibility = View.GONE
        }
    }


    /**
     * Builds a two-column grid whose adapter holds the list passed in, which is the
     * endorsementAssetsList field at every call here, so onSuccess updates reach the tiles.
     */
    private fun setEndorsementDocumentAdapter(
        endorsementAssetsList: java.util.ArrayList<AssetAttributes>
    ) {
        if (binding.listA.adapter != null)
            binding.listA.adapter = null
        binding.listA.layoutManager = GridLayoutManager(this, 2)
        this.endorsementListAdapter =
            AssetListAdapter(this, endorsementAssetsList, this, true)
        binding.listA.adapter = endorsementListAdapter

    }

    /**
     * Shows the endorsement's fields as a vertical list, replacing any adapter already set.
     */
    private fun setEndorsementFieldAdapter(
        endorsementFields: java.util.ArrayList<EndorsementFields>
    ) {
        if (binding.listB.adapter != null)
            binding.listB.adapter = null
        binding.listB.adapter = EndorsementFieldsAdapter(this, endorsementFields)
        binding.listB.layoutManager = LinearLayoutManager(this)
        this.endorsementFieldListAdapter =
            EndorsementFieldsAdapter(this, endorsementFields)
        binding.listB.adapter = endorsementFieldListAdapter
    }

    /**
     * Only RESULT_OK is processed per request code, and RESULT_FIRST_USER is passed back to the
     * caller. Any other result, such as a cancelled camera, does nothing and leaves the temp photo
     * file in place.
     */
    override fun  onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> if (requestCode == REQUEST_TAKE_PHOTO) {

                try {
                    if (mCurrentPhotoPath != null) {
                        // The photo already sits at mCurrentPhotoPath, so no data is read from the
                        // intent for the camera case.
                        this.compressImageFile(mCurrentPhotoPath!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == REQUEST_GALLERY_PHOTO) {
                try {
                    // The helper resolves the picked document into a File; a null file skips
                    // compression and upload.
                    ActivityResultHelper.handleResult(
                        this,
                        resultCode,
                        data,
                        object : ActivityResultHelper.Callback {
                            override fun onImageReady(file: File?) {
                                file?.absolutePath?.let { compressImageFile(it) }
                            }
                        })
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }

            // A RESULT_FIRST_USER from any activity launched here is forwarded to this screen's
            // caller, and this screen closes.
            RESULT_FIRST_USER -> {
                setResult(RESULT_FIRST_USER)
                finish()
            }
        }
    }

    override fun getStatusBarColor()= Color.TRANSPARENT
    /**
     * Routes the base class progress hooks to the activity spinner.
     */
    override fun showProgressDialog() {
        showActivitySpinner()
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    /**
     * Stores the tapped tile's position before opening the picker; it has to survive the
     * permission request, the picker, compression and the upload until onSuccess uses it.
     */
    override fun onItemClick(uploadPosition: Int) {
        this.uploadPosition = uploadPosition
        customImagePicker()
    }

    /**
     * Stores both returned URLs on the asset at uploadPosition, which also makes it pass the
     * missing-document check on submit.
     */
    override fun onSuccess(
        s3url: String,
        rawUrl: String,
    ) {
        endorsementAssetsList[uploadPosition].image = s3url
        endorsementAssetsList[uploadPosition].raw_url = rawUrl
        endorsementListAdapter.notifyDataSetChanged()
    }

    /**
     * Only shows the message; the asset keeps whatever image it had before.
     */
    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Inflates the layout, sets up the toolbar, reads the intent extras and starts the details
     * fetch, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailScrollBinding3.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle("ENDORSEMENT DETAILS")
        }
        setToolBar()
        if (intent != null && intent.extras != null) {
            // getStringExtra returns null when the extra is absent; the isEmpty check below then
            // skips the fetch.
            callId = intent.getStringExtra("CallId")
            product = intent.getStringExtra("ProductCode")
        }
        if (!TextUtils.isEmpty(callId)) {
            getEndorsementEditApiCall(callId!!)
        }


    }

    /**
     * Every menu item is reported as handled, but only Up/Home closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }


}
