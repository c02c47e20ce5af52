/*
 * Binds an OpinionPreviewModel, an item, a view state and a click listener to a CardView-rooted
 * rating layout. Each setter stores its value, sets its own bit in mDirtyFlags under the instance
 * lock, notifies the property ID and requests a rebind. executeBindings takes and clears the bits,
 * reads the details once, and updates only the view groups whose mask matches. The constructor's
 * invalidateAll makes the first pass a full rebind.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolix.R;
import com.dalnolix.opinion.RatingIconsView;

public class RatingDetailBindingImpl extends RatingDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        sViews = new SparseIntArray();
        // Views without bound expressions are located through sViews by ID. Here that is only the
        // divider, placed at slot 10 of the bindings array.
        sViews.put(R.id.divider, 10);
    }
    // views
    @NonNull
    private final CardView cardView;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public RatingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array. Slot 0 is the root CardView and slots 1 to 10 are
        // the children handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViews));
    }
    private RatingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LottieAnimationView) bindings[2]
            , (TextView) bindings[6]
            , (View) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (RatingIconsView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        // Each mapped view's tag is cleared once mapBindings has read it, leaving the tag null.
        this.titleText.setTag(null);
        this.animationView.setTag(null);
        this.descriptionText.setTag(null);
        this.actionIcon.setTag(null);
        this.leadingIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.ratingIconsView.setTag(null);
        this.trailingIcon.setTag(null);
        this.countText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 viewState, 0x2 details, 0x4 item, 0x8 clickListener, and 0x10
                // everything. executeBindings tests combinations of these bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An ID matched by none of these branches returns false and leaves all state unchanged.
        if (12 == variableId) {
            setViewState((com.dalnolix.app.StringCallback) variable);
        }
        else if (15 == variableId) {
            setDetails((com.dalnolix.opinion.details.presentation.OpinionPreviewModel) variable);
        }
        else if (3 == variableId) {
            setItem((com.dalnolix.app.UriTransformer) variable);
        }
        else if (11 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalnolix.app.UriTransformer Item) {
        this.mItem = Item;
        // The bit is set under the same lock that executeBindings uses to read and clear it. A
        // change made while bindings run is therefore kept for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewState(@Nullable com.dalnolix.app.StringCallback ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDetails(@Nullable com.dalnolix.opinion.details.presentation.OpinionPreviewModel Details) {
        this.mDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed field exists and this
        // callback never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. Setters called later in this
        // method set bits in the fresh mDirtyFlags, which leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.app.StringCallback viewState = this.mViewState;
        com.dalnolix.opinion.details.presentation.OpinionPreviewModel details = this.mDetails;
        com.dalnolix.app.UriTransformer item = this.mItem;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        int DetailsIsMyRatingVisibility;
        int DetailsIsMyRatingColor;
        java.lang.String DetailsAvatarUrl;
        java.lang.String DetailsRatingText;
        java.lang.String DetailsRatingLottieFile;
        java.lang.String DetailsTime;
        java.lang.String DetailsAuthor;
        int DetailsRating;
        java.lang.String DetailsOpinion;

        // 0x17 covers every input except the click listener. When only the listener changed, this
        // block is skipped and the defaults below are not applied to any view.
        if ((dirtyFlags & 0x17L) != 0) {
            long detailsFlags = dirtyFlags & 0x12L;
            // Example: setDetails with a model whose getMyOpinion is true and getResponses is 4
            // sets bit 0x2. That bit matches both 0x17 and 0x12, so both icons become GONE, the
            // title uses my_rating_text and the count text becomes "4".
            if (detailsFlags != 0) {
                boolean DetailsIsMyRatingTrue;
                if (details != null) {
                    DetailsRatingLottieFile = details.getRatingLottieFile();
                    DetailsTime = details.getTime();
                    DetailsIsMyRatingTrue = details.getMyOpinion();
                    DetailsAuthor = details.getAuthor();
                    DetailsRating = details.getResponses();
                    DetailsOpinion = details.getOpinion();
                } else {
                    DetailsIsMyRatingTrue = false;
                    DetailsRating = 0;
                    DetailsRatingLottieFile = null;
                    DetailsTime = null;
                    DetailsAuthor = null;
                    DetailsOpinion = null;
                }
                if (detailsFlags != 0) {
                    dirtyFlags |= DetailsIsMyRatingTrue ? 0x140L : 0xa0L;
                }
                // the viewer's own rating hides both icons and uses its own author colour
                DetailsIsMyRatingVisibility = DetailsIsMyRatingTrue ? View.GONE : View.VISIBLE;
                // Colors are resolved through titleText's context on each details change.
                DetailsIsMyRatingColor = DetailsIsMyRatingTrue
                        ? ViewDataBinding.getColorFromResource(this.titleText, R.color.my_rating_text)
                        : ViewDataBinding.getColorFromResource(this.titleText, R.color.rating_text);
                // A null details gives a rating of 0, which is shown as "0".
                DetailsRatingText = java.lang.String.valueOf(DetailsRating);
            } else {
                DetailsIsMyRatingColor = 0;
                DetailsIsMyRatingVisibility = 0;
                DetailsRating = 0;
                DetailsRatingText = null;
                DetailsRatingLottieFile = null;
                DetailsTime = null;
                DetailsAuthor = null;
                DetailsOpinion = null;
            }
            // The avatar URL is read whenever any 0x17 bit is set, because the image load below
            // also depends on item and viewState.
            if (details != null) {
                DetailsAvatarUrl = details.getAvatarUrl();
            } else {
                DetailsAvatarUrl = null;
            }
        } else {
            DetailsIsMyRatingColor = 0;
            DetailsIsMyRatingVisibility = 0;
            DetailsRating = 0;
            DetailsRatingLottieFile = null;
            DetailsOpinion = null;
            DetailsAuthor = null;
            DetailsAvatarUrl = null;
            DetailsRatingText = null;
            DetailsTime = null;
        }
        long clickListenerFlags = dirtyFlags & 0x18L;
        // Text, color, animation frame, icon visibility and rating icons are updated only when
        // details changed or a full rebind runs.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, DetailsAuthor);
            this.titleText.setTextColor(DetailsIsMyRatingColor);
            com.dalnolix.app.presentation.PresentationBindingsKt.setLottieFrame(this.animationView, DetailsRatingLottieFile, 0);
            TextViewBindingAdapter.setText(this.descriptionText, DetailsOpinion);
            this.actionIcon.setVisibility(DetailsIsMyRatingVisibility);
            com.dalnolix.app.presentation.PresentationBindingsKt.setRatingIconsView(this.ratingIconsView, DetailsRating);
            this.trailingIcon.setVisibility(DetailsIsMyRatingVisibility);
            TextViewBindingAdapter.setText(this.countText, DetailsRatingText);
            TextViewBindingAdapter.setText(this.footerText, DetailsTime);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The avatar load reruns when details, item or viewState change, since it receives all
            // three. A null details passes a null URL.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(this.leadingIcon, null, null, 0, DetailsAvatarUrl, 0.0f, null, null, item, viewState, true, false, null);
        }
        // The listener is applied only on its own change or a full rebind. A null value clears the
        // card's listener.
        if (clickListenerFlags != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }
}
