/*
 * Gives ReferFriendActivity its dependency injection. The constructor registers a listener that
 * calls injectIfNecessary when the context becomes available. That method asks the lazily created
 * ActivityComponentManager for the generated component, casts it to ReferFriendActivityInjector
 * and injects the concrete activity. The manager is created once per instance under componentLock.
 * getDefaultViewModelProviderFactory wraps the inherited factory through
 * DefaultViewModelFactories, so view models come from the same component.
 */
package com.dalnolix.refer.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * The base of the activity
 */

public abstract class Hilt_ReferFriendActivity extends LocaleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * volatile so the unlocked check in componentManager never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectIfNecessary so fields are injected at most once, even if the context callback
     * fires again or a subclass calls it directly.
     */
    private boolean injected = false;

    Hilt_ReferFriendActivity() {
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock because another thread may have created the manager
                // between the unlocked check and acquiring componentLock.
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
            // Set before injection runs, so an injection that throws is not attempted again on a
            // later call.
            injected = true;
            ((ReferFriendActivityInjector) generatedComponent()).injectReferFriendActivity(((ReferFriendActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
        // The cast in injectIfNecessary needs the component returned here to implement
        // ReferFriendActivityInjector; otherwise it throws ClassCastException.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed in as the fallback that
        // DefaultViewModelFactories.getActivityFactory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
