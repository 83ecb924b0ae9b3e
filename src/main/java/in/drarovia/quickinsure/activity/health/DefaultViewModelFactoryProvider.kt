/*
 * Hands out the activity's default view-model factory, reading the property on each call rather
 * than capturing it at construction.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val viewModelsOwner: ComponentActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModelsOwner.defaultViewModelProviderFactory
    }
}
