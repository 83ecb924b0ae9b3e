package app.cattle.form

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The Hilt base of the cattle to-do tab, over the app's BaseFragment: it wraps the context and inflater in the
 * fragment component, takes view models from the Hilt factory and injects the fragment once, when first attached.
 * createView inflates the view, onViewReady sets it up and hasToolbar tells whether the fragment has an options menu.
 */
abstract class DialogUtils : BaseFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: ContextWrapper? = null
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        val context = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.wrapContext(context, this).also { componentContext = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentGraph).injectCattleTodoFragment(this as CattleTodoFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun hasToolbar(): Boolean

    abstract fun onViewReady()

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun shouldHaveOptionsMenu(): Boolean = hasToolbar()

    override fun setUpViews() = onViewReady()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View = createView(inflater, container)

    fun requireToolbarActivity(): BaseToolbarActivity = requireActivity() as BaseToolbarActivity
}
