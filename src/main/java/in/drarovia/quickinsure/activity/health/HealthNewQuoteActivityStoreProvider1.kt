/*
 * Returns the activity's ViewModelStore on each call, so requested view models are kept in that
 * activity's store.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HealthNewQuoteActivityStoreProvider1(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
