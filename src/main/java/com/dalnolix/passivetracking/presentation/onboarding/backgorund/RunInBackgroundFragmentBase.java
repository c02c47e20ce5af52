/*
 * Wires RunInBackgroundFragment into Hilt. A lazily created FragmentComponentManager supplies the
 * component. On attach the host context is wrapped once, then the fragment is handed to
 * RunInBackgroundFragmentInjector at most once. getContext and onGetLayoutInflater expose the
 * wrapped context, and DefaultViewModelFactories builds the default ViewModel factory. Fields are
 * written only during attach or the first componentManager() call, and no method clears them.
 */
package com.dalnolix.passivetracking.presentation.onboarding.backgorund;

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

public abstract class RunInBackgroundFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() first runs; after that every generatedComponent() call reuses
   * the same manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper contextWrapper;

  /**
   * Decides what getContext returns once the fragment has lost its host: null when false, the old
   * wrapper when true.
   */
  private boolean contextDisabled;

  private final Object componentLock = new Object();

  private boolean injected = false;

  RunInBackgroundFragmentBase() {
  }

  /**
   * Subclasses may override to supply another manager; it is invoked at most once, inside the
   * lock.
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
    if (super.getContext() == null && !contextDisabled) {
      // Example: before any attach, super.getContext() is null and contextDisabled is still false,
      // so this returns null without building a wrapper.
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework's default factory to DefaultViewModelFactories.getFragmentFactory instead of discarding it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * generatedComponent() must return an object implementing RunInBackgroundFragmentInjector, otherwise the cast
   * throws ClassCastException on the first attach.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Setting the flag first means a throwing injector is not retried on the next attach.
      injected = true;
      ((RunInBackgroundFragmentInjector) generatedComponent()).injectRunInBackgroundFragment((RunInBackgroundFragment) UnsafeCasts.unsafeCast(this));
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
    // Passes when no wrapper exists yet, or when FragmentComponentManager.d of the wrapper is this same activity
    // instance, compared by identity rather than equals.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    // Same steps as the Activity overload but without the re-attach check; a repeated pass is a
    // no-op.
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper here is built from the inflater passed by super, not from the cached
    // contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
