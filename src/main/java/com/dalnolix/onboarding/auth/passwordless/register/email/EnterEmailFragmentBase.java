/*
 * Connects EnterEmailRegistrationFragment to Hilt. Each onAttach overload first creates a Hilt
 * context wrapper once, then injects the fragment once via the component from a lazily built
 * FragmentComponentManager. From then on getContext and onGetLayoutInflater expose Hilt-wrapped
 * contexts. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package com.dalnolix.onboarding.auth.passwordless.register.email;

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
 * Base fragment that sets up the Hilt component and injects {@link EnterEmailRegistrationFragment}.
 */
public abstract class EnterEmailFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager. It is volatile so other threads see a fully built manager
   * under double-checked locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Both onAttach overloads call injectIfNeeded, and this flag keeps injection to a single run.
   */
  private boolean injected = false;

  /**
   * Wrapper made from the context present at the first initContext call and kept afterwards.
   * onAttach(Activity) checks a reattach against it.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix when the wrapper is built. If true, getContext still returns
   * the wrapper after the fragment loses its own context.
   */
  private boolean hasHiltContext;

  EnterEmailFragmentBase() {
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a throwing injection is not retried. The cast fails
      // unless this object is an EnterEmailRegistrationFragment.
      injected = true;
      ((EnterEmailInjector) generatedComponent()).injectEnterEmailRegistrationFragment(
          (EnterEmailRegistrationFragment) UnsafeCasts.unsafeCast(this));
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
    // The wrapper from a first attach is kept, so a later attach must resolve to the same
    // activity, or checkState throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private void initContext() {
    // Builds the wrapper and flag on the first call only. Later calls leave them unchanged.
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
    // Covers getContext being called before onAttach has created the wrapper.
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // The plain factory is passed into Hilt's fragment factory, which ViewModel lookups then use.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  /**
   * Invoked only once, by componentManager under the lock. Overriding it swaps in another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips locking once the manager exists. The second check, inside the lock,
    // keeps racing threads from building two managers.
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
    // Returns a clone of the inflater whose context is Hilt-wrapped, so inflated views receive the
    // wrapped context.
    return (inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
        this)));
  }
}
