/*
 * Shows one support ticket, loads its description, conversations and attachments through
 * FreshdeskClient, and lets the user post a reply note with one picked file. onCreate reads the
 * ticket parcel, wires the reply controls, starts the fetch and fills the header fields. Camera,
 * gallery and PDF results arrive in onActivityResult or onSuccess, and each adds the same file to
 * assetsArrayList for the preview and to fileList for upload. apiCallForConversationReply sends
 * the text and fileList as multipart parts; on a 201 it clears both lists and reloads the ticket.
 * mCurrentPhotoPath is kept in saved state because the camera writes to that path while this
 * activity may be recreated.
 */
package `in`.drarovia.quickinsure.activity.support

import app.adapters.AttachmentsAdapter
import app.binding.ListBinding6
import app.download.DownloadController
import app.permission.PermissionHelper
import app.util.CompanyTypes
import app.util.DateUtils
import util.GalleryResultHelper
import app.util.HtmlLinkHelper
import app.util.AppUtils as KeyboardUtils
import app.util.NetworkChecker
import app.util.PdfStorageHelper
import app.util.UriCallback
import app.util3.formatDate
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.Attachments
import `in`.drarovia.quickinsure.model.CommonResponse
import `in`.drarovia.quickinsure.model.Conversations
import `in`.drarovia.quickinsure.model.CreateNewTicket
import `in`.drarovia.quickinsure.model.CreateTicket
import `in`.drarovia.quickinsure.model.GetTicketResponse
import `in`.drarovia.quickinsure.model.error.ErrorUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import support.FreshdeskClient
import travel.ImagePreviewAdapter

class ViewTicketActivity : BaseActivity(), UriCallback {

    /**
     * Ticket parcel from the "ticketItem" extra; it must be set before apiCallForViewTicket runs,
     * since that method and the reply button read its id with !!.
     */
    private var createTicket: CreateTicket? = null

    private lateinit var binding: ListBinding6

    /**
     * Most recently picked file; every picker path assigns it and then appends the same object to
     * fileList.
     */
    private var file: File? = null

    /**
     * Request codes that tell onActivityResult which branch handles a result: camera, gallery or
     * PDF picker.
     */
    private val REQUEST_TAKE_PHOTO = 10
    private val REQUEST_GALLERY_PHOTO = 20
    private val FILE_PICKER_REQUEST_CODE = 1
    /**
     * Files sent with the next reply, kept parallel to assetsArrayList; both are cleared only
     * after a 201 reply while assetsArrayList is non-empty.
     */
    private val fileList = ArrayList<File>()
    /**
     * Paths shown in the preview strip; a non-empty list stops leadingIcon from opening the picker
     * again, which keeps one attachment per reply.
     */
    private val assetsArrayList = ArrayList<String>()
    private var ticketCommentsAdapter: AttachmentsAdapter? = null
    /**
     * Absolute path of the temp file the camera writes into; createImageFile sets it and the
     * REQUEST_TAKE_PHOTO result reads it.
     */
    private var mCurrentPhotoPath = ""

    private val permissionsDelegate = PermissionHelper.PermissionRequester(this)
    private val downloadDelegate = DownloadController(this)

