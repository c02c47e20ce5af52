/*
 * Holds typed references to one item with a header, an image and a subheader. bind finds
 * titleText, icon and itemBadge under the root in that order and throws naming the first missing
 * id. inflate attaches the layout to a parent and binds against it.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class OpinionAgreeItemBinding implements ViewBinding {
  @NonNull private final View rootView;

  /**
   * Filled from the view with id icon.
   */
  @NonNull public final ImageView image;

  /**
   * Filled from the TextView with id itemBadge.
   */
  @NonNull public final TextView subheader;

  /**
   * Filled from the view with id titleText.
   */
  @NonNull public final TextView header;

  /**
   * Parameters carry the lookup names; the body stores them as header, image and subheader.
   */
  private OpinionAgreeItemBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull TextView badge) {
    this.rootView = rootView;
    this.header = titleText;
    this.image = icon;
    this.subheader = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionAgreeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.itemBadge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Arguments follow the lookup order, matching the constructor's titleText, icon, badge
      // parameters.
      return new OpinionAgreeItemBinding(rootView, titleText, icon, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OpinionAgreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the layout is attached to parent, getRoot returns parent.
    inflater.inflate(LayoutIds.opinionAgreeItem, parent);
    return bind(parent);
  }
}
