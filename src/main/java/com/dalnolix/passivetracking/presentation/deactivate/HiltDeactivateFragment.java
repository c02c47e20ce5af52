package com.dalnolix.passivetracking.presentation.deactivate;

import C.g_2;

import F.c;
import F.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltDeactivateFragment extends Fragment implements c {
   private ContextWrapper contextWrapper;
   private volatile g_2 componentManager;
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
      // True on the first attach, since no wrapper exists yet. After that, g_2.d of the kept
      // wrapper must be this same activity.
      F.d.d(currentWrapper == null || g_2.d(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.setupContext();
      this.injectFragment();
   }

   HiltDeactivateFragment() {
   }

   private final void setupContext() {
      // The wrapper is built once and kept. Later calls, including those from getContext, reuse
      // it.
      if (this.contextWrapper == null) {
         this.contextWrapper = g_2.b(super.getContext(), this);
         this.contextInjected = y.a_2.a(super.getContext());
      }

   }

   @Override
   public final Object e() {
      return this.g().e();
   }

   @Override
   public Context getContext() {
      // With no base context and contextInjected false, this returns null, as Fragment.getContext
      // does while detached.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }
      this.setupContext();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final g_2 g() {
      // Double-checked locking. The field is volatile, so only one instance is ever created and
      // published.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected g_2 createComponentManager() {
      return new g_2(this);
   }

   protected void injectFragment() {
      // Both onAttach overloads call this, so the flag prevents a second injection.
      if (!this.injected) {
         this.injected = true;
         ((DeactivateFragmentInjector)this.e()).injectDeactivateFragment((DeactivateFragment)e_2.a(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated by the returned inflater use the context from g_2.c instead of the original
      // inflater's.
      return original.cloneInContext(g_2.c(original, this));
   }
}
