/*
 * Runs a profile screen whose tabs are built from the screens the view model allows, and lets a
 * caller-supplied listener receive an uploaded picture. The user comes from the cached provider or
 * from a network fetch, and tabs are set up only after both the user result and the allowed
 * screens are present. For a picture, customImagePicker(listener) asks for permissions and shows a
 * camera or gallery dialog. The launcher callbacks compress the image, strip spaces from the file
 * and upload it with this activity as the upload listener. onSuccess then passes both URLs to the
 * stored listener.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.window.embedding.ActivityEmbeddingController
import app.adapters.ScreenPagerAdapter
import app.binding.ViewPagerTabsBinding
import resource.Resource
import resource.Resource.ResourceStatus
import app.download.DownloadController
import app.permission.PermissionHelper
import user.UserProvider
import app.callbacks.PairListener as InjectableFragment
import app.util.ImageCompressor
import util.uriToFile
import app.util.CompanyTypes
import app.util.PdfStorageHelper
import app.util.InsuranceStatusUtils.getAppIdentifier
import app.util.NetworkChecker.isNetworkAvailable
import app.util3.showShortToast
import dagger.hilt.android.AndroidEntryPoint
import upload.FileUploader
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity(), FileUploader.UploadListener, HasDownloader {

    private lateinit var binding: ViewPagerTabsBinding

    @Inject
    lateinit var userProvider: UserProvider
    /**
     * Built as a field initialiser, so it is created when the activity is constructed, before
     * onCreate runs.
     */
    private val permissionsDelegate =
        PermissionHelper.PermissionRequester(this)

    private val viewModel by viewModels<UserScreensViewModel>()
    private val downloader: DownloadController = DownloadController(this)
    override fun getDownloader() = downloader

    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, which is
     * why both launchers are field initialisers rather than being created in the click handlers.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success && !mCurrentPhotoPath.isNullOrBlank()) {
                // The path was stored by createImageFile just before the camera was launched, so
                // the photo is read from the file the camera wrote into.
                compressImageFile(mCurrentPhotoPath)
            }
        }

    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // The picked content URI is copied to a real file first, because the compressor
                // and uploader both take a File.
                uriToFile(
                    this@ProfileActivity,
                    it
                ) { processedFile ->
                    processedFile?.let { file ->
                        compressImageFile(file.absolutePath)
                    }
                }
            }
        }

    /**
     * An empty path only shows a toast; any other path goes to FileUploader, which later reports
     * back through onSuccess or onError.
     */
    private fun beginUpload(filePath: String) {
        if (filePath.isEmpty()) {
            Toast.makeText(
                this,
                "Could not find the filepath of the selected file",
                Toast.LENGTH_LONG
            ).show()
        }else {
            try {
                val file = File(filePath)
                // The remote key is the user id followed by the last path segment. For example,
                // with user id 42 and a path ending in /IMG_1.jpg, the key is
                // uploads/users/42/IMG_1.jpg.
                FileUploader(
                    this,
                    "uploads/users/" + userProvider.getUserId() + "/" + filePath.split("/").last(),
                    file,
                    this
                ).upload()
            } catch (e: Exception) {
                e.printStackTrace()
                showSnackBar(binding.root, "Something went wrong, please try again later")
            }
        }


    }

    /**
     * The picker dialog opens only from the granted callback, so neither camera nor gallery can be
     * reached without the requested permissions.
     */
    private fun callCameraService() {
        val permissions = CompanyTypes.requiredPermissions()
        permissionsDelegate.requestPermissions(
            permissions,
            {
                customImagePicker()
            },
            "Quickinsure needs access to your camera and storage so that you can take picture",
        )
    }

    /**
     * Compression is asynchronous. Its callback may run off the main thread, which is why the
     * snackbar inside it is posted with runOnUiThread.
     */
    private fun compressImageFile(mCurrentPhotoPath: String?) {
        if (mCurrentPhotoPath == null) return
        val file = File(mCurrentPhotoPath)
        try {
            ImageCompressor(this).compressCachedAsync(file, file.name) { compressedFile ->
                try {
                    // A null result makes !! throw, and the catch below reports it, so no upload
                    // starts and the user sees an error message.
                    val fileAfterRemovingSpace = removeSpaceFromFile(compressedFile)!!
                    beginUpload(fileAfterRemovingSpace.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread {
                        showSnackBar(binding.root, "Something went wrong, please try again later")
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers only failures that happen while starting compression; errors
            // inside the callback are handled by the inner catch.
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The timestamp prefix is JPEG_ followed by date and time in the pattern yyyyMMdd_HHmmss.
        // createTempFile then adds its own unique digits before .jpg, so two photos taken in the
        // same second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        // Written to the companion field so that the TakePicture callback can find this file
        // afterwards.
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    private fun customImagePicker() {
        // The attempt count in PdfStorageHelper is reset each time the picker dialog is opened.
        PdfStorageHelper.setAttemptCount(0)
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        dialog.setContentView(R.layout.picture_upload_dialog)
        dialog.setTitle(resources.getString(R.string.choose_avatar))

        // Each cast assumes the dialog layout contains these ids as LinearLayouts; if an id is
        // missing, the cast throws.
        val llCamera = dialog.findViewById<View>(R.id.ll_camera) as LinearLayout
        val llGallery = dialog.findViewById<View>(R.id.ll_gallery) as LinearLayout
        val llCancel = dialog.findViewById<View>(R.id.ll_cancel) as LinearLayout

        llCamera.setOnClickListener {
            dispatchTakePictureIntent()
            dialog.dismiss()
        }

        llGallery.setOnClickListener {
            // ImageOnly limits the system picker to images; the result arrives in
            // pickImageLauncher.
            pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
            dialog.dismiss()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun decorateIfEmbedded() {
        // When this activity is embedded beside another one, the up and home affordances set in
        // onCreate are turned off again.
        if (ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)) {
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayShowHomeEnabled(false)
            }
        }
    }

    override fun getStatusBarColor(): Int =
        0

    override fun getNavigationBarColor(): Int =
        if (isAndroidMOrAbove) R.color.lion else R.color.light_blue

    /**
     * Edge-to-edge mode is used only on M and above. Any failure while setting it up is caught and
     * ignored, which leaves the default window layout.
     */
    private fun decorateWindow() {
        if (isAndroidMOrAbove) {
            try {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                    try {
                        val insets: Insets =
                            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // The bottom system-bar inset is published through the view model so that
                        // other screens sharing it can pad themselves, while this activity pads
                        // only the top.
                        viewModel.genericInt.value = insets.bottom
                        binding.content.root.setPadding(0,insets.top,0,0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning CONSUMED stops the insets from reaching child views, so the
                    // padding applied here is the only inset handling they get.
                    WindowInsetsCompat.CONSUMED
                }
            } catch (exception: Exception) {

            }
        }
    }

    private fun dispatchTakePictureIntent() {
        try {
            // If the temp file cannot be created, photoFile is null and the camera is simply not
            // launched.
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
            photoFile?.also {
                // getUriForFile throws unless a FileProvider with this authority is configured for
                // the directory; the outer catch then shows a generic toast.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this@ProfileActivity,
                    "${applicationContext.packageName}.provider",
                    it
                )
                takePictureLauncher.launch(photoURI)
            }
        } catch (ex: Exception) {
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getProfileDetails() {
        // A cached user is posted straight into the LiveData as a success, so no network call is
        // made.
        if (userProvider.getUser() != null) {
            viewModel.userLiveData.value = Resource.success(
                LoginResponse(
                    userProvider.getUser()!!,
                )
            )
        } else if (isNetworkAvailable(this)) {
            val userId = userProvider.getUserId()
            val appIdentifier: String? = getAppIdentifier(this)
            val user =
                User(
                    userId,
                    appIdentifier,
                )
            val data = Data(user)
            viewModel.getUserProfileDetails(data)
        } else {
            // With no cached user and no network, the pager is hidden and only the error message
            // is shown.
            binding.navigation.message.visibility = View.VISIBLE
            binding.navigation.message.setText(R.string.no_connection_error)
            binding.pager.visibility = View.GONE
        }
    }

    private fun handleIntentData() {
        // With no "option" extra, the screen opens on the personal details tab.
        initialTab = intent.getStringExtra("option") ?: "personal_details"
    }

    private fun initializeObservers() {
        // LiveData delivers its latest value when the observer becomes active, so a success posted
        // by getProfileDetails before this call is still received.
        viewModel.userLiveData.observe(this) { it ->
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    it.data?.let {
                        dismissActivitySpinner()
                        if (it.data.user != null) {
                            binding.navigation.message.visibility = View.GONE
                        } else {
                            binding.navigation.message.visibility = View.VISIBLE
                            binding.navigation.message.setText(R.string.no_connection_error)
                        }
                    }
                }

                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    binding.navigation.message.visibility = View.VISIBLE
                    binding.navigation.message.text = it.error.message
                }

                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}
            }
        }

        // Tabs are built only if the user result is already SUCCESS when the screens arrive. A
        // user result that lands later does not re-run this block.
        viewModel.allowedUserScreens.observe(this) { screens ->
            if (screens.isNotEmpty()) {
                if (viewModel.userLiveData.value?.status == ResourceStatus.SUCCESS) {
                    setUserData(viewModel.userLiveData.value?.data?.data, screens)
                }
            }
        }
    }

    private fun setUserData(
        data: Data?,
        screens: List<String>,
    ) {
        // If data is null, the method returns before setting up any tabs, so the pager stays
        // without an adapter.
        data?.let {
            userProvider.saveData(it)
        } ?: return
        setupProfileTabs(screens)
    }

    private fun setupProfileTabs(screens: List<String>) {
        if (screens.isEmpty()) return

        val adapter = ScreenPagerAdapter(this, screens)
        binding.pager.adapter = adapter
        // Setting the limit to the number of screens keeps every page alive, so fragment state
        // survives while switching tabs.
        binding.pager.offscreenPageLimit = screens.size

        // Each button is made visible only for a screen that is present. For example, screens
        // Personal and Bank Details show tabButton3 and tabButton1 and leave tabButton2 as the
        // layout defines it.
        screens.forEach { screen ->
            when (screen) {
                "Bank Details" -> binding.tabButton1.visibility = View.VISIBLE
                "Change Password" -> binding.tabButton2.visibility = View.VISIBLE
                "Personal" -> binding.tabButton3.visibility = View.VISIBLE

            }
        }

        // Sync RadioButton clicks with ViewPager2
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            val position = when (checkedId) {
                R.id.tabButton1 -> adapter.indexOf("Bank Details")
                R.id.tabButton2 -> adapter.indexOf("Change Password")
                R.id.tabButton3 -> adapter.indexOf("Personal")
                else -> return@setOnCheckedChangeListener
            }
            // The position comes from the adapter, so a button maps to wherever its screen sits in
            // the list rather than to a fixed index.
            binding.pager.setCurrentItem(position, true)
        }

        // Autoselect the tab based on the extra, if it exists
        initialTab?.let { tab ->
            when (tab) {
                "personal_details" -> {
                    if (screens.contains("Personal")) {
                        // RadioGroup.check fires the checked listener registered above, and that
                        // listener moves the pager to the matching page.
                        binding.tabGroup.check(R.id.tabButton3)
                        setLightNavigationBar(true)
                    }
                }

                "change_password" -> {
                    if (screens.contains("Change Password")) {
                        binding.tabGroup.check(R.id.tabButton2)
                        setLightNavigationBar(false)
                    }
                }

                "bank_details" -> {
                    if (screens.contains("Bank Details")) {
                        binding.tabGroup.check(R.id.tabButton1)
                        setLightNavigationBar(false)
                    }
                }
            }
        }

        // Sync ViewPager2 swipe events with RadioButton
        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Swipes check the matching button. Re-checking a button that is already checked does
            // not fire the group listener again, so the two listeners do not call each other in a
            // loop.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val screen = adapter.screenAt(position)
                when(screen){
                    "Bank Details" -> {
                        binding.tabButton1.isChecked = true
                        setLightNavigationBar(false)
                    }
                    "Personal" -> {
                        binding.tabButton3.isChecked = true
                        setLightNavigationBar(true)
                    }
                    "Change Password" -> {
                        binding.tabButton2.isChecked = true
                        setLightNavigationBar(false)
                    }
                }
            }
        })
    }

    /**
     * Overwritten in onCreate from the intent extra before any tab is selected.
     */
    private var initialTab: String? = "personal_details"

    /**
     * Set by customImagePicker(listener) and called from onSuccess with the uploaded URLs.
     */
    private var mUploadImageListener: InjectableFragment? = null

    companion object {
        /**
         * Held in the companion, so the path is shared by every instance of this activity.
         */
        private var mCurrentPhotoPath: String? = null
    }

    /**
     * A null listener returns at once, so no permission request or picker appears.
     */
    fun customImagePicker(listener: InjectableFragment?) {
        listener ?: return
        mUploadImageListener = listener
        callCameraService()
    }

    override fun showProgressDialog() = showActivitySpinner()

    override fun hideProgressDialog() = dismissActivitySpinner()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 finishes the activity; other results are passed to super and
        // otherwise ignored.
        if (requestCode == 3) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before getProfileDetails and decorateWindow run, because both use
        // its views.
        binding = ViewPagerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.content.toolbar)
        setToolBar()
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.title = "PROFILE DETAILS"
        }
        handleIntentData()
        getProfileDetails()
        decorateWindow()
        decorateIfEmbedded()
        initializeObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // With more than one back-stack entry, up pops a fragment; otherwise the activity
                // finishes.
                if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack()
                else {
                    finish()
                    startBackAnimation(this)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSuccess(
        s3url: String,
        rawUrl: String,
    ) {
        // Blank URLs show a toast, and the listener still receives both values in either case.
        if (s3url.isBlank() || rawUrl.isBlank())
            showShortToast(getString(R.string.something_went_wrong), this@ProfileActivity)
        mUploadImageListener?.onPairSelected(s3url, rawUrl)
    }

    /**
     * Sets the status-bar appearance on M and above; swipes and initial tab selection pass true
     * only for the Personal tab.
     */
    protected fun setLightNavigationBar(isLight: Boolean) {
        if (!isAndroidMOrAbove) return
        try {
            val window = window
            val insetsController = WindowCompat.getInsetsController(window, binding.root)
            insetsController.isAppearanceLightStatusBars = isLight
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
