/*
 * Runs a timed photo capture for a vehicle inspection. It reads the inspection link response from
 * the intent or the view model and turns its items into an ordered list that a counter walks
 * through. Each picture taken in landscape is stored on the current item and handed to a
 * background sync service, and upload results come back by local broadcast to fill in stored
 * paths. Capture needs known coordinates. Once every item has a local or stored path, the location
 * is known and the list is built, the flow moves on to the documents, summary or video preview
 * screen. A countdown closes the activity when the link expires.
 */
package `in`.drarovia.quickinsure.activity.inspection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import inspection.adapters.ThumbnailAdapter
import api.ApiClient
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CameraBinding
import app.binding.ProgressItemBinding
import app.dialogs.IconAlertDialog
import app.dialogs.ProgressDialogHelper.createProgressDialog
import app.events.ActivitySpinnerHost
import app.events.EndTimeReceiver
import app.events.InspectionItemClickListener
import app.util3.dpToPx
import app.util3.nullIfBlank
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.gcm.InspectionOfflineSyncService
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orientation.OrientationWatcher
import app.permission.PermissionHelper
import app.util.AnalyticsEvents
import app.util.AppUtils
import app.util.CompanyTypes
import app.util.DebouncedClickListener
import app.util.InspectionCamera
import app.util.LocationHelper
import app.util.Logger
import app.util.PdfStorageHelper as PermissionPrompt

/**
 * Hilt-injected activity that also acts as the thumbnail click listener, spinner host, location
 * callback and camera image listener. The shared state is the counter and preSelectedData: the
 * camera, the thumbnail list and the upload broadcast all read or move them.
 */
