package com.dalnolix.onboarding.auth.passwordless.register.select.dropdown;

import F.c;
import F.d;
import F.e_2;

import C.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for DropdownSelectFragment; injects the fragment once, on first attach.
 */
public abstract class Hilt_DropdownSelectFragment extends Fragment implements c {
  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentContext, so the check sees only a context from an earlier attach
    // and passes on the first.
    ContextWrapper contextWrapper = componentContext;
    d.d(contextWrapper == null
            || C.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  Hilt_DropdownSelectFragment() {
  }

  // Creates the wrapped component context only once.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = C.g_2.b(super.getContext(), this);
      ENABLED = y.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public Context getContext() {
    // ENABLED is set only where componentContext is first built, so with no base context this
    // returns null unless that happened earlier.
    if (super.getContext() == null && !ENABLED) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final g_2 g() {
    // Double-checked under componentLock; the volatile field lets other threads see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this.
   */
  protected C.g_2 createComponentManager() {
    return new C.g_2(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so later attaches, or a throwing injection, never inject again.
      injected = true;
      ((DropdownSelectFragmentInjector) e()).injectDropdownSelectFragment((DropdownSelectFragment) e_2.a(this));
    }
  }

  private ContextWrapper componentContext;

  private boolean ENABLED;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(C.g_2.c(result, this));
  }
}
