/*
 * Base fragment that performs Hilt member injection for SettingsFragment when it attaches. Each
 * onAttach overload calls initInjection, which wraps the host context once and stores the
 * get-context fix flag, then inject(), which runs the SettingsFragmentInjector at most once per
 * instance. getContext returns the wrapper and onGetLayoutInflater clones the inflater into a
 * wrapper bound to this fragment, so both context lookups and inflation see the component context.
 * The component manager is created lazily under a lock and feeds generatedComponent.
 */
package com.dalnolix.account.presentation.settings;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Created on first attach and never cleared in this class; non-null also marks an earlier attach
   * for the check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Set together with componentContext, so it reflects the context present at the first attach.
   */
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads may run for one attach; that is harmless because initInjection and
    // inject act only on their first call.
    super.onAttach(context);
    initInjection();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment was attached before and is now attached to an activity other than
    // the one its wrapper came from.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initInjection();
    inject();
  }

  Hilt_SettingsFragment() {
    super();
  }

  private void initInjection() {
    if (componentContext == null) {
      // Must use super.getContext(): the overridden getContext calls initInjection, which with
      // componentContext still null would recurse without end.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, no context is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper if getContext is called while attached but before initInjection has run.
    initInjection();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the first check avoids the lock once a manager exists; the second
    // stops two threads that both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to be stored in this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Setting the flag first turns a repeat call into a no-op; the casts throw ClassCastException
    // unless the component implements SettingsFragmentInjector and this is a SettingsFragment.
    if (!injected) {
      injected = true;
      ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext;
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning into a wrapper tied to this fragment gives inflated views the fragment's component
    // context instead of the host's.
    cloneInContext = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    return cloneInContext;
  }
}
