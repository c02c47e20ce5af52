package com.dalnolix.onboarding;

import C.a_2;
import C.h_2;

import F.b_2;
import F.c;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_OnboardingActivity extends LocaleActivity implements c {
    private h_2 component;
    private volatile a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so concrete subclasses must live in com.dalnolix.onboarding.
     */
    Hilt_OnboardingActivity() {
        // Registered in the constructor because ComponentActivity dispatches context availability
        // inside onCreate, so injection happens during super.onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_OnboardingActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // If the application does not implement b_2, component stays null and onDestroy skips it.
        if (getApplication() instanceof b_2) {
            h_2 holder = g().b();
            this.component = holder;
            if (holder.b()) {
                this.component.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // F.c
    public final Object e() {
        return g().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // F.c
    public final a_2 g() {
        // Double-checked locking; the volatile field stops other threads from seeing a half-built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void inject() {
        // Guards against repeated context callbacks, so fields are injected only once.
        if (!this.injected) {
            this.injected = true;
            ((OnboardingActivityInjector) e()).inject((OnboardingActivity) e_2.a(this));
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
        h_2 componentHolder = this.component;
        if (componentHolder != null) {
            componentHolder.a();
        }
    }
}
