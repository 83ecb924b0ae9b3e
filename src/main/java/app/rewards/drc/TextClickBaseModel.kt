package app.rewards.drc

import android.view.View
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the TRP conversion sheet uses: onReady sets
 * up the content.
 */
abstract class TextClickBaseModel : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectTrpConversionFragment(this as TrpConversionFragment)

    abstract fun onReady()

    override fun initializeViews() = onReady()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
