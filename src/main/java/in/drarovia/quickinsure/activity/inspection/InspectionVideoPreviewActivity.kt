/*
 * Shows a sample inspection video for the vehicle type and then sends the user to the video
 * capture screen with the inspection data passed along. onCreate copies the launch extras into
 * fields and gives the response to the view model. setDataOnUI then picks a video source, builds
 * the player and fills in the texts. While the screen is resumed, a local broadcast receiver
 * writes uploaded S3 and raw paths into entries of preSelectedData, which are forwarded on the
 * next redirect. The back button and the up button both open a confirmation dialog, and a result
 * code of 1 from the capture screen closes this screen.
 */
package `in`.drarovia.quickinsure.activity.inspection

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.binding.MediaCardBinding
import app.util.AnalyticsEvents
import app.util3.nullIfBlank
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.ValidateInspectionLinkResponse
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import `in`.drarovia.quickinsure.model.inspection.InspectionQuestion
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.InspectionViewModel
import java.io.File
import java.util.ArrayList

@AndroidEntryPoint
class InspectionVideoPreviewActivity : Hilt_InspectionVideoPreviewActivity() {

    /**
     * Used only to forward the location to the capture screen. It stays 0.0 when the extra is
     * absent.
     */
    private var currentLatitude = 0.0
    private var currentLongitude = 0.0
    private var inspectionUUID: String? = null
    private var player: Player? = null
    private var validateInspectionLinkResponse: ValidateInspectionLinkResponse? = null

    private var car_type = ""
    private var callId = ""
    /**
     * onCreate replaces this with the list from the extras, which can be null, so the receiver
     * recreates an empty list in that case.
     */
    private var preSelectedData: ArrayList<InspectionItemEntity>? = ArrayList()
    private var inspection_question = ArrayList<InspectionQuestion>()
    /**
     * -1 means no size was passed in. The values are only forwarded, unchanged, to the capture
     * screen.
     */
    private var width = -1
    private var height = -1

    private lateinit var binding: MediaCardBinding


    val viewModel: InspectionViewModel by viewModels()

    /**
     * For example, car_type "private_car" gives "PRIVATE CAR INSPECTION VIDEO PREVIEW". A blank
     * type gives null, so onResume logs the screen view with a null name and class.
     */
    private fun getScreenName(): String? {
        car_type.nullIfBlank()?.let {
            return "${it.replace("_", " ").uppercase()} INSPECTION VIDEO PREVIEW"
        }
        return null
    }

    protected lateinit var UserInfo: SharedPreferences

    /**
     * Handles "AwsS3Url" broadcasts only between onResume and onPause. The "counter" extra selects
     * which entry to update and defaults to 0 when it is missing.
     */
    private val selectedS3Image = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                val url = it.getStringExtra("s3Url")
                val raw = it.getStringExtra("rawUrl")
                val counter = it.getIntExtra("counter", 0)
                if (preSelectedData == null) {
                    preSelectedData = ArrayList()
                }
                preSelectedData?.let {
                    // Entries are changed in place, so redirectToVideoCaptureScreen later sends
                    // the updated paths. The counter must be a valid index into the list.
                    it[counter].rawImagePath = raw
                    it[counter].s3ImagePath = url
                }
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so only YES or NO closes it. YES finishes the activity
     * without submitting anything.
     */
    private fun openDiscardChangesDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setCancelable(false)
        builder.setMessage("You have not yet submitted your inspection, you can submit your inspection within your time limit, do you wish to go back?")
        builder.setPositiveButton("YES") { dialog, which ->
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton("NO") { dialog, which -> dialog.dismiss() }
        val alert: Dialog = builder.create()
        alert.show()
    }


    /**
     * The extra keys here have to match the ones the capture activity reads. Request code 1 brings
     * its result back to onActivityResult.
     */
    private fun redirectToVideoCaptureScreen() {
        val intent = Intent(
            this@InspectionVideoPreviewActivity,
            InspectionVideoCaptureActivity::class.java
        )
        intent.putParcelableArrayListExtra(
            "imageList",
            preSelectedData
        )
        intent.putExtra("latitude", currentLatitude)
        intent.putExtra("longitude", currentLongitude)
        intent.putExtra("car_type", car_type)
        intent.putExtra("width", width)
        intent.putExtra("height", height)
        intent.putExtra("CALL_ID", callId)
        intent.putExtra("validateInspectionLinkResponse", validateInspectionLinkResponse)
        intent.putExtra("INSPECTION_UUID", inspectionUUID)
        // The questions are attached only when there is at least one, so the capture screen sees
        // no "inspectionQuestions" extra for an empty list.
        if (inspection_question.size > 0) intent.putExtra(
            "inspectionQuestions",
            inspection_question
        )
        startActivityForResult(intent, 1)
    }


