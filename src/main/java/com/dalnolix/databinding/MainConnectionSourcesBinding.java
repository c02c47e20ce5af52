/*
 * Inflates main_connection_sources and hands out its FragmentContainerView root. The root is the
 * only view this binding holds.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

/** Binding for R.layout.main_connection_sources: its root hosts the NavHostFragment of @xml/connections_navigation. */
public final class MainConnectionSourcesBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private MainConnectionSourcesBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainConnectionSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes go unused, and the cast fails if the root is of
    // another type.
    return new MainConnectionSourcesBinding((FragmentContainerView) inflater.inflate(R.layout.main_connection_sources, null, false));
  }
}
