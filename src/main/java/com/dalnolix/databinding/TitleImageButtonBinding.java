/*
 * Wraps an already inflated title_image_button view through bind, which finds its required action
 * button and throws when it is missing; getRoot gives back the same view.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.ViewIds;

/**
 * The view binding of title_image_button: the entity grid's failed-load message with its retry
 * button (actionButton).
 */
public final class TitleImageButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button actionButton;

  private TitleImageButtonBinding(@NonNull View rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleImageButtonBinding bind(@NonNull View rootView) {
    int id = ViewIds.actionButton;
    // Looks only below rootView; null means no child has this id, which is turned into a
    // NullPointerException naming the id's resource name.
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TitleImageButtonBinding(rootView, actionButton);
  }
}
