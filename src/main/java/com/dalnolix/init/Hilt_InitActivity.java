package com.dalnolix.init;

import C.a_2;
import C.h_2;

import F.b_2;
import F.c;
import F.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Activity base that injects InitActivity through InitComponent, at most once per instance.
 */
public abstract class Hilt_InitActivity extends com.dalnolix.app.LocaleActivity implements c {
    private volatile a_2 activityComponentManager;
    private h_2 componentManager;
    /**
     * Set before the injection call, so a second inject() is a no-op.
     */
    private boolean injected = false;
    private final java.lang.Object componentLock = new java.lang.Object();
    
    /**
     * Registers the listener on construction, so injection runs once a context exists.
     */
    Hilt_InitActivity() {
        super();
        addContextListener();
    }
    
    // Injects as soon as the activity has a context.
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_InitActivity.this.inject();
            }
        });
    }
    
    private void injectIfNeeded() {
        // componentManager is assigned only when the application is a b_2, because && stops before
        // the assignment otherwise.
        if (getApplication() instanceof b_2 && (componentManager = g().b()).b()) {
            componentManager.c(getDefaultViewModelCreationExtras());
        }
    }
    
    @java.lang.Override()
    public final java.lang.Object e() {
        return g().e();
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    
    @java.lang.Override()
    public final a_2 g() {
        // Double-checked locking on a volatile field: the manager is created at most once, even
        // across threads.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
    
    protected a_2 createComponentManager() {
        return new a_2(this);
    }
    
    protected void inject() {
        // Reached from the context listener and from any direct call; the flag keeps injection to
        // a single run.
        if (!injected) {
            injected = true;
            ((InitComponent) e()).injectActivity((InitActivity) e_2.a(this));
        }
    }
    
    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the default view-model creation extras can be read.
        injectIfNeeded();
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        h_2 componentManager = this.componentManager;
        // Null when injectIfNeeded never assigned it, so a non-b_2 application skips the cleanup.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
