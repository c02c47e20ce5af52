/*
 * Declares a binding with one TextView and an int value that subclasses apply through setValue;
 * mValue stays 0 until it is set.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView textLabel;
    // variables
    protected int mValue;

    protected TextBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull android.widget.TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.textLabel = textLabel;

    }

    public abstract void setValue(int Value);
}
