package com.dalnolix.survey.question.attitude.presentation;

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

public abstract class Hilt_AttitudeActivity extends LocaleActivity implements c {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private h_2 viewModelComponentManager;
    private boolean injected = false;

    Hilt_AttitudeActivity() {
        // Registered in the constructor, so injection runs as soon as the context is available
        // without subclasses calling it.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initializeComponent() {
        // Only runs when the application implements b_2; otherwise viewModelComponentManager stays
        // null and onDestroy skips it.
        if (getApplication() instanceof b_2) {
            h_2 componentHolder = viewModelComponentManager = g().b();
            if (componentHolder.b()) {
                componentHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final a_2 g() {
        // Double-checked locking: volatile makes the manager visible to other threads only once it
        // is fully constructed.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, so repeated context callbacks never inject twice.
            injected = true;
            ((AttitudeActivityInjector) e()).injectAttitudeActivity((AttitudeActivity) e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h_2 componentHolder = this.viewModelComponentManager;
        // This is null when initializeComponent stored no holder.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }
}
