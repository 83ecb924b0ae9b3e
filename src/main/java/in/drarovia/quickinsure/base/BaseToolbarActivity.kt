/*
 * Supplies a shared base activity whose onCreate calls subclass hooks in a set order: binding,
 * remote-config defaults, view model, then init. It then builds the progress dialog, colours the
 * status and navigation bars with icon brightness picked from colour contrast, and makes
 * toolbarMain the action bar. Lifecycle overrides register an auth failure handler on start and
 * restart, clear it on destroy, and report resume and pause to a shared in-app-message component.
 * Snackbar, alert and spinner helpers show nothing once the activity is finishing or destroyed.
 * Image helpers resolve a uri to a file path, downscale, apply EXIF rotation, optionally stamp
 * location and time, and save a JPEG in the app's external folder.
 */
package `in`.drarovia.quickinsure.base

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.Spinner
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callbacks.ActivityMessages
import app.events.ActivitySpinnerHost
import app.events.BackAnimationHost
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import contracts.PincodeContract
import app.dialogs.AlertDialogFragment
import app.dialogs.ProgressDialogHelper
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.activity.HomeScreenActivityV2
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.service.FeedbackService
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tracking.ScreenTracker
import app.util.AppUtils
import utils.AsyncImageHelper
import app.util.BitmapStamper
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.RemoteConfig
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

abstract class BaseToolbarActivity : AppCompatActivity(), ActivitySpinnerHost,ActivityMessages, BackAnimationHost  {
    var createTpButton: View? = null
    protected val TAG = "BaseActivity"
    /**
     * Holds the bundle passed to onCreate; isActivityRecreated reads it, so it is null on a first
     * launch and before onCreate runs.
     */
    protected var mSavedInstanceState: Bundle? = null
    // Android 6.0 (Marshmallow) and up
    val isAndroidMOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    val isAndroidROrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    val isAndroidOOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Created in initWidgets, which runs after init(); the spinner methods check isInitialized, so
     * spinner calls made before that point, including from init(), do nothing.
     */
    private lateinit var spinningDialog: Dialog
    /**
     * Cached by windowInsetsControllerCompat and set back to null in onDestroy so a finished
     * window's controller is not reused.
     */
    private var mInsetsController: WindowInsetsControllerCompat? = null
    /**
     * Outline provider taken off the app bar when its shadow is hidden; showToolbarShadow puts
     * this same object back, so it stays null until a hide has run on an app bar that had a
     * provider.
     */
    private var headerOutlineProvider: ViewOutlineProvider? = null
    /**
     * Subclasses set this to false before applyToolbarSettings runs, for example in
     * initializeBinding or init, to keep the toolbar from becoming the support action bar.
     */
    protected var isDefaultToolBarEnabled: Boolean = true
    val firebaseAnalytics by lazy { Firebase.analytics }
    /**
     * Built once per instance while the activity is constructed; onStart and onRestart register
     * this same handler under the activity's class name.
     */
    private val authFailureHandler = with(AuthRepository) { createAuthFailureHandler() }

    /**
     * Colour resource id for the status bar; 0 selects the default near-white bar with dark icons,
     * see setStatusBarColor.
     */
    protected abstract fun getStatusBarColor(): Int
    /**
     * True only when onCreate received saved state, meaning the system rebuilt the screen; it
     * reads false before onCreate.
     */
    val isActivityRecreated: Boolean get() = mSavedInstanceState != null

    /**
     * A null activity is ignored; the close transition itself comes from AppUtils.
     */
    override fun startBackAnimation(activity: Activity?) {
        if(activity==null) return
        AppUtils.applyCloseTransition(activity)
    }

    open fun startFwdAnimation(activity: Activity?) {
        if(activity==null) return
        AppUtils.applyOpenTransition(activity)
    }
    /**
     * These no-argument forms apply the transitions to this activity.
     */
    fun startFwdAnimation() = startFwdAnimation(this)
    fun startBackAnimation() = startBackAnimation(this)

    open fun animateForTransparent(activity: Activity?) {
        if (activity == null) return
        AppUtils.applyTransparentTransition(activity)
    }

