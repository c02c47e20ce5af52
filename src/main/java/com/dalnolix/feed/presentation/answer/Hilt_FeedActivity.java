/*
 * Base for FeedActivity that injects its fields once a context is available and ties view-model
 * state to the activity lifecycle. The constructor registers a context listener, which calls
 * injectActivity. injectActivity casts the lazily built component to FeedActivityInjector.
 * onCreate then sets up the SavedStateHandleHolder, and onDestroy clears it. The
 * ActivityComponentManager is created at most once per instance, under componentLock, and every
 * later call to componentManager or generatedComponent reuses it.
 */
package com.dalnolix.feed.presentation.answer;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_FeedActivity extends LocaleActivity implements GeneratedComponentManagerHolder {

/**
 * Volatile so the unlocked null check in componentManager sees a manager that another thread
 * published under componentLock.
 */
private volatile ActivityComponentManager componentManager;

private final java.lang.Object componentLock;
    /**
     * Set before the injector runs, so repeated context callbacks or direct calls inject only
     * once.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;
    Hilt_FeedActivity() {
        this.componentLock = new java.lang.Object();
        this.injected = false;
        // Registering here puts the listener in place before onCreate, so fields are injected when
        // ComponentActivity dispatches context availability there, before subclass code uses them.
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(android.content.Context context) {
                Hilt_FeedActivity.this.injectActivity();
            }
        });
    }

    private void setUpViewModel() {
        // When the application is not a ComponentManagerProvider, savedStateHandleHolder stays null
        // and onDestroy skips release.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so a holder that already has its extras
            // keeps them.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

@Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate, so view models the component doesn't
        // provide still come from it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips locking once the manager exists; the second, inside the lock,
        // stops two threads from each creating a manager.
        if (this.componentManager == null) {
            java.lang.Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply its own manager; componentManager calls this at most
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The component must implement FeedActivityInjector and this must be a FeedActivity, otherwise
     * the casts throw ClassCastException.
     */
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((FeedActivityInjector) this.generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the context listener has already injected the fields
        // when the holder is set up.
        this.setUpViewModel();
    }

@Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
