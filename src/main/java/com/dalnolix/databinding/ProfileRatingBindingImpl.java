/*
 * Pushes a rating item's data into its views through dirty bits. Each setter stores its value,
 * sets one bit in mDirtyFlags under the object lock and requests a rebind. executeBindings then
 * takes and clears the bits and refreshes only the views whose masks match. Bit 0x1 is viewState,
 * 0x2 rating, 0x4 callbacks, 0x8 ratingListener, 0x20 shimmer, and 0x40 a full rebind set by
 * invalidateAll. The root click listener is attached only on a full rebind, and a click reads the
 * rating and listener fields as they are at that moment.
 */
package com.dalnolix.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerDrawable;
import com.dalnolix.DrawableResources;
import com.dalnolix.ViewIds;
import com.dalnolix.app.StringCallback;
import com.dalnolix.app.UriTransformer;
import com.dalnolix.app.presentation.PresentationBindingsKt;
import com.dalnolix.feed.presentation.answer.rating.EntityToRate;
import com.dalnolix.generated.callback.ClickHandlerListener;
import com.dalnolix.user.presentation.RateType;

public class ProfileRatingBindingImpl extends RatingBindingBase implements ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps two layout IDs to binding slots 3 and 4 of the five-element array; slot 0 holds the
        // root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rating, 3);
        sViewsWithIds.put(ViewIds.thumbnailImage, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callbackListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 4 (thumbnailImage ID) as thumbnailImage, slot 1 as
        // avatarImage, slot 2 as titleText and slot 3 (rating ID) as spacer. The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created once and reused; executeBindings attaches it to the root only when the
        // full-rebind bit is set.
        this.callbackListener = new ClickHandlerListener(this, 1);
        // Schedules the first binding pass, so the views are populated even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // localize variables for thread safety
        // rating
        com.dalnolix.feed.presentation.answer.rating.EntityToRate rating = mRating;
        // ratingListener != null
        boolean ratingListenerJavaLangObjectNull = false;
        // ratingListener
        com.dalnolix.account.presentation.profile.rating.RatingsProfileAdapter.InteractionListener ratingListener = mRatingListener;
        // rating != null
        boolean ratingStateJavaLangObjectNull = false;


        // onAction runs only when both the rating and the listener are non-null, receiving the
        // rating's uuid and subtitle; otherwise the click does nothing.
        ratingStateJavaLangObjectNull = (rating) != (null);
        ratingListenerJavaLangObjectNull = (ratingListener) != (null);
        if (ratingListenerJavaLangObjectNull) {

            if (ratingStateJavaLangObjectNull) {

                ratingListener.onAction(rating.getUuid(), rating.getSubtitle());
            }
        }
    }

    @Override
    public void setRating(@Nullable EntityToRate Rating) {
        // Bit 0x2 lies in both the 0x67 and 0x42 masks, so a new rating reloads the image and also
        // resets the title and transition name.
        this.mRating = Rating;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable com.dalnolix.app.UriTransformer ViewState) {
        // Bit 0x1 lies only in the 0x67 mask, so a new value reloads the image but leaves the
        // title alone.
        this.mViewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setRatingListener(@Nullable com.dalnolix.account.presentation.profile.rating.RatingsProfileAdapter.InteractionListener RatingListener) {
        // Bit 0x8 is in no executeBindings mask, so setting the listener refreshes no view; it
        // matters only when onItemClick reads it.
        this.mRatingListener = RatingListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(@Nullable StringCallback Callbacks) {
        // Bit 0x4 lies only in the 0x67 mask, so new callbacks reload the image without touching
        // the title.
        this.mCallbacks = Callbacks;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one synchronized step means a setter that runs during this pass
        // sets a fresh bit for the next pass rather than having it wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewState
        UriTransformer viewState = mViewState;
        // rating
        EntityToRate rating = mRating;
        // callbacks
        StringCallback callbacks = mCallbacks;
        // loading
        com.facebook.shimmer.ShimmerDrawable loading = mShimmer;
        // drawable
        int drawable = 0;
        // rating != null ? rating.isImageMasked() : false
        boolean ratingJavaLangObjectNullRatingIsImageMaskedFalse = false;
        // rating.label
        String ratingLabel = null;
        // rating.uuid
        String ratingUuid = null;
        // rating.name
        String ratingName = null;

        // The 0x67 mask covers viewState, rating, callbacks, shimmer and full rebind. For example,
        // after setShimmer alone dirtyFlags is 0x20: the image reloads, but the nested 0x42 test
        // fails, so name and uuid stay null. That causes no problem because the 0x42 block below
        // is skipped too. With a null rating, the label stays null and the mask flag stays false.
        if ((dirtyFlags & 0x67L) != 0) {
            drawable = DrawableResources.imagePlaceholder;
            if (rating != null) {
                ratingJavaLangObjectNullRatingIsImageMaskedFalse = rating.isImageMasked();
                ratingLabel = rating.getLabel();
            }
            if ((dirtyFlags & 0x42L) != 0 && rating != null) {
                ratingName = rating.getName();
                ratingUuid = rating.getUuid();
            }
        }

        // setTransitionName exists only from API 21 (LOLLIPOP), hence the version check.
        if ((dirtyFlags & 0x42L) != 0) {

            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.avatarImage.setTransitionName(ratingUuid);
            }
            TextViewBindingAdapter.setText(this.titleText, ratingName);
        }
        // Passes the placeholder drawable, shimmer, the rating's label and mask flag, viewState
        // and callbacks; the remaining literal arguments are fixed for this layout.
        if ((dirtyFlags & 0x67L) != 0) {
            PresentationBindingsKt.loadImageWhenLaidOut(this.avatarImage, loading, null, drawable, ratingLabel, 0.0f, true, ratingJavaLangObjectNullRatingIsImageMaskedFalse, viewState, callbacks, false, true, null);
        }
        // Bit 0x40 is set only by invalidateAll, so the click listener is attached on the first
        // pass and on full rebinds, not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootLayout.setOnClickListener(callbackListener);
        }
    }

    @Override
    public void setUserItem(@Nullable RateType.Rated UserItem) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so calling this
        // alone changes no view.
        this.mUserItem = UserItem;
    }

    @Override
    public void setShimmer(@Nullable ShimmerDrawable Shimmer) {
        // Bit 0x20 lies only in the 0x67 mask, so a new shimmer drawable reloads the image and
        // nothing else.
        this.mShimmer = Shimmer;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x8 from the listener setter, even though
            // that bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough, because every mask in executeBindings
            // (0x67, 0x42 and 0x40) includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // IDs 8, 5, 14, 9, 20 and 24 route to their setters through unchecked casts, so a value of
        // the wrong type throws ClassCastException. Any other ID returns false and changes
        // nothing.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewState((com.dalnolix.app.UriTransformer) variable);
        } else if (5 == variableId) {
            setRating((com.dalnolix.feed.presentation.answer.rating.EntityToRate) variable);
        } else if (14 == variableId) {
            setCallbacks((StringCallback) variable);
        } else if (9 == variableId) {
            setRatingListener((com.dalnolix.account.presentation.profile.rating.RatingsProfileAdapter.InteractionListener) variable);
        } else if (20 == variableId) {
            setUserItem((com.dalnolix.user.presentation.RateType.Rated) variable);
        } else if (24 == variableId) {
            setShimmer((ShimmerDrawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
