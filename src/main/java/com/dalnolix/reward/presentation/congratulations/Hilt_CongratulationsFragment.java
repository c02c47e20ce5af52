package com.dalnolix.reward.presentation.congratulations;

import managers.ComponentManager2;

import components.GeneratedComponentHolder;
import components.Preconditions;
import components.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HiltViewModelFactories;
import fragmentcontext.ContextChecks;

/**
 * Gives CongratulationsFragment its component, context wrapper and view model factory. The cast in
 * injectFragment fails for any other subclass.
 */
public abstract class Hilt_CongratulationsFragment extends Fragment implements GeneratedComponentHolder {
    private boolean contextFromParent;
    private ContextWrapper contextWrapper;
    private volatile ComponentManager2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_CongratulationsFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Both steps guard themselves, so reaching them from both onAttach overloads does the work
     * only once.
     */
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
        // A later attach must come from the activity the kept wrapper was built on. Otherwise
        // checkState fails, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || ComponentManager2.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        // Built on first need and then reused for the fragment's life. contextFromParent is fixed
        // at that moment too.
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager2.createContextWrapper(super.getContext(), this);
            this.contextFromParent = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and contextFromParent unset, this returns null rather than a
        // wrapper.
        if (super.getContext() == null && !this.contextFromParent) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the fragment-scoped wrapper, not the inflater's own
        // context.
        return inflater.cloneInContext(ComponentManager2.createContextWrapper(inflater, this));
    }

    @Override
    public final ComponentManager2 getComponentManager() {
        // Double-checked locking. Volatile publishes the reference across threads, and the lock
        // makes createComponentManager run at most once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ComponentManager2 createComponentManager() {
        return new ComponentManager2(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // The flag is set before the call, so injection never repeats, even if the call
            // throws.
            this.injected = true;
            ((CongratulationsFragmentInjector) generatedComponent()).injectCongratulationsFragment((CongratulationsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
