package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included image_text layout (FeedQuestionBinding's ratingBinding): the rating card's row that
 * opens the rating search.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ImageTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    return new ImageTextBinding(rootView);
  }
}
