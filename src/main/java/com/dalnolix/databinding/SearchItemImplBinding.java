/*
 * Shows one search result row. setSearchItem and setListener store their values, set dirty bits
 * 0x1 and 0x2 and request a rebind; executeBindings then applies the item to the icon, the
 * container and the label. A click on the container reaches onItemClick, which reads the listener
 * and item current at that moment and reports the item's uuid. The constructor sets bit 0x4
 * through invalidateAll, so the first bind also attaches the click callback; later binds attach it
 * again only after another invalidateAll.
 */
package com.dalnolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnolix.generated.callback.ClickHandlerListener;
import com.dalnolix.search.ResultAdapter.TextSelectListener;
import com.dalnolix.search.SearchResult;

public class SearchItemImplBinding extends SearchItemBinding implements ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public SearchItemImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All three views come from fixed slots (container 0, label 1, icon 2) rather than an id
        // map, which is why viewIdMap is null and the size is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private SearchItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.iconView.setTag(null);
        this.containerLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // One callback object is shared across binds and attached to the container while bit 0x4
        // is set.
        mCallback1 = new ClickHandlerListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending item or listener bits, but mask 0x5 in
                // executeBindings includes 0x4, so the views are still refreshed from the current
                // item.
                mDirtyFlags = 0x4L;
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
        // Id 22 selects the item and id 11 the listener; any other id returns false. A value of
        // the wrong type throws ClassCastException in the cast.
        if (22 == variableId) {
            setSearchItem((com.dalnolix.search.SearchResult) variable);
        }
        else if (11 == variableId) {
            setListener((com.dalnolix.search.ResultAdapter.TextSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchItem(@Nullable com.dalnolix.search.SearchResult SearchItem) {
        this.mSearchItem = SearchItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.dalnolix.search.ResultAdapter.TextSelectListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter that runs while the views are
        // being updated sets its bit again for the next bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnolix.search.SearchResult searchItem = mSearchItem;
        java.lang.Boolean searchItemSelected = null;
        boolean searchItemIsSelected = false;
        int iconViewAndroidVisibilitySearchItemIsSelectedViewVISIBLEViewGONE = 0;
        java.lang.String searchItemText = null;

        // Mask 0x5 is the item bit plus the invalidation bit. A listener change alone (0x2) skips
        // every view update, which is enough because onItemClick reads mListener at click time.
        if ((dirtyFlags & 0x5L) != 0) {



                // safeUnbox turns a null Boolean into false. So a null item, or an item with a
                // null selected flag, counts as unselected: the icon goes GONE, the container gets
                // false and the label text is set to null.
                if (searchItem != null) {
                    // read searchItem.selected
                    searchItemSelected = searchItem.isSelected();
                    // read searchItem.text
                    searchItemText = searchItem.getText();
                }
                // read safeUnbox(searchItem.selected)
                searchItemIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(searchItemSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(searchItemIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read searchItem.isSelected() ? View.VISIBLE : View.GONE
                iconViewAndroidVisibilitySearchItemIsSelectedViewVISIBLEViewGONE = ((searchItemIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, an item with selected true and text "Cats" makes the icon VISIBLE,
            // passes true to setSelectedState on the container and sets the label to "Cats". With
            // selected false the icon is GONE instead.
            this.iconView.setVisibility(iconViewAndroidVisibilitySearchItemIsSelectedViewVISIBLEViewGONE);
            com.dalnolix.app.presentation.PresentationBindingsKt.setSelectedState(this.containerLayout, searchItemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, searchItemText);
        }
        // Only the invalidation bit attaches the click callback, so setting a new item or listener
        // does not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // listener
        TextSelectListener listener = mListener;
        // searchItem
        SearchResult searchItem = mSearchItem;

        // Both must be non-null: a click before either is set, or after one is set to null, does
        // nothing. The position and view arguments are not used.
        if ((listener != null) && (searchItem != null)) {
            // listener.onTextSelected(searchItem.uuid)
            listener.onTextSelected(searchItem.getUuid());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchItem
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): searchItem.isSelected() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): searchItem.isSelected() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
