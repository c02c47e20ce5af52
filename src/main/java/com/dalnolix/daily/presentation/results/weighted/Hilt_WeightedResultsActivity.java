package com.dalnolix.daily.presentation.results.weighted;

import C.h_2;

import F.b_2;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

/**
 * injectActivity casts the result of e_2.a(this) to WeightedResultsActivity, so only that activity
 * may extend this class.
 */
public abstract class Hilt_WeightedResultsActivity extends LocaleActivity implements F.c {
    private volatile C.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private h_2 savedStateHandleHolder;

    Hilt_WeightedResultsActivity() {
        // Registered in the constructor so the listener is in place before the activity gets its
        // context.
        registerContextListener();
    }

    // Members are injected as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WeightedResultsActivity.this.injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        // A holder is made only when the application is an F.b_2; otherwise it stays null and
        // onDestroy skips the release.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = g().b();
            if (savedStateHandleHolder.b())
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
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
        // Double-checked locking on a volatile field: createComponentManager runs at most once,
        // even when several threads call g() together.
        if (componentManager == null)
            synchronized (componentManagerLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    protected C.a_2 createComponentManager() {
        return new C.a_2(this);
    }

    protected void injectActivity() {
        // The flag keeps injection to one run per instance, even if the context listener fires
        // again.
        if (!injected) {
            injected = true;
            ((WeightedResultsActivityInjector)e()).inject((WeightedResultsActivity)e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the holder set here is released in onDestroy.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not an F.b_2, so there is nothing to release.
        if (savedStateHandleHolder != null)
            savedStateHandleHolder.a();
    }
}
