package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The base of the leads tab: createContentView inflates the view, setupViews sets it up and
 * isLazyLoadEnabled tells whether the fragment has an options menu. Its host is a
 * BaseToolbarActivity. Like the Hilt fragment bases, it takes view models from the Hilt factory.
 */
abstract class PaymentViewModel : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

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
