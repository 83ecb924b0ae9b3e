/*
 * Runs the home dashboard. onCreate wires the card pager, swipe refresh and in-app update manager,
 * then fetches constants and the user profile through view models depending on intent extras and
 * connectivity; onResume rebinds the cached user, refetches constants, checks today's reminders
 * and resumes any update. A constants response whose apk_version is newer than the installed
 * version leads to checkForUpdate, which shows the optional update dialog or falls back to
 * redirectToPlaystore's forced dialog. Update progress from AppUpdateManager reaches
 * onStateUpdate, which drives the update banner and the FAB badge. Push payloads, reminder flags
 * and the coupon flag are exchanged with other screens through the "UserInfo" preferences.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.DashboardAdapter as MainCardsAdapter
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationCompat
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import cache.ConstantDataStore
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import app.binding.ActivityHomeScreenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppAlertDialogBuilder
import app.dialogs.UpdateDialogFragment as CommonAlertDialog
import app.dialogs.ConfirmationDialog
import app.util3.formatDate
import app.util3.emptyIfBlank
import app.util3.showShortToast
import app.util3.dpToPx
import app.util3.cornerRadius
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.gcm.MyGcmListenerService
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.notifications.NotificationData
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.viewmodels.utils.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.ButtonClickCallback as UpdateDialogListener
import resource.Resource
import notifications.NotificationHelper
import app.permission.PermissionHelper
import user.UserProvider
import tracking.UserPropertyKeys
import app.util.Logger as AppLogger
import app.util.DateUtils
import app.util.NetworkChecker as NetworkUtils
import utils.SdkUtils
import utils.UpdateConfig
import app.util.VersionComparator
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.sqrt

/**
 * Serves as the update dialog's callback (buttonClicked), the swipe-refresh listener (onRefresh)
 * and the install-state listener (onStateUpdate); it is open, so subclasses may override
 * compareAlarmDate and the bar-colour hooks.
 */
