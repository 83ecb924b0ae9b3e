/*
 * Runs a CameraX back-camera session for one activity. startCamera waits for the
 * ProcessCameraProvider future on the main executor. bindCamera then stores the provider and an
 * ImageCapture use case in this object's fields and binds them, together with a Preview, to the
 * activity's lifecycle. takePicture depends on that binding having finished; until then
 * imageCapture is null and no capture happens. Saved photos go to a private app directory, and
 * their path is handed to the activity if it implements ImageClickListener. unbindCameraOnMain
 * releases all use cases through the main looper.
 */
package app.util

import androidx.camera.lifecycle.ProcessCameraProvider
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
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector

class InspectionCamera(private val mActivity: AppCompatActivity) {
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    fun startCamera(viewFinder: PreviewView) {
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(mActivity)
        cameraProviderFuture.addListener({ bindCamera(cameraProviderFuture, this, viewFinder) }, ContextCompat.getMainExecutor(mActivity))
    }

    fun unbindCameraOnMain() {
        try {
            // Posting keeps unbindAll on the main thread whatever thread calls this. The provider
            // stays null until bindCamera has run, so an earlier call does nothing.
            Handler(Looper.getMainLooper()).post { unbindAll(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unbindAll(inspectionCamera: InspectionCamera) {
        inspectionCamera.cameraProvider?.unbindAll()
    }

    fun takePicture() {
        val imageCapture = imageCapture
        val directory: File = getImageDirectory(mActivity)
        val photoFile = File(
            directory,
            "JPEG_" + System.currentTimeMillis() + ".jpg"
        )
        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(mActivity),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // This callback runs on the main executor. If the activity does not implement
                    // ImageClickListener, the saved path is dropped.
                    val clickListener: ImageClickListener? = mActivity as? ImageClickListener
                    clickListener?.onImageClicked(photoFile.absolutePath)
                }

                override fun onError(exc: ImageCaptureException) {
                    Toast.makeText(
                        mActivity,
                        "error : " + exc.message + " Please try again.",
                        Toast.LENGTH_LONG
                    ).show()
                    // On a capture error the user sees the exception message, the camera is
                    // released and the activity is closed.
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
        // getDir creates the private directory if it does not exist yet.
        return cw.getDir("InspectionImages", Context.MODE_PRIVATE)
    }

    private fun bindCamera(
        cameraProviderFuture: ListenableFuture<*>,
        inspectionCamera: InspectionCamera,
        viewfinder: PreviewView,
    ) {

        // get() does not wait here, because the listener runs only after the future has completed.
        // It throws if the provider failed to start.
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        inspectionCamera.cameraProvider = cameraProvider
        cameraProvider.unbindAll()
        val preview =
            Preview.Builder().setTargetAspectRatio(0).build()
        preview.setSurfaceProvider(viewfinder.surfaceProvider)
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            cameraProvider.unbindAll()
            val m_imageCapture = ImageCapture
                .Builder()
                .setCaptureMode(1)
                .setFlashMode(1).build()
            inspectionCamera.imageCapture = m_imageCapture
            // Binding to mActivity ties the session to that activity's lifecycle. A binding
            // failure is caught and answered by unbinding everything.
            cameraProvider.bindToLifecycle(mActivity, cameraSelector, preview, m_imageCapture)
        } catch (exc: Exception) {
            unbindCameraOnMain()
        }
    }
}
