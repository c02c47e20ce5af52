/*
 * Base activity that injects FlashActivity once. Both constructors register a context-available
 * listener that calls inject(). inject() casts the object from e() to FlashInjector and passes
 * this activity in. g() creates its field lazily under double-checked locking, and both e() and
 * injectIfNeeded() go through it. onCreate runs the superclass first, then keeps a holder from g()
 * that onDestroy later passes to a().
 */
package com.dalnolix.flash;

import C.h_2;

import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_FlashActivity extends LocaleActivity implements F.c {
    /**
     * Volatile so the unlocked first check in g() sees a fully built value.
     */
    private volatile C.a_2 componentManager;
    /**
     * Null unless injectIfNeeded stored one, so onDestroy must check for null.
     */
    private h_2 componentHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated or nested calls return early; there is no locking.
     */
    private boolean injected = false;

    Hilt_FlashActivity() {
        registerContextListener();
    }

    /**
     * Forwards the layout id yet still registers the listener, so both construction paths inject.
     */
    Hilt_FlashActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FlashActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Returns when the application is not an F.b_2, leaving componentHolder null.
        if (!(getApplication() instanceof F.b_2)) {
            return;
        }
        h_2 componentHolder = g().b();
        this.componentHolder = componentHolder;
        // Default view-model creation extras are passed only when b() returns true.
        if (componentHolder.b()) {
            this.componentHolder.c(getDefaultViewModelCreationExtras());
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
    public final C.a_2 g() {
        // The outer check avoids the lock after the first call; the inner check prevents two
        // threads from each creating a value.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FlashInjector) e()).injectFlashActivity((FlashActivity) e_2.a(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Read once into a local; a() is called only if injectIfNeeded stored a holder.
        h_2 componentHolder = this.componentHolder;
        if (componentHolder != null) {
            componentHolder.a();
        }
    }
}
