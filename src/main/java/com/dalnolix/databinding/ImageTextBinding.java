package com.dalnolix.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of image_text: the search row of the list-builder and rating cards (an icon and
 * its call to search), which the cards bind by its root only.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private ImageTextBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ImageTextBinding((ViewGroup) rootView);
  }
}
