/*
 * Wires Hilt into an activity by hand. A component manager is made lazily, and injection is
 * started by the first available context. Hilt's view-model factory wraps the default one, and a
 * saved-state holder is kept from onCreate to onDestroy. ComponentActivity fires context-available
 * listeners at the start of its onCreate, so a subclass's fields are injected during its
 * super.onCreate call, before its own body runs.
 */
package com.dalnolix.app;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of the screens from other versions (safe session, connections, the Compose start),
 * written once for their own bases (SafeBaseActivity, BaseBankingConnectionsActivity, BaseActivity):
 * the component, the view-model factory and the LocaleActivity members, injected as soon as the
 * activity has a context.
 */
public abstract class HiltScreenActivity extends LocaleActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures the component injects this instance at most once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    protected HiltScreenActivity() {
        // Registered in the constructor so the listener is in place before onCreate dispatches the
        // context.
        addOnContextAvailableListener(context -> inject());
    }

    protected HiltScreenActivity(int contentLayoutId) {
        super(contentLayoutId);
        addOnContextAvailableListener(context -> inject());
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((ScreenActivityInjector) generatedComponent()).injectScreen(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-built view models come from the component; any other view model falls back to the
        // wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: the volatile field is read without the lock, then checked again under
        // it, so two threads cannot each build a manager.
        if (componentManager == null)
            synchronized (componentManagerLock) {
                if (componentManager == null)
                    componentManager = new ActivityComponentManager(this);
            }
        return componentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application is itself a Hilt component holder; otherwise the holder stays
        // null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras before any view
            // model reads them.
            if (savedStateHandleHolder.isInvalid())
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder because the application is not a component holder.
        if (savedStateHandleHolder != null)
            savedStateHandleHolder.clear();
    }

    /** Implemented by the activity component. */
    public interface ScreenActivityInjector {
        void injectScreen(HiltScreenActivity activity);
    }
}
