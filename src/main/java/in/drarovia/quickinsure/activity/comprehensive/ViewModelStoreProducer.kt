/*
 * Returns the activity's ViewModelStore on each call, so it can act as the store producer for
 * ViewModel lookup.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
