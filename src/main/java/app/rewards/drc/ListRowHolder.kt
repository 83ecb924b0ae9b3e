package app.rewards.drc

import android.view.View
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the DRC form uses: initializeView sets up the
 * content.
 */
abstract class ListRowHolder : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectCreateDrcFragment(this as CreateDrcFragment)

    abstract fun initializeView()

    override fun initializeViews() = initializeView()

    /**
     * The host activity, which shows the alerts.
     */
    fun alertDialogHost(): BaseToolbarActivity = getHostActivity()

    fun showMessage(view: View, message: String?) = showSnackbar(view, message)
}
