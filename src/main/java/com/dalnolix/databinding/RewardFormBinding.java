/*
 * Binds a reward form screen rooted at a ConstraintLayout: a container frame, two dividers, title
 * and subtitle texts, an icon, a FormView, a scroll view, a ProgressButton, a toolbar and a footer
 * text. inflate builds the root with layout params from parent, adds it only when attachToParent
 * is true, and calls bind. bind checks the eleven children in a fixed order and builds the binding
 * only once all of them exist. The root is cast to ConstraintLayout only at construction.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.ProgressButton;
import com.dalnolix.reward.presentation.FormView;

public final class RewardFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final FormView form;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerText;

  private RewardFormBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layout,
      @NonNull View firstDivider, @NonNull TextView title, @NonNull View secondDivider,
      @NonNull FormView form, @NonNull TextView subtitle, @NonNull ImageView icon,
      @NonNull ScrollView scrollView, @NonNull ProgressButton submitButton,
      @NonNull Toolbar toolbar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstDivider = firstDivider;
    this.title = title;
    this.secondDivider = secondDivider;
    this.form = form;
    this.subtitle = subtitle;
    this.icon = icon;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater only uses parent for the root's layout params.
    // attachToParent then decides whether addView runs, and bind works on the new root, not on
    // parent.
    View root = inflater.inflate(LayoutIds.rewardForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardFormBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // id is written before every lookup, so a break out of this block leaves the id of the first
    // view not found, and later views are never searched. With the first four found but form
    // missing, the message carries the resource name of ViewIds.form.
    missingId: {
      // The layout field is looked up under ViewIds.container, so a missing frame is reported by
      // that id.
      id = ViewIds.container;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.form;
      FormView form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      // subtitle comes from ViewIds.header, so the error for it names that id.
      id = ViewIds.header;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed. A root of the wrong type
      // therefore surfaces as ClassCastException here instead of as the missing-view error.
      return new RewardFormBinding((ConstraintLayout) rootView, layout, firstDivider, title,
          secondDivider, form, subtitle, icon, scrollView, submitButton, toolbar, footerText);
    }
    // getResourceName maps the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
