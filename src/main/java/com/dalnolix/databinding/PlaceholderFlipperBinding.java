/*
 * Inflates or binds placeholderFlipper, whose root ViewFlipper is exposed both as the root and as
 * viewFlipper, together with the required RecyclerView. inflate leads to bind, and bind is the
 * only place the RecyclerView is looked up and checked.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

/**
 * Binding for LayoutIds.placeholderFlipper: a flipper whose children are the list, the loading
 * view and the empty view, in that order.
 */
public final class PlaceholderFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private PlaceholderFlipperBinding(@NonNull ViewFlipper rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    // The same object as rootView, given a name so callers can flip between children through it.
    this.viewFlipper = rootView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for LayoutParams and added only on request; attaching needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.placeholderFlipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderFlipperBinding bind(@NonNull View rootView) {
    // Only the RecyclerView is required; a missing one fails with its full resource name.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails if the layout's root is not a ViewFlipper.
    return new PlaceholderFlipperBinding((ViewFlipper) rootView, recyclerView);
  }
}
