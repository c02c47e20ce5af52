/*
 * Inflates form_screen and looks up its toolbar, the address and bank headers and forms, the bank
 * account container, hint and title texts, the list of existing accounts, a checkable view, the
 * footer and the submit button. All lookups happen once in the constructor, so the fields refer to
 * the views present at inflation.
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
import com.dalnolix.survey.question.select.presentation.CheckableViewRedesigned;

/**
 * Binding for LayoutIds.form_screen, the cash form (CashRewardFormFragment).
 */
public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RewardFormSectionHeaderView addressHeader;
  @NonNull
  public final FormView addressForm;
  @NonNull
  public final RewardFormSectionHeaderView bankHeader;
  /**
   * Declared as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View bankAccountInformationContainer;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final LinearLayout existingBankAccounts;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View rightContainer;
  @NonNull
  public final FormView bankForm;
  @NonNull
  public final CheckableViewRedesigned checkableView;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final ProgressButton submitButton;

  private FormScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById checks the root and then its descendants and returns the first match, so an id
    // used twice in the tree resolves to the first.
    this.toolbar = rootView.findViewById(ViewIds.toolbar);
    this.addressHeader = rootView.findViewById(ViewIds.addressHeader);
    this.addressForm = rootView.findViewById(ViewIds.addressForm);
    this.bankHeader = rootView.findViewById(ViewIds.bankHeader);
    this.bankAccountInformationContainer = rootView.findViewById(ViewIds.bankAccountInformationContainer);
    this.hintText = rootView.findViewById(ViewIds.hintText);
    this.existingBankAccounts = rootView.findViewById(ViewIds.existingBankAccounts);
    this.titleText = rootView.findViewById(ViewIds.titleText);
    this.rightContainer = rootView.findViewById(ViewIds.rightContainer);
    this.bankForm = rootView.findViewById(ViewIds.bankForm);
    this.checkableView = rootView.findViewById(ViewIds.checkableView);
    this.footerText = rootView.findViewById(ViewIds.footerText);
    this.submitButton = rootView.findViewById(ViewIds.submitButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, and the view is added below only on
    // request; that step needs a non-null parent.
    View root = inflater.inflate(LayoutIds.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a LinearLayout.
    return new FormScreenBinding((LinearLayout) root);
  }
}
