package com.dalnolix.paidSurvey.presentation.survey;

import C.h_2;

import F.c;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_WebSurveyActivity extends LocaleActivity implements c {
    private volatile C.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private h_2 savedComponentManager;

    Hilt_WebSurveyActivity() {
        // Registered in the constructor so injection runs as soon as a context becomes available.
        this.setupContextListener();
    }

    private void setupContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WebSurveyActivity.this.injectActivity();
            }
        });
    }

    private void initViewModelExtras() {
        if (this.getApplication() instanceof F.b_2) {
            savedComponentManager = this.g().b();
            if (savedComponentManager.b()) {
                savedComponentManager.c(this.getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final Object e() {
        return this.g().e();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final C.a_2 g() {
        // Double-checked locking. The field is volatile, so a second thread sees a fully built
        // instance, and only one is ever created.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected C.a_2 createComponentManager() {
        return new C.a_2(this);
    }

    protected void injectActivity() {
        // Injection happens at most once per instance, even if a context becomes available again.
        if (!this.injected) {
            this.injected = true;
            ((WebSurveyActivityInjector)this.e()).injectWebSurveyActivity(((WebSurveyActivity)e_2.a(this)));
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
        // was not an F.b_2.
        if (this.savedComponentManager != null) {
            this.savedComponentManager.a();
        }

    }
}
