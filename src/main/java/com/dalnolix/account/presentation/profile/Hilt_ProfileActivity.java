package com.dalnolix.account.presentation.profile;

import managers.ComponentHolder;

import managers.ComponentManager;

import injection.ComponentManagerProvider;
import injection.GeneratedComponentHolder;
import injection.UnsafeCasts;

import viewmodel.HiltViewModelFactories;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

/**
 * Base for ProfileActivity. It creates its component manager lazily and injects the activity's
 * fields once a context is available.
 */
public abstract class Hilt_ProfileActivity extends LocaleActivity implements GeneratedComponentHolder {
  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ComponentHolder savedStateHandleHolder;

  Hilt_ProfileActivity() {
    super();
    // Registering in the constructor means injection runs during super.onCreate, before any
    // subclass onCreate code after that call.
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
    // When the application does not provide components, savedStateHandleHolder stays null and
    // onDestroy skips the release.
    if ((getApplication() instanceof ComponentManagerProvider)) {
      ComponentHolder localSavedStateHandleHolder = componentManager().getComponentHolder();

      savedStateHandleHolder = localSavedStateHandleHolder;

      if (localSavedStateHandleHolder.requiresSavedStateHandles()) {
        localSavedStateHandleHolder.setCreationExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.activityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ComponentManager componentManager() {
    // Double-checked locking on a volatile field, so concurrent callers share one manager.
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
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void inject() {
    // Set before injecting, so a repeated callback does not inject a second time.
    if (!injected) {
      injected = true;
      ((ProfileActivityInjector) generatedComponent()).inject(
          (ProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, by which point injection has already happened.
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Null when the application is not a ComponentManagerProvider.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
