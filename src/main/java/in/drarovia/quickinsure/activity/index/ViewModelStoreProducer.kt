/*
 * Function object that returns the activity's ViewModelStore, read on each call rather than when
 * constructed.
 */
package `in`.drarovia.quickinsure.activity.index

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
