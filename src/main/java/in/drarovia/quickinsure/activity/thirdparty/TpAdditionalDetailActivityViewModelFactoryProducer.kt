/*
 * A zero-argument function that returns the activity's defaultViewModelProviderFactory. It reads
 * the factory from the activity each time it is invoked, not at construction.
 */
package `in`.drarovia.quickinsure.activity.thirdparty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class TpAdditionalDetailActivityViewModelFactoryProducer(private val thisViewModels: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
