package utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Draws the view, as it is laid out now, into a new bitmap of its size.
 */
fun captureView(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

/**
 * Writes the bitmap as a PNG into the app's cache (images/, overwriting the last one) and returns
 * its content URI from the app's file provider, or null when it cannot be written.
 */
fun saveImage(context: Context, bitmap: Bitmap): Uri? = runCatching {
    val file = File(File(context.cacheDir, "images").apply { mkdirs() }, "shared_image.png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
    FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
}.getOrNull()

/**
 * Offers the image, with the message as its text, to the apps that can send it. A null image
 * shares nothing.
 */
fun shareImage(context: Context, imageFile: Uri?, message: String?) {
    imageFile ?: return
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, imageFile)
        .putExtra(Intent.EXTRA_TEXT, message)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
