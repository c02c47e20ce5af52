/*
 * Gives typed access to a screen made of a feed view and a toolbar under a ConstraintLayout root.
 * bind looks up the feed view and then the toolbar by id. If either is absent, it throws a
 * NullPointerException naming that view's resource, so a binding is only ever returned with both
 * present.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.R;
import com.dalnolix.feed.presentation.answer.RubberFeedView;

public final class RubberFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RubberFeedView feedView;

  @NonNull
  public final Toolbar toolbar;

  private RubberFeedBinding(@NonNull ConstraintLayout root, @NonNull RubberFeedView feedView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.feedView = feedView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RubberFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubberFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then attaches it by hand if
    // asked.
    View root = inflater.inflate(R.layout.rubber_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubberFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The feed view is checked first, so when both views are missing the error names the feed
      // view.
      id = R.id.feedView;
      RubberFeedView feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RubberFeedBinding((ConstraintLayout) rootView, feedView, toolbar);
    }
    // id is still the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
