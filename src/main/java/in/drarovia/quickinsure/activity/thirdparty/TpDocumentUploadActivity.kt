/*
 * Collects the documents for a third-party insurance form and then opens a summary screen.
 * onCreate reads the form request, quotation request and quote data from the intent extras.
 * setAssetsOnView then splits the assets into required named slots, shown in recyclerView, and
 * extra documents, shown in horizontalList. Tapping a slot or the title text records where the
 * next upload belongs, requests media permissions and opens a dialog offering camera, gallery
 * image or file. onActivityResult compresses images, but not picked files, before passing them to
 * FileUploader, and its onSuccess callback writes the returned URLs back into the lists that the
 * action button validates and submits.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import app.adapters.AssetImageAdapter
import app.binding.ListScreenBinding2
import app.permission.PermissionHelper
import list.ImageUploadAdapter
import util.GalleryResultHelper as ActivityResultHelper
import app.util.CompanyTypes
import app.util.PdfStorageHelper
import app.util.UriCallback
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import upload.FileUploader
import androidx.documentfile.provider.DocumentFile

/**
 * Besides Activity duties, receives slot taps from ImageUploadAdapter, upload progress and results
 * from FileUploader, and URI results through UriCallback; the overrides near the end serve these
 * interfaces.
 */
class TpDocumentUploadActivity : BaseActivity(),
    ImageUploadAdapter.OnItemClickListener,
    upload.FileUploader.UploadListener, UriCallback {
    private lateinit var binding: ListScreenBinding2
    private var mImageListAdapter: AssetImageAdapter? = null
    private lateinit var mImageUploadAdapter: ImageUploadAdapter
    private lateinit var quotationId: String
    private lateinit var vendorName: String
    private val MEDIA_PERMISSION = 888
    private val FILE_PICKER_REQUEST_CODE = 1
    private val REQUEST_TAKE_PHOTO = 10
    private val REQUEST_GALLERY_PHOTO = 20
    /**
     * Set by createImageFile before the camera is launched, saved in onSaveInstanceState and
     * restored in onCreate, so the camera result can still find its file if the activity was
     * recreated meanwhile.
     */
    private var mCurrentPhotoPath: String? = null
    private val REQUEST_TAKE_IMAGE = 13
    private val RC_CAMERA_PERM = 122
    private lateinit var createTpFormRequest: CreateTpFormRequest
    private lateinit var createQuotationRequest: CreateQuotationRequest
    private lateinit var response: QuoteListTpResponse
    /**
     * Index into tpAssetsList of the slot being filled. It stays -1 until onItemClick sets it and
     * is read by onSuccess only when image_for is not "others".
     */
    private var uploadPosition = -1
    /**
     * Routes the next successful upload: "others" appends a new entry to extraAssetsList, while ""
     * writes into tpAssetsList[uploadPosition]. Whichever tap came last decides.
     */
    private var image_for = ""
    /**
     * Holds the required slots for the upload list, and after a submit tap also the extras merged
     * behind them.
     */
    private var tpAssetsList = ArrayList<AssetAttributes>()
    private var extraAssetsList = ArrayList<AssetAttributes>()
    /**
     * Temporary holder used by setAssetsOnView so the named assets survive the clear() of
     * tpAssetsList.
     */
    private var namedAssetsList = ArrayList<AssetAttributes>()
    private var carTypeName = ""
    private var categoryName = ""
    private val paymentType = ""

    /**
     * Tapping the title adds an extra document instead of filling a slot.
     */
    private val captureImageClick = View.OnClickListener {
        image_for = "others"
        callCameraService()
    }

    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * Splits the request's assets into unnamed extras (extraAssetsList, shown in the horizontal
     * strip) and named required slots (tpAssetsList). When assets is non-null, tpAssetsList is the
     * request's own list, so the clear() below also empties it until the merge on submit.
     */
    private fun setAssetsOnView(isChanged: Boolean) {
        tpAssetsList = createTpFormRequest.tp_call.assets ?: ArrayList<AssetAttributes>()
        // Unnamed assets are extra documents; named ones are the required uploads
        for (i in tpAssetsList.indices) {
            if (tpAssetsList[i].name.isEmpty()) {
                extraAssetsList.add(tpAssetsList[i])
            } else {
                namedAssetsList.add(tpAssetsList[i])
            }
        }
        // The named entries are copied into namedAssetsList first; otherwise clearing would lose
        // them before the addAll.
        tpAssetsList.clear()
        tpAssetsList.addAll(namedAssetsList)
        // isChanged comes from the "is_policy_expired" extra. When set, the prev_policy_copy slot
        // is dropped; for example, [rc_copy, prev_policy_copy] becomes [rc_copy]. The break stops
        // the loop right after removeAt, so the shifted indices are never read.
        if (isChanged) {
            if (tpAssetsList.size != 0) {
                for (i in tpAssetsList.indices) {
                    if (tpAssetsList[i].name == "prev_policy_copy") {
                        tpAssetsList.removeAt(i)
                        break
                    }
                }
            } else {
                tpAssetsList.add(AssetAttributes().apply {
                    document_type = "image"
                    image = ""
                    name = "rc_copy"
                    ref_id = ""
                })
            }

        } else {
            // Without the flag there are always at least two slots: an empty list gets rc_copy and
            // prev_policy_copy, and a single entry such as [rc_copy] gets prev_policy_copy
            // appended to become [rc_copy, prev_policy_copy].
            if (tpAssetsList.size == 0) {
                tpAssetsList.add(AssetAttributes().apply {
                    document_type = "image"
                    image = ""
                    name = "rc_copy"
                    ref_id = ""
                })
                tpAssetsList.add(AssetAttributes().apply {
                    document_type = "image"
                    image = ""
                    name = "prev_policy_copy"
                    ref_id = ""
                })
            } else if (tpAssetsList.size == 1) {
                tpAssetsList.add(AssetAttributes().apply {
                    document_type = "image"
                    image = ""
                    name = "prev_policy_copy"
                    ref_id = ""
                })
            }
        }
        // onSuccess appends to extraAssetsList and then calls notifyDataSetChanged on this
        // adapter, so both must refer to the same list.
        mImageListAdapter = AssetImageAdapter(
            this,
            extraAssetsList
        )
        binding.horizontalList.adapter = mImageListAdapter
        initializeImageUploadAdapter()
    }

    private fun initializeImageUploadAdapter() {
        // onSuccess writes into tpAssetsList by index and then notifies this adapter.
        mImageUploadAdapter = ImageUploadAdapter(tpAssetsList, this)
        mImageUploadAdapter.setOnItemClickListener(this)
        binding.recyclerView.adapter = mImageUploadAdapter
        binding.titleText.setOnClickListener(captureImageClick)
        binding.actionButton.setOnClickListener {
            for (i in tpAssetsList) {
                // Slots created in setAssetsOnView start with image "", so submission is blocked
                // until each of them has an uploaded URL.
                if (i.image.toString().trim().isEmpty()) {
                    Toast.makeText(
                        this,
                        "Please upload all required documents",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            // Dropping the extras before re-adding them keeps repeated submits from duplicating
            // them. After a return from the summary, tpAssetsList already holds the extras from
            // the last tap, and they end up appended once, behind the named slots.
            tpAssetsList.removeAll(extraAssetsList)
            tpAssetsList.addAll(extraAssetsList)
            createTpFormRequest.tp_call.assets = tpAssetsList
            val OpenTPDetails = Intent(this, TpFormSummaryActivity::class.java).apply {
                putExtra("QuotationData", response)
                putExtra("vendorName", vendorName)
                putExtra("createTpFormRequest", createTpFormRequest)
                putExtra("quotationId", quotationId)
                putExtra("carTypeName", carTypeName)
                putExtra("categoryName", categoryName)
                putExtra("createQuotationRequest", createQuotationRequest)
            }
            // The summary's reply is handled by the resultCode 1 and 2 branches of
            // onActivityResult.
            startActivityForResult(OpenTPDetails, 1)
            startFwdAnimation(this)
        }
    }

    /**
     * The picker dialog opens only after every permission in CompanyTypes.mediaPermissions() is
     * granted; the rationale string is shown when the delegate asks for it.
     */
    private fun callCameraService() {
        val allPermissions: Array<String> = CompanyTypes.mediaPermissions()
        permissionsDelegate.requestPermissions(
            allPermissions, runOnPermissionGranted = { customImagePicker() },
            customDialogRationale = getString(R.string.perm_rationale_camera)
        )
    }

    override fun onItemClick(uploadPosition: Int) {
        // A slot tap clears image_for, so the upload result goes to this position rather than to
        // the extras.
        this.uploadPosition = uploadPosition
        image_for = ""
        callCameraService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a pending camera result can use the saved path.
        mCurrentPhotoPath = savedInstanceState?.getString("mCurrentPhotoPath")
        binding = ListScreenBinding2.inflate(layoutInflater).apply {
            setContentView(root)
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "Document Details"
        }

        // The "as String" casts and "!!" throw when an extra is missing, so these extras are
        // required. setAssetsOnView runs last because it needs both binding and
        // createTpFormRequest.
        intent?.let { ctx ->
            ctx.extras?.let { bundle ->
                vendorName = bundle.getString("vendorName") as String
                createTpFormRequest = bundle["createTpFormRequest"] as CreateTpFormRequest
                quotationId = bundle.getString("quotationId") as String
                carTypeName = bundle.getString("carTypeName") as String
                categoryName = bundle.getString("categoryName")!!
                createQuotationRequest = bundle["createQuotationRequest"] as CreateQuotationRequest
                val isChanged = bundle.getBoolean("is_policy_expired", false)
                createTpFormRequest = bundle["createTpFormRequest"] as CreateTpFormRequest
                quotationId = bundle.getString("quotationId", "")
                setAssetsOnView(isChanged)
            }
            response = ctx.getParcelableExtra<Parcelable>("QuotationData") as QuoteListTpResponse
        }
    }

    /**
     * Builds the storage key from quotationId and the last path segment; for example,
     * "/a/b/JPEG_1_.jpg" with quotationId "Q7" gives "uploads/motor/Q7/JPEG_1_.jpg". Exceptions
     * here are only printed, with no message to the user.
     */
    private fun beginUpload(path: String?) {
        if (path.isNullOrEmpty()) {
            Toast.makeText(this, "Could not find the filepath of the selected file", Toast.LENGTH_LONG).show()
            return
        }
        try {
            val file = File(path)
            val fileName = path.split("/").last()
            val destPath = "uploads/motor/" + quotationId + "/" + fileName
            FileUploader(this, destPath, file, this).upload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Camera result: the photo was written to mCurrentPhotoPath through EXTRA_OUTPUT, so
            // that file is compressed and the path handed to compressImage's callback is uploaded.
            compressImage(mCurrentPhotoPath) {
                try {
                    beginUpload(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            // Gallery result: the helper hands back a File, which is compressed and passed through
            // removeSpaceFromFile before upload. A null compressed path ends the flow with no
            // message.
            ActivityResultHelper.handleResult(this, resultCode, data) {
                (it as File?)?.apply {
                    compressImage(absolutePath) { compressImagePath ->
                        if (compressImagePath != null) {
                            val compressedFile = File(compressImagePath)
                            val imgFile = removeSpaceFromFile(compressedFile)
                            beginUpload(imgFile?.absolutePath)
                        }
                    }
                }
            }
        }  else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // Picked files are streamed through the ContentResolver instead of a file
                    // path. The key gets the current milliseconds plus ".pdf" appended; for
                    // example, name "policy.pdf" at 1000 ms gives
                    // "uploads/motor/Q7/policy.pdf1000.pdf". Any failure shows a snackbar.
                    val fileUri = data.data!!
                    val documentFile = DocumentFile.fromSingleUri(this, fileUri)
                    documentFile?.exists()
                    val mFile: InputStream? = contentResolver.openInputStream(fileUri)
                    val fileTitle = documentFile?.name ?:""
                    val destPath = "uploads/motor/" + quotationId + "/" + fileTitle + System.currentTimeMillis() + ".pdf"
                    upload.FileUploader(this, destPath, mFile, this).upload()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSnackBar(binding.root, "Cannot open selected file.")
                }
            }
        } else if (resultCode == 1) {
            setResult(1)
            this@TpDocumentUploadActivity.finish()
        } else if (resultCode == 2) {
            createQuotationRequest =
                data!!.getParcelableExtra<Parcelable>("data")!! as CreateQuotationRequest
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // When getExternalFilesDir returns null, File.createTempFile falls back to the system temp
        // directory. The absolute path is stored as a side effect for the camera result branch.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        try {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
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
                    // getUriForFile throws when no provider with this authority is declared; the
                    // outer catch turns that into the generic toast.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "${applicationContext.packageName}.provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // Launched only when the photo file was created. If it could not be created,
                    // nothing happens and no message is shown.
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putString("mCurrentPhotoPath", mCurrentPhotoPath)
        }
        // call superclass to save any view hierarchy
        super.onSaveInstanceState(outState)
    }

    private fun openFilePicker() {
        PdfStorageHelper.openPdfPicker(this, FILE_PICKER_REQUEST_CODE)
    }

    /**
     * Each option dismisses the dialog after starting its own flow; Cancel only dismisses it.
     */
    fun customImagePicker() {
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.custom_image_picker_dailog)
        dialog.setTitle(resources.getString(R.string.dialog_custom_title))
        val linearLayoutCamera: LinearLayout =
            dialog.findViewById<View>(R.id.linearlayout_camera) as LinearLayout
        val linearLayoutImagePicker: LinearLayout =
            dialog.findViewById<View>(R.id.linearlayout_imagepicker) as LinearLayout
        val linearLayoutCancel: LinearLayout =
            dialog.findViewById<View>(R.id.linearlayout_cancel) as LinearLayout
        val linearLayoutFile: LinearLayout =
            dialog.findViewById<View>(R.id.linearlayout_file) as LinearLayout
        linearLayoutFile.setVisibility(View.VISIBLE)

        linearLayoutFile.setOnClickListener {
            openFilePicker()
            dialog.dismiss()
        }

        linearLayoutCamera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        linearLayoutImagePicker.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
            dialog.dismiss()
        }
        linearLayoutCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onFail() {
        dismissActivitySpinner()
    }

    override fun showProgressDialog() {
        showActivitySpinner()
    }

    override fun hideProgressDialog() {
        dismissActivitySpinner()
    }

    /**
     * With image_for "others" a new unnamed entry is appended, so it stays an extra when
     * setAssetsOnView's naming rule is applied. Otherwise the URLs overwrite the slot chosen in
     * onItemClick.
     */
    override fun onSuccess(s3url: String, rawUrl: String) {
        if (image_for.equals("others", true)) {
            extraAssetsList.add(
                AssetAttributes().apply {
                    document_type = "image"
                    image = s3url
                    raw_url = rawUrl
                    name = ""
                    ref_id = ""
                })
            mImageListAdapter?.notifyDataSetChanged()
        } else {
            tpAssetsList[uploadPosition].image = s3url
            tpAssetsList[uploadPosition].raw_url = rawUrl
            mImageUploadAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Resolves the URI to a path and uploads it only when the path ends in ".pdf"; any other path,
     * or a null one, shows a toast instead.
     */
    override fun onSuccess(uri: Uri?) {
        dismissActivitySpinner()
        uri?.let {
            val path = getPath(
                it
            )
            if (path != null && path.endsWith(".pdf")) {
                Log.d("Path: ", path)
                beginUpload(path)
            } else {
                Toast.makeText(
                    this,
                    "Could not find the file path",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true for every item, so no menu item reaches the superclass; only Home closes the
     * screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this@TpDocumentUploadActivity.finishWithBackAnimation()
        }
        return true
    }

    override fun getStatusBarColor() = Color.TRANSPARENT
}
