/*
 * Base activity that injects the account activity's dependencies once and manages its saved-state
 * holder across the activity's life. The constructor registers a context-available listener that
 * calls injectAccountActivity, which lazily builds the ActivityComponentManager through
 * componentManager() and passes this activity to the component. onCreate fetches the
 * SavedStateHandleHolder from the same manager, and onDestroy clears it, so componentManager() is
 * the piece of state every step shares.
 */
package com.dalnolix.account.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injection casts the object from generatedComponent() to AccountActivityInjector; anything else fails with a
 * ClassCastException.
 */
public abstract class Hilt_AccountActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published under componentLock is seen fully built by threads that read
     * it outside the lock in componentManager().
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component is called, so a repeated context-available dispatch or a re-entrant
     * call never injects twice, and a failed injection is not retried.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_AccountActivity() {
        // Registered in the constructor, before any lifecycle callback, so the listener is in
        // place for the first context-available dispatch.
        registerInjectionListener();
    }

    // Injection runs as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AccountActivity.this.injectAccountActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is stored whenever the application is a GeneratedComponentManager, even when isInvalid() is false,
        // so onDestroy still calls clear().
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Only a holder reporting isInvalid() receives this activity's default creation
            // extras; any other holder is kept but left unchanged here.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with the Hilt activity factory, passing the superclass one
        // in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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

    /**
     * Overridable hook; with the double-checked locking in componentManager(), it runs at most
     * once per activity instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectAccountActivity() {
        if (!this.injected) {
            this.injected = true;
            ((AccountActivityInjector) generatedComponent()).injectAccountActivity((AccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Ordered after super.onCreate so the superclass finishes creation before the holder is
        // fetched and, if invalid, given the creation extras.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied to a local so the null check and the clear() call use the same reference.
        SavedStateHandleHolder componentHolder = this.savedStateHandleHolder;
        // Stays null when the application is not a GeneratedComponentManager.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
