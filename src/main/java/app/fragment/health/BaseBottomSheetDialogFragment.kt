package app.fragment.health

import android.view.View

/**
 * The app's bottom sheet base under the names that the health offline-request sheet uses:
 * onCreateView builds the content and onViewCreated sets it up.
 */
abstract class BaseBottomSheetDialogFragment : `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment() {

    abstract fun onCreateView(): View

    abstract fun onViewCreated()

    override fun createContentView(): View = onCreateView()

    override fun initializeViews() = onViewCreated()
}
