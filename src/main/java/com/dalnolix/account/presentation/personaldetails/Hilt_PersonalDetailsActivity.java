package com.dalnolix.account.presentation.personaldetails;

import C.h_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_PersonalDetailsActivity extends LocaleActivity implements F.c {
    /**
     * Volatile so a manager built under the lock is seen fully constructed by threads that skip
     * the lock.
     */
    private volatile C.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private h_2 savedStateHandleHolder;

    Hilt_PersonalDetailsActivity() {
        registerInjectionListener();
    }

    // Injection runs as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_PersonalDetailsActivity.this.injectPersonalDetailsActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is stored whenever the application is an F.b_2, even when b() is false, so
        // onDestroy still calls a().
        if ((getApplication() instanceof F.b_2) && (this.savedStateHandleHolder = g().b()).b()) {
            this.savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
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

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final C.a_2 g() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected C.a_2 createComponentManager() {
        return new C.a_2(this);
    }

    protected void injectPersonalDetailsActivity() {
        if (!this.injected) {
            // Set before the call so repeated context callbacks cannot inject twice; if injection
            // throws, it is not retried.
            this.injected = true;
            ((PersonalDetailsActivityInjector) e()).injectPersonalDetailsActivity((PersonalDetailsActivity) F.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h_2 componentHolder = this.savedStateHandleHolder;
        // Stays null when the application is not an F.b_2.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }
}
