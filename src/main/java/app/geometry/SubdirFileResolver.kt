/*
 * Resolves a file name to a File inside the app's private files directory, prefixed by the
 * optional subfolder, and creates any missing parent directories first; for example, subfolder
 * "clips" and name "a.mp4" give filesDir/clips/a.mp4.
 */
package app.geometry

import android.content.Context
import java.io.File

class SubdirFileResolver(private val subfolder: String? = null) : FileResolver {
    override fun resolve(context: Context, videoFile: File, fileName: String, compressVideo: Boolean): File {
        var targetFileName = fileName
        if (this.subfolder != null) {
            targetFileName = this.subfolder + "/" + targetFileName
        }
        val resolvedPath = File("${context.filesDir}/$targetFileName")
        if (!resolvedPath.exists()) {
            resolvedPath.parentFile?.mkdirs()
        }
        return File(context.filesDir, targetFileName)
    }
}
