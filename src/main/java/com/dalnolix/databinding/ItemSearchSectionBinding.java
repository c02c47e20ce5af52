package com.dalnolix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_search_section's binding (ResultAdapter's section header): the header text is its
 * string resource.
 */
public abstract class ItemSearchSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected int mValue;

  protected ItemSearchSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setValue(int value);
}
