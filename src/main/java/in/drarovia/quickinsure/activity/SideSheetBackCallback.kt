package `in`.drarovia.quickinsure.activity

import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Class to handle the back gesture for the side sheet.
 * With the help of this class we pass the swipe progress and event to the sheet behaviour.
 **/
internal class SideSheetBackCallback(
    private val sideSheetBehaviour: SideSheetBehavior<View>
) :
    OnBackPressedCallback(false) {
    /**
     * Only called while enabled. The constructor passes false, so back events are not intercepted
     * until the state listener enables this callback.
     */
    override fun handleOnBackPressed() {
        sideSheetBehaviour.handleBackInvoked()
    }

    /**
     * Progress passes the back event to the behavior so the sheet follows the swipe.
     */
    override fun handleOnBackProgressed(backEvent: BackEventCompat) {
        sideSheetBehaviour.updateBackProgress(backEvent)
    }

    override fun handleOnBackStarted(backEvent: BackEventCompat) {
        sideSheetBehaviour.startBackProgress(backEvent)
    }

    override fun handleOnBackCancelled() {
        sideSheetBehaviour.cancelBackProgress()
    }
}
