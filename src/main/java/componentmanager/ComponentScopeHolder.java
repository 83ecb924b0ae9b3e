/*
 * Keeps the CreationExtras handed to a view model factory, remembers whether they were null at
 * construction, and lets them be dropped or replaced.
 */
package componentmanager;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ComponentScopeHolder {
   private SavedStateHandle viewModel;
   private CreationExtras extras;
    private final boolean extrasWereNull;

 ComponentScopeHolder(CreationExtras extras) {
  extrasWereNull = extras == null;
     this.extras = extras;
 }

    public void release() {
      extras = null;
    }

    public boolean isReleased() {
      return viewModel == null && extras == null;
    }

    /**
     * Replaces the extras only while viewModel is null; otherwise the call has no effect.
     */
    public void retain(CreationExtras extras) {
     if(viewModel != null) return;
     this.extras = extras;
    }
}
