/*
 * Gives AutoStartFragment Hilt injection during attach. The first attach builds one ContextWrapper
 * from the host context. It then obtains the component from the lazily created
 * FragmentComponentManager and passes this fragment to AutoStartFragmentInjector. Context, layout
 * inflater and default ViewModel factory lookups go through the same manager, so code inside the
 * fragment sees the wrapped context. Both onAttach overloads run initializeContext before
 * injectIfNeeded.
 */
package com.dalnolix.passivetracking.presentation.onboarding.autostart;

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

public abstract class AutoStartFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager() under componentLock with a second null check; volatile
   * publishes the finished reference to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AutoStartFragmentBase() {
  }

  /**
   * Overridable hook; componentManager() calls it only while the field is still null.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and contextDisabled is false; otherwise it
    // returns the wrapper from initializeContext.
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
      // Both fields are set together, once, because the contextWrapper null check guards the
      // block.
      this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Flipped before the cast and call, so an exception from the injector leaves the fragment
      // marked injected.
      injected = true;
      ((AutoStartFragmentInjector) generatedComponent()).injectAutoStartFragment((AutoStartFragment) UnsafeCasts.unsafeCast(this));
    }
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Identity comparison: the activity found through the cached wrapper must be this exact
    // instance, else the check fails.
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
    // cloneInContext leaves the inflater from super untouched. Only views inflated through the
    // clone get the context from FragmentComponentManager.c.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
