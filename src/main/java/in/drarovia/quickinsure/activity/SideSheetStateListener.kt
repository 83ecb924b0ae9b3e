package `in`.drarovia.quickinsure.activity

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetCallback

/**
 * Enables the back callback while the side sheet is open and disables it once hidden.
 **/
internal class SideSheetStateListener(private val sideSheetBackCallback: SideSheetBackCallback) :
    SideSheetCallback() {
    /**
     * Dragging and other states fall through both branches, so the callback keeps whatever enabled
     * state it last had; only settling, expanded and hidden change it.
     */
    override fun onStateChanged(sheet: View, newState: Int) {
        // Enable the back swipe arrow when the sideSheet is settling or expanded and disable it
        // when the sideSheet is hidden.
        when (newState) {
            SideSheetBehavior.STATE_SETTLING, SideSheetBehavior.STATE_EXPANDED -> {
                sideSheetBackCallback.isEnabled = true
            }

            SideSheetBehavior.STATE_HIDDEN -> {
                sideSheetBackCallback.isEnabled = false
            }
        }
    }

    override fun onSlide(sheet: View, slideOffset: Float) {}
}
