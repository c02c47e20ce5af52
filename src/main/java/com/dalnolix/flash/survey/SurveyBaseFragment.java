package com.dalnolix.flash.survey;

import C.g_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Both onAttach overloads may run, so context setup and injection are guarded to happen once.
 */
public abstract class SurveyBaseFragment extends Fragment implements F.c {
    private ContextWrapper contextWrapper;
    private boolean hasActivityContext;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SurveyBaseFragment() {}

    @Override
    public final Object e() {
        return g().e();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes only on a first attach, with no wrapper yet, or a reattach to the same activity.
        F.d.d(wrapper == null || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless an activity context was already seen.
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    private void initializeContext() {
        // Built once and reused, even if the base context later changes.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            hasActivityContext = y.a_2.a(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return B.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final g_2 g() {
        // Volatile field plus double check under the lock ensures only one component manager is
        // ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectFragment() {
        // The flag stops a second onAttach from injecting again.
        if (!injected) {
            injected = true;
            // Either cast throws ClassCastException if the component or fragment is another type.
            SurveyInjector injector = (SurveyInjector) e();
            SurveyFragment injectable = (SurveyFragment) F.e_2.a(this);
            injector.injectInto(injectable);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The base inflater is cloned, not modified.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
