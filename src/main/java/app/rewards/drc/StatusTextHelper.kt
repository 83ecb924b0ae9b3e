package app.rewards.drc

import android.view.View
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the TRP removal sheet uses: onCreateView
 * builds the content and onViewReady sets it up.
 */
abstract class StatusTextHelper : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectRemoveTrpFragment(this as RemoveTrpFragment)

    abstract fun onCreateView(): View

    abstract fun onViewReady()

    override fun createContentView(): View = onCreateView()

    override fun initializeViews() = onViewReady()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
