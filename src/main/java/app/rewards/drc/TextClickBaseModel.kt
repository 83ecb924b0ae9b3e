package app.rewards.drc

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the TRP conversion sheet uses: onReady sets
 * up the content.
 */
abstract class TextClickBaseModel : BaseBottomSheetDialogFragment() {

    abstract fun onReady()

    override fun initializeViews() = onReady()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
