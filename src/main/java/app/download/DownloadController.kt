/*
 * Starts document downloads through the system DownloadManager once storage access is settled, and
 * falls back to DocumentSaver when a request cannot be built or enqueued. download stores the work
 * as pendingAction and runs it at once on Android 10 or later, or when the permissions are held.
 * Otherwise it shows a rationale or launches a permission request, and a later grant runs and
 * clears pendingAction. startDownload registers the shared DownloadReceiver, enqueues the request
 * and records its id in pendingDownloads. The receiver reports back through completeDownload,
 * getCallback, setCallback and unregisterReceiver, so this state is shared with it.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.util3.formatDate
import app.events.ActivitySpinnerHost
import app.permission.PermissionHelper
import pool.StringConsumer
import app.util.CompanyTypes
import app.util.AppUtils
import app.util.FileOpener
import app.util.PdfStorageHelper
import java.util.GregorianCalendar

/**
 * Download controller using Android's DownloadManager.
 */
class DownloadController(mActivity: AppCompatActivity) {
    private var fragment: Fragment? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Receives results only from launchers registered through registerForActivityResult; the
     * manual launcher from createPermissionCallback never calls it.
     */
    private val resultCallback = ActivityResultCallback<Map<String, Boolean>> { permissions ->
        onPermissionsResult(permissions)
    }
    private var pendingAction: Runnable? = null
    private var callback: StringConsumer<Pair<String, Uri>>? = null
    // The ids of the downloads started here whose completion has not arrived yet.
    private val pendingDownloads = mutableSetOf<Long>()
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = createPermissionLauncher()
    private val receiver = DownloadReceiver(this)
    private var activity: AppCompatActivity? = null

    init {
        PdfStorageHelper.setAttemptCount(0)
        activity = mActivity
    }

