/*
 * Abstract data-binding base for the opinion agree item: it keeps seven bound views as final
 * fields and seven bindable variables as protected fields, and declares a setter for each
 * variable. A subclass supplies the views from its layout and implements the setters. The
 * subclass's executeBindings and click handling read the protected fields back.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.app.StringCallback;
import com.dalnolix.app.UriTransformer;
import com.dalnolix.search.ResultAdapter;
import com.dalnolix.search.SearchResult;
import com.dalnolix.user.presentation.RateType;

public abstract class OpinionAgreeLevelsDataBinding extends ViewDataBinding {
  protected UriTransformer mAppState;

  protected StringCallback mAppPresenter;

  protected Boolean mEnabled;

  protected ResultAdapter.ImageLoader mPresenter;

  protected SearchResult mSearchResult;

  protected com.facebook.shimmer.ShimmerDrawable mShimmer;

  /**
   * Set through setUserPresenter; the subclass shown stores it without scheduling a rebind.
   */
  protected RateType.Rated mUserPresenter;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View spacer;

  /**
   * Subclasses must pass views in exactly this order: container, divider, thumbnail, titleText,
   * icon, badge, spacer.
   */
  protected OpinionAgreeLevelsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, ImageView thumbnail, TextView titleText,
      ImageView icon, ImageView badge, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.icon = icon;
    this.badge = badge;
    this.spacer = spacer;
  }

  public abstract void setAppState(@Nullable UriTransformer appState);

  public abstract void setAppPresenter(@Nullable StringCallback appPresenter);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setPresenter(@Nullable ResultAdapter.ImageLoader presenter);

  public abstract void setSearchResult(@Nullable SearchResult searchResult);

  public abstract void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable shimmer);

  public abstract void setUserPresenter(@Nullable RateType.Rated userPresenter);

}
