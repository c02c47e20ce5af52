/*
 * Holds typed references to the six views of the image card layout, each found by id under a given
 * root. bind walks the required ids in a fixed order. It either returns a binding holding all six
 * views or throws with the resource name of the first missing id. inflate adds the layout to a
 * parent and then binds against that parent, so the parent becomes the root. Beyond these final
 * references the class keeps no state.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class ImageCardBinding implements ViewBinding {
  /**
   * The view the lookups ran under; for a binding made by inflate this is the parent passed in,
   * not the inflated layout.
   */
  @NonNull private final View rootView;

  @NonNull public final ImageView arrow;

  @NonNull public final ImageView badge;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ConstraintLayout footer;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView thumbnail;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ImageCardBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView badge, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout footer, @NonNull ImageView icon, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.badge = badge;
    this.container = container;
    this.footer = footer;
    this.icon = icon;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order cardArrow, cardBadge, cardContainer, cardFooter, cardIcon,
    // cardThumbnail. The first absent one is named in the error.
    missingId: {
      id = ViewIds.cardArrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.cardBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.cardContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cardFooter;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.cardIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.cardThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ImageCardBinding(rootView, arrow, badge, container, footer, icon, thumbnail);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null; e.g.
    // a layout lacking cardBadge stops here with id = ViewIds.cardBadge, even if later views are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind searches parent
    // rather than a returned view.
    inflater.inflate(LayoutIds.imageCard, parent);
    return bind(parent);
  }
}
