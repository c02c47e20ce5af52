package com.dalnolix.suspect.user.presentation;

import F.c;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * This is the Hilt base for SuspectActivity. It injects through SuspectActivity_GeneratedInjector
 * once a context is available.
 */
public abstract class Hilt_SuspectActivity extends AppCompatActivity implements c {
  Hilt_SuspectActivity() {
    // Registering here, in the constructor, puts the listener in place before the context arrives.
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

  private volatile C.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  protected C.a_2 createComponentManager() {
    return new C.a_2(this);
  }

  protected void inject() {
    // The flag limits injection to a single run per activity instance.
    if (!injected) {
      injected = true;
      ((SuspectActivity_GeneratedInjector) this.e()).injectActivity((SuspectActivity) e_2.a(this));
    }
  }

  private void injectIfNeeded() {
    // Other application types skip the holder, and onDestroy then has nothing to call.
    if (getApplication() instanceof F.b_2) {
      savedStateHandleHolder = g().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  private boolean injected = false;

  @Override
  public final Object e() {
    return g().e();
  }

  @Override
  public final C.a_2 g() {
    // The volatile read and the lock together ensure that only one component manager is ever
    // created.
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
    return B.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // This is only set when injectIfNeeded ran under a b_2 application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  private C.h_2 savedStateHandleHolder;
}
