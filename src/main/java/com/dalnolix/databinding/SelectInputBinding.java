/*
 * Builds a binding over the select_input layout, either by inflating it or from a view already in
 * the tree; both paths end in bind, which finds the required AutoCompleteTextView and throws when
 * it is absent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.LabelOutlinedInput;

/**
 * Binding for LayoutIds.select_input: a LabelOutlinedInput whose field is the dropdown select.
 */
public final class SelectInputBinding implements ViewBinding {
  @NonNull
  private final LabelOutlinedInput rootView;

  @NonNull
  public final AutoCompleteTextView select;

  private SelectInputBinding(@NonNull LabelOutlinedInput rootView, @NonNull AutoCompleteTextView select) {
    this.rootView = rootView;
    this.select = select;
  }

  @Override
  @NonNull
  public LabelOutlinedInput getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes are not
    // applied and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.select_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectInputBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children and their subtrees, not the root itself, and
    // returns null when no view has the id.
    AutoCompleteTextView select = ViewBindings.findChildViewById(rootView, ViewIds.select);
    if (select == null) {
      // getResourceName turns the numeric id into its full package:id/select form, so the message
      // names the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ViewIds.select)));
    }
    return new SelectInputBinding((LabelOutlinedInput) rootView, select);
  }
}
