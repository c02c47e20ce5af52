/*
 * Declares the abstract data-binding base for a search result row. It has six @Bindable protected
 * variables, five public final child views, and one abstract setter per variable for a subclass to
 * implement. The constructor takes the view references from the subclass and assigns each to its
 * field.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultBinding extends ViewDataBinding {

    @Bindable
    protected com.dalnolix.app.UriTransformer mItem;
    @Bindable
    protected com.dalnolix.app.StringCallback mViewState;
    @Bindable
    protected com.dalnolix.user.presentation.RateType.Rated mUserInfo;
    @Bindable
    protected com.dalnolix.search.ResultAdapter.ImageLoader mSearchFilter;
    @Bindable
    protected com.facebook.shimmer.ShimmerDrawable mShimmer;
    @Bindable
    protected com.dalnolix.search.SearchResult mSearchQuery;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    /**
     * The argument order (iconView, titleText, thumbnail, divider, subtitleText) differs from the
     * field order. A subclass must pass its mapped views in exactly this order.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView, android.widget.TextView titleText, android.widget.ImageView thumbnail
        , android.view.View divider, android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable com.dalnolix.app.UriTransformer Item);
    public abstract void setViewState(@Nullable com.dalnolix.app.StringCallback ViewState);
    public abstract void setUserInfo(@Nullable com.dalnolix.user.presentation.RateType.Rated UserInfo);
    public abstract void setSearchFilter(@Nullable com.dalnolix.search.ResultAdapter.ImageLoader SearchFilter);
    public abstract void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer);
    public abstract void setSearchQuery(@Nullable com.dalnolix.search.SearchResult SearchQuery);


}
