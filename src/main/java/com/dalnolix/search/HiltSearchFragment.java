/*
 * Base for a Hilt-injected search fragment: on attach it builds a component context wrapper once
 * and injects members through the component of a lazily created FragmentComponentManager.
 * getContext and the layout inflater hand out that wrapper in place of the host context, and
 * Hilt's fragment factory wraps the default view model factory. The wrapper, the injected flag and
 * the manager are state shared by both onAttach overloads, getContext and inject.
 */
package com.dalnolix.search;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSearchFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily under componentManagerLock; volatile so a thread that reads it as non-null
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean injected = false;
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each overload initializes, then injects; whichever runs first does the work, and later
        // calls do nothing because of the null check and the injected flag.
        initializeComponentContext();
        inject();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This holds on the first attach, or when FragmentComponentManager.d of the stored context is this activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Package-private, so only classes in com.dalnolix.search can extend it.
     */
    HiltSearchFragment() {
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the fix flag; later calls keep both.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While the fragment is detached and the fix is not disabled, this returns null like a
        // plain fragment; otherwise it returns the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the field is set, and the
        // second check stops two racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void inject() {
        // The flag is set before injecting, so a repeat call returns at once; the component must
        // implement SearchFragmentInjector and this instance must be a SearchFragment, or the
        // casts fail.
        if (!injected) {
            injected = true;
            ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning makes inflated views use the context from FragmentComponentManager.c rather than the original
        // inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
