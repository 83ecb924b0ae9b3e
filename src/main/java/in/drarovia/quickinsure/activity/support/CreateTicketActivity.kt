/*
 * Collects a support ticket (title, description, query type and subtype) plus attachments, then
 * sends them through SupportTicketViewModel.createTicket. The form fields and the view model's
 * LiveData feed each other: typing pushes text in through setIfChanged, and stored title and
 * description are written back into the fields once. Attachments come from three sources in a
 * picker dialog, which opens only after the camera permission is granted: a camera capture, an
 * image document, or a PDF import. Each source ends in onActivityResult or in the UriCallback
 * methods. Every accepted path is recorded in assetsArrayList, shown in the preview list and added
 * to fileList, which is what gets submitted.
 */
package `in`.drarovia.quickinsure.activity.support

import `in`.drarovia.quickinsure.activity.BaseActivity
import app.adapters.DocumentsAdapter
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.FileProvider
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormScreenBinding2
import app.dialogs.IconAlertDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.v2.viewmodels.utils.SupportTicketViewModel
import app.permission.PermissionHelper
import resource.Resource.ResourceStatus
import app.util.CompanyTypes
import util.GalleryResultHelper
import app.util.PdfStorageHelper
import app.util.UriCallback
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CreateTicketActivity : Hilt_CreateTicketActivity(), UriCallback {

    companion object

    /**
     * onCreate reads binding.emptyState right after super.onCreate, so initializeViewBinding must
     * have assigned this by then.
     */
    private lateinit var binding: FormScreenBinding2
    /**
     * Holds only the most recent attachment; each accepted result overwrites it, while fileList
     * keeps them all.
     */
    private var file: File? = null
    private val viewModel by viewModels<SupportTicketViewModel>()

    /**
     * Path of the temp file the camera app writes into. It is saved and restored across
     * recreation, because the activity can be destroyed while the camera is in front.
     */
    private var mCurrentPhotoPath: String? = ""
    /**
     * The three request codes tell apart the results in onActivityResult and must stay distinct.
     */
    private val REQUEST_GALLERY_PHOTO = 20
    private val FILE_PICKER_REQUEST_CODE = 1
    private val REQUEST_TAKE_PHOTO = 10

    /**
     * Paths are appended with no duplicate check, so picking the same file twice adds it twice
     * here and in fileList.
     */
    private var assetsArrayList = ArrayList<String>()
    private var fileList: ArrayList<File> = ArrayList()

    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * Makes the preview list visible and appends the path, but only when the adapter is the
     * DocumentsAdapter set in initializeWidgets. With two urls after the add, the insert is
     * reported at index 1.
     */
    private fun addAttachmentPreview(path: String) {
        binding.recyclerView.visibility = View.VISIBLE
        when (val adapter = binding.recyclerView.adapter) {
            is DocumentsAdapter -> {
                adapter.urls.add(path)
                adapter.notifyItemInserted(adapter.urls.size - 1)
            }
        }
    }

    /**
     * The permission request gates the whole picker dialog, so the image and PDF options also need
     * the camera permission.
     */
    private fun callCameraService() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.cameraPermissions(),
            runOnPermissionGranted = {
                customImagePicker()
            },
            customDialogRationale = getString(R.string.permission_camera_error_message)
        )
    }

    /**
     * Opens the picker directly; no permission check happens here.
     */
    private fun checkPermissionsAndOpenFilePicker() {
        openFilePicker()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Gives names of the form JPEG_yyyyMMdd_HHmmss_. createTempFile then appends a unique part
        // and the .jpg suffix.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null; File.createTempFile then falls back to the default
        // temporary directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        // Records the path before the camera starts, so the REQUEST_TAKE_PHOTO branch knows which
        // file to attach.
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Sends the collected fileList and reacts to each status. LOADING shows the spinner. SUCCESS
     * shows a dialog whose OK closes the screen. ERROR shows the error message in a snackbar.
     */
    private fun createTicketApiCall() {
        viewModel.createTicket(fileList).observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    IconAlertDialog(this)
                        .setTitle("Success")
                        .setMessage("Ticket Created Successfully.")
                        .setPositiveButton(
                            "OK"
                        ) { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }.create().show()
                }
                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }

                else -> {}
            }
        }
    }

    private fun customImagePicker() {
        val dialog = Dialog(this, R.style.DialogSlideAnim2)
        dialog.setContentView(R.layout.image_picker_2)
        dialog.setTitle(resources.getString(R.string.add_photo))
        val cameraLayout = dialog.findViewById<View>(R.id.picker_camera) as LinearLayout
        val imagesLayout = dialog.findViewById<View>(R.id.picker_images) as LinearLayout
        val fileLayout = dialog.findViewById<View>(R.id.picker_file) as LinearLayout
        val cancelLayout = dialog.findViewById<View>(R.id.picker_cancel) as LinearLayout
        cameraLayout.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        fileLayout.setOnClickListener {
            checkPermissionsAndOpenFilePicker()
            dialog.dismiss()
        }
        imagesLayout.setOnClickListener {
            val intent = Intent()
            // An image picked here comes back under REQUEST_GALLERY_PHOTO and is turned into a
            // file by GalleryResultHelper.
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "image/*"
            startActivityForResult(
                intent,
                REQUEST_GALLERY_PHOTO
            )
            dialog.dismiss()
        }
        cancelLayout.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun dispatchTakePictureIntent() {
        try {
            // If the image file cannot be created, only a toast appears and no camera is launched.
            // Any other exception, for example from getUriForFile, falls to the outer toast.
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
                Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
            }
            if (photoFile != null) {
                // The authority is packageName plus ".provider". FileProvider throws unless a
                // provider with that authority is declared for the app.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(
                    takePictureIntent,
                    REQUEST_TAKE_PHOTO
                )
            }
        } catch (ignored: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getStatusBarColor() = 0

    private fun initializeObservers() {
        with(binding) {
            // observeOnce fills the text fields a single time. The text listeners below keep
            // pushing edits back, so a repeating observer would rewrite the field while the user
            // types.
            viewModel.queryTitle.observeOnce(this@CreateTicketActivity) {
                ticketTitle.setText(it)
            }
            viewModel.queryDescription.observeOnce(this@CreateTicketActivity) {
                ticketDescription.setText(it)
            }
            // Keeps the subtype consistent with the chosen type. If the type maps to [A], the
            // subtype becomes A. If it maps to [A, B] while the subtype is C, it is cleared to "".
            // A type missing from the mapping counts as an empty list.
            viewModel.queryType.observe(this@CreateTicketActivity) {
                helperView.text = it
                val subTypes = viewModel.queryTypesMapping[it] ?: emptyList()
                if (subTypes.size == 1) {
                    // A single subtype is selected automatically
                    setIfChanged(
                        viewModel.querySubtype,
                        viewModel.queryTypesMapping[it]?.getOrNull(0) ?: ""
                    )
                } else if (!subTypes.contains(viewModel.querySubtype.value ?: "")) {
                    setIfChanged(viewModel.querySubtype, "")
                }
            }
            viewModel.querySubtype.observe(this@CreateTicketActivity) {
                labelView.text = it
            }
            // Every keystroke copies the whole field text into the view model.
            ticketTitle.doOnTextChanged { _, _, _, _ ->
                setIfChanged(viewModel.queryTitle, ticketTitle.text.toString())
            }
            ticketDescription.doOnTextChanged { _, _, _, _ ->
                setIfChanged(viewModel.queryDescription, ticketDescription.text.toString())
            }
        }
    }

    private fun initializeWidgets() {
        // chipView starts the attachment flow and hintView submits; submitting does no checks of
        // its own here.
        binding.chipView.setOnClickListener {
            callCameraService()
        }
        binding.hintView.setOnClickListener {
            createTicketApiCall()
        }
        binding.helperView.setOnClickListener {
            // Lists viewModel.queryTypes; getOrNull ignores a position outside that list.
            val popupMenu = ListPopupWindow(this)
            val adapter = ArrayAdapter(
                this,
                R.layout.item_popup_list,
                viewModel.queryTypes
            )
            popupMenu.setAdapter(adapter)
            popupMenu.setOnItemClickListener { _, _, position, _ ->
                viewModel.queryTypes.getOrNull(position)?.let { type ->
                    setIfChanged(
                        viewModel.queryType,
                        type
                    )
                }
                popupMenu.dismiss()
            }
            popupMenu.setAnchorView(it)
            popupMenu.show()
        }
        binding.labelView.setOnClickListener {
            // Subtypes are looked up by the current type. With no type selected, or a type without
            // entries, only a snackbar asking for a type appears.
            val subTypes = viewModel.queryTypesMapping[viewModel.queryType.value]
            if (!subTypes.isNullOrEmpty()) {
                val popupMenu = ListPopupWindow(this)
                val adapter = ArrayAdapter(this, R.layout.item_popup_list, subTypes)
                popupMenu.setAdapter(adapter)
                popupMenu.setOnItemClickListener { _, _, position, _ ->
                    val item = subTypes.getOrNull(position)
                    item?.let {
                        setIfChanged(viewModel.querySubtype, item)
                    }
                    popupMenu.dismiss()
                }
                popupMenu.setAnchorView(it)
                popupMenu.show()
            } else {
                showSnackBar(binding.root, "Please select query type")
            }
        }
        // Attachment previews scroll horizontally.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        binding.recyclerView.adapter = DocumentsAdapter()
    }

    private fun openFilePicker() {
        PdfStorageHelper.openPdfPicker(this, FILE_PICKER_REQUEST_CODE)
    }

    override fun initializeViewBinding() {
        binding = FormScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any resultCode other than RESULT_OK match no branch and change nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                // Uses the path stored by createImageFile, or restored in onCreate if the activity
                // was recreated.
                if (mCurrentPhotoPath != null) {
                    assetsArrayList.add(mCurrentPhotoPath!!)
                    addAttachmentPreview(mCurrentPhotoPath!!)
                    file = File(mCurrentPhotoPath!!)
                    file?.let { fileList.add(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            try {
                // The helper reports a picked file, or null when no path can be resolved; only a
                // non-null path is attached.
                GalleryResultHelper.handleResult(this, resultCode, data) { pickedFile ->
                    val path = pickedFile?.absolutePath
                    if (path != null) {
                        assetsArrayList.add(path)
                        addAttachmentPreview(path)
                        file = File(path)
                        file?.let { fileList.add(it) }
                    } else {
                        Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The import finishes asynchronously through onSuccess or onFail, and each of them
            // dismisses this spinner.
            showActivitySpinner()
            PdfStorageHelper.importPdf(this, data, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera path so a result arriving after recreation still finds its
        // file.
        savedInstanceState?.getString("mCurrentPhotoPath")?.let { mCurrentPhotoPath = it }
        val toolbar = binding.emptyState.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setTitle("CREATE TICKET")
        }
        initializeWidgets()
        initializeObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    override fun onFail() {
        dismissActivitySpinner()
        Toast.makeText(this, getString(R.string.unable_to_import_pdf), Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true for every item, so no menu selection goes on to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    /**
     * getPath turns the URI into a file path. Only a path ending in lowercase ".pdf" is attached.
     * A null URI only dismisses the spinner.
     */
    override fun onSuccess(uri: Uri?) {
        dismissActivitySpinner()
        uri?.let {
            val path = getPath(it)
            if (path != null && path.endsWith(".pdf")) {
                Log.d("Path: ", path)
                assetsArrayList.add(path)
                addAttachmentPreview(path)
                file = File(path)
                file?.let { pdfFile -> fileList.add(pdfFile) }
            } else {
                Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
