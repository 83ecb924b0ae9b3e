package app.injection

import android.view.View
import androidx.lifecycle.ViewModelProvider
import componentmanager.FragmentComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity

/**
 * The app's bottom sheet base under the names that the referral milestones sheet uses:
 * createView builds the content and setUpContent sets it up. Like the Hilt fragment bases, it
 * takes view models from the Hilt factory.
 */
abstract class KnowledgeCenterViewModel(activity: BaseToolbarActivity) : BaseBottomSheetDialogFragment(activity), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun createView(): View

    abstract fun setUpContent()

    override fun createContentView(): View = createView()

    override fun initializeViews() = setUpContent()
}
