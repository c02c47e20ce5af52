/*
 * Inflates the text_icon layout straight into a given parent and keeps the icon and text views it
 * adds; those views join the parent, so the binding has no root of its own.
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
 * Binding for LayoutIds.text_icon, merged into its parent (CheckableViewRedesigned): the icon and
 * the text.
 */
public final class TextIconBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView text;

  private TextIconBinding(@NonNull View parent) {
    this.icon = parent.findViewById(ViewIds.icon);
    this.text = parent.findViewById(ViewIds.text);
  }

  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, so the lookups in the
    // constructor must search the parent.
    inflater.inflate(LayoutIds.text_icon, parent);
    return new TextIconBinding(parent);
  }
}