    @ColorInt
    override fun getStatusBarColor(): Int
        = Color.TRANSPARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first so a camera result delivered after recreation still finds the photo path.
        savedInstanceState?.getString("mCurrentPhotoPath")?.let { mCurrentPhotoPath = it }
        binding = ListBinding6.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setTitle("Ticket Details")
        if (intent != null && intent.extras != null) {
            val data = intent.extras
            createTicket = data!!.getParcelable("ticketItem")
        }
        // Listeners are wired before the asynchronous fetch starts; setTicketValues then fills the
        // header at once from the parcel, without waiting for the network.
        setVisibilityForReplyUi()
        apiCallForViewTicket()
        setTicketValues()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath)
    }

    /**
     * Returns true for every item, so all menu selections count as handled even when only home
     * does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    /**
     * Runs again after each reply through setVisibilityAfterApiCall; setting a listener again
     * replaces the earlier one rather than adding another.
     */
    private fun setVisibilityForReplyUi() {
        binding.cardView.visibility = View.GONE
        binding.titleText.setOnClickListener { callCameraService() }
        binding.header.actionIconOne.setOnClickListener {
            if (validateConversationBody()) {
                apiCallForConversationReply(createTicket!!.id)
            }
        }
        binding.header.leadingIcon.setOnClickListener {
            if (assetsArrayList.size > 0) {
                showSnackBar(
                    binding.linearLayout,
                    "Maximum one file allowed in attachment"
                )
            } else {
                callCameraService()
            }
        }
    }

    /**
     * Blank means empty after trim, so a body of only spaces such as "   " is rejected with a
     * snackbar.
     */
    private fun validateConversationBody(): Boolean {
        return if (TextUtils.isEmpty(binding.header.searchInput.text.toString().trim())) {
            showSnackBar(binding.linearLayout, "Fields cannot be blank")
            false
        } else {
            true
        }
    }

    /**
     * Header fields are written only while the parcel is present; with id 42, subtitle15 shows
     * "#42", and an unparseable created_at sets subtitle10 to null.
     */
    private fun setTicketValues() {
        if (createTicket != null) {
            val itemViewBinding = binding.footer
            if (!TextUtils.isEmpty(createTicket!!.created_at)) {
                val originalDate =
                    DateUtils.parseDateTime(createTicket!!.created_at)
                itemViewBinding.subtitle10.text =
                    if (originalDate != null) formatDate(originalDate, "dd-MMM-yyyy, hh:mm aa") else null
            }
            itemViewBinding.subtitle14.text = FreshdeskClient.getStatusLabel(createTicket!!.status)
            if (!TextUtils.isEmpty(createTicket!!.subject)) {
                itemViewBinding.subtitle16.text = createTicket!!.subject
            }
            val id = "#" + createTicket!!.id
            itemViewBinding.subtitle15.text = id
        }
    }

    /**
     * trim { it <= ' ' } strips spaces and control characters at both ends. Without a network the
     * method returns with no request and no message.
     */
    private fun apiCallForConversationReply(id: Long) {
        val createNewTicket = CreateNewTicket()
        val comment = binding.header.searchInput.text.toString()
        createNewTicket.body = comment.trim { it <= ' ' }
        if (NetworkChecker.isNetworkAvailable(this)) {
            val multipartType = "multipart/form-data".toMediaTypeOrNull()
            val description = RequestBody.create(multipartType, createNewTicket.body!!)
            val file = HashMap<String, RequestBody>()
            // Each file goes into the map under a key that, used as a part name, closes the name
            // and adds a filename, e.g. a file photo.jpg gives name "attachments[]" with filename
            // "photo.jpg". Every file, PDFs included, is labelled image/jpg.
            for (fileToUpload in fileList) {
                val fileName =
                    "multipart/form-data".toMediaTypeOrNull()
                val fileNamePart = RequestBody.create(fileName, fileToUpload.name)
                fileName.let {
                    MultipartBody.Part.createFormData(
                        "attachments[]",
                        fileToUpload.name,
                        fileNamePart
                    )
                }
                val responseType = "image/jpg".toMediaTypeOrNull()
                file["attachments[]\"; filename=\"" + fileToUpload.name] =
                    fileToUpload.asRequestBody(responseType)
            }
            showActivitySpinner()
            val freshdeskClient =
                FreshdeskClient.getService(applicationContext)
            val calls = freshdeskClient.addTicketNote(
                id,
                description,
                false,
                file
            )
            calls.enqueue(object : Callback<CommonResponse?> {
                override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                    if (!this@ViewTicketActivity.isFinishing && !this@ViewTicketActivity.isDestroyed) {
                        dismissActivitySpinner()
                        if (response.isSuccessful) {
                            // Only 201 counts as success; any other 2xx code clears the spinner
                            // but leaves the input and attachments as they are.
                            if (response.code() == 201) {
                                Toast.makeText(
                                    this@ViewTicketActivity,
                                    "Note added successfully.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                setVisibilityAfterApiCall()
                                binding.header.searchInput.setText("")
                                KeyboardUtils.hideKeyboard(this@ViewTicketActivity)
                                // The attachment lists and the preview are cleared only when
                                // something was attached, so a later reply does not upload the
                                // same file again.
                                if (assetsArrayList.size > 0) {
                                    binding.header.titleText.visibility = View.GONE
                                    assetsArrayList.clear()
                                    fileList.clear()
                                }
                            }
                        } else if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            // Pressing CLOSE in the error dialog also reloads the ticket, so the
                            // screen refreshes after failures too.
                            val inflater = AlertDialog.Builder(this@ViewTicketActivity)
                            inflater.setMessage("Error in submitting the note")
                            inflater.setCancelable(false)
                            inflater.setPositiveButton("CLOSE") { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.cancel()
                                setVisibilityAfterApiCall()
                            }
                            val alertDialog = inflater.create()
                            alertDialog.show()
                        }
                    }
                }

                // On a transport failure only the spinner is dismissed; the typed text and picked
                // files stay in place for a retry.
                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    if (!this@ViewTicketActivity.isFinishing && !this@ViewTicketActivity.isDestroyed) {
                        dismissActivitySpinner()
                    }
                }
            })
        }
    }

    /**
     * Hides the reply card, wires the listeners again and fetches the ticket again so a new note
     * appears in the list.
     */
    private fun setVisibilityAfterApiCall() {
        binding.cardView.visibility = View.GONE
        setVisibilityForReplyUi()
        apiCallForViewTicket()
    }

    /**
     * The "conversations" argument asks for replies in the same response. A list that comes back
     * empty leaves any earlier adapter in place, and a missing network shows the generic error
     * dialog.
     */
    private fun apiCallForViewTicket() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            showActivitySpinner()
            val freshdeskClient = FreshdeskClient.getService(applicationContext)
            val calls = freshdeskClient.getTicket(createTicket!!.id, "conversations")
            calls.enqueue(object : Callback<GetTicketResponse?> {
                override fun onResponse(call: Call<GetTicketResponse?>, response: Response<GetTicketResponse?>) {
                    if (!this@ViewTicketActivity.isFinishing && !this@ViewTicketActivity.isDestroyed) {
                        dismissActivitySpinner()
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                setDescriptionText(response.body()!!.description)

                                if (response.body()!!.conversations != null) {
                                    if (response.body()!!.conversations.size > 0) {
                                        setChatConversationRecyclerView(response.body()!!.conversations)
                                    }
                                }
                                if (response.body()!!.attachments != null) {
                                    if (response.body()!!.attachments.size > 0) {
                                        setAttachment(
                                            response.body()!!.attachments
                                        )
                                    }
                                }
                            }
                        } else {
                            val errorModel = ErrorUtils.parseError(response)
                            this@ViewTicketActivity.showAlertDialog(errorModel.error)
                        }
                    }
                }

                override fun onFailure(call: Call<GetTicketResponse?>, t: Throwable) {
                    if (!this@ViewTicketActivity.isFinishing && !this@ViewTicketActivity.isDestroyed) {
                        dismissActivitySpinner()
                    }
                }
            })
        } else {
            showAlertDialog(getString(R.string.something_wrong))
        }
    }

    /**
     * The adapter gets the list in reverse order of the response, e.g. [a, b, c] is shown as c, b,
     * a.
     */
    private fun setChatConversationRecyclerView(
        list: ArrayList<Conversations>
    ) {
        binding.rootLayout.visibility = View.VISIBLE
        binding.emptyText.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = mLayoutManager
        ticketCommentsAdapter = AttachmentsAdapter(this, list.reversed())
        binding.recyclerView.adapter = ticketCommentsAdapter
    }

    /**
     * tv_description is looked up by id and checked for null, so a layout without it skips the
     * description quietly. HtmlLinkHelper renders the HTML text into it.
     */
    private fun setDescriptionText(description: String) {
        val textView = findViewById<TextView?>(R.id.tv_description)
        if (textView != null) {
            textView.visibility = View.VISIBLE
            HtmlLinkHelper.setHtmlLinks(textView, description, this)
        }
    }

    /**
     * The permission array is copied before it is passed on; customImagePicker is given as the
     * Runnable to run, with R.string.permission_store as the message.
     */
    private fun callCameraService() {
        permissionsDelegate.requestPermissions(
            CompanyTypes.cameraPermissions().copyOf(),
            Runnable { customImagePicker() },
            getString(R.string.permission_store)
        )
    }

    private fun checkPermissionsAndOpenFilePicker() {
        openFilePicker()
    }

    /**
     * createTempFile adds random characters between the "JPEG_<timestamp>_" prefix and ".jpg". It
     * stores the path before returning, so onActivityResult can find the photo by path alone.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val file = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCurrentPhotoPath = file.absolutePath
        return file
    }

    /**
     * Resets PdfStorageHelper's attempt count each time the chooser opens; each of the four
     * options dismisses the dialog after starting its action.
     */
    private fun customImagePicker() {
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.alert_image_selector)
        dialog.setTitle(resources.getString(R.string.choose_option))
        val camera = dialog.findViewById<LinearLayout>(R.id.camera)
        val file = dialog.findViewById<LinearLayout>(R.id.file)
        val gallery = dialog.findViewById<LinearLayout>(R.id.gallery)
        val cancel = dialog.findViewById<LinearLayout>(R.id.cancel)
        camera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }
        file.setOnClickListener {
            checkPermissionsAndOpenFilePicker()
            dialog.dismiss()
        }
        gallery.setOnClickListener {
            val intent = Intent()
            // ACTION_OPEN_DOCUMENT with EXTRA_LOCAL_ONLY limits the picker to images on the
            // device; GalleryResultHelper turns the returned Uri into a file.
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

    /**
     * The authority is packageName + ".provider", which must match the FileProvider entry declared
     * for this app. The outer catch shows a toast for any other failure, such as no activity able
     * to take the capture intent.
     */
    private fun dispatchTakePictureIntent() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
                Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
            }
            if (photoFile != null) {
                val uri: Uri =
                    FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // The camera opens only if the target file was created; an IOException above
                // shows a toast instead.
                startActivityForResult(intent, REQUEST_TAKE_PHOTO)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each branch needs RESULT_OK; a cancelled picker adds nothing. The camera branch takes
     * mCurrentPhotoPath as the output, the gallery branch waits for GalleryResultHelper's
     * callback, and the PDF branch starts an import that ends in onSuccess or onFail.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                assetsArrayList.add(mCurrentPhotoPath)
                setImageAdapter(assetsArrayList)
                file = File(mCurrentPhotoPath)
                fileList.add(file!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_GALLERY_PHOTO && resultCode == RESULT_OK) {
            try {
                GalleryResultHelper.handleResult(this, resultCode, data) { selectedFile ->
                    val path = selectedFile?.absolutePath
                    if (path != null) {
                        assetsArrayList.add(path)
                        setImageAdapter(assetsArrayList)
                        file = File(path)
                        fileList.add(file!!)
                    } else {
                        Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The spinner shown here is dismissed by onSuccess or onFail when PdfStorageHelper
            // calls back through UriCallback.
            showActivitySpinner()
            PdfStorageHelper.importPdf(this, data, this)
        }
    }

    private fun openFilePicker() {
        PdfStorageHelper.openPdfPicker(this, FILE_PICKER_REQUEST_CODE)
    }

    /**
     * Gets the imported PDF's Uri, resolves it with getPath and keeps it only if the path ends in
     * ".pdf". The check is case-sensitive, so "a.pdf" is accepted but "a.PDF" is rejected. A null
     * Uri just closes the spinner.
     */
    override fun onSuccess(path: Uri?) {
        dismissActivitySpinner()
        if (path != null) {
            val destinationPath = getPath(path)
            if (destinationPath != null && destinationPath.endsWith(".pdf")) {
                Log.d("Path: ", destinationPath)
                assetsArrayList.add(destinationPath)
                setImageAdapter(assetsArrayList)
                file = File(destinationPath)
                fileList.add(file!!)
            } else {
                Toast.makeText(this, "Could not find the file path", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFail() {
        dismissActivitySpinner()
        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
    }

    /**
     * A new ImagePreviewAdapter is built over the same list each time, so the strip shows every
     * path added so far.
     */
    private fun setImageAdapter(assets: ArrayList<String>) {
        binding.header.titleText.visibility = View.VISIBLE
        val columnsAdapter = ImagePreviewAdapter(
            this, assets
        )
        binding.horizontalList.adapter = columnsAdapter
    }

    /**
     * Menu item ids are the indices 0..n-1, so item.itemId picks the attachment to download; the
     * click listener is set again on each loop pass with the same body. The popup is rebuilt on
     * every tap.
     */
    private fun setAttachment(attachments: ArrayList<Attachments>) {
        if (attachments.size > 0) {
            val containerAttach = findViewById<View?>(R.id.container_attach)
            if (containerAttach != null) {
                containerAttach.visibility = View.VISIBLE
            }
            val attachText = findViewById<View?>(R.id.tv_attach)
            if (attachText != null) {
                attachText.setOnClickListener { v: View? ->
                    val popup = PopupMenu(this, v!!)
                    for (i in attachments.indices) {
                        popup.menu.add(0, i, 1, "Attachment " + (i + 1))
                        popup.setOnMenuItemClickListener { item: MenuItem ->
                            downloadDelegate.download(
                                null, null,
                                attachments[item.itemId].attachment_url
                            )
                            false
                        }
                    }
                    popup.show()
                }
            }
        } else {
            // The callers in this class pass only non-empty lists, so this branch hides the
            // container only when called from elsewhere.
            val containerAttach = findViewById<View?>(R.id.container_attach)
            containerAttach?.visibility = View.GONE
        }
    }
}
