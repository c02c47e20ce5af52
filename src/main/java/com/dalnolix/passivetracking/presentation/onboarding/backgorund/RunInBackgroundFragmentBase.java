package com.dalnolix.passivetracking.presentation.onboarding.backgorund;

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

public abstract class RunInBackgroundFragmentBase extends Fragment implements c {
  private volatile g_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  RunInBackgroundFragmentBase() {
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public Context getContext() {
    // With no host context and no wrapper built yet, this returns null rather than calling
    // initializeContext with a null host context.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework's default factory to B.a_2.b instead of discarding it.
    return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.contextDisabled = y.a_2.a(super.getContext());
    }
  }

  /**
   * e() must return an object implementing RunInBackgroundFragmentInjector, otherwise the cast
   * throws ClassCastException on the first attach.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((RunInBackgroundFragmentInjector) e()).injectRunInBackgroundFragment((RunInBackgroundFragment) e_2.a(this));
    }
  }

  @Override
  public final g_2 g() {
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
    // Passes when no wrapper exists yet, or when g_2.d of the wrapper is this same activity
    // instance, compared by identity rather than equals.
    d.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
