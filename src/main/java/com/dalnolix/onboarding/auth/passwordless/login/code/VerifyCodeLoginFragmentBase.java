/*
 * Base fragment that wires Hilt injection into VerifyCodeLoginFragment. Both onAttach overloads
 * build a context wrapper once through ensureContext, then call inject. inject casts the lazily
 * created FragmentComponentManager's component to VerifyCodeLoginFragmentInjector and runs it at
 * most once. getContext and onGetLayoutInflater hand out the wrapped context in place of the raw
 * one. The Activity overload rejects a later attach to a different activity.
 */
package com.dalnolix.onboarding.auth.passwordless.login.code;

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

public abstract class VerifyCodeLoginFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Holds the isFragmentGetContextFixDisabled result, which getContext uses when the fragment
     * itself has no context.
     */
    private boolean hasContext;
    /**
     * volatile so componentManager's unlocked null check sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        // ensureContext runs before inject, so getContext already returns the wrapper while
        // injection runs.
        ensureContext();
        inject();
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on first attach, when no wrapper exists yet, or when findActivity of the existing wrapper
        // is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    VerifyCodeLoginFragmentBase() {}

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Built only on the first call; later calls keep this first wrapper even if the
            // fragment is attached again.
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
        // Before attach this returns null, unless isFragmentGetContextFixDisabled reported true when the wrapper was
        // built.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories takes the superclass factory and returns the one this
        // fragment's view models are built with.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The inner check under lock stops two threads that both saw null from creating two
        // managers.
        if (this.componentManager == null) {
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
            // Set before the component call, so later attaches skip injection even if the first
            // injection threw.
            this.injected = true;
            ((VerifyCodeLoginFragmentInjector) generatedComponent()).inject((VerifyCodeLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views this fragment inflates get the context from createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
