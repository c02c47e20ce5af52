/*
 * Declares the abstract data-binding base for a rating detail card. Bound inputs are kept as
 * @Bindable protected fields and the laid-out child views as public final fields, while the
 * setters are left abstract. A concrete subclass passes the view references into the constructor
 * in its parameter order. It implements each setter so that it stores the value and schedules a
 * rebind.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.opinion.RatingIconsView;

public abstract class RatingDetailBinding2 extends ViewDataBinding {

    /**
     * mClickListener has no abstract setter here; RatingDetailBindingImpl declares its own public
     * setClickListener for it.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected com.dalnolix.app.UriTransformer mItem;
    @Bindable
    protected com.dalnolix.app.StringCallback mViewState;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView trailingIcon;
    @Bindable
    protected com.dalnolix.opinion.details.presentation.OpinionPreviewModel mDetails;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final RatingIconsView ratingIconsView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView footerText;

    /**
     * The parameter order differs from the field declaration order. A subclass must map its
     * bindings array entries to these positions, as RatingDetailBindingImpl does with slots 3, 2,
     * 6, 10, 9, 1, 7, 4, 8 and 5.
     */
    protected RatingDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, LottieAnimationView animationView, TextView descriptionText
        , View divider, ImageView actionIcon, ImageView leadingIcon
        , RatingIconsView ratingIconsView, ImageView trailingIcon, TextView countText
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.animationView = animationView;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.actionIcon = actionIcon;
        this.leadingIcon = leadingIcon;
        this.ratingIconsView = ratingIconsView;
        this.trailingIcon = trailingIcon;
        this.countText = countText;
        this.footerText = footerText;
    }

    /**
     * Every setter accepts null. In the shown subclass, a null details leaves the texts null and
     * sets the rating to 0.
     */
    public abstract void setItem(@Nullable com.dalnolix.app.UriTransformer Item);
    public abstract void setViewState(@Nullable com.dalnolix.app.StringCallback ViewState);
    public abstract void setDetails(@Nullable com.dalnolix.opinion.details.presentation.OpinionPreviewModel Details);


}
