package com.dalnolix.daily.presentation.results.weighted;

import C.g_2;

import F.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Both onAttach overloads can run for a single attach, so context setup and injection each guard
 * against a second run.
 */
public abstract class Hilt_WeightedResultsFragment extends Fragment implements F.c {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper is built before members are injected; on a repeat call both steps do
        // nothing.
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only with the same activity the wrapper was built from, as
        // the message states.
        F.d.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    Hilt_WeightedResultsFragment() {}

    private void ensureContext() {
        // Built once; later attaches keep the first wrapper and the first disableGetContextFix
        // value.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            disableGetContextFix = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public Context getContext() {
        // When detached this returns null, unless disableGetContextFix is set. That flag can only
        // be true once the wrapper exists, so that path never builds a new one.
        if (super.getContext() == null && !disableGetContextFix)
            return null;
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 g() {
        // Double-checked locking on a volatile field: createComponentManager runs at most once,
        // even when several threads call g() together.
        if (componentManager == null)
            synchronized (componentManagerLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectFragment() {
        // The flag keeps injection to one run even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ((WeightedResultsFragmentInjector)e()).inject((WeightedResultsFragment)e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from g_2.c, so views inflated here get that
        // context, not the plain one.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
