package com.dalnolix.onboarding.auth.passwordless.login.email;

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

public abstract class EnterEmailLoginFragmentBase extends Fragment implements c {
    private ContextWrapper contextWrapper;
    private boolean hasContext;
    private volatile g_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach, with no wrapper yet, or when g_2.d of the existing wrapper is
        // the activity now being attached; any other activity trips the check.
        d.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    EnterEmailLoginFragmentBase() {}

    private void ensureContext() {
        // The wrapper is created once and kept, even if super.getContext() later returns something
        // else.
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
        // Before attach this is null, unless y.a_2.a returned true when the wrapper was first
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
        // Double-checked locking; volatile makes the lazily built manager visible to other
        // threads.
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
        // The framework calls both onAttach overloads for one attach, so without this flag the
        // fragment would be injected twice.
        if (!this.injected) {
            this.injected = true;
            ((EnterEmailLoginFragmentInjector) e()).inject((EnterEmailLoginFragment) e_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so layouts inflated by this fragment use the context from g_2.c.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
