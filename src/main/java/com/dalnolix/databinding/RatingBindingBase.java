/*
 * Declares the shared shape of a rating item binding: four view references fixed at construction
 * and six protected variable fields. Subclasses pass the views they mapped to the constructor and
 * fill the variable fields through the abstract setters. Those fields are then read during the
 * subclass's binding passes to refresh the views.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerDrawable;
import com.dalnolix.app.StringCallback;
import com.dalnolix.app.UriTransformer;
import com.dalnolix.feed.presentation.answer.rating.EntityToRate;
import com.dalnolix.user.presentation.RateType;

public abstract class RatingBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Holds whatever view the subclass passes last; in the profile binding, that is the view
     * mapped under the rating ID.
     */
    @NonNull
    public final android.view.View spacer;
    // variables
    protected UriTransformer mViewState;
    protected EntityToRate mRating;
    protected StringCallback mCallbacks;
    protected com.dalnolix.account.presentation.profile.rating.RatingsProfileAdapter.InteractionListener mRatingListener;
    protected RateType.Rated mUserItem;
    protected ShimmerDrawable mShimmer;

    protected RatingBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull android.widget.ImageView thumbnailImage, @NonNull android.widget.ImageView avatarImage, @NonNull android.widget.TextView titleText, @NonNull android.view.View spacer) {
        // _localFieldCount is handed to ViewDataBinding as the number of observable fields this
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.spacer = spacer;

    }

    public abstract void setViewState(@Nullable UriTransformer ViewState);

    public abstract void setRating(@Nullable EntityToRate Rating);

    public abstract void setCallbacks(@Nullable StringCallback Callbacks);

    public abstract void setRatingListener(@Nullable com.dalnolix.account.presentation.profile.rating.RatingsProfileAdapter.InteractionListener RatingListener);

    public abstract void setUserItem(@Nullable RateType.Rated UserItem);

    public abstract void setShimmer(@Nullable ShimmerDrawable Shimmer);
}
