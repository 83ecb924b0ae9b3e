package app.injection

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the referral milestones sheet uses:
 * createView builds the content and setUpContent sets it up.
 */
abstract class KnowledgeCenterViewModel(activity: BaseToolbarActivity) : BaseBottomSheetDialogFragment(activity) {

    abstract fun createView(): View

    abstract fun setUpContent()

    override fun createContentView(): View = createView()

    override fun initializeViews() = setUpContent()
}
