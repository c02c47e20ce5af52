/*
 * Gives typed access to a survey row: a title, an icon, an arrow and an action button inside a
 * ConstraintLayout that is both root and container. bind looks up each child by id in turn and
 * exits the labeled block at the first miss. It then throws a NullPointerException carrying that
 * id's resource name. Only when all four are found does it build the binding.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.R;

public final class SurveyRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private SurveyRowBinding(@NonNull ConstraintLayout root, @NonNull Button action,
      @NonNull ImageView arrow, @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.root = root;
    this.action = action;
    this.arrow = arrow;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SurveyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so this cast comes first and is never checked for null.
      // A root of another type throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookup order is title, arrow, icon, action, so the error always names the earliest one
      // missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Argument order follows the constructor (action, arrow, container, icon, title), not the
      // order of lookup.
      return new SurveyRowBinding((ConstraintLayout) rootView, action, arrow, container, icon,
          title);
    }
    // id keeps the value from the failed lookup, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
