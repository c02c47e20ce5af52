/*
 * Abstract base for a binding that shows a single TextView driven by an int position. Subclasses
 * implement setPosition to store the value and schedule a rebind.
 */
package com.dalnolix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @Bindable
  protected int position;

  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setPosition(int position);
}
