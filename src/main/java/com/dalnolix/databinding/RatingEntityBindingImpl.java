/*
 * Binds an entity card for rating with the same dirty-bit scheme as the profile rating binding,
 * over the state fields of its base class. The bits are 0x1 answerState, 0x4 ratingState, 0x8
 * ratingData, 0x10 actionHandler, 0x20 userState, 0x40 shimmer and 0x80 full rebind. Setters mark
 * their bit under the object lock and request a rebind; executeBindings clears all bits and
 * refreshes the icon, title and click listener by mask. A click hands the current ratingState to
 * the ratingData listener, and whether userState is non-null also feeds the image load.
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
import com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter;
import com.dalnolix.feed.presentation.answer.rating.EntityToRate;
import com.dalnolix.generated.callback.ClickHandlerListener;
import com.dalnolix.user.presentation.RateType;

public class RatingEntityBindingImpl extends AnswerRatingBindingBase implements ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 receives the view with the rating ID and slot 4 the view with the shimmerView ID;
        // slot 0 is the root.
        sViewsWithIds.put(ViewIds.rating, 3);
        sViewsWithIds.put(ViewIds.shimmerView, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callbackListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public RatingEntityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RatingEntityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go to the base-class constructor in that order. The 0 local field count
        // matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[4]
        );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created once and reused; executeBindings attaches it to the root only when the
        // full-rebind bit is set.
        this.callbackListener = new ClickHandlerListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // localize variables for thread safety
        // ratingState
        com.dalnolix.feed.presentation.answer.rating.EntityToRate entity = mRatingState;
        // ratingData
        EntityGridAdapter.RatingListener ratingData = mRatingData;
        // ratingData != null
        boolean ratingDataJavaLangObjectNull = false;


        // Only ratingData is checked. entity is passed as it is, so onEntityRated receives null if
        // no rating state was set.
        ratingDataJavaLangObjectNull = (ratingData) != (null);
        if (ratingDataJavaLangObjectNull) {

            ratingData.onEntityRated(entity);
        }
    }

    @Override
    public void setRatingState(@Nullable com.dalnolix.feed.presentation.answer.rating.EntityToRate RatingState) {
        // Bit 0x4 lies in both the 0xf5 and 0x84 masks, so a new rating state reloads the icon and
        // resets the title and transition name.
        this.mRatingState = RatingState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAnswerState(@Nullable com.dalnolix.app.UriTransformer AnswerState) {
        // Bit 0x1 lies only in the 0xf5 mask, so a new answer state reloads the icon but leaves
        // the title alone.
        this.mAnswerState = AnswerState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setRatingData(@Nullable EntityGridAdapter.RatingListener RatingData) {
        // Bit 0x8 is in no executeBindings mask, so this refreshes no view; the listener is only
        // read when the root is clicked.
        this.mRatingData = RatingData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setActionHandler(@Nullable StringCallback ActionHandler) {
        // Bit 0x10 lies only in the 0xf5 mask, so a new handler reloads the icon without touching
        // the title.
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        // answerState
        UriTransformer answerState = mAnswerState;
        // ratingState
        EntityToRate ratingState = mRatingState;
        // actionHandler
        StringCallback actionHandler = mActionHandler;
        // userState
        RateType.Rated userState = mUserState;
        // shimmer
        ShimmerDrawable shimmer = mShimmer;
        // drawable
        int drawable = 0;
        // ratingState != null ? ratingState.isImageMasked() : false
        boolean ratingStateJavaLangObjectNullRatingStateIsImageMaskedFalse = false;
        // ratingState.label
        String ratingStateLabel = null;
        // userState != null
        boolean userStateJavaLangObjectNull = false;
        // ratingState.uuid
        String ratingStateUuid = null;
        // ratingState.name
        String ratingStateName = null;

        // 0xf5 is every bit except 0x2 and 0x8. For example, setUserState alone gives 0x20: the
        // icon reloads with the user-present flag set, while 0x20 & 0x84 is 0, so the title stays
        // unchanged.
        if ((dirtyFlags & 0xf5L) != 0) {
            drawable = DrawableResources.imagePlaceholder;
            if (ratingState != null) {
                ratingStateJavaLangObjectNullRatingStateIsImageMaskedFalse = ratingState.isImageMasked();
                ratingStateLabel = ratingState.getLabel();
            }
            // Recomputed on every icon reload, so clearing userState to null changes this argument
            // on the next matching pass.
            userStateJavaLangObjectNull = (userState) != (null);
            if ((dirtyFlags & 0x84L) != 0 && ratingState != null) {
                ratingStateUuid = ratingState.getUuid();
                ratingStateName = ratingState.getName();
            }
        }

        if ((dirtyFlags & 0x84L) != 0) {

            // setTransitionName exists only from API 21 (LOLLIPOP), hence the version check.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                this.icon.setTransitionName(ratingStateUuid);
            }
            TextViewBindingAdapter.setText(this.title, ratingStateName);
        }
        if ((dirtyFlags & 0xf5L) != 0) {
            // Unlike the profile binding, the argument after the 0.0f comes from whether userState
            // is non-null rather than a fixed true.
            PresentationBindingsKt.loadImageWhenLaidOut(this.icon, shimmer, null, drawable, ratingStateLabel, 0.0f, userStateJavaLangObjectNull, ratingStateJavaLangObjectNullRatingStateIsImageMaskedFalse, answerState, actionHandler, false, true, null);
        }
        // Bit 0x80 is set only by invalidateAll, so the click listener is attached on the first
        // pass and on full rebinds, not on data changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.rootLayout.setOnClickListener(callbackListener);
        }
    }

    @Override
    public void setIndex(int Index) {
        // Stores the index without setting a bit or requesting a rebind, so it causes no view
        // update.
        this.mIndex = Index;
    }

    @Override
    public void setUserState(@Nullable RateType.Rated UserState) {
        this.mUserState = UserState;
        synchronized (this) {
            // Bit 0x20 lies only in the 0xf5 mask, so a new user state reloads the icon.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setShimmer(@Nullable ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized (this) {
            // Bit 0x40 lies only in the 0xf5 mask, so a new shimmer drawable reloads the icon and
            // nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough, because every mask in executeBindings
            // (0xf5, 0x84 and 0x80) includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ID 17 is cast to Integer and unboxed into setIndex, so a null value there throws
        // NullPointerException. Other known IDs use unchecked casts, and unknown IDs return false.
        boolean variableSet = true;
        if (8 == variableId) {
            setAnswerState((com.dalnolix.app.UriTransformer) variable);
        } else if (17 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else if (5 == variableId) {
            setRatingState((com.dalnolix.feed.presentation.answer.rating.EntityToRate) variable);
        } else if (11 == variableId) {
            setRatingData((com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter.RatingListener) variable);
        } else if (14 == variableId) {
            setActionHandler((StringCallback) variable);
        } else if (20 == variableId) {
            setUserState((com.dalnolix.user.presentation.RateType.Rated) variable);
        } else if (24 == variableId) {
            setShimmer((ShimmerDrawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
