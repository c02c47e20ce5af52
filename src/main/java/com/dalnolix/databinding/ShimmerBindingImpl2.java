/*
 * Applies a shimmer color configuration to a ShimmerFrameLayout. setLoadingState stores the
 * config, marks bit 0x1 and requests a rebind. executeBindings then clears the bits and calls
 * setColorShimmer when bit 0x1 or the full-rebind bit 0x2 is set. No view IDs or included layouts
 * are mapped; the two binding slots hold the root and the shimmer layout.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.app.extensions.ColorShimmerConfig;
import com.dalnolix.app.presentation.PresentationBindingsKt;

public class ShimmerBindingImpl2 extends ShimmerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ShimmerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShimmerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so setColorShimmer runs once even if no config is ever set,
        // receiving null in that case.
        invalidateAll();
    }

    @Override
    public void setLoadingState(@Nullable ColorShimmerConfig LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one synchronized step means a setLoadingState call during this
        // pass leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // loadingState
        ColorShimmerConfig loadingState = mLoadingState;

        // 0x3 covers a new config or a full rebind. A null config is passed on as it is, so
        // setLoadingState(null) still calls setColorShimmer with null.
        if ((dirtyFlags & 0x3L) != 0) {
            PresentationBindingsKt.setColorShimmer(this.shimmerLayout, loadingState);
        }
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
            // 0x2 falls within the 0x3 mask, so a full rebind reapplies the current config.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ID 4 is recognised, and a value of another type throws ClassCastException; any
        // other ID returns false.
        if (4 == variableId) {
            setLoadingState((ColorShimmerConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
