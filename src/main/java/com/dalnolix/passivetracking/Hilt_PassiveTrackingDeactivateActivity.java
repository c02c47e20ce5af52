/*
 * Wires PassiveTrackingDeactivateActivity into dependency injection. Construction registers a
 * context-available listener, and the listener runs injectIfNecessary. injectIfNecessary casts the
 * generated component to PassiveTrackingDeactivateActivityInjector and injects this activity. The
 * component comes from an ActivityComponentManager held in a volatile field and built lazily under
 * componentLock, so every caller shares one manager per instance.
 */
package com.dalnolix.passivetracking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_PassiveTrackingDeactivateActivity extends LocaleActivity implements injection.ComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_PassiveTrackingDeactivateActivity() {
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager getComponentManager() {
        // First check avoids the lock on later calls; the re-check inside the lock handles two
        // threads that both saw null.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; getComponentManager calls it only
     * while the field is still null.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNecessary() {
        // The flag guards against a second injection, and because it is set first, a failed
        // injection is not retried.
        if (!injected) {
            injected = true;
            ((PassiveTrackingDeactivateActivityInjector) generatedComponent()).injectPassiveTrackingDeactivateActivity(((PassiveTrackingDeactivateActivity) injection.Casts.unsafeCast(this)));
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
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to
        // viewmodel.ViewModelFactories.activityFactory, and whatever that returns becomes this
        // activity's default factory.
        return viewmodel.ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
