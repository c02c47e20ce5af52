/*
 * Base for the about activity, built on LocaleActivity, that injects dependencies once and manages
 * the saved-state holder through the activity's life. A listener registered in the constructor
 * calls injectAboutActivity when a context becomes available; that call builds the
 * ActivityComponentManager lazily and hands this activity to the component as
 * AboutActivityInjector. onCreate reads the SavedStateHandleHolder from the same manager, and
 * onDestroy clears it.
 */
package com.dalnolix.account.presentation.about;

import dagger.hilt.android.internal.managers.ActivityComponentManager;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_AboutActivity extends LocaleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the manager written under componentLock is seen fully constructed by threads
     * that check it without the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the component call, so injection happens once even if the listener fires
     * again, and is not retried after a failure.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    Hilt_AboutActivity() {
        // Registered at construction so the listener is in place before any context-available
        // dispatch.
        registerInjectionListener();
    }

    // Injection runs as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AboutActivity.this.injectAboutActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is stored whenever the application is a dagger.hilt.internal.GeneratedComponentManager, even when isInvalid() is
        // false, so onDestroy still calls clear().
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Only an invalid holder is given the default creation extras; a holder that is not
            // invalid is kept untouched.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to the Hilt activity factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable hook; double-checked locking in componentManager() calls it at most once per
        // instance.
        return new ActivityComponentManager(this);
    }

    protected void injectAboutActivity() {
        if (!this.injected) {
            this.injected = true;
            ((AboutActivityInjector) generatedComponent()).injectAboutActivity((AboutActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ordered after super.onCreate so the superclass completes creation before the holder is
        // fetched and possibly given extras.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Local copy so the null check and clear() act on the same reference.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.savedStateHandleHolder;
        // Stays null when the application is not an dagger.hilt.internal.GeneratedComponentManager.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
