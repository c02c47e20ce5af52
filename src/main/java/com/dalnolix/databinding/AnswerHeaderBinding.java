/*
 * Wraps a header layout of one image, two plain views and three text views so callers get typed
 * references instead of repeated lookups. bind searches the given root for each required child in
 * a fixed order and stops at the first one that is absent, reporting that child's resource name in
 * a NullPointerException. inflate adds the layout's views directly into the supplied parent and
 * then binds that parent, so the parent itself becomes the root that getRoot returns.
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

public final class AnswerHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  private AnswerHeaderBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull View firstView, @NonNull View secondView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.image = image;
    this.firstView = firstView;
    this.secondView = secondView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message needs.
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds.second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitle view is looked up under the header_view id.
      id = ViewIds.header_view;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new AnswerHeaderBinding(rootView, image, firstView, secondView, titleText, subtitleText,
          valueText);
    }
    // Reached only through a break, that is when some required child is missing; resolving the
    // name turns a bare integer into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attach flag is given, so with a non-null parent the inflated views are added to it, and
    // bind runs on the parent rather than on a separate layout root.
    inflater.inflate(LayoutIds.answer_header, parent);
    return bind(parent);
  }
}
