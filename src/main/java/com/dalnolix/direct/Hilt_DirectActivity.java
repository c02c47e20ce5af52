/*
 * Hooks DirectActivity into dependency injection. Each constructor registers a context-available
 * listener, and that listener calls injectIfNecessary. injectIfNecessary takes the generated
 * component from the lazily built ActivityComponentManager, casts it to DirectActivityInjector and
 * injects the concrete activity. The manager is per-instance state created once under
 * componentLock, and the default view-model factory is wrapped so view models are built through
 * the same component.
 */
package com.dalnolix.direct;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DirectActivity extends LocaleActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a repeated context callback or a direct call does nothing,
     * and an injection that throws is not attempted again.
     */
    private boolean injected = false;

    Hilt_DirectActivity() {
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked creation: the unlocked read skips locking once the manager exists, and
        // the locked re-check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((DirectActivityInjector) generatedComponent()).injectDirectActivity(((DirectActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Passes the layout id to LocaleActivity and still registers the listener, so both
     * constructors lead to injection.
     */
    Hilt_DirectActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

}
