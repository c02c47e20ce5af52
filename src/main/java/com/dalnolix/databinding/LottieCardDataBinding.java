/*
 * Abstract data-binding base for the image card: it holds the six bound views as final fields and
 * the six bindable variables as protected fields, and declares one setter per variable. A subclass
 * fills the views from its layout and implements each setter so that storing a value also
 * schedules a rebind. The subclass reads the protected fields back when it updates views or
 * handles a click.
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

public abstract class LottieCardDataBinding extends ViewDataBinding {
  protected UriTransformer mAppState;

  protected StringCallback mAppPresenter;

  protected Boolean mEnabled;

  protected ResultAdapter.TextSelectListener mSearchFilter;

  protected SearchResult mSearchResult;

  protected com.facebook.shimmer.ShimmerDrawable mShimmer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View spacer;

  /**
   * Parameter order differs from the field order; subclasses must pass views as badge, container,
   * divider, titleText, icon, spacer.
   */
  protected LottieCardDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, ConstraintLayout container, View divider, TextView titleText,
      ImageView icon, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.badge = badge;
    this.titleText = titleText;
    this.divider = divider;
    this.icon = icon;
    this.spacer = spacer;
  }

  public abstract void setAppState(@Nullable UriTransformer appState);

  public abstract void setAppPresenter(@Nullable StringCallback appPresenter);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setSearchFilter(@Nullable ResultAdapter.TextSelectListener searchFilter);

  public abstract void setSearchResult(@Nullable SearchResult searchResult);

  public abstract void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable shimmer);

}
