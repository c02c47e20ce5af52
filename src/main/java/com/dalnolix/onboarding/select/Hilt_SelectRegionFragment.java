package com.dalnolix.onboarding.select;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for SelectRegionFragment. It builds the component context and injects once, on the
 * first attach through either onAttach overload.
 */
public abstract class Hilt_SelectRegionFragment extends Fragment implements F.c {
    private ContextWrapper componentContext;
    private boolean disableGetContext;
    private volatile C.g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must bring the same activity the component context was built from. Any
        // other activity fails the check below.
        boolean sameContext = true;
        if (!(this.componentContext == null || C.g_2.d(this.componentContext) == activity)) {
            sameContext = false;
        }
        F.d.d(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    Hilt_SelectRegionFragment() {
    }

    /**
     * Runs only while componentContext is null, so disableGetContext is fixed by the first attach.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = C.g_2.b(super.getContext(), this);
            this.disableGetContext = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless disableGetContext was set at first attach.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final C.g_2 g() {
        // componentManager is volatile, so the unlocked read sees a complete instance. The lock
        // ensures it is created only once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected C.g_2 createComponentManager() {
        return new C.g_2(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a second onAttach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((SelectRegionFragment_GeneratedInjector) e()).inject((SelectRegionFragment) F.e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(C.g_2.c(onGetLayoutInflater, this));
    }
}
