/*
 * Wires Hilt injection into WebsiteActivity. The constructor registers a context-available
 * listener, which injects once by casting the lazily built activity component to
 * WebsiteActivityInjector. onCreate then binds the saved-state handle holder when the application
 * hosts generated components, and onDestroy clears that holder.
 */
package com.dalnolix.account.presentation.website;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_WebsiteActivity extends LocaleActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first componentManager call. It is volatile so that the unlocked first null
     * check sees a manager another thread has finished building.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponent;
    private final Object componentLock = new Object();
    /**
     * Set before the injection call, so a repeated context-available callback does not inject a
     * second time.
     */
    private boolean injected = false;

    Hilt_WebsiteActivity() {
        // Injection is tied to the context-available event rather than to onCreate's own body.
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnContextAvailable();
            }
        });
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Only applications that are dagger.hilt.internal.GeneratedComponentManager get a savedStateHandleHolder; otherwise it stays null for the
     * activity's lifetime.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given the default view-model creation extras, so that
            // saved-state handles can be created from it.
            if (holder.isInvalid()) {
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
        // Wraps the default factory, so Hilt view models are built through this activity's
        // component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads that both pass the first check
                // still build only one manager.
                if (activityComponent == null) {
                    activityComponent = createComponentManager();
                }
            }
        }
        return activityComponent;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectOnContextAvailable() {
        if (!injected) {
            injected = true;
            ((WebsiteActivityInjector) generatedComponent()).injectActivity((WebsiteActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a generated component manager, because
        // injectIfNeeded never sets it in that case.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
