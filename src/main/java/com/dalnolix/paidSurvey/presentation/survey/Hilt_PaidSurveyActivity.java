/*
 * Builds one ActivityComponentManager on first use and injects the PaidSurveyActivity subclass's
 * dependencies once a context becomes available. The constructor registers the listener, the
 * listener triggers injection, and injection reaches the injector through e(), which goes through
 * h() to the shared manager. The default view-model factory wraps the superclass's factory.
 */
package com.dalnolix.paidSurvey.presentation.survey;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dalnolix.app.LocaleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import k0.f_2;

public abstract class Hilt_PaidSurveyActivity extends LocaleActivity implements k0.c_2 {

  /**
   * Volatile so that, under the double-checked locking in h(), other threads only see a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Keeps injection to one run even if the context callback fires more than once.
   */
  private boolean injected = false;

  Hilt_PaidSurveyActivity() {
    super();
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnContextAvailable();
      }
    });
  }

  @Override
  public final Object e() {
    return h().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h0.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Provides the ActivityComponentManager which is scoped to this activity.
   *
   * @return The ActivityComponentManager which provides access to the Hilt components.
   */
  @Override
  public final ActivityComponentManager h() {
    if (componentManager == null) {
      synchronized (lock) {
        // Checked again under the lock so that two threads racing past the first check do not each
        // create a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity's dependencies only once.
  protected void injectOnContextAvailable() {
    if (!injected) {
      injected = true;
      ((PaidSurveyActivity_GeneratedInjector) e()).injectPaidSurveyActivity(((PaidSurveyActivity) f_2.a(this)));
    }
  }
}
