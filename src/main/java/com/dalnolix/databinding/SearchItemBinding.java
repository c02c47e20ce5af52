/*
 * Base for a search result row binding. It holds the container, icon and label views plus the
 * listener and item, which subclasses store through setListener and setSearchItem.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.search.ResultAdapter.TextSelectListener;
import com.dalnolix.search.SearchResult;

public abstract class SearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  protected TextSelectListener mListener;

  protected SearchResult mSearchItem;

  /**
   * Views are taken as icon, container, label, which is not the field order; subclasses must pass
   * them in this order.
   */
  protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout containerLayout, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.labelView = labelView;
  }

  public abstract void setListener(@Nullable TextSelectListener listener);

  public abstract void setSearchItem(@Nullable SearchResult searchItem);
}
