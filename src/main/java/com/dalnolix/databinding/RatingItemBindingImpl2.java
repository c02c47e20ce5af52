/*
 * Implements the data binding for a card layout. It maps a 13-slot view array into the
 * superclass's view fields, keeps one dirty bit per bound variable, and pushes the variables into
 * the views when bindings execute. Setters store the value, set their bit under the instance lock,
 * notify the property ID and request a rebind. executeBindings snapshots and clears the bits and
 * applies only the groups whose masks match. The opinion item carries no value into the views:
 * marking it only resets texts, visibility and rating icons to fixed defaults.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalnolix.R;
import com.dalnolix.opinion.RatingIconsView;

public class RatingItemBindingImpl2 extends RatingDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        sViews = new SparseIntArray();
        // Only the divider is resolved by ID, into slot 12.
        sViews.put(R.id.divider, 12);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ConstraintLayout constraintLayout;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x200
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public RatingItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array. Slot 0 is the root CardView, slot 1 the inner
        // ConstraintLayout, slot 12 the divider, and slots 2 to 11 the views passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViews));
    }
    private RatingItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (View) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (RatingIconsView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.labelText.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeImage.setTag(null);
        this.countText.setTag(null);
        this.starImage.setTag(null);
        this.thumbImage.setTag(null);
        // The card and the inner layout are not among the superclass arguments, so they are held
        // here. The inner layout later receives the icon click listener.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.ratingIcons.setTag(null);
        this.scoreText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 rating session, 0x2 user, 0x4 share click, 0x8 settings session,
                // 0x10 user info, 0x20 shimmer, 0x40 opinion item, 0x80 comment click, 0x100 icon
                // click, and 0x200 full rebind.
                mDirtyFlags = 0x200L;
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
        if (12 == variableId) {
            setRatingSession((com.dalnolix.app.StringCallback) variable);
        }
        else if (3 == variableId) {
            setUser((com.dalnolix.app.UriTransformer) variable);
        }
        else if (21 == variableId) {
            setOnShareClick((android.view.View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setSettingsSession((com.dalnolix.app.StringCallback) variable);
        }
        else if (7 == variableId) {
            setUserInfo((com.dalnolix.app.UriTransformer) variable);
        }
        else if (24 == variableId) {
            setShimmer((com.facebook.shimmer.ShimmerDrawable) variable);
        }
        else if (15 == variableId) {
            // ID 15 marks the opinion item dirty but passes null to the setter instead of the
            // supplied object.
            setOpinionItem(null);
        }
        else if (6 == variableId) {
            setOnCommentClick((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setOnIconClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingSession(@Nullable com.dalnolix.app.StringCallback RatingSession) {
        this.mRatingSession = RatingSession;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.dalnolix.app.UriTransformer User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setOnShareClick(@Nullable android.view.View.OnClickListener OnShareClick) {
        this.mOnShareClick = OnShareClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSettingsSession(@Nullable com.dalnolix.app.StringCallback SettingsSession) {
        this.mSettingsSession = SettingsSession;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.dalnolix.app.UriTransformer UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Nothing is stored. Setting bit 0x40 only makes executeBindings rerun the reset block, the
     * avatar load and the thumbnail load.
     */
    @Override
    public void setOpinionItem(@Nullable com.dalnolix.opinion.list.OpinionListBase OpinionItem) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setOnCommentClick(@Nullable android.view.View.OnClickListener OnCommentClick) {
        this.mOnCommentClick = OnCommentClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setOnIconClick(@Nullable android.view.View.OnClickListener OnIconClick) {
        this.mOnIconClick = OnIconClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no observed field can request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so setters called during this pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.app.StringCallback RatingSession = this.mRatingSession;
        com.dalnolix.app.UriTransformer user = this.mUser;
        // onCommentClick here holds the value stored by setOnShareClick, and onShareClick below
        // holds the value from setOnCommentClick. The listener calls further down use these
        // locals.
        android.view.View.OnClickListener onCommentClick = this.mOnShareClick;
        com.dalnolix.app.StringCallback SettingsSession = this.mSettingsSession;
        com.dalnolix.app.UriTransformer userInfo = this.mUserInfo;
        com.facebook.shimmer.ShimmerDrawable Shimmer = this.mShimmer;
        android.view.View.OnClickListener onShareClick = this.mOnCommentClick;
        android.view.View.OnClickListener onIconClick = this.mOnIconClick;
        // The placeholder is picked under the same 0x278 mask that gates the thumbnail load, so it
        // is set whenever that load runs.
        int drawable = ((dirtyFlags & 0x278L) != 0) ? R.drawable.image_placeholder : 0;
        java.lang.String scoreValue;
        long opinionItemFlags;
        // scoreValue is "0" whenever bit 0x40 or 0x200 is set, which is exactly when it is written
        // to scoreText. Otherwise it is null and the text setter does not run.
        if ((dirtyFlags & 0x27bL) != 0 && (opinionItemFlags = dirtyFlags & 0x240L) != 0) {
            if (opinionItemFlags != 0) {
                dirtyFlags |= 0x4400L;
            }
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= 0x1000L;
            }
            scoreValue = java.lang.String.valueOf(0);
        } else {
            scoreValue = null;
        }
        long badgeFlags = dirtyFlags & 0x240L;
        int badgeVisibility;
        // badgeVisibility is GONE in every case where it is applied, because both depend on the
        // same 0x240 mask.
        if (badgeFlags != 0) {
            if (badgeFlags != 0) {
                dirtyFlags |= 0x10000L;
            }
            badgeVisibility = View.GONE;
        } else {
            badgeVisibility = View.VISIBLE;
        }
        // Example: a full rebind (0x200) clears labelText, countText, titleText and
        // descriptionText. It shows avatarImage and starImage, hides badgeImage, sets the rating
        // icons to 0 and sets scoreText to "0".
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, null);
            this.avatarImage.setVisibility(View.VISIBLE);
            this.badgeImage.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.countText, null);
            this.starImage.setVisibility(View.VISIBLE);
            com.dalnolix.app.presentation.PresentationBindingsKt.setRatingIconsView(this.ratingIcons, 0);
            TextViewBindingAdapter.setText(this.scoreText, scoreValue);
            TextViewBindingAdapter.setText(this.titleText, null);
            TextViewBindingAdapter.setText(this.descriptionText, null);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            // The avatar reloads when the user or rating session changes, or under the reset mask.
            // It passes a null URL together with the user and the rating session.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(this.avatarImage, null, null, 0, null, 0.0f, null, null, user, RatingSession, true, false, null);
        }
        // Bit 0x4, set by setOnShareClick, drives the star listener, in line with the value read
        // into onCommentClick.
        if ((dirtyFlags & 0x204L) != 0) {
            this.starImage.setOnClickListener(onCommentClick);
        }
        // Bit 0x80, set by setOnCommentClick, drives both the thumbnail and description listeners,
        // which receive the same listener.
        if ((dirtyFlags & 0x280L) != 0) {
            this.thumbImage.setOnClickListener(onShareClick);
            this.descriptionText.setOnClickListener(onShareClick);
        }
        // The thumbnail load reruns on a change to the shimmer, user info, settings session or
        // opinion item, or on a full rebind. The corner radius is read from resources on each
        // load.
        if ((dirtyFlags & 0x278L) != 0) {
            ImageView thumbImage = this.thumbImage;
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(thumbImage, Shimmer, null, drawable, null,
                    thumbImage.getResources().getDimension(R.dimen.image_corner_radius), null, null, userInfo,
                    SettingsSession, false, true, null);
        }
        // Only the icon click bit (0x100) or a full rebind updates the inner layout's listener.
        if ((dirtyFlags & 0x300L) != 0) {
            this.constraintLayout.setOnClickListener(onIconClick);
        }
    }

}
