/*
 * Inflates title_subtitle_icon into a given parent and keeps references to the image and two text
 * views it adds, found by searching that parent after the inflate.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;

/**
 * Binding for LayoutIds.title_subtitle_icon, merged into its parent (CheckableView): the icon, the
 * primary text and the secondary text.
 */
public final class TitleSubtitleIconBinding {
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView secondaryText;

  private TitleSubtitleIconBinding(@NonNull View parent) {
    this.iconImage = parent.findViewById(ViewIds.iconImage);
    this.titleText = parent.findViewById(ViewIds.titleText);
    this.secondaryText = parent.findViewById(ViewIds.secondaryText);
  }

  @NonNull
  public static TitleSubtitleIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so the new views become its children; the
    // constructor has to run after this call, since it searches the parent for the views this call
    // adds.
    inflater.inflate(LayoutIds.title_subtitle_icon, parent);
    return new TitleSubtitleIconBinding(parent);
  }
}
