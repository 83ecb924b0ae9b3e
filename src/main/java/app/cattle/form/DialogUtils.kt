package app.cattle.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The base of the cattle to-do tab: createView inflates the view, onViewReady sets it up and
 * hasToolbar tells whether the fragment has an options menu. Its host is a BaseToolbarActivity.
 */
abstract class DialogUtils : Fragment() {

    abstract fun hasToolbar(): Boolean

    abstract fun onViewReady()

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setHasOptionsMenu(hasToolbar())
    }

    fun requireToolbarActivity(): BaseToolbarActivity = requireActivity() as BaseToolbarActivity
}
