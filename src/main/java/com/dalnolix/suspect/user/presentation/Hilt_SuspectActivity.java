/*
 * Base activity that injects SuspectActivity through SuspectActivity_GeneratedInjector when a
 * context becomes available. After super.onCreate it links the SavedStateHandleHolder and fills in
 * view model creation extras if the holder is invalid. One component manager is created on first
 * use and serves both generatedComponent and componentManager; onDestroy clears the holder.
 */
package com.dalnolix.suspect.user.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SuspectActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  Hilt_SuspectActivity() {
    addContextListener();
  }

  // Injection runs once a context becomes available
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * volatile, together with the lock below, gives every thread the same single manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag guards against a second injection if the context listener fires again.
    if (!injected) {
      injected = true;
      ((SuspectActivity_GeneratedInjector) this.generatedComponent()).injectActivity((SuspectActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void injectIfNeeded() {
    // Only an application that is a GeneratedComponentManager gets a holder; otherwise
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are filled in only when the holder reports itself invalid, so a valid holder keeps
      // its existing extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked: the unlocked read skips locking once the manager exists, and the inner check
    // stops a racing thread from creating a second one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in one from DefaultViewModelFactories bound to this activity.
    return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // This is only set when injectIfNeeded ran under a GeneratedComponentManager application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;
}
