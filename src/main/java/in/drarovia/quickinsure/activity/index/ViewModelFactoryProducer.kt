/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read when invoked
 * rather than when constructed.
 */
package `in`.drarovia.quickinsure.activity.index

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
