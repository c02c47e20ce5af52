package com.dalnolix.passivetracking.presentation.onboarding.congrats;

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
 * Base for CongratsFragment. It wraps the context, owns the component manager, and injects the
 * fragment on its first attach.
 */
public abstract class HiltCongratsFragment extends Fragment implements GeneratedComponentManagerHolder  {
  private ContextWrapper contextWrapper;
  private boolean contextRetained;
  /**
   * Created lazily, so should be retrieved by calling {@link #componentManager()}.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Guards the first creation in componentManager(). Because componentManager is volatile, a fully built manager
   * is visible to every thread that reads it.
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
    ContextWrapper wrapper = contextWrapper;
    // contextWrapper is read before ensureContext, so a wrapper left from an earlier attach must
    // belong to this activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
  HiltCongratsFragment() {}

  private void ensureContext() {
    // Built once; later attaches reuse the first wrapper and the first retained flag.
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
          // Set before inject runs, so attaching through both overloads, or an inject that throws,
          // never injects twice.
          injected = true;
          ((CongratsFragmentInjector) generatedComponent()).inject((CongratsFragment) UnsafeCasts.unsafeCast(this));
      }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the wrapped context into inflated views, and the parent's inflater stays
    // unchanged.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
