package com.dalnolix.passivetracking.presentation.onboarding;

import C.g_2;

import F.d;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for PlaceholderFragment. Members are injected once, on the first onAttach.
 */
public abstract class Hilt_PlaceholderFragment extends Fragment
    implements F.c {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * A boolean to keep track that the {@link #injectFragment()} logic is only executed once.
   */
  private boolean injected = false;

  private boolean parentContextAvailable;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Rejects a fragment instance re-attached to a different activity than its already wrapped
    // context belongs to.
    d.d(contextWrapper == null ||
            g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  Hilt_PlaceholderFragment() {
    super();
  }

  /**
   * The wrapper is created once and kept for every later attach, which is what the check above
   * relies on.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = g_2.b(
          super.getContext(),
          this);
      parentContextAvailable = y.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public Context getContext() {
    // Returns null while no host context exists, instead of wrapping nothing.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final g_2 g() {
    // Double-checked locking. The lock is taken only while the manager is still null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return  new g_2(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // The flag stops the second onAttach overload from injecting again.
      injected = true;
      ((PlaceholderFragmentInjector) e())  .inject((PlaceholderFragment) F.e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The host's inflater is cloned, so its own context is left as it was.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
