package utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View

/**
 * Share a captured view as an image: capture, save to the app's cache (content URI from the file
 * provider), then offer it to the apps that can send it. Built on the functions of ViewImageShare.
 */
object ShareUtils {
    @JvmStatic
    fun captureView(view: View): Bitmap = utils.captureView(view)

    /** Null when the bitmap cannot be written. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? = utils.saveImage(context, bitmap)

    @JvmStatic
    fun shareImageWithText(context: Context, imageUri: Uri?, text: String?) = utils.shareImage(context, imageUri, text)

    @JvmStatic
    fun shareImage(context: Context, imageUri: Uri?) = utils.shareImage(context, imageUri, null)

    @JvmStatic
    fun shareUri(context: Context, imageUri: Uri?) = utils.shareImage(context, imageUri, null)
}
