package com.dalnolix.home.presentation;

import android.view.LayoutInflater;

/**
 * Fragment base that wraps its context lazily and injects HomeFragment through FragmentComponent,
 * at most once.
 */
public abstract class Hilt_HomeFragment extends androidx.fragment.app.Fragment implements F.c {
    private volatile C.g_2 componentManager;
    private boolean injected = false;
    private final java.lang.Object componentLock = new java.lang.Object();
    private android.content.ContextWrapper contextWrapper;
    private boolean getContextFallback;
    
    Hilt_HomeFragment() {
        super();
    }
    
    private void initContext() {
        // Wrapper and fallback flag are built together on first use from the same base context.
        // Later calls keep them.
        if (contextWrapper == null) {
            contextWrapper = C.g_2.b(super.getContext(), this);
            getContextFallback = y.a_2.a(super.getContext());
        }
    }
    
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
        // Checked before initContext because that never rebuilds an existing wrapper. Re-attaching
        // to another activity would keep the stale one.
        F.d.d(contextWrapper == null || C.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
    
    @java.lang.Override()
    public final java.lang.Object e() {
        return g().e();
    }
    
    @java.lang.Override()
    public android.content.Context getContext() {
        // Detached and no fallback recorded yet returns null. Otherwise the wrapper is returned,
        // built if needed.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        }
        initContext();
        return contextWrapper;
    }
    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
    
    @java.lang.Override()
    public final C.g_2 g() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    protected C.g_2 createComponentManager() {
        return new C.g_2(this);
    }
    
    protected void inject() {
        // Both onAttach overloads call this; the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((FragmentComponent) e()).injectFragment((HomeFragment) F.e_2.a(this));
        }
    }
    
    @java.lang.Override()
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated here use the context from C.g_2 rather than the
        // original.
        return inflater.cloneInContext(C.g_2.c(inflater, this));
    }
}
