/*
 * Maps sensor angles to four rotation codes and calls the listener only when the code changes;
 * startListening enables updates only where orientation is detectable.
 */
package app.events

import android.content.Context
import android.view.OrientationEventListener

class OrientationListener(
	context: Context,
	private val listener: OnRotationChangedListener
) : OrientationEventListener(context) {

	/**
	 * 0 matches no code, so the first known angle always notifies.
	 */
	private var lastRotation = 0

	fun startListening() {
		if (canDetectOrientation()) {
			enable()
		}
	}

	override fun onOrientationChanged(degrees: Int) {
		if (degrees == ORIENTATION_UNKNOWN) {
			return
		}

		// Maps the device angle to one of four rotation codes (99..102)
		var rotation = 99
		// Shared end points go to the earlier branch: 45 gives 99 and 90 gives 102, while angles
		// above 315, such as 340, keep the default 99.
		if (degrees in 0..45) {
			rotation = 99
		} else if (degrees in 45..135) {
			rotation = 102
		} else if (degrees in 135..225) {
			rotation = 101
		} else if (degrees in 225..315) {
			rotation = 100
		}

		if (rotation != lastRotation) {
			listener.onRotationChanged(rotation)
		}

		lastRotation = rotation
	}

	interface OnRotationChangedListener {
		fun onRotationChanged(rotation: Int)
	}
}
