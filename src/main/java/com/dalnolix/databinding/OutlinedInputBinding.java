/*
 * Binds a labeled input layout whose root is a LabelOutlinedInput containing an EditText and an
 * OutlinedTextInputLayout. Unlike the other bindings here, inflate creates a separate root that
 * the caller may attach or not, and bind works on that root. The root is exposed twice, through
 * getRoot and through the input field.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.LabelOutlinedInput;
import com.dalnolix.app.presentation.OutlinedTextInputLayout;

public final class OutlinedInputBinding implements ViewBinding {
  @NonNull
  private final LabelOutlinedInput rootView;

  @NonNull
  public final EditText text;

  @NonNull
  public final LabelOutlinedInput input;

  @NonNull
  public final OutlinedTextInputLayout layout;

  private OutlinedInputBinding(@NonNull LabelOutlinedInput rootView, @NonNull EditText text,
      @NonNull LabelOutlinedInput input, @NonNull OutlinedTextInputLayout layout) {
    this.rootView = rootView;
    this.text = text;
    this.input = input;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LabelOutlinedInput getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static OutlinedInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlinedInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root instead of the parent, and bind
    // needs that root; a non-null parent is still passed so the root gets layout parameters suited
    // to it.
    View root = inflater.inflate(LayoutIds.labeled_editor, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlinedInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself is the input view; a root of any other type fails this cast with a
      // ClassCastException instead of the missing-view exception.
      LabelOutlinedInput input = (LabelOutlinedInput) rootView;

      id = ViewIds.layout;
      OutlinedTextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new OutlinedInputBinding((LabelOutlinedInput) rootView, text, input, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
