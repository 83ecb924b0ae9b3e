package app.injection

import android.view.View
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the coins history sheet uses: createView
 * builds the content, setupView sets it up and isFullHeight opens the sheet at full height.
 */
abstract class BaseBottomSheetFragment(activity: BaseToolbarActivity) : BaseBottomSheetDialogFragment(activity) {

    abstract fun isFullHeight(): Boolean

    abstract fun createView(): View

    abstract fun setupView()

    override fun shouldFitToContents(): Boolean = !isFullHeight()

    override fun createContentView(): View = createView()

    override fun initializeViews() = setupView()
}
