/*
 * Application base that builds the app-wide Dagger component lazily through
 * ApplicationComponentManager. It injects YGApplication's fields once, at the start of onCreate,
 * by casting the component to YGApplicationInjector.
 */
package com.dalnolix.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_YGApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    /**
     * The supplier builds the app component with this application wrapped in ApplicationContextModule.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().applicationModule(new ApplicationContextModule(Hilt_YGApplication.this)).build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    protected void injectApp() {
        // The guard makes injection happen only once, even if injectApp is called again.
        if (!this.injected) {
            this.injected = true;
            ((YGApplicationInjector) generatedComponent()).inject((YGApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // Because injection runs before super.onCreate, the fields are already set when a subclass
        // onCreate carries on after calling super.
        injectApp();
        super.onCreate();
    }
}
