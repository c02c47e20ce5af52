/*
 * Shows a string resource in item_search_section's TextView. setValue, or setVariable with id 25,
 * stores the id, marks it dirty and requests a rebind. executeBindings applies it later. The dirty
 * bits are read and written under the instance lock.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of item_search_section (DataBinderMapperImpl names it): the root TextView shows the
 * string resource set as its value (variable 25, stringResId).
 */
public class PageNumberBindingImpl extends ItemSearchSectionBinding {

    /**
     * Bit 0x1 means the value changed and 0x2 means a full rebind; the constructor's invalidateAll
     * replaces this -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public PageNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PageNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, but executeBindings tests both bits, so a pending value
            // change is still applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (25 == variableId) {
            setValue((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setValue(int value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared together, so a setValue during this pass marks the
            // value dirty again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText(int) takes mValue as a string resource id, so an id that does not resolve
            // throws Resources.NotFoundException.
            this.textView.setText(mValue);
        }
    }
}
