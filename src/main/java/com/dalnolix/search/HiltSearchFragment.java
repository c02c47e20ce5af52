package com.dalnolix.search;

import C.g_2;

import F.c;
import F.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSearchFragment extends Fragment implements c {
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }


    /**
     * Either onAttach overload may run. Each one initializes the context and calls inject, which
     * injects at most once.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This holds on the first attach, or when g_2.d of the stored context is this activity.
        F.d.d(componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    HiltSearchFragment() {
    }

    /**
     * Runs only once, so later attaches keep the first wrapper and the flag read with it.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    /**
     * Returns null while detached, unless disableGetContextFix was set at the first
     * initialization.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: volatile ensures other threads see only a fully built manager.
     */
    @Override
    public final g_2 g() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach never injects again.
            injected = true;
            ((SearchFragmentInjector) e()).injectSearchFragment((SearchFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning makes inflated views use the context from g_2.c rather than the original
        // inflater's.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
