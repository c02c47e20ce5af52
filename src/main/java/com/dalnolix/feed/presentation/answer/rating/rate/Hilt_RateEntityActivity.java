/*
 * Base for RateEntityActivity that injects its fields when a context is available and manages a
 * SavedStateHandleHolder across onCreate and onDestroy. The constructor's context listener calls
 * injectActivity. That method casts the lazily built component to RateEntityInjector and hands it
 * this activity. The ActivityComponentManager is created at most once, under componentLock, and
 * shared by componentManager and generatedComponent.
 */
package com.dalnolix.feed.presentation.answer.rating.rate;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RateEntityActivity extends LocaleActivity implements GeneratedComponentManagerHolder {

/**
 * Volatile so the unlocked fast-path read in componentManager sees a fully published manager.
 */
private volatile ActivityComponentManager componentManager;

private final java.lang.Object componentLock;
    /**
     * Guards injectActivity so the injector runs only on the first call.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;
    Hilt_RateEntityActivity() {
        this.componentLock = new java.lang.Object();
        this.injected = false;
        // Registered in the constructor so injection happens when the context becomes available
        // during onCreate, before subclass code runs.
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(android.content.Context context) {
                Hilt_RateEntityActivity.this.injectActivity();
            }
        });
    }

    private void setUpViewModel() {
        // When the application is not a GeneratedComponentManager, the holder stays null and
        // onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Default creation extras go only to an invalid holder, so a valid holder keeps the
            // extras it has.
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
        // The superclass factory is kept as the delegate for view models the component doesn't
        // supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager is set, and the
        // inner one prevents two managers being built.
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * A ClassCastException follows if the component isn't a RateEntityInjector or this isn't a
     * RateEntityActivity.
     */
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((RateEntityInjector) this.generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

@Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the context listener has injected the
        // fields.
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
