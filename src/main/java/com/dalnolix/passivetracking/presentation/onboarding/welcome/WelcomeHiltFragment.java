/*
 * Base class that attaches a fragment to a Hilt component and injects it through
 * WelcomeFragmentInjector. Each attach first makes sure a context wrapper exists, then injects,
 * with a flag keeping injection to a single run. The component manager is built on first use with
 * double-checked locking. The context, layout inflater and default ViewModel factory seen by
 * callers come from Hilt helpers bound to this fragment.
 */
package com.dalnolix.passivetracking.presentation.onboarding.welcome;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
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

public abstract class WelcomeHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Made once from the base context by initContext and never replaced; onAttach(Activity) fails
     * if a later host differs from it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so a thread taking the unlocked fast path in componentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before inject runs, so both onAttach overloads and any re-attach inject at most
     * once.
     */
    private boolean injectionDone = false;
    /**
     * Holds isFragmentGetContextFixDisabled for the first base context; when true, getContext
     * keeps returning the wrapper after detach.
     */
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
        // Holds on first attach, or when FragmentComponentManager.d of the existing wrapper is this activity. A
        // different activity fails the check instead of replacing the wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    WelcomeHiltFragment() {}

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: once detached, super.getContext() is null; with hasParentContext false the
        // result is null, otherwise it is the kept wrapper.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this.componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injectionDone) {
            injectionDone = true;
            ((WelcomeFragmentInjector) generatedComponent()).inject((WelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this inflater get a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
