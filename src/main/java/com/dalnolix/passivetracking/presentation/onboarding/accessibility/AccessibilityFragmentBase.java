package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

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

public abstract class AccessibilityFragmentBase extends Fragment implements c {
  /**
   * Volatile so the double-checked read in g() sees a fully built manager. createComponentManager
   * runs at most once per fragment.
   */
  private volatile C.g_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AccessibilityFragmentBase() {
  }

  protected C.g_2 createComponentManager() {
    return new C.g_2(this);
  }

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public Context getContext() {
    // contextDisabled is only set together with contextWrapper. When it is true, the existing
    // wrapper is returned even after the host context is gone.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      this.contextWrapper = C.g_2.b(super.getContext(), this);
      this.contextDisabled = y.a_2.a(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a repeated attach never injects twice and a failed injection is
      // not retried.
      injected = true;
      ((AccessibilityFragmentInjector) e()).injectAccessibilityFragment((AccessibilityFragment) e_2.a(this));
    }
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Runs before initializeContext, which never rebuilds an existing wrapper, so the wrapper from
    // an earlier attach is compared with the new activity.
    d.d(wrapper == null || C.g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(C.g_2.c(inflater, this));
  }
}
