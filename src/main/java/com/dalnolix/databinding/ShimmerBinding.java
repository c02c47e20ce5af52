/*
 * Declares the abstract data-binding base for a layout whose root is a ShimmerFrameLayout. It
 * holds one @Bindable ColorShimmerConfig and leaves its setter abstract. ShimmerBindingImpl
 * supplies the root view and applies the config when bindings execute.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {

    @Bindable
    protected com.dalnolix.app.extensions.ColorShimmerConfig mShimmerState;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    protected ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerFrameLayout shimmerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setShimmerState(@Nullable com.dalnolix.app.extensions.ColorShimmerConfig ShimmerState);


}
