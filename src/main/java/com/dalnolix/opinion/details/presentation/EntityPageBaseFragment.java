/*
 * Gives a fragment Hilt injection: when attached it wraps the host context through
 * FragmentComponentManager, lazily creates the component manager, and injects itself by casting
 * the generated component to EntityPageInjector and itself to EntityPageFragment. getContext and
 * onGetLayoutInflater both hand out wrapped contexts rather than the raw host context. Both
 * onAttach overloads run the same two steps, and what the first attach sets is kept, so wrapping
 * and injection each happen once per instance.
 */
package com.dalnolix.opinion.details.presentation;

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

public abstract class EntityPageBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Made once by initContext and never replaced; getContext returns it, and onAttach(Activity)
     * compares its activity with the new one.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in componentManager() makes a fully built manager visible to other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix when componentContext is created; while false, getContext
     * reports null whenever the superclass context is null.
     */
    private boolean disableGetContextFix;
    /**
     * Private lock for the lazy creation in componentManager, so code locking on the fragment
     * itself cannot block it.
     */
    private final Object componentLock = new Object();
    /**
     * Lets the two onAttach overloads together inject at most once.
     */
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super.onAttach runs first because initContext reads super.getContext() to build the
        // wrapper.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeated attach passes only if FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        // Otherwise the check fails with the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    EntityPageBaseFragment() {
    }

    /**
     * Acts only while componentContext is null, so later calls and later attaches keep the first
     * wrapper and flag.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With the fix enabled and no host context, returns null; with it disabled, falls through
        // and still returns componentContext.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels created without an explicit factory use whatever DefaultViewModelFactories.getFragmentFactory builds from the
        // superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The unlocked read returns an existing manager without locking; the second check inside
        // the lock keeps two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called once, under componentLock; an override can supply a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before the inject call, so even if injection throws, a later attach does not try
            // again.
            this.injected = true;
            ((EntityPageInjector) generatedComponent()).injectEntityPage((EntityPageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the context from FragmentComponentManager.createContextWrapper instead of the parent
        // inflater's own.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
