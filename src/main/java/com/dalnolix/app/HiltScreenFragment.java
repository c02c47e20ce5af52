/*
 * Wires Hilt into a fragment by hand. On attach, a context wrapper is built once from the host
 * context and the fragment component injects the members once. getContext and the layout inflater
 * both hand out that wrapper instead of the bare host context. View models come through Hilt's
 * fragment factory, and the component manager is made lazily under a lock.
 */
package com.dalnolix.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of the fragments from other versions (SafeBaseFragment, the connections' bases):
 * the fragment component, its context wrapper and view-model factory; the fragment component injects
 * the fragment's members once it is attached.
 */
public abstract class HiltScreenFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * True when the get-context fix is disabled; then getContext keeps returning the wrapper even
     * after the fragment has lost its host context.
     */
    private boolean contextFromParent;
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injection only happens in the Context overload; the flag keeps it to one run across
        // reattachments.
        if (!injected) {
            injected = true;
            ((ScreenFragmentInjector) generatedComponent()).injectScreen(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Fragment.onAttach(Context) calls this overload when the host is an activity, so the
        // wrapper may be requested twice; the null check makes the second request a no-op.
        super.onAttach(activity);
        initContextWrapper();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built from the first attach's context and reused by every later attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach contextFromParent is still false, so this returns null. After a
        // detach, it returns null only when the fix is enabled.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper tied to this fragment rather
        // than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked under componentLock; the volatile read lets later calls skip the lock.
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        return componentManager;
    }

    /** Implemented by the fragment component. */
    public interface ScreenFragmentInjector {
        void injectScreen(HiltScreenFragment fragment);
    }
}
