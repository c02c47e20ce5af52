/*
 * Base for bindings built around one shimmer frame layout. It keeps a color shimmer setting in
 * mShimmerState, which subclasses fill through setShimmerState.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalnolix.app.extensions.ColorShimmerConfig;

public abstract class ShimmerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  protected ColorShimmerConfig mShimmerState;

  protected ShimmerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  public abstract void setShimmerState(@Nullable ColorShimmerConfig shimmerState);
}
