/*
 * Returns the activity's view-model store, reading it on each call, wherever a store-producing
 * function is needed.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val viewModelsOwner: ComponentActivity
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return viewModelsOwner.viewModelStore
    }
}
