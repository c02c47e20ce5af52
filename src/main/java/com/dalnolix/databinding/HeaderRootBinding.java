/*
 * Wraps a header layout whose root is a ConstraintLayout with no child views exposed. The inflate
 * overloads create the layout and pass it to bind, which wraps it.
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

public final class HeaderRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private HeaderRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root is returned itself. It is then added by hand
    // only when asked.
    View root = inflater.inflate(R.layout.header_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRootBinding bind(@NonNull View rootView) {
    // Throws with the message "rootView" on null. A root that is not a ConstraintLayout throws
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderRootBinding((ConstraintLayout) rootView);
  }
}
