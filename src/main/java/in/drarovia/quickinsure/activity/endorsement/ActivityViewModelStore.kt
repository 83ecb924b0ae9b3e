/*
 * Returns the activity's ViewModelStore, reading it from the activity each time it is invoked.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(
  private val activity: ComponentActivity,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
