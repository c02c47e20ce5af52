/*
 * Hilt base for the web survey activity. It lazily builds one ActivityComponentManager and injects
 * the concrete WebSurveyActivity once, when the context-available callback fires. It also sends
 * default ViewModel creation through Hilt's activity factory. The constructor registers that
 * callback, so injection is set up before the activity can receive a context. During onCreate it
 * prepares the SavedStateHandleHolder with default creation extras, and onDestroy clears that
 * holder.
 */
package com.dalnolix.paidSurvey.presentation.survey;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_WebSurveyActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_WebSurveyActivity() {
        this.setupContextListener();
    }

    private void setupContextListener() {
        // Registered in the constructor so the listener exists before the activity's context
        // becomes available; without it no field injection would happen.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WebSurveyActivity.this.injectActivity();
            }
        });
    }

    private void initViewModelExtras() {
        if (this.getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports invalid, so a holder that already
            // carries extras keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory actually used for this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock keeps two racing threads from creating two managers.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag makes injection run once even if the callback fires again; it is set before
        // injecting, so an injection that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((WebSurveyActivityInjector) this.generatedComponent()).injectWebSurveyActivity((WebSurveyActivity) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stays null when initViewModelExtras skipped the assignment because the application
        // held no generated component.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

    }
}
