/*
 * Holds typed references to a title text, an animation and a progress bar. bind looks them up by
 * the ids agreeLevelTitle, agreeLevelIcon and agreeLevelProgress and throws naming the first one
 * it could not find. inflate puts the agree_level_indicator layout into a parent and binds against
 * that parent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The title comes first here, unlike the field order; bind passes its arguments in this order.
   */
  private LoadingIndicatorBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.animationView = animationView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run title, icon, progress. For example, if the icon and the progress bar are both
    // missing, the message names the icon id, because that check breaks first.
    missingId: {
      id = ViewIds.agreeLevelTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.agreeLevelIcon;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.agreeLevelProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoadingIndicatorBinding(rootView, titleView, animationView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before any layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, and parent becomes the root that getRoot returns.
    inflater.inflate(LayoutIds.agree_level_indicator, parent);
    return bind(parent);
  }
}
