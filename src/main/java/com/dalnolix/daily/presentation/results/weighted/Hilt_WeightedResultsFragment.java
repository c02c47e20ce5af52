/*
 * Abstract base for WeightedResultsFragment that injects members through Hilt on attach and hands
 * out a wrapped Context. Both onAttach overloads build the wrapper with ensureContext and then
 * call injectFragment. injectFragment takes the component from a lazily built
 * FragmentComponentManager, casts it to WeightedResultsFragmentInjector and injects this fragment
 * at most once. getContext and onGetLayoutInflater both supply the wrapped context.
 */
package com.dalnolix.daily.presentation.results.weighted;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WeightedResultsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept afterwards; getContext returns it in place of the plain
     * fragment context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read when the wrapper is made; while it is false, getContext returns null once the
     * fragment's own context is gone.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets only the first call to injectFragment inject, even though both onAttach overloads call
     * it.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper from an earlier attach points at a different activity than the one
        // now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    Hilt_WeightedResultsFragment() {}

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both, even if
     * super.getContext() has changed since.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, so with the flag false this returns null; with
        // it true the method falls through and returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !disableGetContextFix)
            return null;
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: createComponentManager runs at most once,
        // even when several threads call componentManager() together.
        if (componentManager == null)
            synchronized (componentManagerLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    /**
     * Overridable factory; componentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag is set before inject runs, so an exception thrown by inject still leaves
            // the fragment marked injected, and the call is never retried.
            injected = true;
            ((WeightedResultsFragmentInjector) generatedComponent()).inject((WeightedResultsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper, so views inflated here get that
        // context, not the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
