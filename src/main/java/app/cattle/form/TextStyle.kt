package app.cattle.form

import com.google.android.material.bottomsheet.BottomSheetDialog
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the cattle form sheet uses: createDialog
 * makes the dialog, setupContent sets up the content and shouldUseFullHeight opens the sheet at
 * full height. It injects the sheet through the fragment component.
 */
abstract class TextStyle : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectCattleFormSheet(this as CattleFormSheet)

    abstract fun createDialog(): BottomSheetDialog

    abstract fun shouldUseFullHeight(): Boolean

    abstract fun setupContent()

    override fun createBottomSheetDialog(): BottomSheetDialog = createDialog()

    override fun shouldFitToContents(): Boolean = !shouldUseFullHeight()

    override fun initializeViews() = setupContent()

    fun baseActivity(): BaseToolbarActivity = getHostActivity()
}
