package zensazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The base of the life quotations list: onCreateContentView inflates the view, setup sets it up
 * and isMenuEnabled tells whether the fragment has an options menu.
 */
abstract class BaseFragment : Fragment() {

    abstract fun isMenuEnabled(): Boolean

    abstract fun setup()

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = onCreateContentView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setHasOptionsMenu(isMenuEnabled())
    }
}
