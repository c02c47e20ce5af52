/*
 * View binding for a screen whose root is a ConstraintLayout holding eleven required child views,
 * among them a toolbar and title, two FormView/header pairs, a scroll view, a checkable view and a
 * submit ProgressButton. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id and stores direct references in final fields, so callers reach views through
 * fields instead of repeated lookups. The class holds no state beyond these references, all of
 * which are fixed when it is built.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.app.presentation.ProgressButton;
import com.dalnolix.reward.cash.RewardFormSectionHeaderView;
import com.dalnolix.reward.presentation.FormView;
import com.dalnolix.survey.question.select.presentation.CheckableView;

public final class PersonalDetailsUiStateProvider implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FormView primaryForm;

  @NonNull
  public final RewardFormSectionHeaderView primaryHeader;

  @NonNull
  public final FormView secondaryForm;

  @NonNull
  public final RewardFormSectionHeaderView secondaryHeader;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CheckableView checkable;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance, and every field is set only after its
   * lookup has returned non-null.
   */
  private PersonalDetailsUiStateProvider(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull FormView primaryForm,
      @NonNull RewardFormSectionHeaderView primaryHeader, @NonNull FormView secondaryForm,
      @NonNull RewardFormSectionHeaderView secondaryHeader, @NonNull FrameLayout contentFrame,
      @NonNull CheckableView checkable, @NonNull ScrollView scrollView,
      @NonNull ProgressButton submitButton, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.primaryForm = primaryForm;
    this.primaryHeader = primaryHeader;
    this.secondaryForm = secondaryForm;
    this.secondaryHeader = secondaryHeader;
    this.contentFrame = contentFrame;
    this.checkable = checkable;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false lets the parent supply layout params without adding the
   * view; the root is then added by hand only when attachToParent is true. In both cases the same
   * root goes to bind.
   */
  @NonNull
  @UiThread
  public static PersonalDetailsUiStateProvider inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.personal_details_ui_state_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDetailsUiStateProvider bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the block can name whichever view
    // was missing.
    int id;
    // Each failed lookup breaks out of this block, and a full pass returns from inside it, so the
    // lines after the block run only on a miss. For example, if primaryHeader is absent, id equals
    // ViewIds.primaryHeader at the break and the message names that resource.
    missingId: {
      id = ViewIds.container;
      // Searches the descendants of rootView for the id and yields null when no view has it.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.primaryForm;
      FormView primaryForm = ViewBindings.findChildViewById(rootView, id);
      if (primaryForm == null) {
        break missingId;
      }

      id = ViewIds.primaryHeader;
      RewardFormSectionHeaderView primaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeader == null) {
        break missingId;
      }

      id = ViewIds.secondaryForm;
      FormView secondaryForm = ViewBindings.findChildViewById(rootView, id);
      if (secondaryForm == null) {
        break missingId;
      }

      id = ViewIds.secondaryHeader;
      RewardFormSectionHeaderView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.checkable;
      CheckableView checkable = ViewBindings.findChildViewById(rootView, id);
      if (checkable == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after all eleven lookups succeed.
      return new PersonalDetailsUiStateProvider((ConstraintLayout) rootView, container, primaryForm,
          primaryHeader, secondaryForm, secondaryHeader, contentFrame, checkable, scrollView,
          submitButton, toolbar, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
