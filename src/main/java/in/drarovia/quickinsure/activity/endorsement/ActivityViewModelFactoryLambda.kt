/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, read from the activity
 * at call time rather than captured at construction.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLambda(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
