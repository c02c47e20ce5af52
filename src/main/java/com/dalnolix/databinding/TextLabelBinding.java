/*
 * Abstract data-binding base for a single label layout, holding a label string and an expanded
 * flag that a subclass renders into labelText. The rootView field is whatever view the subclass
 * passes in, not necessarily the layout root.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView labelText;

  protected String mLabel;

  protected boolean mExpanded;

  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.labelText = labelText;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setExpanded(boolean expanded);
}
