package com.dalnolix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of text_only: a single TextView, the attitude scale's "don't know" option that
 * RatingAnswerBinding and RateAnswerBinding include.
 */
public final class TextOnlyBinding2 implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextOnlyBinding2(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextOnlyBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TextOnlyBinding2((TextView) rootView);
  }
}
