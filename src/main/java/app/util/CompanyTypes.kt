package app.util

import android.Manifest
import android.os.Build
import app.util3.toIndianAmount

/**
 * The fixed choices of the forms (company types, life sums assured, role names) and the runtime
 * permissions that each kind of screen asks for, by Android version.
 */
object CompanyTypes {

    /**
     * Display name of each company type, with the value the server takes.
     */
    @JvmStatic
    fun getTypes(): Map<String, String> = linkedMapOf(
        "Proprietor" to "proprietor",
        "Partnership" to "partnership",
        "Private Limited" to "private_limited",
        "Public Limited" to "public_limited",
        "LLP" to "llp"
    )

    /**
     * Life sums assured offered, each with its label.
     */
    @JvmStatic
    fun sumInsuredOptions(): Map<Int, String> =
        listOf(2500000, 5000000, 7500000, 10000000, 15000000, 20000000)
            .associateWith { toIndianAmount(it) }

    /**
     * Names shown for the user roles that the server sends as codes.
     */
    @JvmStatic
    fun roleNames(): Map<String, String> = mapOf("cse" to "Customer Service Executive")

    @JvmStatic
    fun cameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun getCameraPermissions(): Array<String> = cameraPermissions()

    @JvmStatic
    fun videoPermissions(): Array<String> = cameraPermissions()

    @JvmStatic
    fun audioPermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * Reading pictures: the media permission from Android 13, external storage before.
     */
    @JvmStatic
    fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    @JvmStatic
    fun getStoragePermissions(): Array<String> = storagePermissions()

    @JvmStatic
    fun getFilePermissions(): Array<String> = storagePermissions()

    /**
     * Reading pictures and videos.
     */
    @JvmStatic
    fun mediaPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Taking a picture or picking one.
     */
    @JvmStatic
    fun requiredPermissions(): Array<String> = cameraPermissions() + storagePermissions()

    @JvmStatic
    fun getPermissions(): Array<String> = requiredPermissions()

    @JvmStatic
    fun permissions(): Array<String> = requiredPermissions()

    @JvmStatic
    fun uploadPermissions(): Array<String> = requiredPermissions()

    /**
     * Saving a download to shared storage needs a permission only before Android 10.
     */
    @JvmStatic
    fun downloadPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else arrayOf()

    @JvmStatic
    val locationPermissions: Array<String> =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun locationPermissions(): Array<String> = locationPermissions
}
