package com.dalnolix.home.presentation;

import C.h_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Activity base that injects HomeActivity through HomeComponent, at most once per instance.
 */
public abstract class Hilt_HomeActivity extends com.dalnolix.app.LocaleActivity implements F.c {
    private volatile C.a_2 activityComponentManager;
    private h_2 componentManager;
    /**
     * Set before the injection call, so a second inject() is a no-op.
     */
    private boolean injected = false;
    private final java.lang.Object componentLock = new java.lang.Object();
    
    /**
     * Both constructors register the listener, so every creation path injects once a context
     * exists.
     */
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
        // componentManager is assigned only when the application is an F.b_2, because && stops
        // before the assignment otherwise.
        if (getApplication() instanceof F.b_2 && (componentManager = g().b()).b()) {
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
    public final C.a_2 g() {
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
    
    protected C.a_2 createComponentManager() {
        return new C.a_2(this);
    }
    
    protected void inject() {
        // Reached from the context listener and from any direct call; the flag keeps injection to
        // a single run.
        if (!injected) {
            injected = true;
            ((HomeComponent) e()).injectActivity((HomeActivity) F.e_2.a(this));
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
        // Null when injectIfNeeded never assigned it, so a non-F.b_2 application skips the
        // cleanup.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