    /**
     * finish() runs first and the close transition is requested afterwards for this same activity.
     */
    protected fun finishWithBackAnimation(){
        finish()
        startBackAnimation(this)
    }
    /**
     * Anchor for showSnackBar(message); null falls back to the content frame android.R.id.content.
     */
    open val rootView:View? get() = null
    open fun initializeViewModel(){}
    /**
     * Registered while the activity object is constructed, which the Activity Result API requires
     * to happen before the activity reaches STARTED; every result is routed to
     * handleBackPressResult.
     */
    @JvmField val finishActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleBackPressResult)
    /**
     * A colorId of 0 means no colour was chosen and resolves defColor instead; any other id is
     * resolved as given.
     */
    protected fun getAdjustedColorInt(colorId : Int,defColor:Int): Int {
        return if(colorId == 0) {
            ContextCompat.getColor(this, defColor)
        }else{
            ContextCompat.getColor(this, colorId)
        }
    }

    protected open fun getNavigationBarColor(): Int {
        return R.color.black
    }
    // Screens that draw light content under a transparent status bar ask for dark status bar icons.
    protected open fun shouldUseLightStatusBar(): Boolean = false
    /**
     * Hands the product and category to FeedbackService as intent extras; nothing comes back to
     * the activity.
     */
    protected open fun triggerFeedbackFlow(product: String?,category:String?) {
        startService(Intent(this, FeedbackService::class.java)
                .putExtra("product", product)
                .putExtra("category", category))
    }

    /**
     * Returns null once the activity is finishing or destroyed, so late callers skip window
     * changes; otherwise the controller is built on first use and reused.
     */
    protected val windowInsetsControllerCompat: WindowInsetsControllerCompat?
        get() {
            if(isFinishing || isDestroyed){
                return null
            }
            if (mInsetsController == null) {
                mInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            }
            return mInsetsController
        }
    protected abstract fun getToolbarTitle():String?

    protected val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this)[UserViewModel::class.java]
    }

    /**
     * True requests a light status bar appearance, which draws dark icons; any exception from the
     * controller is printed and ignored.
     */
    private fun applyStatusBarAppearance(darkStatusBar: Boolean) {
        try {
            windowInsetsControllerCompat?.isAppearanceLightStatusBars = darkStatusBar
        }catch (e: Exception){
            e.printStackTrace()
        }

    }
    /**
     * Acts only on Android 8 and later. Example: a white navigation bar gives contrast 21 against
     * black and 1 against white, so dark icons are chosen. A translucent bar colour makes
     * calculateContrast throw, which the catch absorbs, leaving the icon appearance as it was.
     */
    private fun applyNavigationBarIconsLight() {
        if (AppUtils.isAndroid8OrLater()) {
            try {
                // Automatically decide if icons should be dark or light based on background color
                val backgroundColor = window.navigationBarColor
                val contrastWithWhite = ColorUtils.calculateContrast(Color.WHITE, backgroundColor)
                val contrastWithBlack = ColorUtils.calculateContrast(Color.BLACK, backgroundColor)

                // Use dark icons if black looks better on the background
                val useDarkIcons = contrastWithBlack > contrastWithWhite

                windowInsetsControllerCompat?.isAppearanceLightNavigationBars = useDarkIcons
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }



    /**
     * On Android 8+ the requested colour is always applied and icon contrast is derived from it.
     * Below that, only colours whose contrast with white exceeds 2.5 are used, with icons
     * adjusted; lighter colours fall back to black with no icon change. Example: pure white scores
     * 1.0 and becomes black, while black scores 21 and is kept. A colorId of 0 resolves to black.
     */
    protected fun setNavigationBarColor(colorId: Int) {
        val color = getAdjustedColorInt(colorId,R.color.black)
        if (AppUtils.isAndroid8OrLater()) {
            window.navigationBarColor = getAdjustedColorInt(colorId , R.color.black)
            applyNavigationBarIconsLight()
        } else {
            val white = Color.WHITE
            if (ColorUtils.calculateContrast(color, white) > 2.5) {
                window.navigationBarColor = getAdjustedColorInt(colorId , R.color.black)
                applyNavigationBarIconsLight()
            } else {
                window.navigationBarColor = getAdjustedColorInt(0 , R.color.black)
            }
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect.
     */
    protected fun setStatusBarColor(colorId: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Icons follow whichever of black or white contrasts more with the bar: a dark navy bar
        // contrasts more with white, so isDarkTheme is false and icons stay light.
        if (colorId != 0) {
            window.statusBarColor = ContextCompat.getColor(this, colorId)
            val contrastWithBlack = ColorUtils.calculateContrast(window.statusBarColor, Color.BLACK)
            val contrastWithWhite = ColorUtils.calculateContrast(window.statusBarColor, Color.WHITE)
           val isDarkTheme =  contrastWithBlack>contrastWithWhite
            applyStatusBarAppearance(isDarkTheme)
        } else {
            // Without a colour the bar is near-white on Android 6+ and white below, and dark icons
            // are requested.
            window.statusBarColor = ContextCompat.getColor(this, if(isAndroidMOrAbove) R.color.almostWhite else R.color.white)
            applyStatusBarAppearance(true)
        }
    }

    // The form screens that draw their own header under the status bar.
    protected fun setTransparentStatusBar() {
        // android.R.color.transparent is a non-zero id, so this goes through the contrast branch
        // of setStatusBarColor.
        setStatusBarColor(android.R.color.transparent)
    }

    /**
     * Resolves the string and forwards it to showSnackBar(message); a bad resource id is swallowed
     * by runCatching. onShowSnackbar runs at each layer, so one call through this path invokes it
     * three times.
     */
    fun showSnackBar(resId: Int) {
        runCatching {
            showSnackBar(getString(resId))
        }
        onShowSnackbar()
    }
    /**
     * Hook for subclasses, called after every snackbar request, even when nothing was shown
     * because the view or message was null.
     */
    open fun onShowSnackbar(){
    }

    /**
     * Anchors on rootView when a subclass supplies one, otherwise on the content frame.
     */
    override fun showSnackBar(message: String?) {
        runCatching {
            showSnackBar(rootView?: findViewById(android.R.id.content), message)
        }
        onShowSnackbar()
    }

    override  fun showSnackBar(view: View?, message: String?) {
        // Nothing is shown on a finishing or destroyed activity; when a snackbar is shown, the
        // soft keyboard is hidden in the same step.
        if (isFinishing || isDestroyed) return
        if (view != null && message != null) {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            snackbar.show()
            InsuranceStatusUtils.hideKeyboard(this)
        }
        onShowSnackbar()

    }

    /**
     * Renames the file in place, replacing spaces, '%20', '%2', '&' and '@' with '_'. '%20' is
     * replaced before '%2', so 'a%20b.jpg' becomes 'a_b.jpg' rather than 'a_0b.jpg'. If the rename
     * fails the original file is returned unchanged, so callers must use the returned File.
     */
    open fun removeSpaceFromFile(file: File?): File? {
        if (file == null) return null
        val newFile: File = File(file.parentFile.absolutePath + File.separator +
                file.name
                        .replace(" ", "_")
                        .replace("%20", "_")
                        .replace("%2", "_")
                        .replace("&", "_")
                        .replace("@", "_"))
        return if (file.renameTo(newFile)) newFile else file
    }


    /**
     * Same as showSnackBar(view, message), plus one action button that calls actionClick.
     */
    fun showSnackBar(view: View?, message: String?, action: String, actionClick: View.OnClickListener) {
        if (isFinishing || isDestroyed) return
        if (view != null && message != null) {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(action, actionClick)
            snackbar.show()
            InsuranceStatusUtils.hideKeyboard(this)
        }
        onShowSnackbar()

    }

    /**
     * Does nothing until a support action bar exists, which applyToolbarSettings sets up at the
     * end of onCreate.
     */
    fun setToolbarTitle(toolBarTitle: String) {
        if (supportActionBar != null) {
            supportActionBar!!.title = toolBarTitle
        }
    }

    /**
     * Removes the app bar's elevation shadow by clearing its outline provider, keeping the old
     * provider so showToolbarShadow can restore it; a bar already cleared is left alone and the
     * saved provider is kept.
     */
    protected fun hideToolbarShadow(){

        val appBarLayout = findViewById<AppBarLayout?>(getAppbarLayoutId())
        if(appBarLayout!=null && appBarLayout.outlineProvider!=null) {
            headerOutlineProvider = appBarLayout.outlineProvider
            appBarLayout.outlineProvider = null
        }

    }
    /**
     * Back-arrow drawable used as the toolbar's up indicator; subclasses may return another
     * resource.
     */
    open fun getHomeAsUpIndicatorResource():Int {
        return androidx.appcompat.R.drawable.abc_ic_ab_back_material
    }
    /**
     * Called when a screen launched through finishActivityLauncher returns result code 2 while
     * this activity is still alive.
     */
    open fun onBackPressResult(result: ActivityResult?){
    }

    /**
     * Result code 1 closes this activity too and passes 1 to its own caller, so a chain of screens
     * started through finishActivityLauncher all close together. Code 2 goes to onBackPressResult.
     * Any other code, including RESULT_OK (-1) and RESULT_CANCELED (0), is ignored.
     */
    private fun handleBackPressResult(result:ActivityResult){
        when (result.resultCode) {
            1 -> {
                if (!isFinishing && !isDestroyed){
                    setResult(1)
                    finish()
                }
            }
            2 -> {
                if (!isFinishing && !isDestroyed){
                   onBackPressResult(result)
                }
            }
            else -> {}
        }
    }
    /**
     * Opens the home screen with fromLoginScreen set to false, then finishes this one.
     */
    open fun redirectToHomeScreen() {
        startActivity(Intent(this, HomeScreenActivityV2::class.java)
            .putExtra("fromLoginScreen", false))
        finish()
    }

    /**
     * Shows the shared progress dialog only if initWidgets has created it and it is not already
     * visible.
     */
    override fun showActivitySpinner() {
        if (isFinishing || isDestroyed) return
        if (::spinningDialog.isInitialized && !spinningDialog.isShowing) {
            spinningDialog.show()
        }
    }

    /**
     * Sets the message on ProgressDialogHelper before showing; unlike the override, this shows the
     * dialog even if it is already on screen.
     */
    open fun showActivitySpinner(message: String?) {
        if (isFinishing || isDestroyed) return
        ProgressDialogHelper.setMessage(message)
        if (::spinningDialog.isInitialized) {
            spinningDialog.show()
        }
    }

    /**
     * The guard only covers the time before initWidgets; dismissing a dialog that is not showing
     * has no effect.
     */
    override fun dismissActivitySpinner() {
        if (isFinishing || isDestroyed) return
        if(::spinningDialog.isInitialized) {
            spinningDialog.dismiss()
        }
    }

    /**
     * Null or blank messages and a finishing or destroyed activity show nothing. Errors from
     * showing the fragment, such as a commit after state is saved, are printed and dropped.
     */
    open fun showAlertDialog(message: String?) {
        if (message == null || message.isBlank()) return
        if (isFinishing || isDestroyed) return
        try {
            val newAlertDialog = AlertDialogFragment.newInstance(getString(R.string.quick_insure), message, "", "ok")
            newAlertDialog.show(supportFragmentManager, "Common alert.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Same guards as showAlertDialog(message); the dialog comes from the back-press variant of
     * AlertDialogFragment.
     */
    open fun showAlertDialogWithBackPress(message: String?) {
        if (message == null || message.isBlank()) return
        if (isFinishing || isDestroyed) return
        try {
            val newAlertDialog = AlertDialogFragment.newBackPressInstance(true,getString(R.string.quick_insure), message, "", "ok")
            newAlertDialog.show(supportFragmentManager, "Common alert.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Instantiates through the fragment manager's FragmentFactory, so a custom factory set on
     * supportFragmentManager is used; the fragment is created but not added.
     */
    protected fun <T:Fragment> getFragmentForClass(fragmentClass: Class<T>): Fragment {
        return supportFragmentManager.fragmentFactory.instantiate(fragmentClass.classLoader, fragmentClass.name)
    }
    /**
     * Called first in onCreate, before init() and before toolbar setup looks up toolbarMain and
     * the app bar.
     */
    abstract fun initializeBinding()
    /**
     * Runs after the view model is set up and before the progress dialog exists.
     */
    abstract fun init()
    /**
     * Runs last in onCreate. Bar colours come from the two colour hooks; shouldUseLightStatusBar
     * can then force dark status bar icons over whatever setStatusBarColor chose. The toolbar
     * becomes the action bar only when isDefaultToolBarEnabled is true and the layout has
     * toolbarMain, and the subtitle is set only when getToolbarSubtitle returns non-null.
     */
    private fun applyToolbarSettings(){
        setStatusBarColor(getStatusBarColor())
        if (shouldUseLightStatusBar()) applyStatusBarAppearance(true)
        setNavigationBarColor(getNavigationBarColor())
        if (isDefaultToolBarEnabled && toolbarMain!=null) {
            setSupportActionBar(toolbarMain)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(getHomeAsUpIndicatorResource())
                actionBar.setTitle(getToolbarTitle())
                getToolbarSubtitle()?.let { actionBar.subtitle = it }
            }

        }
    }

    fun hideToolBar(){
        if( supportActionBar!=null) supportActionBar!!.hide()
    }
    fun showToolBar() {
        if (supportActionBar != null) {
            supportActionBar!!.show()
        }
    }

  /**
   * Creates the non-cancelable progress dialog used by the spinner methods, so back does not
   * dismiss it; called from onCreate after init().
   */
  protected fun initWidgets(){
              spinningDialog = ProgressDialogHelper.createProgressDialog(this)
              spinningDialog.setCancelable(false)
  }

    protected open fun getToolbarSubtitle():String? {
        return null
    }

    /**
     * Fixed order: binding, remote-config defaults, view model, subclass init, progress dialog,
     * then bar and toolbar setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSavedInstanceState = savedInstanceState
        initializeBinding()
        RemoteConfig.loadDefaults()
        initializeViewModel()
        init()
        initWidgets()
        applyToolbarSettings()
    }



    /**
     * Runs the path-only pipeline through AsyncImageHelper and passes the saved JPEG path, or
     * null, to the callback.
     */
    fun compressImage(imageFilePath: String?, callback: AsyncImageHelper.ImageCallback) {
        AsyncImageHelper.execute({  compressImageOnActivity(imageFilePath) }, callback)
    }

    private fun compressImageOnActivity(imageFilePath: String?): String? {
        return compressImageAsync(imageFilePath)
    }

    /**
     * Like compressImage(path, callback), but the saved image is stamped with the given
     * coordinates and the current time.
     */
    open fun compressImage(imageUri: String, lat: Double, long: Double, callback: AsyncImageHelper.ImageCallback) {
        AsyncImageHelper.execute({ compressImageWithSize(imageUri, lat, long) }, callback)
    }

    private fun compressImageWithSize(imageUri: String, lat: Double, long: Double): String? {
        return compressImageAsync(imageUri, lat, long)
    }
    /**
     * Receives the pincode details returned through customPincodeLauncher.
     */
    open fun onPincodeChange(pincode: PincodeDetails){
    }

    protected open fun getAppbarLayoutId():Int{
        return R.id.appBarLayout
    }

    /**
     * Looked up by id on each access; a layout without R.id.toolbarMain gives null, and the
     * default toolbar setup is skipped.
     */
    protected open   val toolbarMain: Toolbar? get() = findViewById<Toolbar>(R.id.toolbarMain)

    /**
     * Takes a content or file uri string, resolves it to a file path, and downscales the image to
     * fit 1224 x 1632 while keeping its aspect ratio. It then applies EXIF rotation and writes a
     * quality-100 JPEG into the app's folder. It returns null for null input, an undecodable file
     * or a failed bitmap allocation. Exceptions while writing are printed, and whatever path was
     * obtained before the failure is returned.
     */
    private fun compressImageAsync(imageFilePath_1: String?): String? {
        if (imageFilePath_1 == null) return null
        val filePath = getRealPathFromURI(imageFilePath_1)
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // Bounds-only decode: no pixels are loaded, bitmap stays null and only outWidth and
        // outHeight are filled.
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(filePath, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        val maxHeight = 1632.0f
        val maxWidth = 1224.0f
        var imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
        var maxRatio = maxWidth / maxHeight
        // Example: a 4000 x 3000 landscape photo has ratio 1.33, above the 0.75 limit, so width
        // becomes 1224 and height 3000 x 0.306 = 918. A 3000 x 4000 portrait matches 0.75 exactly
        // and lands in the last branch as 1224 x 1632. Images already inside both limits keep
        // their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

        // Calculate inSampleSize
        // Decode bitmap with inSampleSize set
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
        // inSampleSize was set just above from the bounds; turning bounds-only off makes the next
        // decode load pixels. For the 4000 x 3000 example it is 4, giving a decoded bitmap of
        // about 1000 x 750.
        options.inJustDecodeBounds = false
        options.inTempStorage = ByteArray(32 * 1024)
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        if (bitmap == null) return null
        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        // After the real decode, outWidth and outHeight describe the subsampled bitmap, so these
        // are the stretch factors to the target, for example 1224 / 1000 = 1.224.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        // These hold the bottom-right corner of the target. The bitmap is drawn with its own
        // bottom-right at that corner and scaled about it, so after scaling it covers the canvas
        // from 0,0 to the target size.
        val middleX = actualWidth.toFloat()
        val middleY = actualHeight.toFloat()
        if (scaledBitmap == null) return null
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bitmap, middleX - bitmap.width, middleY - bitmap.height, Paint(Paint.FILTER_BITMAP_FLAG))

        //          check the rotation of the image and display it properly
        try {
            // Orientation 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other value, including
            // a missing tag read as 0, keeps an identity matrix, and the bitmap is copied
            // unrotated.
            val exif = androidx.exifinterface.media.ExifInterface(filePath!!)
            val orientation = exif.getAttributeInt("Orientation", 0)
            Logger.debugWithTag("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            when (orientation) {
                6 -> {
                    matrix.postRotate(90f)
                    Log.d("EXIF", "Exif: $orientation")
                }
                3 -> {
                    matrix.postRotate(180f)
                    Log.d("EXIF", "Exif: $orientation")
                }
                8 -> {
                    matrix.postRotate(270f)
                    Log.d("EXIF", "Exif: $orientation")
                }
            }
            // A 90 or 270 degree rotation swaps width and height, so a 1224 x 918 target is saved
            // as 918 x 1224.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.width, scaledBitmap.height, matrix,
                    true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        var compressedFilePath: String? = null
        try {
            // getFilename can return null when the folder cannot be made; FileOutputStream then
            // throws, and the catch leaves the returned path null.
            compressedFilePath = getFilename()
            FileOutputStream(compressedFilePath).use { out ->
                scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return compressedFilePath
    }


    /**
     * Same pipeline as the path-only version, plus a date-time and location stamp before saving. A
     * null resolved path becomes an empty string. Only FileNotFoundException is caught around the
     * write, so other failures propagate to the caller of this method.
     */
    open fun compressImageAsync(imageUri: String,lat: Double,long:Double): String? {
        val filePath = getRealPathFromURI(imageUri) ?: ""
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(filePath, options)
        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        val maxHeight = 1632.0f
        val maxWidth = 1224.0f
        var imgRatio = actualWidth.toFloat() / actualHeight.toFloat()
        var maxRatio = maxWidth / maxHeight
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight
                actualWidth = (imgRatio * actualWidth).toInt()
                actualHeight = maxHeight.toInt()
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth
                actualHeight = (imgRatio * actualHeight).toInt()
                actualWidth = maxWidth.toInt()
            } else {
                actualHeight = maxHeight.toInt()
                actualWidth = maxWidth.toInt()
            }
        }

        // Calculate inSampleSize
        // Decode bitmap with inSampleSize set
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
        options.inJustDecodeBounds = false
        // Recent platforms ignore these two options.
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(32 * 1024)
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 1.0f
        val middleY = actualHeight / 1.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bitmap, middleX - bitmap.width, middleY - bitmap.height, Paint(Paint.FILTER_BITMAP_FLAG))

        //          check the rotation of the image and display it properly
        try {
            // Uses the platform ExifInterface with the same orientation mapping as the path-only
            // version.
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt("Orientation", 0)
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            when (orientation) {
                6 -> {
                    matrix.postRotate(90f)
                    Log.d("EXIF", "Exif: $orientation")
                }
                3 -> {
                    matrix.postRotate(180f)
                    Log.d("EXIF", "Exif: $orientation")
                }
                8 -> {
                    matrix.postRotate(270f)
                    Log.d("EXIF", "Exif: $orientation")
                }
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                scaledBitmap.width, scaledBitmap.height, matrix,
                true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            val filename = getFilename()
            // The stamp time comes from the current clock in the device's default locale, as
            // day/month/year with 24-hour time.
            val currentLocale = Locale.getDefault() // Get the default locale for formatting
            val formattedDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", currentLocale).format(Date())
            // BitmapStamper draws the latitude, longitude and time onto the image before it is
            // written.
            scaledBitmap = BitmapStamper.stampInfo(lat, long, scaledBitmap, formattedDate, false)

            FileOutputStream(filename).use { out -> scaledBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            return filename
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Queries the content resolver for the MediaStore DATA column. If the resolver returns no
     * cursor, the uri's own path is used. A cursor without that column or with no rows gives null.
     */
    protected fun getRealPathFromURI(contentURI: String): String? {
        val contentUri = Uri.parse(contentURI)
        val cursor = contentResolver.query(contentUri, null, null, null, null)
        val path = if (cursor == null) {
            contentUri.path
        } else {
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else null
        }
        cursor?.close()
        return path
    }

    /**
     * Creates an empty .jpg under the app-specific Documents/QUICKINSURE folder, making the folder
     * first if needed. The name starts with the current time in milliseconds and createTempFile
     * adds random characters, so two calls in the same millisecond still get distinct files.
     * Returns null when the folder neither exists nor can be created.
     */
    protected fun getFilename(): String? {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "QUICKINSURE")
        if (file.exists() && file.isDirectory || file.mkdirs()) {
            return File.createTempFile(System.currentTimeMillis().toString(), ".jpg", file).absolutePath
        }
        return null
    }


    /**
     * Starts from the rounded smaller of the two size ratios, then raises the value by one until
     * the subsampled pixel count fits the requested area. Example: 4000 x 3000 into 1224 x 918
     * gives ratios of 3.27, rounded to 3. 12,000,000 / 9 is above 1,123,632, so the value grows to
     * 4, and 12,000,000 / 16 = 750,000 fits. Images already smaller return 1.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = Math.min(heightRatio, widthRatio)
        }
        val totalPixels = width * height.toFloat()
        val totalReqPixelsCap = reqWidth * reqHeight.toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }


    /**
     * Resolves a uri to a file path. Document uris are mapped first: external-storage documents to
     * the external storage root plus the part after ':', download documents with a 'raw:' id to
     * the rest of the id, and media documents to the image, video or audio collection filtered by
     * _id. Content uris are then read from the DATA column and file uris give their path. Anything
     * else, or a failed query, gives null.
     */
    @Throws(URISyntaxException::class)
    protected open fun getPath(uriPath: Uri): String? {
        var selection: String? = null
        var selectionArgs: Array<String?>? = null
        var uri = uriPath
        if (DocumentsContract.isDocumentUri(applicationContext, uri)) {
            if (BaseActivity.isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The document id must contain ':'; only the part after it is appended to the
                // storage root.
                val split = docId!!.split(":".toRegex()).toTypedArray()
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (BaseActivity.isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4)
                }
                val contentUriPrefixesToTry = arrayOf(
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"
                )
                // With a numeric id each prefix is queried in turn and the first path found is
                // returned. If none gives a path, the query below uses the all_downloads form. A
                // non-numeric id keeps the document uri.
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    try {
                        val contentUri = Uri.parse(contentUriPrefix)
                        uri = ContentUris.withAppendedId(contentUri, id!!.toLong())
                        queryDataColumn(uri)?.let { return it }
                    } catch (e: NumberFormatException) {
                        // A non-numeric id leaves the uri unchanged
                    }
                }
            } else if (BaseActivity.isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId!!.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // An unrecognised type keeps the document uri but still applies the _id selection
                // set below.
                when (type) {
                    "image" -> {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            var projection = arrayOf(
                    MediaStore.Images.Media.DATA
            )
            var cursor: Cursor? = null
            try {
                cursor = contentResolver
                        .query(uri, projection, selection, selectionArgs, null)
                // A null cursor and a missing DATA column both end in the catch, which closes any
                // open cursor and falls through to null.
                val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor.moveToFirst()) {
                    val path = cursor.getString(column_index)
                    cursor.close()
                    return path
                }
                cursor.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }


    /**
     * Reads the DATA column of the first row. A null cursor, an empty result or any exception
     * gives null, and use closes the cursor.
     */
    private fun queryDataColumn(uri: Uri): String? {
        return try {
            contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    @Deprecated("Deprecated")
    @Synchronized
    open fun handleAuthorizationFailed(){

     }
    @Deprecated("Deprecated")
    @Synchronized
    open fun handleAuthTokenFailedFlow(){
    }

    /**
     * Shows a snackbar over the whole window with a message fetched by a fixed resource id.
     */
    protected open fun handleOnAuthTokenRefresh() {
        showSnackBar(window.decorView.rootView, getString(2132017693))
    }


    /**
     * Drops the cached insets controller and removes the auth failure handler registered under
     * this class name before the framework teardown.
     */
    override fun onDestroy() {
        mInsetsController = null
        AuthRepository.clearAuthFailureHandler(componentName.className)
        super.onDestroy()
    }

    /**
     * The toolbar's up arrow goes through the back dispatcher, so registered back callbacks, such
     * as the one from setTransitionAnimations, run just as they do for system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the success-style dialog and passes dismissActivityOnFinish through to
     * AlertDialogFragment; empty messages show nothing.
     */
    open fun showAlertDialog(message:String,isSuccessPage:Boolean,dismissActivityOnFinish:Boolean = true) {
        if (message.isEmpty() || (isFinishing || isDestroyed)) return
        try {
            val newAlertDialog = AlertDialogFragment.newSuccessInstance(getString(R.string.quick_insure), message, "",     "ok", isSuccessPage,dismissActivityOnFinish);
            newAlertDialog.show(supportFragmentManager, "Common alert.");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The shared in-app-message component hears about the pause before the framework's own onPause
     * runs.
     */
    override fun onPause() {
        GlobalData.getInstance().customData.onActivityPaused(this)
        super.onPause()
    }

    /**
     * On each resume, makes the shared component Firebase In-App Messaging's display component,
     * then reports this activity to it.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.track(this)
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(GlobalData.getInstance().customData)
        GlobalData.getInstance().customData.onActivityResumed(this)
    }

    /**
     * Registers the handler each time the activity becomes visible; onRestart also registers it
     * just before this runs again.
     */
    override fun onStart() {
        super.onStart()
        AuthRepository.setAuthFailureHandler(authFailureHandler, componentName.className)
    }


    /**
     * Reloads remote-config defaults when returning from the stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        AuthRepository.setAuthFailureHandler(authFailureHandler, componentName.className)
        RemoteConfig.loadDefaults()
    }






    /**
     * Like the previous overload, with a custom positive button label (null gives 'ok') and a
     * click listener for that button.
     */
    open fun showAlertDialog(message: String, isSuccessPage: Boolean, dismissActivityOnFinish: Boolean = true, buttonText:String?, onPositiveClick: View.OnClickListener) {
        if (message.isEmpty() || (isFinishing || isDestroyed)) return
        try {
            val newAlertDialog = AlertDialogFragment.newSuccessInstance(getString(R.string.quick_insure), message, "",
                if (buttonText  != null) buttonText else "ok", isSuccessPage,dismissActivityOnFinish);
            newAlertDialog.setPositiveListener(onPositiveClick)
            newAlertDialog.show(supportFragmentManager, "Common alert.");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Any fragment already tagged 'dialog' is removed in the same transaction, so at most one such
     * dialog stays; the transaction goes on the back stack, so back pops the new dialog.
     */
    open fun showDialog(dialog: DialogFragment?) {
        if (isFinishing || isDestroyed) return
        if (dialog == null) return
        // Create the fragment and show it as a dialog.
        val ft = supportFragmentManager.beginTransaction()
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        dialog.show(ft, "dialog")

    }
    /**
     * On Android 14+ the opening slide-up and the closing slide-down are both registered for this
     * activity. Older versions get only the opening animation, which applies to the transition
     * currently pending, so this belongs right after startActivity or in onCreate.
     */
    protected fun setBottomSheetTransitions() {
        if (AppUtils.isAndroid14OrLater()) {
            // Entering Activity: null -> bottom sheet
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_up, 0);

            // Back Button: bottom sheet -> null
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.slide_down_out);
        } else {
            overridePendingTransition(R.anim.slide_up, 0);
        }
    }

    /**
     * On Android 14+ a close transition is registered. Below that, a back callback is added that
     * finishes and plays the back animation; it stays enabled, so every back press, including the
     * toolbar up arrow, ends here.
     */
    protected fun setTransitionAnimations() {
        if (AppUtils.isAndroid14OrLater()) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.translate_right_in_right);
        } else {
            onBackPressedDispatcher.addCallback {
                finish()
               startBackAnimation(this@BaseToolbarActivity)
            }
        }

    }

    companion object {
        /**
         * Applies the left-slide open transition to any activity; null is ignored.
         */
        fun applyActivityTransition(activity: Activity?) {
            if (activity == null) return
            activity.overridePendingTransition(R.anim.translate_left_in, R.anim.translate_left_out)
        }
    }
    /**
     * If phone matches the stored mobile or alternate mobile, a KYC dialog asks the user to
     * continue or change: Continue clicks okClickListener as a view, and Change runs
     * clickListener. Other numbers run clickListener at once with the decor view. A null or blank
     * phone, or a finishing activity, does nothing.
     */
    protected fun checkPhoneAndShowAlert(phone: String?, okClickListener: View?, clickListener: View.OnClickListener?) {
        if (isFinishing || isDestroyed) return
        if (phone == null || phone.isBlank()) return
        if (phone == GlobalData.getInstance().getMobile() || phone == GlobalData.getInstance().getAlternateMobile()) {
            val newAlertDialog = AlertDialogFragment.newInstance("KYC", getString(R.string.phone_number_check), "Continue", "Change")
            newAlertDialog.setPositiveListener(View.OnClickListener { view: View? -> performClickOn(okClickListener, view) })
            newAlertDialog.setNegativeListener(clickListener)
            newAlertDialog.show(supportFragmentManager, "PHONE_CHECK")
        } else {
            clickListener?.onClick(window.decorView)
        }
    }
    /**
     * Simulates a tap on the given view; the dialog's own view argument is not used.
     */
    private fun performClickOn(okClickListener: View?, view: View?) {
        okClickListener?.performClick()
    }
    // Rejects input that contains any of the listed special characters
    private fun filterSpecialCharacters(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val specialChars = "~#^|$%&*!@`~\\_;:<>?=+(){}[]\""
        // InputFilter rule: returning "" drops the inserted text and null keeps it. A single typed
        // character is checked directly. Longer insertions such as a paste are dropped whole if
        // any one character is listed, so 'ab#c' is rejected but 'abc' passes.
        if (source != null && specialChars.contains(source.toString())) {
            return ""
        } else if ((source != null && source.length > 1)) {
            for (i in 0 until source.length) {
                if (specialChars.contains(source[i].toString())) {
                    return ""
                }
            }
        }
        return null
    }

    /**
     * Protected and reassignable; attaching it to an EditText applies filterSpecialCharacters to
     * every edit.
     */
    protected var filter: InputFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        filterSpecialCharacters(source, start, end, dest, dstart, dend)
    }

    /**
     * Returns null instead of throwing when the resource is missing or cannot be loaded.
     */
    protected fun getDrawableCompat(id: Int): Drawable? {
        return try {
            ResourcesCompat.getDrawable(this.resources, id, null)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Hides the app bar shadow now. Unless doNotAddHeaderShadowOnScroll was called earlier, it
     * also ties the shadow to scrolling of the ScrollView with id sv on Android 6+.
     */
    protected fun useZeroElevationAppBar() {
        val appBarLayout = findViewById<AppBarLayout?>(getAppbarLayoutId())
        if(appBarLayout!=null){
            //save the outline provider
            val outlineProvider  = appBarLayout.outlineProvider
            if(outlineProvider!=null){
                headerOutlineProvider = outlineProvider
            }
            appBarLayout.outlineProvider = null
        }
        if(addHeaderShadowOnScroll) {
            val sv = findViewById<ScrollView?>(R.id.sv)
            if (sv != null && isAndroidMOrAbove){
                sv.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollToolbarShadow(v,scrollX,scrollY,oldScrollX,oldScrollY) }
            }
        }
    }

    /**
     * Must be set to false before useZeroElevationAppBar runs to skip the scroll listener.
     */
    private var addHeaderShadowOnScroll:Boolean = true

    fun doNotAddHeaderShadowOnScroll(){
        this.addHeaderShadowOnScroll = false
    }

    /**
     * Scrolling down restores the shadow; scrolling up, or no vertical change, hides it.
     */
    private fun onScrollToolbarShadow(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val downScroll = scrollY > oldScrollY
        if(downScroll){
            showToolbarShadow()
        }else{
            hideToolbarShadow()
        }
    }

    /**
     * Puts back the provider saved by a hide, and acts only while the bar has no provider.
     */
    protected fun showToolbarShadow() {
        val appBarLayout = findViewById<AppBarLayout?>(getAppbarLayoutId())
        if(appBarLayout!=null && appBarLayout.outlineProvider==null) {
            appBarLayout.outlineProvider = headerOutlineProvider
        }
    }

    /**
     * Sends two implicit broadcasts with these action strings; nothing waits for a response.
     */
    protected fun sendHeartBeatToFCM(){
        sendBroadcast(Intent("com.google.android.intent.action.GTALK_HEARTBEAT"))
        sendBroadcast(Intent("com.google.android.intent.action.MCS_HEARTBEAT"))
    }

    /**
     * Shows the APIError message in a non-success dialog titled with the app name and tagged
     * 'Error'.
     */
    protected fun showAlertDialog(error: APIError) {
        if (isFinishing || isDestroyed) return
        try {
            val newAlertDialog = AlertDialogFragment.newSuccessInstance(getString(R.string.quick_insure), error.getMessage(),"","OK",false, false)
            newAlertDialog.show(supportFragmentManager, "Error")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches each item's toString case-insensitively. The last match wins, and with no match or
     * null searchData the result is 0, the same as a match at position 0.
     */
    protected open fun getSpinnerItemIndex(spinner: Spinner,
                                      searchData: String?): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i).toString().equals(
                            searchData, ignoreCase = true)) {
                index = i
            }
        }
        return index
    }



    /**
     * Registered at construction like finishActivityLauncher. The result's second value must be a
     * PincodeFetchDetailsResponse or null. Null results, null data or a finishing activity send
     * nothing to onPincodeChange.
     */
    val customPincodeLauncher = registerForActivityResult(PincodeContract()) { result ->
        if (isFinishing || isDestroyed) return@registerForActivityResult
        val response = result?.second as PincodeFetchDetailsResponse?
        response?.data?.let {
            onPincodeChange(it)
        }
    }
    /**
     * screenFrom goes in the slot the other overloads use for the button label, with success and
     * dismiss-on-finish both false.
     */
    open fun showAlertDialog(message: String, actionName: String, screenFrom: String) {
        if (message.isEmpty() || isDestroyed || isFinishing) return
        try {
            val newAlertDialog = AlertDialogFragment.newSuccessInstance(getString(R.string.quick_insure), message, "",
                screenFrom, false,false);
            newAlertDialog.show(supportFragmentManager, "Error");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the system share chooser with the text; blank text does nothing, and a failure to
     * start is printed.
     */
    protected open fun shareText(message:String?,title:String){
        if(message==null || message.isBlank()) return
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(Intent.createChooser(sendIntent, title))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
