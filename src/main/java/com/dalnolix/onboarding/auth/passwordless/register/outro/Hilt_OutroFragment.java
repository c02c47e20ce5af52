/*
 * Connects OutroFragment to Hilt during attach. Either onAttach overload first creates, only once,
 * a ContextWrapper over the host context and this fragment, then casts the generated component to
 * OutroFragmentInjector and lets it fill the fragment's fields, guarded so this happens at most
 * once. The component is supplied by a FragmentComponentManager built lazily under componentLock.
 * getContext and onGetLayoutInflater return wrapped contexts, and ViewModel factories are routed
 * through Hilt's fragment factory.
 */
package com.dalnolix.onboarding.auth.passwordless.register.outro;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OutroFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until componentManager() is first called; volatile so a read outside the lock sees
   * a complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any wrapper left from a previous attach must resolve to the activity attaching now;
    // otherwise this check fails.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectFragment();
  }

  Hilt_OutroFragment() {
  }

  // Creates the wrapped component context only once.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      ENABLED = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // ENABLED keeps its false default until the wrapper exists, so a missing host context yields
    // null here; in other cases the cached wrapper is returned, created on demand.
    if (super.getContext() == null && !ENABLED) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecking under the lock ensures only one manager is ever created, even with concurrent
        // callers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((OutroFragmentInjector) generatedComponent()).injectOutroFragment((OutroFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private ContextWrapper componentContext;

  private boolean ENABLED;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call and the inflater is cloned with it, so inflated views
    // receive a context linked to this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
