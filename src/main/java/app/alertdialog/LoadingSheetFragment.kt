/*
 * Bottom sheet that only inflates and shows a layout, with an empty initialization hook and no
 * other behavior.
 */
package app.alertdialog

import android.view.View

import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment

class LoadingSheetFragment : BaseBottomSheetDialogFragment() {

    override fun getThemeResId(): Int {
        return 2132083217
    }

    override fun createContentView(): View {
        val rootView = View.inflate(context, 2131624548, null)
        return rootView
    }

    override fun initializeViews() {
    }

}
