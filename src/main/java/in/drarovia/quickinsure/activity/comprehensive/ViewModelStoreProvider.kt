/*
 * Hands out the given activity's ViewModelStore as a no-argument function value, reading the store
 * from the activity on each invoke call.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The 0 passed to Lambda is its arity, matching the zero parameters of Function0.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
