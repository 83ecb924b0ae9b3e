package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * inject() casts this to CouponActivity, so that is the only subclass that works.
 */
public abstract class Hilt_CouponActivity extends BaseActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;

    private g_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CouponActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Triggers inject() when the context becomes available, inside super.onCreate, so
        // CouponActivity sees injected fields after that call.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ib.a_2 componentManager() {
        // Volatile plus the lock: one manager is created, and reads after that avoid
        // synchronizing.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ib.a_2 createComponentManager() {
        return new ib.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to a wrapper around the superclass factory.
        return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Raised before injecting, so repeat or reentrant calls are ignored.
            injected = true;
            ((CouponActivity_GeneratedInjector) generatedComponent()).injectCouponActivity((CouponActivity) kb.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is set only for an application implementing kb.b_2.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
