/*
 * Behaves like ViewModelFactoryProvider, returning the activity's defaultViewModelProviderFactory
 * whenever invoked.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProviderAlt(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
