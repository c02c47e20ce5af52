package com.dalnolix.passivetracking.presentation.manage;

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
 * Base for the manage activity. Members are injected once, on the first context-available
 * callback, before subclasses use them.
 */
public abstract class Hilt_PassiveTrackingManageActivity extends LocaleActivity
    implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * A boolean to keep track that the {@link #injectActivity()} logic is only executed once.
   */
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before the context becomes
   * available during creation.
   */
  Hilt_PassiveTrackingManageActivity() {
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
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the lock ensures only one is ever created.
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
    // The flag makes repeat context callbacks do nothing.
    if (!injected) {
      injected = true;
      ((PassiveTrackingManageActivityInjector) generatedComponent())
          .inject(
              (PassiveTrackingManageActivity)
                  UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. The holder is taken only when the application is an GeneratedComponentManager, so
    // savedStateHandleHolder otherwise stays null.
    inject();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when onCreate did not take a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
