/*
 * Gives typed access to the paid-survey completion screen: app bar, toolbar, completion view,
 * refresh view, and web view under a ConstraintLayout root. inflate always builds the view without
 * attaching it and then calls bind. bind resolves each required child by id in a fixed order, and
 * the first miss exits the labeled block. The resource name of that id is then put into a
 * NullPointerException message.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnolix.R;
import com.dalnolix.app.pulltorefresh.RefreshView;
import com.dalnolix.paidSurvey.presentation.survey.PaidSurveyCompleteView;

public final class PaidSurveyCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final PaidSurveyCompleteView surveyComplete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The constructor parameters are not in field order. Callers must pass surveyComplete before
   * refreshView and content before toolbar.
   */
  private PaidSurveyCompleteBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull PaidSurveyCompleteView surveyComplete, @NonNull RefreshView refreshView,
      @NonNull ConstraintLayout content, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.root = root;
    this.appBar = appBar;
    this.surveyComplete = surveyComplete;
    this.refreshView = refreshView;
    this.content = content;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaidSurveyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidSurveyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paid_survey_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidSurveyCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is app bar, survey view, refresh view, toolbar, web view. When several are
      // missing, the error names the first in this order.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.surveyComplete;
      PaidSurveyCompleteView surveyComplete = ViewBindings.findChildViewById(rootView, id);
      if (surveyComplete == null) {
        break missingId;
      }

      id = R.id.refreshView;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // content is the root itself, not a child, so it needs no lookup or null check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // root and content hold the same ConstraintLayout instance.
      return new PaidSurveyCompleteBinding((ConstraintLayout) rootView, appBar, surveyComplete,
          refreshView, content, toolbar, webView);
    }
    // id still holds the value from the failed step. For example, a layout without a toolbar
    // reports the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
