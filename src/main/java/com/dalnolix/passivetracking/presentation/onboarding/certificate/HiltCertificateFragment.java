package com.dalnolix.passivetracking.presentation.onboarding.certificate;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for CertificateFragment. It wraps the context, owns the component manager, and injects the
 * fragment on its first attach.
 */
public abstract class HiltCertificateFragment extends Fragment implements GeneratedComponentManagerHolder  {
  private ContextWrapper contextWrapper;
  private boolean contextRetained;
  /**
   * Created lazily, so should be retrieved by calling {@link #componentManager()}.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Guards the first creation in componentManager(). Because componentManager is volatile, a thread that reads it
   * as non-null also sees it fully built.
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
    // Read before ensureContext runs, so the check compares against the wrapper from an earlier
    // attach.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
  HiltCertificateFragment() {}

  private void ensureContext() {
    // Built only once; later attaches keep the first wrapper and the first retained flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  @Override
  public final FragmentComponentManager componentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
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
          ((CertificateFragmentInjector) generatedComponent()).inject((CertificateFragment) UnsafeCasts.unsafeCast(this));
      }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get the wrapped context, and the parent's inflater is left
    // unchanged.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
