/*
 * Connects InputFragment to Hilt. On attach it builds a Hilt context wrapper once and then injects
 * the fragment once through the component of a lazily created FragmentComponentManager. getContext
 * and onGetLayoutInflater then return Hilt-wrapped contexts. The default ViewModel factory is
 * passed through Hilt's fragment factory.
 */
package com.dalnolix.onboarding.auth.passwordless.register.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that sets up the Hilt component and injects {@link InputFragment}.
 */
public abstract class InputFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on demand by componentManager. It is volatile so the double-checked lock publishes a
   * complete manager across threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Keeps injection to one run, although both onAttach overloads trigger it.
   */
  private boolean injected = false;

  /**
   * Wrapper around the context present at the first initContext call, kept afterwards.
   * onAttach(Activity) validates a reattach against it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix when the wrapper is made. If true, getContext returns the
   * wrapper even once the fragment has no context of its own.
   */
  private boolean hasHiltContext;

  InputFragmentBase() {
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the injector is called, so a failed injection is not retried. The cast throws
      // unless this object is an InputFragment.
      injected = true;
      ((InputFragmentInjector) generatedComponent()).injectInputFragment(
          (InputFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because the first wrapper is kept, any later attach must resolve to the same activity, or
    // checkState throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private void initContext() {
    // The wrapper and flag are set only by the first call that finds no wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Without an attached context, null is returned unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    // Creates the wrapper if getContext is reached before onAttach has built it.
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // Hilt's fragment factory is given the plain factory, and ViewModel lookups use the result.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  /**
   * Runs only once, from componentManager under the lock. Subclasses can override it to return
   * another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer check avoids the lock once set, and the inner check
    // prevents a second manager being created by a racing thread.
    if (componentManager == null) {
      synchronized(lock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt-wrapped context, so views it inflates receive that
    // context.
    return (inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
        this)));
  }
}
