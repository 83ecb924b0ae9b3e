/*
 * Gives fragments a common lifecycle: createContentView inflates the layout id a subclass returns,
 * then onViewCreated stores the saved state, calls setUpViews and sets or hides the host toolbar.
 * The order is fixed by the lifecycle: prepareLayout runs before inflation, setUpViews runs before
 * the toolbar update, and the options menu flag is applied once view state is restored. The shared
 * view model is scoped to the host activity, so sibling fragments see the same instance. The alert
 * and snackbar helpers return early when the fragment or activity is going away, and they catch
 * exceptions instead of throwing.
 */
package `in`.drarovia.quickinsure.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AlertDialogFragment
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util3.booleanToVisibility
import com.google.android.material.snackbar.Snackbar
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.motionLayout

abstract class BaseFragment : Fragment() {

    /**
     * Obtained through activityViewModels, so every fragment of the same activity gets this one
     * instance, and it outlives a single fragment's view.
     */
    protected val sharedViewModel: ReportViewModel by activityViewModels()

    /**
     * Unchecked cast: the first access throws if the host is absent or is not a
     * BaseToolbarActivity, and the lazy value is then kept.
     */
    protected val baseActivity by lazy { activity as BaseToolbarActivity }

    private var savedBundle: Bundle? = null

    private var showTitle = true

    /**
     * Safe cast, so this is null when the host is not a WebSocketActivityV2.
     */
    protected val socketActivity by lazy { activity as? WebSocketActivityV2 }

    /**
     * Only acts when the host is MainActivityV2; a dy of zero or less counts as scrolling up, so
     * dy = -12 and dy = 0 both pass true to booleanToVisibility, while dy = 5 passes false.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val isScrollingUp = dy <= 0
            val mainActivity = activity as? MainActivityV2
            if (mainActivity != null) {
                mainActivity.createTpButton?.findViewById<View>(2131428113)?.visibility =
                    booleanToVisibility(isScrollingUp)
                // Move the motion layout to the state matching the scroll direction after a short delay
                val targetState = if (isScrollingUp) 2131430470 else 2131428497
                val motionLayout = mainActivity.binding.motionLayout.root
                // Clears every pending callback and message on this handler, so a burst of scroll
                // events within 200 ms ends in one 300 ms transition toward the latest direction.
                motionLayout.handler.removeCallbacksAndMessages(null)
                motionLayout.handler.postDelayed({ motionLayout.transitionToState(targetState, 300) }, 200L)
            }
        }
    }

    // region Life Cycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedBundle = savedInstanceState

        setUpViews()
        updateToolbar()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs on each view-state restore, including first creation with a null bundle, so the
        // subclass's shouldHaveOptionsMenu decides the menu every time the view is built.
        setHasOptionsMenu(shouldHaveOptionsMenu())
    }
    // endregion

    // region Helper Functions

    protected open fun getLayoutId(): Int? = null


    /**
     * Null leaves the current toolbar title unchanged.
     */
    protected open fun getToolbarTitle(): String? = null

    open fun hideKeyboard() {
        try {
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Falls back to a new View when nothing has focus; failures, such as requireActivity
            // on a detached fragment, are logged instead of thrown.
            inputManager.hideSoftInputFromWindow((requireActivity().currentFocus
                ?: View(requireActivity())).windowToken, 0)
        } catch (ee: Exception) {
            Logger.errorWithThrowable("", ee)
        }
    }

    protected abstract fun shouldHaveOptionsMenu(): Boolean

    /**
     * Throws IllegalStateException when getLayoutId returns null; otherwise prepareLayout runs
     * first, and the view is inflated without attaching to container because the fragment manager
     * adds it.
     */
    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        for (v in arrayOf(getLayoutId())) {
            if (v == null) {
                throw IllegalStateException("You should override one of getLayout or initializeBinding functions from base fragment")
            }
        }

        prepareLayout()
        return inflater.inflate(getLayoutId()!!, container, false)
    }

    open fun prepareLayout() {}

    abstract fun setUpViews()

    /**
     * A missing activity counts as not finishing, so this returns false before attach and after
     * detach.
     */
    fun isActivityFinishing(): Boolean {
        val activity = activity
        return activity != null && (activity.isFinishing || activity.isDestroyed)
    }

    /**
     * Read only by updateToolbar during onViewCreated, so a change takes effect the next time the
     * view is created.
     */
    protected fun setShowTitle(show: Boolean) {
        showTitle = show
    }

    /**
     * Shows nothing when the activity is finishing or destroyed; exceptions from show, such as a
     * state-loss IllegalStateException after onSaveInstanceState, are printed instead of thrown.
     */
    open fun showReportAlert(message: String, actionName: String) {
        val activity = activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return
        }
        try {
            AlertDialogFragment.newInstance(
                getString(2132017241),
                message,
                "none",
                "ok"
            )
                .show(parentFragmentManager, "report alert with action.")
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * A null parent falls back to the activity's decor view; nothing happens when the fragment is
     * removing or detached or msg is null, and the keyboard is hidden after the snackbar appears.
     */
    fun showSnackBar(parent: View?, msg: String?) {
        if (!isRemoving && !isDetached) {
            if (msg == null)
                return

            try {
                val snackbar = Snackbar.make(
                    parent
                        ?: requireActivity().window.decorView, msg, Snackbar.LENGTH_LONG
                )
                snackbar.show()
                InsuranceStatusUtils.hideKeyboard(activity)
            } catch (e: Exception) {
                Logger.errorWithThrowable("Error showing snackBar", e)
            }
        }
    }

// region Toolbar

    private fun updateToolbar() {
        // With showTitle true and a null title the toolbar is left as is; with showTitle false it
        // is hidden only when the host is a BaseToolbarActivity.
        if (showTitle) {
            getToolbarTitle()?.let {
                setActionBarTitle(it)
            }
        } else {
            (activity as? BaseToolbarActivity)?.hideToolBar()
        }
    }

    private fun setActionBarTitle(title: String) {
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.title = title
    }

    // endregion

}
