package com.dalnolix.account.presentation.website;

import F.c;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

/**
 * Base for WebsiteActivity that ties field injection to the activity lifecycle.
 */
public abstract class Hilt_WebsiteActivity extends LocaleActivity implements c {
    private volatile C.a_2 activityComponent;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before onCreate dispatches context
     * availability.
     */
    Hilt_WebsiteActivity() {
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

    private C.h_2 componentManager;

    /**
     * Only applications that are F.b_2 get a componentManager; otherwise it stays null for the
     * activity's lifetime.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof F.b_2) {
            C.h_2 holder = g().b();
            this.componentManager = holder;
            if (holder.b()) {
                this.componentManager.c(getDefaultViewModelCreationExtras());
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

    /**
     * Double-checked locking on a volatile field creates the component at most once, even across
     * threads.
     */
    @Override
    public final C.a_2 g() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = createComponentManager();
                }
            }
        }
        return activityComponent;
    }

    protected C.a_2 createComponentManager() {
        return new C.a_2(this);
    }

    protected void injectOnContextAvailable() {
        // The flag makes injection run once, even if the context listener fires again.
        if (!injected) {
            injected = true;
            ((WebsiteActivityInjector) e()).injectActivity((WebsiteActivity) e_2.a(this));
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
        // Null when injectIfNeeded did no setup, so destruction checks first.
        if (this.componentManager != null) {
            this.componentManager.a();
        }
    }
}
