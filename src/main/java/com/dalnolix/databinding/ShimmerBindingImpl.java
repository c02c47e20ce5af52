/*
 * Applies a ColorShimmerConfig to the root ShimmerFrameLayout through data binding.
 * setShimmerState stores the config, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings snapshots and clears the bits under the lock. If either bit is set, it
 * passes the stored config to setColorShimmer.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerBindingImpl extends ShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        // There are no includes and no ID-mapped views, because the only bound view is the root in
        // slot 0 of a one-slot bindings array.
        sViews = null;
    }
    private long mDirtyFlags = -1L;

    public ShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViews));
    }
    private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[0]
            );
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full rebind, so the constructor's call applies the current config
                // once, which is null at that point.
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
        // Only variable ID 4 is accepted; any other ID returns false without changing state.
        if (4 == variableId) {
            setShimmerState((com.dalnolix.app.extensions.ColorShimmerConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShimmerState(@Nullable com.dalnolix.app.extensions.ColorShimmerConfig ShimmerState) {
        this.mShimmerState = ShimmerState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.app.extensions.ColorShimmerConfig shimmerState = this.mShimmerState;

        // Mask 0x3 matches either bit, so both a full rebind and a new config reapply it. A null
        // config is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dalnolix.app.presentation.PresentationBindingsKt.setColorShimmer(this.shimmerLayout, shimmerState);
        }
    }
}
