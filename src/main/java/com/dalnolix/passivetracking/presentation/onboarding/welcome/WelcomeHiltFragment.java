package com.dalnolix.passivetracking.presentation.onboarding.welcome;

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

public abstract class WelcomeHiltFragment extends Fragment implements F.c {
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
        // Holds on first attach, or when g_2.d of the existing wrapper is this activity. A
        // different activity fails the check instead of replacing the wrapper.
        d.d(contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    WelcomeHiltFragment() {}

    /**
     * Runs its body only while no wrapper exists, so hasParentContext reflects the first attach.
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
        // Returns null while unattached, unless hasParentContext was recorded earlier.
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
        // The field is volatile and checked again under componentLock, so concurrent callers
        // create exactly one manager.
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
        // Both onAttach overloads call this method, and the flag keeps inject from running twice.
        if (!injectionDone) {
            injectionDone = true;
            ((WelcomeFragmentInjector) e()).inject((WelcomeFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
