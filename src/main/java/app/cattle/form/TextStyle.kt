package app.cattle.form

import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the cattle form sheet uses: createDialog
 * makes the dialog, setupContent sets up the content and shouldUseFullHeight opens the sheet at
 * full height.
 */
abstract class TextStyle : BaseBottomSheetDialogFragment() {

    abstract fun createDialog(): BottomSheetDialog

    abstract fun shouldUseFullHeight(): Boolean

    abstract fun setupContent()

    override fun createBottomSheetDialog(): BottomSheetDialog = createDialog()

    override fun shouldFitToContents(): Boolean = !shouldUseFullHeight()

    override fun initializeViews() = setupContent()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()
}
