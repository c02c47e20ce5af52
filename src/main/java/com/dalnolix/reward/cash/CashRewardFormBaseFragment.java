package com.dalnolix.reward.cash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import C.g_2;
import F.d;
import F.e_2;

public abstract class CashRewardFormBaseFragment extends Fragment implements F.c {
    private volatile g_2 componentManager;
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
        // Reattaching to an activity other than the first one fails this check, as its message
        // states.
        d.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }

    CashRewardFormBaseFragment() {}

    private void initializeContext() {
        // The wrapper is created only once; later attaches keep the first one.
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.hasBaseContext = y.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object e() {
        return g().e();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only before any host context exists and none was recorded; otherwise
        // callers always get the wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 g() {
        // Double-checked on a volatile field, so createComponentManager runs at most once even
        // under concurrent calls.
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
     * Subclasses may override this, but the result is cached by g and never replaced.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later attach.
            this.injected = true;
            ((CashRewardFormInjector) e()).injectCashRewardForm((CashRewardFormFragment) e_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned, so views inflated by this fragment use the new context while the
        // parent's inflater stays unchanged.
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }
}
