/*
 * Inflates the reward_cash_form layout and exposes the views of its address and account sections,
 * with the toolbar, title, checkable view and submit button, as public fields. inflate builds the
 * view tree, adds it to a parent when asked, and passes the LinearLayout root to the constructor,
 * which looks up every child once; callers then work on the fields and use getRoot as the form's
 * view.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.ProgressButton;
import com.dalnolix.reward.cash.RewardFormSectionHeaderView;
import com.dalnolix.reward.presentation.FormView;
import com.dalnolix.survey.question.select.presentation.CheckableView;

/**
 * Binding for LayoutIds.reward_cash_form, the two-section reward form the PayPal form draws.
 */
public final class RewardCashFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final RewardFormSectionHeaderView addressHeader;
  @NonNull
  public final FormView addressForm;
  @NonNull
  public final RewardFormSectionHeaderView accountHeader;
  @NonNull
  public final View accountContainer;
  @NonNull
  public final FormView primaryForm;
  @NonNull
  public final CheckableView checkable;
  @NonNull
  public final ProgressButton submitButton;

  private RewardCashFormBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup runs findViewById from the root once, at construction, searching the root and
    // all its descendants; the fields keep those references for the binding's life.
    this.toolbar = rootView.findViewById(ViewIds.toolbar);
    this.titleText = rootView.findViewById(ViewIds.titleText);
    this.addressHeader = rootView.findViewById(ViewIds.addressHeader);
    this.addressForm = rootView.findViewById(ViewIds.addressForm);
    this.accountHeader = rootView.findViewById(ViewIds.accountHeader);
    this.accountContainer = rootView.findViewById(ViewIds.accountContainer);
    this.primaryForm = rootView.findViewById(ViewIds.primaryForm);
    this.checkable = rootView.findViewById(ViewIds.checkable);
    this.submitButton = rootView.findViewById(ViewIds.submitButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCashFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root's layout_ attributes become params
    // for that parent's type, while the add itself happens just below.
    View root = inflater.inflate(LayoutIds.reward_cash_form, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent; the root
      // becomes parent's last child.
      parent.addView(root);
    }
    return new RewardCashFormBinding((LinearLayout) root);
  }
}
