package componentmanager;

import androidx.lifecycle.V_2;

public final class ComponentScopeHolder {
   private V_2 viewModel;
   private K2.a_2 extras;
    private final boolean extrasWereNull;

 ComponentScopeHolder(K2.a_2 extras) {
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
     * Does nothing once a view model is set; otherwise it replaces the extras, so passing null
     * acts like release.
     */
    public void retain(K2.a_2 extras) {
     if(viewModel != null) return;
     this.extras = extras;
    }
}
