/*
 * Base fragment that connects StandardRewardFormFragment to Hilt injection. On attach it creates
 * the context wrapper if absent and injects through the component of a manager built on first
 * request. getContext and the layout inflater return wrappers tied to this fragment, and the
 * default ViewModel factory is Hilt's. The injected flag ensures one injection however many times
 * attach runs.
 */
package com.dalnolix.reward.standard;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_StandardRewardFormFragment extends Fragment implements GeneratedComponentManagerHolder {
    private boolean contextFromParent;
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_StandardRewardFormFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching is allowed only with the activity behind the existing wrapper; any other
        // activity fails here with the message shown, since the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        // Built on the first call only; contextFromParent is read from the library's
        // get-context-fix flag at the same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A null parent context, as after detach, yields null unless contextFromParent is true, in
        // which case the old wrapper is returned.
        if (super.getContext() == null && !this.contextFromParent) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a fragment-bound wrapper makes inflated views use this
        // fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field: the lock is taken only while no manager
        // exists, and the inner check ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    protected void injectFragment() {
        // Set before the inject call, so a repeat or nested call returns without injecting again.
        if (!this.injected) {
            this.injected = true;
            ((StandardRewardFormInjector) generatedComponent()).injectStandardRewardForm((StandardRewardFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
