package com.dalnolix.reward.presentation;

import managers.ComponentHolder;
import managers.ComponentManager;

import components.ComponentManagerProvider;
import components.GeneratedComponentHolder;
import components.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HiltViewModelFactories;

import com.dalnolix.app.LocaleActivity;

/**
 * Injects RewardsActivity and holds the component kept across configuration changes.
 */
public abstract class Hilt_RewardsActivity extends LocaleActivity implements GeneratedComponentHolder {
    private volatile ComponentManager componentManager;
    private ComponentHolder retainedComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    Hilt_RewardsActivity() {
        // Listening from the constructor means injection runs once a context is available, before
        // onCreate continues past super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_RewardsActivity.this.injectActivity();
            }
        });
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so injection through the context listener has already
        // happened.
        initRetainedComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a ComponentManagerProvider, and then nothing is
        // cleared.
        ComponentHolder componentHolder = this.retainedComponentManager;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    private void initRetainedComponent() {
        // Only a ComponentManagerProvider application gets a retained holder.
        if (getApplication() instanceof ComponentManagerProvider) {
            ComponentHolder holder = getComponentManager().getComponentHolder();
            this.retainedComponentManager = holder;
            // Extras are set only on a holder that reports itself invalid; a valid holder keeps
            // its existing extras.
            if (holder.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected void injectActivity() {
        // The flag is set first, so repeated context callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((RewardsActivityInjector) generatedComponent()).injectRewardsActivity((RewardsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
