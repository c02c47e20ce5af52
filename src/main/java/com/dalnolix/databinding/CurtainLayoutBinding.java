/*
 * Holds typed references to the nine views of a curtain screen: the curtain itself, two
 * animations, five text views and a circular progress view. bind finds each one by id under a root
 * view and either returns a binding over all nine or throws naming the first id it could not find.
 * inflate inflates the layout into a parent and then binds against that parent, so getRoot returns
 * the parent. The caller then works on the public fields directly.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.CircularProgressView;
import com.dalnolix.paidSurvey.presentation.survey.CurtainView;

public final class CurtainLayoutBinding implements ViewBinding {
  /**
   * The view the lookups ran under; after inflate this is the parent, not a view created by
   * inflating.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CurtainView curtainView;

  /**
   * This animation and successAnimation share a type and differ only in the id they were found by.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final LottieAnimationView successAnimation;

  /**
   * Parameters arrive in the same order as the lookups in bind, and each one is stored unchanged.
   */
  private CurtainLayoutBinding(@NonNull View rootView, @NonNull CurtainView curtainView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView actionText, @NonNull TextView footerText,
      @NonNull CircularProgressView progressView, @NonNull LottieAnimationView successAnimation) {
    this.rootView = rootView;
    this.curtainView = curtainView;
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.progressView = progressView;
    this.successAnimation = successAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CurtainLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order: curtain, loading animation, title, subtitle, description,
    // action, footer, progress, success animation. If several views are missing, only the first in
    // that order is reported. For example, with both footer_text and success_animation absent, the
    // footer check breaks first, so the message names footer_text.
    missingId: {
      id = ViewIds.curtain_view;
      CurtainView curtainView = ViewBindings.findChildViewById(rootView, id);
      if (curtainView == null) {
        break missingId;
      }

      id = ViewIds.loading_animation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      return new CurtainLayoutBinding(rootView, curtainView, loadingAnimation, titleText,
          subtitleText, descriptionText, actionText, footerText, progressView, successAnimation);
    }
    // getResourceName turns the numeric id into its resource name of the form package:type/entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CurtainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so the lookups in bind search
    // under parent.
    inflater.inflate(LayoutIds.curtain_layout, parent);
    return bind(parent);
  }
}
