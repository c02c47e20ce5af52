/*
 * Abstract data-binding base for one selectable rating entry. It holds four typed views and five
 * variables (the entity, a selection listener, a shimmer drawable and two helper objects) that a
 * subclass turns into view updates. Only the entity variable has a getter, and it returns whatever
 * setRating last stored.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerDrawable;
import com.dalnolix.app.StringCallback;
import com.dalnolix.app.UriTransformer;
import com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter;
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect;

public abstract class RatingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  /**
   * Entity shown by this row; RatingItemBindingImpl reads it both when binding views and when the
   * row is clicked.
   */
  protected EntityToSelect mRating;

  protected EntityGridAdapter.ListBuilderListener mRatingListener;

  protected ShimmerDrawable mShimmer;

  protected UriTransformer mUser;

  protected StringCallback mSession;

  /**
   * _localFieldCount is forwarded unchanged; RatingItemBindingImpl passes 0 and observes no
   * fields.
   */
  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, View divider, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.divider = divider;
    this.container = container;
  }

  public abstract void setUser(@Nullable UriTransformer user);

  public abstract void setRatingListener(@Nullable EntityGridAdapter.ListBuilderListener ratingListener);

  public abstract void setSession(@Nullable StringCallback session);

  public abstract void setShimmer(@Nullable ShimmerDrawable shimmer);

  public abstract void setRating(@Nullable EntityToSelect rating);

  @Nullable
  public EntityToSelect getRating() {
    return mRating;
  }
}
