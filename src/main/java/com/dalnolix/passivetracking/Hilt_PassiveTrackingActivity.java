/*
 * Connects PassiveTrackingActivity to dependency injection. The constructor registers a listener
 * that calls injectIfNecessary once the activity's context is available. injectIfNecessary reads
 * the generated component through getComponentManager, which builds the ActivityComponentManager
 * on first use. It then casts that component to PassiveTrackingActivityInjector to inject this
 * instance. The view-model factory is also routed through viewmodel.ViewModelFactories.
 */
package com.dalnolix.passivetracking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_PassiveTrackingActivity extends LocaleActivity implements injection.ComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_PassiveTrackingActivity() {
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager getComponentManager() {
        // The volatile field lets this unlocked check skip locking after creation, and the second
        // check under componentLock keeps creation to a single manager.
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
        // Injection happens at most once per instance; the flag is flipped before the call, so an
        // exception during injection still leaves it set.
        if (!injected) {
            injected = true;
            ((PassiveTrackingActivityInjector) generatedComponent()).injectPassiveTrackingActivity(((PassiveTrackingActivity) injection.Casts.unsafeCast(this)));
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
        // Going through getComponentManager means this call creates the manager if nothing has
        // requested it yet.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
