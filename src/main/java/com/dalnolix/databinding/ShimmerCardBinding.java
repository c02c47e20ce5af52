/*
 * Binds a shimmer layout made of a FrameLayout, a ScrollView, a ShimmerFrameLayout and a CardView.
 * inflate attaches the layout's views straight into the given parent and binds that parent as
 * root. bind finds the four views in that order and, if any is absent, throws with the resource
 * name of the first missing id.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final CardView card;

  private ShimmerCardBinding(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ScrollView scrollView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull CardView card) {
    this.rootView = rootView;
    this.frame = frame;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.card = card;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null with the message "parent" before inflating, since the views go into parent and
    // it serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.shimmerCard, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // id holds the current lookup's id, so a break leaves the first missing view's id for the
    // throw.
    missingId: {
      id = ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The scrollView field is found under ViewIds.scrollContainer and card under
      // ViewIds.placeholderCard, so errors for them carry those ids' names.
      id = ViewIds.scrollContainer;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ViewIds.placeholderCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new ShimmerCardBinding(rootView, frame, scrollView, shimmer, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
