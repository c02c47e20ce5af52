/*
 * Binds an alpha shimmer setting to a shimmer layout that wraps five views: content, header,
 * empty, error and footer. setLoadingState stores the setting, sets bit 0x1 and requests a rebind;
 * executeBindings then passes the stored setting, which may be null, to setAlphaShimmer on the
 * shimmer layout. Bit 0x4 marks a full invalidation, which the constructor sets so that the first
 * bind always applies the setting.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.ViewIds;

public class ShimmerListBinding extends PaidSurveyBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Fills slots 1 to 5 of the bindings array by view id. Slot 0 is the root shimmer layout,
     * which is why mapBindings gets a size of 6.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.content_view, 1);
        viewIdMap.put(ViewIds.header_view, 2);
        viewIdMap.put(ViewIds.empty_view, 3);
        viewIdMap.put(ViewIds.error_view, 4);
        viewIdMap.put(ViewIds.footer_view, 5);
    }
    // views
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    public ShimmerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes content, header, footer, empty, error, so the slots go in
        // as 1, 2, 5, 3, 4 to match the id map above. Changing one side without the other would
        // put a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the invalidation bit; mask 0x5 in
                // executeBindings covers it.
                mDirtyFlags = 0x4L;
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
        // Id 1 goes to setLoadingState and id 4 to setShimmerState; any other id returns false.
        if (1 == variableId) {
            setLoadingState((com.dalnolix.app.extensions.AlphaShimmerConfig) variable);
        }
        else if (4 == variableId) {
            setShimmerState((com.dalnolix.app.extensions.ColorShimmerConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.dalnolix.app.extensions.AlphaShimmerConfig loadingState) {
        this.mLoadingState = loadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setShimmerState(@Nullable com.dalnolix.app.extensions.ColorShimmerConfig shimmerState) {
        this.mShimmerState = shimmerState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen together under the lock, so a setLoadingState call made
            // during the rest of this method is kept for the next bind.
            mDirtyFlags = 0;
        }
        com.dalnolix.app.extensions.AlphaShimmerConfig loadingState = mLoadingState;

        // For example, after setLoadingState(null) the flags are 0x1; 0x1 & 0x5 is nonzero, so
        // setAlphaShimmer is called with null.
        if ((dirtyFlags & 0x5L) != 0) {
                com.dalnolix.app.presentation.PresentationBindingsKt.setAlphaShimmer(this.shimmerLayout, loadingState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 2 (0x4L): null
    flag mapping end*/
}
