/*
 * Gates cattle-insurance operations on a separate companion app and starts that app for tagging.
 * checkAppAndRun checks the Android version, then resolves the companion launcher activity picked
 * by getComponentName. It compares the installed version code with the minimum from RemoteConfig
 * and either runs the caller's action or shows a download dialog using the link from the same
 * config pair. launchTagging sends an explicit launcher intent for the same component, with
 * partner, farmer, cattle and agent data as extras, through the caller's result launcher. Devices
 * below Android 8 go to checkDeviceAndRun, which shows an alert instead.
 */
package app.cattle

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import app.dialogs.IconAlertDialog
import androidx.activity.result.ActivityResultLauncher
import app.util.AppUtils
import app.util.RemoteConfig
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import java.util.Locale

object CattleLauncher {

    /**
     * Download goes through openInBrowser and Cancel only dismisses. A null url still shows the
     * dialog, but Download then just closes it.
     */
    private fun showDownloadDialog(mActivity: Activity, url: String?) {
        IconAlertDialog(mActivity).setTitle("Companion App")
            .setMessage(
                "To perform this operation, you need to download and install latest version " +
                        "of our cattle companion application, please click on 'Download' to continue."
            )
            .setPositiveButton("Download") { dialog, which -> openInBrowser(url, mActivity, dialog, which) }
            .setNegativeButton("Cancel") { dialog, which -> dismissDialog(dialog, which) }
            .create().show()
    }

    private fun openInBrowser(
        url: String?,
        mActivity: Activity,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // The dialog is dismissed before this check, so it closes even when there is no link to
        // open.
        url ?: return
        // Play Store links and failures in Chrome fall back to the default handler.
        runCatching {
            // Throwing here jumps straight to the onFailure branch, which opens the URI without a
            // package restriction.
            if (url.contains("play.google.com")) throw Exception()
            mActivity.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url))
                    .setPackage("com.android.chrome")
            )
        }.onFailure {
            // The fallback is wrapped too, so if no app can handle the URI the failure is
            // swallowed and nothing opens.
            runCatching {
                mActivity.startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                )
            }
        }
    }

    private fun dismissDialog(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    private fun dismissAlert(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // Runs the action only if the companion app is installed at the required version, otherwise offers the download.
    fun checkAppAndRun(
        mActivity: Activity,
        runIfAppIsInstalled: Runnable
    ) {
        // A finishing or destroyed activity cannot host the dialog, so the check stops without
        // doing anything.
        if (mActivity.isFinishing || mActivity.isDestroyed) return
        if (AppUtils.isAndroid8OrLater()) {
            val componentName = getComponentName()
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setPackage(componentName.packageName)
            RemoteConfig.loadDefaults()
            // As used below, r.first is the minimum required version code and r.second is the
            // download link.
            val r = RemoteConfig.getDvaraVersionCodeAndLink()
            try {
                // A null resolution means the companion activity is not present, so the download
                // is offered.
                if (mActivity.packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_ALL
                    ) == null
                ) {
                    showDownloadDialog(mActivity, r.second)
                } else {
                    // The long version code is compared with the minimum. For example, installed
                    // 41 against a required 42 shows the dialog, while 42 or more runs the action.
                    val installedVersion = PackageInfoCompat.getLongVersionCode(
                        mActivity.packageManager.getPackageInfo(componentName.packageName, 0)
                    )
                    if (installedVersion < r.first)
                        showDownloadDialog(mActivity, r.second)
                    else runIfAppIsInstalled.run()
                }
            } catch (e: Exception) {
                // Any failure in the lookups, such as a NameNotFoundException from getPackageInfo,
                // also ends in the download dialog instead of running the action.
                e.printStackTrace()
                showDownloadDialog(mActivity, r.second)
            }
        } else checkDeviceAndRun(mActivity, runIfAppIsInstalled)
    }

    /**
     * The result depends only on AppUtils.isAllowed, which picks one of two fixed package and
     * activity pairs.
     */
    fun getComponentName(): ComponentName {
        return if (AppUtils.isAllowed())
            ComponentName(
                "com.dvaraedairy.quickinsure",
                "com.dvaraedairy.quickinsure.activities.cattleActivity"
            )
        else
            ComponentName(
                "com.dvaraedairy.demodipinsurance",
                "com.dvaraedairy.demodipinsurance.activities.cattleActivity"
            )
    }

    /**
     * This uses the same isAllowed branch as getComponentName, so the partner id always matches
     * the targeted app.
     */
    fun getPartnerId(): String {
        return if (AppUtils.isAllowed()) "quickinsure"
        else "testPartner"
    }

    /**
     * This function does no installation or version check of its own; checkAppAndRun is where that
     * check lives.
     */
    fun launchTagging(
        launcher: ActivityResultLauncher<Intent>,
        cattle: CattleInfoDTO,
        number: String?,
        agentId: String?,
        muzzle: Boolean
    ) {

        val componentName = getComponentName()
        // Every extra is a string or null. The category has its first letter upper-cased with the
        // root locale ("cow" becomes "Cow"), the age is stringified, and muzzle becomes "Yes" or
        // "No". Null fields are stored as null extras.
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .putExtra("partnerId", getPartnerId())
            .putExtra(
                "partnerFarmerId",
                number
            )
            .putExtra(
                "partnerCattleId",
                cattle.id
            )
            .putExtra(
                "cattleCategory",
                cattle.category?.replaceFirstChar { it.uppercase(Locale.ROOT) }
            )
            .putExtra(
                "cattleBreed",
                cattle.breed
            )
            .putExtra(
                "cattleAge",
                cattle.age?.toString()
            )
            .putExtra("agentId", agentId)
            .putExtra("language", "english")
            .putExtra("functionType", "tagging")
            .putExtra("muzzle", if (muzzle) "Yes" else "No")
            .setComponent(componentName)
            .setPackage(componentName.packageName)

        // Launch failures, such as the component being absent, are only logged and are not
        // reported to the caller.
        try {
            launcher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkDeviceAndRun(
        mActivity: Activity,
        runIfUpdateIsNotRequired: Runnable
    ) {
        // On Android 8 or later this runs the action directly with no companion-app check. On
        // older devices only the alert is shown and the action never runs.
        if (AppUtils.isAndroid8OrLater()) runIfUpdateIsNotRequired.run()
        else IconAlertDialog(mActivity).setTitle("Alert!").setMessage(
            "Please use a different device for this operation. " +
                    "As you are currently using an older device, you will not be able to\n" +
                    "1. Add Cattle\n2. Report Claim.\n" +
                    "You can still use this phone for other operations with quickinsure, cattle " +
                    "insurance requires a device with android 8 Oreo or above."
        ).setPositiveButton("OK") { dialog, which -> dismissAlert(dialog, which) }.create().show()
    }
}
