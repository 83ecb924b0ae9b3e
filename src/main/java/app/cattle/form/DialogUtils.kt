package app.cattle.form

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentGraph
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The base of the cattle to-do tab: createView inflates the view, onViewReady sets it up and
 * hasToolbar tells whether the fragment has an options menu. Its host is a BaseToolbarActivity.
 * Like the Hilt fragment bases, it wraps the context and inflater in the fragment component,
 * takes view models from the Hilt factory and injects the fragment once, when first attached.
 */
abstract class DialogUtils : Fragment(), GeneratedComponentManager<Any> {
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
            (generatedComponent() as FragmentGraph).injectCattlePhotoFragment(this as CattleTodoFragment)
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
