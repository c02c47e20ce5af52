package com.dalnolix.account.presentation.website;

import F.c;
import F.d;
import F.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for WebsiteFragment; it wraps the host context and injects the fragment once it attaches.
 */
public abstract class WebsiteFragmentBase extends Fragment implements c {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private volatile C.g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Fragment.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so
     * initContext and inject must tolerate repeat calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only on the first attach, or when the wrapper's base is this same activity.
        d.d(contextWrapper == null || C.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    WebsiteFragmentBase() {
    }

    private void initContext() {
        // The wrapper and hasParentContext are computed together once and kept across later
        // attaches.
        if (contextWrapper == null) {
            contextWrapper = C.g_2.b(super.getContext(), this);
            hasParentContext = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public Context getContext() {
        // Before attach with no parent context there is nothing to wrap, so null is returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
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
        if (!injected) {
            injected = true;
            ((WebsiteFragmentInjector) e()).injectFragment((WebsiteFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext yields a new inflater; the one from super is left as is.
        return onGetLayoutInflater.cloneInContext(C.g_2.c(onGetLayoutInflater, this));
    }
}
