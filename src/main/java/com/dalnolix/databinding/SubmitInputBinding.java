/*
 * Holds typed references to the submit button, counter and input field of a layout whose root is a
 * constraint layout. inflate creates the layout without attaching it, adds it to the parent only
 * when asked, then binds the new root. bind looks up the three views and throws naming the first
 * one it could not find.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.ProgressButton;
import com.dalnolix.opinion.details.presentation.CounterView;

public final class SubmitInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ProgressButton add;

  @NonNull
  public final CounterView counter;

  /**
   * Parameters arrive in lookup order (button, counter, field) and are stored into add, counter
   * and input.
   */
  private SubmitInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton submitButton, @NonNull CounterView counterView,
      @NonNull EditText inputField) {
    this.rootView = rootView;
    this.input = inputField;
    this.add = submitButton;
    this.counter = counterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params. Attaching is left to the flag, so with
    // false the caller gets a root that is not yet in parent.
    View root = inflater.inflate(LayoutIds.submit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run button, counter, field; if several are missing, only the first in that order
      // is reported.
      id = ViewIds.input_add_button;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.input_counter;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = ViewIds.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all three views were found.
      return new SubmitInputBinding((ConstraintLayout) rootView, submitButton, counterView,
          inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
