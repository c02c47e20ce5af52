package com.dalnolix.passivetracking.presentation.onboarding.locktorecent;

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
 * Base for LockToRecentFragment. It wraps the context, owns the component manager, and injects the
 * fragment on its first attach.
 */
public abstract class HiltLockToRecentFragment extends Fragment implements c  {
  private ContextWrapper contextWrapper;
  private boolean contextRetained;
  /**
   * Created lazily, so should be retrieved by calling {@link #g()}.
   */
  private volatile g_2 componentManager;
  /**
   * Guards the first creation in g(). Because componentManager is volatile, a thread that reads it
   * as non-null sees it fully built.
   */
  private final Object componentLock = new Object();
  private boolean injected = false;


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContext, so the check sees only a wrapper from an earlier attach.
    ContextWrapper wrapper = contextWrapper;
    d.d(
        wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
  HiltLockToRecentFragment() {}

  private void ensureContext() {
    // Built once; later attaches keep the first wrapper and the first retained flag.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextRetained = y.a_2.a(super.getContext());
    }
  }
  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public Context getContext() {
    // Without an attached context, the wrapper is only handed out when contextRetained is set.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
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

  /**
   * Creates the component manager. This method can be overridden by calling classes as
   * necessary.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * Injects the Fragment on its first attach. This method can be overriden by calling
   * classes as necessary.
   */
  protected void injectIfNeeded() {
      if (!injected) {
          // Set before inject runs, so the second onAttach overload, or an inject that throws,
          // never injects again.
          injected = true;
          ((LockToRecentFragmentInjector) e()).inject((LockToRecentFragment) e_2.a(this));
      }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the wrapped context, and the parent's inflater is
    // untouched.
    return localInflater.cloneInContext(g_2.c(localInflater, this));
  }
}
