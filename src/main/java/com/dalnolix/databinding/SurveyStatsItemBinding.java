/*
 * Holds typed references to a title text, a divider view and a subtitle text. bind finds them
 * under a root view and throws naming the first missing id. inflate attaches the survey_stats_item
 * layout to a parent and binds against that parent, so getRoot returns the parent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

public final class SurveyStatsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleView;

  private SurveyStatsItemBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull View dividerView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyStatsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is title, divider, subtitle. For example, with the divider and subtitle both absent,
    // the divider check breaks first, so the message names divider_view.
    missingId: {
      id = ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new SurveyStatsItemBinding(rootView, titleView, dividerView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name from getResourceName, in package:type/entry form, ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SurveyStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become part of parent, so the lookups in bind search under parent.
    inflater.inflate(LayoutIds.survey_stats_item, parent);
    return bind(parent);
  }
}
