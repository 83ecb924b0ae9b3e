package utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs image work (compression, stamping) off the main thread and hands the resulting file path
 * back on the main thread.
 */
object AsyncImageHelper {

    fun interface ImageCallback {
        fun onImageReady(path: String?)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A task that throws gives the callback null.
     */
    @JvmStatic
    fun execute(task: () -> String?, callback: ImageCallback) {
        executor.execute {
            val path = runCatching { task() }.getOrNull()
            mainHandler.post { callback.onImageReady(path) }
        }
    }

    /**
     * Runs background work whose result nobody waits for.
     */
    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute { task() }
    }
}
