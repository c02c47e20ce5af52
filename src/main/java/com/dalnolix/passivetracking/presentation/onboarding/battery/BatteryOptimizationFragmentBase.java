/*
 * Adds Hilt field injection to BatteryOptimizationFragment. Attaching triggers the chain:
 * initializeContext wraps the host context via FragmentComponentManager. Then injectIfNeeded casts
 * the component from componentManager() to BatteryOptimizationFragmentInjector and injects this
 * fragment. Afterwards getContext returns the wrapper, and inflation uses a wrapped clone of the
 * inflater. The manager is created under a lock; the other fields are plain and set during attach.
 */
package com.dalnolix.passivetracking.presentation.onboarding.battery;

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

public abstract class BatteryOptimizationFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  /**
   * Guards against repeat injection; set before the injector call and never cleared.
   */
  private boolean injected = false;

  /**
   * Package-private constructor: only classes in this package can subclass it.
   */
  BatteryOptimizationFragmentBase() {
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only while no host context exists and contextDisabled is false; once the flag is true
    // the cached wrapper survives detachment.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextDisabled is computed from the same raw host context that was just wrapped.
      this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((BatteryOptimizationFragmentInjector) generatedComponent()).injectBatteryOptimizationFragment((BatteryOptimizationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the unsynchronised first check skips the lock after the manager
    // exists.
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
    // Throws when the fragment is re-attached to a different activity instance than the one the
    // cached wrapper resolves to.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
