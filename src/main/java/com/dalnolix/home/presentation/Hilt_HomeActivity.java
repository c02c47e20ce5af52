/*
 * Base activity that injects HomeActivity's dependencies from the component held by a lazily
 * created ActivityComponentManager. Both constructors register a context-available listener, and
 * inject runs from that listener; the injected flag turns any later call into a no-op. After
 * super.onCreate, injectIfNeeded fetches the manager's SavedStateHandleHolder and gives it the
 * default view-model creation extras when it reports invalid, and onDestroy clears that holder.
 * View models come from Hilt's activity factory, and generatedComponent always goes through
 * componentManager.
 */
package com.dalnolix.home.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_HomeActivity extends com.dalnolix.app.LocaleActivity implements GeneratedComponentManagerHolder {
    /**
     * Written once by componentManager; volatile so a thread that sees it non-null outside the
     * lock also sees the fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;
    private final java.lang.Object componentLock = new java.lang.Object();
    
    Hilt_HomeActivity() {
        super();
        addContextListener();
    }
    
    Hilt_HomeActivity(int contentLayoutId) {
        super(contentLayoutId);
        addContextListener();
    }
    
    // Injects as soon as the activity has a context.
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_HomeActivity.this.inject();
            }
        });
    }
    
    private void injectIfNeeded() {
        // savedStateHandleHolder is assigned only when the application is a GeneratedComponentManager, because && stops
        // before the assignment otherwise.
        if (getApplication() instanceof GeneratedComponentManager && (savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, and this activity's view models
        // are created with the factory it returns.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @java.lang.Override()
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
    
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    /**
     * Assumes the generated component implements HomeComponent and that this object is a
     * HomeActivity; the casts fail with ClassCastException otherwise.
     */
    protected void inject() {
        if (!injected) {
            // Set before the component call, so a later or nested call returns early rather than
            // injecting twice.
            injected = true;
            ((HomeComponent) generatedComponent()).injectActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when injectIfNeeded never assigned it, so a non-GeneratedComponentManager application skips the
        // cleanup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
