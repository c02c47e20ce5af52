/*
 * Binds one search-result card: an icon image, a title, a subtitle and a divider inside a
 * ConstraintLayout root. Each setter stores its value in a superclass field, sets one bit in
 * pendingFlags under the lock, and asks for a rebind. executeBindings later takes and clears those
 * bits in one step and updates only the views whose inputs changed. A click on the root calls
 * onItemClick, which asks the stored image loader to load the result's image into the icon.
 */
package com.dalnolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AnswerCardBinding extends SearchResultBinding implements com.dalnolix.generated.callback.ClickHandlerListener.ItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the trailingIcon id to slot 5 of the bindings array that mapBindings fills, so that
     * view is found by id rather than by tag.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(com.dalnolix.R.id.trailingIcon, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    private long pendingFlags = -1;

    public AnswerCardBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots, 0 to 5: the root and the five views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private AnswerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 icon, 3 title, 5 trailing icon, 2 divider, 4 subtitle; the zero means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clearing the tags, after mapBindings has read them, leaves the views free for other use
        // of setTag.
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.dalnolix.generated.callback.ClickHandlerListener(this, 1);
        // Runs last, once all fields are set, so the first executeBindings applies every view and
        // the click listener.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {

        // Local copies, so a setter running meanwhile cannot swap a value between its null check
        // and its use.
        final com.dalnolix.search.ResultAdapter.ImageLoader searchFilter = this.mSearchFilter;
        final com.dalnolix.search.SearchResult searchQuery = this.mSearchQuery;

        // Nothing happens unless both the loader and the result are set.
        if (searchFilter != null) {
            if (searchQuery != null) {
                searchFilter.load(iconView, searchQuery.getUuid(), searchQuery.getImageTransformed());
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x40 is in every mask in executeBindings, so it alone
            // makes every update run.
            pendingFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable by its numeric id to the typed setter and returns false for any other
        // id. A mismatched type throws ClassCastException.
        if (8 == variableId) {
            setItem((com.dalnolix.app.UriTransformer) variable);
        } else if (22 == variableId) {
            setSearchQuery((com.dalnolix.search.SearchResult) variable);
        } else if (11 == variableId) {
            setSearchFilter((com.dalnolix.search.ResultAdapter.ImageLoader) variable);
        } else if (14 == variableId) {
            setViewState((com.dalnolix.app.StringCallback) variable);
        } else if (20 == variableId) {
            setUserInfo((com.dalnolix.user.presentation.RateType.Rated) variable);
        } else if (24 == variableId) {
            setShimmer((com.facebook.shimmer.ShimmerDrawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dalnolix.app.UriTransformer Item) {
        // Every setter follows this pattern: store, mark its bit, notify observers of that id,
        // schedule a rebind.
        this.mItem = Item;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setSearchQuery(@Nullable com.dalnolix.search.SearchResult SearchQuery) {
        this.mSearchQuery = SearchQuery;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSearchFilter(@Nullable com.dalnolix.search.ResultAdapter.ImageLoader SearchFilter) {
        this.mSearchFilter = SearchFilter;
        synchronized (this) {
            pendingFlags |= 0x4L;
        }
        // Bit 0x4 is in no mask in executeBindings, because the loader is only read when a click
        // arrives.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable com.dalnolix.app.StringCallback ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable com.dalnolix.user.presentation.RateType.Rated UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setShimmer(@Nullable com.facebook.shimmer.ShimmerDrawable Shimmer) {
        this.mShimmer = Shimmer;
        synchronized (this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the same lock, so a setter running meanwhile
            // either lands in this pass or sets a bit for the next one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        com.dalnolix.app.UriTransformer item = this.mItem;
        com.dalnolix.search.SearchResult searchQuery = this.mSearchQuery;
        int Visible = 0;
        boolean imageMasked = false;
        com.dalnolix.app.StringCallback viewState = this.mViewState;
        java.lang.String text = null;
        com.dalnolix.user.presentation.RateType.Rated userInfo = this.mUserInfo;
        com.facebook.shimmer.ShimmerDrawable shimmer = this.mShimmer;
        java.lang.String type = null;
        java.lang.String image = null;
        int placeholder = 0;

        // 0x6b covers item, searchQuery, viewState, shimmer and full invalidation. For example,
        // setShimmer alone (0x20) still reloads the image.
        if ((dirtyFlags & 0x6bL) != 0) {
            placeholder = com.dalnolix.R.drawable.image_placeholder;

            if (searchQuery != null) {
                // read searchQuery.image
                image = searchQuery.getImage();
                // read searchQuery.imageMasked
                imageMasked = searchQuery.getImageMasked();
            }
            // Title and subtitle text are read only when the result itself changed (0x2) or on
            // full invalidation (0x40).
            if ((dirtyFlags & 0x42L) != 0 && searchQuery != null) {
                text = searchQuery.getText();
                type = searchQuery.getType();
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The divider shows only while userInfo is non-null. Otherwise it is GONE and takes no
            // space.
            Visible = userInfo != null ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6bL) != 0) {

            // When searchQuery is null, image stays null and imageMasked stays false. The call is
            // still made with the placeholder drawable and the image-size dimension.
            com.dalnolix.app.presentation.PresentationBindingsKt.loadImageWhenLaidOut(
                    this.iconView, shimmer, null, placeholder, image,
                    this.iconView.getResources().getDimension(com.dalnolix.R.dimen.search_result_image),
                    null, imageMasked, item, viewState, false, true, null
            );
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener is set only on full invalidation, since no variable affects it.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, type);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Visible is only computed under this same 0x50 mask, so it always holds a value set
            // in this pass.
            this.divider.setVisibility(Visible);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): searchQuery
        flag 2 (0x4L): searchFilter
        flag 3 (0x8L): viewState
        flag 4 (0x10L): userInfo
        flag 5 (0x20L): shimmer
        flag 6 (0x40L): null
    flag mapping end*/
}
