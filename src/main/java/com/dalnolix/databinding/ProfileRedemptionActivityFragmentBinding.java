/*
 * Inflates profile_redemption_activity_fragment and looks up its toolbar, icon, texts, form and
 * submit button once in the constructor. The LinearLayout root is found whether the view is
 * attached during inflation or not.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.ProgressButton;
import com.dalnolix.reward.presentation.FormView;

/**
 * Binding for LayoutIds.profile_redemption_activity_fragment, the standard reward form: toolbar,
 * the reward's icon, title and form description, the form's label, its fields and the redeem
 * button.
 */
public final class ProfileRedemptionActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final FormView form;
  @NonNull
  public final ProgressButton submitButton;

  private ProfileRedemptionActivityFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById checks the root and then its descendants, returning the first view with that
    // id.
    this.toolbar = rootView.findViewById(ViewIds.toolbar);
    this.icon = rootView.findViewById(ViewIds.icon);
    this.footerText = rootView.findViewById(ViewIds.footerText);
    this.title = rootView.findViewById(ViewIds.title);
    this.subtitle = rootView.findViewById(ViewIds.subtitle);
    this.form = rootView.findViewById(ViewIds.form);
    this.submitButton = rootView.findViewById(ViewIds.submitButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRedemptionActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, inflate returns the parent rather than the new view, which is why the next
    // line has to look the view up.
    View root = inflater.inflate(LayoutIds.profile_redemption_activity_fragment, parent, attachToParent);
    // The inflated view is appended last, so the parent's last child is it; a parent with 2
    // children before has it at index 3 - 1 = 2.
    return new ProfileRedemptionActivityFragmentBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
