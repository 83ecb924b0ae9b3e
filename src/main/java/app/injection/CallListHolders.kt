package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import com.google.android.material.snackbar.Snackbar

/**
 * The base of the referral game tab: createContentView inflates the view, setupViews sets it up
 * and showsToolbar tells whether the fragment has an options menu. Its host is a
 * BaseToolbarActivity.
 */
abstract class CallListHolders : Fragment() {

    abstract fun showsToolbar(): Boolean

    abstract fun setupViews()

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setHasOptionsMenu(showsToolbar())
    }

    fun requireBaseActivity(): BaseToolbarActivity = requireActivity() as BaseToolbarActivity

    fun showMessage(view: View?, message: String?) {
        if (isRemoving || isDetached || message == null) return
        Snackbar.make(view ?: requireActivity().window.decorView, message, Snackbar.LENGTH_LONG).show()
    }
}
