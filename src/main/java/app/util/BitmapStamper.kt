package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * Scales photos down for upload and stamps the capture time and place on them.
 */
object BitmapStamper {

    /**
     * Draws the date and the coordinates in white on a dark band across the bottom of the image
     * (across the top when stampAtTop). Returns a new bitmap; a null bitmap gives null.
     */
    @JvmStatic
    fun stampInfo(lat: Double, long: Double, bitmap: Bitmap?, date: String, stampAtTop: Boolean): Bitmap? {
        if (bitmap == null) return null
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val textSize = max(16f, result.width / 30f)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            this.textSize = textSize
        }
        val bandPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
        val lines = listOf(date, "Lat: $lat, Long: $long")
        val lineHeight = textSize * 1.3f
        val bandHeight = lineHeight * lines.size + textSize * 0.5f
        val top = if (stampAtTop) 0f else result.height - bandHeight
        canvas.drawRect(0f, top, result.width.toFloat(), top + bandHeight, bandPaint)
        lines.forEachIndexed { i, line ->
            canvas.drawText(line, textSize * 0.5f, top + lineHeight * (i + 1), textPaint)
        }
        return result
    }

    /**
     * Writes a copy of the image at outPath, scaled down to fit maxWidth x maxHeight but not
     * below minWidth x minHeight (0 = no minimum); with preserveExif the source's EXIF tags are
     * copied to the output.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveStampedImage(
        minWidth: Double, minHeight: Double, imageFile: File, maxWidth: Int, maxHeight: Int,
        format: Bitmap.CompressFormat, quality: Int, outPath: String, preserveExif: Boolean
    ): File {
        val bounds = decodeBounds(imageFile)
        var scale = min(1.0, min(maxWidth.toDouble() / bounds.first, maxHeight.toDouble() / bounds.second))
        if (minWidth > 0 && bounds.first * scale < minWidth) scale = min(1.0, minWidth / bounds.first)
        if (minHeight > 0 && bounds.second * scale < minHeight) scale = max(scale, min(1.0, minHeight / bounds.second))
        val out = writeScaled(imageFile, bounds, scale, format, quality, outPath)
        if (preserveExif) {
            val source = ExifInterface(imageFile.absolutePath)
            val target = ExifInterface(out.absolutePath)
            for (tag in EXIF_TAGS) {
                source.getAttribute(tag)?.let { target.setAttribute(tag, it) }
            }
            target.saveAttributes()
        }
        return out
    }

    /**
     * Writes a copy of the image at outPath, scaled down to fit maxWidth x maxHeight. With
     * useCached an output that already exists at outPath is returned as it is.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveScaledImage(
        imageFile: File, maxWidth: Int, maxHeight: Int, format: Bitmap.CompressFormat, quality: Int,
        outPath: String, useCached: Boolean
    ): File {
        val existing = File(outPath)
        if (useCached && existing.exists() && existing.length() > 0) return existing
        val bounds = decodeBounds(imageFile)
        val scale = min(1.0, min(maxWidth.toDouble() / bounds.first, maxHeight.toDouble() / bounds.second))
        return writeScaled(imageFile, bounds, scale, format, quality, outPath)
    }

    private val EXIF_TAGS = arrayOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF
    )

    private fun decodeBounds(imageFile: File): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("Not an image: $imageFile")
        return Pair(options.outWidth, options.outHeight)
    }

    private fun writeScaled(
        imageFile: File, bounds: Pair<Int, Int>, scale: Double, format: Bitmap.CompressFormat,
        quality: Int, outPath: String
    ): File {
        val width = max(1, (bounds.first * scale).toInt())
        val height = max(1, (bounds.second * scale).toInt())
        var sample = 1
        while (bounds.first / (sample * 2) >= width && bounds.second / (sample * 2) >= height) sample *= 2
        val decoded = BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode $imageFile")
        val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
        val out = File(outPath)
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { scaled.compress(format, quality, it) }
        return out
    }
}
