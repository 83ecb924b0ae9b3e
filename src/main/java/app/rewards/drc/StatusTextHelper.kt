package app.rewards.drc

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the TRP removal sheet uses: onCreateView
 * builds the content and onViewReady sets it up.
 */
abstract class StatusTextHelper : BaseBottomSheetDialogFragment() {

    abstract fun onCreateView(): View

    abstract fun onViewReady()

    override fun createContentView(): View = onCreateView()

    override fun initializeViews() = onViewReady()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
