/*
 * Base fragment that wires a CashRewardFormFragment into Hilt. On attach it wraps the host context
 * and injects the fragment's members through the generated component. getContext, layout inflation
 * and view-model creation then go through that wrapper and Hilt's factories. The component manager
 * is created lazily under a lock and cached. The wrapper check and the injected flag make every
 * attach after the first do nothing.
 */
package com.dalnolix.reward.cash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CashRewardFormBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean hasBaseContext;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectMembers();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity, because the cached
        // wrapper and the injected members belong to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }

    CashRewardFormBaseFragment() {}

    /**
     * Creates the wrapper only once. Later calls, including those from getContext, keep that first
     * wrapper.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before any attach this returns null, as a plain fragment would. After detach, when
        // hasBaseContext is true, super's context is null but the cached wrapper is still
        // returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested through this fragment can be
        // built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
     * Subclasses may override this, but the result is cached by componentManager and never replaced.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before the inject call, so if injection throws, a later attach does
            // not retry it.
            this.injected = true;
            ((CashRewardFormInjector) generatedComponent()).injectCashRewardForm((CashRewardFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
