/*
 * Binds a color shimmer setting to a layout that consists only of a shimmer frame. setShimmerState
 * stores the setting, sets bit 0x1 and requests a rebind, and executeBindings passes the stored
 * setting to setColorShimmer. The constructor's invalidateAll sets bit 0x2, so the first bind
 * applies the setting even if none was ever set; in that case null is passed.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShimmerOnlyBinding extends ShimmerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    public ShimmerOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1, because the root shimmer layout in slot 0 is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private ShimmerOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            );
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the invalidation bit, which the 0x3 mask in
                // executeBindings covers.
                mDirtyFlags = 0x2L;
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
        // Id 4 is the only id accepted; any other returns false.
        if (4 == variableId) {
            setShimmerState((com.dalnolix.app.extensions.ColorShimmerConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShimmerState(@Nullable com.dalnolix.app.extensions.ColorShimmerConfig shimmerState) {
        this.mShimmerState = shimmerState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
            // Cleared under the lock, so a setShimmerState call made after this point is applied
            // on the next bind.
            mDirtyFlags = 0;
        }
        com.dalnolix.app.extensions.ColorShimmerConfig shimmerState = mShimmerState;

        // Either bit triggers the call. For example, right after construction the flags are 0x2;
        // 0x2 & 0x3 is nonzero, so setColorShimmer runs with whatever mShimmerState holds.
        if ((dirtyFlags & 0x3L) != 0) {
                com.dalnolix.app.presentation.PresentationBindingsKt.setColorShimmer(this.shimmerLayout, shimmerState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shimmerState
        flag 1 (0x2L): null
    flag mapping end*/
}
