/*
 * Base fragment that injects HomeFragment and gives it a context tied to its Hilt component.
 * Either onAttach overload builds a ContextWrapper around the host context once, records the
 * get-context fix flag, and then injects; the injected flag limits injection to a single run.
 * getContext returns that wrapper, onGetLayoutInflater clones the inflater into a wrapper, and
 * view models come from Hilt's fragment factory. The FragmentComponentManager behind
 * generatedComponent is created lazily under componentLock.
 */
package com.dalnolix.home.presentation;

import android.view.LayoutInflater;

public abstract class Hilt_HomeFragment extends androidx.fragment.app.Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean injected = false;
    private final java.lang.Object componentLock = new java.lang.Object();
    private android.content.ContextWrapper contextWrapper;
    /**
     * True when Hilt's get-context fix is disabled for this context; getContext then returns the
     * stored wrapper even while the superclass reports no context.
     */
    private boolean getContextFallback;
    
    Hilt_HomeFragment() {
        super();
    }
    
    private void initContext() {
        // Only the first call builds the wrapper and reads the flag, so a reattach keeps the
        // original wrapper.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    /**
     * One attach may run both overloads; initContext and the injected flag turn the second pass
     * into a no-op.
     */
    @java.lang.Override()
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
    
    @java.lang.Override()
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the activity the stored wrapper already wraps; on the
        // first attach the wrapper is null and the check passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
    
    @java.lang.Override()
    public final java.lang.Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    @java.lang.Override()
    public android.content.Context getContext() {
        // With no host context and the flag unset, returns null rather than building a wrapper
        // around a null context.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        }
        initContext();
        return contextWrapper;
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @java.lang.Override()
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer test avoids taking the lock after creation, and the inner test keeps racing
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }
    
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).injectFragment((HomeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    
    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated here use the component's context rather than the
        // original.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
