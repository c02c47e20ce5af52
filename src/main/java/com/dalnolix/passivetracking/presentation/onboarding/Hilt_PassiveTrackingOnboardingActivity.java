package com.dalnolix.passivetracking.presentation.onboarding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

/**
 * Base for the onboarding activity. Members are injected once, when the context first becomes
 * available.
 */
public abstract class Hilt_PassiveTrackingOnboardingActivity extends LocaleActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * A boolean to keep track that the {@link #injectActivity()} logic is only executed once.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor ensures the listener exists before the context-available
   * callback fires.
   */
  Hilt_PassiveTrackingOnboardingActivity() {
    addContextListener();
  }

  // Injects the activity as soon as a context becomes available.
  private void addContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  // Hands the default view model creation extras to the lifecycle holder when it asks for them.
  private void inject() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. Volatile publication plus the lock guarantee a single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to return a different component manager
   * if needed.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // Repeat callbacks are ignored once the flag is set.
    if (!injected) {
      injected = true;
      ((PassiveTrackingOnboardingActivityInjector) generatedComponent())
          .inject(
              (PassiveTrackingOnboardingActivity)
                  UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate. savedStateHandleHolder is set only when the application is an GeneratedComponentManager.
    inject();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is skipped when onCreate took no holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
