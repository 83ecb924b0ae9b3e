package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies the content behind [uri] (e.g. a picked image) into the app's cache under its own display
 * name and hands the copy to [onFile]; null when it can't be read.
 */
fun uriToFile(context: Context, uri: Uri, onFile: (File?) -> Unit) {
    val file = try {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: "IMG_${System.currentTimeMillis()}.jpg"
        val target = File(context.cacheDir, File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "IMG_${System.currentTimeMillis()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
            target
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    onFile(file)
}
