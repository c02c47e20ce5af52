/*
 * Binds the linear header layout, whose root is a LinearLayout and which holds no child views.
 * inflate produces the tree, and bind only checks and casts the root.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.LayoutIds;

public final class LinearHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.linear_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearHeaderBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this explicit check is what makes a null root fail, with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LinearHeaderBinding((LinearLayout) rootView);
  }
}
