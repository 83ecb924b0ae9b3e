/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, for use as a
 * factory producer.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HealthNewQuoteActivityFactoryProvider1(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
