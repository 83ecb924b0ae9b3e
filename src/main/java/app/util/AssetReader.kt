/*
 * Reads a whole stream or a bundled asset into a UTF-8 string. readAsset opens the asset and
 * passes it to readStream. It closes the stream on both the success and failure paths, and returns
 * an empty string when opening or reading throws an IOException.
 */
package app.util

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

object AssetReader {
    fun readStream(inputStream: InputStream): String {
        val bo = ByteArrayOutputStream()
        val data = ByteArray(4096)
        var length: Int
        // The loop stops at the first read that returns 0 or -1. Chunks of up to 4096 bytes are
        // collected before decoding, so a multi-byte UTF-8 character split across two chunks still
        // decodes intact.
        while (inputStream.read(data).also { length = it } > 0) {
            bo.write(data, 0, length)
        }
        return String(bo.toByteArray(), StandardCharsets.UTF_8)
    }

    fun readAsset(filename: String, context: Context): String {
        var inputStream: InputStream? = null
        var output: String? = null
        try {
            inputStream = context.assets.open(filename)
            output = readStream(inputStream)
        } catch (exc: IOException) {
            exc.printStackTrace()
        } finally {
            if (output != null) {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Returning from finally hands back the text after the stream is closed. When
                // output is still null, control falls through to a second close and the
                // empty-string return.
                return output
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
