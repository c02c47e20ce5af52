/*
 * Connects AccessibilityFragment to Hilt injection across its lifecycle. On attach,
 * initializeContext wraps the host context once through FragmentComponentManager. Then
 * injectIfNeeded fetches the component from the lazily built manager and passes this fragment to
 * AccessibilityFragmentInjector. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route through the same manager or DefaultViewModelFactories,
 * so views and view models see the wrapped context. contextWrapper, contextDisabled and injected
 * are written once and never reset.
 */
package com.dalnolix.passivetracking.presentation.onboarding.accessibility;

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

public abstract class AccessibilityFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked read in componentManager() sees a fully built manager. createComponentManager
   * runs at most once per fragment.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Read alongside the wrapper; when true, getContext keeps returning the cached wrapper after
   * super.getContext() turns null.
   */
  private boolean contextDisabled;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a later attach never injects twice, even if the first
   * injection threw.
   */
  private boolean injected = false;

  AccessibilityFragmentBase() {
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
    // Example: detached with contextDisabled false gives null; with it true, the call falls
    // through to the wrapper cached earlier.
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
      this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((AccessibilityFragmentInjector) generatedComponent()).injectAccessibilityFragment((AccessibilityFragment) UnsafeCasts.unsafeCast(this));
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
    // Re-attaching to the same activity passes; a cached wrapper whose activity is a different
    // instance fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(context) may dispatch to onAttach(Activity) too; the wrapper null check and
    // the injected flag make the repeated steps no-ops.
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
