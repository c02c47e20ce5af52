/*
 * Concrete binding for a rating row that pushes the entity's name, transition name, container
 * visibility and image into the views, and forwards row clicks to a listener. Each setter records
 * its variable as a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. invalidateAll marks
 * everything dirty, so the first pass also installs the click callback, and the click path reads
 * the current listener and entity when the click happens rather than at bind time.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.generated.callback.ClickHandlerListener;

public class RatingItemBindingImpl extends RatingItemBinding implements ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the divider has an id-based slot (index 4); mapBindings fills indices 0 to 3 from
        // the tagged views of the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalnolix.ViewIds.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public RatingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root layout, icon, title, container and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RatingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.dalnolix.generated.callback.ClickHandlerListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit. It replaces the all-ones initial value, so the
                // next executeBindings refreshes every view and sets the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the layout's variable ids to setters: 8 is user, 5 rating, 11 listener, 14 session
        // and 24 shimmer. Any other id returns false, which tells the caller this layout has no
        // such variable.
        if (8 == variableId) {
            setUser((com.dalnolix.app.UriTransformer) variable);
        }
        else if (5 == variableId) {
            setRating((com.dalnolix.feed.presentation.answer.rating.EntityToSelect) variable);
        }
        else if (11 == variableId) {
            setRatingListener((com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.ListBuilderListener) variable);
        }
        else if (14 == variableId) {
            setSession((com.dalnolix.app.StringCallback) variable);
        }
        else if (24 == variableId) {
            setShimmer((com.facebook.shimmer.ShimmerDrawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dalnolix.app.UriTransformer User) {
        this.mUser = User;
        synchronized(this) {
            // Bits are 0x1 user, 0x2 rating, 0x4 listener, 0x8 session and 0x10 shimmer. Setting
            // them under the lock keeps a concurrent executeBindings snapshot from losing the
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id setVariable uses, then schedules a rebind instead of
        // updating views immediately.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRating(@Nullable com.dalnolix.feed.presentation.answer.rating.EntityToSelect Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRatingListener(@Nullable com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.ListBuilderListener RatingListener) {
        this.mRatingListener = RatingListener;
        synchronized(this) {
            // The listener bit lies outside both masks in executeBindings, so changing the
            // listener causes no view update; onItemClick reads the field directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSession(@Nullable com.dalnolix.app.StringCallback Session) {
        this.mSession = Session;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is an observable field, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so a setter that runs during the rest of this pass
        // sets its bit again and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.app.UriTransformer user = mUser;
        com.dalnolix.feed.presentation.answer.rating.EntityToSelect rating = mRating;
        com.dalnolix.app.StringCallback session = mSession;
        com.facebook.shimmer.ShimmerDrawable shimmer = mShimmer;
        java.lang.String ratingContainerGetUuid = null;
        int bitCImageWhenContainedRatingDrawable = 0;
        java.lang.String ratingName = null;
        boolean RatingSelected = false;
        java.lang.String ratingImage = null;
        int containerVisibility = 0;
        boolean UseBaseUrl = false;

        // 0x3b covers user, rating, session, shimmer and full invalidate, which is everything the
        // image load depends on; only the listener bit 0x4 is left out.
        if ((dirtyFlags & 0x3bL) != 0) {

                bitCImageWhenContainedRatingDrawable = com.dalnolix.DrawableResources.imagePlaceholder;
                // With a null rating, selected and masked stay false and the label stays null, so
                // the container is hidden and the image load gets no label.
                if (rating != null) {
                    RatingSelected = rating.isSelected();
                    UseBaseUrl = rating.isImageMasked();
                    ratingImage = rating.getLabel();
                }

            if ((dirtyFlags & 0x22L) != 0) {
                if(UseBaseUrl) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: a rating whose isImageMasked returns true shows the container
                // (VISIBLE), while false or no rating gives GONE.
                containerVisibility = ((UseBaseUrl) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Uuid and name are read only when the rating changed or everything was invalidated,
            // which is the same condition under which they are applied below.
            if ((dirtyFlags & 0x22L) != 0) {
                if (rating != null) {
                    ratingContainerGetUuid = rating.getUuid();
                    ratingName = rating.getName();
                }
            }
        }
        // Text, transition name and visibility depend only on the rating, so a change to shimmer,
        // user or session alone skips them; containerVisibility is applied only here.
        if ((dirtyFlags & 0x22L) != 0) {
            // transition names exist from API 21 on
            if (getBuildSdkInt() >= 21) {
                this.icon.setTransitionName(ratingContainerGetUuid);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ratingName);
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Reloads the icon when any image input changes. It passes the shimmer, the
            // placeholder drawable, the rating's label as the image source, the masked and
            // selected flags, user and session.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(this.icon, shimmer, null, bitCImageWhenContainedRatingDrawable, ratingImage, 0f, UseBaseUrl, RatingSelected, user, session, false, true, null);
        }
        // Only a full invalidate sets the click listener, so it is installed on the first pass and
        // then stays on the root layout.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // ratingListener
        com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.ListBuilderListener ratingListener = mRatingListener;
        // rating
        com.dalnolix.feed.presentation.answer.rating.EntityToSelect rating = mRating;
        // ratingListener != null
        boolean ratingListenerJavaLangObjectNull = false;

        // A null listener makes the click a no-op. The rating may still be null and is passed
        // through unchanged, along with the icon, title and divider views.
        ratingListenerJavaLangObjectNull = (ratingListener) != (null);
        if (ratingListenerJavaLangObjectNull) {
                ratingListener.onEntitySelected(rating, this.icon, this.titleText, this.divider);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
