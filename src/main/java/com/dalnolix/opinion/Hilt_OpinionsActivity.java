/*
 * Base activity that wires OpinionsActivity into Hilt. The constructor registers a
 * context-available listener that performs one-time injection through a lazily created
 * ActivityComponentManager. After super.onCreate, the SavedStateHandleHolder is fetched from that
 * manager and given the default creation extras when it reports invalid, and onDestroy clears it.
 * The ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.dalnolix.opinion;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import com.dalnolix.app.LocaleActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OpinionsActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_OpinionsActivity() {
        // Registered in the constructor, so the listener is in place before any context-available
        // dispatch.
        initializeContextListener();
    }

    private void initializeContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OpinionsActivity.this.inject();
            }
        });
    }

    private void initializeViewModel() {
        // Setup only happens when the application is an GeneratedComponentManager. Otherwise savedStateHandleHolder stays
        // null.
        if ((getApplication() instanceof GeneratedComponentManager)) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports invalid; a valid holder is left as it
            // is.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked creation: once the manager exists, the volatile read skips the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is raised before injecting, so a repeated context callback never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((OpinionsActivity_GeneratedInjector) generatedComponent()).inject((OpinionsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, so the holder is fetched only once the activity has been
        // created.
        initializeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skips clearing when initializeViewModel never set the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
