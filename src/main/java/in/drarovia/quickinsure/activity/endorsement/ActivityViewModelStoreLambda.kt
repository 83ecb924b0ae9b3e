/*
 * Returns the activity's ViewModelStore on each invoke, read from the activity at call time rather
 * than at construction.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreLambda(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
