/*
 * Binds a search result, an enabled flag, a shimmer drawable and app callbacks onto the opinion
 * agree item views held by OpinionAgreeLevelsDataBinding, using the data binding library. Setters
 * store a value, set a bit in mDirtyFlags under the instance lock, notify the variable id and
 * request a rebind. executeBindings snapshots and clears the bits and updates only the views those
 * bits affect. A container click reaches onItemClick, which hands the icon, the result's uuid and
 * its transformed image to the presenter. Unlike the other setters, setUserPresenter stores its
 * value without marking anything dirty.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OpinionAgreeItemDataBinding extends OpinionAgreeLevelsDataBinding implements com.dalnolix.generated.callback.ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * thumbnail, divider and badge are matched by id into slots 4, 5 and 6; the other slots come
     * from layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnolix.ViewIds.thumbnail, 4);
        sViewsWithIds.put(com.dalnolix.ViewIds.divider, 5);
        sViewsWithIds.put(com.dalnolix.ViewIds.badge, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public OpinionAgreeItemDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, with slot 0 holding the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OpinionAgreeItemDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base order container, divider, thumbnail, titleText, icon, badge, spacer;
        // e.g. badge comes from slot 6 and spacer from slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            );
        // Clears tags only on the tag-located views; thumbnail, divider and badge were matched by
        // id.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalnolix.generated.callback.ClickHandlerListener(this, 1);
        // Replaces the all-ones initial mask with 0x80 alone, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (8 == variableId) {
            setAppState((com.dalnolix.app.UriTransformer) variable);
        }
        else if (22 == variableId) {
            setSearchResult((com.dalnolix.search.SearchResult) variable);
        }
        else if (10 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (11 == variableId) {
            setPresenter((com.dalnolix.search.ResultAdapter.ImageLoader) variable);
        }
        else if (14 == variableId) {
            setAppPresenter((com.dalnolix.app.StringCallback) variable);
        }
        else if (20 == variableId) {
            setUserPresenter((com.dalnolix.user.presentation.RateType.Rated) variable);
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
    public void setAppState(@Nullable com.dalnolix.app.UriTransformer AppState) {
        this.mAppState = AppState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setSearchResult(@Nullable com.dalnolix.search.SearchResult SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.dalnolix.search.ResultAdapter.ImageLoader Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is outside every mask executeBindings tests; the presenter is read only when
            // a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setAppPresenter(@Nullable com.dalnolix.app.StringCallback AppPresenter) {
        this.mAppPresenter = AppPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUserPresenter(@Nullable com.dalnolix.user.presentation.RateType.Rated UserPresenter) {
        // No dirty bit, notification or rebind follows, so setting only this value leaves the
        // views as they are; executeBindings doesn't read it.
        this.mUserPresenter = UserPresenter;
    }
    @Override
    public void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized(this) {
            // Shimmer uses 0x40 here, not 0x20 as in the image card, since this class's flag map
            // gives 0x20 to userPresenter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter arriving mid-pass marks a fresh bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dalnolix.app.UriTransformer appState = mAppState;
        com.dalnolix.search.SearchResult searchResult = mSearchResult;
        java.lang.String searchResultUuid = null;
        boolean viewSelectedState = false;
        java.lang.Boolean viewSearchResultItemSelected = null;
        java.lang.String viewSearchResultText = null;
        java.lang.Boolean enabled = mEnabled;
        com.dalnolix.app.StringCallback appPresenter = mAppPresenter;
        java.lang.String viewSearchResultImage = null;
        int invisibleIfFalse = 0;
        int imageResId = 0;
        com.facebook.shimmer.ShimmerDrawable shimmer = mShimmer;

        // 0xd7 is invalidate, shimmer, appPresenter, enabled, searchResult and appState; presenter
        // (0x8) and userPresenter (0x20) are left out.
        if ((dirtyFlags & 0xd7L) != 0L) {
            imageResId = com.dalnolix.DrawableResources.imagePlaceholder;
            if (searchResult != null) {
                viewSearchResultImage = searchResult.getImage();
                viewSearchResultItemSelected = searchResult.isSelected();
            }
            // A null result or a null isSelected gives false.
            viewSelectedState = androidx.databinding.ViewDataBinding.safeUnbox(viewSearchResultItemSelected);
            if ((dirtyFlags & 0x82L) != 0L) {
                if (viewSelectedState) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: a selected result gives 0 (View.VISIBLE) for the spacer; an unselected or
            // null result gives 8 (View.GONE); text and uuid are reread only on this path.
            if ((dirtyFlags & 0x82L) != 0L) {
                // hidden while the result is not selected
                invisibleIfFalse = viewSelectedState ? 0 : 8;
                if (searchResult != null) {
                    viewSearchResultText = searchResult.getText();
                    searchResultUuid = searchResult.getUuid();
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Installed only after a full invalidate.
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // badge is not touched here, unlike the image card, where it shares the spacer's
            // visibility.
            com.dalnolix.app.presentation.PresentationBindingsKt.setSelectedState(this.container, viewSelectedState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewSearchResultText);
            this.spacer.setVisibility(invisibleIfFalse);
            // setTransitionName exists from API 21, so older devices skip it; a null result sets a
            // null transition name.
            if(getBuildSdkInt() >= 21) {
                this.icon.setTransitionName(searchResultUuid);
            }
        }
        if ((dirtyFlags & 0xd7L) != 0) {
            // Same image load as the image card: placeholder drawable, result image, selection,
            // enabled, app state and app presenter.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(this.icon, shimmer, null, imageResId, viewSearchResultImage, 0f, viewSelectedState, enabled, appState, appPresenter, false, true, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchResult
        com.dalnolix.search.SearchResult searchResult = mSearchResult;
        // presenterThumbnail
        com.dalnolix.search.ResultAdapter.ImageLoader presenterThumbnail = mPresenter;
        // presenterThumbnail != null && searchResult != null
        boolean searchResultJavaLangObjectNull = false;



        // Uses the copied fields, so a concurrent setter can't null them between this test and the
        // call.
        searchResultJavaLangObjectNull = (presenterThumbnail) != (null) && (searchResult) != (null);
        if (searchResultJavaLangObjectNull) {


            // Nothing happens when either value is null; sourceId and the clicked view are unused,
            // and the icon view is passed instead.
            presenterThumbnail.load(this.icon, searchResult.getUuid(), searchResult.getImageTransformed());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appState
        flag 1 (0x2L): searchResult
        flag 2 (0x4L): enabled
        flag 3 (0x8L): presenter
        flag 4 (0x10L): appPresenter
        flag 5 (0x20L): userPresenter
        flag 6 (0x40L): shimmer
        flag 7 (0x80L): null
        flag 8 (0x100L): selected state false
        flag 9 (0x200L): selected state true
    flag mapping end*/
}
