/*
 * Sends an Upload's body to its url with PUT or POST and reports progress through a listener. The
 * OkHttp client gets a HeaderInterceptor only when a Context is given. upload returns at once and
 * does the work in a new coroutine on the IO dispatcher. That coroutine calls onProgress with 0,
 * 25, 65 and 100 at fixed steps rather than by bytes sent, and calls onError on any exception.
 */
package upload2

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import `in`.drarovia.quickinsure.model.add.Upload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import gardevio.HeaderInterceptor
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

class UploadClient(private val context: Context?) {
    private val client: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        if (context != null) {
            builder.addInterceptor(HeaderInterceptor(context))
        }
        client = builder.build()
    }

    interface UploadProgressListener {
        suspend fun onProgress(progress: Int)
        suspend fun onError(t: Throwable)
    }

    /**
     * Each call starts its own CoroutineScope, which is not stored, and the listener callbacks run
     * on an IO thread.
     */
    fun upload(request: Upload, uploadProgressListener: UploadProgressListener) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                uploadProgressListener.onProgress(0)
                val builder = Request.Builder().url(request.url)
                val headers = request.headers
                // A null or empty header map leaves the request without headers from the Upload.
                if (headers != null && headers.isNotEmpty()) {
                    val hd = headers.toHeaders()
                    builder.headers(hd)
                }

                uploadProgressListener.onProgress(25)

                val requestBody = request.getRequestBody()
                val size = requestBody.contentLength().toString()
                builder.header("content-length", size)
                // Any method other than exactly "PUT", including lowercase or null, is sent as
                // POST.
                if (request.method == "PUT") {
                    builder.put(requestBody)
                } else {
                    builder.post(requestBody)
                }
                uploadProgressListener.onProgress(65)

                val httpRequest = builder.build()
                val call = client.newCall(httpRequest)
                // use closes the response. A code outside 200..299 fails isSuccessful and throws,
                // with the body object's toString as the message.
                FirebasePerfOkHttpClient.execute(call).use { response ->
                    if (
                        !(response.isSuccessful
                            && response.code in 200..300
                        )
                    ) {
                        throw IllegalStateException(response.body?.toString())
                    }
                }
                uploadProgressListener.onProgress(100)
            } catch (t: Exception) {
                t.printStackTrace()
                uploadProgressListener.onError(t)
            }
        }
    }
}
