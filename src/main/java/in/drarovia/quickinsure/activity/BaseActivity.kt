package `in`.drarovia.quickinsure.activity

import android.net.Uri
import app.dialogs.AlertDialogFragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import utils.AsyncImageHelper

/**
 * The base of the screens that build their own layout and toolbar in onCreate. It is a
 * BaseToolbarActivity whose toolbar hooks do nothing by default: the spinner, snackbars, alerts,
 * transitions, launchers and image helpers all come from there. Screens that do use the hooks
 * (init, initializeBinding, getToolbarTitle) may still override them.
 */
abstract class BaseActivity : BaseToolbarActivity() {

    override fun getToolbarTitle(): String = title?.toString() ?: ""

    /**
     * Runs inside super.onCreate, so a screen can create its binding here and use it right after
     * the super call.
     */
    override fun initializeBinding() {
        initializeViewBinding()
    }

    protected open fun initializeViewBinding() {
    }

    override fun init() {
    }

    /**
     * Called once the screen has set its support action bar: gives it the app's up indicator.
     */
    open fun setToolBar() {
        supportActionBar?.setHomeAsUpIndicator(getHomeAsUpIndicatorResource())
    }

    /**
     * A success alert closes the screen when its button is pressed; any other alert only closes
     * itself.
     */
    open fun showAlertDialog(title: String?, message: String?, isSuccess: Boolean) {
        if (message.isNullOrBlank() || isFinishing || isDestroyed) return
        try {
            AlertDialogFragment.newSuccessInstance(title, message, "", "ok", isSuccess, isSuccess)
                .show(supportFragmentManager, "Common alert.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when Google Play services (which the FCM token needs) are usable. Otherwise Google's
     * dialog offers to resolve the problem, or, where the user can't, the screen closes; either
     * way it returns false.
     */
    fun checkPlayServices(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(resultCode)) {
                availability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)?.show()
            } else {
                finish()
            }
            return false
        }
        return true
    }

    /**
     * Compresses like compressImage; the callback gets the compressed copy's path, or null.
     */
    fun compressImageMinimum(imageFilePath: String?, callback: AsyncImageHelper.ImageCallback) {
        compressImage(imageFilePath, callback)
    }

    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        @JvmStatic
        fun isExternalStorageDocument(uri: Uri): Boolean =
            "com.android.externalstorage.documents" == uri.authority

        @JvmStatic
        fun isDownloadsDocument(uri: Uri): Boolean =
            "com.android.providers.downloads.documents" == uri.authority

        @JvmStatic
        fun isMediaDocument(uri: Uri): Boolean =
            "com.android.providers.media.documents" == uri.authority
    }
}
