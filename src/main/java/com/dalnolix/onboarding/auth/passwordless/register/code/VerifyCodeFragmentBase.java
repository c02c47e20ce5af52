/*
 * Connects VerifyCodeRegistrationFragment to Hilt. On either onAttach overload it first builds a
 * Hilt context wrapper once, then injects the fragment's members once through the component from a
 * lazily built FragmentComponentManager. Afterwards getContext and onGetLayoutInflater hand out
 * Hilt-wrapped contexts instead of the plain ones. The default ViewModel factory is passed through
 * Hilt's fragment factory.
 */
package com.dalnolix.onboarding.auth.passwordless.register.code;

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
 * Base fragment that sets up the Hilt component and injects {@link VerifyCodeRegistrationFragment}.
 */
public abstract class VerifyCodeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first call to componentManager. It is volatile so the double-checked lock
   * publishes the finished object to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Makes injection happen at most once, even though both onAttach overloads call injectIfNeeded.
   */
  private boolean injected = false;

  /**
   * Hilt wrapper around the context seen at the first initContext call, kept for the fragment's
   * lifetime. onAttach(Activity) compares its activity with the new one.
   */
  private ContextWrapper componentContext;

  /**
   * Recorded from FragmentGetContextFix when the wrapper is made. When true, getContext keeps
   * returning the wrapper even after the fragment's own context is gone.
   */
  private boolean hasHiltContext;

  VerifyCodeFragmentBase() {
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injector runs, so if injection throws it is not tried again.
      // The cast throws unless this object really is a VerifyCodeRegistrationFragment.
      injected = true;
      ((VerifyCodeFragmentInjector) generatedComponent()).injectVerifyCodeRegistrationFragment(
          (VerifyCodeRegistrationFragment) UnsafeCasts.unsafeCast(this));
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
    // A retained fragment keeps its old wrapper, so a second attach must resolve to the same
    // activity. Otherwise checkState throws with this message.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  private void initContext() {
    // Only the first call that finds no wrapper creates it. Later calls do nothing, so the wrapper
    // and flag reflect the context present at that moment.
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
    // Creates the wrapper if getContext runs before onAttach has done so.
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // Hands the plain factory to Hilt's fragment factory, and ViewModel lookups use the result.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  /**
   * Called by componentManager only once, under the lock. Subclasses may override it to supply a
   * different manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked check avoids synchronizing once the manager exists. The second check inside the
    // lock stops two racing threads from each creating one.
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
    // Clones the inflater with a Hilt wrapper around its context, so views inflated for this
    // fragment get the wrapped context.
    return (inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
        this)));
  }
}
