package app.util

import Q.g_2
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import y.J_2
import y.L_2
import y.e0_2
import y.q_2

class InspectionCamera(private val mActivity: AppCompatActivity) {
    private var cameraProvider: g_2? = null
    private var imageCapture: J_2? = null
    fun startCamera(viewFinder: PreviewView) {
        val cameraProviderFuture =
            g_2.i.b(mActivity)
        // The listener runs on the main executor only after the future has completed, so
        // bindCamera and its get() run on the main thread without waiting.
        cameraProviderFuture.addListener({ bindCamera(cameraProviderFuture, this, viewFinder) }, ContextCompat.getMainExecutor(mActivity))
    }

    fun unbindCameraOnMain() {
        try {
            // Posting queues the unbind on the main looper, so any thread may call this. The catch
            // covers only the post, not the queued call.
            Handler(Looper.getMainLooper()).post { unbindAll(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unbindAll(inspectionCamera: InspectionCamera) {
        inspectionCamera.cameraProvider?.y()
    }

    fun takePicture() {
        val imageCapture = imageCapture
        val directory: File = getImageDirectory(mActivity)
        val photoFile = File(
            directory,
            "JPEG_" + System.currentTimeMillis() + ".jpg"
        )
        val outputOptions =
            J_2.g_2.a_2(photoFile).a()
        // Until bindCamera has stored imageCapture, this call is skipped and neither callback
        // fires.
        imageCapture?.B0(
            outputOptions,
            ContextCompat.getMainExecutor(mActivity),
            object : J_2.f_2 {
                override fun d(output: J_2.h_2) {
                    // The saved path is reported only when the activity implements
                    // ImageClickListener. Otherwise the file is written but nobody is told.
                    val clickListener: ImageClickListener? = mActivity as? ImageClickListener
                    clickListener?.onImageClicked(photoFile.absolutePath)
                }

                override fun e(exc: L_2) {
                    Toast.makeText(
                        mActivity,
                        "error : " + exc.message + " Please try again.",
                        Toast.LENGTH_LONG
                    ).show()
                    // The unbind is only queued here, so it runs on the main looper after finish()
                    // has been requested.
                    unbindCameraOnMain()
                    mActivity.finish()
                }
            }
        )
    }

    interface ImageClickListener {
        fun onImageClicked(path: String)
    }

    private fun getImageDirectory(activity: AppCompatActivity): File {
        val cw = ContextWrapper(activity)
        return cw.getDir("InspectionImages", Context.MODE_PRIVATE)
    }

    private fun bindCamera(
        cameraProviderFuture: ListenableFuture<*>,
        inspectionCamera: InspectionCamera,
        viewfinder: PreviewView,
    ) {

        // The listener fires only after completion, so get() returns at once.
        val cameraProvider = cameraProviderFuture.get() as g_2
        cameraProvider.y()
        val preview =
            e0_2.a_2().m(0).c()
        preview.j0(viewfinder.surfaceProvider)
        val cameraSelector = q_2.d
        try {
            cameraProvider.y()
            val m_imageCapture = J_2
                .b_2()
                .k(1)
                .n(1).c()
            inspectionCamera.imageCapture = m_imageCapture
            cameraProvider.n(mActivity, cameraSelector, preview, m_imageCapture)
        } catch (exc: Exception) {
            // A binding failure is not rethrown. It only queues an unbind.
            unbindCameraOnMain()
        }
    }
}
