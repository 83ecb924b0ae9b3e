package app.rewards.drc

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the DRC form uses: initializeView sets up the
 * content.
 */
abstract class ListRowHolder : BaseBottomSheetDialogFragment() {

    abstract fun initializeView()

    override fun initializeViews() = initializeView()

    /**
     * The host activity, which shows the alerts.
     */
    fun alertDialogHost(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
