package `in`.drarovia.quickinsure.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentGraph

/**
 * The Hilt part of the bottom sheets that stand where their Hilt_ bases stood: the context and the
 * layout inflater are wrapped by the fragment component manager, view models come from the Hilt
 * factory, and inject hands the fragment to its member injector once, when it is first attached.
 */
abstract class HiltBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: ContextWrapper? = null
    private var injected = false

    protected abstract fun inject(component: FragmentGraph)

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        val context = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.wrapContext(context, this).also { componentContext = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentGraph)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
