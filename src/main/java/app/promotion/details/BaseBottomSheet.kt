package app.promotion.details

import com.google.android.material.bottomsheet.BottomSheetBehavior
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment

/**
 * The app's bottom sheet base under the names that the promotion details sheet uses: themeResId
 * is the dialog theme, setupSheet sets up the content and setupBehavior adjusts the sheet's
 * behaviour.
 */
abstract class BaseBottomSheet : HiltBottomSheetDialogFragment() {

    override fun inject(component: FragmentGraph) = component.injectPromotionDetailsSheet(this as PromotionDetailsSheet)

    abstract fun themeResId(): Int

    abstract fun setupSheet()

    open fun setupBehavior(behaviour: BottomSheetBehavior<*>) {
        super.configureBehavior(behaviour)
    }

    override fun getThemeResId(): Int = themeResId()

    override fun initializeViews() = setupSheet()

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) = setupBehavior(behaviour)

    fun showMessage(message: String?) = showSnackbarOnDialog(message)
}
