/*
 * Renders a label into labelText by choosing between two string resources according to the
 * expanded flag. setLabel and setExpanded record dirty bits and request a rebind. executeBindings
 * snapshots those bits, picks the text and sets it only if something changed. The constructor
 * marks everything dirty, so the first pass always writes a text.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.AppStrings;

public class TextLabelBindingImpl extends TextLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label_background view takes slot 2 and is passed to the base class as its rootView
        // field; slot 0 is the ConstraintLayout root and slot 1 the label text.
        sViewsWithIds.put(com.dalnolix.ViewIds.label_background, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TextLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.labelText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; 0x1 marks the label and 0x2 the expanded flag.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (19 == variableId) {
            // Unboxes the argument, so it must be a non-null Boolean; a null value throws a
            // NullPointerException.
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set by a setter after this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = mLabel;
        boolean expanded = mExpanded;
        java.lang.String labelText1 = null;

            // 0x7 means any of label, expanded or full invalidate is dirty. 0x10 then marks
            // expanded and 0x8 collapsed, and that bit decides whether the formatted resource is
            // looked up.
            if((dirtyFlags & 0x7L)!= 0) {
                if(expanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // the formatted label is only needed when expanded
            java.lang.String namedLabel = ((dirtyFlags & 0x10L) != 0) ? labelText.getResources().getString(AppStrings.none_named, label) : null;
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: expanded true with label "Fruit" gives none_named formatted with
                // "Fruit", while expanded false gives the plain none string and ignores the label.
                labelText1 = ((expanded) ? (namedLabel) : (labelText.getResources().getString(AppStrings.none)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelText1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
