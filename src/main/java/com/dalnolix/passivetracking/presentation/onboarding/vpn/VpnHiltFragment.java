package com.dalnolix.passivetracking.presentation.onboarding.vpn;

import C.g_2;

import F.d;
import F.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class VpnHiltFragment extends Fragment implements F.c {
    private ContextWrapper contextWrapper;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;
    private boolean hasParentContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, or when g_2.d of the kept wrapper is this same activity. The
        // wrapper is never rebuilt for a new host.
        d.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    VpnHiltFragment() {}

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper and its hasParentContext
     * value.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            hasParentContext = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, unless hasParentContext was set by an earlier
        // initContext.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 g() {
        // Double-checked locking. The volatile field makes a manager set by one thread visible to
        // others, so createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectFragment() {
        // Both onAttach overloads reach this method, so the flag keeps injection to a single run.
        if (!injectionDone) {
            injectionDone = true;
            ((VpnFragmentInjector) e()).inject((VPNFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
