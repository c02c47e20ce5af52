/*
 * Base activity that performs Hilt member injection for SettingsActivity. Its constructor
 * registers a context-available listener that calls inject(), which casts the activity component
 * to SettingsActivityInjector and injects at most once per instance. The lazily created component
 * manager is shared by generatedComponent and initSavedStateHandles. onCreate passes view-model
 * creation extras to the saved-state holder after the superclass's onCreate, and onDestroy clears
 * that holder.
 */
package com.dalnolix.account.presentation.settings;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

public abstract class Hilt_SettingsActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so threads reading outside the lock see a fully built manager once another thread has
   * published it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() from injecting twice if the context-available callback fires more than once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_SettingsActivity() {
    super();
    initInjection();
  }

  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Hands the default creation extras to the component holder when the application provides components.
   */
  private void initSavedStateHandles() {
    if ((getApplication() instanceof GeneratedComponentManager)) {
      SavedStateHandleHolder localSavedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      savedStateHandleHolder = localSavedStateHandleHolder;

      // Extras are written only while the holder is invalid; an already valid holder keeps its
      // current extras.
      if (localSavedStateHandleHolder.isInvalid()) {
        localSavedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, which returns the factory used
    // for this activity's view models.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check prevents two racing threads from each creating one.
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
   * Creates a new component manager to be stored in this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector call; the casts throw ClassCastException unless the
    // component implements SettingsActivityInjector and this object is a SettingsActivity.
    if (!injected) {
      injected = true;
      ((SettingsActivityInjector) generatedComponent()).inject(
          (SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs only after super.onCreate returns, so the holder is set up after the superclass's
    // creation steps.
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Null when the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
