/*
 * Hilt base for PlaceholderFragment. On attach it builds a component context wrapper around the
 * host, then performs one member injection through the component from generatedComponent(). The
 * same lazily created manager also feeds the view model factory and the cloned layout inflater,
 * tying both to this fragment's component.
 */
package com.dalnolix.passivetracking.presentation.onboarding;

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

public abstract class Hilt_PlaceholderFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created at most once by initContext from the context seen at attach time. Every later call
   * reuses it.
   */
  private ContextWrapper componentContext;

  /**
   * Declared volatile because componentManager() checks it outside the lock. The second check
   * inside the lock stops two threads from each creating a manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * A boolean to keep track that the {@link #injectFragment()} logic is only executed once.
   */
  private boolean injected = false;

  /**
   * Set from the Hilt fix flag when the wrapper is first built, and decides whether getContext()
   * may answer while detached.
   */
  private boolean parentContextAvailable;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, so super.getContext() is already the host context when the
    // wrapper is made.
    initContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A stored wrapper from a previous attach must point to the same activity, or the state check
    // throws.
    Preconditions.checkState(contextWrapper == null ||
            FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }

  Hilt_PlaceholderFragment() {
    super();
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(),
          this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without the flag, a fragment with no host context yields null here, as plain Fragment does.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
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

  protected FragmentComponentManager createComponentManager() {
    return  new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // The flag is set before the injector call, so a second onAttach path finds it true and skips
    // injection.
    if (!injected) {
      injected = true;
      ((PlaceholderFragmentInjector) generatedComponent())  .inject((PlaceholderFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a fragment context wrapper so inflated views can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
