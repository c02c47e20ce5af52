/*
 * Binds an attitude model to a layout whose root is a constraint layout. setAttitude stores the
 * model, sets dirty bit 0x1 and requests a rebind; executeBindings later copies the model's
 * statement into the title text view. Bit 0x2 marks a full invalidation, which the constructor
 * sets so that the first bind always writes the title. The image and divider views are located
 * through an id map and handed to the parent class together with the title.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.ViewIds;

public class ProfileAttitudeBinding extends AttitudeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array: image goes to slot 2 and divider to slot 3.
     * Slots 0 and 1, read below as the root layout and the title, are not in this map.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.image, 2);
        viewIdMap.put(ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileAttitudeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 is the highest slot used, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ProfileAttitudeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind happens only after the root field and the tags are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every earlier bit with the invalidation bit alone; the
                // 0x3 mask in executeBindings still covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false and changes nothing.
        // A value of the wrong type fails in the cast with a ClassCastException.
        if (2 == variableId) {
            setAttitude((com.dalnolix.account.presentation.profile.attitude.AttitudeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttitude(@Nullable com.dalnolix.account.presentation.profile.attitude.AttitudeModel Attitude) {
        this.mAttitude = Attitude;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock the setters use, so a setter that
            // runs during the rest of this method leaves its bit for the next bind instead of
            // losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.account.presentation.profile.attitude.AttitudeModel Attitude = this.mAttitude;
        java.lang.String attitudeAttitudeTitle = null;

        // Either bit, a new model (0x1) or a full invalidation (0x2), rewrites the title. For
        // example, after setAttitude alone the flags are 0x1; 0x1 & 0x3 is nonzero, so the title
        // gets getStatement(). With a null model the title is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (Attitude != null) {
                        // read Attitude.getStatement()
                        attitudeAttitudeTitle = Attitude.getStatement();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, attitudeAttitudeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attitude
        flag 1 (0x2L): null
    flag mapping end*/
}
