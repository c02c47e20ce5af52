/*
 * Base type for a rating item binding. It holds four views (icon, badge, title, divider) and seven
 * bindable inputs. Its constructor gives the views to the ViewDataBinding superclass setup. The
 * abstract setters are where a subclass stores each input and schedules a rebind.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerRatingBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @Bindable
  protected com.dalnolix.feed.presentation.answer.rating.EntityToRate mRatingState;

  @Bindable
  protected com.dalnolix.app.UriTransformer mAnswerState;

  @Bindable
  protected com.dalnolix.app.StringCallback mActionHandler;

  @Bindable
  protected com.dalnolix.user.presentation.RateType.Rated mUserState;

  @Bindable
  protected com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.RatingListener mRatingData;

  @Bindable
  protected com.facebook.shimmer.ShimmerDrawable mShimmer;

  /**
   * Primitive, so it reads 0 until setIndex is called.
   */
  @Bindable
  protected int mIndex;

  /**
   * The view parameters come in the order icon, title, divider, badge, which differs from the
   * field order. A subclass must pass them in this order.
   */
  protected AnswerRatingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, View divider, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.badge = badge;
  }

  public abstract void setRatingState(
      @Nullable com.dalnolix.feed.presentation.answer.rating.EntityToRate ratingState);

  public abstract void setAnswerState(
      @Nullable com.dalnolix.app.UriTransformer answerState);

  public abstract void setActionHandler(
      @Nullable com.dalnolix.app.StringCallback actionHandler);

  public abstract void setIndex(int index);

  public abstract void setUserState(@Nullable com.dalnolix.user.presentation.RateType.Rated userState);

  public abstract void setRatingData(
      @Nullable com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.RatingListener ratingData);

  public abstract void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable shimmer);
}
