/*
 * Base fragment that sets up Hilt injection for EnterEmailLoginFragment. Each onAttach overload
 * first makes sure a context wrapper exists, then injects. The component comes from a
 * FragmentComponentManager built lazily under a lock and is cast to
 * EnterEmailLoginFragmentInjector. The injected flag limits injection to one run. getContext and
 * the layout inflater both expose the wrapper built on first attach, and a later attach to another
 * activity fails the state check.
 */
package com.dalnolix.onboarding.auth.passwordless.login.email;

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

public abstract class EnterEmailLoginFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Stores isFragmentGetContextFixDisabled for the attach context; getContext reads it while
     * super.getContext() is null.
     */
    private boolean hasContext;
    /**
     * volatile so the unsynchronized null check in componentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before inject, so getContext already returns it while injection
        // runs.
        ensureContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, with no wrapper yet, or when findActivity of the existing wrapper is
        // the activity now being attached; any other activity trips the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    EnterEmailLoginFragmentBase() {}

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Only the first call builds a wrapper; after that the field is non-null and later
            // attaches reuse it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach this is null, unless isFragmentGetContextFixDisabled returned true when the wrapper was first
        // built.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this fragment's view models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the null check repeated under lock keeps racing threads from
            // each creating a manager.
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before the component call, so any later attach skips injection, including
            // after a first attempt that threw.
            this.injected = true;
            ((EnterEmailLoginFragmentInjector) generatedComponent()).inject((EnterEmailLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so layouts inflated by this fragment use the context from createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
