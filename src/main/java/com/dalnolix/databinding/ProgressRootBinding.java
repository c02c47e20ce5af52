/*
 * Wraps a layout whose only exposed view is a ConstraintLayout root. Each inflate overload
 * inflates it and hands it to bind, which checks for null and wraps it.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.R;

public final class ProgressRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private ProgressRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The view is added to parent only afterwards, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.progress_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRootBinding bind(@NonNull View rootView) {
    // Fails fast on null with the message "rootView". A root that is not a ConstraintLayout throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressRootBinding((ConstraintLayout) rootView);
  }
}
