package com.dalnolix.opinion;

import com.dalnolix.app.LocaleActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for OpinionsActivity. Injection runs in the context-available callback, so fields are
 * set once super.onCreate returns.
 */
public abstract class Hilt_OpinionsActivity extends LocaleActivity implements F.c {
    private C.h_2 viewModelLifecycle;
    private volatile C.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_OpinionsActivity() {
        initializeContextListener();
    }

    private void initializeContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_OpinionsActivity.this.inject();
            }
        });
    }

    private void initializeViewModel() {
        // Setup only happens when the application is an F.b_2. Otherwise viewModelLifecycle stays
        // null.
        if ((getApplication() instanceof F.b_2)) {
            this.viewModelLifecycle = g().b();
            if (this.viewModelLifecycle.b()) {
                this.viewModelLifecycle.c(getDefaultViewModelCreationExtras());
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
    public final C.a_2 g() {
        // Double-checked under componentManagerLock, with a volatile field, so the manager is
        // created only once.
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
        // Guards against a second injection if the callback fires again.
        if (!this.injected) {
            this.injected = true;
            ((OpinionsActivity_GeneratedInjector) e()).inject((OpinionsActivity) F.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initializeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        C.h_2 viewModelLifecycle = this.viewModelLifecycle;
        // The field is null when initializeViewModel skipped setup, so this check is required.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.a();
        }
    }
}
