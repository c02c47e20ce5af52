package com.dalnolix.passivetracking.presentation.onboarding.autostart;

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

/**
 * The package-private constructor limits subclasses to this package.
 */
public abstract class AutoStartFragmentBase extends Fragment implements c {
  private volatile g_2 componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AutoStartFragmentBase() {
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

  /**
   * Must run after super.onAttach, since super.getContext() is the source of the wrapper. The
   * first host context is kept for the life of the instance.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.contextDisabled = y.a_2.a(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AutoStartFragmentInjector) e()).injectAutoStartFragment((AutoStartFragment) e_2.a(this));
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
    d.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When both onAttach overloads run for one attach, the guards in initializeContext and
    // injectIfNeeded make the second pass a no-op.
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the inflater from super untouched. Only views inflated through the
    // clone get the context from g_2.c.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
