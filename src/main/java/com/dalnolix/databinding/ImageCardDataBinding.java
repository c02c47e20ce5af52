/*
 * Binds a search result, an enabled flag, a shimmer drawable and two app callbacks onto the image
 * card views held by LottieCardDataBinding, using the data binding library. Each setter stores its
 * value, sets one bit in mDirtyFlags, notifies the variable id and asks for a rebind.
 * executeBindings later snapshots and clears those bits and pushes only the affected values into
 * the views. A click on the container comes back through onItemClick, which passes the current
 * result's uuid to the search filter. The bits are read and written under the instance lock.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageCardDataBinding extends LottieCardDataBinding implements com.dalnolix.generated.callback.ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views matched by id rather than by layout tag; divider goes to slot 5 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnolix.ViewIds.divider, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ImageCardDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array from the layout, with slot 0 holding the root
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageCardDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (badge, container, divider, titleText,
        // icon, spacer), so the array slots are not passed in ascending order; a local field count
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tags the layout used to locate these views; divider is left out because it
        // was matched by id.
        this.badge.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalnolix.generated.callback.ClickHandlerListener(this, 1);
        // Replaces the all-ones initial mask, so the first pass binds every view and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x40 bit alone is enough, because every block in executeBindings tests a
                // mask that includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the mask, and again
            // after any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged, e.g.
        // 22 for the search result.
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
            setSearchFilter((com.dalnolix.search.ResultAdapter.TextSelectListener) variable);
        }
        else if (14 == variableId) {
            setAppPresenter((com.dalnolix.app.StringCallback) variable);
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
        // The value is stored before the bit is set, so the rebind this schedules reads the new
        // value.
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
    public void setSearchFilter(@Nullable com.dalnolix.search.ResultAdapter.TextSelectListener SearchFilter) {
        // Bit 0x8 is outside every mask executeBindings tests, so changing only the filter redraws
        // nothing; the filter is read when a click arrives.
        this.mSearchFilter = SearchFilter;
        synchronized(this) {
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
    public void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
            // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
            // afresh and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dalnolix.app.UriTransformer appState = mAppState;
        com.dalnolix.search.SearchResult searchResult = mSearchResult;
        java.lang.Boolean viewSearchResultItemSelected = null;
        java.lang.String viewSearchResultText = null;
        boolean viewSelectedState = false;
        java.lang.Boolean enabled = mEnabled;
        com.dalnolix.app.StringCallback appPresenter = mAppPresenter;
        java.lang.String viewSearchResultImage = null;
        int invisibleIfFalse = 0;
        int imageResId = 0;
        com.facebook.shimmer.ShimmerDrawable shimmer = mShimmer;

        // 0x77 covers appState, searchResult, enabled, appPresenter, shimmer and the
        // full-invalidate bit, i.e. every input to the image load below.
        if ((dirtyFlags & 0x77L) != 0L) {
            imageResId = com.dalnolix.DrawableResources.imagePlaceholder;
            if (searchResult != null) {
                viewSearchResultImage = searchResult.getImage();
                viewSearchResultItemSelected = searchResult.isSelected();
            }
            // A null result or a null isSelected unboxes to false, so an empty card renders as
            // unselected.
            viewSelectedState = androidx.databinding.ViewDataBinding.safeUnbox(viewSearchResultItemSelected);
            if ((dirtyFlags & 0x42L) != 0L) {
                if (viewSelectedState) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: a selected result gives 0 (View.VISIBLE); an unselected or null result
            // gives 8 (View.GONE), which also removes the view from layout.
            if ((dirtyFlags & 0x42L) != 0L) {
                // hidden while the result is not selected
                invisibleIfFalse = viewSelectedState ? 0 : 8;
                if (searchResult != null) {
                    viewSearchResultText = searchResult.getText();
                }
            }
        }

        // badge and spacer share one visibility value, so they always appear and disappear
        // together.
        if ((dirtyFlags & 0x42L) != 0) {
            this.badge.setVisibility(invisibleIfFalse);
            com.dalnolix.app.presentation.PresentationBindingsKt.setSelectedState(this.container, viewSelectedState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewSearchResultText);
            this.spacer.setVisibility(invisibleIfFalse);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only after a full invalidate, so the listener is installed once rather than on
            // every data change.
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x77L) != 0) {
            // imageResId is the placeholder drawable, set whenever this block runs; the selection
            // state and enabled flag go along with the result's image.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(this.icon, shimmer, null, imageResId, viewSearchResultImage, 0f, viewSelectedState, enabled, appState, appPresenter, false, true, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchFilter
        com.dalnolix.search.ResultAdapter.TextSelectListener searchFilter = mSearchFilter;
        // searchResult
        com.dalnolix.search.SearchResult searchResult = mSearchResult;
        // searchFilter != null
        boolean searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull = false;
        // searchFilter != null && searchResult != null
        boolean searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull1 = false;



        // Works on the copied fields, so a setter running at the same time can't null them between
        // this check and the call below.
        searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull = (searchFilter) != (null);
        searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull1 = (searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull) && ((searchResult) != (null));
        if (searchFilterJavaLangObjectNullSearchResultJavaLangObjectNull1) {


            // Only the uuid is passed; a click with no filter or no result does nothing, and
            // sourceId and the clicked view are ignored.
            searchFilter.onTextSelected(searchResult.getUuid());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appState
        flag 1 (0x2L): searchResult
        flag 2 (0x4L): enabled
        flag 3 (0x8L): searchFilter
        flag 4 (0x10L): appPresenter
        flag 5 (0x20L): shimmer
        flag 6 (0x40L): null
        flag 7 (0x80L): selected state false
        flag 8 (0x100L): selected state true
    flag mapping end*/
}
