package app.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The Hilt base of the leads tab, over the app's BaseFragment: it takes view models from the Hilt factory.
 * createContentView inflates the view, setupViews sets it up and isLazyLoadEnabled tells whether the fragment has an
 * options menu.
 */
abstract class PaymentViewModel : BaseFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun isLazyLoadEnabled(): Boolean

    abstract fun setupViews()

    abstract override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun shouldHaveOptionsMenu(): Boolean = isLazyLoadEnabled()

    override fun setUpViews() = setupViews()

    fun hostActivity(): BaseToolbarActivity = requireActivity() as BaseToolbarActivity
}
