/*
 * Base activity that lets Hilt inject RatingSearchActivity. The constructor registers a
 * context-available listener, so inject() runs when the context attaches. inject() casts the
 * component to RatingSearchInjector and passes in this instance. componentManager() lazily builds
 * one ActivityComponentManager that generatedComponent() and injectIfNeeded() share. onCreate then
 * keeps the manager's SavedStateHandleHolder so that onDestroy can clear it.
 */
package com.dalnolix.feed.presentation.answer.rating.search;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_RatingSearchActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked read in componentManager() sees a manager that another thread has
     * fully published.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Stays null when injectIfNeeded returns early, and onDestroy checks for that.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Plain flag without locking: a second context callback returns without injecting again.
     */
    private boolean injected = false;

    Hilt_RatingSearchActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RatingSearchActivity.this.inject();
            }
        });
    }

    /**
     * Does nothing unless the application is an GeneratedComponentManager. Otherwise the holder is kept so onDestroy
     * can release it.
     */
    private void injectIfNeeded() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are set only when the holder reports itself invalid; otherwise the holder keeps
        // its current state.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer check skips locking once the manager exists; the inner check stops two racing
        // threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can return a different manager; componentManager() calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a nested call during injection returns early.
        this.injected = true;
        ((RatingSearchInjector) generatedComponent()).injectRatingSearchActivity((RatingSearchActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is read once into a local, then null-checked before clear().
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
