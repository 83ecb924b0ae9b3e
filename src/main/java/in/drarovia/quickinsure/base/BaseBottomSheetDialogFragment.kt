/*
 * Builds a bottom sheet dialog on either a host activity passed to the constructor or the
 * fragment's own activity, and fills it with the view from createContentView before calling
 * initializeViews. The fragment listens for its own dialog being shown; at that point it can
 * stretch the sheet to full height, lets subclasses adjust the BottomSheetBehavior, and then
 * expands it. Each time the fragment starts, the window background is made transparent and the
 * dialog is made cancelable again. The nested callback scales, slides and optionally fades a sheet
 * view as a predictive back gesture progresses.
 */
package `in`.drarovia.quickinsure.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import `in`.drarovia.quickinsure.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment,
    DialogInterface.OnShowListener {
    /**
     * Preferred over the fragment's own activity everywhere a host is needed; stays null when the
     * no-argument constructor is used, which is how the system recreates fragments.
     */
    private var givenActivity: BaseToolbarActivity? = null

    constructor() : super()
    constructor(activity: BaseToolbarActivity) : super() {
        this.givenActivity = activity
    }

    protected open fun createBottomSheetDialog(): BottomSheetDialog {
        // requireActivity only runs when onCreateDialog has already found a non-null host, so it
        // does not throw on that path.
        val activity = givenActivity ?: requireActivity()
        return BottomSheetDialog(activity, getThemeResId())
    }

    fun getHostActivity(): BaseToolbarActivity {
        // Throws when no host was given and the fragment has no activity, or when that activity is
        // not a BaseToolbarActivity.
        return givenActivity ?: getActivity() as BaseToolbarActivity
    }

    /**
     * The same host as getHostActivity().
     */
    @get:JvmName("hostActivity")
    val hostActivity: BaseToolbarActivity get() = getHostActivity()

    protected open fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    /**
     * Returning false makes onShow turn off fit-to-contents and set the peek height to the full
     * display height.
     */
    open fun shouldFitToContents(): Boolean {
        return true
    }

    fun isActivityFinishingOrDestroyed(): Boolean {
        val activity = activity
        // Looks only at the fragment's own activity, not the given host, and returns false when
        // the fragment is not attached.
        return activity != null && (activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Runs in onShow after the height handling; any state set here is replaced because the sheet
     * is expanded right after.
     */
    open fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
    }

    abstract fun createContentView(): View

    abstract fun initializeViews()

    fun showSnackbar(view: View, message: String?) {
        message ?: return
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackbarOnDialog(message: String?) {
        dialog?.window?.decorView?.let { decorView ->
            showSnackbar(decorView, message)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activityToCheck = givenActivity ?: activity
        // When there is no host, or it is finishing or destroyed, the plain superclass dialog is
        // returned, so no content view, show listener or initializeViews is applied.
        if ((activityToCheck?.isFinishing == true || activityToCheck?.isDestroyed == true) == true || activityToCheck == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        return createBottomSheetDialog().apply {
            setContentView(createContentView())
            setOnShowListener(this@BaseBottomSheetDialogFragment)
            // Runs after setContentView so the views from createContentView already exist, but
            // before the dialog is shown.
            initializeViews()
        }
    }

    override fun onShow(di: DialogInterface?) {
        // Ignores any dialog that is not a BottomSheetDialog.
        val bottomSheetDialog = di as? BottomSheetDialog ?: return
        val behavior = bottomSheetDialog.behavior

        if (!shouldFitToContents()) {
            behavior.isFitToContents = false
            // For example, on a 2000-pixel-tall display the peek height becomes 2000, so even the
            // collapsed sheet fills the screen.
            behavior.peekHeight = resources.displayMetrics.heightPixels
        }
        configureBehavior(bottomSheetDialog.behavior)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Resets cancelability on every start, so an earlier setCancelable(false) on the dialog
        // does not last past onStart.
        dialog?.setCancelable(true)

    }

    /**
     * The transforms grow with gesture progress from 0 to 1. For example, with progress 0.5,
     * slideDistance 400 and the default factors, translationY is 40, scale is 0.95 and alpha stays
     * 1, because alphaFactor defaults to 0.
     */
    class BackGestureCallback(
        private val sheetView: View,
        private val slideDistance: Int,
        private val translationFactor: Float = 0.2f,
        private val alphaFactor: Float = 0f,
        private val scaleFactor: Float = 0.1f,
        private val onBackPressed: Runnable
    ) : OnBackPressedCallback(true) {

        /**
         * Puts the view back to its untransformed state when the gesture is abandoned.
         */
        override fun handleOnBackCancelled() {
            sheetView.translationY = 0f
            sheetView.scaleX = 1f
            sheetView.scaleY = 1f
            sheetView.alpha = 1f
        }

        override fun handleOnBackPressed() {
            // Leaves the view transformed; whatever the runnable does decides what happens next.
            this.onBackPressed.run()
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            sheetView.translationY =
                backEvent.progress * translationFactor * slideDistance
            sheetView.alpha = 1f - (backEvent.progress * alphaFactor)
            sheetView.scaleX = 1f - (backEvent.progress * scaleFactor)
            sheetView.scaleY = 1f - (backEvent.progress * scaleFactor)
        }

        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            sheetView.alpha = 1f - (backEvent.progress * alphaFactor)
            sheetView.scaleX = 1f - (backEvent.progress * scaleFactor)
            sheetView.scaleY = 1f - (backEvent.progress * scaleFactor)
            sheetView.translationY =
                backEvent.progress * translationFactor * slideDistance
        }
    }
}
