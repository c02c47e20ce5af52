/*
 * Declares the typed views and bindable variables of a rating detail layout built on the data
 * binding library, and leaves to a subclass how each variable reaches the views. The constructor
 * hands the binding component, root and observed field count to ViewDataBinding and stores eleven
 * view references. Each abstract setter is the entry point for one layout variable. The protected
 * fields hold the values a subclass keeps for its binding pass.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerDrawable;
import com.dalnolix.app.StringCallback;
import com.dalnolix.app.UriTransformer;
import com.dalnolix.opinion.RatingIconsView;
import com.dalnolix.opinion.list.OpinionListBase;

public abstract class RatingDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final RatingIconsView ratingIcons;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Value last passed to setUser; the m-prefixed fields are written by the subclass setters and
   * read when bindings execute.
   */
  protected UriTransformer mUser;

  protected View.OnClickListener mOnCommentClick;

  protected UriTransformer mUserInfo;

  protected StringCallback mRatingSession;

  protected StringCallback mSettingsSession;

  protected View.OnClickListener mOnIconClick;

  protected View.OnClickListener mOnShareClick;

  protected ShimmerDrawable mShimmer;

  /**
   * Views arrive already resolved in the order of the parameter list, so a subclass must pass them
   * in that order with matching types.
   */
  protected RatingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView avatarImage, ImageView badgeImage, TextView countText,
      View dividerView, ImageView starImage, ImageView thumbImage, RatingIconsView ratingIcons,
      TextView scoreText, TextView labelText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.countText = countText;
    this.dividerView = dividerView;
    this.starImage = starImage;
    this.thumbImage = thumbImage;
    this.ratingIcons = ratingIcons;
    this.scoreText = scoreText;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
  }

  public abstract void setUser(@Nullable UriTransformer user);

  public abstract void setOnCommentClick(@Nullable View.OnClickListener onCommentClick);

  public abstract void setUserInfo(@Nullable UriTransformer userInfo);

  public abstract void setRatingSession(@Nullable StringCallback ratingSession);

  public abstract void setSettingsSession(@Nullable StringCallback settingsSession);

  /**
   * Unlike the other setters, this one has no field declared here, so the subclass must keep the
   * value itself.
   */
  public abstract void setOpinionItem(@Nullable OpinionListBase opinionItem);

  public abstract void setOnIconClick(@Nullable View.OnClickListener onIconClick);

  public abstract void setOnShareClick(@Nullable View.OnClickListener onShareClick);

  public abstract void setShimmer(@Nullable ShimmerDrawable shimmer);
}
