/*
 * Inflates the refer_friend_activity layout with no parent and wraps its FragmentContainerView
 * root, which getRoot hands back for the caller to attach.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

/**
 * A view binding class: refer_friend_activity, whose root holds ReferFriendFragment.
 */
public final class ReferFriendActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ReferFriendActivityBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes in the XML are not read, since there is no
    // parent type to build params from.
    View root = inflater.inflate(R.layout.refer_friend_activity, null, false);
    // The cast holds only while the layout's root element is a FragmentContainerView; any other
    // root throws ClassCastException here.
    return new ReferFriendActivityBinding((FragmentContainerView) root);
  }
}
