/*
 * Binds a list layout whose root is a ViewFlipper holding two PlaceholderView children and a
 * RecyclerView. inflate creates a standalone root and adds it to the parent only on request. bind
 * then checks the three children in order and exposes the root both through getRoot and as the
 * flipper field.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.account.presentation.PlaceholderView;

public final class PlaceholderListBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final PlaceholderView firstPlaceholder;

  @NonNull
  public final PlaceholderView secondPlaceholder;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewFlipper flipper;

  private PlaceholderListBinding(@NonNull ViewFlipper rootView,
      @NonNull PlaceholderView firstPlaceholder, @NonNull PlaceholderView secondPlaceholder,
      @NonNull RecyclerView list, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.list = list;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. attachToParent alone then decides whether addView runs.
    View root = inflater.inflate(LayoutIds.placeholderList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderListBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // id is set before each lookup, so a break leaves the first missing child's id for the
    // message.
    missingId: {
      id = ViewIds.listFirstPlaceholder;
      PlaceholderView firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.listSecondPlaceholder;
      PlaceholderView secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root itself is the flipper. The cast throws ClassCastException, not the missing-view
      // error, if the layout's root is not a ViewFlipper.
      ViewFlipper flipper = (ViewFlipper) rootView;

      return new PlaceholderListBinding((ViewFlipper) rootView, firstPlaceholder, secondPlaceholder,
          list, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
