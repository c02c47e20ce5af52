/*
 * Binds a feed question card layout: a CardView, header and footer views, two EntityGridView
 * grids, a ListBuilderSelectionButton, and a nested ImageTextBinding for the rating row. inflate
 * adds the layout's views directly into the given parent and binds that parent, so the parent is
 * the root. bind resolves each view in a fixed order and constructs the binding only when all
 * seven are present. Otherwise it throws with the resource name of the first missing id.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.LayoutIds;
import com.dalnolix.ViewIds;
import com.dalnolix.feed.presentation.answer.FeedQuestionFooterView;
import com.dalnolix.feed.presentation.answer.FeedQuestionHeaderView;
import com.dalnolix.feed.presentation.answer.rating.rate.ListBuilderSelectionButton;
import com.dalnolix.survey.question.listbuilder.presentation.answer.EntityGridView;

public final class FeedQuestionCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FeedQuestionFooterView footer;

  @NonNull
  public final FeedQuestionHeaderView header;

  @NonNull
  public final ImageTextBinding ratingRow;

  @NonNull
  public final EntityGridView firstGrid;

  @NonNull
  public final ListBuilderSelectionButton selectionButton;

  @NonNull
  public final EntityGridView secondGrid;

  private FeedQuestionCardBinding(@NonNull View rootView, @NonNull CardView card,
      @NonNull FeedQuestionFooterView footer, @NonNull FeedQuestionHeaderView header,
      @NonNull ImageTextBinding ratingRow, @NonNull EntityGridView firstGrid,
      @NonNull ListBuilderSelectionButton selectionButton, @NonNull EntityGridView secondGrid) {
    this.rootView = rootView;
    this.card = card;
    this.footer = footer;
    this.header = header;
    this.ratingRow = ratingRow;
    this.firstGrid = firstGrid;
    this.selectionButton = selectionButton;
    this.secondGrid = secondGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation, because views are
    // attached to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so the returned view is not kept and
    // bind works from parent.
    inflater.inflate(LayoutIds.feedQuestionCard, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedQuestionCardBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in id for the error below.
    int id;
    // Every lookup sets id first, so a break carries the failing id to the throw. If card, footer
    // and header are found but the view under ViewIds.content is not, the error names
    // ViewIds.content, and the grids and button are never looked up.
    missingId: {
      id = ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.footer;
      FeedQuestionFooterView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.header;
      FeedQuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.content;
      View ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }
      // The view found under ViewIds.content is wrapped in its own ImageTextBinding, so ratingRow
      // exposes that nested binding rather than a plain View. Any checks on its children happen
      // inside ImageTextBinding.bind.
      ImageTextBinding binding_ratingRow = ImageTextBinding.bind(ratingRow);

      id = ViewIds.firstGrid;
      EntityGridView firstGrid = ViewBindings.findChildViewById(rootView, id);
      if (firstGrid == null) {
        break missingId;
      }

      id = ViewIds.selectionButton;
      ListBuilderSelectionButton selectionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      id = ViewIds.secondGrid;
      EntityGridView secondGrid = ViewBindings.findChildViewById(rootView, id);
      if (secondGrid == null) {
        break missingId;
      }

      return new FeedQuestionCardBinding(rootView, card, footer, header, binding_ratingRow,
          firstGrid, selectionButton, secondGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
