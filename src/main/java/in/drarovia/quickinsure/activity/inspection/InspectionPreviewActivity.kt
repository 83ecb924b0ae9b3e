/*
 * Shows a preview screen before a vehicle self inspection. The screen is opened from a deep link
 * whose last path segment is the inspection UUID and whose call_id query parameter is the call id.
 * If the car type or either id is missing, the proposal details are loaded first to fill them in;
 * otherwise the inspection assets are fetched directly. Once the assets arrive, the widgets and
 * tutorial card are set up, and the inspection can be started after permission checks. A broadcast
 * receiver registered only while resumed feeds the end time into a countdown that closes the
 * screen when it runs out.
 */
package `in`.drarovia.quickinsure.activity.inspection

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.text.Html
import android.text.format.DateUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.InspectionImage
import `in`.drarovia.quickinsure.model.Tutorials
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel
import app.binding.ItemDetailBinding3
import resource.Resource.ResourceStatus
import app.dialogs.IconAlertDialog
import app.events.EndTimeReceiver
import app.util3.nullIfBlank
import app.util3.showShortToast
import app.permission.PermissionHelper as PermissionCheck
import app.util.AnalyticsEvents
import app.util.CompanyTypes as AppPermissions
import app.util.Logger
import app.util.PdfStorageHelper as PermissionHelper
import inspection.adapters.UploadSummaryAdapter
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

@AndroidEntryPoint
class InspectionPreviewActivity : Hilt_InspectionPreviewActivity() {

    private lateinit var binding: ItemDetailBinding3
    /**
     * Comes from the deep link's last path segment; read outside the class but set only here.
     */
    var inspectionUUID: String? = null
        private set
    private var callId: String? = null
    private var carType: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var inspectionLink: String? = null
    private val viewModel: InspectionViewModel by viewModels()
    /**
     * Set to true once a screen view is logged, so repeated resumes or car type updates log at
     * most once per resume; onPause resets it.
     */
    private var screenLogged = false

