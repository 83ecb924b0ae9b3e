/*
 * Describes an upload target and builds its OkHttp request body from either a file or an input
 * stream. The sealed base holds the shared url, contentType, method (PUT unless given) and
 * optional headers, and each subclass reads its whole source into memory.
 */
package `in`.drarovia.quickinsure.model.add

import java.io.File
import java.io.InputStream
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class Upload(
    val url: String,
    val contentType: String,
    val method: String = "PUT",
    val headers: HashMap<String, String>? = null
) {

    abstract suspend fun getRequestBody(): RequestBody

    class FileUpload(
        val file: File,
        contentType: String,
        url: String,
        method: String = "PUT",
        headers: HashMap<String, String>? = null
    ) : Upload(url, contentType, method, headers) {
        override suspend fun getRequestBody(): RequestBody {
            // The use block closes the file stream even when reading throws, and a contentType
            // OkHttp cannot parse gives a body with no media type.
            return file.inputStream().use { it.readBytes() }.toRequestBody(contentType.toMediaTypeOrNull())
        }
    }

    class InputStreamUpload(
        val inputStream: InputStream,
        contentType: String,
        url: String,
        method: String = "PUT",
        headers: HashMap<String, String>? = null
    ) : Upload(url, contentType, method, headers) {
        override suspend fun getRequestBody(): RequestBody {
            val body = inputStream.readBytes().toRequestBody(contentType.toMediaTypeOrNull())
            // The stream is closed only after it has been fully read, and any failure from close
            // is ignored.
            runCatching {
                inputStream.close()
            }
            return body
        }
    }
}
