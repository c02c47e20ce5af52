/*
 * Hilt base for the deactivate fragment. On attach it wraps the host context once and injects the
 * concrete DeactivateFragment once. It hands that wrapper out from getContext and through cloned
 * layout inflaters. The component manager is created lazily under double-checked locking, and
 * ViewModel creation goes through Hilt's fragment factory. Both onAttach overloads run the same
 * setup, and the injected flag keeps the second one from injecting again.
 */
package com.dalnolix.passivetracking.presentation.deactivate;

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

public abstract class HiltDeactivateFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean contextInjected;
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.setupContext();
      this.injectFragment();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentWrapper = this.contextWrapper;
      // True on the first attach, since no wrapper exists yet. After that, FragmentComponentManager.d of the kept
      // wrapper must be this same activity.
      Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.setupContext();
      this.injectFragment();
   }

   HiltDeactivateFragment() {
   }

   private final void setupContext() {
      // Built only on the first call, so later calls keep the first wrapper; contextInjected
      // records whether the get-context fix is disabled, which getContext reads.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // After detach the super context is null. With the fix active this returns null, and with it
      // disabled the kept wrapper is returned. Before any attach, contextInjected is still false,
      // so null is returned.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }
      this.setupContext();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final FragmentComponentManager componentManager() {
      // Double-checked locking on a volatile field yields one manager even when threads race on
      // first use.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectFragment() {
      // Set before injecting, so the second onAttach overload, or a retry after an injection that
      // throws, does not inject again.
      if (!this.injected) {
         this.injected = true;
         ((DeactivateFragmentInjector)this.generatedComponent()).injectDeactivateFragment((DeactivateFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by the returned inflater use the context from FragmentComponentManager.c instead of the original
      // inflater's.
      return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
   }
}
