package com.dalnolix.passivetracking.presentation.onboarding.battery;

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
 * Creates its component manager on first use and injects BatteryOptimizationFragment once, on the
 * first attach.
 */
public abstract class BatteryOptimizationFragmentBase extends Fragment implements c {
  private volatile C.g_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BatteryOptimizationFragmentBase() {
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
    // Both fields are assigned once, from the first host context, and later attaches keep them.
    if (contextWrapper == null) {
      this.contextWrapper = C.g_2.b(super.getContext(), this);
      this.contextDisabled = y.a_2.a(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Marked before the call, so re-entry during injection or a later attach skips it. If
      // injection throws, it is not attempted again.
      injected = true;
      ((BatteryOptimizationFragmentInjector) e()).injectBatteryOptimizationFragment((BatteryOptimizationFragment) e_2.a(this));
    }
  }

  @Override
  public final C.g_2 g() {
    // The unlocked read avoids synchronizing after creation, and the locked re-check stops two
    // threads from creating separate managers.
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
