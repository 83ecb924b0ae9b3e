package app.followup.ui

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment

/**
 * The app's bottom sheet base under the names that the follow-up sheet uses: onCreateView
 * builds the content and onViewCreated sets it up.
 */
abstract class BaseFragment : BaseBottomSheetDialogFragment() {

    abstract fun onCreateView(): View

    abstract fun onViewCreated()

    override fun createContentView(): View = onCreateView()

    override fun initializeViews() = onViewCreated()
}
