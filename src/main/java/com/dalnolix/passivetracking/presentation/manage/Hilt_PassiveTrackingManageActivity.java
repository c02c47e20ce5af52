package com.dalnolix.passivetracking.presentation.manage;

import C.h_2;

import F.e_2;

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
    implements F.c {
  private volatile C.a_2 componentManager;

  private final Object componentLock = new Object();

  private h_2 lifecycleComponent;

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
    if (getApplication() instanceof F.b_2) {
      lifecycleComponent = g().b();
      if (lifecycleComponent.b()) {
        lifecycleComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final C.a_2 g() {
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
  protected C.a_2 createComponentManager() {
    return new C.a_2(this);
  }

  protected void injectActivity() {
    // The flag makes repeat context callbacks do nothing.
    if (!injected) {
      injected = true;
      ((PassiveTrackingManageActivityInjector) e())
          .inject(
              (PassiveTrackingManageActivity)
                  e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate. The holder is taken only when the application is an F.b_2, so
    // lifecycleComponent otherwise stays null.
    inject();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when onCreate did not take a holder.
    if (lifecycleComponent != null) {
      lifecycleComponent.a();
    }
  }
}
