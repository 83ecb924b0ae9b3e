package app.followup.ui

import android.view.View
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment

/**
 * The app's bottom sheet base under the names that the follow-up sheet uses: onCreateView
 * builds the content and onViewCreated sets it up.
 */
abstract class BaseFragment : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectFollowUpFragment(this as FollowUpFragment)

    abstract fun onCreateView(): View

    abstract fun onViewCreated()

    override fun createContentView(): View = onCreateView()

    override fun initializeViews() = onViewCreated()
}
