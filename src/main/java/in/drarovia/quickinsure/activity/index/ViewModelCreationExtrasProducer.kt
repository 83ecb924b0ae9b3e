/*
 * Supplies CreationExtras for a view model: the caller's producer when one is given, otherwise the
 * activity's default extras.
 */
package `in`.drarovia.quickinsure.activity.index

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The extras are fetched anew on each call.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
