/*
 * Gives typed access to a feed question layout made of a grid view, a footer view, a header view
 * and an included image-and-text section. bind looks up each child on the given root in order. For
 * the included section it hands the found view to ImageTextBinding.bind, so that section is
 * exposed as its own binding object rather than as a raw view. The first missing child ends the
 * search, and its resource name goes into a NullPointerException. inflate adds the layout into the
 * parent and binds the parent.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView;
import com.dalnolix.feed.presentation.answer.FeedQuestionHeaderView;
import com.dalnolix.survey.question.listbuilder.presentation.answer.EntityGridView;

public final class FeedQuestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EntityGridView entityGrid;

  @NonNull
  public final FeedQuestionFooterView footerView;

  @NonNull
  public final FeedQuestionHeaderView headerView;

  /**
   * Nested binding for the included section; its own children are resolved by ImageTextBinding,
   * not by this class.
   */
  @NonNull
  public final ImageTextBinding ratingBinding;

  private FeedQuestionBinding(@NonNull View rootView, @NonNull EntityGridView entityGrid,
      @NonNull FeedQuestionFooterView footerView, @NonNull FeedQuestionHeaderView headerView,
      @NonNull ImageTextBinding ratingBinding) {
    this.rootView = rootView;
    this.entityGrid = entityGrid;
    this.footerView = footerView;
    this.headerView = headerView;
    this.ratingBinding = ratingBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break jumps to the error path after it and skips the constructor call,
    // with id still set to the child that failed.
    missingId: {
      id = ViewIds.entity_grid;
      EntityGridView entityGrid = ViewBindings.findChildViewById(rootView, id);
      if (entityGrid == null) {
        break missingId;
      }

      id = ViewIds.footer_view;
      FeedQuestionFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      FeedQuestionHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.rating_binding;
      View ratingBinding = ViewBindings.findChildViewById(rootView, id);
      if (ratingBinding == null) {
        break missingId;
      }
      // Runs only once the included root view has been found, so the nested bind always receives a
      // non-null view.
      ImageTextBinding binding_ratingBinding = ImageTextBinding.bind(ratingBinding);

      return new FeedQuestionBinding(rootView, entityGrid, footerView, headerView,
          binding_ratingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views join the parent directly, which is why bind is called on the parent.
    inflater.inflate(LayoutIds.feed_question, parent);
    return bind(parent);
  }
}
