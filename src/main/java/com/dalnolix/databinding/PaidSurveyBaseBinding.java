/*
 * Base for bindings that hold five fixed views (content, error, empty, footer, header) along with
 * an alpha shimmer setting and a color shimmer setting. Subclasses pass in the views through the
 * constructor and implement setLoadingState to store the alpha setting.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.app.extensions.AlphaShimmerConfig;
import com.dalnolix.app.extensions.ColorShimmerConfig;

public abstract class PaidSurveyBaseBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  protected AlphaShimmerConfig mLoadingState;

  protected ColorShimmerConfig mShimmerState;

  /**
   * Views are taken in the order content, header, footer, empty, error, which differs from the
   * field order. A subclass that passes them in the wrong order puts a view in the wrong field.
   */
  protected PaidSurveyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, View headerView, View footerView, View emptyView, View errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.emptyView = emptyView;
    this.errorView = errorView;
  }

  public abstract void setLoadingState(@Nullable AlphaShimmerConfig loadingState);
}
