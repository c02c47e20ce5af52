/*
 * Gives a fragment Hilt injection. The component manager is built lazily. The fragment's context
 * and layout inflater are wrapped so they can reach the fragment's component. The first onAttach
 * builds the wrapped context and then injects the fields through ReferFriendFragmentInjector. View
 * models come from the Hilt fragment factory, which wraps the default factory.
 */
package com.dalnolix.refer.presentation;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ReferFriendFragment: its fields are injected on the first attach, and its view
 * models come from the Hilt view-model factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first onAttach and kept for later attaches; getContext hands out this wrapper
     * instead of the host context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards onAttach so injection runs once per instance, even if the fragment is attached again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        // The cast to ReferFriendFragment is checked, so only that subclass can pass here. The
        // flag is set before injecting.
        if (!injected) {
            injected = true;
            ((ReferFriendFragmentInjector) generatedComponent()).inject((ReferFriendFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached, like Fragment.getContext; otherwise the Hilt wrapper rather than
        // the raw host context.
        return super.getContext() == null ? null : componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Synchronized, with a volatile field, so concurrent first callers share a single manager.
     */
    @Override
    public final synchronized FragmentComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context that wraps the inflater's own, so they can
        // reach the component too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
