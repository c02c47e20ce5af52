package com.dalnolix.onboarding.auth.passwordless.login.code;

import C.g_2;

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

public abstract class VerifyCodeLoginFragmentBase extends Fragment implements c {
    private ContextWrapper contextWrapper;
    private boolean hasContext;
    private volatile g_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override 
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on first attach, when no wrapper exists yet, or when g_2.d of the existing wrapper
        // is this same activity.
        d.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    VerifyCodeLoginFragmentBase() {}

    private void ensureContext() {
        // Built once; later calls keep the first wrapper even if super.getContext() changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.hasContext = y.a_2.a(super.getContext());
        }
    }

    @Override // F.c
    public final Object e() {
        return g().e();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach this returns null, unless y.a_2.a reported true when the wrapper was
        // built.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // F.c
    public final g_2 g() {
        // Double-checked locking; the volatile field keeps the lazily created manager visible
        // across threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Fragment.onAttach(Context) also calls onAttach(Activity), so both overloads reach here;
        // this flag keeps injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((VerifyCodeLoginFragmentInjector) e()).inject((VerifyCodeLoginFragment) e_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views this fragment inflates get the context from g_2.c.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
