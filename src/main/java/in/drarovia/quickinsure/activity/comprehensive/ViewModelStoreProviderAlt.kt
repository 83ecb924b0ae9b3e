/*
 * Returns the activity's ViewModelStore on each call, so ViewModels obtained through it are scoped
 * to that activity.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderAlt(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
