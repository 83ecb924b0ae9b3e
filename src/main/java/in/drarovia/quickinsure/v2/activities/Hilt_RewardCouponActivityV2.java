/*
 * Supplies Hilt injection for RewardCouponActivityV2 via an ActivityComponentManager created on
 * first use. A context-available listener added in the constructor triggers inject(). inject()
 * casts the generated component to RewardCouponActivityV2_GeneratedInjector and injects this
 * activity a single time. Once super.onCreate returns, a saved-state holder is taken from the same
 * manager and retained if needed, and onDestroy releases it. ViewModel creation goes through a
 * factory from DefaultViewModelFactories that wraps the superclass default.
 */
package in.drarovia.quickinsure.v2.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link RewardCouponActivityV2} that injects it through the generated component
 * and provides an accessor for the component manager.
 */
public abstract class Hilt_RewardCouponActivityV2 extends BaseToolbarActivity
    implements GeneratedComponentManagerHolder {
  // Generated Component

  private volatile ActivityComponentManager componentManager;

  /**
   * Private monitor dedicated to the lazy creation in activityComponentManager(), independent of
   * any lock on the activity.
   */
  private final Object componentManagerLock = new Object();

  public GeneratedComponentManager componentManager() {
    return this.activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.activityComponentManager().generatedComponent();
  }

  /**
   * The unlocked volatile check makes later calls cheap. Rechecking inside the synchronized block
   * stops two racing threads from each building a manager, so createComponentManager() runs once
   * per instance.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Saved State Holder Access
  private ComponentScopeHolder savedStateHandleHolder;

  /**
   * Guards inject(): flipped to true before the component is used, so repeated callbacks skip
   * injection.
   */
  private boolean injected = false;


  Hilt_RewardCouponActivityV2() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Deferring to the context-available callback keeps injection out of the constructor, where no
    // context is attached yet.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = activityComponentManager().savedStateHolder();
    // If the holder was already released, for instance by a previous onDestroy, it is retained
    // again using this activity's default creation extras.
    if (savedStateHandleHolder.isReleased()) {
      savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate(). The holder is set only when the application implements GeneratedComponentManager;
    // otherwise it stays null and onDestroy() skips it.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Release the saved state holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // A ClassCastException results here if the generated component does not implement
      // RewardCouponActivityV2_GeneratedInjector.
      RewardCouponActivityV2_GeneratedInjector injector = (RewardCouponActivityV2_GeneratedInjector) generatedComponent();
      RewardCouponActivityV2 activityRTO = (RewardCouponActivityV2) UnsafeCasts.unsafeCast(this);
      injector.injectRewardCouponActivityV2(activityRTO);

    }
  }
}
