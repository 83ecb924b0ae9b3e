/*
 * Returns the activity's default ViewModel factory, reading it from the activity on each
 * invocation rather than at construction.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(
  private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
  public override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
