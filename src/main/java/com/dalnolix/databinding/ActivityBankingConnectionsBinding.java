/*
 * Inflates activity_banking_connections and hands out its FragmentContainerView root. The root is
 * the only view this binding holds.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

/** Binding for R.layout.activity_banking_connections: its root hosts the NavHostFragment of @xml/banking_navigation. */
public final class ActivityBankingConnectionsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityBankingConnectionsBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankingConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams. The cast fails if the
    // layout's root is not a FragmentContainerView.
    return new ActivityBankingConnectionsBinding((FragmentContainerView) inflater.inflate(R.layout.activity_banking_connections, null, false));
  }
}
