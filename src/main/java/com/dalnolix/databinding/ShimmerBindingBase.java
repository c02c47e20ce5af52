/*
 * Declares a binding with one shimmer layout view, fixed at construction, and one loading-state
 * variable that subclasses apply through setLoadingState.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.app.extensions.ColorShimmerConfig;

public abstract class ShimmerBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    // variables
    protected ColorShimmerConfig mLoadingState;

    protected ShimmerBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.shimmerLayout = shimmerLayout;

    }

    /**
     * Implementations store the value in mLoadingState, which their binding pass then reads.
     */
    public abstract void setLoadingState(@Nullable ColorShimmerConfig LoadingState);
}