open class HomeScreenActivity : Hilt_HomeScreenActivity(), UpdateDialogListener,
    SwipeRefreshLayout.OnRefreshListener, InstallStateUpdatedListener {

    /**
     * Assigned in onCreate before any read, so lifecycle methods may use it but field initialisers
     * may not. Keys it holds include isNewPush and the push payload, reminderPush,
     * reminderCurrentDate and isReminderFirstLaunch.
     */
    protected lateinit var UserInfo: SharedPreferences
    protected lateinit var binding: ActivityHomeScreenBinding
    /**
     * Set only in onCreateOptionsMenu. Until the menu is inflated it is null, and every badge
     * write goes through a safe call, so such writes are silently skipped.
     */
    private var notificationCount: TextView? = null
    /**
     * Replaced on each initializeUpdateManager call; onStart recreates it when null and registers
     * this activity as its listener.
     */
    protected var appUpdateManager: AppUpdateManager? = null
        private set
    /**
     * Filled by setUserData once a profile response carries a user; stays null until then.
     */
    protected var currentUser: User? = null
        private set
    /**
     * Read from the launching intent in onCreate and reset to false once profile data is applied.
     */
    private var fromLoginScreen: kotlin.Boolean = false
    private var isNewPush: kotlin.Boolean = false
    protected var mainCardsAdapter: MainCardsAdapter? = null
        private set
    /**
     * Passed to every startUpdateFlowForResult call so that onActivityResult can recognise the
     * update flow's result.
     */
    private val MY_REQUEST_CODE = 10
    /**
     * Assigned together with releaseNotes only when a constants response has a non-empty
     * apk_version, immediately before checkForUpdate may run; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var releaseVersion: kotlin.String
    protected lateinit var releaseNotes: kotlin.collections.ArrayList<kotlin.String>

    /**
     * Injected by Hilt through the generated base class; supplies the stored user id and token and
     * receives the cached user data and refresh token.
     */
    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Stays true until onStateUpdate sees a download, an install error or a failure. While it is
     * true, a DOWNLOADED state completes the update immediately instead of waiting for the user.
     */
    private var isFirstTimeUpdateCheck = true

    /**
     * Zero until the insets listener in setFullScreen first runs; after that it holds the latest
     * system-bar insets in pixels.
     */
    protected var systemBarsInsets: Insets = Insets.of(0, 0, 0, 0)
        private set

    // Reading a false value returns false once and resets the flag to true
    protected var shouldCallOnResume = true
        get() {
            // Example: if something stores false, the next read returns false and stores true, so
            // a read after that returns true again.
            if (!field) {
                field = true
                return false
            }
            return field
        }

    /**
     * Activity-scoped view model from the viewModels() delegate, created on first access and kept
     * across configuration changes.
     */
    protected val viewModel: DashboardViewModel by viewModels()

    /**
     * Built once on first use and reused, so the isShowing check in checkUserProfileStatus can
     * stop repeated profile emissions from stacking dialogs. With setCancelable(false), only the
     * two buttons close it.
     */
    private val reVerifyDialog: AlertDialog by lazy {
        AppAlertDialogBuilder(this)
            .setTitle("Re-Verification")
            .setMessage("As part of our POSP re-verification program, we request you to update your KYC documents.")
            .setPositiveButton("OK") { dialog, _ ->
                startActivity(
                    Intent(this, TrainingDocActivity::class.java)
                        .putExtra("in.drarovia.quickinsure.activity.TrainingDocActivity.RE_KYC", true)
                )
                // Dismissed after the document screen is launched, so the dialog does not remain
                // over the dashboard when the user returns.
                dialog.dismiss()
            }
            .setNegativeButton("Later") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Pager listener registered in onCreate and unregistered in onDestroy. Any page other than the
     * first asks the view model for bar charts with the argument false.
     */
    private val onMainCardChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page 0 never triggers a chart fetch; for example, swiping from page 0 to page 1
            // fetches, and swiping back to page 0 does not.
            if (position > 0)
                viewModel.fetchBarCharts(false)
        }
    }

    private val permissionDelegate = PermissionHelper.PermissionRequester(this)

    /**
     * Reached only after a constants response reports a newer apk_version. An available store
     * update shows the non-forced dialog; in every other case the decision passes to
     * redirectToPlaystore.
     */
    private fun checkForUpdate() {

        appUpdateManager?.appUpdateInfo
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful query with no available update and a failed query both fall
                    // back to redirectToPlaystore, which shows a dialog only when UpdateConfig
                    // marks the update as forced.
                    if (task.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        try {
                            showUpdateApplicationDialog(
                                releaseNotes,
                                releaseVersion,
                                false
                            )
                        } catch (ex: Exception) {
                            // A failure to show the dialog is only printed, so the completion
                            // listener never throws.
                            ex.printStackTrace()
                        }
                    } else {
                        redirectToPlaystore()
                    }
                } else {
                    redirectToPlaystore()
                }

            }


    }

    /**
     * Builds the request from the stored user id and token and observes the result for the
     * activity's lifetime. onCreate and every swipe refresh call it.
     */
    private fun checkUserProfileStatus() {
        val data = Data(User(userProvider.getUserId(), userProvider.getUserToken()))

        userViewModel.getUserProfileDetails(data)
            .observe(this) {
                // Runs for every status before the switch, so the card pager is rebound on success
                // and cleared on error no matter what happens below.
                handleMainCardDetails(it)

                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {

                        // Stops the refresh spinner first, so it stops even when the response body
                        // is null.
                        binding.appBar.content.swipeRefresh.setRefreshing(false)

                        if (it.data != null) {

                            // Topic subscription and the badge use the fresh response before it is
                            // written to the cache.
                            handleNotificationSubscription(it)
                            //update cache
                            try {
                                // A cache write failure is only printed, so the screen is still
                                // updated from the response.
                                userProvider.saveUserData(
                                    (it.data as LoginResponse).data
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            // setUserData runs only when the nested user is present.
                            it.data?.data?.user?.let { user -> setUserData(user) }


                            // Stops only when the activity is both finishing and destroyed; in all
                            // other cases navigation and the dialog below may still run.
                            if (isFinishing && isDestroyed) {
                                return@observe
                            }

                            // A user whose documents are not uploaded is sent to WelcomeActivity
                            // after 3000 ms on the main looper, and the re-verification check is
                            // skipped for that emission.
                            if ((!it.data!!.data.user.isDoc_upload_status)) {

                                try {
                                    val intent = Intent(
                                        this@HomeScreenActivity,
                                        WelcomeActivity::class.java
                                    )
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed(
                                        { startActivity(intent) },
                                        3000
                                    )
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                return@observe
                            }

                            // Shown at most once at a time; a refresh that delivers the same flag
                            // again leaves the open dialog as it is.
                            if (it.data!!.data.user.isReverificationRequired) {
                                if (!reVerifyDialog.isShowing) {
                                    reVerifyDialog.show()
                                }
                            }
                        }

                    }
                    // On error only the spinner stops; the card pager was already cleared by
                    // handleMainCardDetails.
                    Resource.ResourceStatus.ERROR -> {
                        binding.appBar.content.swipeRefresh.setRefreshing(false)
                    }
                    // Turns the refresh indicator on only when it is not already on, so a
                    // pull-to-refresh that started it is left untouched.
                    Resource.ResourceStatus.LOADING -> {
                        if (!binding.appBar.content.swipeRefresh.isRefreshing) {
                            binding.appBar.content.swipeRefresh.setRefreshing(true)
                        }
                    }
                    else -> {}
                }

            }
    }

    /**
     * Full constants fetch with an empty version argument, run from onCreate only after login and
     * only when online. Unlike fetchConstantInUiForUpdate, it saves the response whatever its
     * version.
     */
    private fun fetchConstantInUi() {
        viewModel.fetchDropdownData("")
            .observe(this) {
                // Dismisses the spinner on every emission; a LOADING emission then shows it again,
                // so it stays visible only while loading.
                dismissActivitySpinner()
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        if (it.data != null) {

                            // The constants response also carries the refresh token, which is
                            // stored before anything else.
                            userProvider.setRefreshToken(it.data!!.refreshToken)

                            ConstantDataStore.save(
                                it.data!!,
                                this
                            )

                            try {

                                // versionName of the installed package, compared below with the
                                // server's apk_version.
                                val version = packageManager.getPackageInfo(packageName, 0).versionName

                                // The update check runs only for a non-empty server version;
                                // releaseVersion and releaseNotes are set before checkForUpdate so
                                // that its dialog can read them.
                                if (!TextUtils.isEmpty(it.data?.apk_version) && it.data?.apk_version!!.isNotEmpty()) {
                                    releaseVersion = it.data!!.apk_version
                                    releaseNotes = it.data!!.release_notes


                                    // A positive comparator result is taken to mean the server
                                    // version is ahead of the installed one; zero or negative
                                    // skips the update check.
                                    if (VersionComparator().compare(it.data!!.apk_version, version) > 0) {
                                        checkForUpdate()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        Log.d("TAG", "Response : Failure " + it.error.message)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                    else -> {}
                }
            }

    }


    /**
     * Incremental constants fetch run on resume. It reads the version of the cached constants JSON
     * and passes it to the view model, then saves the response only when its version differs. It
     * also records pending coupons and repeats the update-version check.
     */
    private fun fetchConstantInUiForUpdate() {
        var currentVersion = ""
        try {
            // Any read or parse failure is printed and leaves currentVersion empty, which makes
            // the request behave like a first fetch.
            val prefs = getSharedPreferences("UserInfo", MODE_PRIVATE)
            val gson = Gson()
            val json = prefs.getString("droDownListData", "")
            if (!TextUtils.isEmpty(json)) {
                val obj: InsuranceConstantData =
                    gson.fromJson(json, InsuranceConstantData::class.java)
                currentVersion = obj.version
            } else {
                currentVersion = ""
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        viewModel.fetchDropdownData(currentVersion)
            .observe(this) {

                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        if (it.data != null) {

                            userProvider.setRefreshToken(it.data!!.refreshToken)

                            // Example: cached version "5" and response "5" skips the save;
                            // response "6" saves; an empty response version never saves.
                            if (!TextUtils.isEmpty(it.data!!.version) && it.data!!.version != currentVersion) {
                                ConstantDataStore.save(
                                    it.data!!,
                                    this
                                )
                            }

                            // Sets the newCoupon flag when any coupon is pending; nothing in this
                            // class clears it.
                            if (it.data!!.pending_coupons_count > 0) {
                                val editor = getSharedPreferences("UserInfo", MODE_PRIVATE).edit()
                                editor.putBoolean("newCoupon", true)
                                editor.apply()
                            }




                            try {
                                val version =
                                    packageManager.getPackageInfo(packageName, 0).versionName
                                // Same apk_version check as in fetchConstantInUi, so either fetch
                                // path can start checkForUpdate.
                                if (!TextUtils.isEmpty(it.data?.apk_version) && it.data!!.apk_version!!.isNotEmpty()) {
                                    releaseVersion = it.data!!.apk_version
                                    releaseNotes = it.data!!.release_notes

                                    val variance = VersionComparator()
                                    if (variance.compare(it.data!!.apk_version, version) > 0) {
                                        checkForUpdate()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                    }
                    Resource.ResourceStatus.LOADING -> {
                        // The spinner appears only while no data has arrived, so a LOADING
                        // emission that already carries data does not cover the screen.
                        if (it.data == null) {
                            showActivitySpinner()
                        }
                    }
                    else -> {}
                }


            }

    }


    /**
     * Queries the Firebase Realtime Database under users/<userId> for entries whose date child
     * equals today in yyyy-MM-dd. If any entry matches, it posts a local reminder notification
     * giving the count.
     */
    private fun initAlarmDataIfAny() {
        val database =
            FirebaseDatabase.getInstance("https://database.example/")

        // Without a stored user id no query is made.
        val userId = userProvider.getUserId()
        if (userId != null) {
            database.reference
                .child("users")
                .child(userId)
                .orderByChild("date")
                .equalTo(formatDate(GregorianCalendar(), "yyyy-MM-dd"))
                .get()
                .addOnCompleteListener { dataList ->
                    try {

                        if (dataList.isSuccessful && dataList.result.value != null) {

                            val todayTasks = ArrayList<HashMap<String, Any>>()
                            // Firebase returns a List when child keys are sequential integers and
                            // a Map otherwise, so both shapes are turned into a list of maps; any
                            // cast failure gives null and the loop is skipped.
                            val careerHashList: List<HashMap<String, Any>>? = try {
                                val careerData = dataList.result?.value
                                (careerData as? ArrayList<*>)?.let {
                                    // Integer-keyed data with gaps comes back with null entries,
                                    // which are removed here.
                                    it.filterNotNull()
                                } as? List<HashMap<String, Any>>
                                        ?: (careerData as? HashMap<*, *>)?.values?.let {
                                            it.toList()
                                        } as? List<HashMap<String, Any>>
                            } catch (ex: Exception) {
                                null
                            }

                            careerHashList?.let {
                                for (map in it) {
                                    // Rebuilds a yyyy-MM-dd string from the first three
                                    // dash-separated parts and keeps the entry only when
                                    // compareAlarmDate reports zero days from today.
                                    val dateParts = (map["date"] as kotlin.String?)?.split("-")
                                    if (compareAlarmDate(
                                            dateParts?.get(0) + "-" + dateParts?.get(1) + "-" + dateParts?.get(2)
                                        ) == 0
                                    ) {
                                        todayTasks.add(map)
                                    }
                                }
                            }

                            // Example: three matches give "You have 3 tasks schedule for today,
                            // Check Now."; one match uses the singular text.
                            if (todayTasks.isNotEmpty()) {
                                val data = NotificationData()
                                data.message = if (todayTasks.size > 1) {
                                    "You have " + todayTasks.size + " tasks schedule for today, Check Now."
                                } else {
                                    "You have 1 task schedule for today, Check Now."
                                }
                                data.title = "My Reminders"


                                // Timestamp of the moment the notification is built, formatted
                                // with milliseconds in the device time zone.
                                val cal = GregorianCalendar()
                                val df: DateFormat = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                    Locale.getDefault()
                                )
                                df.timeZone = cal.timeZone
                                data.date = df.format(cal.time)

                                sendDiaryPushNotification(
                                    this, data
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
        }
    }

    /**
     * Runs the reminder query at most once per day string (dd-MM-yy) while online. It runs when
     * the stored day differs from today or the first-launch flag is still false.
     */
    private fun initiateAlarmForFirstLaunch() {
        if (!NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            return
        }
        println("current date : " + DateUtils.formatNow("dd-MM-yy"))
        val isReminderFirstLaunch = UserInfo.getBoolean("isReminderFirstLaunch", false)
        val reminderCurrentDate = UserInfo.getString("reminderCurrentDate", "")
        if (DateUtils.formatNow("dd-MM-yy") != reminderCurrentDate || !isReminderFirstLaunch) {
            try {
                // The query only starts here; its result arrives later, so the day is recorded
                // straight away even if the query later fails or finds nothing.
                initAlarmDataIfAny()
                val editor = UserInfo.edit()
                editor.putString("reminderCurrentDate", DateUtils.formatNow("dd-MM-yy"))
                editor.putBoolean("isReminderFirstLaunch", true)
                editor.apply()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Makes the window draw behind the system bars with dark bar icons. It then uses one insets
     * listener to pad the toolbar at the top and to set margins on the swipe container, the FAB
     * and the floating container.
     */
    private fun setFullScreen() {

        WindowCompat.setDecorFitsSystemWindows(window, false)

      val controller =  WindowInsetsControllerCompat(
            window,
            binding.root
        )

        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars= true

        binding.root
            .apply {
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->

                    systemBarsInsets = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    )

                    binding.appBar.toolbar.setPadding(
                        systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right,
                        0
                    )

                    // 12 dp in pixels; if the conversion throws or returns null, the raw value 12
                    // is used.
                    var marginValue: Int = 12
                    marginValue = try {
                        dpToPx(marginValue, resources)
                    } catch (e: Throwable) {
                        null
                    } ?: marginValue

                    (binding.appBar.content.swipeRefresh.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
                        systemBarsInsets.left,
                        0,
                        systemBarsInsets.right,
                        systemBarsInsets.bottom
                    )

                    // keeps the button clear of rounded screen corners
                    val fabMaxRadius = binding.root.cornerRadius

                    // When the corner radius R exceeds the bottom inset b, d = R - b, and sqrt(2Rd
                    // - d²) is the horizontal half-chord of the corner circle at that height, so R
                    // minus it is how far the curve reaches inward. Example: R=40, b=24 gives
                    // d=16, sqrt(1280-256)=32 and an inset of 8, and the larger of 8 and
                    // marginValue is used.
                    if (fabMaxRadius > systemBarsInsets.bottom) {
                        val difference = fabMaxRadius - systemBarsInsets.bottom
                        val minDiff = (sqrt(
                            ((2 * fabMaxRadius * difference) - (difference * difference)).toDouble()
                        )).toInt()
                        val horizontalMargin = Math.max(
                            fabMaxRadius - minDiff,
                            marginValue
                        )

                        (binding.appBar.content.fab.layoutParams as? RelativeLayout.LayoutParams)
                            ?.setMargins(
                                systemBarsInsets.left + horizontalMargin,
                                0, horizontalMargin + systemBarsInsets.right,
                                systemBarsInsets.bottom + marginValue
                            )

                    } else {
                        (binding.appBar.content.fab.layoutParams as? RelativeLayout.LayoutParams)
                            ?.setMargins(
                                systemBarsInsets.left + marginValue,
                                0, systemBarsInsets.right + marginValue,
                                systemBarsInsets.bottom + marginValue
                            )
                    }

                    (binding.floatingContainer.layoutParams as? CoordinatorLayout.LayoutParams)?.setMargins(
                        systemBarsInsets.left,
                        systemBarsInsets.top + marginValue,
                        systemBarsInsets.right,
                        systemBarsInsets.bottom + marginValue
                    )

                    // Consuming the insets stops child views from applying them a second time on
                    // top of the margins set here.
                    WindowInsetsCompat.CONSUMED
                }
            }
    }

    /**
     * Updates only the card pager from a profile resource: success binds the response's user,
     * error binds null, and LOADING leaves the cards as they are.
     */
    private fun handleMainCardDetails(resource: Resource<LoginResponse>) {
        val c = binding.appBar.content
        when (resource.status) {
            Resource.ResourceStatus.SUCCESS -> {
                mainCardsAdapter?.bindUser(resource.data?.data?.user)
                // The dots indicator is attached again after binding, so it is set up against the
                // adapter as it stands after the update.
                c.dotsIndicator.setViewPager2(c.homeViewPager)
            }

            Resource.ResourceStatus.ERROR -> {
                mainCardsAdapter?.bindUser(null) ?: return
            }

            else -> {}
        }
    }

    /**
     * Subscribes to the diary topic on every successful profile load. It then puts the device in
     * the certified topic when pos_code is non-empty and in the non-certified topic otherwise,
     * leaving the other topic. It also publishes the unread count.
     */
    private fun handleNotificationSubscription(resource: Resource<LoginResponse>) {
        FirebaseMessaging.getInstance().subscribeToTopic("my_diary_production")
        val loginData = resource.data
        if (loginData != null) {
            if (!TextUtils.isEmpty(loginData.data.user.pos_code)) {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("non_certified_production")
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("certified_production")
            } else {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("certified_production")
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("non_certified_production")
            }


            GlobalData.getInstance()
                .setUnreadNotificationCount(loginData.data.user.unread_notification_count)

            if (loginData.data.user.unread_notification_count > 0) {
                // The badge is shown as a blank dot with no number; GlobalData keeps the count for
                // onResume.
                notificationCount?.text = "  "
                notificationCount?.visibility = View.VISIBLE
            } else {
                notificationCount?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns today minus the reminder date in whole days: positive for past dates, negative for
     * future ones. An empty or unparseable input returns 0, the same as today.
     */
    open fun compareAlarmDate(reminderDate: String): Int {
        var days: Long = 0
        if (reminderDate.isEmpty()) {
            return 0
        }
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val reminderDay: Date = dateFormat.parse(reminderDate)
            val today: Date = dateFormat.parse(DateUtils.formatNow("yyyy-MM-dd"))
            // Example: a reminder two days before today gives 172800000 ms / 86400000 = 2; the
            // divisor fits in Int.
            days = (today.time - reminderDay.time) / (1000 * 60 * 60 * 24)
        } catch(e: ParseException) {
            e.printStackTrace()
            return 0
        }
        return days.toInt()
    }

    /**
     * Sets reminderPush before posting, and onCreate and onNewIntent of this activity later read
     * that flag to open MyDairyActivity. Tapping the notification itself opens
     * HomeScreenActivityV2.
     */
    fun sendDiaryPushNotification(context: Context, response: NotificationData) {
        val spref = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val editor = spref.edit()
        editor.putBoolean("reminderPush", true)
        editor.apply()
        val i = Intent(context, HomeScreenActivityV2::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated reminders share one
        // PendingIntent; FLAG_IMMUTABLE is added only where SdkUtils reports support.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0 /* Request code */,
            i,
            (if (SdkUtils.supportsImmutableFlag()) PendingIntent.FLAG_IMMUTABLE else 0)
                    or PendingIntent.FLAG_UPDATE_CURRENT
        )


        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The channel given to the constructor comes from a string resource; setChannelId below
        // replaces it with the diary channel that is created before the notification is shown.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, context.getString(R.string.project_number))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(response.getTitle())
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(Html.fromHtml(response.message))
                )
                .setContentText(Html.fromHtml(response.message))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setChannelId("diary_notification_qi")
        updateNotificationIcon(notificationBuilder)

        // The diary channel is created before showing, since Android O and later drop
        // notifications posted to a channel that does not exist.
        val notificationHelper = NotificationHelper(this).createChannel(
            "diary_notification_qi",
            "Diary notifications",
            null,
            NotificationManager.IMPORTANCE_HIGH
        )


        // Each reminder takes its id from MyGcmListenerService.IdCounter.nextId() rather than a
        // fixed number.
        notificationHelper.show(
            notificationBuilder.build(),
            MyGcmListenerService.IdCounter.nextId()
        )
    }

    private fun updateNotificationIcon(builder: NotificationCompat.Builder) {
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setColor(Color.parseColor("#29C343"))
    }


    /**
     * Pushes the user's fields into userViewModel, sets the Crashlytics and Analytics user id and
     * properties, then stores the user and clears fromLoginScreen.
     */
    private fun setUserData(currentUser: User) {
        userViewModel.canReferLead.value = currentUser.canReferLead
        userViewModel.userActsAs.value = currentUser.actsAs
        Firebase.crashlytics
            .setUserId(currentUser.id)
        setUserQuotesTier(currentUser)
        userViewModel.userCurrentCoins.value = currentUser.gameCoins

        // firebaseAnalytics is nullable, so these calls are skipped when it is not set.
        firebaseAnalytics?.setUserId(currentUser.id)
        firebaseAnalytics?.setUserProperty(
            UserPropertyKeys.ACTS_AS,
            currentUser.actsAs
        )
        firebaseAnalytics?.setUserProperty(
            UserPropertyKeys.CAN_REFER_LEAD,
            currentUser.canReferLead.toString()
        )


        this.currentUser = currentUser
        fromLoginScreen = false
    }

    /**
     * Records one quotes-tier user property per product key (eight keys), each read through
     * getUserQuotesTier.
     */
    private fun setUserQuotesTier(user: User) {
        Firebase.analytics.apply {
            setUserProperty(
                UserPropertyKeys.PRIVATE_CAR_QUOTES_TIER,
                user.getUserQuotesTier("private_car")
            )
            setUserProperty(
                UserPropertyKeys.TWO_WHEELER_QUOTES_TIER,
                user.getUserQuotesTier("two_wheeler")
            )
            setUserProperty(
                UserPropertyKeys.PCV_QUOTES_TIER,
                user.getUserQuotesTier("pcv")
            )
            setUserProperty(
                UserPropertyKeys.GCV_QUOTES_TIER,
                user.getUserQuotesTier("gcv")
            )
            setUserProperty(
                UserPropertyKeys.MCV_QUOTES_TIER,
                user.getUserQuotesTier("mcv")
            )
            setUserProperty(
                UserPropertyKeys.TP_QUOTES_TIER,
                user.getUserQuotesTier("tp")
            )
            setUserProperty(
                UserPropertyKeys.HEALTH_QUOTES_TIER,
                user.getUserQuotesTier("health")
            )
            setUserProperty(
                UserPropertyKeys.TRAVEL_QUOTES_TIER,
                user.getUserQuotesTier("travel")
            )
        }

    }

    /**
     * Starts PromotionActivity with the stored push payload and an empty image list, then blanks
     * the stored payload and clears isNewPush so that the next onCreate or onNewIntent does not
     * open it again.
     */
    private fun showNotificationDialog(
        title: String?, message: String?, url: String?, date: String?,
        actionName: String?, actionUrl: String?
    ) {
        val i = Intent(this@HomeScreenActivity, PromotionActivity::class.java)
        // A null preference value becomes an empty extra; the action extras are passed as they
        // come, because callers already passed them through emptyIfBlank.
        i.putExtra("title", title ?: "")
        i.putExtra("message", message ?: "")
        i.putExtra("url", url ?: "")
        i.putExtra("date", date ?: "")
        i.putExtra("action_name", actionName)
        i.putExtra("action_url", actionUrl)
        i.putStringArrayListExtra("images", ArrayList())
        startActivity(i)

        //reset old
        val editor = UserInfo.edit()
        editor.putBoolean("isNewPush", false)
        editor.putString("title", "")
        editor.putString("message", "")
        editor.putString("url", "")
        editor.putString("date", "")
        editor.putString("actionName", "")
        editor.putString("actionUrl", "")
        editor.apply()
    }

    /**
     * Shows the update dialog unless the activity is finishing or destroyed. It passes this
     * activity as the first argument so the dialog can call buttonClicked, and forceUpdate decides
     * whether the dialog is the forced one.
     */
    private fun showUpdateApplicationDialog(
        releaseNotes: kotlin.collections.ArrayList<kotlin.String>,
        releaseVersion: kotlin.String,
        forceUpdate: kotlin.Boolean
    ) {

        if (isFinishing || isDestroyed) return

        try {
            val dialogFragment: DialogFragment =
                CommonAlertDialog.newInstance(
                    this,
                    "Update",
                    releaseNotes,
                    releaseVersion,
                    forceUpdate
                )
            // Tapping outside the dialog or pressing back does not close it.
            dialogFragment.setCancelable(false)
            dialogFragment.show(supportFragmentManager, "Common alert with action.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called on every resume. It resumes an immediate update that is still running, then feeds the
     * current update info into onStateUpdate so the banner matches a download that started
     * earlier, and registers for further updates.
     */
    private fun updateApplication() {

        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    && updateType == AppUpdateType.IMMEDIATE
                ) {
                    // If an in-app update is already running, resume the update.
                    val appUpdateManager = appUpdateManager
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE
                    )
                }


                try {
                    // A synthetic InstallState built from AppUpdateInfo. Its error code 0 equals
                    // InstallErrorCode.NO_ERROR, so onStateUpdate never takes the error branch for
                    // it.
                    onStateUpdate(object : InstallState() {
                        override fun bytesDownloaded(): Long {
                            return appUpdateInfo.bytesDownloaded()
                        }

                        override fun installStatus(): Int {
                            return appUpdateInfo.installStatus()
                        }

                        override fun packageName(): String {
                            return appUpdateInfo.packageName()
                        }

                        override fun totalBytesToDownload(): Long {
                            return appUpdateInfo.totalBytesToDownload()
                        }

                        override fun installErrorCode(): Int {
                            return 0
                        }
                    })
                } catch (ignored: Throwable) {
                }

                try {
                    // Also registered in onStart; registration failures are swallowed.
                    appUpdateManager?.registerListener(this)
                } catch (ignored: Throwable) {
                }
            }
    }

    /**
     * Callback from the update dialog. true opens the store listing for this package and shows a
     * toast if nothing can handle the link; false starts an immediate in-app update.
     */
    override fun buttonClicked(updateNow: kotlin.Boolean) {
        if (updateNow) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            } catch (anf: ActivityNotFoundException) {
                showShortToast(
                    "Please Update Application From Play Store",
                    this
                )
            }
        } else {
            // Requests an app update.
            appUpdateManager?.appUpdateInfo
                ?.addOnSuccessListener { appUpdateInfo ->

                    try {
                        // Recording IMMEDIATE lets updateApplication resume this flow if the
                        // activity is recreated while the update is in progress.
                        updateType = AppUpdateType.IMMEDIATE
                        val appUpdateManager = appUpdateManager
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE, this, MY_REQUEST_CODE
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
        }
    }

    /**
     * Order matters: the binding must exist before setContentView, UserInfo before any preference
     * read, and the adapter before the fetches that bind users to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        //setting language in Locale
        Locale.setDefault(Locale.ENGLISH)

        //set Layout
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)
        //Hide heading
        if (supportActionBar != null) {
            // The title is blanked so the toolbar shows no activity label.
            supportActionBar?.title = ""
        }
        //initializing shared preference
        UserInfo = getSharedPreferences("UserInfo", MODE_PRIVATE)
        //initializing app update manager
        initializeUpdateManager()

        // Loads the current update configuration so that redirectToPlaystore can read it.
        UpdateConfig.refresh()

        mainCardsAdapter = MainCardsAdapter(this, userProvider)
        val contentBinding = binding.appBar.content
        contentBinding.swipeRefresh.setOnRefreshListener(this)
        contentBinding.homeViewPager.adapter = mainCardsAdapter
        contentBinding.homeViewPager.registerOnPageChangeCallback(onMainCardChangeCallback)
        contentBinding.dotsIndicator.setViewPager2(contentBinding.homeViewPager)


        // The full constants fetch runs only when arriving from login and online; onResume still
        // runs the incremental fetch afterwards.
        fromLoginScreen = intent.getBooleanExtra("fromLoginScreen", false)

        if (intent != null && fromLoginScreen && NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            fetchConstantInUi()
        }

        // Every launch except one from the welcome screen loads the profile, but only when a
        // network is available.
        if (intent != null && !intent.getBooleanExtra(
                "fromWelcomeScreen",
                false
            ) && (NetworkUtils.isNetworkAvailable(
                this
            ))
        ) {
            checkUserProfileStatus()
        }



        // A pending reminder tap replaces this activity's intent with the diary intent and opens
        // the diary right away.
        if (UserInfo.getBoolean("reminderPush", false)) {
            intent = Intent(this, MyDairyActivity::class.java)
            startActivity(intent)
            startFwdAnimation(this)
        }

        // A stored push payload is opened straight away and then cleared by
        // showNotificationDialog.
        isNewPush = UserInfo.getBoolean("isNewPush", false)
        if (isNewPush) {
            val title = UserInfo.getString("title", "")
            val message = UserInfo.getString("message", "")
            val url = UserInfo.getString("url", "")
            val date = UserInfo.getString("date", "")
            val actionUrl = emptyIfBlank(
                UserInfo.getString("actionUrl", "")
            )

            val actionName = emptyIfBlank(
                UserInfo.getString(
                    "actionName",
                    ""
                ))

            showNotificationDialog(title, message, url, date, actionName, actionUrl)
        }

        setFullScreen()

        permissionDelegate.promptNotifications()
        // Adds the double-back handler after the rest of the setup.
        onBackPressedDispatcher.addCallback(backCallback)

    }

    /**
     * Enabled from construction. The first back press shows a toast and disables this callback for
     * 2000 ms, so a second press within that window goes to the next handler, which by default
     * closes the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Toast.makeText(this@HomeScreenActivity, "Please click back again to exit", Toast.LENGTH_SHORT).show()
            setBackCallbackEnabled(false)
            // lifecycleScope is cancelled when the activity is destroyed, so a pending re-enable
            // never runs on a dead activity.
            lifecycleScope.launch {
                delay(2000)
                withContext(Dispatchers.Main) {
                    setBackCallbackEnabled(true)
                }
            }
        }
    }

    /**
     * Public so that other code can turn the double-back confirmation on or off.
     */
    fun setBackCallbackEnabled(enabled: kotlin.Boolean) {
        backCallback.isEnabled = enabled
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Keeps the badge view from the notifications item's action layout; the click opens the
        // notification list, since an action view handles its own clicks.
        val menuItem = menu.findItem(R.id.notifications)
        val notifications = menuItem.actionView
        notificationCount = notifications?.findViewById(R.id.notification_count)

        notifications?.setOnClickListener {
            startActivity(Intent(this, NotificationListActivity::class.java))
            startFwdAnimation(this)
        }

        return true
    }

    /**
     * Cancels every notification this app is showing, including posted diary reminders, before
     * unregistering the pager callback.
     */
    override fun onDestroy() {
        val notificationManager =
            getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
        notificationManager.cancelAll()
        try {
            binding.appBar.content.homeViewPager.unregisterOnPageChangeCallback(
                onMainCardChangeCallback
            )
        } catch (ex: Exception) { /*ignore*/
        }
        super.onDestroy()
    }

    /**
     * Repeats onCreate's reminder and push handling for an intent delivered to the running
     * activity; the activity's stored intent is not replaced.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (UserInfo.getBoolean("reminderPush", false)) {
            startActivity(Intent(this, MyDairyActivity::class.java))
            startFwdAnimation(this)
        }


        isNewPush = UserInfo.getBoolean("isNewPush", false)
        if (isNewPush) {
            val title = UserInfo.getString("title", "")
            val message = UserInfo.getString("message", "")
            val url = UserInfo.getString("url", "")
            val date = UserInfo.getString("date", "")
            var actionUrl = emptyIfBlank(
                UserInfo.getString("actionUrl", "")
            )
            val actionName = emptyIfBlank(
                UserInfo.getString("actionName", "")
            )

            showNotificationDialog(title, message, url, date, actionName, actionUrl)
        }
    }

    /**
     * The share item opens a confirmation dialog with "Not now" and "Yes"; every other item goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                ConfirmationDialog.newInstance(
                    getString(R.string.application_name),
                    getString(R.string.share_this_app_text),
                    "Not now", "Yes"
                )
                    .show(supportFragmentManager, "")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Pull-to-refresh reloads only the profile; the constants are not fetched again.
     */
    override fun onRefresh() {
        checkUserProfileStatus()
    }

    /**
     * Binds the user cached in GlobalData first, so the cards show data before any network reply,
     * then runs the fetches, the reminder check, the badge update and the update resume.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor(getStatusBarColor())
        val currentUser: User? = GlobalData.getInstance().loadUser()
        currentUser?.let {
            mainCardsAdapter?.bindUser(currentUser)
        }
        if (isFinishing || isDestroyed) return
        // Reading the flag goes through its custom getter, so a stored false both skips this fetch
        // and is turned back to true by the read.
        if (shouldCallOnResume) {
            //fetch menu constants
            fetchConstantInUiForUpdate()
        } else shouldCallOnResume = false
        ConstantDataStore.load(this)
        initiateAlarmForFirstLaunch()

        // Shows the badge as a blank dot when there are unread items; otherwise it hides the badge
        // and writes the count into it.
        if (GlobalData.getInstance().getUnreadNotificationCount() > 0) {
            notificationCount?.text = "  "
            notificationCount?.visibility = View.VISIBLE
        } else {
            notificationCount?.visibility = View.GONE
            notificationCount?.text = GlobalData.getInstance().getUnreadNotificationCount().toString()
        }

        updateApplication()
    }

    /**
     * Recreates the update manager if it is missing, registers for install updates and marks the
     * shared active flag.
     */
    override fun onStart() {
        super.onStart()
        if (appUpdateManager == null) {
            initializeUpdateManager()
        }
        appUpdateManager?.registerListener(this)
        active = true
    }

    /**
     * Unregistering while stopped keeps install callbacks from touching views that are not on
     * screen.
     */
    override fun onStop() {
        super.onStop()
        active = false
        appUpdateManager?.unregisterListener(this)
    }

    /**
     * Opens no link: it reloads UpdateConfig and shows the non-cancelable forced dialog only when
     * an update is forced. It reads releaseNotes and releaseVersion, so they must already be
     * assigned.
     */
    fun redirectToPlaystore() {
        UpdateConfig.refresh()
        if (UpdateConfig.isForceUpdate()) {
            showUpdateApplicationDialog(releaseNotes, releaseVersion, true)
        }
    }

    /* start code for in app update */
    protected var updateType = -1
    /**
     * Detaches the old manager before replacing it. Once the update info arrives, it registers the
     * listener and shows or hides the banner and the FAB badge; view.post runs the badge and
     * banner changes on the UI thread, and failures are ignored. updateType starts at -1, which
     * matches neither update type.
     */
    protected fun initializeUpdateManager() {
        try {
            appUpdateManager?.unregisterListener(this)
        } catch (ignored: Throwable) {
        }
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->


                try {
                    appUpdateManager?.registerListener(this)
                } catch (ignored: Throwable) {
                }
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val view = binding.appBar.content.updateAvailable
                    view.post {
                        binding.appBar.content.fab.setBadgeDismissed(false)
                        binding.appBar.content.fab.showUpdateBadge()
                        binding.appBar.content.updateAvailable.setText(
                            R.string.find_a_new_update
                        )
                        binding.appBar.content.updateAvailable.setVisibility(View.VISIBLE)
                        // Tapping the banner starts an in-app update through requestAppUpdate.
                        binding.appBar.content.updateAvailable.setOnClickListener(View.OnClickListener { v: View? ->
                            requestAppUpdate()
                        })
                    }
                } else {
                    binding.appBar.content.fab.hideUpdateBadge()
                    val view = binding.appBar.content.updateAvailable
                    view.post {
                        binding.appBar.content.updateAvailable.setVisibility(
                            View.GONE
                        )
                    }
                }
            }
            ?.addOnFailureListener { }
    }

    /**
     * Checks the statuses in a fixed order: downloading, then any error code, then downloaded,
     * then failed. Each branch that ends the download path clears isFirstTimeUpdateCheck, and
     * exceptions are swallowed.
     */
    override fun onStateUpdate(state: InstallState) {
        if (isFinishing || isDestroyed) return
        try {
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                isFirstTimeUpdateCheck = false
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytes = state.totalBytesToDownload()
                binding.appBar.content.fab.hideUpdateBadge()
                binding.appBar.content.updateAvailable.setVisibility(View.VISIBLE)
                // Example: 3000000 of 12000000 bytes gives "25 %"; a total of 0 throws
                // ArithmeticException, so the banner reads "Downloading Update " with no figure.
                val percentage: String? = try {
                    String.format("%d %%", bytesDownloaded * 100 / totalBytes)
                } catch (throwable: Throwable) {
                    null
                }
                binding.appBar.content.updateAvailable.setText(
                    "Downloading Update " + (percentage ?: "")
                )
                // An empty listener replaces the banner's earlier click action while the download
                // runs.
                binding.appBar.content.updateAvailable.setOnClickListener { }
            } else if (state.installErrorCode() != InstallErrorCode.NO_ERROR) {
                isFirstTimeUpdateCheck = false
                showSnackBar(
                    binding.root,
                    "Installation failed with errorCode " + state.installErrorCode()
                )
                // After an error a new manager is built, which registers the listener again and
                // refreshes the banner.
                initializeUpdateManager()
            } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                if (appUpdateManager == null) {
                    initializeUpdateManager()
                }
                // A DOWNLOADED state that arrives before any other state in this instance installs
                // at once; the restart snackbar and the "Install Update" banner below are still
                // set up.
                if (isFirstTimeUpdateCheck) {
                    appUpdateManager?.completeUpdate()
                }

                showSnackBar(
                    binding.root,
                    "To complete your app update, please restart the application",
                    "RESTART"
                ) { appUpdateManager?.completeUpdate() }
                binding.appBar.content.fab.setBadgeDismissed(false)
                binding.appBar.content.fab.showUpdateBadge()

                binding.appBar.content.updateAvailable.setVisibility(View.VISIBLE)
                binding.appBar.content.updateAvailable.setText("Install Update")
                binding.appBar.content.updateAvailable.setOnClickListener {
                    try {
                        appUpdateManager?.completeUpdate()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else if (state.installStatus() == InstallStatus.FAILED) {
                // A failed install rebuilds the manager so the banner shows the current
                // availability again.
                isFirstTimeUpdateCheck = false
                initializeUpdateManager()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only results for MY_REQUEST_CODE are handled. A result other than RESULT_OK is logged;
     * RESULT_OK completes the install if the download has already finished.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                AppLogger.log("Update flow failed! Result code: $resultCode")
            } else {
                appUpdateManager?.appUpdateInfo
                    ?.addOnSuccessListener { appUpdateInfo ->

                        // Completes an update that has already been downloaded.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager?.completeUpdate()
                        }
                    }
            }
        }
    }

    /* end code for in app update */
    fun requestAppUpdate() {

        // Switches the type on each call: FLEXIBLE becomes IMMEDIATE, and anything else (the
        // initial -1 or IMMEDIATE) becomes FLEXIBLE. Example: the first tap starts a flexible
        // flow, the second an immediate one, the third a flexible one. If starting the flow
        // throws, a toast asks the user to update from the store.
        appUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo ->
                try {

                    updateType =
                        if (updateType == AppUpdateType.FLEXIBLE) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateType, this, MY_REQUEST_CODE
                    )

                } catch (e: Exception) {
                    showShortToast(
                        "Please Update Application From Play Store",
                        this
                    )
                }
            }?.addOnFailureListener { it.printStackTrace() }
    }

    /**
     * Root view given to the base class, the binding's root.
     */
    override val rootView: View?
        get() = binding.root

    /**
     * The transparent colour is used where isAndroidMOrAbove holds and black otherwise, to suit
     * the edge-to-edge layout set up in setFullScreen.
     */
    override fun getStatusBarColor(): kotlin.Int
        = if (isAndroidMOrAbove) {
            R.color.transparent_status_bar
        } else {
            R.color.black
        }

    /**
     * Uses the transparent colour where SdkUtils allows a transparent navigation bar and a solid
     * colour otherwise.
     */
    override fun getNavigationBarColor(): kotlin.Int
        = if (SdkUtils.supportsTransparentNavigationBar()) {
            R.color.transparent_status_bar
        } else {
            R.color.color_145B85
        }

    /**
     * Matches the light status-bar appearance that setFullScreen sets on the window controller.
     */
    override fun shouldUseLightStatusBar(): Boolean {
        return true
    }



    companion object {

        /**
         * Shared by all instances: onStart sets it true and onStop sets it false, so it reflects
         * whichever instance changed it last.
         */
        private var active = false
    }
}
