package com.dalnolix.survey.question.listbuilder.presentation.search;

import C.a_2;
import C.h_2;

import F.b_2;
import F.c;
import F.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

/**
 * This is the Hilt base for ListBuilderSearchActivity. It injects through
 * ListBuilderSearchInjector once a context is available.
 */
public abstract class Hilt_ListBuilderSearchActivity extends LocaleActivity implements c {
  Hilt_ListBuilderSearchActivity() {
    // The listener is registered in the constructor so it is in place before any context becomes
    // available.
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

  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    // This flag keeps injection to at most one run, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((ListBuilderSearchInjector) this.e()).injectActivity((ListBuilderSearchActivity) e_2.a(this));
    }
  }

  private void injectIfNeeded() {
    // The holder is kept only when the application is a b_2. Otherwise savedStateHandleHolder
    // stays null.
    if (getApplication() instanceof b_2) {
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
  public final a_2 g() {
    // Double-checked locking on a volatile field: concurrent callers create exactly one component
    // manager.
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
    // This is null when injectIfNeeded kept no holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  private h_2 savedStateHandleHolder;
}
