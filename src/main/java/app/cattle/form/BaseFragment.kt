package app.cattle.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.ReportViewModel
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.Snackbar

/**
 * The base of the cattle list tab: createContentView inflates the view, initViews sets it up
 * and usesToolbar tells whether the fragment has an options menu. Its host is a
 * BaseToolbarActivity and it shares the host's ReportViewModel.
 */
abstract class BaseFragment : Fragment() {

    abstract fun usesToolbar(): Boolean

    abstract fun initViews()

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setHasOptionsMenu(usesToolbar())
    }

    protected val hostActivity: BaseToolbarActivity get() = requireActivity() as BaseToolbarActivity

    protected val reportViewModel: ReportViewModel by activityViewModels()

    fun showSnackbar(view: View?, message: String?) {
        if (isRemoving || isDetached || message == null) return
        Snackbar.make(view ?: requireActivity().window.decorView, message, Snackbar.LENGTH_LONG).show()
    }
}
