/*
 * Inflates membership and keeps its root, a FragmentContainerView, as the only view.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

/**
 * A view binding class: membership, whose root holds MembershipFragment.
 */
public final class MembershipBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private MembershipBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent or attachment, so the caller places the root, for example with
    // setContentView.
    View root = inflater.inflate(R.layout.membership, null, false);
    return new MembershipBinding((FragmentContainerView) root);
  }
}
