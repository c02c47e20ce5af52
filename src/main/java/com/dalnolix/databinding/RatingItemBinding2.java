/*
 * Binds the rating item layout to typed fields. inflate builds the tree, and bind looks up four
 * required children in order: subtitle, entity image, title and rating view, plus an optional
 * guideline. The first missing required view ends the lookup, and its resource name is reported in
 * a NullPointerException. The root is exposed both through getRoot and as the public container
 * field.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.rating.rate.EntityImageView;
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView;

public final class RatingItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Null when the layout has no guideline view, so callers must check before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final EntityImageView entityImage;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private RatingItemBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @Nullable Guideline guideline,
      @NonNull EntityImageView entityImage, @NonNull RatingView ratingView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.guideline = guideline;
    this.entityImage = entityImage;
    this.ratingView = ratingView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RatingItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(LayoutIds.rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding2 bind(@NonNull View rootView) {
    // id is updated only before required lookups. A missing required view is therefore reported by
    // its own ID, while the guideline lookup never changes what gets reported.
    int id;
    missingId: {
      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The view under the iconImage ID is stored as entityImage.
      id = ViewIds.iconImage;
      EntityImageView entityImage = ViewBindings.findChildViewById(rootView, id);
      if (entityImage == null) {
        break missingId;
      }

      // the guideline is optional in this layout
      Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.guideline);

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.ratingView;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // container is the same object as the root, cast again; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RatingItemBinding2((ConstraintLayout) rootView, container, guideline, entityImage,
          ratingView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
