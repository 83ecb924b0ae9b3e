package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The base of the leads tab: createContentView inflates the view, setupViews sets it up and
 * isLazyLoadEnabled tells whether the fragment has an options menu. Its host is a
 * BaseToolbarActivity.
 */
abstract class PaymentViewModel : Fragment() {

    abstract fun isLazyLoadEnabled(): Boolean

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
        setHasOptionsMenu(isLazyLoadEnabled())
    }

    fun hostActivity(): BaseToolbarActivity = requireActivity() as BaseToolbarActivity
}