    private fun setDataOnUI() {
        // These are the default captions. The video item's own name and description can override
        // them further down.
        if (car_type.equals("gcv", ignoreCase = true)) {
            binding.duration.text = getString(R.string.this_is_a_sample_gcv_inspection_video)
            binding.date.text = getString(R.string.you_have_to_inspect_the_gcv_and_upload_the_video)
        } else {
            binding.duration.text = getString(R.string.this_is_a_sample_car_inspection_video)
            binding.date.text = getString(R.string.here_you_have_to_inspect_the_car_and_upload_the)
        }
        binding.subtitle.setText(R.string.note)

        // Sample video: the cached copy once its download is complete, else the remote URL
        val videoItem = validateInspectionLinkResponse?.videoItem
        // When the response or its video item has no URL, the code falls back to the fixed sample
        // URL for the vehicle type.
        val url: String = videoItem?.url ?: if ("gcv".equals(car_type, ignoreCase = true)) {
            "https://videos.example/uploads/inspection/gcv_inspection.mp4"
        } else {
            "https://videos.example/inspection_vehicle_images/New/Car/pvt_car_video.mp4"
        }
        val mSource: MediaItem
        // Only an exact match with one of the two fixed URLs can play from the cache. Any other
        // URL is always streamed as it is.
        if (url == "https://videos.example/inspection_vehicle_images/New/Car/pvt_car_video.mp4") {
            // Private car sample video
            val timeSheetFileExternal =
                File(cacheDir, "InspectionSampleVideos/pvt_car_video.mp4")
            println("-----:" + timeSheetFileExternal.absoluteFile + "/pvt_car_video.mp4")
            val uri = "" + timeSheetFileExternal.absoluteFile
            // The file under cacheDir/InspectionSampleVideos is used only when this UserInfo flag
            // is true. Otherwise the same video is streamed from the network.
            mSource = if (UserInfo.getBoolean(
                    "IsCompletePrivateCarVideoFileDownload",
                    false
                )
            ) {
                MediaItem.fromUri(Uri.parse(uri))
            } else {
                MediaItem.fromUri("https://videos.example/inspection_vehicle_images/New/Car/pvt_car_video.mp4")
            }
        } else if (url == "https://videos.example/uploads/inspection/gcv_inspection.mp4") {
            // GCV sample video
            val timeSheetFileExternal =
                File(cacheDir, "InspectionSampleVideos/gcv_inspection.mp4")
            println("-----:" + timeSheetFileExternal.absoluteFile + "/gcv_inspection.mp4")
            val uri = "" + timeSheetFileExternal.absoluteFile
            mSource = if (UserInfo.getBoolean(
                    "IsCompleteGCVVideoFileDownload",
                    false
                )
            ) {
                MediaItem.fromUri(Uri.parse(uri))
            } else {
                MediaItem.fromUri("https://videos.example/uploads/inspection/gcv_inspection.mp4")
            }
        } else {
            mSource = MediaItem.fromUri(url)
        }

        try {
            // This keeps 60 s of back buffer, retained from keyframes. It buffers between 1 s and
            // 10 s, and starts or resumes playback once 1 s of media is buffered.
            val defaultLoadControl = DefaultLoadControl.Builder()
                .setBackBuffer(60000, true)
                .setBufferDurationsMs(
                    1000,
                    10000,
                    1000,
                    1000
                )
                .build()
            player = ExoPlayer.Builder(this@InspectionVideoPreviewActivity)
                .setLoadControl(defaultLoadControl)
                .build()
            // The player is attached to the view before prepare. With playWhenReady set, the video
            // starts on its own once enough data is buffered.
            binding.player.setPlayer(player)
            player?.setMediaItem(mSource)
            player?.setPlayWhenReady(true)
            player?.prepare()
            player?.addListener(object : Player.Listener {
                // Remembers the last loading state so that onIsPlayingChanged shows the spinner
                // only when playback stops while data is still loading, and not on a plain pause.
                private var isLoadingData = false

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    isLoadingData = isLoading
                    if (isLoading) {
                        // Video is not ready to play yet
                        binding.progress.setVisibility(View.VISIBLE)
                        binding.player.showController()
                    } else {
                        // Video is ready to play
                        binding.progress.setVisibility(View.GONE)
                    }
                    super.onIsLoadingChanged(isLoading)
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        binding.progress.setVisibility(View.GONE)
                    } else {
                        // Not playing while data is still loading: keep the progress indicator visible
                        if (isLoadingData) {
                            binding.progress.setVisibility(View.VISIBLE)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // If building the player fails, the error is only printed. player stays null and the
            // rest of the screen is still set up.
            e.printStackTrace()
        }

        // Text from the server replaces the default captions set above. Blank values are ignored,
        // so the defaults stay.
        videoItem?.image_name?.nullIfBlank()?.let { binding.duration.text = it }
        videoItem?.description?.nullIfBlank()?.let { binding.date.text = it }

        // The disclaimer card is shown only when the video item has a non-blank disclaimer.
        if (videoItem?.disclaimer.isNullOrBlank()) {
            binding.card.visibility = View.GONE
        } else {
            binding.card.visibility = View.VISIBLE
            binding.title.text = videoItem?.disclaimer
        }

        // The button logs the response and then goes to the capture screen with the current state
        // of the fields.
        binding.button.setOnClickListener {
            Log.e("GSON", "TODO : " + Gson().toJson(validateInspectionLinkResponse))
            Log.e("GSON", "TODO : " + Gson().toJson(validateInspectionLinkResponse?.videoItem))
            Log.e("GSON", "TODO : " + Gson().toJson(validateInspectionLinkResponse?.video))
            redirectToVideoCaptureScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MediaCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setTitle("INSPECTION")
            val registrationNumber = viewModel.getRegistrationNumber()
            // The registration number is appended with no separator, for example "Video Preview"
            // followed directly by the number.
            supportActionBar?.setSubtitle("Video Preview" + (if (registrationNumber.isNullOrBlank()) "" else registrationNumber))
        }
        UserInfo = getSharedPreferences("UserInfo", MODE_PRIVATE)
        // The fields are filled only when there are extras. Without extras, they keep their
        // defaults and the view model is never given the response.
        if (intent.extras != null) {
            preSelectedData = intent.getParcelableArrayListExtra("imageList")
            currentLatitude = intent.getDoubleExtra("latitude", 0.0)
            currentLongitude = intent.getDoubleExtra("longitude", 0.0)
            car_type = intent.getStringExtra("car_type") ?: ""
            callId = intent.getStringExtra("CALL_ID") ?: ""
            inspectionUUID = intent.getStringExtra("INSPECTION_UUID") ?: ""
            validateInspectionLinkResponse =
                intent.getParcelableExtra<Parcelable>("validateInspectionLinkResponse") as ValidateInspectionLinkResponse
            width = intent.getIntExtra("width", -1)
            height = intent.getIntExtra("height", -1)
            intent.takeIf { it.hasExtra("inspectionQuestions") }?.let {
                inspection_question = it.getParcelableArrayListExtra("inspectionQuestions") ?: ArrayList()
            }
            // The view model receives the response, the UUID and the call ID before the UI is
            // built.
            viewModel.setValidateResponse(validateInspectionLinkResponse!!, inspectionUUID!!, callId)
        }
        // This has to run after the extras are read, because it depends on car_type,
        // validateInspectionLinkResponse and UserInfo being set.
        setDataOnUI()


        // With no lifecycle owner, the callback stays registered and enabled, so every back press
        // opens the dialog instead of closing the screen.
        onBackPressedDispatcher.addCallback(null) {
            openDiscardChangesDialog()
        }

    }


    /**
     * Overrides the base class's status bar colour with 0.
     */
    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun onDestroy() {
        if (player != null) {
            // Releases the player's resources. When player is null, as after a failed build, there
            // is nothing to release.
            player?.release()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> openDiscardChangesDialog()
        }
        // Always returns true, so every menu item counts as handled, even those other than home.
        return true
    }

    override fun onPause() {
        // An exception from pause is swallowed so that super.onPause and the unregistering still
        // run.
        runCatching {
            if (player != null) {
                player!!.pause()
            }
        }
        super.onPause()
        // Paired with the registration in onResume. Broadcasts sent while the screen is paused are
        // never delivered to this receiver.
        LocalBroadcastManager.getInstance(this@InspectionVideoPreviewActivity)
            .unregisterReceiver(selectedS3Image)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered again on every resume, after each unregister in onPause.
        LocalBroadcastManager.getInstance(this@InspectionVideoPreviewActivity).registerReceiver(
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked. A result code of 1 closes this preview, and any other
        // code leaves the user on it.
        if (resultCode == 1)
            finish()
    }

}
