/*
 * Turns raw rotation degrees from an OrientationEventListener into one of four angles, 0, 90, 180
 * or 270, and passes each to a single callback. attach stores the callback and registers the
 * watcher as a lifecycle observer. From then on the sensor listener is enabled on ON_START and
 * disabled on ON_STOP. The listener is created once, reused across later starts, and dropped on
 * ON_DESTROY.
 */
package orientation

import android.content.Context
import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OrientationWatcher(private val context: Context) : LifecycleEventObserver {

    /**
     * Stops a repeated start from enabling the listener again while it is already running.
     */
    private var listening = false

    private var eventListener: OrientationEventListener? = null

    private var callback: OrientationCallback? = null

    private fun startListening() {
        if (!listening) {
            listening = true
            try {
                (eventListener ?: object : OrientationEventListener(context) {
                    override fun onOrientationChanged(orientation: Int) {
                        when {
                            orientation == ORIENTATION_UNKNOWN -> {
                                return
                            }
                            // Each reading is bucketed to the nearest quarter turn. For example,
                            // 30 gives 0, 100 gives 270, 200 gives 180 and 300 gives 90.
                            orientation <= 45 || orientation > 315 -> {
                                callback?.onRotated(0)
                            }

                            orientation in 46..134 -> {
                                callback?.onRotated(270)
                            }
                            orientation in 135..224 -> {
                                callback?.onRotated(180)
                            }
                            orientation in 225..314 -> {
                                callback?.onRotated(90)
                            }
                        }
                    }

                }).also {
                    eventListener = it
                    it.enable()
                }
            } catch (ex: Exception) {
                // A failure while creating or enabling the listener is printed and not rethrown.
                ex.printStackTrace()
            }
        }
    }
    private fun stopListening(){
        // Only disables the listener and keeps the instance, so the next ON_START enables the same
        // object again.
        eventListener?.disable()
        listening = false
    }

    fun attach(lifecycle: Lifecycle, orientationListener: OrientationCallback){
        // Only one callback is held, so a later attach replaces the earlier one.
        callback = orientationListener
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_START ->{
                startListening()
            }
            Lifecycle.Event.ON_STOP ->{
                stopListening()
            }
            Lifecycle.Event.ON_DESTROY ->{
                // ON_STOP comes before ON_DESTROY, so the listener is already disabled here and
                // only the reference is dropped.
                eventListener = null
            }
            else -> {}
        }
    }

    /**
     * Declared as a fun interface so that attach can take a lambda.
     */
    fun interface OrientationCallback{
        fun onRotated(angle:Int)
    }
}
