/*
 * Base for the personal-details fragment that injects dependencies once on attach and supplies a
 * component-aware context. Each onAttach overload ensures the context wrapper and then calls
 * injectIfNeeded, which casts the lazily created component to PersonalDetailsFragmentInjector.
 * getContext() returns the stored wrapper, and onGetLayoutInflater clones the host inflater over a
 * new wrapper. The wrapper, the two flags and the component manager are per-instance state shared
 * by these methods.
 */
package com.dalnolix.account.presentation.personaldetails;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PersonalDetailsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so a manager published under componentLock is seen fully built by readers outside
     * the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component call; the framework's onAttach(Context) also calls
     * onAttach(Activity), so both overloads run injectIfNeeded and this flag limits injection to
     * the first.
     */
    private boolean injected = false;
    /**
     * Read once, when the wrapper is built; getContext() uses it to choose between null and the
     * wrapper when there is no host context.
     */
    private boolean contextFixEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must resolve to the activity now attaching, or IllegalStateException
        // is thrown; with no wrapper yet the check passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_PersonalDetailsFragment() {}

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once per instance and reused afterwards, which is why attaching to a different
            // activity is rejected.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null; a false flag yields null, a true
        // flag leads to ensureContextWrapper and the stored wrapper.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to the Hilt fragment factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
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

    protected FragmentComponentManager createComponentManager() {
        // Overridable hook, invoked at most once per instance via componentManager().
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((PersonalDetailsFragmentInjector) generatedComponent()).injectPersonalDetailsFragment((PersonalDetailsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // A new wrapper is built for the clone on each call, apart from the contextWrapper field.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the context from FragmentComponentManager.c, not the host inflater's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
