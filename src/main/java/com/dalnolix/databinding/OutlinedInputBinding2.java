/*
 * Gives typed access to the views of an outlined text input: the EditText, the outlined layout,
 * the label text, and the LabelOutlinedInput root. bind looks up each child by id and stops at the
 * first one that is absent. It then throws a NullPointerException naming that id's resource, so a
 * layout missing any required view fails at bind time, not later.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.R;
import com.dalnolix.app.presentation.LabelOutlinedInput;
import com.dalnolix.app.presentation.OutlinedTextInputLayout;

public final class OutlinedInputBinding2 implements ViewBinding {
  @NonNull
  private final LabelOutlinedInput root;

  @NonNull
  public final EditText input;

  @NonNull
  public final LabelOutlinedInput labelInput;

  @NonNull
  public final OutlinedTextInputLayout outlinedLayout;

  @NonNull
  public final TextView labelText;

  private OutlinedInputBinding2(@NonNull LabelOutlinedInput root, @NonNull EditText input,
      @NonNull LabelOutlinedInput labelInput,
      @NonNull OutlinedTextInputLayout outlinedLayout, @NonNull TextView labelText) {
    this.root = root;
    this.input = input;
    this.labelInput = labelInput;
    this.outlinedLayout = outlinedLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LabelOutlinedInput getRoot() {
    return root;
  }

  @NonNull
  public static OutlinedInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlinedInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outlined_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlinedInputBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the exact view that was not found.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Same object as the root. Exposed under its own name, it needs no lookup and cannot be
      // missing.
      LabelOutlinedInput labelInput = (LabelOutlinedInput) rootView;

      id = R.id.outlinedLayout;
      OutlinedTextInputLayout outlinedLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlinedLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast twice to the same type. root and labelInput refer to one view.
      return new OutlinedInputBinding2((LabelOutlinedInput) rootView, input, labelInput,
          outlinedLayout, labelText);
    }
    // Reached only through a break, when id is the id that findChildViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