    /**
     * Prefers the fragment, then the activity. A real permission contract is registered only while
     * the owner is still below CREATED; otherwise, or when there is neither owner, the manual
     * launcher is returned.
     */
    private fun createPermissionLauncher(): ActivityResultLauncher<Array<String>> {
        return fragment?.let { frag ->
            if (frag.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                createPermissionCallback()
            } else {
                frag.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), resultCallback)
            }
        } ?: getActivity()?.let { act ->
            if (act.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                createPermissionCallback()
            } else act.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), resultCallback)
        } ?: createPermissionCallback()
    }

    /**
     * Manual launcher: when the permissions are already held, or AppUtils.isSupported() is false,
     * it runs and clears pendingAction at once. Otherwise it asks the activity with request code
     * 99, whose answer goes to the activity's onRequestPermissionsResult rather than to
     * onPermissionsResult. Both launch overloads behave the same, and options are ignored.
     */
    private fun createPermissionCallback() = object : ActivityResultLauncher<Array<String>>() {
        override fun launch(input: Array<String>) {
            if (PermissionHelper.areGranted(getActivity(), *input)
                || !AppUtils.isSupported()
            ) {
                pendingAction?.run()
                setPendingAction(null)
            } else getActivity()?.requestPermissions(input, 99)
        }

        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
            if (PermissionHelper.areGranted(getActivity(), *input)
                || !AppUtils.isSupported()
            ) {
                pendingAction?.run()
                setPendingAction(null)
            } else getActivity()?.requestPermissions(input, 99)
        }

        override fun unregister() {}

        override val contract get() = ActivityResultContracts.RequestMultiplePermissions()
    }

    /**
     * Builds the file name for a downloaded document.
     * With a document name and type, the name is the type folder, the document name,
     * a timestamp and the original file extension; otherwise the original name is used.
     * Whitespaces are replaced with underscores.
     */
    private fun buildFileName(
        originalName: String,
        documentName: String?,
        documentType: String?,
    ): String {
        if (documentName.isNullOrBlank() || documentType.isNullOrBlank()) {
            return originalName.replace(' ', '_')
        }
        // Example: originalName report v2.pdf, documentName 123 and documentType POLICY give
        // POLICY/123_T.pdf, with T the 14-digit timestamp. The type becomes a subfolder of
        // ACMEAPP, and an original name without a dot ends in a bare dot.
        val extension = splitExtension(originalName).second
        val timestamp = formatDate(GregorianCalendar(), "yyyyMMddHHmmss")
        return "$documentType/${documentName}_$timestamp.$extension".replace(' ', '_')
    }

    private fun splitExtension(s: String): Pair<String, String> {
        // Splits at the first dot, so a.tar.gz yields (a, tar.gz).
        val index = s.indexOf(".")
        return if (index == -1) Pair(s, "")
        else Pair(s.substring(0, s.indexOf(".")), s.substring(index + 1))
    }

    private fun startDownload(
        documentName: String?,
        documentType: String?,
        url: String?,
    ) {
        val activity = getActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (url.isNullOrBlank()) return
        try {
            // A missing DOWNLOAD_SERVICE leaves downloadManager null, so enqueue is skipped
            // without an error and no id is tracked.
            downloadManager =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            val uri = Uri.parse(url)
            val originalName = uri.lastPathSegment ?: url
            val fileName = buildFileName(originalName, documentName, documentType)
            // The file is saved to public Documents/ACMEAPP/fileName. The notification title turns
            // underscores back into spaces, so POLICY/123_T.pdf shows as POLICY/123 T.pdf.
            val request = DownloadManager.Request(
                uri
            )
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setMimeType(
                    FileOpener.getMimeType(
                        uri.lastPathSegment ?: url
                    )
                )
                .setTitle(fileName.replace('_', ' '))
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOCUMENTS,
                    "ACMEAPP/$fileName"
                )
                .setAllowedOverMetered(true) // allow over mobile data
                .setAllowedOverRoaming(true)

            // Registered before enqueue so the completion broadcast cannot arrive before the
            // receiver exists. DownloadReceiver unregisters it once no started download is pending.
            activity.registerReceiver(
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            if (activity is ActivitySpinnerHost) activity.showActivitySpinner()
            // The returned id is tracked so that DownloadReceiver can tell when the last started
            // download has finished.
            downloadManager?.enqueue(request)?.let { pendingDownloads.add(it) }
        } catch (e: Exception) {
            // Any failure while building or enqueueing the request falls back to DocumentSaver,
            // which fetches the URL itself into app-specific storage; a null type becomes an empty
            // prefix.
            e.printStackTrace()
            val documentSaver =
                DocumentSaver(documentName = documentName, context = activity, documentType = documentType ?: "")
            documentSaver.saveDocument(url)
        }
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // An empty result map counts as granted. After a denial pendingAction stays set, and the
        // rationale dialog appears only when PdfStorageHelper allows it.
        if (permissions.isEmpty() || permissions.values.all { it }) {
            pendingAction?.run()
            pendingAction = null
        } else {
            if (PdfStorageHelper.shouldShowRationale()) {
                getActivity()?.let {
                    PdfStorageHelper.showPermissionDialog(
                        it,
                        "Permission required",
                        "Acmeapp needs storage permission to download your requested file",
                        "Grant"
                    )
                }
            }
        }
    }

    fun download(
        documentName: String?,
        documentType: String?,
        url: String?,
    ) {
        // The runnable is stored before the activity checks, so even an early return leaves the
        // download waiting in pendingAction.
        pendingAction = Runnable {
            startDownload(documentName, documentType, url)
        }
        val activity = getActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) { return }
        // From Android 10 onward no storage permission is asked for, and the download starts at
        // once.
        if (AppUtils.isAndroid10OrLater()) {
            pendingAction?.run()
            pendingAction = null
            return
        }
        val permissions = CompanyTypes.storagePermissions()
        if (PermissionHelper.areGranted(activity, *permissions)
        ) {
            pendingAction?.run()
            pendingAction = null
            return
        }
        // Showing the rationale ends this call: the permission request is not launched here, and
        // pendingAction stays set.
        if (PdfStorageHelper.shouldShowRationale()) {
            PdfStorageHelper.showPermissionDialog(
                activity,
                "Permission required",
                "Acmeapp needs storage permission to download your requested file",
                "Grant"
            )
            return
        }
        // The outcome reaches onPermissionsResult only when the launcher was registered; the
        // manual launcher handles it as described above.
        permissionLauncher.launch(CompanyTypes.storagePermissions())
    }

    fun downloadPolicy(policyNumber: String?, url: String?) {
        // Policies use the fixed type POLICY, so their files land under ACMEAPP/POLICY/ and are
        // named after the policy number.
        download(policyNumber, "POLICY", url)
    }

    fun getCallback(): StringConsumer<Pair<String, Uri>>? {
        return callback
    }

    fun getActivity(): AppCompatActivity? {
        // The activity is resolved lazily from the fragment the first time it is needed, then
        // cached.
        if (activity == null && fragment != null) {
            activity = fragment?.activity as? AppCompatActivity
        }
        return activity
    }

    /** Marks the download as completed; true when no download started here is still pending. */
    fun completeDownload(id: Long): Boolean = pendingDownloads.apply { remove(id) }.isEmpty()

    fun getPendingAction(): Runnable? {
        return pendingAction
    }

    fun setCallback(callback: StringConsumer<Pair<String, Uri>>?) {
        this.callback = callback
    }

    fun setPendingAction(pendingAction: Runnable?) {
        this.pendingAction = pendingAction
    }

    fun unregisterReceiver() {
        // Unregistering a receiver that is not registered throws; the exception is caught and
        // logged here.
        try { getActivity()?.unregisterReceiver(receiver) }
        catch (e: Exception) { e.printStackTrace() }
    }
}