@AndroidEntryPoint
class InspectionCameraActivityV2 : Hilt_InspectionCameraActivityV2(),
    InspectionItemClickListener,
    ActivitySpinnerHost,
    LocationHelper.LocationCallback,
    InspectionCamera.ImageClickListener {
    /**
     * Set in initializeBinding. Because it is lateinit, reading it before that throws.
     */
    private lateinit var binding: CameraBinding
    /**
     * Starts as PORTRAIT until the orientation watcher reports. The shutter only fires in
     * LANDSCAPE, so nothing can be captured before the first landscape report.
     */
    private var currentScreenOrientation = ScreenOrientation.PORTRAIT
    /**
     * Refreshed with the real display metrics each time updateScannerView runs while the texture
     * view is attached to a display.
     */
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Created in initUI and shown or dismissed through the ActivitySpinnerHost methods.
     */
    private var spinningDialog: Dialog? = null
    /**
     * Becomes an empty string when the extra is absent. getScreenName treats blank as no name.
     */
    private var carType: String? = null
    /**
     * Lateinit. handleIntentData fills it from the intent extra or, failing that, from the view
     * model, and every navigation path forwards it.
     */
    private lateinit var validateInspectionLinkResponse: ValidateInspectionLinkResponse
    /**
     * Stays null until the list is first built. The upload receiver and uploadImage dereference it
     * with !!, so both expect initializeRecyclerView to have run.
     */
    private var inspectionListAdapter: ThumbnailAdapter? = null
    /**
     * Index into preSelectedData of the item the next capture fills. It starts at the count of
     * already uploaded items, moves up by one per capture and jumps on a thumbnail tap. After the
     * last capture it can equal the list size.
     */
    var counter: Int = 0
    /**
     * Set once the list has been built from the response. It is one of the gates in
     * redirectToVideoScreen.
     */
    var listInitialized = false

    // Receives end time updates and restarts the countdown
    private val timerReceiver = EndTimeReceiver(object : EndTimeReceiver.OnEndTimeUpdatedListener {
        // Success starts a fresh countdown with the delivered value. A failure only shows its
        // message, when one exists, in a snackbar.
        override fun onEndTimeUpdated(endTime: Result<Long>) {
            if (endTime.isSuccess) {
                inspectionCounter(endTime.getOrDefault(1000L))
            } else {
                endTime.exceptionOrNull()?.message?.let { message ->
                    Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
                }
            }

        }
    })
    /**
     * Forwarded to the sync service, the start-inspection call and every next screen.
     */
    var callId: String = ""
    /**
     * Identifies the inspection in the same places as callId.
     */
    var inspectionUUID: String = ""
    /**
     * At most one countdown runs: inspectionCounter cancels the old one before starting another,
     * and onDestroy cancels it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Compared with counter in uploadImage to jump the thumbnail list three rows ahead.
     */
    private var lastVisiblePosition = -1
    /**
     * Replaced by the response's questions when present. It is forwarded only when non-empty.
     */
    private var inspectionQuestion = ArrayList<InspectionQuestion>()
    /**
     * One-way latch set just before leaving for the next screen, so redirectToVideoScreen can
     * proceed only once.
     */
    private var isImageCaptured = false
    /**
     * One entity per response data item in the same order, so an index here equals a thumbnail row
     * and a counter value. It is passed whole to the next screens.
     */
    var preSelectedData: ArrayList<InspectionItemEntity> = arrayListOf()
    internal val viewModel: InspectionViewModel by viewModels()
    /**
     * Built with this activity, which implements its ImageClickListener. Captured file paths reach
     * onImageClicked.
     */
    private val cameraHelper = InspectionCamera(this)
    /**
     * Attached to the lifecycle in setUpOrientationChangeListeners and reports rotation in
     * degrees.
     */
    private val orientationProvider = OrientationWatcher(this)
    /**
     * Registered as a property so registration happens during construction, as the activity result
     * API requires. Every requested permission must be granted to continue.
     */
    private val permissionHandler =
        registerForActivityResult(RequestMultiplePermissions()) { permissions ->
            if (permissions.isEmpty()) {
                // An empty result map is taken as a grant, and location is requested anyway.
                isPermissionGranted = true
                userLocation()
                return@registerForActivityResult
            }
            val isGranted = permissions.values.all { it }
            if (isGranted) {
                isPermissionGranted = true
                userLocation()
            } else {
                // Any denial leads to a dialog whose button opens the app settings page.
                showRequireDialog(
                    getString(R.string.error_required_permission),
                    getString(R.string.ok_text)
                )
            }
        }


    /**
     * Set on grant and when the user is sent to settings. onResume then re-runs
     * callLocationService, so coming back from settings retries the location request.
     */
    private var isPermissionGranted: Boolean = false
    /**
     * Lazy and not cancelable. initializeObservers shows it while a coordinate is still zero and
     * dismisses it once both are non-zero.
     */
    private val locationSpinner: AlertDialog by lazy {
        val bindView = ProgressItemBinding.inflate(layoutInflater)
        bindView.messageText.text = "Collection your location..."
        IconAlertDialog(this@InspectionCameraActivityV2)
            .setView(bindView.root)
            .setCancelable(false)
            .create()
    }



    /**
     * Listens for "AwsS3Url" broadcasts. It writes the raw and signed paths into the item at the
     * broadcast's counter index. Once every item has a local or stored path, redirectToVideoScreen
     * can move on.
     */
    private val selectedS3Image = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val signedUrl = intent.getStringExtra("s3Url") as String
            val rawImageUrl = intent.getStringExtra("rawUrl") as String
            val counter = intent.getIntExtra("counter", 0)
            val isVideo = intent.getBooleanExtra("isVideo", false)
            // Video results carry no list row, so they are dropped.
            if (isVideo) return
            preSelectedData[counter].rawImagePath = rawImageUrl
            preSelectedData[counter].s3ImagePath = signedUrl
            inspectionListAdapter!!.apply {
                // An index inside the adapter refreshes one row. Anything else redraws the whole
                // list.
                if (counter in 0 until itemCount) {
                    notifyItemChanged(counter)
                } else {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Already granted goes straight to the location request. Otherwise it shows either the
     * rationale dialog or the system prompt. onActivityResult calls this again for request code
     * 1111.
     */
    private fun callLocationService() {
        val locationPermissions = CompanyTypes.locationPermissions
        if (PermissionHelper.areGranted(this@InspectionCameraActivityV2, *locationPermissions)) {
            userLocation()
            return
        }
        // The rationale branch shows a custom dialog instead of launching permissionHandler, so
        // the permission result callback does not run on this path.
        if (PermissionPrompt.shouldShowRationale()) {
            PermissionPrompt.showPermissionDialog(
                activity = this@InspectionCameraActivityV2,
                title = "Need Location Permission",
                message = "Coverly" + " needs location permission to validate your inspection",
                positiveText = "Grant"
            )
        } else {
            permissionHandler.launch(CompanyTypes.locationPermissions)
        }
    }

    /**
     * Splits on underscores, upper-cases the first letter of each part and joins them with a space
     * after each part. For example, "front_left" becomes "Front Left " with the trailing space
     * kept.
     */
    private fun formatName(stringC: String): String {
        val str = stringC.split("_").map { it }
        var connect_string = ""
        for (i in str.indices) {
            val firstC = str[i][0]
            connect_string += firstC.uppercaseChar().toString() + str[i].substring(1) + " "
        }
        return connect_string
    }

    /**
     * Builds the analytics screen name from carType. For example, "sedan_car" gives "SEDAN CAR
     * INSPECTION CAMERA", while a blank or missing type gives null.
     */
    private fun getScreenName(): String? {
        val type = carType.nullIfBlank()
            ?.replace("_", " ")
            ?.uppercase()

        return type?.let { "$it INSPECTION CAMERA" }
    }

    /**
     * Returns at once when the intent carries no extras bundle.
     */
    private fun handleIntentData() {
        intent.extras ?: return

        callId = intent.getStringExtra("CALL_ID") ?: ""
        inspectionUUID = intent.getStringExtra("INSPECTION_UUID") ?: ""
        carType = intent.getStringExtra("car_type") ?: ""

        // The !! means that, when the intent lacks the response, the view model must already hold
        // one, or this throws.
        validateInspectionLinkResponse =
            intent.getParcelableExtra<ValidateInspectionLinkResponse>("validateInspectionLinkResponse")
                ?: viewModel.validateResponse!!

        viewModel.setRegistrationNumber(intent.getStringExtra("registrationNumber"))
        viewModel.setValidateResponse(validateInspectionLinkResponse, inspectionUUID, callId)

        // For an active link, a stored end time is fed through the timer receiver directly. This
        // starts the countdown along the same path a broadcast would, without waiting for one.
        if (validateInspectionLinkResponse.active) {
            viewModel.inspectionState.endTime?.let {
                timerReceiver.onReceive(
                    this,
                    Intent("INTENT_FILTER_TIMER_RECEIVER").putExtra("extra_end_time", it)
                )
            }
        }
        // Sorts in place by order, so this object is forwarded to later screens already ordered.
        validateInspectionLinkResponse.data.sortBy { it.order }
        validateInspectionLinkResponse.documents.sortBy { it.order }
        validateInspectionLinkResponse.questions?.let {
            inspectionQuestion = it
        }
    }

    /**
     * Registers an observer on the view model's updated response. Each emission appends entities
     * to preSelectedData off the main thread, then builds the list, moves the selection and tries
     * to redirect on the main thread. For example, with 3 of 10 items already holding an s3Url,
     * counter becomes 3 and row 3 is selected.
     */
    private fun initInspectionImages() {
        val observer: (ValidateInspectionLinkResponse) -> Unit = { response ->
            lifecycleScope.launch {
                var counterValue = 0
                withContext(Dispatchers.IO) {
                    response.data.forEach { item ->
                        if (!item.s3Url.isNullOrBlank()) {
                            counterValue++
                        }
                        preSelectedData.add(
                            InspectionItemEntity(
                                item.signedUrl, item.image_name, item.description, false,
                                item.url, item.s3Url, "", false, item.optional ?: false
                            )
                        )
                    }

                    // Add video if available
                    if (response.video.uploaded && !"video".equals(
                            response.video.image_name,
                            ignoreCase = true
                        )
                    ) {
                        // Keeps the uploaded video aside as its own entity. It is added to
                        // preSelectedData only on the summary route in redirectVideoScreen.
                        viewModel.videoItem = InspectionItemEntity(
                            response.video.signedUrl, response.video.image_name, response.video.description, true,
                            response.video.url, response.video.s3Url, "", false, false
                        )
                    }
                }
                // Set before the main-thread block so that redirectToVideoScreen, called there,
                // can pass its listInitialized check.
                listInitialized = true
                counter = counterValue
                withContext(Dispatchers.Main) {
                    initializeRecyclerView()
                    setImageCounter(counterValue)
                    // Finishes the flow straight away when every item already has a path and the
                    // location is known.
                    redirectToVideoScreen()
                }

                // Call the API on IO when some images were already uploaded
                if (counterValue > 0) {
                    withContext(Dispatchers.IO) {
                        try {
                            ApiClient.getInstance().startInspection(
                                callId,
                                inspectionUUID, "version/2"
                            ).execute()

                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Register observer
        observeAll(viewModel.updatedValidate, onChange = observer)
    }


    /**
     * Non-cancelable progress dialog used by showActivitySpinner.
     */
    private fun initSpinningDialog() {
        spinningDialog = createProgressDialog(this@InspectionCameraActivityV2)
        spinningDialog?.setCancelable(false)
    }

    /**
     * Permission callback that starts the camera. In this class it is the only caller of
     * startCamera.
     */
    override fun hasPermissions() {
        startCamera()
    }

    /**
     * Draws edge to edge with light, transparent system bars. It then shifts the list, the timer
     * panel, the shutter and the thumbnail icon by the system bar or keyboard insets.
     */
    @SuppressLint("UseRequireInsets")
    private fun initUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)

        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat
            .BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        windowInsetsController.isAppearanceLightStatusBars = true
        windowInsetsController.isAppearanceLightNavigationBars = true


        binding.photoList.visibility = View.GONE
        binding.rightIcon.visibility = View.GONE

        // Failures while setting bar colours or contrast are swallowed, so the screen still loads.
        runCatching {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
            if (AppUtils.isAndroid10OrLater()) {
                window.isStatusBarContrastEnforced = false
                window.isNavigationBarContrastEnforced = false
            }
        }

        // ---- WindowInsets: dynamic padding ----
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Uses whichever is larger, the system bar inset or the keyboard inset, on each edge.
            val topPad = maxOf(systemBars.top, imeInsets.top)
            val bottomPad = maxOf(systemBars.bottom, imeInsets.bottom)

            // Apply padding to RecyclerView
            binding.photoList.setPadding(
                binding.photoList.paddingStart,
                topPad,
                binding.photoList.paddingEnd,
                bottomPad
            )

            // Update top RelativeLayout margin
            val topParams = binding.bottomPanel.layoutParams as? RelativeLayout.LayoutParams
            // A copied LayoutParams is assigned back so the view picks up the change. The top
            // margin is 24 dp converted to pixels plus the top inset, and the bottom margin is
            // kept.
            topParams?.let {
                runCatching {
                    val newParams = RelativeLayout.LayoutParams(it).apply {
                        setMargins(
                            marginStart,
                            24.dpToPx(resources) + topPad,   // top margin
                            marginEnd,
                            it.bottomMargin
                        )
                    }
                    binding.bottomPanel.layoutParams = newParams
                }
            }

            // Update bottom RelativeLayout margin
            val bottomParams = binding.closeIcon.layoutParams as? RelativeLayout.LayoutParams
            bottomParams?.let {
                runCatching {
                    val newParams = RelativeLayout.LayoutParams(it).apply {
                        // The shutter's side and top margins are reset to zero, and only the
                        // bottom margin carries the inset.
                        setMargins(0, 0, 0, 24.dpToPx(resources) + bottomPad) // bottom margin
                    }
                    binding.closeIcon.layoutParams = newParams
                }
            }

            val rightLayoutParams =
                binding.rightIcon.layoutParams as? RelativeLayout.LayoutParams

            // The thumbnail icon keeps its top margin. Its bottom margin gets the same 24 dp plus
            // the inset.
            val marginBottom = bottomPad + 24.dpToPx(resources)
            rightLayoutParams?.let {
                val newParams = RelativeLayout.LayoutParams(it).apply {
                    setMargins(marginStart, it.topMargin, it.marginEnd, marginBottom)
                }
                binding.rightIcon.layoutParams = newParams
            }
            // Consumes the insets so child views do not apply them again.
            WindowInsetsCompat.CONSUMED
        }
        // ---- Spinner / popup ----
        initSpinningDialog()
    }

    /**
     * A zero in either coordinate counts as unknown and keeps the location spinner up. A full fix
     * dismisses it and tries to redirect, since location is one of the redirect gates.
     */
    private fun initializeObservers() {
        observeAll(viewModel.currentLocation) { location ->
            if (isFinishing || isDestroyed) return@observeAll
            if (location.first == 0.0 || location.second == 0.0) {
                if (!locationSpinner.isShowing) locationSpinner.show()
                return@observeAll
            }
            if (locationSpinner.isShowing) locationSpinner.dismiss()
            redirectToVideoScreen()
        }
    }


    /**
     * Builds the vertical thumbnail list over preSelectedData with counter preselected. It scrolls
     * there only when counter is a valid row.
     */
    private fun initializeRecyclerView() {
        val adapter = ThumbnailAdapter(this, preSelectedData, this)
        adapter.selectedPosition = counter
        inspectionListAdapter = adapter
        binding.photoList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.photoList.adapter = adapter
        binding.photoList.isNestedScrollingEnabled = false
        if (counter < adapter.itemCount) {
            binding.photoList.scrollToPosition(counter)
        }
    }


    /**
     * Treats the value as the countdown length in milliseconds and ticks every second. Setting the
     * tag to true is what lets updateScannerView show the timer panel in landscape.
     */
    private fun inspectionCounter(endTime: Long) {

        // Cancel previous timer if exists
        timer?.cancel()

        binding.bottomPanel.visibility = View.VISIBLE
        binding.bottomPanel.tag = true

        // Start new countdown timer
        timer = object : CountDownTimer(endTime, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time. For example, 3,725,000 ms gives 1 hour, 2 minutes and
                // 5 seconds.
                val seconds = (millisUntilFinished / 1000).toInt() % 60
                val minutes = ((millisUntilFinished / (1000 * 60)) % 60).toInt()
                val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()

                // The format is chosen from the starting length, not the time left. A start over
                // one hour shows "1:2:5" style without zero padding all the way down; shorter
                // starts show minutes and seconds such as "2:5".
                if (endTime > 1000 * 60 * 60) {
                    binding.timerText.text =
                        String.format("%d:%d:%d", hours, minutes, seconds)
                } else {
                    binding.timerText.text =
                        String.format("%d:%d", minutes, seconds)
                }

                // Apply animation
                val blinkAnimation = AnimationUtils.loadAnimation(
                    this@InspectionCameraActivityV2,
                    R.anim.blink_animation
                )
                // The blink animation is loaded again and restarted on every tick.
                binding.timerText.startAnimation(blinkAnimation)
            }

            // On expiry it shows a non-cancelable dialog whose OK button closes the activity. The
            // dialog is skipped when the activity is finishing or destroyed, and a bad window
            // token is only logged.
            override fun onFinish() {
                binding.timerText.text = "00:00"
                val dialog = IconAlertDialog(this@InspectionCameraActivityV2).apply {
                    setMessage("Your Inspection validity is expired, Please contact your RM")
                    setCancelable(false)
                    setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.cancel()
                        finish()
                    }
                }.create()

                try {
                    if (!isFinishing && !isDestroyed) {
                        dialog.show()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    Log.d("TAG", "Something went wrong")
                }
            }
        }.start()

    }

    /**
     * Opens the documents upload screen with the captured list and location under request code 1.
     * A result of 1 from it makes onActivityResult close this screen too. Failures are only
     * printed.
     */
    private fun navigateToDocumentsScreen() {
        try {
            Intent(this, InspectionDocumentsUploadActivity::class.java).apply {
                putExtra("registrationNumber", viewModel.getRegistrationNumber())
                putExtra("car_type", carType)
                putExtra("CALL_ID", callId)
                putExtra("INSPECTION_UUID", inspectionUUID)
                putExtra("latitude", viewModel.currentLatitude)
                putExtra("longitude", viewModel.currentLongitude)
                putParcelableArrayListExtra("imageList", preSelectedData)
                putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse)
                if (inspectionQuestion.isNotEmpty()) {
                    putExtra("inspectionQuestions", inspectionQuestion)
                }
                startActivityForResult(this, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored image size, which is -1 when unset. It then opens the summary screen, sets
     * result 1 and finishes this activity.
     */
    private fun redirectToSummaryPage() {
        val sharedPreferences =
            getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val imageWidth: Int = sharedPreferences.getInt("image_width", -1)
        val imageHeight: Int = sharedPreferences.getInt("image_height", -1)
        val nextActivity =
            Intent(this@InspectionCameraActivityV2, InspectionCoverFlowSummaryActivity::class.java)

        nextActivity.apply {
            putExtra("registrationNumber", viewModel.getRegistrationNumber())
            putExtra("INSPECTION_UUID", inspectionUUID)
            putParcelableArrayListExtra("imageList", preSelectedData)
            putExtra("latitude", viewModel.currentLatitude)
            putExtra("longitude", viewModel.currentLongitude)
            putExtra("car_type", carType)
            putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse)
            putExtra("CALL_ID", callId)
            putExtra("width", imageWidth)
            putExtra("height", imageHeight)
        }
        startActivity(nextActivity)
        setResult(1)
        finish()
    }

    /**
     * The loop returns as soon as an item has neither a local nor a stored path, so one pending
     * item blocks the move. An empty list passes the loop. The remaining checks stop it when
     * already redirected, without a full fix or before the list is built.
     */
    private fun redirectToVideoScreen() {
        for (i in preSelectedData.indices) {
            val localPath = preSelectedData[i].localImagePath
            val s3Path = preSelectedData[i].s3ImagePath
            if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(s3Path)) {
                return
            }
        }
        if (isImageCaptured || viewModel.currentLatitude == 0.0 || viewModel.currentLongitude == 0.0 || !listInitialized)
            return
        redirectVideoScreen()
    }

    /**
     * With documents to collect, it goes straight to the documents screen. Otherwise it confirms
     * completion in a dialog first. isImageCaptured is latched in both branches before anything is
     * shown.
     */
    private fun redirectVideoScreen() {
        if (validateInspectionLinkResponse.documents.isNotEmpty()) {
            isImageCaptured = true
            navigateToDocumentsScreen()
        } else {
            isImageCaptured = true
            val alertBuilder = IconAlertDialog(this@InspectionCameraActivityV2).apply {
                setCancelable(false)
                setMessage("You have captured all the images press OKAY to continue the process.")
                setPositiveButton("OKAY") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Documents are always empty in this branch, so the route depends on the
                    // video. A response video named "video", or a stored video URL in the updated
                    // response, leads to the summary page. Anything else leads to the video
                    // preview screen.
                    val shouldRouteToSummary =
                        validateInspectionLinkResponse.documents.isEmpty() &&
                                ("video".equals(
                                    validateInspectionLinkResponse.video.image_name,
                                    ignoreCase = true
                                ) ||
                                        (viewModel.updatedValidate.value?.video?.s3Url.isNullOrBlank() == false))
                    if (shouldRouteToSummary) {
                        // Adds the separately kept video entity so the summary receives it along
                        // with the photos.
                        viewModel.videoItem?.let {
                            preSelectedData.add(it)
                        }
                        redirectToSummaryPage()
                        return@setPositiveButton
                    }
                    // The video preview gets the same data as the summary plus the source screen
                    // name, the additional-photo flag and any questions.
                    val sharedPreferences =
                        getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
                    val imageWidth: Int = sharedPreferences.getInt("image_width", -1)
                    val imageHeight: Int = sharedPreferences.getInt("image_height", -1)
                    Intent(
                        this@InspectionCameraActivityV2,
                        InspectionVideoPreviewActivity::class.java
                    ).apply {
                        putExtra("registrationNumber", viewModel.getRegistrationNumber())
                        putExtra("INSPECTION_UUID", inspectionUUID)
                        putExtra(
                            "ARG_SOURCE_SCREEN",
                            "InspectionCameraActivityV2"
                        )
                        putParcelableArrayListExtra("imageList", preSelectedData)
                        putExtra("latitude", viewModel.currentLatitude)
                        putExtra("longitude", viewModel.currentLongitude)
                        putExtra("width", imageWidth)
                        putExtra("height", imageHeight)
                        putExtra("car_type", carType)
                        putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse)
                        putExtra("CALL_ID", callId)
                        putExtra(
                            "additionalPhotoRequired",
                            validateInspectionLinkResponse.additional_photo_required
                        )
                        if (inspectionQuestion.isNotEmpty()) {
                            putExtra("inspectionQuestions", inspectionQuestion)
                        }
                        startActivity(this)
                    }
                    // Runs after the preview has been started, so this activity leaves the back
                    // stack.
                    finish()
                }
            }

            // The dialog is shown only while the activity is alive, and a bad window token is only
            // logged.
            val builder = alertBuilder.create()
            try {
                if (!isFinishing && !isDestroyed) {
                    builder.show()
                }
            } catch (e: WindowManager.BadTokenException) {
                Log.d("TAG", "Something went wrong")
            }
        }
    }

    /**
     * For a valid index, it scrolls there, moves the selection, refreshes the old and new rows,
     * and shows that item's title and stored image. An index at or past the end shows the last
     * item instead. For example, 10 items with counter 10 select row 9.
     */
    private fun setImageCounter(counter: Int) {
        if (counter < preSelectedData.size) {
            inspectionListAdapter?.let { adapter ->
                val previousPosition = adapter.selectedPosition
                binding.photoList.smoothScrollToPosition(counter)
                adapter.selectedPosition = counter
                if (counter < adapter.itemCount) {
                    adapter.notifyItemChanged(counter)
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            binding.titleText.text = formatName(preSelectedData[counter].imageTitleText)
            Glide.with(this@InspectionCameraActivityV2)
                .load(preSelectedData[counter].serverS3UrlPath)
                .into(binding.rightIcon)

        } else if (preSelectedData.isNotEmpty()) {
            binding.titleText.text =
                formatName(preSelectedData.last().imageTitleText)
            Glide.with(this@InspectionCameraActivityV2)
                .load(preSelectedData.last().serverS3UrlPath)
                .into(binding.rightIcon)
            inspectionListAdapter?.let { adapter ->
                val lastPosition = adapter.itemCount - 1
                val previousPosition = adapter.selectedPosition
                binding.photoList.smoothScrollToPosition(lastPosition)
                adapter.selectedPosition = lastPosition
                adapter.notifyItemChanged(lastPosition)
                adapter.notifyItemChanged(previousPosition)
            }
        }

    }

    /**
     * Maps watcher degrees to orientations: 90 is LANDSCAPE, 270 is REVERSE_LANDSCAPE and anything
     * else is PORTRAIT. The panel update is posted to the texture view so it runs on the UI thread
     * after pending layout.
     */
    internal fun setUpOrientationChangeListeners() {
        orientationProvider.attach(lifecycle) { orientation ->
            currentScreenOrientation = when (orientation) {
                90 -> ScreenOrientation.LANDSCAPE
                270 -> ScreenOrientation.REVERSE_LANDSCAPE
                else -> ScreenOrientation.PORTRAIT
            }
            binding.cameraTextureView.post {
                updateScannerView()
            }
        }
    }

    /**
     * The first argument is used as the message body. The button marks permission as handled so
     * onResume retries, then opens this app's settings page.
     */
    private fun showRequireDialog(title: String, btnText: String) {
        val alertBuilder = IconAlertDialog(this@InspectionCameraActivityV2).apply {
            setCancelable(false)
            setTitle("Coverly")
            setMessage(title)
            setPositiveButton(btnText) { dialogInterface, _ ->
                dialogInterface.dismiss()
                isPermissionGranted = true
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    data = uri
                    startActivity(this)
                }
            }
        }
        val builder = alertBuilder.create()
        builder.show()
    }

    /**
     * Deferred with a post so the texture view is attached before the camera binds to it.
     */
    private fun startCamera() {
        binding.cameraTextureView.post(CameraStartRunnable())
    }


    /**
     * Stores the capture on the current item, starts the offline sync service with its index,
     * location and identifiers, then moves to the next item. When counter is already past the last
     * item, the path is dropped.
     */
    private fun uploadImage(fileURL: String) {

        // Only handle a non-empty file path
        if (!TextUtils.isEmpty(fileURL)) {
            if ((counter < preSelectedData.size)) {
                preSelectedData[counter].localImagePath = fileURL
                Logger.debug("local path---------------$fileURL")
                Intent(this@InspectionCameraActivityV2, InspectionOfflineSyncService::class.java).apply {
                    putExtra("INSPECTION_UUID", inspectionUUID)
                    putExtra("itemName", preSelectedData[counter].imageTitleText)
                    putExtra("counterValue", counter)
                    putExtra("LocalPath", fileURL)
                    putExtra("currentLatitude", viewModel.currentLatitude)
                    putExtra("currentLongitude", viewModel.currentLongitude)
                    putExtra("CALL_ID", callId)
                    startService(this)
                }
                inspectionListAdapter!!.notifyItemChanged(counter)
                counter++
                setImageCounter(counter)
                // When the capture reaches lastVisiblePosition and at least four items remain
                // beyond it, the list jumps three rows ahead.
                if ((counter == lastVisiblePosition) && (lastVisiblePosition + 3 < preSelectedData.size)) {
                    binding.photoList.scrollToPosition(lastVisiblePosition + 3)
                }
            }
        } else {
            Toast.makeText(this@InspectionCameraActivityV2, "Path not found", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Posts to the main thread and asks for one fix only when both fine and coarse location are
     * granted. Otherwise nothing is requested. The fix comes back through onNewLocationAvailable.
     */
    private fun userLocation() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            ) {
                LocationHelper.requestSingleLocation(this@InspectionCameraActivityV2, this@InspectionCameraActivityV2)
            }
        }
    }

    /**
     * Skipped while the activity is finishing or destroyed, so no window is attached to a dead
     * activity.
     */
    override fun showActivitySpinner() {
        if (!isFinishing && !isDestroyed) {
            spinningDialog?.show()
        }
    }

    /**
     * Dismisses only a dialog that is showing, under the same lifecycle guard.
     */
    override fun dismissActivitySpinner() {
        if (!isFinishing && !isDestroyed) {
            spinningDialog?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Only LANDSCAPE captures. Portrait and reverse landscape ignore the shutter without feedback.
     */
    internal fun handleOnTakePictureEvent() {
        if (currentScreenOrientation == ScreenOrientation.LANDSCAPE) {
            cameraHelper.takePicture()
        }
    }

    /**
     * Binds the camera preview to the texture view and wires the shutter, which is the close icon,
     * to the debounced listener.
     */
    internal fun handleStartOperations() {
        cameraHelper.startCamera(binding.cameraTextureView)
        binding.closeIcon.setOnClickListener(OnCameraImageClickListener())

    }

    /**
     * Inflates the layout. binding must be set this way before onCreate reaches initUI.
     */
    override fun initializeBinding() {
        binding = CameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    /**
     * Request 1 returning result 1 releases the camera, passes result 1 upward and closes. Request
     * 1111 retries the location flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1
            && requestCode == 1
        ) {
            cameraHelper.unbindCameraOnMain()
            setResult(1)
            finish()
        }
        if (requestCode == 1111) {
            callLocationService()
        }
    }

    /**
     * Converts both coordinates to Double and stores them through the view model.
     */
    override fun onNewLocationAvailable(location: LocationHelper.Coordinates) {
        viewModel.updateCurrentLocation(location.latitude.toDouble(), location.longitude.toDouble())
    }

    /**
     * The order matters: initUI needs binding, and handleIntentData fills the identifiers and
     * response that the list loader and redirect read. Location is requested after the loader's
     * observer is registered. Back presses open the discard dialog with the current timer text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionPrompt.setAttemptCount(0)
        initUI()
        handleIntentData()
        initInspectionImages()
        callLocationService()
        initializeObservers()
        onBackPressedDispatcher.addCallback {
            openDiscardChangesDialog(binding.timerText.text.toString())
        }
    }

    /**
     * The timer receiver listens only while resumed. The upload receiver is unregistered before
     * registering, so repeated resumes do not add it twice. It stays registered through pauses
     * until onDestroy, so uploads finishing in the background still update the list.
     */
    override fun onResume() {
        super.onResume()
        if (isPermissionGranted) {
            callLocationService()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            timerReceiver,
            IntentFilter("INTENT_FILTER_TIMER_RECEIVER")
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedS3Image)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedS3Image,
            IntentFilter("AwsS3Url")
        )
        firebaseAnalytics?.let {
            AnalyticsEvents.logScreenView(
                it,
                getScreenName(),
                getScreenName()?.replace(" ", "_")
            )
        }
    }

    /**
     * Stops countdown broadcasts while the screen is not in front.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(timerReceiver)
        super.onPause()
    }

    /**
     * Drops the upload receiver and stops the countdown.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(selectedS3Image)
        timer?.cancel()
        super.onDestroy()
        binding.infoPanel.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.infoPanel.clipToOutline = true
    }

    /**
     * Stores and uploads the capture, then checks whether that capture completed the list.
     */
    override fun onImageClicked(file: String) {
        uploadImage(file)
        redirectToVideoScreen()
    }

    /**
     * A thumbnail tap moves the counter, so the next capture replaces that item's image.
     */
    override fun onItemClick(arrayListAssets: ArrayList<InspectionItemEntity>, counter: Int) {
        this.counter = counter
        setImageCounter(counter)
    }


    companion object {
        private val LOCATION_AND_CONTACTS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Posts a second time to the texture view, then wires the orientation watcher, starts the
     * camera and lays out the panels for the current orientation.
     */
    inner class CameraStartRunnable : Runnable {
        override fun run() {

                binding.cameraTextureView.post {
                    setUpOrientationChangeListeners()
                    handleStartOperations()
                    updateScannerView()
                }
        }
    }

    /**
     * Debounced shutter. Until both coordinates are non-zero it only shows a waiting toast.
     */
    inner class OnCameraImageClickListener : DebouncedClickListener() {
        override fun onViewClicked(view: View) {
            when (view.id) {

                binding.closeIcon.id -> {
                    if (viewModel.currentLatitude == 0.0 || viewModel.currentLongitude == 0.0) {
                        showShortToast("Waiting for your location", this@InspectionCameraActivityV2)
                    } else {
                        handleOnTakePictureEvent()
                    }
                }
            }
        }
    }

    /**
     * The constant is picked in setUpOrientationChangeListeners from the watcher's degrees. Each
     * constant also holds its own rotation value.
     */
    enum class ScreenOrientation(private val rotation: Int) {
        PORTRAIT(90),
        LANDSCAPE(0),
        REVERSE_LANDSCAPE(180),
    }

     /**
      * Returns early while the texture view has no display. Portrait shows only the info panel,
      * with the timer panel turned 90 degrees. Landscape shows the list, icon, shutter and title,
      * and shows the timer panel only once a countdown has started. Reverse landscape hides the
      * timer panel and leaves it unrotated.
      */
     internal fun updateScannerView() {
        val display: Display = binding.cameraTextureView.display ?: return
        display.getRealMetrics(
            DisplayMetrics().also { displayMetrics = it }
        )
        when (currentScreenOrientation) {
            ScreenOrientation.PORTRAIT -> {
                binding.infoPanel.visibility = View.VISIBLE
                binding.rightIcon.visibility = View.GONE
                binding.photoList.visibility = View.GONE
                binding.closeIcon.visibility = View.GONE
                binding.bottomPanel.rotation = 90f
                binding.titleText.visibility = View.GONE
            }

            ScreenOrientation.LANDSCAPE -> {
                binding.rightIcon.visibility = View.VISIBLE
                binding.photoList.visibility = View.VISIBLE
                binding.infoPanel.visibility = View.GONE
                val layoutParam = binding.photoList.layoutParams as RelativeLayout.LayoutParams
                // Changes the existing params object in place to pin the list to the top of its
                // parent.
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                binding.closeIcon.visibility = View.VISIBLE
                binding.rightIcon.rotation = 90f
                binding.bottomPanel.rotation = 90f
                binding.titleText.visibility = View.VISIBLE
                if (binding.bottomPanel.tag == true) {
                    binding.bottomPanel.visibility = View.VISIBLE
                }
            }

            else -> {
                binding.bottomPanel.visibility = View.GONE
                binding.infoPanel.visibility = View.VISIBLE
                binding.rightIcon.visibility = View.GONE
                binding.photoList.visibility = View.GONE
                binding.bottomPanel.rotation = 0f
                binding.titleText.visibility = View.GONE
            }
        }

    }

}
