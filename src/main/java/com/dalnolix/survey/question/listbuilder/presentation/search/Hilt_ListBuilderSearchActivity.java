/*
 * Base activity that injects ListBuilderSearchActivity through ListBuilderSearchInjector once a
 * context is available. In onCreate it then fetches the SavedStateHandleHolder and gives it view
 * model creation extras when the holder is invalid. generatedComponent and componentManager share
 * one lazily created component manager, and onDestroy clears the holder that onCreate fetched.
 */
package com.dalnolix.survey.question.listbuilder.presentation.search;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_ListBuilderSearchActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
  Hilt_ListBuilderSearchActivity() {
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
   * Kept volatile so a manager created under the lock below is seen by threads that read it
   * without locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The injected flag makes repeat calls no-ops, so members are injected only on the first call.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ListBuilderSearchInjector) this.generatedComponent()).injectActivity((ListBuilderSearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void injectIfNeeded() {
    // The holder is kept only when the application is a GeneratedComponentManager. Otherwise savedStateHandleHolder
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
      // extras it already has.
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
    // The unlocked check skips locking once the manager exists, and the second check inside the
    // lock stops a racing thread from creating another.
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
    // Wraps the superclass factory with one from DefaultViewModelFactories tied to this activity.
    return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;
}
