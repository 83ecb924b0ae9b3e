/*
 * Checks runtime permissions and asks an AppCompatActivity for them, running a granted or a denied
 * Runnable once the outcome is known. areGranted is the shared check, used before asking and again
 * inside the fallback launcher. A PermissionRequester keeps the pending callbacks in two fields;
 * checkAndRequest sets them, and each outcome path runs one of them and then clears both. If a
 * second call arrives before the first request finishes, it overwrites the first call's callbacks.
 * Results reach resultCallback only when the requester was built before its activity reached
 * CREATED.
 */
package app.permission

import android.content.Context
import android.content.DialogInterface
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.dialogs.IconAlertDialog
import app.util.AppUtils
import app.util.PdfStorageHelper

abstract class PermissionHelper {
    companion object {
        /**
         * Returns true without checking anything when AppUtils.isSupported() is false. Otherwise a
         * null context gives false, while an empty vararg, or one holding only empty strings,
         * gives true.
         */
        fun areGranted(context: Context?, vararg permissions: String): Boolean {
            if (AppUtils.isSupported()) {

                if (context == null)
                    return false

                for (str in permissions) {
                    // -1 is PackageManager.PERMISSION_DENIED. Empty entries are skipped, and a
                    // single denied permission among several is enough to return false.
                    if (str.isNotEmpty() && ContextCompat.checkSelfPermission(context, str) == -1)
                        return false
                }
            }
            return true
        }

    }

    class PermissionRequester(val activity: AppCompatActivity) {

        /**
         * These hold the callbacks for the current request. Clearing them after an outcome stops a
         * later result from firing them a second time.
         */
        private var onGranted: Runnable? = null
        private var onDenied: Runnable? = null

        private val resultCallback: ActivityResultCallback<Map<String, Boolean>>
        private val launcher: ActivityResultLauncher<Array<String>>

        init {
            PdfStorageHelper.setAttemptCount(0)

            resultCallback = ActivityResultCallback { map ->

                if (map.values.all { it }) {
                    onGranted?.run()
                    onGranted = null
                    onDenied = null
                    return@ActivityResultCallback
                }

                // The rationale dialog is shown, and onDenied still runs at once without waiting
                // for the user's answer.
                if (PdfStorageHelper.shouldShowRationale()) {
                    PdfStorageHelper.showPermissionDialog(
                        activity,
                        "Permissions Required",
                        "Please allow the required permissions to continue using this feature.",
                        "Allow"
                    )
                    onDenied?.run()
                    onDenied = null
                    onGranted = null
                    return@ActivityResultCallback
                }

                onDenied?.run()
                onDenied = null
                onGranted = null
            }

            // Once the activity is created, permissions are requested directly instead of through a registered launcher
            launcher = when {
                // Any state from CREATED upward takes this branch. Only a requester built while
                // its lifecycle is still INITIALIZED registers a real launcher that is tied to
                // resultCallback.
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) -> object : ActivityResultLauncher<Array<String>>() {
                    override fun launch(input: Array<String>, options: ActivityOptionsCompat?) =
                        handle(input, options)

                    override fun unregister() {}

                    override val contract = ActivityResultContracts.RequestMultiplePermissions()

                    // Empty input returns without running either callback. Input that is already
                    // granted runs onGranted but leaves both fields set. Otherwise the system
                    // request goes out with code 99, and resultCallback is not connected to that
                    // request.
                    fun handle(input: Array<String>, options: ActivityOptionsCompat?) {
                        if (input.isEmpty())
                            return

                        if (PermissionHelper.areGranted(activity, *input))
                            onGranted?.run()
                        else
                            ActivityCompat.requestPermissions(activity, input, 99)
                    }
                }
                else -> activity.registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions(),
                    resultCallback
                )
            }
        }

        /**
         * Asks for POST_NOTIFICATIONS directly on the activity with request code 0, outside the
         * launcher, so onGranted and onDenied are not involved.
         */
        private fun requestNotificationPermission(dialogInterface: DialogInterface, i: Int) {
            activity.requestPermissions(
                arrayOf(
                    "android.permission.POST_NOTIFICATIONS"
                ), 0
            )
        }

        fun promptNotifications() {
            // The prompt appears only on Android 13 or later, and only while notifications are
            // still not granted. It cannot be cancelled, so its single Allow button is how it
            // closes.
            if (AppUtils.isAndroid13OrLater()
                && !PermissionHelper.areGranted(activity, "android.permission.POST_NOTIFICATIONS")
            ) {
                IconAlertDialog(activity)
                    .setTitle("Business updates!")
                    .setMessage("With notifications, we will keep you posted regarding updates on your business with us. Please allow us to send notifications so that you do not miss any updates.")
                    .setPositiveButton("Allow") { dialogInterface, i ->
                        requestNotificationPermission(
                            dialogInterface,
                            i
                        )
                    }
                    .setCancelable(false).create().show()
            }
        }

        fun requestPermissions(
            permissions: Array<String>,
            runOnPermissionGranted: Runnable,
            customDialogRationale: String? = null
        ) {
            // Passes no denied callback, so a refusal does nothing beyond any rationale dialog.
            checkAndRequest(permissions, runOnPermissionGranted, customDialogRationale, null)
        }

        fun checkAndRequest(
            permissions: Array<String>,
            runOnPermissionGranted: Runnable,
            customDialogRationale: String?,
            runOnPermissionDenied: Runnable?
        ) {
            // The callbacks are stored before any check so that the launcher's result can run them
            // later.
            onGranted = runOnPermissionGranted
            onDenied = runOnPermissionDenied

            // Permission already granted...
            if (PermissionHelper.areGranted(activity, *permissions)) {
                onGranted?.run()
                onDenied = null
                onGranted = null
                return
            }

            // Explain why the permissions are needed instead of requesting them...
            if (PdfStorageHelper.shouldShowRationale()) {
                // customDialogRationale replaces only the message, and null falls back to the same
                // default text that resultCallback uses.
                PdfStorageHelper.showPermissionDialog(
                    activity,
                    "Permissions Required",
                    customDialogRationale
                        ?: "Please allow the required permissions to continue using this feature.",
                    "Allow"
                )
                onDenied?.run()
                onDenied = null
                onGranted = null
                return
            }

            // Permission not granted yet...
            launcher.launch(permissions)
        }
    }

}