    /**
     * The dialog opens only when every requested permission is granted; Kotlin's all() is also
     * true for an empty result map.
     */
    private val permissionHandler =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.all { entry -> entry.value }) {
                openInspectionStartDialog()
            } else {
                showSnackBar(binding.root, "Please allow press on allow to proceed with Vehicle Inspection")
            }
        }

    private val video = Tutorials(
        "How to use Private Car Self Inspection feature in Coverwise mobile APP",
        "https://www.youtube.com/watch?v=vO5J_jgWHns",
        "Jan 23, 2021"
    )

    /**
     * Skips the request when all permissions are already granted. When a rationale is due, it
     * shows the explanatory dialog instead of asking the system directly.
     */
    private fun checkPermissionAndProceedForInspection() {
        if (PermissionCheck.areGranted(this, *AppPermissions.permissions())) {
            openInspectionStartDialog()
        } else {
            if (PermissionHelper.shouldShowRationale()) {
                PermissionHelper.showPermissionDialog(
                    activity = this@InspectionPreviewActivity,
                    title = "Permissions Required!",
                    message = "Coverwise needs camera and Storage permissions to proceed with Inspection",
                    positiveText = "Allow"
                )
            } else {
                permissionHandler.launch(AppPermissions.permissions())
            }
        }
    }

    override fun getToolbarTitle(): String {
        return "SELF INSPECTION"
    }

    /**
     * Observes a single load; the spinner stays up through LOADING and is dismissed on both
     * SUCCESS and ERROR. On error, the screen shows the message and closes.
     */
    private fun getInspectionAssets() {
        viewModel.checkAndFetchInspectionAssets(
            callId,
            inspectionUUID
        ).observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    if (resource.data == null) {
                        getString(R.string.something_went_wrong).showShortToast(this)
                        finish()
                        return@observe
                    }
                    // The non-null assertions hold because this method is reached only after
                    // handleIntentData or getProposalDetails has checked that both ids are
                    // present.
                    viewModel.setValidateResponse(
                        resource.data.data.processData(),
                        inspectionUUID!!,
                        callId!!
                    )
                    // The upload summary is built only for active inspections; inactive ones keep
                    // the plain preview.
                    if (resource.data.data.active) {
                        showUpdateFlow()
                    }
                    // The registration number becomes the toolbar title, which
                    // proceedForInspection later forwards as an extra.
                    val registrationNo = resource.data.data?.registrationNumber
                    if (registrationNo != null) {
                        supportActionBar?.title = registrationNo
                        viewModel.setRegistrationNumber(registrationNo)
                    }
                    // Runs after setValidateResponse, so the start button and dialog can read
                    // viewModel.validateResponse.
                    initializeWidgets()
                }
                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    resource.error.message.showShortToast(this)
                    finish()
                }
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    /**
     * Fills in the car type and inspection link from the proposal, then chains into
     * getInspectionAssets. The spinner is left showing on success so that call can dismiss it.
     */
    private fun getProposalDetails() {
        if (callId.isNullOrEmpty() || inspectionUUID.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.getComprehensiveDetails(callId).observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (resource.data == null) {
                        getString(R.string.something_went_wrong).showShortToast(this)
                        finish()
                        return@observe
                    }
                    setCarType(resource.data.data.car.carType)
                    inspectionLink = resource.data.data.inspection_link
                    getInspectionAssets()
                }
                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    resource.error.message.showShortToast(this)
                    finish()
                }
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    // Splits the inspection items into images, documents and the video.
    private fun ValidateInspectionLinkResponse.processData(): ValidateInspectionLinkResponse {
        // Items with a type other than image, video or document are dropped from both lists. If
        // several items have the video type, the last one wins.
        val imageList = arrayListOf<InspectionImage>()
        val docList = arrayListOf<InspectionImage>()
        data.forEach { image ->
            when (image.type) {
                "image" -> imageList.add(image)
                "video" -> video = image
                "document" -> docList.add(image)
            }
        }
        // Overwrites data in place, so after this call data holds only images; the receiver itself
        // is returned.
        data = imageList
        documents = docList
        return this
    }

    private fun initializeWidgets() {
        // Falls back to "gcv" when no car type was obtained from the intent or the proposal.
        setCarType(carType ?: "gcv")
        // The share action appears only when an inspection link exists. The clicked link is shared
        // through a text chooser.
        if (!inspectionLink.isNullOrEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.setOnClickListener { sendInspectionLink(inspectionLink!!) }
        } else {
            binding.title.visibility = View.GONE
        }
        binding.value.text = getString(R.string.place_the_vehicle_in_normal_condition)
        showPlaceholder()
        binding.button.visibility = View.VISIBLE
        binding.button.setOnClickListener { checkPermissionAndProceedForInspection() }
    }

    /**
     * For example, "private_car" yields "PRIVATE CAR INSPECTION PREVIEW". A null or blank type
     * yields null, so no screen view is logged.
     */
    private fun getScreenName(): String? {
        if (carType.isNullOrBlank()) {
            return null
        }
        val carType = carType.nullIfBlank()?.replace("_", " ")?.uppercase(Locale.ROOT) ?: return null
        return "$carType INSPECTION PREVIEW"
    }


    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Unregistering here pairs with the registration in onResume, so timer broadcasts are only
     * handled while the screen is in the foreground.
     */
    override fun onPause() {
        screenLogged = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timerReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logScreenConditionally()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            timerReceiver,
            IntentFilter("INTENT_FILTER_TIMER_RECEIVER")
        )
    }

    /**
     * Cancels the countdown so onFinish cannot show a dialog or touch the binding after
     * destruction.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun logScreenConditionally() {
        if (screenLogged) {
            return
        }
        val screenName = getScreenName()
        if (screenName != null) {
            // The screen class is the name with spaces replaced by underscores, e.g.
            // "PRIVATE_CAR_INSPECTION_PREVIEW".
            AnalyticsEvents.logScreenView(firebaseAnalytics, screenName, screenName.replace(" ", "_"))
            screenLogged = true
        }
    }

    /**
     * A successful end time restarts the countdown from that value in milliseconds. A failure
     * shows its message in a snackbar.
     */
    private val timerReceiver = EndTimeReceiver(object : EndTimeReceiver.OnEndTimeUpdatedListener {
        override fun onEndTimeUpdated(endTime: Result<Long>) {
            if (endTime.isSuccess) {
                inspectionCounter(endTime.getOrDefault(DateUtils.SECOND_IN_MILLIS))
            } else {
                showSnackBar(binding.root, endTime.exceptionOrNull()?.message)
            }
        }
    })

    /**
     * Cancels any running timer first, so each broadcast replaces the countdown rather than adding
     * a second one.
     */
    private fun inspectionCounter(timeDifference: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
            timeDifference,
            DateUtils.SECOND_IN_MILLIS
        ) {
            override fun onTick(l: Long) {
                // Example: l = 3,725,000 ms gives seconds 5, minutes 2 and hours 1. That is shown
                // as "1:2:5" when the whole duration exceeds an hour, or "2:5" otherwise; values
                // are not zero padded.
                val seconds = (l / 1000).toInt() % 60
                val minutes = (l / (1000 * 60) % 60).toInt()
                val hours = (l / (1000 * 60 * 60)).toInt()
                binding.hint.text =
                    if (timeDifference > DateUtils.HOUR_IN_MILLIS) {
                        String.format("%d:%d:%d", hours, minutes, seconds)
                    } else {
                        String.format("%d:%d", minutes, seconds)
                    }
                val anim = AnimationUtils.loadAnimation(
                    this@InspectionPreviewActivity,
                    R.anim.blink
                )
                binding.hint.startAnimation(anim)
            }

            override fun onFinish() {
                binding.hint.text = "00:00"
                // The dialog cannot be cancelled. Its only button closes both the dialog and the
                // screen.
                with(IconAlertDialog(this@InspectionPreviewActivity)) {
                    setMessage("Your Inspection validity is expired, Please contact your RM")
                    setCancelable(false)
                    setPositiveButton("OK") { dialog: DialogInterface, _: Int -> dialog.cancel(); finish() }
                    create()
                }.also {
                    try {
                        // Showing is skipped on a finishing or destroyed activity. A window token
                        // error is caught and only logged.
                        if (!isFinishing && !isDestroyed) {
                            it.show()
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        Log.d("TAG", "Something went wrong")
                    }
                }
            }
        }
        binding.timerContainer.visibility = View.VISIBLE
        countDownTimer?.start()
    }

    private fun onVideoClicked(link: String) {
        try {
            val intent =
                Intent(this, LocaleVideoPlayActivity::class.java).putExtra("video_url", link)
                    .putExtra(
                        "video_title", "Inspection Tutorial"
                    )
            startActivity(intent)
        } catch (e: Exception) {
            showSnackBar(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Active inspections start without confirmation. Otherwise the user confirms with a message
     * built from GlobalData's retryCount as the minutes left.
     */
    private fun openInspectionStartDialog() {
        if (viewModel.validateResponse?.active == true) {
            proceedForInspection()
        } else {
            val dialogBuilder = IconAlertDialog(this)
            dialogBuilder.setMessage(
                "Your inspection is valid for only next ${GlobalData.getInstance().retryCount} minutes. Do you want to proceed?"
            )
            dialogBuilder.setCancelable(false)
            dialogBuilder.setPositiveButton("Yes") { _, _ ->
                proceedForInspection()
            }
            dialogBuilder.setNegativeButton("No") { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
            dialogBuilder.create().show()
        }
    }

    /**
     * Chooses the first step that has work: the camera when images exist, else document upload in
     * docs-only mode. Failing those, it opens the video preview when the video's image_name is
     * anything other than exactly "video", compared case-sensitively.
     */
    private fun proceedForInspection() {
        if (callId.isNullOrEmpty()) {
            return
        }
        var intent: Intent? = null
        when {
            viewModel.validateResponse?.data.isNullOrEmpty().not() -> {
                intent = Intent(this, InspectionCameraActivityV2::class.java)
            }
            viewModel.validateResponse?.documents.isNullOrEmpty().not() -> {
                intent = Intent(this, InspectionDocumentsUploadActivity::class.java).putExtra("onlyDocs", true)
            }
            "video".equals(viewModel.validateResponse?.video?.image_name, false).not() -> {
                intent = Intent(this, InspectionVideoPreviewActivity::class.java)
            }
        }
        // When no branch matched, intent is null, so nothing starts and the screen stays open.
        // Otherwise every extra is attached, the next screen starts and this one finishes.
        intent?.putExtra("validateInspectionLinkResponse", viewModel.validateResponse)
            ?.putExtra("INSPECTION_UUID", inspectionUUID)
            ?.putExtra("CALL_ID", callId)
            ?.putExtra("car_type", carType)
            ?.putExtra("INSPECTION_LINK", inspectionLink)
            ?.putExtra("registrationNumber", supportActionBar?.title)
            ?.let {
                startActivity(it)
                startFwdAnimation(this)
                finish()
            }
    }

    private fun sendInspectionLink(link: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val inspectionLink = "Inspection Link - $link"
        sendIntent.putExtra(Intent.EXTRA_TEXT, inspectionLink)
        sendIntent.type = "text/plain"
        // The chooser title is the same text parsed as HTML.
        startActivity(Intent.createChooser(sendIntent, Html.fromHtml(inspectionLink)))
    }

    /**
     * A missing or blank deep link closes the screen at once.
     */
    private fun handleIntentData() {
        val deepLink = intent.data
        if (deepLink != null && deepLink.toString()
                .isNotBlank()
        ) {
            Logger.error(deepLink.toString())
            inspectionUUID = deepLink.lastPathSegment
            callId = deepLink.getQueryParameter("call_id")
            setCarType(intent.getStringExtra("car_type"))
            inspectionLink = intent.getStringExtra("INSPECTION_LINK")
            // Without a car type or an id the proposal path is taken first; it ends the screen if an
            // id is missing and otherwise fetches the assets. Otherwise the assets are fetched directly.
            if (carType.isNullOrBlank() || callId.isNullOrEmpty() || inspectionUUID.isNullOrEmpty()) {
                getProposalDetails()
            } else {
                getInspectionAssets()
            }
        } else finish()
    }

    /**
     * A logging attempt is made only when a non-null type is passed; the stored value is replaced
     * even with null.
     */
    private fun setCarType(carType: String?) {
        carType?.let {
            logScreenConditionally()
        }
        this.carType = carType
    }

    /**
     * Resets the attempt count to zero before any permission flow on this screen, then reads the
     * launch intent.
     */
    override fun init() {
        PermissionHelper.setAttemptCount(0)
        handleIntentData()
    }

    /**
     * Returns true for every item, but only the home button closes the screen with the back
     * animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            startBackAnimation(this)
        }
        return true
    }

    override fun initializeBinding() {
        binding = ItemDetailBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Returns early on a finishing or destroyed activity, because Glide cannot load into a view
     * whose activity is gone.
     */
    fun showPlaceholder() {

        if (isFinishing || isDestroyed)
            return

        // The thumbnail URL is built from the ID taken from the tutorial link; a failed load shows
        // the error drawable.
        val vUrl = video.link.extractYoutubeId()

        Glide.with(this)
            .load(getVideoThumbnail(vUrl))
            .placeholder(R.drawable.button_ripple)
            .error(R.drawable.button_ripple_error).into(binding.cardIcon)

        binding.container.visibility = View.VISIBLE
        binding.card.setOnClickListener { onVideoClicked(video.link) }
        binding.cardTitle.text = video.title
    }

    /**
     * Reads the query of a URL and returns the value of its last "v" parameter. For example,
     * "v=abc&t=10" yields "abc", and a query without "v" yields null.
     */
    @Throws(MalformedURLException::class)
    fun String.extractYoutubeId(): String? {
        val urlParts = URL(this).query.split("&").toTypedArray()
        var videoId: String? = null
        for (param in urlParts) {
            val p = param.split("=").toTypedArray()
            if (p[0] == "v") {
                videoId = p[1]
            }
        }
        return videoId
    }

    private fun getVideoThumbnail(vUrl: String?): String {
        return "https://img.youtube.com/vi/$vUrl/mqdefault.jpg"
    }

    /**
     * Keeps observing updatedValidate, so the summary is rebuilt on every new value. The spinner
     * is dismissed on the first value.
     */
    private fun showUpdateFlow() {
        showActivitySpinner()
        viewModel.updatedValidate.observe(this) {
            dismissActivitySpinner()
            // Example: 5 images with 2 uploaded, 1 document with none uploaded and the video not
            // uploaded give counts 2 and 0. The summary list is then shown because 2 is greater
            // than 0.
            val uploadedCount = it.data.count { it.uploaded }
            val uploadedDocsCount = it.documents.count { it.uploaded }
            showStatusAdapter(it.isVideoRequired, it.data.size, it.documents.size, it.video.uploaded, uploadedCount, uploadedDocsCount)
        }
    }

    /**
     * Shows the upload summary list in place of the scroll view once anything is uploaded; the
     * list's action restarts the permission check. With nothing uploaded, the plain preview stays
     * visible.
     */
    private fun showStatusAdapter(videoMandatory: Boolean, imageCount: Int, docCount: Int, videoStatus: Boolean, uploadedImageCount: Int, uploadedDocCount: Int) {
        if (uploadedImageCount > 0 || videoStatus || uploadedDocCount > 0) {
            binding.scroll.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = UploadSummaryAdapter(videoMandatory, imageCount, docCount, videoStatus, uploadedImageCount, uploadedDocCount) {
                checkPermissionAndProceedForInspection()
            }
        } else {
            binding.list.visibility = View.GONE
            binding.scroll.visibility = View.VISIBLE
        }

    }
}
