/*
 * Binds the rate_answer layout and holds typed references to its children: a RatingView, a
 * ScrollView, a footer TextView, separator and spacer views, and a nested TextOnlyBinding2 for an
 * included layout. inflate inflates without attaching, optionally adds the root to the parent, and
 * passes it to bind. bind resolves each required child in a fixed order and stops at the first
 * missing one. It turns that child's ID into a resource name for the thrown NullPointerException.
 * The root view itself serves as both rootView and content.
 */
package com.dalnolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolix.R;
import com.dalnolix.feed.presentation.answer.rating.rate.RatingView;

/**
 * A view binding class.
 */
public final class RateAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Nested binding produced from the view found under R.id.include_layout, rather than a plain
   * View reference.
   */
  @NonNull
  public final TextOnlyBinding2 includedLayout;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final View spacerView;

  private RateAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextOnlyBinding2 includedLayout, @NonNull RatingView ratingView,
      @NonNull View separatorTop, @NonNull View separatorBottom, @NonNull ScrollView scrollView,
      @NonNull TextView footerText, @NonNull View spacerView, @NonNull View spacerBottom) {
    this.rootView = rootView;
    this.content = content;
    this.includedLayout = includedLayout;
    this.ratingView = ratingView;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.spacerBottom = spacerBottom;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other inflate methods, attaching is done by addView after inflation, so
    // attachToParent true needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.rate_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, so content and getRoot() return the same ConstraintLayout. The
      // cast throws ClassCastException if the root is another type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.include_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root view is found, before the remaining
      // siblings are checked.
      TextOnlyBinding2 binding_includedLayout = TextOnlyBinding2.bind(includedLayout);

      // Lookups run in this order and the first null wins. For example, if both separator views
      // are absent, the error names separator_top, because it is checked first.
      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.separator_top;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      // The constructor takes separatorTop before separatorBottom and spacerView before
      // spacerBottom, which differs from the field order. Arguments must therefore be passed by
      // position exactly as here.
      return new RateAnswerBinding((ConstraintLayout) rootView, content, binding_includedLayout,
          ratingView, separatorTop, separatorBottom, scrollView, footerText, spacerView,
          spacerBottom);
    }
    // This point is reached only through a break, with id holding the first missing ID.
    // getResourceName expands it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
